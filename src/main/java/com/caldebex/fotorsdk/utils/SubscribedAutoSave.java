/*
 * Declares one no-argument callback that implementers run to decide on automatic image saving.
 */
package com.caldebex.fotorsdk.utils;

public interface SubscribedAutoSave {
    /**
     * 检查是否自动存图
     */
    void checkAutoSave();

}
