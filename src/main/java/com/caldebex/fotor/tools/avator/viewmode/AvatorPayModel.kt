/*
 * Drives the AI avatar purchase and submit screen and reports every outcome through LiveData.
 * Products are loaded from the credits service, reduced to one per avatar quantity, given a
 * default selection and posted at once. Store prices are then queried, and the price listener
 * posts the list a second time with price strings filled in. Submitting resolves a task id, which
 * is passed in, polled from the server, or created by a subscription gift. It then uploads the
 * face image to a server-issued URL and submits the task, posting null to uploadFileNetLiveData on
 * any failure. startPay stores the productId that verifyPurchase later sends, so it must run
 * first.
 */
package com.caldebex.fotor.tools.avator.viewmode

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.caldebex.fotor.App
import com.caldebex.fotor.aigc.api.ApiManager
import com.caldebex.fotor.aigc.api.NftApi
import com.caldebex.fotor.aigc.api.pojo.NullableResponse
import com.caldebex.fotor.aigc.api.pojo.CreditsProductResp
import com.caldebex.fotor.aigc.api.upload.OkHttpUploadHelper
import com.caldebex.fotor.aigc.pay.manger.CoinPurchaseManager
import com.caldebex.fotor.db.room_db.RoomDBManager
import com.caldebex.fotor.utils.SplashLoader
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.FotorApiService
import com.caldebex.fotorsdk.api.pojo.AIAvatarTaskLastInfo
import com.caldebex.fotorsdk.api.pojo.AIAvatarUploadFinish
import com.caldebex.fotorsdk.api.pojo.AiAvatarStyle
import com.caldebex.fotorsdk.api.pojo.AiAvatarSubmit
import com.caldebex.fotorsdk.api.pojo.AvatarSubscribePlanGivePackBody
import com.caldebex.fotorsdk.api.pojo.Store2Product
import com.caldebex.fotorsdk.basemvvm.BaseViewModel
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotorsdk.paid.PaidClient
import com.caldebex.fotorsdk.paid.PaymentResult
import com.caldebex.fotorsdk.paid.PurchaseRecord
import com.caldebex.fotorsdk.paid.ProductInfo
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager
import com.caldebex.fotorsdk.utils.FotorApiManager
import com.caldebex.fotorsdk.utils.PackageManagerUtils
import com.caldebex.goart.aigenerator.model.pojo.UploadPathResp
import com.google.mlkit.vision.face.YmA.jOwM
import com.tradplus.ads.rb2
import com.tradplus.ads.AnalyticsHub
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Callback-based OkHttp and upload helpers are wrapped with suspendCancellableCoroutine, so the
 * coroutines launched here can await them in sequence.
 */
class AvatorPayModel(application: Application) : BaseViewModel(application) {
    private val TAG: String = AvatorPayModel::class.java.canonicalName
    /**
     * Survives product reloads: getAvatarProductList re-matches it by planId against the new list
     * and points it at the new object.
     */
    var curSelectItem: CreditsProductResp? = null
    val productsLiveData = MutableLiveData<List<CreditsProductResp>?>()
    val uploadFileNetLiveData = MutableLiveData<AIAvatarUploadFinish?>()
    val uploadAvatarTaskSuccess = MutableLiveData<Boolean>()

    /**
     * Holds the deduplicated product list. getAvatarProductList replaces its contents under its
     * own lock, and mQueryPricesLister copies it under the same lock from the store callback
     * thread.
     */
    private val mResultProductData: MutableList<CreditsProductResp> = ArrayList()
    /**
     * Posted true when the gift request succeeds but returns a task whose status is not 0, instead
     * of starting an upload.
     */
    val sameSubscribeLiveData = MutableLiveData<Boolean>()

