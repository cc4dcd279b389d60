package com.caldebex.fotor.account.utils;

/**
 * Kind of account picture being uploaded; its name is sent as the upload's "key" field.
 */
public enum AccountUploadImgType {
    portrait
}
