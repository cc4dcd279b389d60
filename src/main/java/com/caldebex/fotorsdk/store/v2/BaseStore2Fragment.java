package com.caldebex.fotorsdk.store.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.store.R;

/**
 * Base of the store pages: puts the page layout under a loading view and an error layout with a
 * retry button, and loads lazily: onFirstUserVisible runs once the view is built and the page is
 * shown (or tryLoadData was asked for), onUserVisible / onUserInVisible on later page switches.
 */
public abstract class BaseStore2Fragment extends Fragment {

    /** Handles the content of a {@link BaseData} result; the callback hides the state views. */
    public interface DataCallback<T> {
        void onResult(T result);
    }

    /** Gets the content of a {@link BaseData} result once the state views are hidden. */
    public interface OnResultListener<T> {
        void onResultLoaded(T data);
    }

    /** True once initContentView has run on the current view. */
    protected boolean prepared;
    /** The page's root view, set while the view exists. */
    protected View rootView;
    private boolean firstVisible = true;
    private boolean loadRequested;

    private View loadingView;
    private View errorLayout;

    abstract int getLayoutId();

    abstract void initContentView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(getLayoutId(), root, true);
        errorLayout = inflater.inflate(R.layout.fotor_store2_error_layout, root, false);
        errorLayout.setVisibility(View.GONE);
        root.addView(errorLayout);
        View retry = errorLayout.findViewById(R.id.fotor_store2_error_retry);
        if (retry != null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick();
                }
            });
        }
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        rootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContentView(view);
        prepared = true;
        if (loadRequested || getUserVisibleHint()) {
            tryLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        prepared = false;
        rootView = null;
        loadingView = null;
        errorLayout = null;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                tryLoadData();
            } else if (prepared) {
                onUserVisible();
            }
        } else if (prepared && !firstVisible) {
            onUserInVisible();
        }
    }

    /** Runs onFirstUserVisible once the view is ready; before that, remembers the request. */
    public void tryLoadData() {
        loadRequested = true;
        if (prepared && firstVisible) {
            firstVisible = false;
            onFirstUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onUserInVisible() {
    }

    protected void onRetryClick() {
    }

    protected void showLoading() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void showErrorLayout() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideStateViews() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    protected void showErrorMessage(String code) {
        ToastUtils2.showShortText(code);
    }

    /**
     * Loading shows the loading view, an error (or no result) the error layout, and content goes
     * to the callback, if any.
     */
    protected <T> void dispatchData(BaseData<T> result, DataCallback<T> callback) {
        if (result == null) {
            showErrorLayout();
            return;
        }
        switch (result.getState()) {
            case BaseData.STATE_LOADING:
                showLoading();
                break;
            case BaseData.STATE_ERROR:
                showErrorLayout();
                break;
            case BaseData.STATE_CONTENT:
                if (callback != null) {
                    callback.onResult(result.getData());
                }
                break;
            default:
                break;
        }
    }

    protected <T> Observer<BaseData<T>> createDataObserver(final DataCallback<T> callback) {
        return new Observer<BaseData<T>>() {
            @Override
            public void onChanged(BaseData<T> result) {
                dispatchData(result, callback);
            }
        };
    }

    protected <T> Observer<BaseData<T>> createDataObserver(final OnResultListener<T> listener) {
        return createDataObserver(new DataCallback<T>() {
            @Override
            public void onResult(T result) {
                hideStateViews();
                listener.onResultLoaded(result);
            }
        });
    }
}
