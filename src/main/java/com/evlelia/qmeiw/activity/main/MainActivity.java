package com.evlelia.qmeiw.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.activity.fragment.BDFragment;
import com.evlelia.qmeiw.activity.fragment.HomeFragment;
import com.evlelia.qmeiw.activity.fragment.MineFragment;
import com.evlelia.qmeiw.activity.fragment.QuestCenterFragment;
import com.evlelia.qmeiw.activity.fragment.VideoFragment;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.model.ArticleLinkInfo;
import com.evlelia.qmeiw.model.MobileInfoEntity;
import com.evlelia.qmeiw.model.RefreshType;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.MineInfoRequest;
import com.evlelia.qmeiw.net.response.BottomMenuResponseEntity;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.DownloadHelper;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.share.utils.SysInfoUtils;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: five bottom tabs, each a fragment kept in the container and shown or hidden,
 * picked by the "btnId" extra ("0" home, "1" video, "2" ranking, "3" task centre, "4" mine).
 * At start it loads the server's main config (BottomMenuCallback) and uploads the device info.
 */
public final class MainActivity extends BaseActivity {
    private final String TAG = "MainActivity";
    private static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, VideoFragment.class, BDFragment.class, QuestCenterFragment.class, MineFragment.class};
    private static final int[] TAB_VIEWS = {R.id.main_tab_home, R.id.main_tab_video, R.id.main_tab_bd, R.id.main_tab_task, R.id.main_tab_mine};

    private BottomMenuResponseEntity bottomMenuResponse;
    private Integer exitDialogFlag;
    private Bitmap normalIconBitmap;
    private Bitmap pressedIconBitmap;
    private String cacheDirPath;
    private String openId;
    /**
     * The tab the opening intent asked for; the start-up switch goes there instead of home.
     */
    private String startBtnId;
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initStatusBarColor(R.color.mainBackColor);
        cacheDirPath = getCacheDir().getAbsolutePath();
        openId = StringUtils.getOpenId();
        for (int id : TAB_VIEWS) {
            findViewById(id).setOnClickListener(this);
        }
        startBtnId = getIntent().getStringExtra("btnId");
        showTab(startBtnId);
        new Handler().post(new MainInitRunnable(this));
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceUtils.uploadAppList(MainActivity.this, new EncodedTextCallback(MainActivity.this));
            }
        }).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String btnId = intent.getStringExtra("btnId");
        if (btnId != null) {
            showTab(btnId);
        }
    }

    @Override
    protected void onClickView(View view) {
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            if (view != null && view.getId() == TAB_VIEWS[i]) {
                if (i == currentTab) {
                    // Tapping the shown tab again refreshes its list.
                    if (i == 0) {
                        EventBus.getDefault().post(new RefreshType("article"));
                    } else if (i == 1) {
                        EventBus.getDefault().post(new RefreshType("video"));
                    }
                } else {
                    switchFragment(i);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (exitDialogFlag != null && exitDialogFlag == 1) {
            RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
            params.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue());
            params.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getExitPopupType());
            params.addBodyParameter("jdata", new Gson().toJson(new BaseRequest<>(new MineInfoRequest(openId))));
            x.http().post(params, new ExitPopupCallback(this));
        } else {
            finish();
        }
    }

    /**
     * Called by the task centre's JS bridge.
     */
    public void showReward(String rewardBean) {
        showRewardDialog(rewardBean, 0);
    }

    private void showTab(String btnId) {
        int index = 0;
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            if (String.valueOf(i).equals(btnId)) {
                index = i;
            }
        }
        switchFragment(index);
    }

    private void switchFragment(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        String name = TAB_FRAGMENTS[index].getName();
        Fragment fragment = manager.findFragmentByTag(name);
        for (Class<?> tab : TAB_FRAGMENTS) {
            Fragment other = manager.findFragmentByTag(tab.getName());
            if (other != null && other != fragment) {
                transaction.hide(other);
            }
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(this, name);
            transaction.add(R.id.main_container, fragment, name);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            findViewById(TAB_VIEWS[i]).setSelected(i == index);
        }
    }

    private void updateTaskTabIcon() {
        if (normalIconBitmap == null || pressedIconBitmap == null) {
            return;
        }
        StateListDrawable icon = new StateListDrawable();
        BitmapDrawable pressed = new BitmapDrawable(getResources(), pressedIconBitmap);
        icon.addState(new int[]{android.R.attr.state_selected}, pressed);
        icon.addState(new int[]{android.R.attr.state_pressed}, pressed);
        icon.addState(new int[]{}, new BitmapDrawable(getResources(), normalIconBitmap));
        int size = DeviceUtils.dpToPx(24);
        icon.setBounds(0, 0, size, size);
        ((TextView) findViewById(R.id.main_tab_task)).setCompoundDrawables(null, icon, null, null);
    }

    public static String getTag(MainActivity activity) {
        return activity.TAG;
    }

    public static BottomMenuResponseEntity getBottomMenuResponse(MainActivity activity) {
        return activity.bottomMenuResponse;
    }

    public static void setBottomMenuResponse(MainActivity activity, BottomMenuResponseEntity response) {
        activity.bottomMenuResponse = response;
    }

    public static void setExitDialogFlag(MainActivity activity, Integer flag) {
        activity.exitDialogFlag = flag;
    }

    /**
     * Downloads the task tab's two icons into the cache dir; without them the bundled ones are used.
     */
    public static void handleBottomMenuBean(MainActivity activity, BottomMenuResponseEntity.DatasBean.BottomMenuBean bean) {
        List<String> urls = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (bean != null && !StringUtils.isEmpty(bean.getNormalPic()) && !StringUtils.isEmpty(bean.getPressedPic())) {
            urls.add(bean.getNormalPic());
            names.add("web_normal.png");
            urls.add(bean.getPressedPic());
            names.add("web_pressed.png");
            downloadIcons(activity, urls, names, 0);
        } else {
            new DownloadIconCallback(activity, 0, urls, names).onError(null, false);
        }
    }

    /**
     * The home tab's floating promo.
     */
    public static void handleRbFloatBean(MainActivity activity, ArticleLinkInfo rbFloat) {
        EventBus.getDefault().post(rbFloat);
    }

    /**
     * A newer version asks to update; otherwise a server popup with a link is shown.
     */
    public static void handleVersionPopup(final MainActivity activity, final BottomMenuResponseEntity.DatasBean.VersionBean version, final BottomMenuResponseEntity.DatasBean.PopupBean popup) {
        if (activity.isFinishing()) {
            return;
        }
        if (version != null && version.getVersionCode() > DeviceUtils.getVersionCode() && !StringUtils.isEmpty(version.getDownloadUrl())) {
            new AlertDialog.Builder(activity).setTitle("发现新版本").setMessage("" + version.getContent())
                    .setPositiveButton("更新", (dialog, which) -> new DownloadHelper(activity).download(version.getDownloadUrl(), "qmw_" + version.getVersionCode() + ".apk"))
                    .setNegativeButton("取消", null).show();
        } else if (popup != null && !StringUtils.isEmpty(popup.getLinkUrl())) {
            new AlertDialog.Builder(activity).setTitle("" + popup.getTitle()).setMessage("" + popup.getContent())
                    .setPositiveButton("查看", (dialog, which) -> UIHelper.getInstance().startDoWebView(activity, popup.getLinkUrl()))
                    .setNegativeButton("关闭", null).show();
        }
    }

    public static void printLog(MainActivity activity, Activity context, String tag, String msg) {
        activity.mPrint(context, tag, msg);
    }

    public static void downloadIcons(MainActivity activity, List urls, List names, int index) {
        RequestParams params = new RequestParams(String.valueOf(urls.get(index)));
        params.setSaveFilePath(activity.cacheDirPath + "/" + names.get(index));
        x.http().get(params, new DownloadIconCallback(activity, index, urls, names));
    }

    public static String getCacheDirPath(MainActivity activity) {
        return activity.cacheDirPath;
    }

    public static void setNormalIconBitmap(MainActivity activity, Bitmap bitmap) {
        activity.normalIconBitmap = bitmap;
        activity.updateTaskTabIcon();
    }

    public static void setPressedIconBitmap(MainActivity activity, Bitmap bitmap) {
        activity.pressedIconBitmap = bitmap;
        activity.updateTaskTabIcon();
    }

    public static void switchFragmentByName(MainActivity activity, String className) {
        if (activity.startBtnId != null) {
            activity.showTab(activity.startBtnId);
            activity.startBtnId = null;
            return;
        }
        for (int i = 0; i < TAB_FRAGMENTS.length; i++) {
            if (TAB_FRAGMENTS[i].getName().equals(className)) {
                activity.switchFragment(i);
            }
        }
    }

    /**
     * Sends the device's details and the encoded installed-app list, and keeps a copy on disk.
     * Runs off the main thread (the root check can take a while).
     */
    public static void uploadMobileInfo(MainActivity activity, String appList) {
        MobileInfoEntity info = new MobileInfoEntity();
        info.setMobileAndroidId(DeviceUtils.getAndroidId(activity));
        info.setMobileIsRoot(DeviceUtils.isRooted(activity) ? 1 : 0);
        String[] bluetooth = DeviceUtils.getBluetoothInfo();
        if (bluetooth != null && bluetooth.length >= 2) {
            info.setMobileBtMacAddress(bluetooth[0]);
            info.setMobileBtName(bluetooth[1]);
        }
        String[] wifi = DeviceUtils.getWifiInfo(activity);
        if (wifi != null) {
            info.setMobileWifiMacAddress(wifi[0]);
            info.setMobileWifiBSSID(wifi[1]);
            info.setMobileWifiIpAddress(wifi[2]);
            info.setMobileWifiSSID(wifi[3]);
        }
        String[] cpu = DeviceUtils.getCpuInfo();
        if (cpu != null) {
            info.setMobileCPUModel(cpu[0]);
            info.setMobileCPUFrequency(cpu[1]);
        }
        info.setMobileNetworkType(SysInfoUtils.getNetworkType(activity));
        String[] sim = DeviceUtils.getSimInfo(activity);
        info.setMobileProduct(sim[0]);
        info.setMobileBrand(sim[1]);
        info.setMobileModel(sim[2]);
        info.setSimOperatorName(sim[3]);
        String[] telephony = DeviceUtils.getTelephonyInfo(activity);
        if (telephony != null) {
            info.setMobileDeviceId(telephony[0]);
            info.setMobileSubscriberId(telephony[1]);
            info.setMobileLineNumber(telephony[2]);
        }
        info.setMobileInstallAppList(appList);
        String json = new Gson().toJson(new BaseRequest<>(info));
        new Thread(new SaveContentRunnable(activity, json)).start();

        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue());
        params.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getUploadInfoType());
        params.addBodyParameter("jdata", json);
        x.http().post(params, new UploadCallback(activity));
    }

    public static void loadAppConfig(MainActivity activity) {
        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue());
        params.addBodyParameter(AppConfig.getOptTypeKey(), AppConfig.getMainConfigType());
        params.addBodyParameter("jdata", new Gson().toJson(new BaseRequest<>(new MineInfoRequest(activity.openId))));
        x.http().post(params, new BottomMenuCallback(activity));
    }

    public static String getOpenId(MainActivity activity) {
        return activity.openId;
    }
}
