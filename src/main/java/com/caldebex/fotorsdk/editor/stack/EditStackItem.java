/*
 * Holds the data for one entry of the editor's edit stack. That covers which feature produced it,
 * its display text and position, where its image lives (a file path plus a weakly held bitmap),
 * the filter params it carries, and pro-content text. An int state code and a dirty flag track the
 * entry's progress. The state is written only through setState and read only through the isState*
 * predicates and isSkipped, which compare it against fixed codes.
 */
package com.caldebex.fotorsdk.editor.stack;

import android.graphics.Bitmap;

import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.filter.params.BaseParams;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 编辑堆栈的每一项对应的数据实体
 */
public class EditStackItem {

    private FotorFeaturesFactory.FeatureType featureType;
    private String title;
    private int position;
    public String filePath;
    /**
     * Held weakly so the bitmap can be reclaimed; get() may then return null, leaving filePath
     * as the only record of the image.
     */
    public WeakReference<Bitmap> bitmapRef;
    public BaseParams[] params;

    /** 0 the source image, 1 a feature apply, 2 a text apply, 3 recipe params. */
    private int stepType;
    /** How the source was chosen; non-zero when it came from pro content. */
    private int selectType;
    private boolean pro;
    private String proEffectName;
    private String proTitle;
    private String proDesc;

    private String subtitle;
    private String description;

    /**
     * Starts at 1, which isStateNormal reports; 0 is idle, 2 failed and 3 done. setState accepts
     * any int, so a value outside 0 to 3 makes every state predicate return false.
     */
    private int state = 1;

    private boolean dirty;

    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return featureType;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public boolean isStateNormal() {
        return state == 1;
    }

    public boolean isStateIdle() {
        return state == 0;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isStateDone() {
        return state == 3;
    }

    public boolean isStateFailed() {
        return state == 2;
    }

    public void setFeatureType(FotorFeaturesFactory.FeatureType featureType) {
        this.featureType = featureType;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public boolean isTextStep() {
        return stepType == 2;
    }

    public boolean isPro() {
        return pro;
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    /** A source step whose picture came from pro content. */
    public boolean isProSource() {
        // Both checks are needed because selectType is set apart from stepType. A feature step
        // (stepType 1) with selectType 5 still returns false here.
        return stepType == 0 && selectType != 0;
    }

    /** An undone step, left out of what is saved. */
    public boolean isSkipped() {
        // Tied to state 0, so an item becomes skipped only through setState(0). The default state
        // 1 is never skipped.
        return isStateIdle();
    }

    public String getProEffectName() {
        return proEffectName;
    }

    public void setProEffectName(String proEffectName) {
        this.proEffectName = proEffectName;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getProDesc() {
        return proDesc;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    @Override
    public String toString() {
        // bitmapRef is joined into the pattern string itself rather than passed as an argument, so
        // the text shows the WeakReference object's own toString and not the bitmap.
        return String.format(Locale.ENGLISH, "filePath:%s, bitmap:" + bitmapRef, filePath);
    }
}
