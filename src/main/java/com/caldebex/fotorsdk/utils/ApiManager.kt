package com.caldebex.fotorsdk.utils

import android.util.Log
import com.blankj.utilcode.util.d0
import com.caldebex.fotorsdk.IFotorSDKApp
import com.caldebex.fotorsdk.api.ApiCommonParams
import com.caldebex.fotorsdk.api.ApiInterface
import com.caldebex.fotorsdk.api.ServerUrls
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.x.a.a

/**
 * Keeps one Retrofit and one OkHttpClient, each built on first use and then reused for every
 * request.
 */
class ApiManager {
    private var mRetrofit: Retrofit? = null
    private var mOkHttpClient: OkHttpClient? = null
    /**
     * Each call creates a new ApiInterface proxy, but all proxies share the same Retrofit and
     * client.
     */
    fun getApi(): ApiInterface {
        return retrofit.create(ApiInterface::class.java)
    }

    private val retrofit: Retrofit
        private get() {
            if (mRetrofit == null) {
                val builder: Retrofit.Builder = Retrofit.Builder()
                builder.client(okHttpClient)
                // The host is read only when Retrofit is first built, so a later change in
                // ServerUrls.host() does not reach this instance.
                builder.baseUrl("https://" + ServerUrls.host())
                builder.addConverterFactory(a.f())
                mRetrofit = builder.build()
            }
            return mRetrofit!!
        }

    val okHttpClient: OkHttpClient
        get() {
            if (mOkHttpClient == null) {
                mOkHttpClient = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    // 请求头拦截器
                    .addInterceptor(Interceptor { chain: Interceptor.Chain ->
                        val builder: Headers.Builder =
                            chain.request().headers().newBuilder()
                        // Common headers are added on top of the request's own headers, not in
                        // place of them. Names and values are URL-encoded because OkHttp rejects
                        // non-ASCII header text.
                        for ((key, value) in ApiCommonParams.commonHeaders(null, null)) {
                            builder.add(URLEncoder.encode(key), URLEncoder.encode(value))
                        }
                        val request: Request.Builder =
                            chain.request().newBuilder()
                        request.headers(builder.build())
                        val urlBuilder: HttpUrl.Builder = chain.request().url().newBuilder()
                        // The application object provides the SDK-wide query parameters
                        val fotorApp: IFotorSDKApp = d0.a() as IFotorSDKApp
                        for ((key, value) in ApiCommonParams.commonParams(null, fotorApp)) {
                            // addQueryParameter appends, so a key the request already carries is
                            // sent twice.
                            urlBuilder.addQueryParameter(key, value)
                        }
                        request.url(urlBuilder.build())
                        chain.proceed(request.build())
                    })
                    .addNetworkInterceptor(
                        HttpLoggingInterceptor(
                            HttpLoggingInterceptor.Logger { message: String? ->
                                Log.d(
                                        "network", message!!
                                    )
                            })
                            .setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                    .build()
            }
            return mOkHttpClient!!
        }

    companion object {
        @JvmStatic
        val instance: ApiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiManager() }
    }
}
