/*
 * Reads the device's MAC address from at most two sources, picked by API level. Below 23 it uses
 * the WifiManager value. On 23 it uses the wlan0 or eth0 network interface, then the sysfs files.
 * Above 23 it uses the interface, then WifiManager. The second source is tried only when the first
 * gives null or an empty string, and any exception in getMacAddress yields an empty string.
 */
package com.evlelia.share.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

/**
 * mac地址获取
 */
public class MacAddressUtils {

    /**
     * 获得设备的MAC地址
     */
    public static String getMacAddress(Context context) {
        // A null context returns an empty string at once, since the WifiManager path needs it.
        if(context == null){
            return "";
        }
        String mac = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mac = getWifiMacAddress(context);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                mac = getNetworkInterfaceMac();
                if (TextUtils.isEmpty(mac)) {
                    mac = getMacFromSysFiles();
                }
            } else {

                mac = getNetworkInterfaceMac();
                if (TextUtils.isEmpty(mac)) {
                    mac = getWifiMacAddress(context);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
        return mac;
    }

    /**
     * 通过WifiManager来获取Mac地址
     * 获取失败时返回错误信息
     */
    private static String getWifiMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            if (wifiManager != null) {
                return wifiManager.getConnectionInfo().getMacAddress();
            } else {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On failure this returns a non-empty message, so getMacAddress passes that message on
            // as the result rather than trying another source.
            return "没有获取到" + e.getMessage();
        }
    }


    /***
     * 遍历系统网络接口,获取 eth0 或 wlan0 的 mac 地址。
     *
     * @return mac 地址
     */
    public static String getNetworkInterfaceMac() {
        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); ) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // Only the first interface named wlan0 or eth0 is examined. If it has no hardware
                // address the method returns null without trying the other name.
                if ("wlan0".equals(networkInterface.getName()) || "eth0".equals(networkInterface.getName())) {
                    byte[] addr = networkInterface.getHardwareAddress();
                    if (addr == null || addr.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A
                        // and 0xFF give "0A:FF:". The trailing colon is then removed and the text
                        // lowercased to "0a:ff".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 读取系统文件“/sys/class/net/wlan0/address”
     */
    public static String getMacFromSysFiles() {
        try {
            String[] paths = new String[]{"/sys/class/net/wlan0/address",
                    "/sys/class/net/eth0/address",
                    "/sys/devices/virtual/net/wlan0/address"};
            // Paths are tried in order, and the first non-null line wins. An existing file whose
            // first line is empty therefore returns "".
            for (String path : paths) {
                try {
                    String macAddr = readMacFromFile(path);
                    if (macAddr != null) {
                        return macAddr;
                    }
                } catch (Exception e) {

                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static String readMacFromFile(String path) {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(path);
            bufferedReader = new BufferedReader(new FileReader(path), 1024);
            // Returns only the first line. The result is null when the file cannot be opened or
            // read, and readLine also gives null for an empty file.
            return bufferedReader.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            // Each reader is closed in its own try, so a failed close does not stop the other from
            // closing.
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
