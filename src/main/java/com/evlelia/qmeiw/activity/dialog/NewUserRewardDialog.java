/*
 * Full-screen red packet activity whose behavior is chosen by the "type" string extra: fxst,
 * fxst_suc, fxwz, fxwz_suc, xrhb, or anything else. onCreate reads the type, and setupViewsForType
 * sets the texts and close-button visibility and wires the clicks. Tapping the packet plays a
 * short pulse. RewardAnimatorListener then calls back through the static trigger methods to open a
 * saved link, post a RedPacketEvent, or POST an open-packet request. NewUserRedPacketCallback or
 * ShareArticleRedPacketCallback renders the reply to that request. dialogType is set in onCreate
 * and read by all of these, so every path assumes onCreate has run.
 */
package com.evlelia.qmeiw.activity.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.qmeiw.base.BaseRequest;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.model.RedPacketEvent;
import com.evlelia.qmeiw.net.AppUrl;
import com.evlelia.qmeiw.net.request.GuideOpenRedPackageRequest;
import com.evlelia.share.utils.AppConfig;
import com.evlelia.share.utils.SpUtils;
import com.evlelia.share.utils.StringUtils;
import com.evlelia.share.utils.UIHelper;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;
import org.xutils.x;

public final class NewUserRewardDialog extends BaseActivity {
    /**
     * Log tag, shared with the request callbacks through getLogTag.
     */
    private final String TAG = "NewUserRewardDialog";
    /**
     * Read here by setupViewsForType and onClickView, and by the listener and callbacks through
     * getDialogType.
     */
    private String dialogType;

    // Accessors used by the animation listener and the request callbacks
    public static final String getDialogType(NewUserRewardDialog dialog) {
        return dialog.dialogType;
    }

    /**
     * Passes the activity, tag and message to mPrint; the callbacks pass the dialog itself for
     * both the dialog and activity arguments.
     */
    public static final void printLog(NewUserRewardDialog dialog, Activity activity, String tag, String message) {
        dialog.mPrint(activity, tag, message);
    }

    /**
     * Each trigger method only forwards to one private action, so RewardAnimatorListener can start
     * it from outside this class.
     */
    public static final void triggerNewUserRedPacket(NewUserRewardDialog dialog) {
        dialog.requestNewUserRedPacket();
    }

    public static final void triggerOpenRewardLink(NewUserRewardDialog dialog) {
        dialog.openRewardLink();
    }

    public static final void triggerArticleShareEvent(NewUserRewardDialog dialog) {
        dialog.postArticleShareEvent();
    }

    public static final void triggerArticleShareRedPacket(NewUserRewardDialog dialog) {
        dialog.requestArticleShareRedPacket();
    }

    public static final String getLogTag(NewUserRewardDialog dialog) {
        return dialog.TAG;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mPrint(this, this.TAG, "开红包页面::onCreate");
        setContentView(R.layout.dialog_new_user_reward);
        // getStringExtra returns null when the extra is absent, and a switch on a null String then
        // throws NullPointerException in setupViewsForType.
        this.dialogType = getIntent().getStringExtra("type");
        setupViewsForType();
    }

