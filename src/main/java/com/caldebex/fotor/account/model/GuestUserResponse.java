package com.caldebex.fotor.account.model;

import com.caldebex.fotor.account.utils.AccountJsonObjects;

/**
 * 游客的返回
 */
public class GuestUserResponse extends AccountJsonObjects.ModelTemplate<GuestUserInfo> {
}
