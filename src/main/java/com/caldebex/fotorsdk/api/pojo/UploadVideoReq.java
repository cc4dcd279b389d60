/*
 * Request body that carries a file extension, a type string and a part count. The only constructor
 * takes all three, in the order extension, type, partNum.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class UploadVideoReq implements INonProguard {
    private String extension;
    private int partNum;
    private String type;

    /**
     * No no-argument constructor exists, so every instance must supply all three values up front;
     * the setters can change them later.
     */
    public UploadVideoReq(String extension, String type, int partNum) {
        this.extension = extension;
        this.type = type;
        this.partNum = partNum;
    }

    public final String getExtension() {
        return this.extension;
    }

    public final int getPartNum() {
        return this.partNum;
    }

    public final String getType() {
        return this.type;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }

    public final void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
