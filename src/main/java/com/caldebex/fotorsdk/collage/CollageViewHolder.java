/*
 * Gives modules and panels access to the collage screen's activity, context and nested layouts:
 * top and bottom bars, the content layout with its preview, background, template, tool, panel and
 * footer containers, and the collage layout. It also exposes the save button and switch mask, and
 * controls for interactivity, refreshing and resetting the layout. CollagePanel inflates its view
 * with the context returned here.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.collage.widget.CollageSwitchMaskView;
import com.caldebex.fotorsdk.widget.FotorSaveButton;

public interface CollageViewHolder {

    boolean isCollageMode();

    Context getContext();

    /**
     * Returns the screen as a FragmentActivity rather than a plain Context, for callers that need
     * activity-level APIs.
     */
    FragmentActivity getSupportFragmentActivity();

    ViewGroup getRootView();

    /**
     * 获取底部布局
     */
    LinearLayout getBottomBar();

    /**
     * 获取顶部布局
     */
    LinearLayout getTopBar();

    /**
     * 获取内容布局(包含预览布局、模板布局、footer容器、工具布局)
     */
    FrameLayout getContentLayout();

    /**
     * 获取预览布局
     */
    FrameLayout getPreviewLayout();

    FrameLayout getBackgroundLayout();

    /**
     * 获取模板布局
     */
    FrameLayout getTemplateLayout();

    /**
     * 获取工具箱
     */
    FrameLayout getToolLayout();

    /**
     * 获取面板布局 (the tool panels open here)
     */
    FrameLayout getPanelLayout();

    /**
     * 获取底部布局， 例如导航按钮布局、图片操作布局
     */
    FrameLayout getFooterLayout();

    /**
     * 获取保存按钮
     */
    FotorSaveButton getSaveButton();

    CollageSwitchMaskView getSwitchMaskView();

    /**
     * 获取容纳布局
     */
    FrameLayout getCollageLayout();

    /**
     * 设置可交互性
     */
    void setInteractive(boolean interactive);


    void refreshViews();

    void resetLayout();
}
