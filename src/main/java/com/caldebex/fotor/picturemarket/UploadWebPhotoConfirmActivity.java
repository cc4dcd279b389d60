/*
 * Pages full screen through a user's uploaded web photos so they can be picked for a contest
 * (source 0) or for sale (source 2). The starting list, position and paging state come from the
 * launch intent. Each photo gets one prebuilt fragment in the same order as photoList, so a pager
 * index addresses both. Picks live in the shared SelectedPhotos store, while the checkbox is
 * recomputed from that store, the source rules and each fragment's preview result. Reaching the
 * last page fetches the next server page, and going back returns the grown list and paging state.
 */
package com.caldebex.fotor.picturemarket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.account.pojo.PhotoContestData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.imagepicker.utils.SelectedPhotos;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.SwipeOutViewPager;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;

import com.tradplus.ads.FotorApi;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadWebPhotoConfirmActivity extends BaseActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SelectedPhotos.SelectionListener,
        BaseUploadPhotoConfirmFragment.PhotoConfirmCallback {
    private static final String TAG = UploadLocalPhotoConfirmActivity.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    SwipeOutViewPager pager;
    PhotoPagerAdapter pagerAdapter;

    /**
     * Index of the page on screen; the pager listener, checkbox handler and preview callback all
     * read photoList at this index.
     */
    private int position;

    private ArrayList<ContestPhotoData> photoList;
    private AppCompatCheckBox selectCheckBox;
    private TextView titleView;

    private FotorTextView selectedCountView;
    private TextView confirmButton;

    private int source;
    private int contestId;

    /**
     * True while SelectedPhotos reports its limit reached; then only already-selected photos keep
     * an enabled checkbox.
     */
    private boolean sellingMode;
    /**
     * True from onCreate until onDestroy; late network responses and fragment overlay updates are
     * skipped once it is false.
     */
    private boolean isActive;
    private Request request;
    private final List<UploadWebPhotoConfirmFragment> fragments = new ArrayList<>();
    protected final PageableData pageData = new PageableData();
    private final Map<Integer, Boolean> selectionMap = new HashMap<>();

    /**
     * When this receiver reports a picture change, the screen closes; it is registered in onCreate
     * and unregistered in onDestroy.
     */
    private final PictureChangeReceiver exitListener = new PictureChangeReceiver() {
        @Override
        public void onPictureChanged() {
            super.onPictureChanged();
            finish();
        }
    };

    /**
     * Serves the fragments list directly, so its count grows as pages are appended and each item
     * is a prebuilt instance.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public ContestPhotoData getCurrentPhoto() {
            // Returns the photo at the last loaded index, not the one on screen; loadPhotos uses
            // it as the paging cursor.
            return photoList.get(getCount() - 1);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void addFragments(List<ContestPhotoData> list) {
        for (ContestPhotoData photoData : list) {
            UploadWebPhotoConfirmFragment fragment = UploadWebPhotoConfirmFragment.createForPhoto(photoData);
            fragments.add(fragment);
        }
    }

    /**
     * photoList and fragments grow together so their indexes stay aligned, and
     * notifyDataSetChanged lets the pager pick up the new count.
     */
    private void appendPhotos(ArrayList<ContestPhotoData> output) {
        photoList.addAll(output);
        addFragments(output);
        pagerAdapter.notifyDataSetChanged();
    }

    private void updateCheckState(ContestPhotoData pictureData) {
        boolean isChecked = SelectedPhotos.isSelected(pictureData.getPhotoId());
        // At the limit, unselected photos are disabled so nothing more can be added, while
        // selected ones stay enabled so they can be removed.
        if (sellingMode) {
            if (isChecked) {
                selectCheckBox.setChecked(true);
                selectCheckBox.setEnabled(true);
            } else {
                selectCheckBox.setChecked(false);
                selectCheckBox.setEnabled(false);
            }
        } else {
            selectCheckBox.setEnabled(true);
            selectCheckBox.setChecked(isChecked);
        }
        // The source rules run last and may still disable and uncheck the box. The checkbox
        // listener stays attached, so a setChecked here that changes state also updates
        // SelectedPhotos through onCheckedChanged.
        updateCheckEnabled(position, pictureData);
        loadMoreIfLast();
    }

    private void updateCheckEnabled(int index, ContestPhotoData picData) {
        //是否不可用的
        boolean disabled = false;
        // Source 0 blocks photos already in this contest and source 2 blocks photos already on
        // sale; other sources block nothing. With source 2 and sellingRight true, the box is
        // disabled and unchecked and the page shows its overlay.
        if (source == 0) {
            disabled = picData.contests.contains(new PhotoContestData(contestId));
        } else if (source == 2) {
            disabled = picData.sellingRight;
        }
        selectCheckBox.setEnabled(!disabled);
        if (disabled) {
            selectCheckBox.setChecked(false);
        }
        if (isActive) {
            fragments.get(index).setSellingOverlay(!disabled);
        }
    }

    private void loadMoreIfLast() {
        if (position == photoList.size() - 1) {
            loadNextPage();
        }
    }

    private void loadPhotos(int page) {
        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // The last loaded photo's id is the cursor for the next page; page 1 always starts
                // from "0".
                String latestPhotoId = "0";
                ContestPhotoData lastPhoto = pagerAdapter.getCurrentPhoto();
                if (lastPhoto != null) {
                    latestPhotoId = String.valueOf(lastPhoto.id);
                }
                if (page == 1) {
                    latestPhotoId = String.valueOf(0);
                }
                request = FotorApi.fetchReleasedPhotosDefault(_this, page, Session.tryToGetAccessToken(), latestPhotoId, new ApiRequests.ResponseCallback<PhotoListResp>() {
                    @Override
                    public void onSuccessed(PhotoListResp response) {
                        // After onDestroy the adapter is null and the list is cleared, so
                        // appending would fail; the response is dropped instead.
                        if (!isActive) {
                            return;
                        }
                        pageData.setTotalPage(response.data.totalPage);
                        pageData.setCurrentPage(response.data.currentPage);
                        appendPhotos(response.data.data);
                        updateCounterText();
                    }

                    // On failure the paging state is unchanged, so reaching the last page again
                    // requests the same page.
                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        });
    }

    private int getSelectionState(int photoId) {
        // 0 means no preview result yet, 1 means it loaded as selectable and 2 means it did not;
        // for example, a map holding 42 to false gives 2 for id 42.
        return selectionMap.containsKey(photoId) ? (selectionMap.get(photoId) ? 1 : 2) : 0;
    }

    public static void launch(Activity context, ArrayList<ContestPhotoData> list, int currentItem, int type,
                              int contestId, int pageIndex, int page, int requestCode) {
        Intent intent = new Intent(context, UploadWebPhotoConfirmActivity.class);
        intent.putParcelableArrayListExtra("data", list);
        intent.putExtra("position", currentItem);
        intent.putExtra("key_upload_picture_source", type);
        intent.putExtra("pageIndex", pageIndex);
        intent.putExtra("page", page);
        intent.putExtra("params_contest_id", contestId);
        context.startActivityForResult(intent, requestCode);
    }

    private void showCurrentPhoto() {
        ContestPhotoData pp = photoList.get(position);
        updateCheckState(pp);
    }

    private void createFragments() {
        for (ContestPhotoData mediaItem : photoList) {
            UploadWebPhotoConfirmFragment fragment = UploadWebPhotoConfirmFragment.createForPhoto(mediaItem);
            fragments.add(fragment);
        }
    }

    private void setupPager() {

        pager.setOffscreenPageLimit(5);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        showCurrentPhoto();

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // position is stored first so the checkbox handler and preview callback use the
                // newly selected page.
                UploadWebPhotoConfirmActivity.this.position = position;
                if (position > photoList.size()) {
                    return;
                }
                ContestPhotoData pp = photoList.get(position);
                //根据比赛对选中状态bot处理
                updateCheckEnabled(position, pp);
                updateCounterText();
                //选中状态处理
                if (getSelectionState(pp.getPhotoId()) == 1) {
                    // Only a page whose preview is known to be selectable gets the full state.
                    // Otherwise the box is cleared with the listener detached, so SelectedPhotos
                    // keeps the photo, and the box stays disabled until onPreviewLoaded reports
                    // the page.
                    updateCheckState(pp);
                } else {
                    selectCheckBox.setOnCheckedChangeListener(null);
                    selectCheckBox.setChecked(false);
                    selectCheckBox.setOnCheckedChangeListener(UploadWebPhotoConfirmActivity.this);
                    selectCheckBox.setEnabled(false);
                }

                loadMoreIfLast();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset within 0.005 of 1, such as 0.998, means page position has scrolled
                // away, so its preview is released. An offset near 0 means the pager settled on
                // position, so the next page's preview is released if that page exists.
                if (Math.abs(positionOffset - 1F) < 0.005) {
                    //release prev preview
                    fragments.get(position).releasePreview();
                }
                if (Math.abs(positionOffset) < 0.005 && position < fragments.size() - 1) {
                    //release next preview
                    fragments.get(position + 1).releasePreview();
                }
            }
        });

        pager.setCurrentItem(position);
    }

    private void loadNextPage() {
        // Cancelling any pending request keeps two page loads from appending at once.
        if (request != null) {
            request.cancel();
            request = null;
        }
        int nextPage = pageData.getCurrentPage() + 1;
        // With current page 2 of 3, page 3 is loaded; at page 3 of 3 nothing is requested.
        if (nextPage <= pageData.getTotalPage()) {
            loadPhotos(nextPage);
        } else {
            logger.log("onLoadMore : have already get the end Page");
        }
    }

    private void updateCounterText() {
        // The total counts loaded pages, not the server total, so it grows as pages arrive: index
        // 2 with 20 loaded shows 3/20.
        titleView.setText(MessageFormat.format("{0}/{1}", position + 1, fragments.size()));
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // A missing source defaults to 1, which matches neither the contest nor the sale branch.
        source = intent.getIntExtra("key_upload_picture_source", 1);
        if (intent.hasExtra("data")) {
            photoList = intent.getParcelableArrayListExtra("data");
        }
        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", -1);
        }
        if (intent.hasExtra("pageIndex")) {
            pageData.setCurrentPage(intent.getIntExtra("pageIndex", 0));
        }
        if (intent.hasExtra("page")) {
            pageData.setTotalPage(intent.getIntExtra("page", 0));
        }
        // Fragments are built only when there is a list and a valid position.
        if (photoList != null && position != -1) {
            createFragments();
        }
        contestId = intent.getIntExtra("params_contest_id", 0);
    }

    @Override
    public void onLimitStateChanged(boolean reached) {
        sellingMode = reached;
        selectedCountView.setText(
                MessageFormat.format("{0}/{1}", SelectedPhotos.getSelectedCount(), 9));
        confirmButton.setEnabled(SelectedPhotos.getSelectedCount() > 0);
    }

    @Override
    public void onPreviewLoaded(int id, boolean enabled) {
        // Each result is stored, but only the page on screen updates the checkbox now; other pages
        // read it later through getSelectionState.
        selectionMap.put(id, enabled);
        if (photoList.get(position).getPhotoId() != id) {
            return;
        }
        if (enabled) {
            updateCheckState(photoList.get(position));
        } else {
            selectCheckBox.setEnabled(false);
            // The listener is attached here, so unchecking a selected photo also removes it from
            // SelectedPhotos.
            selectCheckBox.setChecked(false);
        }
    }

    @Override
    protected boolean isUseDefaultActionBar() {
        return false;
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        Intent intent = new Intent();
        // Returns the possibly grown list and paging state under the launch keys, so the caller
        // can resume from where this screen stopped.
        intent.putExtra("pageIndex", pageData.getCurrentPage());
        intent.putExtra("page", pageData.getTotalPage());
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("data", photoList);
        setResult(Activity.RESULT_OK, intent);
        super.onBackInvoke();
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean checked) {
        ContestPhotoData picData = photoList.get(position);
        int id = picData.getPhotoId();
        if (checked) {
            SelectedPhotos.addPlaceholder(id);
        } else {
            SelectedPhotos.removeSelected(id);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // Sends the selected ids to the sale flow for source 2 or to the contest flow for
            // source 0; other sources do nothing.
            if (source == 2) {
                PicJoinSaleConfirmActivity.startBatchJoin(_this, SelectedPhotos.getSelectedIdsString());
            } else if (source == 0) {
                PicJoinContestConfirmActivity.start(_this, contestId, SelectedPhotos.getSelectedIdsString());
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        setContentView(R.layout.activity_upload_confirm);

        // handleIntent must run before the restore below and before any view work, since both use
        // photoList and position.
        handleIntent();

        if (savedInstanceState != null) {
            // A restored position is capped at the last photo index; with 5 photos, a saved 7
            // becomes 4.
            position = Math.min(savedInstanceState.getInt("position"), photoList.size() - 1);
        }
        pager = (SwipeOutViewPager) findViewById(R.id.pager);
        titleView = (TextView) findViewById(R.id.fotor_tv_title);
        selectedCountView = (FotorTextView) findViewById(R.id.fotor_tv_selected_count);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);

        int buttonTextId = R.string.fotor_my_uploaded_add_contest_text;
        if (source != 0) {
            buttonTextId = R.string.fotor_my_uploaded_add_pxbee_text;
        }
        confirmButton.setText(buttonTextId);
        confirmButton.setOnClickListener(this);

        View backButton = findViewById(R.id.fotor_btn_back);
        backButton.setOnClickListener(this);
        selectCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_select);
        selectCheckBox.setOnCheckedChangeListener(this);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        // setupPager already reads selectCheckBox, so the views above must be found first.
        setupPager();

        updateCheckState(photoList.get(position));
        updateCounterText();

        SelectedPhotos.addListener(this);
        exitListener.registerReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing isActive first makes late responses and overlay updates stop before the adapter
        // and fragments below are dropped.
        isActive = false;
        SelectedPhotos.removeListener(this);
        exitListener.unregisterReceiver(this);
        pagerAdapter = null;
        fragments.clear();
        pager.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }
}
