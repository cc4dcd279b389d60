/*
 * Carries the fields of a key lookup result: identify, token and key strings, an integer flag and
 * an mdPwd string. Only private_key and mdPwd are mutable, and pkFlag and mdPwd default to 0 and
 * an empty string when omitted.
 */
package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class GetPrivateKeyEntity(
    val blockchain_identify:String?,
    val fotorToken:String?,
    var private_key:String?,
    val public_key:String?,
    val pkFlag:Int = 0,
    var mdPwd:String = ""
):INonProguard{



    /**
     * Compares all six fields; hashCode below uses the same fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPrivateKeyEntity) return false

        if (blockchain_identify != other.blockchain_identify) return false
        if (fotorToken != other.fotorToken) return false
        if (private_key != other.private_key) return false
        if (public_key != other.public_key) return false
        if (pkFlag != other.pkFlag) return false
        if (mdPwd != other.mdPwd) return false

        return true
    }

    /**
     * Folds each field with a multiplier of 31 and counts null strings as 0; mdPwd is non-null, so
     * it hashes directly.
     */
    override fun hashCode(): Int {
        var result = blockchain_identify?.hashCode() ?: 0
        result = 31 * result + (fotorToken?.hashCode() ?: 0)
        result = 31 * result + (private_key?.hashCode() ?: 0)
        result = 31 * result + (public_key?.hashCode() ?: 0)
        result = 31 * result + pkFlag.hashCode()
        result = 31 * result + mdPwd.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetPrivateKeyEntity(blockchain_identify=$blockchain_identify, fotorToken=$fotorToken, private_key=$private_key, public_key=$public_key, pkFlag=$pkFlag, mdPwd=$mdPwd)"
    }


}
