package com.caldebex.fotorsdk.editor.art;

import com.caldebex.fotorsdk.entity.BaseArtInfo;

/**
 * Base of the art screens that edit over a resource canvas (the double-exposure screen). It is an
 * IBaseArtActivity, which tells such screens apart when it shows its tips guide.
 */
public abstract class ArtEditorLauncher<T extends BaseArtInfo> extends IBaseArtActivity<T> {
}
