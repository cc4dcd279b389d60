/*
 * Provides the shared base for home tabs that show a paged picture list. onCreateView inflates one
 * layout and finds the recycler, loading, empty-text, error and refresh views, then lets the
 * subclass set the empty text and configure the recycler. Because initViews runs before
 * initRecyclerView, subclasses can rely on recyclerView and noFeedInfoView being assigned inside
 * those hooks. updateViewState switches which of those views is shown and remembers the last
 * state, so a repeated call does nothing. onDestroyView clears that memory and sets viewDestroyed,
 * so callbacks that arrive later can tell the views are gone.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppBarScrollListener;

public abstract class HomePictureListFragment extends HomeBaseFragment
        implements View.OnClickListener {
    protected View exceptionLayout;
    protected View loadingView;
    protected FotorTextView noFeedInfoView;
    protected LoadMoreRecyclerView recyclerView;
    private NestedScrollView scrollView;
    protected FotorTextButton refreshButton;

    /**
     * State codes for updateViewState; any other value falls into the default branch and is shown
     * like STATE_CONTENT.
     */
    protected final int STATE_CONTENT = 1;
    protected final int STATE_LOADING = 0;
    protected final int STATE_EMPTY = 2;
    protected final int STATE_ERROR = 3;

    protected AppBarScrollListener listener;

    /**
     * Set true in onDestroyView and false again in onCreateView; asynchronous callbacks in
     * subclasses check it before they touch any view.
     */
    protected boolean viewDestroyed = false;

    /**
     * -1 matches none of the state codes, so the first updateViewState call after a view is
     * created is never skipped.
     */
    private int viewState = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.home_picture_layout;
    }

    @Override
    public boolean scrollToTop(boolean withSmooth) {
        return scrollRecyclerToTop(withSmooth);
    }

    /**
     * Returns false when recyclerView is null, for example before onCreateView has run, so the
     * caller knows nothing was scrolled.
     */
    private boolean scrollRecyclerToTop(boolean smoothScroll) {
        if (recyclerView != null) {
            if (smoothScroll) {
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    private void initViews(View root) {
        exceptionLayout = root.findViewById(R.id.exception_layout);
        loadingView = root.findViewById(R.id.feed_loading);

        noFeedInfoView = root.findViewById(R.id.no_feed_info);
        // Called right after noFeedInfoView is assigned so the subclass hook can set its text; the
        // recycler is not configured yet at this point.
        setEmptyText();

        refreshButton = root.findViewById(R.id.exception_refresh_btn);
        // Clicks go to this fragment's onClick, which each subclass implements.
        refreshButton.setOnClickListener(this);

        recyclerView = root.findViewById(R.id.recycler);
        scrollView = root.findViewById(R.id.scroll_view);
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
    }

    @Override
    public boolean onBackPressed(boolean hasEdited) {
        // A back press scrolls the list to the top, smoothly when hasEdited is true, and reports
        // the press as consumed whenever the recycler exists.
        return scrollRecyclerToTop(hasEdited);
    }

    /**
     * Change the view display according to the incoming state，the view states are as follows：<br>
     * <ul>
     * <li>{@link #STATE_LOADING}: display loadingView and scrollView</li>
     * <li>{@link #STATE_CONTENT}: display recyclerView</li>
     * <li>{@link #STATE_EMPTY}: display noFeedInfoView and scrollView</li>
     * <li>{@link #STATE_ERROR}: display exceptionLayout and scrollView</li>
     * </ul>
     * Any other state displays recyclerView.
     *
     * @param state the state to be changed to
     */
    protected void updateViewState(int state) {
        // An unchanged state returns early, so repeated responses don't reset all five
        // visibilities.
        if (this.viewState == state) return;
        // Every view starts GONE and each case turns on only its own views, so exactly the chosen
        // combination ends up visible.
        int rv = View.GONE;
        int lv = View.GONE;
        int error = View.GONE;
        int nf = View.GONE;
        int info = View.GONE;
        switch (state) {
            case STATE_LOADING:
                lv = View.VISIBLE;
                info = View.VISIBLE;
                break;
            case STATE_CONTENT:
                rv = View.VISIBLE;
                break;
            case STATE_EMPTY:
                info = View.VISIBLE;
                nf = View.VISIBLE;
                break;
            case STATE_ERROR:
                error = View.VISIBLE;
                info = View.VISIBLE;
                break;
            default:
                rv = View.VISIBLE;
                break;
        }
        // These views are used without null checks, so this method may only run after onCreateView
        // has called initViews.
        recyclerView.setVisibility(rv);
        exceptionLayout.setVisibility(error);
        loadingView.setVisibility(lv);
        noFeedInfoView.setVisibility(nf);
        scrollView.setVisibility(info);
        this.viewState = state;
    }

    protected abstract void loadData();

    protected abstract void setEmptyText();

    protected abstract void initRecyclerView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only if it implements AppBarScrollListener; otherwise listener stays null and users must
        // check for that.
        if (context instanceof AppBarScrollListener) {
            listener = (AppBarScrollListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDestroyed = false;
        View root = inflater.inflate(getLayoutResId(), container, false);
        initViews(root);
        // initRecyclerView runs after initViews so the subclass finds recyclerView already
        // assigned.
        initRecyclerView();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        // Reset so that the first updateViewState call on the next view is not skipped as a
        // duplicate.
        viewState = -1;
    }
}
