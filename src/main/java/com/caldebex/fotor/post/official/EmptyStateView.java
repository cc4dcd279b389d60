/*
 * Switches a panel it inflates itself between loading, empty and error looks, and hides or shows a
 * separate content view to match. The caller adds getView() to its layout and drives everything
 * through setState; showState and setStatus only forward to it. Taps on the panel go through the
 * click listener set in the constructor, which moves to loading and then calls onRetry. Empty text
 * and an optional custom empty view are stored, then applied by the next setState, or at once when
 * the panel is already empty.
 */
package com.caldebex.fotor.post.official;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.caldebex.photoeffectstudio.R;

/**
 * Status panel over a content view: 0 loading, 1 content, 2 empty, 3 error. A tap on the panel in
 * the error state, or in the empty state while clicks are enabled, calls onRetry.
 */
public class EmptyStateView {
    public static final int STATE_LOADING = 0;
    public static final int STATE_CONTENT = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    private final Context context;
    private final View contentView;
    private final View rootView;
    private final View loadingView;
    private final TextView messageView;
    // true: the content view stays shown under the loading panel
    private final boolean keepContent;
    private View customEmptyView;
    private String emptyText;
    private boolean clickEnabled = true;
    /**
     * -1 matches no state, so until the first setState a tap does nothing and getState returns -1.
     */
    private int state = -1;

    public EmptyStateView(Context context, View contentView) {
        this(context, contentView, R.layout.empty_state_view, false);
    }

    public EmptyStateView(Context context, View contentView, boolean keepContent) {
        this(context, contentView, R.layout.empty_state_view, keepContent);
    }

    public EmptyStateView(Context context, View contentView, @LayoutRes int layoutId, boolean keepContent) {
        this.context = context;
        this.contentView = contentView;
        this.keepContent = keepContent;
        // Inflated without a parent, so it shows only after the caller adds getView() to a layout.
        rootView = LayoutInflater.from(context).inflate(layoutId, null, false);
        loadingView = rootView.findViewById(R.id.loading_view);
        messageView = rootView.findViewById(R.id.tv_no_data);
        emptyText = context.getString(R.string.empty_state_no_data);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_ERROR || (state == STATE_EMPTY && clickEnabled)) {
                    // Switching to loading first means a second tap before the reload ends finds
                    // neither error nor empty and is ignored.
                    setState(STATE_LOADING);
                    onRetry();
                }
            }
        });
    }

    public void setState(int state) {
        this.state = state;
        rootView.setVisibility(state == STATE_CONTENT ? View.GONE : View.VISIBLE);
        if (contentView != null) {
            // INVISIBLE rather than GONE keeps the content's layout space. Example: loading with
            // keepContent false hides the content, shows the panel and its spinner, and hides the
            // message.
            contentView.setVisibility(state == STATE_CONTENT || (state == STATE_LOADING && keepContent)
                    ? View.VISIBLE : View.INVISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        }
        boolean custom = state == STATE_EMPTY && customEmptyView != null;
        if (customEmptyView != null) {
            customEmptyView.setVisibility(custom ? View.VISIBLE : View.GONE);
        }
        if (messageView != null) {
            // The message shows for error, and for empty only when there is no custom empty view.
            // Its text is set even while hidden, and the error string is read afresh on each call.
            messageView.setVisibility((state == STATE_EMPTY && !custom) || state == STATE_ERROR ? View.VISIBLE : View.GONE);
            messageView.setText(state == STATE_ERROR ? context.getString(R.string.empty_state_error_retry) : emptyText);
        }
    }

    public void showState(int state) {
        setState(state);
    }

    public void setStatus(int state) {
        setState(state);
    }

    public int getState() {
        return state;
    }

    public View getView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    /** Called when the user asks to load again; subclasses reload here. */
    public void onRetry() {
    }

    public void setEmptyText(String text) {
        emptyText = text;
        // Outside the empty state the text is only stored; the next setState shows it.
        if (messageView != null && state == STATE_EMPTY) {
            messageView.setText(text);
        }
    }

    public void setEmptyText(String text, boolean clickEnabled) {
        setEmptyText(text);
        setClickEnabled(clickEnabled);
    }

    /** Shows the given view instead of the text in the empty state. */
    public void setEmptyView(View view) {
        // Only a ViewGroup root can hold the view; otherwise the view is stored but never added.
        // Passing null removes the old view, so the text shows again in the empty state.
        if (customEmptyView != null && rootView instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) rootView).removeView(customEmptyView);
        }
        customEmptyView = view;
        if (view != null && rootView instanceof android.view.ViewGroup) {
            view.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
            ((android.view.ViewGroup) rootView).addView(view);
        }
    }

    public void setClickEnabled(boolean enabled) {
        clickEnabled = enabled;
    }
}
