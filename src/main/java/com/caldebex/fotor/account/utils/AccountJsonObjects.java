/*
 * Plain data classes that the account API's JSON responses are mapped onto. ModelTemplate is a
 * generic envelope: it carries status, msg, code and a typed data payload, and GeneralResponse
 * fixes that payload to a String. LoginFailedResponse offers a static test that picks out a
 * login-error body before it is parsed. The classes share no state.
 */
package com.caldebex.fotor.account.utils;

import android.text.TextUtils;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ResponseCodes;

import java.util.ArrayList;

public class AccountJsonObjects {

    public static class ModelTemplate<T> {
        public boolean status;
        public String msg;
        public T data;
        public String code;

        public ModelTemplate() {
            status = false;
        }

        /**
         * Success is judged by the code string alone, and status (which starts out false) is not
         * consulted. So a body with status true but a non-success code still counts as a failure.
         */
        public boolean isSuccess() {
            return ResponseCodes.isSuccessCode(code);
        }

        public String toString() {
            return "[status=" + status + ",msg=" + msg + ",data=" + data + ",code=" + code + "]";
        }
    }

    public static class LoginFailedResponse {
        public String error;
        public String errorCode;
        public String error_description;

        public String toString() {
            return "[error=" + error +",errorCode=" + errorCode +",error_dsecription=" + error_description + "]";
        }

        /**
         * This is a plain substring test. Null or empty input gives false, and any text containing
         * errorCode gives true, whether it appears as a key or inside a value.
         */
        public static boolean isJsonMatching(final String json) {
            return (!TextUtils.isEmpty(json)) ? (json.contains("errorCode")) : false;
        }
    }

    public static class GeneralResponse extends ModelTemplate<String> {

    }

    public static class UserMyPhotosData {
        public int currentPage;
        public int totalPage;
        public int totalRecord;
        public int tag;
        public ArrayList<ContestPhotoData> data;
    }
}
