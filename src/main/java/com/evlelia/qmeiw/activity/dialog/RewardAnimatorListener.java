/*
 * Runs the per-type follow-up once the packet pulse from NewUserRewardDialog.playOpenAnimation
 * ends. It uses the dialog's static trigger methods because the actions themselves are private.
 * Only onAnimationEnd acts; start, repeat and cancel callbacks are empty.
 */
package com.evlelia.qmeiw.activity.dialog;

import android.animation.Animator;

public final class RewardAnimatorListener implements Animator.AnimatorListener {
    /**
     * Dialog whose type picks the action and whose trigger methods carry it out.
     */
    final NewUserRewardDialog dialog;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    RewardAnimatorListener(NewUserRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        String type = NewUserRewardDialog.getDialogType(this.dialog);
        // Case labels are the type's String hashCode values, each confirmed by equals: fxst opens
        // the stored link, fxwz posts the share event, xrhb and fxwz_suc send their open requests,
        // and fxst_suc or any other type leaves the dialog as it is.
        switch (type.hashCode()) {
            case 3157683:
                if (type.equals("fxst")) {
                    NewUserRewardDialog.triggerOpenRewardLink(this.dialog);
                    return;
                }
                return;
            case 3157813:
                if (type.equals("fxwz")) {
                    NewUserRewardDialog.triggerArticleShareEvent(this.dialog);
                    return;
                }
                return;
            case 3687796:
                if (type.equals("xrhb")) {
                    NewUserRewardDialog.triggerNewUserRedPacket(this.dialog);
                    return;
                }
                return;
            case 26769975:
                if (type.equals("fxwz_suc")) {
                    NewUserRewardDialog.triggerArticleShareRedPacket(this.dialog);
                    return;
                }
                return;
            case -93287755:
                type.equals("fxst_suc");
                return;
            default:
                return;
        }
    }
}
