/*
 * Locale helpers. They map the device language to a supported code, falling back to "en". They
 * decide from the default country or a currency code whether free offers or original prices are
 * shown, with VN and TH switched by a remote config flag. They also resolve string resources under
 * a chosen locale through a configuration context. language and country are mutable, process-wide
 * state read by getEnglish.
 */
package com.caldebex.fotorsdk.utils

import android.content.Context
import android.content.res.Configuration
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.R
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager
import java.util.Locale

object LanguageUtils {
    /**
     * Default pair used by getEnglish; any caller may reassign it.
     */
    var language:String ="en"
    var country:String ="US"
    /**
     * getCacheLanguage returns only codes in this list.
     */
    private val supportLanguage = arrayOf(
        "en",
        "zh",
        "vi",
        "id",
        "tr",
        "th",
        "es",
        "fr",
        "de",
        "ja",
        "pt",
        "it",
        "ru",
        "ko",
    )

    /**
     * 获取语言简写
     */
    @JvmStatic
    fun getCacheLanguage(context: Context?): String {
        var cacheLanguage: String
        // A null context, resources, configuration or locale gives "en", as does an unsupported
        // language: "fr" stays "fr", "pl" becomes "en".
        context?.resources?.configuration?.locale?.language?.let {
            val systemLanguage = it
            LogUtils.d("getCacheLanguage---系统语言" + systemLanguage)
            cacheLanguage = if (!supportLanguage.contains(systemLanguage)) {
                "en"
            } else {
                systemLanguage
            }
        } ?: kotlin.run {
            cacheLanguage = "en"
        }

        return cacheLanguage
    }

    //不展示免费的国家列表
    @JvmStatic
    val isNoFreeCountry: Boolean
        get() {
            // Reads the JVM default locale, not the context configuration.
            val country = Locale.getDefault().country
            val list = mutableListOf(
                "IN","PK","KE","KH","NP","UZ","KG","CM","SN","ZM","UG","TJ", "RW","MM","ML","BJ","TD","YE","NE","CG","SB","GW","BF","ID","VE","IQ","BO","DZ","TN","TM","SR","TO","FM", "VN", "TH"
            )
            // The list is rebuilt on every read, so a remote flag change takes effect on the next
            // access; with the flag on, VN and TH no longer count.
            if (RemoteConfigManager.getInstance().isVnThaiFree()){
                list.remove("VN")
                list.remove("TH")
            }
            return list.contains(country.uppercase())
        }


    //是否不展示免费的货币列表
    @JvmStatic
    fun isNoFreeCurrency(currency:String? = null): Boolean {
        // null or empty currency counts as not restricted.
        if (currency.isNullOrEmpty()) {
            return false
        }
        val list = listOf(
            "INR", "PKR", "KES", "MMK", "IQD", "BOB", "DZD", "IDR"
        )
        // Case-insensitive through uppercase: "inr" gives true.
        return list.contains(currency.uppercase())
    }

    //VN 泰国 的产品价格显示原价
    @JvmStatic
    fun showOriginalProduct(): Boolean {
        val country = Locale.getDefault().country
        // Mirrors the flag in isNoFreeCountry: with the flag off, a VN or TH device is both a
        // no-free country and shown original prices.
        return ("VN".equals(country,ignoreCase = true) || "TH".equals(country,ignoreCase = true)) && !RemoteConfigManager.getInstance().isVnThaiFree()
    }


    /**
     * 根据语言地区获取英文资源
     */
    fun getEnglish(context: Context, resourcesId: Int):String{
        // Uses the shared language and country, not the context's locale. The configuration is
        // copied, so the passed context keeps its own locale.
        val config = Locale(language, country)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(config)
        val supportContext = context.createConfigurationContext(configuration)
        return supportContext.resources.getString(resourcesId)
    }

    /**
     * The parameters shadow the object's fields, which stay unchanged; this always resolves
     * R.string.app_name.
     */
    fun getLanguage(context: Context, language: String, country: String):String{
        val config = Locale(language, country)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(config)
        val supportContext = context.createConfigurationContext(configuration)
        return supportContext.resources.getString(R.string.app_name)
    }

    //系统地区是否为印度、印尼或俄罗斯
    val isIndiaOrRussia: Boolean
        get() {
            // Unlike isNoFreeCountry, the country is compared without uppercasing.
            val country = Locale.getDefault().country
            LogUtils.d("isIndiaOrRussia---系统语言" + country)
            val list = listOf(
                "IN", "ID","RU"
            )
            return list.contains(country)
        }

}
