package com.caldebex.fotor.account.fragments;

/**
 * Which panel the account entrance shows: the entry choices, the login form or the create-account form.
 */
public enum AccountEntranceState {
    HOME,
    LOGIN,
    CREATE_ACCOUNT
}
