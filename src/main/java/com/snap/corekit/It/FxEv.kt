package com.snap.corekit.It

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for (an extra key, a file suffix, an analytics value).
 */
object FxEv {

    /** button_position of the task popup's confirm button (the other one is "later"). */
    @JvmField var WNsVD = "go"

    /** File suffix of the video work files (AiVideoRemoveViewModel). */
    @JvmField var mCskJ = ".mp4"

    /** Extra key of the nickname (AccountHeartTipsActivity.launch puts "nick_name"). */
    @JvmField var UjIRTaJoxDKxSJ = "nick_name"

    /** Event of the e-mail sign-up result (AccountVerificationCodeAct). */
    @JvmField var supXBl = "fotor_mobile\$click_up\$email_sign_up"

    /** templateId sent with a customized style (AiGeneratorToolActivity). */
    @JvmField var tEnFFPIy = "customize"

    /** action_type of the limit dialog's subscribe button (AigcLimitedAssistant.sendEvent). */
    @JvmField var fgyGkuNygiVRty = "click"

    /** Argument key of the challenge id, also its fallback (ChallengeItemFragment). */
    @JvmField var WJXVLkMGiZtUK = "sourceId"
}
