package com.caldebex.fotorsdk.utils;

/**
 * Answer to the application's prompt for turning off syncing of edited projects to the server.
 */
public interface ISyncToServerListener {

    /** The user confirmed: syncing is now off. */
    void onCloseConfirm();

    /** The user kept syncing on. */
    void onCloseCancel();
}
