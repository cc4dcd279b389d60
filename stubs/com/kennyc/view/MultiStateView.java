// Stand-in for MultiStateView by Kenny Campagna (com.kennyc.view, not served on Maven Central): only what this app calls.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that shows one of four views by state: the content (the child given in the layout),
 * an error view, an empty view or a loading view. The last three are layouts named by the
 * attributes app:msv_errorView, app:msv_emptyView and app:msv_loadingView; app:msv_viewState
 * gives the first state.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private View contentView;
    private View errorView;
    private View emptyView;
    private View loadingView;
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            errorView = inflateState(inflater, attrs.getAttributeResourceValue(APP_NS, "msv_errorView", 0));
            emptyView = inflateState(inflater, attrs.getAttributeResourceValue(APP_NS, "msv_emptyView", 0));
            loadingView = inflateState(inflater, attrs.getAttributeResourceValue(APP_NS, "msv_loadingView", 0));
            viewState = attrs.getAttributeIntValue(APP_NS, "msv_viewState", VIEW_STATE_CONTENT);
        }
    }

    private View inflateState(LayoutInflater inflater, int layoutRes) {
        if (layoutRes == 0) {
            return null;
        }
        View view = inflater.inflate(layoutRes, this, false);
        addView(view);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child that is none of the state views is the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != errorView && child != emptyView && child != loadingView) {
                contentView = child;
                break;
            }
        }
        setView();
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        if (state != viewState) {
            viewState = state;
            setView();
        }
    }

    /** The view of a state, or null when none is set for it. */
    public View getView(int state) {
        switch (state) {
            case VIEW_STATE_CONTENT:
                return contentView;
            case VIEW_STATE_ERROR:
                return errorView;
            case VIEW_STATE_EMPTY:
                return emptyView;
            case VIEW_STATE_LOADING:
                return loadingView;
            default:
                return null;
        }
    }

    /** getView under the names other callers use. */
    public View getViewForState(int state) {
        return getView(state);
    }

    public View getStateView(int state) {
        return getView(state);
    }

    /** Replaces the view of a state (error, empty or loading) with the given one. */
    public void setViewForState(View view, int state) {
        View old = getView(state);
        if (old != null) {
            removeView(old);
        }
        switch (state) {
            case VIEW_STATE_CONTENT:
                contentView = view;
                break;
            case VIEW_STATE_ERROR:
                errorView = view;
                break;
            case VIEW_STATE_EMPTY:
                emptyView = view;
                break;
            case VIEW_STATE_LOADING:
                loadingView = view;
                break;
            default:
                return;
        }
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        setView();
    }

    /** Replaces the view of a state with one inflated from a layout. */
    public void setViewForState(int layoutRes, int state) {
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state);
    }

    /** Sets the top and bottom margins of the descendant with the given id (in any state view). */
    public void setChildMargin(int childId, int top, int bottom) {
        View child = findViewById(childId);
        if (child != null && child.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            params.topMargin = top;
            params.bottomMargin = bottom;
            child.setLayoutParams(params);
        }
    }

    private void setView() {
        show(contentView, VIEW_STATE_CONTENT);
        show(errorView, VIEW_STATE_ERROR);
        show(emptyView, VIEW_STATE_EMPTY);
        show(loadingView, VIEW_STATE_LOADING);
    }

    private void show(View view, int state) {
        if (view != null) {
            view.setVisibility(state == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
