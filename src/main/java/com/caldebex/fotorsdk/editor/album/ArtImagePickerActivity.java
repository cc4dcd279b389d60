/*
 * An image picker that sends the chosen picture to the art editor, together with the style values
 * it was started with. createIntent writes those values as extras, and launchArtEditor reads them
 * back under the same keys, so the two key lists must stay in step. Grid selections pass
 * checkPicture, then open the editor and finish this screen. A URI picked another way is handed to
 * the parent's handling first and then forwarded the same way.
 */
package com.caldebex.fotorsdk.editor.album;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotorsdk.editor.art.ArtEditorLauncher;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;

import java.util.List;

public class ArtImagePickerActivity extends EditorImagePickerActivity {
    /**
     * The Boolean options and albumId are put only when given (non-null, or non-empty for
     * albumId), so an omitted option leaves its extra absent. The five string extras are always
     * put, even when null.
     */
    public static Intent createIntent(Context context, Boolean hideWebAlbum, Boolean expandAlbumFirst,
                           Boolean showCameraItem, String albumId, String type, String Theme, String keyword, String title, String arttitle) {
        Intent intent = new Intent(context, ArtImagePickerActivity.class);
        if (hideWebAlbum != null) {
            intent.putExtra("extra_fotor_is_hide_web_album", hideWebAlbum);
        }
        if (expandAlbumFirst != null) {
            intent.putExtra("extra_fotor_is_expand_album_first", expandAlbumFirst);
        }
        if (showCameraItem != null) {
            intent.putExtra("extra_fotor_show_camera_item", showCameraItem);
        }
        if (!TextUtils.isEmpty(albumId)) {
            intent.putExtra("extra_fotor_select_album_id", albumId);
        }
        intent.putExtra("type", type);
        intent.putExtra("theme", Theme);
        intent.putExtra("keyword", keyword);
        intent.putExtra("title", title);
        intent.putExtra("art_title", arttitle);
        return intent;
    }




    /**
     * The values are read from getIntent() under the exact keys createIntent used. A key renamed
     * in only one place reaches the editor as null.
     */
    private void launchArtEditor(Uri data) {
        ArtEditorLauncher.launch(this, getIntent().getStringExtra("type"), getIntent().getStringExtra("theme"), getIntent().getStringExtra("keyword"), data, getIntent().getStringExtra("title"), getIntent().getStringExtra("art_title"));

    }

    @Override
    protected void showSubscribeGuide() {
        subscribeGuide.show("matting");

    }

    @Override
    protected void initSubscribeGuide() {
        // The subscribe guide is built with false, an "edit_album" source and the art-show
        // location. showSubscribeGuide then opens it for "matting".
        this.subscribeGuide = new SubscribeGuideInEdit(this, false, "edit_album", SubscribeGuideInEdit.FeatureLocationType.GUIDE_ART_SHOW.toString());
    }

    /**
     * A rejected picture returns false and nothing is launched. An accepted one launches the
     * editor and then finishes, so this picker is not left on the back stack behind it.
     */
    @Override
    protected boolean onPictureSelected(Picture picture, boolean isInAlbum) {
        if (!checkPicture(picture, isInAlbum)) {
            return false;
        }
        launchArtEditor(picture.getImageUri());
        finish();
        return true;
    }

    /**
     * A tapped grid item is checked first and then takes the same launch-and-finish path as
     * onPictureSelected.
     */
    @Override
    protected boolean onPictureItemClick(List<Picture> pictures, int position, boolean isInAlbum) {
        Picture picture = pictures.get(position);
        if (!checkPicture(picture, isInAlbum)) {
            return false;
        }
        return onPictureSelected(picture, isInAlbum);
    }

    /**
     * The parent's handling of the URI runs before the editor is launched. This path does not call
     * finish itself.
     */
    @Override
    protected void onImageUriSelected(Uri uri) {
        super.onImageUriSelected(uri);
        launchArtEditor(uri);

    }


}
