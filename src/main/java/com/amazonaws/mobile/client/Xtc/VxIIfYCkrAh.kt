/*
 * Keeps message fragments, keys and charset and header-like names as mutable static strings on a
 * singleton object. RkWwweCZqke and eypkeV both hold "location" but are separate fields, so
 * reassigning either leaves the other unchanged.
 */
package com.amazonaws.mobile.client.Xtc

object VxIIfYCkrAh {
    @JvmField var APF = "FirstChildPositionForRow{rowHeight="
    @JvmField var BfCkF = "path"
    @JvmField var DPjgzISS = "null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"
    /**
     * Message prefix ending in a space; with a count appended it reads, for example, "byteCount <
     * 0: -1".
     */
    @JvmField var EihvXOsw = "byteCount < 0: "
    @JvmField var EtDZtUbHq = "EditorFunction(temp="
    @JvmField var GdXwlMJsTOjPd = "Third-party network SDK failed to init"
    @JvmField var GtpjYZoT = ",onSelected->position="
    @JvmField var HDgiSegJniUqECA = "boot"
    @JvmField var HcvUllxGsBNALBO = "setCookie"
    /**
     * Ten decimal digits in order, so indexing with a digit value from 0 to 9 returns its
     * character.
     */
    @JvmField var ICCbVOe = "0123456789"
    @JvmField var IqUOnMYC = "Setting "
    @JvmField var QZuaGR = "The response format is invalid."
    @JvmField var RDTzQIMDHQhJAE = "Cannot list files in a directory"
    @JvmField var RkWwweCZqke = "location"
    @JvmField var TWQJfMxtwKLrMQH = "button_positive"
    @JvmField var UnOfVcBR = "cognito-identity.ap-south-1.amazonaws.com"
    @JvmField var VcHbGfvHISpjkzJ = ""
    @JvmField var VyeIxBVd = "clickTimeSamsung"
    @JvmField var WBvHsgrMP = "identity_tag"
    @JvmField var WfjpViyOHKJE = "origin"
    @JvmField var XowMCD = "c_ua"
    @JvmField var YHRatlaZZrQf = "LOAD_COMPLETE"
    @JvmField var YWiXTaiSQEzy = "utm_term"
    @JvmField var asjDOfmLBDZULx = ""
    /**
     * A standard charset name, accepted by Charset.forName on every Java platform.
     */
    @JvmField var cZlCzBClN = "UTF-8"
    /**
     * This comma-led fragment and the ones through yEl are shaped to follow earlier text in a
     * concatenated description, for example ", type = 3".
     */
    @JvmField var ijtTjlH = ", hardware="
    @JvmField var jPWOMAScRUfCi = ", totalSize = "
    @JvmField var wjMpWnXNfzQNBm = ", sourceType="
    @JvmField var yEl = ", type = "
    @JvmField var krr = "ai_text_2_video_negative_history_key"
    @JvmField var lGTxbZequaxthk = "value for name "
    @JvmField var nUaf = "imageFormat"
    @JvmField var pAi = "measurement.sdk.collection.enable_extend_user_property_size"
    @JvmField var pXhVSBhzPXaWN = "ad_impressions_count"
    @JvmField var qwZcvOEtCTxCdhZ = "mBinding"
    @JvmField var sHIbkwQRkjR = "{"
    @JvmField var tcj = "Model"
    @JvmField var uKTZqaWrYlJrK = "zzl"
    @JvmField var wYdxzSvvLJ = "fuchsia"
    @JvmField var wnQP = "PinpointAppId"
    @JvmField var xJvpZRN = "No constant state support for SDK < 24."
    @JvmField var yjaDisz = "android:menu:actionviewstates"
    @JvmField var zSUoIoU = "Invalid argument passed to marshall(ListResourceServersRequest)"
    @JvmField var TsjnTtrCZlangD = "ai_cartoon"
    @JvmField var eypkeV = "location"
    @JvmField var pEDenj = "MainActivityLog"
}
