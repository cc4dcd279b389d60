/*
 * Builds intents for FotorEditorActivity that carry the picture uri and jump extras, then starts
 * them for a result. open, openForEffect and openWithAiParams all build their intent through
 * buildIntent, and openWithAiParams adds four more extras on top. Every editor launch uses request
 * code 8, while ReEdit starts the picker with REQUEST_PICK_FOR_EDITOR, so the caller must tell
 * results apart by code.
 */
package com.tradplus.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer.FeatureChangedListener.FeatureToolType;

/**
 * Opens the photo editor on a picture with a feature to jump to (the extras FotorEditorActivity's
 * handleJumperIntent reads).
 */
public class FeatureEditorLauncher {

    /** Request code of the editor picker whose result MainActivity opens in the editor. */
    public static final int REQUEST_PICK_FOR_EDITOR = 2;

    public static class ReEdit {
        /** Picks a picture again for a new edit. */
        public static void pickPicture(Activity activity) {
            // The picker's result comes back under REQUEST_PICK_FOR_EDITOR, not under the editor's
            // code 8.
            activity.startActivityForResult(
                    EditorImagePickerActivity.createIntent(activity, null, null, true, null), REQUEST_PICK_FOR_EDITOR);
        }
    }

    public static void openWithAiParams(Activity activity, Uri uri, String albumName, boolean isFromCamera, String type,
                                        String subDetailType, boolean isResource, String tid, String from, boolean isTextToImage,
                                        String prompt, String strength, String presetId, String modelVersion, String gear,
                                        String tId, String color) {
        Intent intent = buildIntent(activity, uri, albumName, isFromCamera, type, subDetailType, isResource, tid,
                from, isTextToImage, prompt, strength, presetId);
        // These four extras are added after buildIntent returns, so they are set even when type is
        // empty and no jump extras exist.
        intent.putExtra("modelVersion", modelVersion);
        intent.putExtra("gear", gear);
        intent.putExtra("tId", tId);
        intent.putExtra("color", color);
        // This is the same request code that open uses, so both results look alike to the caller.
        activity.startActivityForResult(intent, 8);
    }

    public static void open(Activity activity, Uri uri, String albumName, boolean isFromCamera, String type,
                            String subDetailType, boolean isResource, String tid, String from, boolean isTextToImage,
                            String prompt, String strength, String presetId) {
        activity.startActivityForResult(buildIntent(activity, uri, albumName, isFromCamera, type, subDetailType,
                isResource, tid, from, isTextToImage, prompt, strength, presetId), 8);
    }

    public static void openForEffect(Activity activity, Uri uri, String albumName, boolean isFromCamera, String type,
                                     String subDetailType, boolean isResource, String tid, String from, boolean isTextToImage,
                                     String prompt, String strength, String presetId) {
        // It sends the same intent with the same request code as open; no argument is treated
        // differently.
        open(activity, uri, albumName, isFromCamera, type, subDetailType, isResource, tid, from, isTextToImage,
                prompt, strength, presetId);
    }

    private static Intent buildIntent(Activity activity, Uri uri, String albumName, boolean isFromCamera, String type,
                                      String subDetailType, boolean isResource, String tid, String from,
                                      boolean isTextToImage, String prompt, String strength, String presetId) {
        Intent intent = new Intent(activity, FotorEditorActivity.class);
        intent.setData(uri);
        // An empty or null album name is left out rather than sent as an extra.
        if (!TextUtils.isEmpty(albumName)) {
            intent.putExtra("extra_fotor_select_album_id", albumName);
        }
        intent.putExtra("is_from_camera", isFromCamera);
        // The store is always enabled, whatever the caller passes.
        intent.putExtra("extra_store_enable", true);
        // Without a type, none of the jump extras below are added. subDetailType, tid, prompt,
        // strength and presetId are dropped even if they were given.
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("has_jumper", true);
            // The key depends on isTextToImage. When true, type goes under "type" and, just below,
            // also under "subType"; when false, it goes only under "subType".
            intent.putExtra(isTextToImage ? "type" : "subType", type);
            if (isTextToImage) {
                // picked for a beauty link (the beauty picker's event): the editor opens its beauty
                // tab, whose jump reads the tool from subType
                intent.putExtra("subType", type);
                // The tab is sent as the enum's ordinal, so reordering FeatureToolType would
                // change which tab opens.
                intent.putExtra("extra_image_editor_type", FeatureToolType.BEAUTY.ordinal());
            }
            intent.putExtra("subDetailType", subDetailType);
            // These key strings must match the keys the editor reads back, exactly as spelled.
            intent.putExtra("resouce", isResource);
            intent.putExtra("tid", tid);
            intent.putExtra("from", from);
            intent.putExtra("prompt", prompt);
            intent.putExtra("strength", strength);
            intent.putExtra("presetId", presetId);
        }
        // Without a type, the intent carries only the uri, the optional album, the camera flag and
        // the store flag.
        return intent;
    }
}