    /**
     * Sends a HEAD request, so only headers are fetched. It resumes with true only on HTTP 200;
     * any other code or a network error resumes with an exception, so callers get true or a throw.
     */
    private suspend fun checkUploadUrl(url: String): Boolean {
        LogUtils.d(TAG, "checkUploadUrl() called with: url = $url")
        return suspendCancellableCoroutine { continuation ->
            LogUtils.d(TAG, "检查zip包是否存在：" + url)
            val request = Request.Builder()
                .url(url)
                .head()
                .build()

            // 创建一个新的 OkHttpClient 实例
            val client = OkHttpClient()

            // enqueue runs the request on OkHttp's own threads, and the continuation is resumed
            // from there.
            client.newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    if (response.code == 200) {
                        continuation.resume(true)
                    } else {
                        continuation.resumeWithException(Exception("file checkUploadUrl failed"))
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(Exception("file checkUploadUrl failed"))
                }
            })
        }
    }

    /**
     * Runs the full submit sequence: validate, record in the database, send analytics, get the
     * upload path, upload the face image, then submit the task. Each early exit posts null to
     * uploadFileNetLiveData. On success it posts the server response, stores the task id, clears
     * the picture selection and posts isNotifyResult.
     */
    private suspend fun commitUploadFileByTaskId2(
        taskId: String, gender: String, faceImagePath: String, styles: List<AiAvatarStyle>,
        isNotifyResult: Boolean = true
    ) {
        // Empty strings reach here from retryGiveTaskUpload, which replaces null arguments with ""
        // or an empty list, so those calls end in a null post.
        if (taskId.isEmpty() || gender.isEmpty() || faceImagePath.isEmpty() || styles.isEmpty()) {
            uploadFileNetLiveData.postValue(null)
            return
        }

        val dbManager = RoomDBManager.getInstance()
        // The database update and analytics run before the network check, so they happen even when
        // the device is offline.
        dbManager.updateUploadAiAvatar(taskId, gender)
        analytics(styles)

        if (!NetworkUtils.isAvailable()) {
            uploadFileNetLiveData.postValue(null)
            return
        }

        if (styles == null || styles.isEmpty()) {
            uploadFileNetLiveData.postValue(null)
            return
        }

        val nftApi: NftApi = ApiManager.getInstance().nftApi
        //获取下载和上传地址
        val uploadResp = nftApi.getUploadPath("jpg")

        // A successful response with no upload URL is treated as a failure.
        if (!uploadResp.isSuccess || (uploadResp.data as UploadPathResp).uploadUrl.isNullOrEmpty()) {
            uploadFileNetLiveData.postValue(null)
            return
        }
        val uploadUrl = (uploadResp.data as UploadPathResp).uploadUrl!!

        val faceImgFile = File(faceImagePath)
        // startUploadImage resumes with true or throws. A thrown upload error leaves this method,
        // and the caller's catch block posts null.
        val uploadFaceImgRes = startUploadImage(uploadUrl, faceImgFile)
        if (!uploadFaceImgRes) {
            uploadFileNetLiveData.postValue(null)
            return
        }

        // A missing key is sent as an empty string rather than stopping the submit.
        val faceKey = (uploadResp.data as UploadPathResp).key ?: ""
        //上传图片成功 告诉服务器执行任务
        val api: FotorApiService = FotorApiManager.getInstance().api

        val submitBody: AiAvatarSubmit = AiAvatarSubmit(taskId, gender, faceKey, styles)
        val commitRes = api.submitAvatarRequest(submitBody)
        if (!commitRes.isSuccess) {
            uploadFileNetLiveData.postValue(null)
            return
        } else {
            // Observers see the submit result before the task id is saved and the picture
            // selection is cleared.
            uploadFileNetLiveData.postValue(commitRes.data)
        }

        //成功回调
        val roomDBManager = RoomDBManager.getInstance()
        roomDBManager.saveTaskId(taskId)
        PictureSelection.getInstance().clearAll()

        // Both callers use the default, so a completed submit posts true.
        uploadAvatarTaskSuccess.postValue(isNotifyResult)
    }

    /**
     * Polls for the latest avatar task. There are ten attempts (i = 0..9), each followed by a 3000
     * ms delay, so about 30 s plus request time pass before null is returned. It returns the first
     * info whose id is non-empty; an unsuccessful response also just waits for the next attempt.
     */
    private suspend fun startLoopLastTaskId(): AIAvatarTaskLastInfo? {
        for (i in 0..9) {//最多检测30s
            val LIMITS: Long = 1000 * 3
            try {
                LogUtils.d(TAG, "上传zip：startLoopResult() called 开始轮询结果图$i")

                val api: FotorApiService = FotorApiManager.getInstance().api
                val resp = api.getAvatarLastInfo()
                LogUtils.d(TAG, "上传zip：startLoopResult() called resp=" + resp.data)

                if (resp.isSuccess) {
                    val data = resp.data
                    val taskId = data?.id
                    if (!taskId.isNullOrEmpty()) {
                        LogUtils.d(TAG, "上传zip：startLoopResult() called 开始轮询结果图->$i 拿到结果。")
                        return data
                    } else {
                        LogUtils.d(TAG, "上传zip：startLoopResult() called 开始轮询结果图->$i 继续等待")
                    }
                }
                // An exception before this point waits in the catch block before the next attempt.
                delay(LIMITS)
            } catch (e: Exception) {
                // Rethrowing cancellation lets the loop stop when the coroutine is cancelled,
                // instead of being treated as one failed attempt and polling on.
                if (e is CancellationException) throw e
                LogUtils.d(e)
                delay(LIMITS)
            }
        }

        return null
    }

    /**
     * Progress reports are ignored. Success resumes only while the continuation is still active,
     * and failure always resumes with a generic exception that carries no cause.
     */
    private suspend fun startUploadImage(url: String, file: File): Boolean {
        return suspendCancellableCoroutine { continuation ->
            OkHttpUploadHelper.upload(url, file, object : ProgressListener {
                override fun onProgress(progressValue: Long, total: Long) {
                }

                override fun onSucceed() {
                    LogUtils.d("upload ", "onSucceed")
                    if (!continuation.isCancelled) {
                        continuation.resume(true)
                    }
                }

                override fun onFailure(failed: Exception) {
                    failed.printStackTrace()
                    LogUtils.d("upload", "upload failed", failed.localizedMessage)
                    continuation.resumeWithException(Exception("file upload failed"))
                }
            })
        }
    }

    /**
     * Behaves the same way as startUploadImage, differing only in the tag of the success log.
     */
    private suspend fun startUploadZip(url: String, file: File): Boolean {
        return suspendCancellableCoroutine { continuation ->
            OkHttpUploadHelper.upload(url, file, object : ProgressListener {
                override fun onProgress(progressValue: Long, total: Long) {
                }

                override fun onSucceed() {
                    LogUtils.d(jOwM.aqHyNhSPZwOW, "onSucceed")
                    if (!continuation.isCancelled) {
                        continuation.resume(true)
                    }
                }

                override fun onFailure(failed: Exception) {
                    failed.printStackTrace()
                    LogUtils.d("upload", "upload failed", failed.localizedMessage)
                    continuation.resumeWithException(Exception("file upload failed"))
                }
            })
        }
    }

    /**
     * Checks each argument in turn and posts null at the first missing one, then resolves the task
     * id and submits. Exceptions from polling, uploading or submitting land in the catch block,
     * which posts null and forwards the error to _throwableLiveData.
     */
    fun submitAvatarTask(
        gender: String?, faceImagePath: String?, styles: List<AiAvatarStyle>?,
        taskId: String? = null
    ) {
        netWorkScope.launch {
            try {
                if (gender.isNullOrEmpty()) {
                    uploadFileNetLiveData.postValue(null)
                    return@launch
                }

                if (faceImagePath.isNullOrEmpty()) {
                    uploadFileNetLiveData.postValue(null)
                    return@launch
                }

                if (styles.isNullOrEmpty()) {
                    uploadFileNetLiveData.postValue(null)
                    return@launch
                }
                val finalTaskId: String
                // With a taskId such as "abc" it is used directly. With null or "" the server is
                // polled for up to about 30 s, and an empty result ends with a null post.
                if (!taskId.isNullOrEmpty()) {
                    finalTaskId = taskId
                } else {
                    val res = startLoopLastTaskId()
                    if (res == null || res.id.isEmpty()) {
                        uploadFileNetLiveData.postValue(null)
                        return@launch
                    }
                    finalTaskId = res.id
                }
                // This path reports is_vip_resource as true, while giveSubscribePackage sends
                // false for the same event.
                AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Avatars_project",
                    mapOf("is_vip_resource" to true)
                )
                commitUploadFileByTaskId2(finalTaskId, gender, faceImagePath, styles)
            } catch (e: Exception) {
                LogUtils.d(e)
                uploadFileNetLiveData.postValue(null)
                _throwableLiveData.postValue(e)
            }
        }
    }

    /**
     * Collects the non-null style ids and type ids into two lists. With null styles the event is
     * still sent, with both lists empty.
     */
    fun analytics(styles: List<AiAvatarStyle>?) {
        val styleIds = mutableListOf<String>()
        val typeIds = mutableListOf<String>()
        if (styles != null) {
            for (avatarStyle in styles) {
                avatarStyle.id?.let { styleIds.add(it) }
                avatarStyle.typeId?.let { typeIds.add(it) }
            }
        }
        AnalyticsHub.dispatchEvent(
            "fotor_mobile\$upload\$AI_Avatars_project_styles",
            mutableMapOf<String, Any>("type_ids" to typeIds, "style_ids" to styleIds)
        )
    }

    /**
     * This runs after the product list has already been posted once. It fills in the store prices
     * and posts the list again.
     */
    private val mQueryPricesLister: PaidClient.SkuQueryListener = PaidClient.SkuQueryListener { paymentResult: PaymentResult?, details: List<ProductInfo>? ->
        if (paymentResult != null && paymentResult.isSuccess) {
            LogUtils.d(TAG, "onQueryFinished() called with: result = $paymentResult, details = $details")

            // Copying under the lock keeps a reload from changing the list during the loop. The
            // copy holds the same item objects, so the price strings set below also appear in
            // mResultProductData.
            val products = synchronized(mResultProductData) { ArrayList(mResultProductData) }
            for ((index, item) in products.withIndex()) {
                try {
                    // Each item is matched by platformPlanId against the store detail key. An item
                    // with no matching detail keeps whatever googlePriceStr it already had.
                    details?.find {
                        it.key == item.planInfo?.platformPlanId
                    }?.let {
                        val d = it.price.toDouble() * 2
                        val mStore2Product = Store2Product()
                        mStore2Product.money = it.currency
                        // moneyCodeFront() decides whether the money code is placed before or
                        // after the amount in the display string.
                        if (mStore2Product.moneyCodeFront()) {
                            item.googlePriceStr = "${mStore2Product.moneyCode}$d"
                        } else {
                            item.googlePriceStr = "$d${mStore2Product.moneyCode}"
                        }
                    }
                    // This line runs for every item and reads the currency of the same
                    // platformPlanId match.
                    item.proUserGooglePriceStr = "PRO: " + details?.find {
                        it.key == item.planInfo?.platformPlanId
                    }?.currency
                } catch (e: Exception) {
                    // A parse or lookup error skips only the current item, and the loop continues
                    // with the rest.
                    e.printStackTrace()
                }
            }

            // This is the second post of the list; the first, without prices, comes from
            // getAvatarProductList.
            productsLiveData.postValue(products)
        } else {
            // A failed store query posts null, replacing the list already posted without prices.
            productsLiveData.postValue(null)
        }
    }

    /**
     * Runs on the IO dispatcher: it fetches products, deduplicates them, picks a selection, posts
     * the list and starts the async price query. A failed response or any exception, including a
     * null data list, posts null.
     */
    fun getAvatarProductList(type: String?, styles: ArrayList<AiAvatarStyle>?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val res =
                    ApiManager.getInstance().creditsService.getCreditsProducts(type ?: "")
                if (res.isSuccess) {
                    val newProducts: MutableList<CreditsProductResp> = ArrayList()

                    val tmpResult = res.data

                    //去掉重复数据：
                    val handlerQuantity = mutableSetOf<String>() // 用于存储已经出现的 aiAvatar 的 Quantity

                    for (item in tmpResult!!) {
                        // 获取当前 item 的 aiAvatar 的 Quantity
                        val quantity = "${item.equities?.aiAvatar?.total}_${item.equities?.aiAvatar?.randomStyleCount}"
                        Log.d(TAG, "getAvatarProductList() called tmpCount=$quantity handlerQuantity=$handlerQuantity")
                        if (!handlerQuantity.contains(quantity)) {
                            // 如果没有重复的 Quantity，将其添加到集合中并将 item 添加到 mResultProductData
                            handlerQuantity.add(quantity)
                            val sameItem = tmpResult.findLast {
                                it.equities?.aiAvatar?.total == item.equities?.aiAvatar?.total &&
                                        it.equities?.aiAvatar?.randomStyleCount == it.equities?.aiAvatar?.randomStyleCount
                            }
                            newProducts.add(item)
                        }
                    }
                    // The contents are replaced rather than the reference, so the lock object that
                    // mQueryPricesLister synchronizes on stays the same.
                    synchronized(mResultProductData) {
                        mResultProductData.clear()
                        mResultProductData.addAll(newProducts)
                    }
                    //去除结束

                    var defSelectQuantity = 0

                    val styleSize = styles?.size ?: 0
                    // Only a non-null empty style list takes this branch. A null list gives
                    // styleSize 0 and goes to the quantity rule below, which picks 20.
                    if (styles != null && styles.size == 0) {
                        // The previous choice is re-selected by planId. If no new item matches,
                        // every item is deselected and curSelectItem keeps the old object.
                        if (curSelectItem != null) {
                            for (item in mResultProductData) {
                                if (curSelectItem?.planId == item.planId) {
                                    curSelectItem = item
                                    item.isSelect = true
                                } else {
                                    item.isSelect = false
                                }
                            }
                        } else {
                            var haveSelect = false
                            mResultProductData.forEach {
                                // The first item marked hot becomes the selection, and later hot
                                // items are not selected.
                                if (!haveSelect && it.isHasHot) {
                                    haveSelect = true
                                    it.isSelect = it.isHasHot
                                    curSelectItem = it
                                }
                            }
                            if (!haveSelect) {
                                if (!mResultProductData.isNullOrEmpty()) {
                                    // Without a hot item, the second product is chosen when there
                                    // are several, and the only one when there is one.
                                    val item = if (mResultProductData!!.size == 1) {
                                        mResultProductData!![0]
                                    } else mResultProductData[1]
                                    haveSelect = true
                                    item?.isSelect = true
                                    curSelectItem = item
                                }
                            }
                        }

                    } else {
                        // The default quantity follows the style count. For example, 3 styles give
                        // 20, 6 give 40 and 10 give 80. Every item whose total equals it is marked
                        // selected, and curSelectItem ends on the last one, without clearing
                        // earlier flags.
                        defSelectQuantity = when {
                            styleSize < 5 -> {
                                20
                            }
                            styleSize < 8 -> {
                                40
                            }
                            else -> {
                                80
                            }
                        }

                        mResultProductData.forEach {
                            if (it.equities?.aiAvatar?.total == defSelectQuantity) {
                                it.isSelect = true
                                curSelectItem = it
                            }
                        }
                    }
                    //查询商品是否存在
                    val skuList: MutableList<String> = ArrayList()
                    // Both the platform plan id and the pro plan id are queried, each only when it
                    // is non-empty.
                    mResultProductData.forEach {
                        it?.planInfo?.apply {
                            this.platformPlanId?.let { id ->
                                if (id.isNotEmpty()) {
                                    skuList.add(id)
                                }
                            }

                            this.platformProPlanId?.let { proPlanId ->
                                if (proPlanId.isNotEmpty()){
                                    skuList.add(proPlanId)
                                }
                            }
                        }
                    }
                    // Product details are queried as in-app products. The result arrives later in
                    // mQueryPricesLister, which may run after the post below.
                    SubscriptionManager.getInstance().queryProductDetails(skuList, mQueryPricesLister, "in_app")

                    // Posting a copy means observers do not hold the list that the next reload
                    // clears and refills.
                    productsLiveData.postValue(ArrayList(mResultProductData))
                } else {
                    productsLiveData.postValue(null)
                }
            } catch (e: java.lang.Exception) {
                LogUtils.d(e)
                _throwableLiveData.postValue(e)
                productsLiveData.postValue(null)
            }
        }
    }

    /**
     * Asks the server to grant an avatar pack for an existing subscription while the loading
     * dialog is shown. On success the returned task id goes into giveTaskId. Status 0 proceeds to
     * the upload, and any other status signals sameSubscribeLiveData. A failed response only hides
     * the dialog.
     */
    fun giveSubscribePackage(
        fotorSubscriptionId: String?, aiAvatarPlanId: String?,
        gender: String?, frontPath: String?, styles: ArrayList<AiAvatarStyle>?,
        startUploadCallBack: Runnable,
    ) {
        netWorkScope.launch {
            LogUtils.d(TAG, "giveSubscribePackage() called")
            _showLoadingDialog.postValue(true)

            val api: FotorApiService = FotorApiManager.getInstance().getApi()
            val giveSubscribeBody = AvatarSubscribePlanGivePackBody()

            giveSubscribeBody.fotorSubscriptionId = fotorSubscriptionId
            giveSubscribeBody.aiAvatarPlanId = aiAvatarPlanId

            val taskRes = api.giveAvatarSubscribePack(giveSubscribeBody)
            if (taskRes.isSuccess) {
                AnalyticsHub.dispatchEvent("fotor_mobile\$click_up\$AI_Avatars_project",
                    mapOf("is_vip_resource" to false)
                )
                val lastInfo = taskRes.data
                // giveTaskId stays on the view model, so retryGiveTaskUpload can be called again
                // later with the same id.
                giveTaskId = lastInfo.id
                LogUtils.d(TAG, "giveSubscribePackage() called 创建成功taskId=" + giveTaskId + " status=" + lastInfo.status)
                if (lastInfo.status == 0) {
                    retryGiveTaskUpload(gender, frontPath, styles, startUploadCallBack)
                } else {
                    sameSubscribeLiveData.postValue(true)
                }
            }
            _showLoadingDialog.postValue(false)
        }
    }

    /**
     * Hides the loading dialog, runs startUploadCallBack on the main thread, then submits with
     * giveTaskId. Null arguments become empty values, which commitUploadFileByTaskId2 rejects by
     * posting null.
     */
    suspend fun retryGiveTaskUpload(
        gender: String?, frontPath: String?, styles: ArrayList<AiAvatarStyle>?,
        startUploadCallBack: Runnable,
    ) {
        LogUtils.d(TAG, "retryGiveTaskUpload() called with: gender = $gender, startUploadCallBack = $startUploadCallBack")
        try {
            _showLoadingDialog.postValue(false)

            // withContext waits until the callback has finished on the main thread, so the UI
            // reacts before the upload starts.
            withContext(Dispatchers.Main) {
                startUploadCallBack.run()
            }

            commitUploadFileByTaskId2(
                giveTaskId ?: "", gender ?: "", frontPath ?: "",
                styles ?: ArrayList(0)
            )
        } catch (e: Exception) {
            uploadFileNetLiveData.postValue(null)
            _throwableLiveData.postValue(e)
        }
    }

    /**
     * Receives the purchase after the server verifies it, and null when verification throws.
     */
    val mUrchaseCoinResult = MutableLiveData<PurchaseRecord>()
    /**
     * Set by startPay and read by verifyPurchase, so the verification refers to the product whose
     * flow was started last.
     */
    var productId: String? = ""
    var giveTaskId: String? = ""
    /**
     * productId is stored even when it is null or empty, but the purchase flow starts only when it
     * is non-empty.
     */
    fun startPay(productId: String?, activity: Activity) {
        this.productId = productId
        if (!productId.isNullOrEmpty()) {
            CoinPurchaseManager.getInstance(getApplication()).launchPurchaseFlow(activity, productId)
        }
    }

    /**
     * Sends the purchase token to the server for verification on the IO dispatcher. The purchase
     * is handed to handlePurchase only after the server confirms it, and handlePurchase's result
     * callback is ignored.
     */
    fun verifyPurchase(purchase: PurchaseRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _showLoadingDialog.postValue(true)
                // The arguments are the platform "android", the current uid, 0, the app package
                // name, the stored productId (empty if none) and the purchase token.
                val purchaseProduct: NullableResponse = ApiManager.getInstance()
                    .getCreditsService()
                    .verifyPayOrder(
                        "android", Session.tryToGetUsingUid(), 0,
                        PackageManagerUtils.getApplicationInfo(getApplication()).packageName,
                        productId ?: "", purchase.token
                    )

                if (purchaseProduct.isSuccess) {
                    _showLoadingDialog.postValue(false)
                    mUrchaseCoinResult.postValue(purchase)

                    CoinPurchaseManager.getInstance(App.instance).handlePurchase(
                        purchase
                    ) { result, acknowledge -> }
                    SplashLoader.getInstance().B()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "verifyPurchase() called e=$e")
                _showLoadingDialog.postValue(false)
                mUrchaseCoinResult.postValue(null)
            }
        }
    }
}
