package com.caldebex.fotorsdk.svg;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members of its own; all behavior comes from AppGlideModule.
 */
public class SvgModule extends AppGlideModule {
}
