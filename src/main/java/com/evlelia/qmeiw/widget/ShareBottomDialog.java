/*
 * Builds a share board that is anchored to the bottom and spans the full width, shows the QQ pair
 * only when the arguments ask for it, and turns each target tap into a name string. The listener
 * is a plain field, not an argument, so it is not kept when the system recreates the fragment and
 * starts as null then.
 */
package com.evlelia.qmeiw.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

/**
 * The article's share board at the bottom of the screen. Arguments: "shareText" (shown on top)
 * and "share_qq_flag" ("1" adds QQ and Qzone to WeChat and Moments). A tap on a target hands its
 * name (weixin, weixintmline, qq, qzone) to the OnShareBoardClickListener and closes the board.
 */
public class ShareBottomDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Stays null unless set, and then taps only close the board.
     */
    private OnShareBoardClickListener onShareBoardClickListener;

    public ShareBottomDialog() {
    }

    public void setOnShareBoardClickListener(OnShareBoardClickListener listener) {
        this.onShareBoardClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.transparentFrameWindowStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_share_bottom, container, false);
        Bundle args = getArguments();
        String shareText = args != null ? args.getString("shareText") : null;
        String qqFlag = args != null ? args.getString("share_qq_flag") : null;

        ((TextView) contentView.findViewById(R.id.tv_share_bottom_text)).setText(shareText == null ? "" : shareText);

        contentView.findViewById(R.id.share_bottom_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.share_bottom_weixintmline).setOnClickListener(this);
        View qq = contentView.findViewById(R.id.share_bottom_qq);
        View qzone = contentView.findViewById(R.id.share_bottom_qzone);
        // Only the exact string "1" shows the QQ pair; null, any other value or a missing argument
        // hides both views and leaves them without a click handler.
        if ("1".equals(qqFlag)) {
            qq.setVisibility(View.VISIBLE);
            qzone.setVisibility(View.VISIBLE);
            qq.setOnClickListener(this);
            qzone.setOnClickListener(this);
        } else {
            qq.setVisibility(View.GONE);
            qzone.setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.tv_share_bottom_cancel).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // The attributes are changed in onStart, once the dialog's window exists, so the board
            // sits on the bottom edge at full width instead of the centred default.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for the cancel view, so cancel only closes the board.
        String shareTarget = null;
        int id = v.getId();
        if (id == R.id.share_bottom_weixin) {
            shareTarget = "weixin";
        } else if (id == R.id.share_bottom_weixintmline) {
            shareTarget = "weixintmline";
        } else if (id == R.id.share_bottom_qq) {
            shareTarget = "qq";
        } else if (id == R.id.share_bottom_qzone) {
            shareTarget = "qzone";
        }
        // The dismiss runs first in every case, so any tap on a wired view closes the board even
        // when no listener is set.
        dismissAllowingStateLoss();
        if (shareTarget != null && onShareBoardClickListener != null) {
            onShareBoardClickListener.onShareTargetClick(v, shareTarget);
        }
    }

    public interface OnShareBoardClickListener {
        void onShareTargetClick(View view, String shareTarget);
    }
}
