package com.caldebex.photoeffectstudio.wxapi;

/**
 * Merges the auth callbacks and the register and intent methods into one type.
 */
public interface WXApiService extends WXAuthCallback, WXApiManager {
}
