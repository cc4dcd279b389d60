/*
 * Groups the result lists of a combined search by kind; each list is nullable, so any section may
 * be absent.
 */
package com.caldebex.fotorsdk.api.pojo

data class SearchAllResp(
        val users: List<SearchResultUser>?,
        val works: List<WorksItem>?,
        val tags: List<SearchResultTag>?,
        val tools: List<Feature>?,
        val templates: List<SearchResultTemplate>?,
        val stickers: List<SearchResultElement>?
)
