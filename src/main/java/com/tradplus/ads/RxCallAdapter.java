/*
 * Turns a Call into the reactive type that a set of flags selects. The call runs through an async
 * or sync observable. Its responses can be wrapped as Result values or as bodies, can be
 * subscribed on an optional scheduler, and are finally converted to Flowable, Single, Maybe or
 * Completable, or else returned as a plain Observable through the assembly hook.
 */
package com.tradplus.ads;

import io.reactivex.BackpressureStrategy;

import java.lang.reflect.Type;

final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    private final boolean isAsync;
    private final boolean isBody;
    private final boolean isCompletable;
    private final boolean isFlowable;
    private final boolean isMaybe;
    private final boolean isResult;
    private final boolean isSingle;
    private final Type responseType;
    private final Scheduler scheduler;

    RxCallAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean isResult, boolean isBody, boolean isFlowable, boolean isSingle, boolean isMaybe, boolean isCompletable) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.isResult = isResult;
        this.isBody = isBody;
        this.isFlowable = isFlowable;
        this.isSingle = isSingle;
        this.isMaybe = isMaybe;
        this.isCompletable = isCompletable;
    }

    @Override
    public Type getResponseType() {
        return this.responseType;
    }

    @Override
    public Object adapt(Call<R> call) {
        // isAsync selects the asynchronous observable; otherwise the call runs synchronously when
        // subscribed.
        Observable<Response<R>> responseObservable = this.isAsync ? new AsyncCallObservable<>(call) : new SyncCallObservable<>(call);
        Observable<?> observable;
        // isResult wins over isBody; when neither is set, raw Response objects are emitted.
        if (this.isResult) {
            observable = new ResultObservable<>(responseObservable);
        } else if (this.isBody) {
            observable = new BodyObservable<>(responseObservable);
        } else {
            observable = responseObservable;
        }
        Scheduler scheduler = this.scheduler;
        // With a null scheduler, no subscribeOn is applied and the work runs on the subscribing
        // thread.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }
        // The first true flag, in the order Flowable, Single, Maybe, Completable, decides the
        // type; if both isSingle and isMaybe are set, a Single is returned.
        if (this.isFlowable) {
            // LATEST keeps only the newest pending item when the consumer lags.
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (this.isSingle) {
            return observable.toSingle();
        }
        if (this.isMaybe) {
            return observable.toMaybe();
        }
        if (this.isCompletable) {
            return observable.toCompletable();
        }
        return RxJavaPlugins.onAssembly(observable);
    }
}
