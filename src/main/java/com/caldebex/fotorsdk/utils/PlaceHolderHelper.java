/*
 * Finds the holder view once at construction and adds a centred message TextView to it, so every
 * later changePlaceHolderType call only switches the visibility and content of the holder, its
 * loading child and that text. The holder and loading view are looked up only in the constructor,
 * so the layout holding them must already be in place when the helper is built.
 */
package com.caldebex.fotorsdk.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotorsdk.R;

/**
 * Drives a page's place holder (R.id.place_holder_layout, or the given view itself) over its content:
 * type 0 hides it (content shown), -3 shows the loading spinner, -2 the empty text and icon, -1 the
 * network error; a tap on the error or empty text calls the refresh listener.
 */
public class PlaceHolderHelper {

    private final View holder;
    private final View loadingView;
    private final TextView messageView;
    private final SwipeRefreshLayout.OnRefreshListener refreshListener;
    private final String emptyText;
    private final int emptyIconRes;

    /**
     * The Activity constructors search the whole window's decor view, so they find the first
     * holder anywhere on the page.
     */
    public PlaceHolderHelper(Activity activity, SwipeRefreshLayout.OnRefreshListener listener, String emptyText) {
        this(activity.getWindow().getDecorView(), listener, emptyText, 0);
    }

    public PlaceHolderHelper(Activity activity, SwipeRefreshLayout.OnRefreshListener listener, String emptyText, int emptyIconRes) {
        this(activity.getWindow().getDecorView(), listener, emptyText, emptyIconRes);
    }

    public PlaceHolderHelper(View root, SwipeRefreshLayout.OnRefreshListener listener, String emptyText) {
        this(root, listener, emptyText, 0);
    }

    public PlaceHolderHelper(View root, SwipeRefreshLayout.OnRefreshListener listener, String emptyText, int emptyIconRes) {
        // A root that is itself the holder is used as it is, because findViewById on that root
        // would also find it but the intent is explicit here; a root without the holder leaves
        // every field null and makes the helper do nothing.
        View found = root.getId() == R.id.place_holder_layout ? root : root.findViewById(R.id.place_holder_layout);
        this.holder = found;
        this.loadingView = found == null ? null : found.findViewById(R.id.place_holder_loading);
        this.refreshListener = listener;
        this.emptyText = emptyText;
        this.emptyIconRes = emptyIconRes;
        // Only a ViewGroup holder can take the added message view; otherwise messageView stays
        // null and types -1 and -2 only show the holder.
        if (found instanceof ViewGroup) {
            messageView = new TextView(found.getContext());
            messageView.setGravity(Gravity.CENTER);
            messageView.setCompoundDrawablePadding(16);
            // A tap with no listener does nothing; with one, the spinner is shown before onRefresh
            // so a reload that answers at once can still replace it.
            messageView.setOnClickListener(v -> {
                if (refreshListener != null) {
                    changePlaceHolderType(-3);
                    refreshListener.onRefresh();
                }
            });
            ((ViewGroup) found).addView(messageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            messageView = null;
        }
    }

    public void changePlaceHolderType(int type) {
        if (holder == null) {
            return;
        }
        // Any non-zero type shows the holder, so an unknown type such as 5 shows an empty holder
        // with no spinner and no text.
        holder.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(type == -3 ? View.VISIBLE : View.GONE);
        }
        if (messageView == null) {
            return;
        }
        if (type == -1) {
            messageView.setText(R.string.fotor_dialog_alert_message_network_exception);
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fotor_exception_icons_network, 0, 0);
            messageView.setVisibility(View.VISIBLE);
        } else if (type == -2) {
            messageView.setText(emptyText);
            // An emptyIconRes of 0 puts no drawable above the empty text.
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, emptyIconRes, 0, 0);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