    private final void setupViewsForType() {
        String type = this.dialogType;
        // Only "xrhb" hides the close button on the unopened packet, so that packet can only be
        // left by opening it.
        switch (type) {
            case "fxst":
                TextView textView = findViewById(R.id.dialog_new_user_kai_title_type);
                textView.setText("获得一个收徒红包");
                ImageView imageView = findViewById(R.id.dialog_new_user_kai_close_img);
                imageView.setVisibility(View.VISIBLE);
                break;
            case "fxst_suc":
                TextView textView2 = findViewById(R.id.dialog_new_user_kai_title_type);
                textView2.setText("成功分享收徒");
                // The _suc types also retitle the amount view, which stays hidden until a
                // successful open reply makes it visible.
                TextView textView3 = findViewById(R.id.dialog_new_user_get_money_title);
                textView3.setText("收徒红包");
                ImageView imageView2 = findViewById(R.id.dialog_new_user_kai_close_img);
                imageView2.setVisibility(View.VISIBLE);
                break;
            case "fxwz":
                TextView textView4 = findViewById(R.id.dialog_new_user_kai_title_type);
                textView4.setText("获得一个文章分享红包");
                TextView textView5 = findViewById(R.id.dialog_new_user_kai_bottom);
                textView5.setText("分享文章即可获得");
                ImageView imageView3 = findViewById(R.id.dialog_new_user_kai_close_img);
                imageView3.setVisibility(View.VISIBLE);
                break;
            case "fxwz_suc":
                TextView textView6 = findViewById(R.id.dialog_new_user_kai_title_type);
                textView6.setText("成功分享文章");
                TextView textView7 = findViewById(R.id.dialog_new_user_get_money_title);
                textView7.setText("文章红包");
                ImageView imageView4 = findViewById(R.id.dialog_new_user_kai_close_img);
                imageView4.setVisibility(View.VISIBLE);
                break;
            case "xrhb":
                TextView textView8 = findViewById(R.id.dialog_new_user_kai_title_type);
                textView8.setText("获得一个新人红包");
                ImageView imageView5 = findViewById(R.id.dialog_new_user_kai_close_img);
                imageView5.setVisibility(View.GONE);
                break;
            // Any other type gets a generic title and keeps the close button visible.
            default:
                TextView textView9 = findViewById(R.id.dialog_new_user_kai_title_type);
                textView9.setText("获得一个红包");
                ImageView imageView6 = findViewById(R.id.dialog_new_user_kai_close_img);
                imageView6.setVisibility(View.VISIBLE);
                break;
        }
        // These four views get this activity as click listener whatever the type, so the amount
        // view's button and close image are already wired before a reply reveals them.
        findViewById(R.id.dialog_new_user_kai_img).setOnClickListener(this);
        findViewById(R.id.dialog_new_user_look_money_btn).setOnClickListener(this);
        findViewById(R.id.dialog_new_user_get_money_close_img).setOnClickListener(this);
        findViewById(R.id.dialog_new_user_kai_close_img).setOnClickListener(this);
    }

    private final void playOpenAnimation() {
        mPrint(this, this.TAG, "开红包::动画::开始");
        // The packet image swells to 110% and returns to normal size on both axes over 500 ms; the
        // per-type action runs only when the set ends, so it follows the pulse and not the tap
        // itself.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(findViewById(R.id.dialog_new_user_kai_img), "scaleX", 1.0f, 1.1f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(findViewById(R.id.dialog_new_user_kai_img), "scaleY", 1.0f, 1.1f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(500);
        animatorSet.addListener(new RewardAnimatorListener(this));
        animatorSet.start();
    }

