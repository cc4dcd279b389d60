/*
 * Builds the editor's top bar from a layout and routes clicks on its back, undo, redo, open,
 * share, save and activity views to a HeaderActionListener, reporting analytics for undo, redo and
 * save. The owner supplies the listener with setHeaderClickListener and drives button state. Undo
 * and redo start disabled until setUndoRedoEnabled. setButtonsVisible shows or hides four of the
 * buttons, setApplyStyle turns on the save button's pro style only for non-pro users, and
 * setDisplayShareBtn shows or collapses the share area.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.tradplus.ads.AnalyticsHub;

/**
 * 编辑首页编辑头
 */
public class EditorHeaderView extends RelativeLayout implements View.OnClickListener {

    public FotorSaveButton saveButton;

    private ImageButton backButton, undoButton, redoButton;
    private ImageView openButton, shareButton;

    private HeaderActionListener headerActionListener;

    public View activityView;

    public EditorHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public EditorHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Clears existing children before inflating, then looks up each button and makes this view its
     * click handler; undo and redo start disabled.
     */
    private void initViews(Context context) {
        removeAllViews();
        LayoutInflater.from(context)
                .inflate(R.layout.fotor_main_header_beauty, this);
        setBackgroundColor(context.getResources().getColor(R.color.close_101011));
        backButton = (ImageButton) findViewById(R.id.fotor_main_btn_back);
        backButton.setOnClickListener(this);
        undoButton = (ImageButton) findViewById(R.id.fotor_main_btn_undo);
        undoButton.setEnabled(false);
        undoButton.setOnClickListener(this);
        redoButton = (ImageButton) findViewById(R.id.fotor_main_btn_redo);
        redoButton.setEnabled(false);
        redoButton.setOnClickListener(this);
        openButton = (ImageView) findViewById(R.id.fotor_main_header_open);
        openButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.fotor_main_header_share);
        shareButton.setOnClickListener(this);
        saveButton = (FotorSaveButton) findViewById(R.id.fotor_main_apply);
        saveButton.setOnClickListener(this);
        activityView = findViewById(R.id.activityView);
        activityView.setOnClickListener(this);
    }

    public void setUndoRedoEnabled(boolean undoEnabled, boolean redoEnabled) {
        undoButton.setEnabled(undoEnabled);
        redoButton.setEnabled(redoEnabled);
    }

    /**
     * Shows or hides the undo, redo, open and share buttons; with animate they fade.
     */
    public void setButtonsVisible(boolean visible, boolean animate) {
        // Cancels any running fade first, so a pending fade-out end action cannot hide a button
        // that is being shown again.
        for (View button : new View[]{undoButton, redoButton, openButton, shareButton}) {
            button.animate().cancel();
            if (animate) {
                if (visible) {
                    // The fade-in starts from alpha 0 so the button does not flash at full
                    // opacity.
                    button.setAlpha(0f);
                    button.setVisibility(VISIBLE);
                    button.animate().alpha(1f).setDuration(200L).start();
                } else {
                    // Hidden buttons become INVISIBLE rather than GONE, so the header layout keeps
                    // their space.
                    button.animate().alpha(0f).setDuration(200L).withEndAction(() -> button.setVisibility(INVISIBLE)).start();
                }
            } else {
                // Alpha is reset to 1 in case an earlier fade left it partly transparent.
                button.setAlpha(1f);
                button.setVisibility(visible ? VISIBLE : INVISIBLE);
            }
        }
    }

    public boolean isProStyleShown() {
        return saveButton.getShowProStyle();
    }

    @Override
    public void onClick(View view) {
        // Without a listener, clicks do nothing, and AnalyticsHub.reportSingle is not called either.
        if (headerActionListener != null) {
            if (openButton == view) {
                headerActionListener.onOpenClick();
            } else if (redoButton == view) {
                headerActionListener.onRedoClick();
                AnalyticsHub.reportSingle("edit_redo_undo_click", "item", "redo");
            } else if (undoButton == view) {
                headerActionListener.onUndoClick();
                AnalyticsHub.reportSingle("edit_redo_undo_click", "item", "undo");
            } else if (saveButton == view) {
                // For save, AnalyticsHub.reportSingle runs before the listener; for undo and redo it runs after the
                // listener.
                AnalyticsHub.reportSingle("image_save", "item", "edit");
                headerActionListener.onSaveClick();
            } else if (shareButton == view) {
                headerActionListener.onShareClick();
            } else if (backButton == view) {
                headerActionListener.onBackBtnClick();
            } else if (activityView == view){
                headerActionListener.onActivityViewClick();
            }
        }
    }

    public void setApplyStyle(boolean showStyle) {
        // The pro style shows only when requested and the user is not a pro subscriber; showStyle
        // false always clears it.
        boolean isProUser = SubscriptionManager.getInstance().isProUser();
        saveButton.setShowProStyle(showStyle && !isProUser);
    }

    public void setDisplayShareBtn(boolean display) {
        // Toggles the share button's wrapping layout; GONE also frees its space.
        if (display) {
            findViewById(R.id.fotor_main_header_share_layout).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.fotor_main_header_share_layout).setVisibility(GONE);
        }
    }

    public void setHeaderClickListener(HeaderActionListener listener) {
        this.headerActionListener = listener;
    }

    /**
     * Each method matches one header control and is called from onClick.
     */
    public interface HeaderActionListener {
        void onSaveClick();

        void onOpenClick();

        void onRedoClick();

        void onUndoClick();

        void onBackBtnClick();

        void onShareClick();

        void onActivityViewClick();
    }

}
