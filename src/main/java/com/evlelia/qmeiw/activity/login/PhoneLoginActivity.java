package com.evlelia.qmeiw.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.LoginRequest;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.DeviceUtils;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Login with a phone number and the code the server sends to it. Back returns to LoginActivity,
 * which finished when this screen opened.
 */
public final class PhoneLoginActivity extends BaseActivity {
    private final String TAG = "PhoneLoginActivity";
    private EditText phoneView;
    private EditText codeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        initStatusBarColor(R.color.mainBackColor);
        phoneView = findViewById(R.id.login_phone_number);
        codeView = findViewById(R.id.login_phone_code);
        findViewById(R.id.tool_bar_back_layout).setOnClickListener(this);
        findViewById(R.id.login_phone_send_code).setOnClickListener(this);
        findViewById(R.id.login_phone_submit).setOnClickListener(this);
    }

    @Override
    protected void onClickView(View view) {
        if (view == null) {
            return;
        }
        String phone = phoneView.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        if (view.getId() == R.id.tool_bar_back_layout) {
            onBackPressed();
        } else if (view.getId() == R.id.login_phone_send_code) {
            if (phone.length() != 11) {
                DeviceUtils.showToast("请输入11位手机号");
                return;
            }
            post(AppConfig.getSmsCodeType(), new LoginRequest(phone, null), new SmsCodeCallback(this));
        } else if (view.getId() == R.id.login_phone_submit) {
            if (phone.length() != 11 || code.isEmpty()) {
                DeviceUtils.showToast("请输入手机号和验证码");
                return;
            }
            post(AppConfig.getPhoneLoginType(), new LoginRequest(phone, code), new PhoneLoginCallback(this));
        }
    }

    private void post(String opttype, LoginRequest request, org.xutils.common.Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConfig.getHeaderName(), AppConfig.getHeaderValue());
        params.addBodyParameter(AppConfig.getOptTypeKey(), opttype);
        params.addBodyParameter("jdata", new Gson().toJson(new BaseRequest<>(request)));
        x.http().post(params, callback);
    }

    @Override
    public void onBackPressed() {
        UIHelper.getInstance().startLoginActivity(this);
    }

    static String getTag(PhoneLoginActivity activity) {
        return activity.TAG;
    }
}
