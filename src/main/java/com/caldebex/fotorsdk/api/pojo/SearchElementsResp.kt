/*
 * Holds one page of element search results; lastPage is false unless given.
 */
package com.caldebex.fotorsdk.api.pojo

data class SearchElementsResp(
    val lastPage: Boolean = false,
    val data: List<SearchResultElement>?
)
