package com.caldebex.fotorsdk.imagepicker.webalbum;

import com.caldebex.fotorsdk.imagepicker.ImagePickerHost;
import com.caldebex.fotorsdk.imagepicker.PickerSection;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;

public abstract class WebAlbumPage extends PickerSection {

    public WebAlbumPage(ImagePickerHost picker) {
        super(picker);
    }

    /**
     * Every web album page answers false here, whatever the PickerSection default is.
     */
    @Override
    public boolean isSelectable() {
        return false;
    }


    // Hook for pages that show the content of a given album.
    public void setAlbumInfo(WebAlbumItem ai) {
    }
}
