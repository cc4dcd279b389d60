package com.caldebex.fotor.aigc.api

import android.content.Context
import com.caldebex.fotorsdk.api.ResponseCodes

/** Reply codes of the AI tools' services, read as the SDK's ResponseCodes reads them. */
object ResponseCode {

    /** The login session is no longer valid. */
    @JvmStatic
    fun isInvalidToken(code: String?): Boolean = ResponseCodes.isLoginExpired(code)

    /** "1000" is what a transport failure reports. */
    @JvmStatic
    fun isNetWorkError(code: String?): Boolean = ResponseCodes.isCode1000(code)

    @JvmStatic
    fun getHintTextIdByCode(context: Context?, code: String?): Int =
        ResponseCodes.getErrorStringId(context, code)
}
