package com.bytedance.sdk.openadsdk.api.model.Rswv

/**
 * String holder named by its callers; only the fields they read, each with the value its use
 * calls for.
 */
object gLJO {
    /** Log tag of the community pay sheet (CommunityBasePayStartActivity). */
    @JvmField var haduJdRZKOmMBlZ = "CommunityBasePayStartActivity"

    /** Log line of a delayed retry of a generation submit (CommonAiGenerateActivity.onDelayRetry). */
    @JvmField var Ldd = "onDelayRetry() called"

    /** Log tag of the personal page's submit button animation (PersonalActivity.animateSubmitButton). */
    @JvmField var ecXsHmCEzGbVk = "PersonalActivity"

    /** Action of a tap on the background remover's colours tab (BatchBgRemoveFeature; the other tabs send "click"). */
    @JvmField var RGBCaUFFFSuxS = "click"
}
