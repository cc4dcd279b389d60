/*
 * Pairs a generator style with its author's account and parcels both. It also picks a display
 * name: the style's own name normally, or a placeholder built from the author's nickname and user
 * number when the style is hidden or deleted.
 */
package com.caldebex.fotorsdk.api.pojo

import android.os.Parcel
import android.os.Parcelable
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.getCommunityNickName

data class CustomerStyleInfo(
    var style_info: GeneratorCustomType?,//生成样式信息
    var account_info: WorksItem.AccountInfo?//作者信息
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerStyleInfo> =
            object : Parcelable.Creator<CustomerStyleInfo> {
                override fun createFromParcel(parcel: Parcel): CustomerStyleInfo {
                    val style_info = parcel.readParcelable<GeneratorCustomType>(
                        CustomerStyleInfo::class.java.classLoader
                    )
                    // A leading int flag tells whether account info follows, because it is written
                    // inline through its CREATOR rather than as a nullable parcelable; 0 means
                    // null.
                    val hasAccountInfo = parcel.readInt() != 0
                    val account_info =
                        if (hasAccountInfo) WorksItem.AccountInfo.CREATOR.createFromParcel(parcel) else null
                    return CustomerStyleInfo(
                        style_info,
                        account_info,
                    )
                }

                override fun newArray(size: Int): Array<CustomerStyleInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(style_info, flags)
        // Must mirror the read side: the flag comes first, then the account fields only when
        // present.
        if (account_info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            account_info?.writeToParcel(out, flags)

        }
    }

    /**
     * 获取自定义样式的字符串表示形式
     */
    fun genCustomStyleStr(): String? {
        var displayName: String? = null
        // Hidden or deleted styles never show their own name; the author label is built from
        // getCommunityNickName, whose arguments are both null when account_info is missing.
        if (isCustomeStyleHide() || isCustomStyleDelete()) {
            val accountName = this.account_info?.nickname
            val accountId = this.account_info?.user_num
            displayName = ToastUtils2.context
                .getString(R.string.custom_user_placeholder, getCommunityNickName(accountName, accountId))
        } else {
            // Yields null when style_info is null.
            displayName = this.style_info?.name
        }
        return displayName;
    }

    /**
     * 获取自定义样式的ID
     */
    fun getCustomId(): String? {
        return style_info?.id
    }

    /**
     * 自定义样式是否被删除
     */
    fun isCustomStyleDelete(): Boolean = style_info?.deleted == true

    /**
     * 自定义样式是否被隐藏
     */
    fun isCustomeStyleHide(): Boolean = style_info?.hide == true

}
