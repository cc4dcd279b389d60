/*
 * Holds one certification image as a local bitmap path and its network path, both set by the
 * constructor in public mutable fields.
 */
package com.caldebex.fotor.picturemarket.audit.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

public class CertifyImageData implements INonProguard {
    /**
     * 本地路径
     */
    public String bitmapPath;
    /**
     * 网络路径
     */
    public String networkPath;


    public CertifyImageData(String bitmapPath, String networkPath) {
        this.bitmapPath = bitmapPath;
        this.networkPath = networkPath;
    }
}
