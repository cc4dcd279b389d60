package com.caldebex.fotor.aigc.api

import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.BaseModel
import rx.Subscriber

/**
 * RxJava 1 subscriber of a server reply in the BaseModel envelope: a success code hands the
 * reply's data to [onSuccess]; any other code, or a failed request, goes to [onFailure] with the
 * code and message (the ApiException's own, else the throwable's message).
 */
open class ModelSubscriberV1<T> : Subscriber<BaseModel<T>>() {

    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
        if (e is ApiException) {
            onFailure(e.code, e.detailMessage)
        } else {
            onFailure(null, e.message)
        }
    }

    override fun onNext(model: BaseModel<T>?) {
        if (model != null && model.isSuccess) {
            onSuccess(model.data)
        } else {
            onFailure(model?.code, model?.msg)
        }
    }

    open fun onSuccess(data: T?) {
    }

    open fun onFailure(code: String?, message: String?) {
    }
}
