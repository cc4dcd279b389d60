/*
 * Starts downloading the order's image_url through TransferClient, with a WorkDownloadCallback for
 * the same item and utils receiving the result; a null URL becomes an empty string.
 */
package com.caldebex.fotor.main.discover.utils

import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.CreateFcOrderResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.oktransfer.TransferClient
import okhttp3.Call

internal suspend fun createDownloadCall(activity: FragmentActivity, createFcOrder: BaseModel<CreateFcOrderResp>, item: WorksItem, utils: WorkViewBindingUtils): Call =
    TransferClient.download(activity, createFcOrder.data.image_url ?: "", WorkDownloadCallback(item, utils))
