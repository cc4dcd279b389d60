/*
 * Loads pages of AI creation items over the network, running the request on the IO scheduler and
 * delivering results on the Android main thread. The service comes lazily from the ApiManager
 * singleton on first use.
 */
package com.caldebex.goart.aigenerator.model

import com.caldebex.fotorsdk.api.pojo.PageWrapper
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.goart.aigenerator.model.pojo.AiCreativeItem
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.tradplus.ads.BaseModelUnwrapper
import com.tradplus.ads.AiGeneratorService

/**
 * 关于AI生图部分的数据仓库
 * 与AI生图相关的网络请求放在这里
 */
class AiGeneratorRepository {

    val aiGeneratorService: AiGeneratorService by lazy {
        ApiManager.getInstance().aiGeneratorService
    }

    /**
     * 分页获取AI创作列表数据
     * @param page 被请求分页的index
     * @param pageSize 每页多少条
     */
    fun loadCreativeItemPage(page: Int, pageSize: Int): Observable<PageWrapper<AiCreativeItem>> {
        // subscribeOn puts the request on IO wherever it sits; observeOn puts later steps,
        // including the BaseModelUnwrapper, on the main thread.
        return aiGeneratorService.getCreations(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BaseModelUnwrapper())
    }
}
