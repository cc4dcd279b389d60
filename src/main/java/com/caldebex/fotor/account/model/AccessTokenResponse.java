package com.caldebex.fotor.account.model;

import com.caldebex.fotor.account.utils.AccountJsonObjects;

/**
 * token的返回
 */
public class AccessTokenResponse extends AccountJsonObjects.ModelTemplate<com.caldebex.fotorsdk.account.pojo.AccessToken> {
}
