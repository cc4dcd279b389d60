package com.caldebex.fotor.picturemarket.audit.entity;

/**
 * One slot of the document photo grid: a photo (show type 0) or the empty slot that adds one
 * (show type 1); the request code tells which document the picked photo is for.
 */
public class DocumentPhotoData {
    private String imagePath;
    private int requestCode;
    private int showType;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isShowAddView() {
        return showType == 1;
    }
}
