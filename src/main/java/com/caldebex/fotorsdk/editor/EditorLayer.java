/*
 * Contract for the editor's view layer, which extends EngineHost with calls to add and remove
 * child views, with or without FrameLayout params, and exposes the feature controller, the editor
 * host and a reset.
 */
package com.caldebex.fotorsdk.editor;

import android.view.View;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.engine.EngineHost;

public interface EditorLayer extends EngineHost {

    void addView3(View child);

    void addView2(View child, FrameLayout.LayoutParams lp);

    void removeView3(View item);

    void removeView2(View item, FrameLayout.LayoutParams layoutParams);

    EditFeatureController getPanel();

    EditorHost getContext();

    void reset();

}
