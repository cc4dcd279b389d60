/*
 * Holds the WeChat Pay order fields as strings, for Gson to fill from JSON.
 */
package com.caldebex.fotorsdk.paid.china;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.google.gson.annotations.SerializedName;

public class WxPayOlderInfo implements INonProguard{
    public String appid;
    public String noncestr;
    public String orderid;
    /**
     * package is a reserved word in Java, so Gson binds that JSON key to this field.
     */
    @SerializedName(value = "package")
    public String packageValue;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
}
