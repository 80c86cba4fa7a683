/*
 * Bottom-anchored comment input shown as a DialogFragment that builds its own Dialog with an edit
 * field, a character counter, and cancel and send buttons. It hands trimmed, non-empty text to a
 * SendListener together with the comment type it was created with. Type and hint survive
 * re-creation through the saved-state bundle, but the listener does not, so the host must set it
 * again. The host must be a BaseActivity, since onAttach casts to it, and onAttach must run before
 * onCreateDialog, which returns null without that activity. Dismissing hides the soft keyboard and
 * then toggles it again 200 ms later.
 */
package com.evlelia.qmeiw.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.base.BaseActivity;
import com.evlelia.share.utils.LogUtils;

public class CommentDialog extends DialogFragment implements TextWatcher, View.OnClickListener {

    private EditText et_content;
    private ViewPager mFaceViewPager;
    private LinearLayout mLLFaceParent;
    private CheckBox iv_emoji;
    private View contentView;
    private BaseActivity activity;
    private Dialog dialog;
    private TextView tv_count, tv_cancle, tv_send,mBiaoQingParentView;
    private String hintText;
    /**
     * Stays 1 when the no-arg constructor is used and no state was saved; it is passed back
     * unchanged in sendComment.
     */
    private int commentType = 1;
    Context context;

    public SendListener sendListener;
    private LinearLayout llTest;

    public CommentDialog() {
    }

    /**
     * The framework re-creates fragments through the no-arg constructor, so these values come back
     * only through onSaveInstanceState and onCreate.
     */
    @SuppressLint("ValidFragment")
    public CommentDialog(int type, String hintText, SendListener sendListener) {
        this.hintText = hintText;
        this.commentType = type;
        this.sendListener = sendListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the no-arg constructor ran: take the type and hint back. The host
        // hands the send listener again (see CommentActivity.onCreate).
        if (savedInstanceState != null) {
            commentType = savedInstanceState.getInt("commentType", commentType);
            hintText = savedInstanceState.getString("hintText");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("commentType", commentType);
        outState.putString("hintText", hintText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // DialogFragment's own onActivityCreated attaches the content to the dialog. Turning
        // showsDialog off first makes it skip that step when onCreateDialog returned null.
        if (getDialog() == null || getActivity() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (activity != null) {

            // The window is anchored at the bottom and spans the full width. A dimAmount of 0
            // together with FLAG_DIM_BEHIND leaves the background undimmed.
            dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with the context from onAttach and no parent, since the Dialog becomes its
            // container.
            contentView = View.inflate( context,R.layout.dialog_modal_schoolcircle_add_comment,null);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.alpha = 1.0f;
                lp.dimAmount = 0.0f;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            et_content = (EditText) contentView.findViewById(R.id.et_content);
            // A null hintText, as after a plain no-arg construction with no saved state, gives no
            // hint.
            et_content.setHint(hintText);
            tv_count = (TextView) contentView.findViewById(R.id.tv_count);
            tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
            tv_send = (TextView) contentView.findViewById(R.id.tv_send);
            // The fragment itself is the text watcher and the click listener for both buttons; see
            // afterTextChanged and onClick.
            et_content.addTextChangedListener(this);
            tv_cancle.setOnClickListener(this);
            tv_send.setOnClickListener(this);


            // Focus is requested so the field is ready for typing when the dialog opens.
            et_content.setFocusable(true);
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();

            return dialog;
        }
        return null;
    }

    /**
     * DialogFragment sets itself as the dialog's dismiss listener, so the dismiss work is done here.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        LogUtils.info("TAG", "评论框 消失...");
        // hideInput reads contentView's window token, so this expects onCreateDialog to have built
        // the view.
        hideInput(context, contentView);
        // The Handler binds to the looper of the thread running onDismiss, and the toggle runs 200
        // ms after the hide.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleInput(context);
            }
        },200);
    }

    /**
     * 切换键盘显示与否状态
     *
     * @param context 上下文
     */
    public void toggleInput(Context context) {
        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            // toggleSoftInput flips the current keyboard state rather than setting one, so the
            // outcome depends on whether the keyboard is showing when this runs.
            systemService.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param context   上下文
     * @param viewToken view
     */
    public void hideInput(Context context, View viewToken) {
        InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        systemService.hideSoftInputFromWindow(viewToken.getWindowToken(), 0);
    }

    public void cleanText() {
        et_content.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Send is enabled only while the field has text, but it always stays visible; clearing the
        // field disables it without hiding it.
        if (editable.length() > 0) {
            tv_send.setEnabled(true);
            tv_send.setVisibility(View.VISIBLE);

        } else {
            tv_send.setEnabled(false);
            tv_send.setVisibility(View.VISIBLE);
        }

        // The counter shows the raw length, spaces included, against 250; typing 12 characters
        // shows 12/250.
        tv_count.setText(editable.length() + "/250");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // The state-loss variant lets the dismiss go through even after the host has saved
                // its state.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_send:
                checkContent();
                break;
        }
    }

    private void checkContent() {
        // The trimmed text is what gets sent. Input of only spaces trims to empty, shows the toast
        // and leaves the dialog open.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // sendListener is called without a null check, so it must be set before Send is tapped.
        // The keyboard is toggled and the dialog dismissed only after the listener returns.
        sendListener.sendComment(commentType, content);
        toggleInput(getContext());
        dismissAllowingStateLoss();
    }

    /**
     * Receives the type given to the constructor or restored from state, and the trimmed,
     * non-empty text.
     */
    public interface SendListener {
        void sendComment(int commentType, String msg);
    }

}
