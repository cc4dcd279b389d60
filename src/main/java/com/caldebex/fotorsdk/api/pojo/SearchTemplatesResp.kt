/*
 * Holds one page of template search results; lastPage defaults to false.
 */
package com.caldebex.fotorsdk.api.pojo

data class SearchTemplatesResp(val floorName: String?, val lastPage: Boolean = false, val data: List<SearchResultTemplate>?)
