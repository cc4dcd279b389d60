/*
 * Lists the runtime permissions the SDK asks for. Each entry pairs a platform permission string
 * with string resources for its dialog title, explanation and denial message, plus a required
 * flag. The storage permission strings and some flags come from AndroidPermissionUtils and are
 * fixed when the enum first loads. The static getters pick the entries to request for images,
 * videos or both according to isAboveAndroid14, and genDesc turns an entry into the PermissionDesc
 * that PermissionDialog shows.
 */
package com.caldebex.fotorsdk.utils.permission;

import android.Manifest;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils;

public enum PermissionInfo {
    WRITE_EXTERNAL_STORAGE(AndroidPermissionUtils.writePermission(),
            R.string.permission_storage_title,
            R.string.permission_storage_content,
            R.string.permission_storage_denied_msg,
            true),
    READ_EXTERNAL_STORAGE(AndroidPermissionUtils.readPermission(false),
            R.string.permission_storage_title,
            R.string.permission_storage_content,
            R.string.permission_storage_denied_msg,
            true),
    /**
     * Required only when isAboveAndroid14 returns false, and that answer is fixed when the enum
     * loads.
     */
    READ_EXTERNAL_STORAGE_LOW_TARGET(AndroidPermissionUtils.readPermission(true),
            R.string.permission_storage_title,
            R.string.permission_storage_content,
            R.string.permission_storage_denied_msg,
            !AndroidPermissionUtils.isAboveAndroid14()),
    READ_EXTERNAL_VIDEO_LOW_TARGET(AndroidPermissionUtils.readVideoPermission(true),
            R.string.permission_storage_title,
            R.string.permission_storage_content,
            R.string.permission_storage_denied_msg,
            !AndroidPermissionUtils.isAboveAndroid14()),
    READ_VIDEO_STORAGE(AndroidPermissionUtils.readVideoPermission(false),
            R.string.permission_storage_title,
            R.string.permission_storage_content,
            R.string.permission_storage_denied_msg,
            true),
    CAMERA(Manifest.permission.CAMERA,
            R.string.permission_camera_title,
            R.string.permission_camera_content,
            R.string.permission_camera_denied_msg,
            true),
    /**
     * Both location entries share one permission string and title but differ in content id and
     * required flag. A zero id here means no resource, and genDesc passes a zero content id
     * through, which createDescView treats as no content.
     */
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION,
            R.string.permission_location_title,
            R.string.permission_location_content, 0, false),
    IMAGE_ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION,
            R.string.permission_location_title,
            0, 0, true);

    private final String permission;
    private final int titleId;
    private final int contentId;
    private final int deniedMsgId;
    private final boolean required;

    PermissionInfo(String permission, int titleId, int contentId, int deniedMsgId, boolean required) {
        this.permission = permission;
        this.titleId = titleId;
        this.contentId = contentId;
        this.deniedMsgId = deniedMsgId;
        this.required = required;
    }

    public String getPermission() {
        return permission;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getContentId() {
        return contentId;
    }

    public int getDeniedMsgId() {
        return deniedMsgId;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * When isAboveAndroid14 is true this returns two entries, the low-target one first, so a
     * request covers both permission strings; otherwise it returns only the low-target entry.
     */
    public static PermissionInfo[] getReadImagesPermission() {
        if (AndroidPermissionUtils.isAboveAndroid14()) {
            PermissionInfo[] PERMISSION_IMAGES = new PermissionInfo[2];
            PERMISSION_IMAGES[0] = PermissionInfo.READ_EXTERNAL_STORAGE_LOW_TARGET;
            PERMISSION_IMAGES[1] = PermissionInfo.READ_EXTERNAL_STORAGE;
            return PERMISSION_IMAGES;
        } else {
            PermissionInfo[] PERMISSION_IMAGES = new PermissionInfo[1];
            PERMISSION_IMAGES[0] = PermissionInfo.READ_EXTERNAL_STORAGE_LOW_TARGET;
            return PERMISSION_IMAGES;
        }
    }

    /**
     * Follows the same pattern with four entries, images before videos. Otherwise it returns only
     * the image low-target entry, with no video entry.
     */
    public static PermissionInfo[] getReadImagesVideosPermission() {
        if (AndroidPermissionUtils.isAboveAndroid14()) {
            PermissionInfo[] PERMISSION_IMAGES = new PermissionInfo[4];
            PERMISSION_IMAGES[0] = PermissionInfo.READ_EXTERNAL_STORAGE_LOW_TARGET;
            PERMISSION_IMAGES[1] = PermissionInfo.READ_EXTERNAL_STORAGE;
            PERMISSION_IMAGES[2] = PermissionInfo.READ_EXTERNAL_VIDEO_LOW_TARGET;
            PERMISSION_IMAGES[3] = PermissionInfo.READ_VIDEO_STORAGE;
            return PERMISSION_IMAGES;
        } else {
            PermissionInfo[] PERMISSION_IMAGES = new PermissionInfo[1];
            PERMISSION_IMAGES[0] = PermissionInfo.READ_EXTERNAL_STORAGE_LOW_TARGET;
            return PERMISSION_IMAGES;
        }
    }

    public static PermissionInfo[] getReadVideoPermission() {
        if (AndroidPermissionUtils.isAboveAndroid14()) {
            PermissionInfo[] PERMISSION_IMAGES = new PermissionInfo[2];
            PERMISSION_IMAGES[0] = PermissionInfo.READ_EXTERNAL_VIDEO_LOW_TARGET;
            PERMISSION_IMAGES[1] = PermissionInfo.READ_VIDEO_STORAGE;
            return PERMISSION_IMAGES;
        } else {
            PermissionInfo[] PERMISSION_IMAGES = new PermissionInfo[1];
            PERMISSION_IMAGES[0] = PermissionInfo.READ_EXTERNAL_VIDEO_LOW_TARGET;
            return PERMISSION_IMAGES;
        }
    }

    /**
     * Keeps only the title and content ids, so every storage entry yields an equal PermissionDesc.
     * For example, READ_EXTERNAL_STORAGE and READ_VIDEO_STORAGE give the same pair and show as one
     * dialog row.
     */
    public PermissionDesc genDesc() {
        return new PermissionDesc(titleId, contentId);
    }
}
