/*
 * Empty final class whose only member is a public no-argument constructor.
 */
package com.caldebex.fotorsdk.account;

public final class AccountStub {
    public AccountStub(){}
}
