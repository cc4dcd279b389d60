/*
 * Wraps an observable of Response values so that subscribers receive Result values instead. Each
 * response becomes Result.success, and an upstream error becomes a Result.error item followed by
 * completion. An error therefore reaches downstream as data rather than through onError, unless
 * delivering that item itself throws.
 */
package com.tradplus.ads;

import io.reactivex.exceptions.CompositeException;

final class ResultObservable<T> extends Observable<Result<T>> {
    private final Observable<Response<T>> upstream;

    ResultObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super Result<T>> observer) {
        this.upstream.subscribe(new ResultObserver<>(observer));
    }

    private static class ResultObserver<R> implements Subscriber2<Response<R>> {
        private final Subscriber2<? super Result<R>> downstream;

        ResultObserver(Subscriber2<? super Result<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(Response<R> response) {
            this.downstream.onNext(Result.success(response));
        }

        /**
         * If downstream onNext throws, that throwable goes to onError and onComplete is skipped.
         * If onError also throws, the inner error goes to RxPlugins, and both are reported
         * together as a CompositeException to RxJavaPlugins.
         */
        @Override
        public void onError(Throwable throwable) {
            try {
                this.downstream.onNext(Result.error(throwable));
            } catch (Throwable t) {
                try {
                    this.downstream.onError(t);
                } catch (Throwable inner) {
                    RxPlugins.onError(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
                return;
            }
            this.downstream.onComplete();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }
    }
}
