package com.caldebex.fotorsdk.imagepicker.webalbum.fb;

/** One photo of a Facebook album: its id, the small picture's address and the full size source. */
public class FBPhoto {

    private String id;
    private String picture;
    private String source;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
