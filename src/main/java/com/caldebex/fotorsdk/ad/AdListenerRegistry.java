/*
 * Static registration points for the puzzle, popup, edit and edit-top ad listeners; every method
 * ignores the listener it gets, so nothing is stored or called back.
 */
package com.caldebex.fotorsdk.ad;

public final class AdListenerRegistry {

    public static void registerPuzzleListener(FotorAdManager.AdManagerListener listener) {
        // no-op
    }

    public static void registerPopupListener(FotorAdManager.AdManagerListener listener) {
        // no-op
    }

    public static void registerEditListener(FotorAdManager.AdManagerListener listener) {
        // no-op
    }

    public static void registerEditTopListener(FotorAdManager.AdManagerListener listener) {
        // no-op
    }
}
