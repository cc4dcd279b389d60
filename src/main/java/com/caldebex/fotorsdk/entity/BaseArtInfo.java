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
}
