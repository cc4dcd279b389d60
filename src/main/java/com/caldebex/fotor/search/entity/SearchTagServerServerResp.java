package com.caldebex.fotor.search.entity;

/**
 * A page of tags found by a search.
 */
public class SearchTagServerServerResp extends SearchResultServerResp<SearchTagInfo> {
}
