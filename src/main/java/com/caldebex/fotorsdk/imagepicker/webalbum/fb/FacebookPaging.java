/*
 * Holds one paging cursor string for a Facebook album, read and set through a getter and setter.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.fb;

public class FacebookPaging {
    private String cursor;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setAfterCursor(String afterCursor) {

    }
}
