/*
 * Abstract queue for running work asynchronously, synchronously or with priority, and stopping it.
 */
package com.caldebex.libcge.render;

/**
 * 封装的渲染队列
 * */
public abstract class RenderQueue {
    public abstract void runAsync(Runnable run);
    public abstract void runSync(Runnable run);
    public abstract void runPriority(Runnable run);
    public abstract void quit();
}
