package com.evlelia.share.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.callback.TextCallback;
import com.evlelia.qmeiw.model.AppInfo;
import com.google.gson.Gson;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import net.vidageek.mirror.dsl.Mirror;

/**
 * Shared helpers for toasts, device and network details, and a shell-based root check; most
 * getters catch errors and return null, empty or "null" text instead of throwing.
 */
public class DeviceUtils {

    /**
     * Shared by both toast helpers, so a new toast replaces the one still showing instead of
     * queuing behind it.
     */
    private static Toast currentToast;

    /**
     * Centred variant of showToast; any exception while building or showing the toast is printed
     * and swallowed, so callers never see a failure.
     */
    public static void showCenterToast(String message) {
        try {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = Toast.makeText(MyApplication.Companion.getAppContext(), message, Toast.LENGTH_SHORT);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提示语，自动关闭掉
     */
    public static void showToast(String msg) {
        // Cancelling first makes repeated calls replace the visible message; unlike
        // showCenterToast, nothing here catches exceptions.
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(MyApplication.Companion.getAppContext(), msg, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static void showNetworkError() {
        showToast("网络链接失败...请检查网络链接");
    }

    /**
     * Returns true only when startActivity did not throw. keyValue is appended as-is after the
     * already percent-encoded k= parameter, so callers must pass it in its final form.
     */
    public static boolean openQqScan(Activity activity, String keyValue) {

        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + keyValue));

        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            showToast("未安装手Q或安装的版本不支持");
            return false;
        }
    }

    public static String getAppChannel(Context context) {
        String channnel = context.getString(R.string.channel);
        // An empty channel string is reported as "-1", so callers always get a non-empty value.
        if (channnel == null || "".equals(channnel)) {
            channnel = "-1";
        }
        return channnel;
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备制造商
     */
    public static String getDeviceManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * Hard-coded rather than read from the package manager; keep this and getVersionCode in step
     * with the build.
     */
    public static String getVersionName() {
        return "3.1.3";
    }

    public static int getVersionCode() {
        return 52;
    }

    /**
     * Returns {width, height} in pixels, taken from the default display's metrics.
     */
    public static int[] getScreenSize(Activity mActivity) {
        int[] size = new int[2];

        int w;
        int h;

        final DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        w = dm.widthPixels;
        h = dm.heightPixels;

        LogUtils.log("获取屏幕宽高", "w = " + w + ",h = " + h);
        size[0] = w;
        size[1] = h;
        return size;
    }

    /**
     * Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28; adding 0.5
     * before the int cast rounds half up.
     */
    public static int dpToPx(float dp) {
        // Get the screen's density scale
        final float scale = MyApplication.Companion.getAppContext().getResources().getDisplayMetrics().density;

        // Convert the dps to pixels, based on density scale
        return (int) (dp * scale + 0.5f);
    }


    //获取Android id
    public static String getAndroidId(Context context) {
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        // A null setting is turned into "", so callers get "" rather than null when no id is
        // available.
        if (ANDROID_ID == null || "".equals(ANDROID_ID)) {
            ANDROID_ID = "";
        }
        return ANDROID_ID;
    }

    /**
     * 获取蓝牙的地址和名称, 如果没有打开蓝牙，可能获取为null
     */
    @SuppressLint("HardwareIds")
    public static String[] getBluetoothInfo() {
        // The array itself is never null, but both slots stay null when there is no adapter or an
        // exception comes before they are filled.
        final String[] results = new String[2];
        try {
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                final String address = bluetoothAdapter.getAddress();
                final String name = bluetoothAdapter.getName();

                // "" + value turns a null address or name into the text "null", not a null
                // reference.
                results[0] = "" + address;
                results[1] = "" + name;

                // 返回占位地址时改用反射读取
                if (results[0] != null && !"".equals(results[0]) && results[0].equals("02:00:00:00:00:00")) {
                    LogUtils.d("获取蓝牙mac = 02:00");
                    try {
                        String macAddress = getBluetoothMacFromService();
                        LogUtils.d("获取蓝牙mac 1= " + macAddress);
                        if (macAddress == null) {
                            results[0] = "";
                        } else {
                            results[0] = "" + macAddress;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return results;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return results;


    }

    private static String getBluetoothMacFromService() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        Object manager = new Mirror().on(adapter).get().field("mService");
        if (manager == null) {
            LogUtils.log("TAG", "获取蓝牙manager == null");
            return null;
        }
        Object address = new Mirror().on(manager).invoke().method("getAddress").withoutArgs();
        LogUtils.log("TAG", "获取蓝牙address = " + address);

        if (address != null && address instanceof String) {
            return (String) address;
        } else {
            return null;
        }

    }

    /**
     * Rooted only when the script runner reports exit code 0; any exception counts as not rooted.
     */
    public static boolean isRooted(Context context) {
        boolean rooted = true;
        try {
            StringBuilder sb = new StringBuilder();
            rooted = execShellCommand(context, "exit 0", sb) == 0;
        } catch (final Exception ex) {
            rooted = false;
        }

        return rooted;
    }

    /**
     * Waits up to 40 s, then interrupts and destroys a still-running thread with short joins in
     * between. exitCode is read whatever happened, and an interrupted wait is ignored.
     */
    public static int execShellCommand(Context context, String command, StringBuilder sb) {
        final File secopt = new File(context.getCacheDir(), "secopt.sh");
        final ShellCommandThread sc = new ShellCommandThread(secopt, command, sb);
        sc.start();
        try {
            sc.join(40000L);
            if (sc.isAlive()) {
                sc.interrupt();
                sc.join(150);
                sc.destroy();
                sc.join(50);
            }
        } catch (final InterruptedException ex) {
        }

        return sc.exitCode;

    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their data.
     */
    public static boolean isPackageInstalled(String packagename) {
        if (packagename == null || "".equals(packagename)) {
            return false;
        }
        try {
            MyApplication.Companion.getAppContext().getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 获取电话服务的信息
     */
    public static String[] getTelephonyInfo(Context context) {
        // Returns null if there is no telephony service or any call throws, for example a
        // SecurityException when phone-state permission is missing.
        try {
            @SuppressLint("WrongConstant") final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager != null) {
                final String deviceId = telephonyManager.getDeviceId();
                final String subscriberId = telephonyManager.getSubscriberId();
                final String lineNo = telephonyManager.getLine1Number();
                final String[] results = new String[3];
                // A null id or number becomes the text "null".
                results[0] = "" + deviceId;
                results[1] = "" + subscriberId;
                results[2] = "" + lineNo;

                return results;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用列表并以JSON回调
     */
    public synchronized static void uploadAppList(Context context, TextCallback callback) {
        // Synchronized on the class, so concurrent calls build the list one at a time. onText gets
        // the JSON on success, onDismiss only on an exception, and a null list calls neither.
        try {
            List<AppInfo> appInfos = AppListUtils.getAppList(context.getPackageManager());
            if (appInfos != null) {
                Gson gson = new Gson();
                String appList = gson.toJson(appInfos);

                callback.onText(appList);

            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onDismiss();
        }

    }

    public static String[] getWifiInfo(Context context) {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns null when there is no connection info.
        final WifiInfo wifi = wifiManager.getConnectionInfo();
        if (wifi != null) {


            final int ipAddress = wifi.getIpAddress();
            final String ssid = wifi.getSSID();
            final String bssid = wifi.getBSSID();
            final String wifiCompability = NetworkUtils.getWifiCompatibility(context);
            final String[] results = new String[5];

            final String macAddress = MacAddressUtils.getMacAddress(context);
            results[0] = "" + macAddress;
            results[1] = "" + bssid;
            // The raw int from WifiInfo in decimal, not the dotted form.
            results[2] = "" + ipAddress;

            results[3] = "" + ssid;
            results[4] = "" + wifiCompability;

            return results;
        }

        return null;
    }


    public static String[] getSimInfo(Context context) {
        @SuppressLint("WrongConstant") final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // The array is never null; without a telephony service all five slots stay null.
        final String[] simfactorys = new String[5];

        if (telephonyManager != null) {
            final String product = Build.PRODUCT;
            final String brand = Build.BRAND;
            final String model = Build.MODEL;
            final String carrierName = telephonyManager.getSimOperatorName();
            final String androidId = getAndroidId(context);

            simfactorys[0] = "" + product;
            simfactorys[1] = "" + brand;
            simfactorys[2] = "" + model;
            simfactorys[3] = "" + carrierName;
            simfactorys[4] = "" + androidId;
        }
        return simfactorys;
    }

    /**
     * 获取cpu信息
     */
    public static String[] getCpuInfo() {
        // The results start as empty strings, but null is returned when cpuinfo is empty or its
        // first newline is at position 0 or absent.
        String[] results = new String[]{"", ""};
        String backCpu = FileUtils.readFile("/proc/cpuinfo");
        String diskInfo = FileUtils.readFile("/proc/diskstats");


        boolean Mobile_Mmcblk0 = false;

        // indexOf > 0 rather than >= 0, so a match at the very start of the text is not counted.
        if (diskInfo.length() > 0 && diskInfo.indexOf("mmcblk0") > 0) {
            Mobile_Mmcblk0 = true;
        }

        if (backCpu.length() > 0 && backCpu.indexOf("\n") > 0) {
            // Slot 0 is the first line of /proc/cpuinfo; slot 1 is the whole text with the mmcblk0
            // flag appended.
            results[0] = "" + backCpu.split("\n")[0];
            results[1] = backCpu + "\n Mobile_Mmcblk0 : " + Mobile_Mmcblk0;
            return results;
        }

        return null;
    }


    /**
     * True only when the host is non-empty and the port is not -1. A non-numeric proxyPort
     * property makes parseInt throw NumberFormatException.
     */
    public static boolean isProxySet(Context context) {

        boolean result = true;

        String host = "";
        int port = 0;

        // From ICS on, the JVM system properties are read; older releases use the
        // android.net.Proxy getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = System.getProperty("http.proxyHost");
            final String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }

        if (TextUtils.isEmpty(host) || (port == -1)) {
            result = false;
        }

        return result;
    }


    /**
     * Only interfaces that are up, have at least one address and are named tun0 or ppp0 count; any
     * Throwable yields false.
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {

                    if (!(intf instanceof NetworkInterface)) {
                        return false;
                    }

                    if (intf.isUp() && intf.getInterfaceAddresses().size() != 0) {
                        Log.d("-----", "isVpnUsed() NetworkInterface Name: " + intf.getName());
                        if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                            return true; // The VPN is up
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
