package com.caldebex.fotor.account.model;

import com.caldebex.fotor.account.utils.AccountJsonObjects;

/**
 * token的返回
 */
public class AccessTokenResponse extends AccountJsonObjects.ModelTemplate<AccountJsonObjects.AccessToken> {
}
