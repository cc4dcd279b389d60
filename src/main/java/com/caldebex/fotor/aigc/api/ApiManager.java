/*
 * Keeps one process-wide ApiManager whose Retrofit and service proxies are created lazily and then
 * reused. Each getter is synchronized on the same instance, and getRetrofit is re-entered from
 * inside them. Because of that, concurrent first calls still build a single Retrofit and a single
 * proxy per service. The upload client stands apart from that Retrofit and its shared
 * OkHttpClient.
 */
package com.caldebex.fotor.aigc.api;

import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.api.convert.GsonConverterFactory;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotorsdk.utils.FotorApiManager;
import com.tradplus.ads.AiGeneratorService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Services of the AI tools (credits, NFT and text-to-image, AI generator tasks), each built on
 * first use over the www host and the SDK's shared OkHttpClient (auth headers and common
 * parameters).
 */
public final class ApiManager {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final ApiManager INSTANCE = new ApiManager();

    private Retrofit retrofit;
    private CreditsApi creditsService;
    private NftApi nftApi;
    private AiGeneratorService aiGeneratorService;
    private OkHttpClient uploadHttpClient;

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Built once, so the base URL is fixed at first use, and a later EnvironmentSwitch
            // change does not reach any service. The trailing slash is required because Retrofit
            // rejects a base URL whose path does not end in one.
            retrofit = new Retrofit.Builder()
                    .client(FotorApiManager.getInstance().getOkHttpClient())
                    .baseUrl(EnvironmentSwitch.getApiBaseUrl(WebUrls.getWwwHttpsUrl() + "/"))
                    .addConverterFactory(GsonConverterFactory.createDefault())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public synchronized CreditsApi getCreditsService() {
        if (creditsService == null) {
            creditsService = getRetrofit().create(CreditsApi.class);
        }
        return creditsService;
    }

    public synchronized NftApi getNftApi() {
        if (nftApi == null) {
            nftApi = getRetrofit().create(NftApi.class);
        }
        return nftApi;
    }

    public synchronized AiGeneratorService getAiGeneratorService() {
        if (aiGeneratorService == null) {
            aiGeneratorService = getRetrofit().create(AiGeneratorService.class);
        }
        return aiGeneratorService;
    }

    /** Uploads of large files to signed URLs: no auth headers, longer timeouts. */
    public synchronized OkHttpClient getUploadHttpClient() {
        if (uploadHttpClient == null) {
            // A fresh builder, not derived from the shared client, so none of the shared client's
            // interceptors apply. Connecting may take 30 s, writes up to 120 s and reads 60 s.
            uploadHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return uploadHttpClient;
    }
}
