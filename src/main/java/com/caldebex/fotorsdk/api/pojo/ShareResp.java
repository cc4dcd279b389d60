/*
 * A class with no fields; its only member is a public no-argument constructor.
 */
package com.caldebex.fotorsdk.api.pojo;

public final class ShareResp {
    public ShareResp() {
    }
}
