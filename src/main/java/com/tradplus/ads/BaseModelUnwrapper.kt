package com.tradplus.ads

import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.BaseModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Unwraps the server's BaseModel envelope of an Rx call: a successful response hands on its data,
 * any other (or one without data) ends the stream with an ApiException carrying the code and message.
 */
class BaseModelUnwrapper<T : Any> : ObservableTransformer<BaseModel<T>, T> {
    override fun apply(upstream: Observable<BaseModel<T>>): ObservableSource<T> =
        upstream.flatMap { model ->
            val data = model.data
            if (model.isSuccess && data != null) Observable.just(data)
            else Observable.error(ApiException(model.code, model.msg))
        }
}
