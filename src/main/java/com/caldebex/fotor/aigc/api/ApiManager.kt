package com.caldebex.fotor.aigc.api

import com.caldebex.fotorsdk.api.WebUrls
import com.caldebex.fotorsdk.api.convert.GsonConverterFactory
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.tradplus.ads.yh
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Services of the AI tools (credits, NFT and text-to-image, AI generator tasks), built on first
 * use over the www host and the SDK's shared OkHttpClient (auth headers and common parameters).
 */
class ApiManager private constructor() {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(FotorApiManager.getInstance().okHttpClient)
            .baseUrl(EnvironmentSwitch.getApiBaseUrl(WebUrls.getWwwHttpsUrl() + "/"))
            .addConverterFactory(GsonConverterFactory.createDefault())
            .build()
    }

    val creditsService: CreditsApi by lazy { retrofit.create(CreditsApi::class.java) }

    val nftApi: NftApi by lazy { retrofit.create(NftApi::class.java) }

    val aiGeneratorService: yh by lazy { retrofit.create(yh::class.java) }

    /** Uploads of large files to signed URLs: no auth headers, longer timeouts. */
    val uploadHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    companion object {
        @JvmField
        val instance: ApiManager = ApiManager()

        @JvmStatic
        fun getInstance(): ApiManager = instance
    }
}
