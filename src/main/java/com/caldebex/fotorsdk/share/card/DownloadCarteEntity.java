package com.caldebex.fotorsdk.share.card;

/**
 * One file a share card needs: its type (which part of the card it fills, e.g. the header or the
 * user's photo) and the address it is downloaded from.
 */
public class DownloadCarteEntity {

    private final int type;
    private final String url;

    public DownloadCarteEntity(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
