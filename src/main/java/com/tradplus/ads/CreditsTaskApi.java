package com.tradplus.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.caldebex.fotor.aigc.api.ApiManager;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.api.ApiException;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ApiUrls2;
import com.caldebex.fotorsdk.api.ServiceApi;
import com.caldebex.fotorsdk.api.SignTaskCompleteRequestBody;
import com.caldebex.fotorsdk.api.pojo.BaseModel;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The task center's reports as Rx (1) observables of a BaseModel reply: the key a report is
 * encrypted with, a task's completion and the daily sign-in.
 */
public class CreditsTaskApi extends ApiRequests {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    /** The public key of the credits activities (the report's encryption key as data). */
    public static Observable<BaseModel<String>> fetchReportKey() {
        return Observable.unsafeCreate((Subscriber<? super BaseModel<String>> subscriber) ->
                ServiceApi.fetchSimpleResult(context(), new ModelCallback(subscriber)));
    }

    /** Completes a task: its encrypted report is posted as "sign". */
    public static Observable<BaseModel<String>> completeTask(String nonce) {
        return Observable.unsafeCreate((Subscriber<? super BaseModel<String>> subscriber) -> {
            Map<String, String> params = new HashMap<>();
            params.put("sign", nonce);
            postRequest(context(), ApiUrls2.getCreditsActivityCompleteUrl(), null, params,
                    new ModelCallback(subscriber), SimpleModel.class);
        });
    }

    /**
     * Completes today's sign-in through the credits service's sign call, which takes no
     * parameters: the session identifies the user.
     */
    @SuppressWarnings("unchecked")
    public static Observable<BaseModel<Object>> completeSignTask(SignTaskCompleteRequestBody body) {
        return Observable.fromCallable(() -> (BaseModel<Object>) (BaseModel<?>) BuildersKt.runBlocking(
                        EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> ApiManager.getInstance().getCreditsService().finishSignTask(continuation)))
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD);
    }

    private static Context context() {
        return Utils.getApp();
    }

    /** Hands a Volley reply on as a BaseModel, or its error code as an ApiException. */
    private static class ModelCallback implements ResponseCallback<SimpleModel> {
        private final Subscriber<? super BaseModel<String>> subscriber;

        ModelCallback(Subscriber<? super BaseModel<String>> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onSuccessed(SimpleModel response) {
            if (subscriber.isUnsubscribed()) return;
            BaseModel<String> model = new BaseModel<>();
            if (response != null) {
                model.code = response.code;
                model.msg = response.msg;
                model.status = response.status;
                model.data = response.getData();
            }
            subscriber.onNext(model);
            subscriber.onCompleted();
        }

        @Override
        public void onFailure(String code) {
            if (subscriber.isUnsubscribed()) return;
            subscriber.onError(new ApiException(code, null));
        }
    }
}
