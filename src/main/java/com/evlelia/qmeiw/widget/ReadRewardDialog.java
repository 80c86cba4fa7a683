/*
 * Inflates dialog_read_reward without a title, fills its text view from the fragment arguments and
 * wires its close view to dismiss the fragment.
 */
package com.evlelia.qmeiw.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelia.qmeiw.R;

/**
 * The reward a page reports (BaseActivity.showRewardDialog): shows the argument "rewardTxt" until
 * the user closes it.
 */
public class ReadRewardDialog extends DialogFragment implements View.OnClickListener {

    public ReadRewardDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.transparentFrameWindowStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_read_reward, container, false);
        // Missing arguments and a missing key both end up as an empty text rather than null.
        String rewardTxt = getArguments() != null ? getArguments().getString("rewardTxt") : null;
        TextView rewardText = (TextView) contentView.findViewById(R.id.tv_read_reward_text);
        rewardText.setText(rewardTxt == null ? "" : rewardTxt);
        contentView.findViewById(R.id.tv_read_reward_close).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets the close tap dismiss the dialog even after the host's state
        // has been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }
}
