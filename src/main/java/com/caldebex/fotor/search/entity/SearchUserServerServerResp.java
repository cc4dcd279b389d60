package com.caldebex.fotor.search.entity;

/**
 * A page of users found by a search.
 */
public class SearchUserServerServerResp extends SearchResultServerResp<SearchUserInfo> {
}
