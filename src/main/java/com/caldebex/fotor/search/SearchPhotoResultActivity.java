/*
 * Shows photo search results for one tag: a collapsing app bar header with the tag title and work
 * count, above a result fragment inside a SwipeRefreshLayout. The fragment reports back through
 * SearchResultListener about loading, footer state, counts, uploads and scroll offset. The
 * activity forwards refresh gestures and activity results to the fragment. Pull-to-refresh starts
 * only when the app bar is fully expanded and the list is at its top, and header dragging follows
 * the footer state. Upload buttons open the image picker for an open session and otherwise go
 * through session expiry or a login prompt.
 */
package com.caldebex.fotor.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.UploadImagePickerActivity;
import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;

public class SearchPhotoResultActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        SwipeRefreshLayout.OnChildScrollUpCallback,
        SearchPhotoResultFragment.SearchResultListener, AppBarLayout.OnOffsetChangedListener {

    private SwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private FotorTextView tagsTitle;
    private FotorTextView worksCount;
    private View photoHeader;
    private FloatingActionButton uploadFab;
    /**
     * Used both to add the result fragment and to find it again after recreation.
     */
    final String fragmentTag = "search_photo_result_tag";
    /**
     * Passed to the sign-in launch from the login prompt, and passed with the incoming code in
     * onActivityResult.
     */
    final int requestCode = 11103;

    /**
     * Latest app bar offset: 0 when fully expanded, negative as it collapses.
     */
    private int verticalOffset;
    /**
     * Latest value from the fragment's onScrolled. canChildScrollUp treats any positive value as
     * the list being away from its top.
     */
    private int fragmentScrollOffset;

    /**
     * Read by the app bar drag callback to block or allow dragging the header. updateFooter sets
     * it from the footer state.
     */
    private boolean scrollEnabled = false;
    private int workCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_search_result);
        setupView();
        initFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The callback's OK branch launches the image picker.
        AccountNavigator.handleAuthResult(this, false, requestCode, this.requestCode, resultCode, data
                , new AccountNavigator.LoginResultCallback() {
                    @Override
                    public void onResultCancel() {

                    }

                    @Override
                    public void onResultOk() {
                        launchImagePicker();
                    }
                });
        // The fragment receives every result, whatever its request code.
        SearchPhotoResultFragment fragment = (SearchPhotoResultFragment) findResultFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupView() {
        appBarLayout = findViewById(R.id.search_result_appbar_layout);
        // Reads the CoordinatorLayout behavior during a layout pass. The listener removes itself
        // only after a behavior has been found and given the drag callback, so it runs again on
        // later layouts until then.
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                if (params != null) {
                    AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                    if (behavior != null) {
                        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(AppBarLayout appBarLayout) {
                                return scrollEnabled;
                            }
                        });
                        appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(this);
        initHeaderViews();
        refreshLayout = findViewById(R.id.search_refresh_view);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnChildScrollUpCallback(this);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
    }

    private void launchImagePicker() {
        UploadImagePickerActivity.start(this, true, false, false, null,
                4, 0);
    }

    private void initFragment() {
        // Reuses a fragment restored under fragmentTag. A new one receives the launch extras, such
        // as the keyword and analytics key that start puts in.
        Fragment fragment = findResultFragment();
        if (fragment == null) {
            fragment = SearchPhotoResultFragment.newInstance(getIntent().getExtras());
        }
        if (!fragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.search_result_content, fragment, fragmentTag);
            // Commits synchronously so findResultFragment sees the fragment at once, and allows
            // state loss so the commit does not throw after state has been saved.
            transaction.commitNowAllowingStateLoss();
        }
    }

    private Fragment findResultFragment() {
        return getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    /**
     * Puts the keyword under search_item and the analytics key under search_analytics_key.
     * initFragment hands these extras unchanged to a new result fragment.
     */
    public static void start(Context context, String keyword, int analyticsKey) {
        Bundle bundle = new Bundle();
        bundle.putString("search_item", keyword);
        bundle.putInt("search_analytics_key", analyticsKey);
        Intent intent = new Intent(context, SearchPhotoResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initHeaderViews() {
        FotorImageButton backBtn = findViewById(R.id.fotor_actionbar_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        photoHeader = findViewById(R.id.search_photo_header);

        // Starts with the header hidden and state 0, which also turns off header dragging until
        // the fragment reports another state.
        updateFooter(View.GONE, 0);

        tagsTitle = findViewById(R.id.search_tags_title);
        worksCount = findViewById(R.id.search_tags_works);
        FotorTextView uploadBtn = findViewById(R.id.tags_upload_btn);
        uploadBtn.setOnClickListener(this);

        uploadFab = findViewById(R.id.upload_tag_float_btn);
        uploadFab.setOnClickListener(this);
    }

    @Override
    public void setLoading(boolean result) {
        refreshLayout.setRefreshing(result);
    }

    @Override
    public void updateFooter(int visibility, int state) {
        if (visibility != photoHeader.getVisibility()) {
            photoHeader.setVisibility(visibility);
        }
        // States 0, 2 and 3 turn off header dragging, and any other value, for example 1, turns it
        // on.
        scrollEnabled = state != 2
                && state != 3
                && state != 0;
    }

    @Override
    public void onRefresh() {
        SearchPhotoResultFragment fragment = (SearchPhotoResultFragment) findResultFragment();
        if (fragment != null) {
            fragment.loadPage(true);
        }
    }

    @Override
    public void onResultCount(String keyword, int count) {
        workCount = count;
        tagsTitle.setText("#" + keyword);
        // Zero and one both take the singular string: 0 shows "0 " plus that string, while 5 uses
        // the plural one.
        if (count <= 1) {
            String works = getString(R.string.search_tag_header_work_odd_number);
            worksCount.setText(count + " " + works);
        } else {
            String works = getString(R.string.search_tag_header_work_plural);
            worksCount.setText(count + " " + works);
        }
    }

    @Override
    public void onUploadChanged(boolean isAdded) {
        // Adjusts the count locally without a reload and never goes below zero: 1 becomes 0 after
        // a removal, and 0 stays 0.
        if (isAdded) workCount++;
        else workCount = workCount > 0 ? workCount - 1 : 0;
        if (workCount <= 1) {
            String works = getString(R.string.search_tag_header_work_odd_number);
            worksCount.setText(workCount + " " + works);
        } else {
            String works = getString(R.string.search_tag_header_work_plural);
            worksCount.setText(workCount + " " + works);
        }
    }

    @Override
    public void onRefreshStarted() {
        // Expands the header and resets both offsets, so canChildScrollUp returns false during the
        // refresh without waiting for new scroll callbacks.
        appBarLayout.setExpanded(true);
        fragmentScrollOffset = 0;
        verticalOffset = 0;
    }

    @Override
    public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
        // SwipeRefreshLayout starts a refresh only when this is false, that is when the app bar
        // offset is 0 and the fragment list is at its top.
        return verticalOffset < 0 || fragmentScrollOffset > 0;
    }

    @Override
    public void onScrolled(int dy) {
        fragmentScrollOffset = dy;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tags_upload_btn || id == R.id.upload_tag_float_btn) {
            // An open session goes straight to the picker. A session that exists but is not open
            // is passed to sessionExpired with its access token. With no session, AccountAlertUtils.showAlertDialog receives
            // the login alert text and a listener whose positive button starts sign-in under
            // requestCode.
            if (Session.isSessionOpend()) {
                launchImagePicker();
            } else if (Session.getActiveSession() != null) {
                String accessToken = Session.getActiveSession().getAccessToken().access_token;
                LoginHelper.sessionExpired(this, Session.getActiveSession(), accessToken);
            } else {
                AccountAlertUtils.showAlertDialog(this, getSupportFragmentManager(),
                        getString(R.string.accounts_login_alert),
                        new FotorAlertDialog.AlertActionListener() {
                            @Override
                            public void onNegativeClick(FotorAlertDialog dialog) {

                            }

                            @Override
                            public void onNeutralClick(FotorAlertDialog dialog) {

                            }

                            @Override
                            public void onPositiveClick(FotorAlertDialog dialog) {
                                LoginHelper.launchSignIn(SearchPhotoResultActivity.this, requestCode);
                            }
                        });
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.verticalOffset = verticalOffset;
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The floating upload button shows only when the header is fully collapsed: with a scroll
        // range of 300, an offset of -300 shows it and -299 hides it.
        if (Math.abs(verticalOffset) >= totalScrollRange) {
            uploadFab.setVisibility(View.VISIBLE);
        } else {
            uploadFab.setVisibility(View.GONE);
        }
    }
}
