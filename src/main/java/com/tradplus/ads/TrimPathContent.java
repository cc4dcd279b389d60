/*
 * Holds the start, end and offset animations of a trim path, taken from the ShapeTrimPath, passed
 * to the layer and observed by this object. When any of the three changes, onValueChanged passes
 * the notice to every listener added through addListener, in the order they were added.
 * setContents does nothing with the surrounding contents.
 */
package com.tradplus.ads;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements ContentItem, KeyframeAnimation.UpdateListener {

    private final List<KeyframeAnimation.UpdateListener> listeners = new ArrayList<>();

    private final String name;
    private final boolean hidden;
    private final ShapeTrimPath.Type type;
    private final KeyframeAnimation<?, Float> start;
    private final KeyframeAnimation<?, Float> end;
    private final KeyframeAnimation<?, Float> offset;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath trimPath) {
        name = trimPath.c();
        hidden = trimPath.g();
        type = trimPath.f();
        start = trimPath.e().a();
        end = trimPath.b().a();
        offset = trimPath.d().a();

        layer.i(start);
        layer.i(end);
        layer.i(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The size is read on each pass, so a listener added during notification is also called in
        // the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
    }

    void addListener(KeyframeAnimation.UpdateListener listener) {
        listeners.add(listener);
    }

    public KeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    public KeyframeAnimation<?, Float> getOffset() {
        return offset;
    }

    public KeyframeAnimation<?, Float> getStart() {
        return start;
    }

    ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

}
