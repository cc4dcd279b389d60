package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;

/**
 * One resource of the art features (cutout backgrounds, shapes, double exposure, duotone ...):
 * whether it is pro (isPro above 0), bound to an installed pack (isBind), made by the user
 * (isCustom, from originalPath).
 */
public abstract class BaseArtInfo extends ExpandData {
    /** Above 0 when the resource needs a subscription. */
    public int isPro;
    /** True when the resource is read from an installed pack (see ExpandData.createImageUri). */
    public boolean isBind;
    /** True for a resource the user made from their own picture. */
    public boolean isCustom;
    /** The user's own picture a custom resource was made from. */
    public String originalPath;
    /** The id of the server package or pack the resource came from. */
    public String packStr;
    /** True once the resource's files are on the device. */
    public boolean isInstalled;
    /** True for a resource whose files are downloaded on first use. */
    public boolean isDownloadRes;
    /** The resource's icon, preview picture, title and theme name. */
    public String iconPath;
    public String previewPath;
    public String title;
    public String theme;
}
