/*
 * Server photo entry with a flag marking it as highlighted.
 */
package com.caldebex.fotor.contest.detail.data;

public class HighlightPhotoData extends ServerPhotoData {
    public boolean highlighted;

    public HighlightPhotoData(int photoId) {
        super(photoId);
    }

}
