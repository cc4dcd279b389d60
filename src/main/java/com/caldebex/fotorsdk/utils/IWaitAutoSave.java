package com.caldebex.fotorsdk.utils;

/**
 * A screen that saves on its own once the user subscribes; resetWaitSaveState drops that pending
 * save (UIUtils.subscribeBannerClick calls it on every such screen).
 */
public interface IWaitAutoSave {
    void resetWaitSaveState();
}
