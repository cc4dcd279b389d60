/*
 * Defines the contract that collage modules and panels use to reach the shared context, view
 * holder, canvas and background settings, mode flags and store. It extends the editor engine, so
 * panels also look up services through it; CollagePanel gets its PluginService this way.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;

import com.caldebex.fotorsdk.collage.params.BackgroundParam;
import com.caldebex.fotorsdk.engine.EditorEngine;
import com.caldebex.fotorsdk.store.StoreLauncher;

/**
 * 主控，用于连接各个模块
 */
public interface CollageHost extends EditorEngine {

    Context getContext();

    CollageViewHolder getCollageViewHolder();

    /**
     * 设置背景
     */
    void setBackground(BackgroundParam param);

    /**
     * 设置画布大小
     */
    void setCanvasSize(int width, int height);

    /**
     * 是否有模板
     */
    boolean hasTemplate();

    boolean isCollageMode();

    /** Switches the picker to the magazine (poster) templates. */
    void onSwitchToMagazine();

    StoreLauncher getStore();

}
