/*
 * Shows the permission screen reached after the welcome tips are accepted, and asks for phone
 * state, fine location, storage read and write, and Wi-Fi state access. Both clickable views run
 * the same check. That check requests only the permissions still denied and moves on to login or
 * main once none remain. A request result with any denial, or with an unexpected request code,
 * opens a dialog that sends the user to the app's system settings page.
 */
package com.evlelia.qmeiw.activity.welcome;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.share.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends BaseActivity {
    private Button requestPermissionButton;
    private TextView openSettingsView;
    private TextView descriptionText;
    private TextView welcomeText;
    private final String TAG = PermissionActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        initStatusBarColor(android.R.color.white);
        welcomeText = findViewById(R.id.welcome_text);
        descriptionText = findViewById(R.id.desc_text);

        requestPermissionButton = findViewById(R.id.request_permission_button);
        openSettingsView = findViewById(R.id.open_settings_text);
        requestPermissionButton.setOnClickListener(this);
        openSettingsView.setOnClickListener(this);

        welcomeText.setText("欢迎使用" + getString(R.string.app_name));
        descriptionText.setText("为了给您提供优质、个性化的服务\n" + getString(R.string.app_name) + "将向您请求以下手机权限:");
    }

    private void checkAndRequestPermissions() {
        // Runtime permissions exist only from Android 6.0 (API 23); below that, grants come at
        // install time and the screen moves straight on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED)
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED)
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_DENIED)
                permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
            // An empty list means all five are already granted, so no system prompt appears and
            // navigation happens at once.
            if (permissions.size() == 0) {
                goToNextPage();
            } else {
                // Request code 1024 is the value onRequestPermissionsResult checks. The prompt
                // covers only the denied subset, so grantResults holds just those entries.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1024);
            }
        } else {
            goToNextPage();
        }
    }

    @Override
    protected void onClickView(@Nullable View v) {
        int selectViewID = v.getId();
        switch (selectViewID) {
            case R.id.request_permission_button://请求电话权限
                checkAndRequestPermissions();
                break;
            // The settings text runs the same check as the button rather than opening settings
            // directly.
            case R.id.open_settings_text:
                checkAndRequestPermissions();
                break;
            default:
                break;
        }
    }

    private void goToNextPage() {
        // An empty open id means no stored login, so the login screen opens; any other value opens
        // the main screen.
        String openId = StringUtils.getOpenId();
        if ("".equals(openId))
            UIHelper.Companion.getInstance().startLoginActivity(this);
        else
            UIHelper.Companion.getInstance().startMainActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: two permissions requested with results [GRANTED, DENIED] gives false, so the
        // settings dialog is shown. A different request code also lands in the else branch.
        if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
            goToNextPage();
        } else {
            // Any exception while building or showing the dialog is printed and swallowed, so the
            // user simply stays on this screen.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("为了优化您的手机流量,请点击确定去设置中打开权限!");
                builder.setPositiveButton("确定", new PermissionSettingsClickListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty result array (a cancelled request) counts as not granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            // Any value other than DENIED counts as granted, e.g. [GRANTED, GRANTED] returns true.
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