    private final void requestNewUserRedPacket() {
        // The packet type sent to the server is fixed to xrhb here rather than taken from
        // dialogType, paired with the open id from StringUtils.
        GuideOpenRedPackageRequest guideOpenRedPackageRequest = new GuideOpenRedPackageRequest("xrhb", StringUtils.getOpenId());
        // jdata is the request wrapped in BaseRequest and serialized to JSON by Gson.
        String jdata = new Gson().toJson(new BaseRequest<>(guideOpenRedPackageRequest));
        // The URL with a query string is only built for the log; the request itself is a POST
        // carrying these values as body parameters.
        mPrint(this, this.TAG, "开新手红包url = " + AppUrl.Companion.getAPP_REQUEST_URL() + "?optttype=OPEN_RED_PACKET&jdata=" + jdata);
        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        // Header name and value, and the operation-type key and value, come from
        // AppConfig.ShareConfig and are the same for both open requests.
        params.setHeader(AppConfig.ShareConfig.getHeaderKey(), AppConfig.ShareConfig.getHeaderValue());
        params.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getOpenRedPacketType());
        params.addBodyParameter("jdata", jdata);
        // The reply goes to NewUserRedPacketCallback, which holds this activity so it can update
        // its views.
        x.http().post(params, new NewUserRedPacketCallback(this));
    }

    private final void openRewardLink() {
        // Reads the stored link, with an empty string as the default when none is saved.
        String spString = SpUtils.getSpString(MyApplication.Companion.getAppContext(), AppConfig.ShareConfig.getStUrlKey(), "");
        // With no stored link the activity just closes; with one, the link goes to UIHelper and
        // this method does not call finish itself.
        if ("".equals(spString)) {
            finish();
            return;
        }
        UIHelper.companion.getInstance().startDoWebViewFinish(this, spString);
    }

    private final void postArticleShareEvent() {
        // Posts on the default EventBus so subscribers to RedPacketEvent learn of the fxwz packet,
        // then closes; no open request is sent for fxwz.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RedPacketEvent("fxwz"));
        finish();
    }

    private final void requestArticleShareRedPacket() {
        // Builds the same request as requestNewUserRedPacket, except for the fxwz type and a
        // callback that also sets MyApplication's guide article value.
        GuideOpenRedPackageRequest guideOpenRedPackageRequest = new GuideOpenRedPackageRequest("fxwz", StringUtils.getOpenId());
        String jdata = new Gson().toJson(new BaseRequest<>(guideOpenRedPackageRequest));
        mPrint(this, this.TAG, "开分享文章红包url = " + AppUrl.Companion.getAPP_REQUEST_URL() + "?optttype=OPEN_RED_PACKET&jdata=" + jdata);
        RequestParams params = new RequestParams(AppUrl.Companion.getAPP_REQUEST_URL());
        params.setHeader(AppConfig.ShareConfig.getHeaderKey(), AppConfig.ShareConfig.getHeaderValue());
        params.addBodyParameter(AppConfig.ShareConfig.getOptTypeKey(), AppConfig.ShareConfig.getOpenRedPacketType());
        params.addBodyParameter("jdata", jdata);
        x.http().post(params, new ShareArticleRedPacketCallback(this));
    }

    @Override
    protected void onClickView(View view) {
        // A null view gives a null id, which matches no branch, so the call does nothing.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id != null && id.intValue() == R.id.dialog_new_user_kai_img) {
            playOpenAnimation();
        } else if (id != null && id.intValue() == R.id.dialog_new_user_look_money_btn) {
            String type = this.dialogType;
            // Every type except "fxwz" opens the balance screen
            switch (type.hashCode()) {
                // Each case label is the String hashCode of the type checked inside it; the equals
                // check rejects other strings with the same hash, and every branch returns, so no
                // case falls through.
                case -93287755:
                    if (type.equals("fxst_suc")) {
                        // Each of the four acting types passes the same "4" and false to
                        // startMainActivityWithBtn, and none of them finishes this activity here.
                        UIHelper.companion.getInstance().startMainActivityWithBtn(this, "4", false);
                    }
                    return;
                case 3157683:
                    if (type.equals("fxst")) {
                        UIHelper.companion.getInstance().startMainActivityWithBtn(this, "4", false);
                    }
                    return;
                case 3157813:
                    type.equals("fxwz");
                    return;
                case 3687796:
                    if (type.equals("xrhb")) {
                        UIHelper.companion.getInstance().startMainActivityWithBtn(this, "4", false);
                        return;
                    }
                    return;
                case 26769975:
                    if (type.equals("fxwz_suc")) {
                        UIHelper.companion.getInstance().startMainActivityWithBtn(this, "4", false);
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if ((id != null && id.intValue() == R.id.dialog_new_user_get_money_close_img) || (id != null && id.intValue() == R.id.dialog_new_user_kai_close_img)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPrint(this, this.TAG, "开红包页面::onDestroy");
    }

    @Override
    public void finish() {
        super.finish();
        // Logged after super.finish, so the line marks a finish that has already been requested.
        mPrint(this, this.TAG, "开红包页面::finish");
    }
}
