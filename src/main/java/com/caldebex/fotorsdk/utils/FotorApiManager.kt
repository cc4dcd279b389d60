package com.caldebex.fotorsdk.utils

import android.util.Log
import com.blankj.utilcode.util.Utils
import com.caldebex.fotorsdk.FotorSdkHost
import com.caldebex.fotorsdk.api.FotorApiService
import com.caldebex.fotorsdk.api.RequestParams
import com.caldebex.fotorsdk.api.WebUrls
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import com.caldebex.fotorsdk.api.convert.GsonConverterFactory

/**
 * Keeps one Retrofit per host and one OkHttpClient, each built on first use and then reused for
 * every request. api talks to the www host, storeApi to the store host; EnvironmentSwitch can
 * point both at another server.
 */
class FotorApiManager private constructor() {
    private var mRetrofit: Retrofit? = null
    private var mStoreRetrofit: Retrofit? = null
    private var mOkHttpClient: OkHttpClient? = null

    val api: FotorApiService by lazy { retrofit.create(FotorApiService::class.java) }

    val storeApi: FotorApiService by lazy { storeRetrofit.create(FotorApiService::class.java) }

    private val retrofit: Retrofit
        @Synchronized get() {
            if (mRetrofit == null) {
                // The host is read only when Retrofit is first built, so a later environment
                // change does not reach this instance.
                mRetrofit = buildRetrofit(WebUrls.getWwwHttpsUrl() + "/")
            }
            return mRetrofit!!
        }

    private val storeRetrofit: Retrofit
        @Synchronized get() {
            if (mStoreRetrofit == null) {
                mStoreRetrofit = buildRetrofit("https://" + WebUrls.getStoreUrl())
            }
            return mStoreRetrofit!!
        }

    private fun buildRetrofit(defaultBaseUrl: String): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(EnvironmentSwitch.getApiBaseUrl(defaultBaseUrl))
            .addConverterFactory(GsonConverterFactory.createDefault())
            .build()
    }

    val okHttpClient: OkHttpClient
        @Synchronized get() {
            if (mOkHttpClient == null) {
                mOkHttpClient = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    // 请求头拦截器
                    .addInterceptor(Interceptor { chain: Interceptor.Chain ->
                        val builder: Headers.Builder =
                            chain.request().headers.newBuilder()
                        val host = Utils.getApp() as? FotorSdkHost
                        // Common headers are added on top of the request's own headers, not in
                        // place of them. Names and values are URL-encoded because OkHttp rejects
                        // non-ASCII header text.
                        for ((key, value) in RequestParams.addAuthHeaders(null, host)) {
                            builder.add(URLEncoder.encode(key), URLEncoder.encode(value))
                        }
                        val request: Request.Builder =
                            chain.request().newBuilder()
                        request.headers(builder.build())
                        val urlBuilder: HttpUrl.Builder = chain.request().url.newBuilder()
                        // The application object provides the SDK-wide query parameters
                        if (host != null) {
                            for ((key, value) in RequestParams.addCommonParams(null, host)) {
                                // addQueryParameter appends, so a key the request already carries
                                // is sent twice.
                                urlBuilder.addQueryParameter(key, value)
                            }
                        }
                        request.url(urlBuilder.build())
                        chain.proceed(request.build())
                    })
                    // Reads the x-user-level header that AigcLimitedAssistant uses.
                    .addInterceptor(UserLevelInterceptor())
                    .addNetworkInterceptor(
                        HttpLoggingInterceptor(
                            HttpLoggingInterceptor.Logger { message: String? ->
                                Log.d(
                                        "network", message!!
                                    )
                            })
                            .setLevel(if (EnvironmentSwitch.isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
                    )
                    .build()
            }
            return mOkHttpClient!!
        }

    /**
     * Each call creates a new FotorApiService proxy, but all proxies share the same Retrofit and
     * client.
     */
    @JvmName("newApi")
    fun getApi(): FotorApiService {
        return retrofit.create(FotorApiService::class.java)
    }

    companion object {
        @JvmField
        val instance: FotorApiManager = FotorApiManager()

        @JvmStatic
        fun getInstance(): FotorApiManager = instance
    }
}
