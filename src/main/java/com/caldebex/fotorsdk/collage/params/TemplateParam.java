package com.caldebex.fotorsdk.collage.params;

import com.caldebex.fotorsdk.collage.entity.Template;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;

/**
 * The chosen collage template: the template (a copy, with the chosen ratio), the pack it comes
 * from, and the size of the preview canvas it was laid out on (the save scales from it).
 */
public class TemplateParam {

    private Template template;
    private FeatureInternalPack featurePack;
    private int previewCanvasW;
    private int previewCanvasH;

    public Template getTemplate() {
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public FeatureInternalPack getFeaturePack() {
        return featurePack;
    }

    public void setFeaturePack(FeatureInternalPack featurePack) {
        this.featurePack = featurePack;
    }

    public int getPreviewCanvasW() {
        return previewCanvasW;
    }

    public int getPreviewCanvasH() {
        return previewCanvasH;
    }

    public void setPreviewCanvasSize(int width, int height) {
        this.previewCanvasW = width;
        this.previewCanvasH = height;
    }
}
