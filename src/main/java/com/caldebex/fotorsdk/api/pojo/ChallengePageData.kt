/*
 * Carries one page of challenge details with paging flags and counts. Every field has a default,
 * so a missing value becomes false, zero or a null list.
 */
package com.caldebex.fotorsdk.api.pojo

data class ChallengePageData(val hasNextPage:Boolean = false,
                             val hasPreviousPage:Boolean = false,
                             val lastPage:Boolean = false,
                             val list:List<ChallengeDetailResp>? = null,
                             val pageNo:Int = 0,
                             val pageSize:Int = 0,
                             val total:Int = 0,
                             val totalPage:Int = 0) {
}
