package com.caldebex.fotorsdk.editor.feature.aichanger;

/**
 * When run (once the content is laid out), shows the preview tips guide of the held dialog.
 */
public final class PreViewDismissRunnable implements Runnable {
    public final PreViewPageDialogFragment dialog;

    public PreViewDismissRunnable(PreViewPageDialogFragment pageDialogFragment) {
        this.dialog = pageDialogFragment;
    }

    @Override
    public final void run() {
        // Posted so the guide is set up after contentLoading has been laid out.
        java.util.List<java.util.List<android.view.View>> views = new java.util.ArrayList<>();
        java.util.List<android.view.View> anchors = new java.util.ArrayList<>();
        anchors.add(this.dialog.getMBinding().contentLoading);
        views.add(anchors);
        this.dialog.getMBinding().tipsGuideLayout.showTipsView("ai_changer_preview", views, false);
    }
}
