package com.tradplus.ads

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.api.pojo.BaseModel
import com.caldebex.fotorsdk.api.pojo.PageWrapper
import com.caldebex.goart.aigenerator.model.pojo.AiCreativeItem
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * AI generator task service: the state of submitted text/image-to-image tasks. Replies are
 * Response so callers read the server's Date header.
 */
interface AiGeneratorService {

    /** One task's detail. */
    @GET("/api/create/generate_picture/task")
    suspend fun getTask(@Query("taskId") taskId: String?): Response<BaseModel<AiGeneratorCreativeDetail>>

    /** Details of several tasks, ids joined by commas. */
    @GET("/api/create/generate_picture/tasks")
    suspend fun getTasks(@Query("taskIds") taskIds: String?): Response<BaseModel<List<AiGeneratorCreativeDetail?>>>

    /** One task's detail while it is still a preview. */
    @GET("/api/create/generate_picture/task/preview")
    suspend fun getTaskPreview(@Query("taskId") taskId: String?): Response<BaseModel<AiGeneratorCreativeDetail>>

    /** A page of the user's creations. */
    @GET("/api/create/generate_picture/records")
    fun getCreations(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<BaseModel<PageWrapper<AiCreativeItem>>>

    @GET("/api/create/generate_picture/tasks")
    suspend fun getTaskDetail(@Query("taskIds") taskId: String?): Response<BaseModel<List<AiGeneratorCreativeDetail?>>>

    @GET("/api/create/generate_picture/tasks")
    suspend fun getTaskInfo(@Query("taskIds") taskIds: String?): Response<BaseModel<List<AiGeneratorCreativeDetail?>>>
}
