/*
 * Starts the SDK's single-image editor and collage activities with the intent extras they read,
 * then handles their results by request code. Every public single-image launch goes through
 * launchEditorFull with request code 8, and the collage launch uses 4. handleEditorResult switches
 * on those same codes, plus 1. Before each launch a new session id is generated and any
 * FotorContentProvider rows under it are deleted. previewShowing is a package-wide flag written by
 * setPreviewShowing.
 */
package com.caldebex.fotor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.FotorUtils;
import com.caldebex.fotorsdk.collage.FotorCollageActivity;
import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.provider.FotorContentProvider;
import com.caldebex.fotorsdk.utils.DeviceUtils;

import java.io.File;
import java.io.IOException;

/**
 * 与图片编辑相关的参数设置
 */
public class EditorLauncher {
    private static final String TAG = "h0";
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(EditorLauncher.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    public static void launchCollageEditor(Activity activity) {
        Intent intent = new Intent(activity, FotorCollageActivity.class);
        // The collage output is a fixed file in the app cache dir. Deleting and then recreating it
        // leaves an empty file at that path. If creation fails, the exception is only printed and
        // the launch still goes ahead.
        File outputFile = new File(App.instance.getAppCacheDir(), "collage_temporary_output.jpg");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try {
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        intent.putExtra("extra_output_path", Uri.fromFile(outputFile));
        intent.putExtra("extra_output_quality", 90);
        String session = FotorUtils.generateSessionId(activity);
        // Rows stored under this session's content URI are cleared before the id is handed to the
        // collage screen.
        activity.getContentResolver().delete(FotorContentProvider.SessionColumns.getContentUri(activity, session), null, null);
        LOGGER.debug(TAG, "session: " + session + ", size: " + session.length());
        intent.putExtra("extra_fotor_session_id", session);
        intent.putExtra("extra_store_enable", true);
        // Request code 4 is the case handleEditorResult treats as a collage result.
        activity.startActivityForResult(intent, 4);
    }

    /**
     * Only RESULT_OK is acted on. Codes 1 and 8 go to the single-image branch, 4 goes to collage,
     * and any other code is ignored. A null data with RESULT_OK and one of those codes throws
     * NullPointerException.
     */
    public static void handleEditorResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 8: {
                    LOGGER.debug("do original image.");
                    data.getData();
                    data.getExtras();
                    break;
                }
                case 4: {
                    LOGGER.debug("onActivity result with collage.");
                    data.getData();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** True while ImagePreviewActivity shows (ImagePreviewHelper.isShowing reads it). */
    static boolean previewShowing;

    public static void setPreviewShowing(boolean showing) {
        previewShowing = showing;
    }

    public static void launchEditor(Activity activity, Uri imageUri) {
        EditorLauncher.launchEditorFromCamera(activity, imageUri, false);
    }

    private static void launchEditorWithRequestCode(Activity activity, Uri imageUri, int requestCode, boolean socialShareEnable) {
        // Passes null for the album id and jump fields, so those extras are left out;
        // is_from_camera is false and editorType is 0.
        launchEditorFull(activity, imageUri, requestCode, socialShareEnable, null, false, null, null, false, null, 0);
    }

    /**
     * Some extras are always set: editor type, is_from_camera (taken from enableStore), the data
     * URI, quality 90, preview size, session id, save-on-no-changes, and extra_store_enable.
     * extra_store_enable is true whatever enableStore is. The album id, social flag and jump group
     * are added only when given.
     */
    private static void launchEditorFull(Activity activity, Uri imageUri, int requestCode, boolean socialShareEnable, String selectedAlbumId, boolean enableStore, String jumpItem, String jumpSubDetail, boolean jumpResource, String jumpTid, int editorType) {
        Intent intent = new Intent(activity, FotorEditorActivity.class);
        intent.putExtra("extra_image_editor_type", editorType);
        // TextUtils.isEmpty treats null and "" the same, so either one omits the extra.
        if (!TextUtils.isEmpty(selectedAlbumId)) {
            intent.putExtra("extra_fotor_select_album_id", selectedAlbumId);
        }
        intent.putExtra("is_from_camera", enableStore);
        intent.setData(imageUri);
        intent.putExtra("extra_output_quality", 90);
        intent.putExtra("extra_max_preview_size", DeviceUtils.getRecommendPreviewSize());
        String session = FotorUtils.generateSessionId(activity);
        activity.getContentResolver().delete(FotorContentProvider.SessionColumns.getContentUri(activity, session), null, null);
        intent.putExtra("extra_fotor_session_id", session);
        intent.putExtra("extra_save_on_no_changes", true);
        intent.putExtra("extra_store_enable", true);
        if (socialShareEnable) {
            intent.putExtra("extra_social_enable", true);
        }
        // The jump group depends on jumpItem alone. jumpSubDetail and jumpTid are put even when
        // null, and jumpResource goes under the key "resouce".
        if (!TextUtils.isEmpty(jumpItem)) {
            intent.putExtra("has_jumper", true);
            intent.putExtra("subType", jumpItem);
            intent.putExtra("resouce", jumpResource);
            intent.putExtra("subDetailType", jumpSubDetail);
            intent.putExtra("tid", jumpTid);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchEditorFromAlbum(Activity activity, Uri imageUri, String selectedAlbumId, boolean enableStore) {
        // Uses editorType 0; the five-argument overload carries a tool picked by the user.
        launchEditorFromAlbum(activity, imageUri, selectedAlbumId, enableStore, 0);
    }

    /**
     * editorType is the FeatureToolType ordinal the picker hands back; the editor opens that tool.
     */
    public static void launchEditorFromAlbum(Activity activity, Uri imageUri, String selectedAlbumId, boolean enableStore, int editorType) {
        EditorLauncher.launchEditorFull(activity, imageUri, 8, false, selectedAlbumId, enableStore, null, null, false, null, editorType);
    }

    public static void launchEditorWithJumpInfo(Activity activity, Uri imageUri, String selectedAlbumId, boolean enableStore, String jumpItem, String jumpSubDetail, boolean jumpResource, String jumpTid) {
        EditorLauncher.launchEditorFull(activity, imageUri, 8, false, selectedAlbumId, enableStore, jumpItem, jumpSubDetail, jumpResource, jumpTid, 0);
    }

    public static void launchEditorFromCamera(Activity activity, Uri imageUri, boolean socialShareEnable) {
        // Uses request code 8, the same code as album launches, so handleEditorResult cannot tell
        // the two apart.
        EditorLauncher.launchEditorWithRequestCode(activity, imageUri, 8, socialShareEnable);
    }

    public static void launchEditorWithAlbumId(Activity activity, Uri imageUri, boolean socialShareEnable, String selectedAlbumId) {
        EditorLauncher.launchEditorFull(activity, imageUri, 8, socialShareEnable, selectedAlbumId, false, null, null, false, null, 0);
    }
}
