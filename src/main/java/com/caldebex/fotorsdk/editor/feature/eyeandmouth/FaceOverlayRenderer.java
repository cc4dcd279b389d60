/*
 * Draws a rectangle over each face on an AutoFitImageView, using a separate drawable for the
 * selected face. setFaces and setSelectedFace update the shared state and invalidate the view, and
 * draw later maps each face's bounding box from image to view coordinates with the matrix it is
 * given. getSelectedIndex reports the selection as a position in the current face list.
 */
package com.caldebex.fotorsdk.editor.feature.eyeandmouth;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FaceOverlayRenderer implements AutoFitImageView.DrawLayer {
    private final AutoFitImageView view;
    private final ArrayList<FaceBean> faces;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    /**
     * Scratch rectangles reused on every draw so no objects are allocated per frame.
     */
    private final RectF faceRect;
    private final RectF mappedRect;
    private final Rect bounds;

    private FaceBean selectedFace;

    public FaceOverlayRenderer(AutoFitImageView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;

        this.faces = new ArrayList<FaceBean>();
        this.normalDrawable = AppCompatResources.getDrawable(view.getContext(), R.drawable.change_eyes_face_rect_def);
        // Intrinsics.checkNotNull throws if the drawable resource cannot be loaded, so
        // construction fails early rather than in draw.
        Intrinsics.checkNotNull(this.normalDrawable);
        this.selectedDrawable = AppCompatResources.getDrawable(view.getContext(), R.drawable.change_eyes_face_rect_sel);
        Intrinsics.checkNotNull(this.selectedDrawable);
        faceRect = new RectF();
        mappedRect = new RectF();
        bounds = new Rect();
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        if (!this.faces.isEmpty()) {
            Iterator nextFace = this.faces.iterator();

            while (nextFace.hasNext()) {
                FaceBean face = (FaceBean) nextFace.next();
                Drawable drawable = Intrinsics.areEqual(this.selectedFace, face) ? this.selectedDrawable : this.normalDrawable;
                // map the face rectangle from image space to view space
                this.faceRect.set(face.getFace().getBoundingBox());
                matrix.mapRect(this.mappedRect, this.faceRect);
                // roundOut rounds outward so the integer bounds fully cover the mapped rectangle;
                // for example 10.2 to 30.7 becomes 10 to 31.
                this.mappedRect.roundOut(this.bounds);
                drawable.setBounds(this.bounds);
                drawable.draw(canvas);
            }

        }
    }

    public final FaceBean getSelectedFace() {
        return this.selectedFace;
    }

    public final int getSelectedIndex() {
        FaceBean face = this.selectedFace;
        // With no selection this returns 0; a selected face no longer in the list gives -1 from
        // indexOf.
        return face != null ? CollectionsKt.indexOf(this.faces, face) : 0;
    }

    public final void setFaces(List<FaceBean> faces) {
        Intrinsics.checkNotNullParameter(faces, "faces");
        this.faces.clear();
        this.faces.addAll(faces);
        this.view.invalidate();
    }

    public final void setSelectedFace(FaceBean face) {
        Intrinsics.checkNotNullParameter(face, "face");
        this.selectedFace = face;
        this.view.invalidate();
    }

}
