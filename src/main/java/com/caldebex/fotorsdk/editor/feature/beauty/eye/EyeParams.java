/*
 * Records tap points for red-eye removal (BEAUTY_EYE) or blemish fixing (BEAUTY_FRECKLE) and turns
 * the current point, brush size and view id into a one-line script command. addPoint and addViewId
 * push onto history lists and make the new entry current. undo moves the last point and view id
 * onto redo stacks and makes the previous entries current, while redo moves them back. A new
 * addPoint clears both redo stacks. genScript reads only the current values, not the lists, and
 * defers to the base class for other params types.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye;

import android.graphics.PointF;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EyeParams extends BaseParams {

    /**
     * genScript branches on this copy of the type passed to the base class.
     */
    private final ParamsType type;
    /**
     * Current point; it starts at (0, 0) and becomes null once undo removes the last stored point.
     */
    private PointF pointF;
    private int previewWidth;
    private int prevHeight;
    /**
     * Brush size written out as the relToWidth value; it defaults to 0.035, and addPoint records
     * the size in effect for each point.
     */
    private float size;
    /**
     * Current view id; a value of 0 or below makes genScript leave out the view prefix.
     */
    private int viewId;
    private  List<PointF> mPointFs;
    private  List<Integer> mViewIds;
    private  List<Float> mSizes;
    private final List<PointF> mRedoPointFs;
    private final List<Integer> mRedoViewIds;

    public EyeParams(ParamsType type) {
        super(type);
        this.type = type;
        this.pointF = new PointF();
        this.size = 0.035F;
        mPointFs = new ArrayList<>();
        // Seeded with a single 0, so once every point is undone (each with its own view id) the
        // list still ends in 0 and viewId falls back to 0.
        mViewIds = new ArrayList<>(Arrays.asList(0));
        this.mSizes = new ArrayList<>();
        mRedoPointFs = new ArrayList<>();
        mRedoViewIds = new ArrayList<>();
    }

    public final void addPoint(float x, float y) {
        PointF point = new PointF(x, y);
        this.mPointFs.add(point);
        this.pointF = point;
        this.mSizes.add(this.size);
        // A new point starts a fresh branch of history, so steps undone before it can no longer be
        // redone.
        this.mRedoViewIds.clear();
        this.mRedoPointFs.clear();
    }

    /**
     * undo pops one view id for each point it removes, so the two lists stay aligned only when
     * each addPoint is paired with one addViewId.
     */
    public final void addViewId(int i) {
        this.mViewIds.add(i);
        this.viewId = i;
    }

    @Override
    public String genScript() {
        Number f;
        Number f2;
        Number f3;
        // Worked example: viewId 2, point (0.4, 0.6) and size 0.035 give "view 2; basicAdjust
        // redeyeRemove relativePosition 0.4 0.6 relToWidth 0.035 3;".
        if (this.type == ParamsType.BEAUTY_EYE) {
            int currentViewId = this.viewId;
            if (currentViewId > 0) {
                PointF pointF = this.pointF;
                if (pointF != null) {
                    f = pointF.x;

                } else {
                    // With no point, the coordinate is the Integer 0, so it prints as 0 rather
                    // than 0.0.
                    f = 0;
                }
                PointF pointF2 = this.pointF;
                if (pointF2 != null) {
                    f2 = pointF2.y;
                } else {
                    f2 = 0;
                }
                float f4 = this.size;
                return "view " + currentViewId + "; basicAdjust redeyeRemove relativePosition " + f + " " + f2 + " relToWidth " + f4 + " 3;";
            }
            PointF pointF3 = this.pointF;
            if (pointF3 != null) {
                f3 = pointF3.x;
            } else {
                f3 = 0;
            }
            PointF pointF4 = this.pointF;
            if (pointF4 != null) {
                f = pointF4.y;
            } else {
                f = 0;
            }
            float f5 = this.size;
            return "basicAdjust redeyeRemove relativePosition " + f3 + " " + f + " relToWidth " + f5 + " 3;";

        } else if (this.type != ParamsType.BEAUTY_FRECKLE) {
            String genScript = super.genScript();
            Intrinsics.checkNotNullExpressionValue(genScript, "genScript(...)");
            return genScript;
        } else {
            // This branch mirrors the red-eye one but emits blemishFix with the size as a radius,
            // for example "blemishFix coordinate point 0.4 0.6 radius relToWidth 0.035;" when
            // viewId is 0.
            int currentViewId = this.viewId;
            if (currentViewId > 0) {
                PointF pointF = this.pointF;
                if (pointF != null) {
                    f2 = pointF.x;

                } else {
                    f2 = 0;
                }
                PointF pointF2 = this.pointF;
                if (pointF2 != null) {
                    f = pointF2.y;
                } else {
                    f = 0;
                }
                float f4 = this.size;
                return "view " + currentViewId + "; blemishFix coordinate point " + f2 + " " + f + " radius relToWidth " +
                        f4 + ";";
            }
            PointF pointF3 = this.pointF;
            if (pointF3 != null) {
                f = pointF3.x;
            } else {
                f = 0;
            }
            PointF pointF4 = this.pointF;
            if (pointF4 != null) {
                f3 = pointF4.y;
            } else {
                f3 = 0;
            }
            float f5 = this.size;
            return "blemishFix coordinate point " + f + " " + f3 + " radius relToWidth " + f5 + ";";
        }
    }

    /**
     * These getters return the field lists themselves, so changes made by callers alter the undo
     * history directly.
     */
    public final List<PointF> getMPointFs() {
        return this.mPointFs;
    }

    public final List<Float> getMSizes() {
        return this.mSizes;
    }

    public final List<Integer> getMViewIds() {
        return this.mViewIds;
    }

    public final PointF getPointF() {
        return this.pointF;
    }

    public final int getPrevHeight() {
        return this.prevHeight;
    }

    public final int getPreviewWidth() {
        return this.previewWidth;
    }

    public final float getSize() {
        return this.size;
    }

    public final ParamsType getType() {
        return this.type;
    }

    public final int getViewId() {
        return this.viewId;
    }

    /**
     * Parsing is left entirely to the base class; no field of this class is restored here.
     */
    @Override
    public void parseFromJsonStr(String jsonStr) {
        super.parseFromJsonStr(jsonStr);
    }

    // Moves the most recently undone point and view id back onto the history.
    public final void redo() {
        // The point and view-id redo stacks are popped independently, and an empty stack leaves
        // its side unchanged.
        PointF pointF = mRedoPointFs.isEmpty() ? null : mRedoPointFs.remove(mRedoPointFs.size() - 1);
        if (pointF != null) {
            this.mPointFs.add(pointF);
            // The point just appended is the last element, so it becomes the current point.
            PointF lastPoint = mPointFs.isEmpty() ? null : mPointFs.get(mPointFs.size() - 1);
            if (lastPoint != null) {
                this.pointF = lastPoint;
            }
        }
        Integer viewIdSteam = mRedoViewIds.isEmpty() ? null : mRedoViewIds.remove(mRedoViewIds.size() - 1);
        if (viewIdSteam != null) {
            int restoredViewId = viewIdSteam.intValue();
            this.mViewIds.add(restoredViewId);
            Integer lastViewId = mViewIds.isEmpty() ? null : mViewIds.get(mViewIds.size() - 1);
            if (lastViewId != null) {
                this.viewId = lastViewId.intValue();
            }
        }
        LogUtils.d("redo() called viewId=" + this.viewId);
    }


    /**
     * Replaces the whole list; a null argument is rejected by the Kotlin parameter check.
     */
    public final void setMPointFs(List<PointF> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mPointFs = list;
    }

    public final void setMSizes(List<Float> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mSizes = list;
    }

    public final void setMViewIds(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mViewIds = list;
    }

    public final void setPointF(PointF pointF) {
        this.pointF = pointF;
    }

    public final void setPrevHeight(int i) {
        this.prevHeight = i;
    }

    public final void setPreviewWidth(int i) {
        this.previewWidth = i;
    }

    public final void setSize(float f) {
        this.size = f;
    }

    public final void setViewId(int i) {
        this.viewId = i;
    }

    @Override
    public String toJsonStr() {
        // Serialisation is the base class's; the check throws if it returns null.
        String jsonStr = super.toJsonStr();
        Intrinsics.checkNotNullExpressionValue(jsonStr, "toJsonStr(...)");
        return jsonStr;
    }

    // Pops the last point and view id onto the redo stacks.
    public final void undo() {
        // With no points left, nothing moves to the redo stack and the view ids are left
        // untouched.
        PointF pointF = mPointFs.isEmpty() ? null : mPointFs.remove(mPointFs.size() - 1);
        if (pointF != null) {
            this.mRedoPointFs.add(pointF);
        }
        // pointF becomes the previous point, or null when none is left, in which case genScript
        // prints 0 coordinates.
        PointF lastPoint = mPointFs.isEmpty() ? null : mPointFs.get(mPointFs.size() - 1);
        this.pointF = lastPoint;
        Integer removed = (pointF == null || mViewIds.isEmpty()) ? null : mViewIds.remove(mViewIds.size() - 1);
        if (removed != null) {
            int removedViewId = removed.intValue();
            this.mRedoViewIds.add(removedViewId);
        }
        List<Integer> list = this.mViewIds;
        // Worked example: with points [A, B] and view ids [0, 5, 7], one undo leaves [A], [0, 5]
        // and viewId 5. A second undo leaves [], [0], a null pointF and viewId 0, and a third
        // changes nothing.
        int currentViewId = ((list.size() - 1) >= 0 ? list.get(list.size() - 1).intValue() : 0);
        this.viewId = currentViewId;
        LogUtils.d("undo() called viewId=" + currentViewId);
    }
}
