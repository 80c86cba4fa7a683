/*
 * Handles the server reply to the article-share red packet request sent by
 * NewUserRewardDialog.requestArticleShareRedPacket. The flow matches NewUserRedPacketCallback step
 * for step, with one addition. On a successful reply it first sets MyApplication's guide article
 * value to 1, then switches the dialog to the amount view and plays the bounce-in. Any other reply
 * leaves the screen unchanged, and so do errors, cancels and finish events; replies and errors are
 * logged through the dialog's static accessors.
 */
package com.evlelia.qmeiw.activity.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.MyApplication;
import com.evlelia.qmeiw.net.response.GuideNewUserResponse;
import com.google.gson.Gson;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

public final class ShareArticleRedPacketCallback implements CommonCallback<String> {
    /**
     * Dialog whose views are changed; its private state is reached only through
     * NewUserRewardDialog's static accessors.
     */
    final NewUserRewardDialog dialog;

    @Override
    public void onCancelled(CancelledException exception) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        String tag = NewUserRewardDialog.getLogTag(this.dialog);
        StringBuilder sb = new StringBuilder();
        sb.append("开红包返回 result = ");
        sb.append(result);
        NewUserRewardDialog.printLog(this.dialog, this.dialog, tag, sb.toString());
        // Gson returns null for a null or empty body, so nothing changes after the log; a body
        // that is not valid JSON makes fromJson throw JsonSyntaxException out of this callback.
        GuideNewUserResponse guideNewUserResponse = new Gson().fromJson(result, GuideNewUserResponse.class);
        // All three conditions must hold before any state or view changes; a reply with another
        // ret or no datas is only logged.
        if (guideNewUserResponse != null && "ok".equals(guideNewUserResponse.getRet()) && guideNewUserResponse.getDatas() != null) {
            // Set only after a confirmed ok reply with data, so a failed or rejected open leaves
            // MyApplication's value as it was.
            MyApplication.Companion.setMGuideArtInfo(1);
            // Hides the unopened packet and shows the amount view in its place.
            FrameLayout frameLayout = this.dialog.findViewById(R.id.dialog_new_user_kai_bg);
            frameLayout.setVisibility(View.GONE);
            FrameLayout frameLayout2 = this.dialog.findViewById(R.id.dialog_new_user_get_money_bg);
            frameLayout2.setVisibility(View.VISIBLE);
            // Every listed type gets the same button label, and an unlisted type keeps the label
            // from the layout.
            switch (NewUserRewardDialog.getDialogType(this.dialog)) {
                case "fxst":
                    Button button = this.dialog.findViewById(R.id.dialog_new_user_look_money_btn);
                    button.setText("查看余额");
                    break;
                case "fxst_suc":
                    Button button2 = this.dialog.findViewById(R.id.dialog_new_user_look_money_btn);
                    button2.setText("查看余额");
                    break;
                case "fxwz":
                    Button button3 = this.dialog.findViewById(R.id.dialog_new_user_look_money_btn);
                    button3.setText("查看余额");
                    break;
                case "fxwz_suc":
                    Button button4 = this.dialog.findViewById(R.id.dialog_new_user_look_money_btn);
                    button4.setText("查看余额");
                    break;
                case "xrhb":
                    Button button5 = this.dialog.findViewById(R.id.dialog_new_user_look_money_btn);
                    button5.setText("查看余额");
                    break;
            }
            TextView textView = this.dialog.findViewById(R.id.dialog_new_user_get_money_text);
            GuideNewUserResponse.DatasBean datas = guideNewUserResponse.getDatas();
            StringBuilder sb2 = new StringBuilder();
            // For a profit of 1.5 the text reads ¥1.5; a null profit would show ¥null, because
            // StringBuilder appends the word null.
            sb2.append("¥");
            sb2.append(datas.getProfit());
            textView.setText(sb2.toString());
            // Grows the amount panel from 70% to full size on both axes together over 800 ms, with
            // the bounce interpolator making it bounce as it reaches full size.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.dialog.findViewById(R.id.dialog_new_user_get_money_bg), "scaleX", 0.7f, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.dialog.findViewById(R.id.dialog_new_user_get_money_bg), "scaleY", 0.7f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            animatorSet.setDuration(800);
            animatorSet.setInterpolator(new BounceInterpolator());
            animatorSet.start();
        }
    }

    ShareArticleRedPacketCallback(NewUserRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        String tag = NewUserRewardDialog.getLogTag(this.dialog);
        StringBuilder sb = new StringBuilder();
        sb.append("开红包返回失败 ex = ");
        // A null exception is logged as the text null instead of throwing.
        sb.append(ex != null ? ex.getMessage() : null);
        NewUserRewardDialog.printLog(this.dialog, this.dialog, tag, sb.toString());
    }
}
