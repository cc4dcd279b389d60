/*
 * Filters avatar styles and style types by a gender string and loads the full style list for the
 * screen. The three companion functions share one matching rule: "male", "female" and "kids" must
 * equal a style's gender, while "other" selects styles marked "person". loadAvatarStyleList
 * fetches types off the main thread and flattens their styles. It posts the result to
 * aiAvatarStyleListLiveData, and it always hides the loading dialog afterwards.
 */
package com.caldebex.fotor.tools.avator.viewmode

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.api.pojo.AiAvatarsTypeResp
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.utils.FotorApiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectStyleModel(application: Application) : BaseViewModel(application) {

    companion object {
        /**
         * Keeps source order. Any gender outside the four cases, a null response or null styles
         * all give an empty list, so for "other" a style marked "male" is dropped and one marked
         * "person" is kept.
         */
        fun getStylesByGender(resp: AiAvatarsTypeResp?, gender: String): List<AiAvatarStyle> {
            val styles = ArrayList<AiAvatarStyle>()
            resp?.styles?.forEach {
                when (gender) {
                    "male", "female", "kids" -> {
                        if (it.gender == gender) {
                            styles.add(it)
                        }
                    }

                    // "other" selects the gender-neutral styles
                    "other" -> {
                        if (it.gender == "person") {
                            styles.add(it)
                        }
                    }
                }
            }
            return styles
        }

        fun getTypesByGender(list: List<AiAvatarsTypeResp>?, gender: String): List<AiAvatarsTypeResp> {
            val types = ArrayList<AiAvatarsTypeResp>()
            list?.forEach {
                // a type is added once, on its first matching style
                run styles@{
                    it.styles?.forEach { style ->
                        when (gender) {
                            "male", "female", "kids" -> {
                                if (style.gender == gender) {
                                    types.add(it)
                                    // This leaves the labelled run block, so the type's remaining
                                    // styles are skipped and the type cannot be added twice; a
                                    // type with two "male" styles appears once for "male".
                                    return@styles
                                }
                            }

                            "other" -> {
                                if (style.gender == "person") {
                                    types.add(it)
                                    return@styles
                                }
                            }
                        }
                    }
                }
            }
            return types
        }

        /**
         * This uses the same matching as the single-response overload, but flattens matching
         * styles from every type, keeping list order.
         */
        fun getStylesByGender(list: List<AiAvatarsTypeResp>?, gender: String): List<AiAvatarStyle> {
            val styles = ArrayList<AiAvatarStyle>()
            list?.forEach { resp ->
                resp.styles?.forEach {
                    when (gender) {
                        "male", "female", "kids" -> {
                            if (it.gender == gender) {
                                styles.add(it)
                            }
                        }

                        "other" -> {
                            if (it.gender == "person") {
                                styles.add(it)
                            }
                        }
                    }
                }
            }
            return styles
        }
    }

    /**
     * Holds the flattened result of loadAvatarStyleList; an empty list is also what observers
     * receive on any failure.
     */
    val aiAvatarStyleListLiveData = MutableLiveData<List<AiAvatarStyle>>()

    fun loadAvatarStyleList(gender: String) {
        viewModelScope.launch {
            try {
                // The request runs on the IO dispatcher, and the flattening loop below resumes on
                // the viewModelScope dispatcher.
                val respBean = withContext(Dispatchers.IO) {
                    FotorApiManager.getInstance().api.getAiAvatarsType(gender, true)
                }
                val list = ArrayList<AiAvatarStyle>()
                if (respBean.isSuccess) {
                    for (avatarResp in respBean.data!!) {
                        avatarResp.styles?.let { styleList ->
                            for (style in styleList) {
                                // Each style is stamped with its parent type's id, so the flat
                                // list still records which type it came from.
                                style.typeId = avatarResp.id
                                list.add(style)
                            }
                        }
                    }
                } else {
                    // This is thrown into the catch below, so a response with an error code ends
                    // the same way as a failed request.
                    throw ApiException(respBean.code, respBean.msg)
                }
                _showLoadingDialog.postValue(false)
                aiAvatarStyleListLiveData.postValue(list)
            } catch (e: Throwable) {
                _showLoadingDialog.postValue(false)
                aiAvatarStyleListLiveData.postValue(ArrayList())
            }
        }
    }
}
