package com.caldebex.fotorsdk.imagepicker.entity;

/**
 * The "create with AI text" tile of the photo grid: album type 4 (the grid's AI text view type),
 * with an image id of its own beside the camera tile's -10000.
 */
public class CreateAiTextItem extends Picture {

    public CreateAiTextItem() {
        setAlbumType(4);
        setImageId(-10001);
    }
}
