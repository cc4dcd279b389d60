/*
 * Names the server's string result codes and maps them to error messages. Each check compares the
 * exact string, so "052" and "52" differ, and a null code never matches. ApiRequests.notifySuccess
 * uses isSuccessCode and isLoginExpired to route BaseModel replies, and JsonResponseInterceptor
 * uses isLoginExpired to tag replies. getErrorStringId turns any code into a string resource id.
 */
package com.caldebex.fotorsdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.FotorResUtils;

public class ResponseCodes {

    // Falls back to the generic error message when no string exists for the code
    public static int getErrorStringId(Context context, String code) {
        // Resources are looked up by name: code "403" asks for response_error_code_403. A null
        // code asks for response_error_code_null.
        int errorStrId = FotorResUtils.getStringId(context, "response_error_code_"+code);
        return errorStrId == 0 ? R.string.response_error_code_999 : errorStrId;
    }

    public static boolean isCode1000(String code) {
        // ApiRequests.notifyFailure reports every transport failure with this code.
        return "1000".equals(code);
    }

    /** "1001": the uploaders could not make the temporary copy of the file. */
    public static boolean isCode1001(String code) {
        return "1001".equals(code);
    }

    public static boolean isCode999(String code) {
        // JsonResponseInterceptor returns this code when the network call throws an IOException.
        return "999".equals(code);
    }

    public static boolean isCode992(String code) {
        return "992".equals(code);
    }

    public static boolean isCode993(String code) {
        return "993".equals(code);
    }

    public static boolean isCode995(String code) {
        return "995".equals(code);
    }

    public static boolean isCode114(String code) {
        return "114".equals(code);
    }

    public static boolean isCode555(String code) {
        return "555".equals(code);
    }

    // Codes that mean the login session is no longer valid
    public static boolean isLoginExpired(String code) {
       // Overlaps isCode403 and isCode114, so one code can satisfy both this and a single-code
       // check.
       return "403".equals(code) || "114".equals(code);
    }

    public static boolean isCode991(String code) {
        return "991".equals(code);
    }

    public static boolean isCode052(String code) {
        return "052".equals(code);
    }

    public static boolean isCode051(String code) {
        return "051".equals(code);
    }

    public static boolean isCode100(String code) {
        return "100".equals(code);
    }

    public static boolean isCode101(String code) {
        return "101".equals(code);
    }

    public static boolean isCode102(String code) {
        return "102".equals(code);
    }

    public static boolean isCode104(String code) {
        return "104".equals(code);
    }

    public static boolean isCode109(String code) {
        return "109".equals(code);
    }

    public static boolean isCode110(String code) {
        return "110".equals(code);
    }

    public static boolean isCode113(String code) {
        return "113".equals(code);
    }

    public static boolean isCode116(String code) {
        return "116".equals(code);
    }

    public static boolean isCode117(String code) {
        return "117".equals(code);
    }

    public static boolean isCode118(String code) {
        return "118".equals(code);
    }

    public static boolean isCode204(String code) {
        return "204".equals(code);
    }

    public static boolean isCode201(String code) {
        return "201".equals(code);
    }

    public static boolean isCode202(String code) {
        return "202".equals(code);
    }

    public static boolean isCode206(String code) {
        return "206".equals(code);
    }

    public static boolean isCode400(String code) {
        return "400".equals(code);
    }

    public static boolean isCode403(String code) {
        return "403".equals(code);
    }

    public static boolean isCode510(String code) {
        return "510".equals(code);
    }

    public static boolean isCode515(String code) {
        return "515".equals(code);
    }

    /**
     * Only the exact "000" counts; notifySuccess also accepts a BaseModel whose status is true.
     */
    public static boolean isSuccessCode(String code) { return "000".equals(code); }

    public static boolean isCode704(String code) {
        return "704".equals(code);
    }

    /**
     * TextUtils.equals is null-safe, like the literal-first equals used elsewhere here.
     */
    public static boolean isCode750(String code) { return TextUtils.equals("750", code); }

    public static boolean isCode127(String code) {
        return TextUtils.equals("127", code);
    }

    public static boolean isCode410(String code) {
        return "410".equals(code);
    }

    // The login screen's names for the account codes that nothing else reads.
    public static boolean isBlackListed(String code) {
        return isCode750(code);
    }

    public static boolean isLoginTooManyTimes(String code) {
        return isCode127(code);
    }

}
