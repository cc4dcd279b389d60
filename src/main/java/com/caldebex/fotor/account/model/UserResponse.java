/*
 * Response wrapper whose model payload is a UserInfo profile-and-photos bundle.
 */
package com.caldebex.fotor.account.model;

import com.caldebex.fotor.account.utils.AccountJsonObjects;

public class UserResponse extends AccountJsonObjects.ModelTemplate<UserInfo> {
}
