package com.caldebex.fotorsdk.editor.art.backgroundremove;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.editor.art.ArtLayer;
import com.caldebex.fotorsdk.editor.art.ClassRatioAdapter;
import com.caldebex.fotorsdk.editor.art.IBaseArtActivity;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;

/**
 * The background-remover art screen: the cut-out person over a background resource, with a list
 * of output ratios. IBaseArtActivity reports the checked ratio (classRatioAdapter) as the
 * "status" of its events. Screens such as the avatar screen build on it: their preview holds the
 * BgRemoverCanvasView that a finished cutout's person is put on.
 */
public abstract class BgRemoverActivity extends IBaseArtActivity<DoubleExposurePackInfo.DoubleExposureInfo> {

    /** The output ratios offered under the canvas; the checked one is the screen's status. */
    public final ClassRatioAdapter classRatioAdapter = new ClassRatioAdapter();

    /** The person cut out (with the painter's strokes) goes onto the canvas, framed by its content. */
    @Override
    protected void onResultFinished(ArtLayer layer) {
        super.onResultFinished(layer);
        BgRemoverCanvasView canvas = findCanvas(getWindow().getDecorView());
        if (canvas != null && layer.success) {
            Bitmap person = personPainter.getPersonBitmap(true, true);
            canvas.setTargetBitmap(person);
            canvas.setPersonRectF(StickerCropUtils.getContentBounds(person));
            canvas.resetTargetMatrix();
        }
    }

    private static BgRemoverCanvasView findCanvas(View view) {
        if (view instanceof BgRemoverCanvasView) {
            return (BgRemoverCanvasView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BgRemoverCanvasView found = findCanvas(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
