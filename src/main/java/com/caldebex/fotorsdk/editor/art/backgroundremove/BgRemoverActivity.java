package com.caldebex.fotorsdk.editor.art.backgroundremove;

import com.caldebex.fotorsdk.editor.art.ClassRatioAdapter;
import com.caldebex.fotorsdk.editor.art.IBaseArtActivity;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;

/**
 * The background-remover art screen: the cut-out person over a background resource, with a list
 * of output ratios. IBaseArtActivity reports the checked ratio (classRatioAdapter) as the
 * "status" of its events. Screens such as the avatar screen build on it.
 */
public abstract class BgRemoverActivity extends IBaseArtActivity<DoubleExposurePackInfo.DoubleExposureInfo> {

    /** The output ratios offered under the canvas; the checked one is the screen's status. */
    public final ClassRatioAdapter classRatioAdapter = new ClassRatioAdapter();
}
