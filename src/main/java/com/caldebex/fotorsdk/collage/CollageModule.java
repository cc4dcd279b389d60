/*
 * Base for collage modules that build their root view lazily and report exit and active state to
 * the host that created them. The context is taken from the host once, in the constructor.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * 模块的抽象
 */
public abstract class CollageModule {

    protected Context context;
    protected CollageHost host;
    protected View view;

    public CollageModule(CollageHost host) {
        this.host = host;
        this.context = host.getContext();
    }

    /**
     * Must assign the view field; getPanelView dereferences it right after this call.
     */
    protected abstract void createView();

    /**
     * 获取Root view.
     * 注意：{@link #createView()}方法必须首先创建view
     */
    public View getPanelView() {
        // Builds the view only on the first call, so later calls return the same instance with its
        // listener already attached.
        if (view == null) {
            createView();
            // 设置view的点击事件,防止背后有内容时可见部分被点击.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch stops it from passing through to views stacked behind
                    // the panel.
                    return true;
                }
            });
        }
        return view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDetach() {
    }

    /**
     * 是否可以退出
     */
    public abstract boolean canExit();

    /**
     * 设置模块的活动状态
     */
    public abstract void setActive(boolean active);

}
