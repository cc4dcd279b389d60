package com.caldebex.fotor.picturemarket.portraiture_right.constant;

import com.caldebex.photoeffectstudio.R;

/**
 * Why a model release failed its check, as far as the release detail screen needs it: the label of
 * the action button that sends the release to the model again. The server's reason codes are not
 * told apart further here (none of the callers reads more), so every code answers RESEND.
 */
public enum PortraitRightFailedReason {
    RESEND(R.string.right_resend_text);

    private final int operateBtnTextId;

    PortraitRightFailedReason(int operateBtnTextId) {
        this.operateBtnTextId = operateBtnTextId;
    }

    public int getOperateBtnTextId() {
        return operateBtnTextId;
    }

    public static PortraitRightFailedReason getReason(int checkFailedReason) {
        return RESEND;
    }
}
