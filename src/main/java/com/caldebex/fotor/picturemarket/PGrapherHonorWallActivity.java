/*
 * Shows one contributor's honor wall. The uid, nickname and avatar URL come in through the intent
 * built by start, and fetchHonorWall supplies the sale count and sale photos. loadHonorWall puts
 * the screen into state -3; its callback then either calls showHonorWall, which switches to state
 * 0 and fills a ViewPager with one PGrapherHonorWallFragment per photo, or falls back to state -1.
 * The fetched HonorWallInfo is kept in wallInfo and saved in the instance state, so a recreated
 * activity redraws from it without a new request. setupView must run first because both paths use
 * the views and placeholder it creates.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.entity.HonorWallInfo;
import com.caldebex.fotor.picturemarket.entity.HonorWallPhoto;
import com.caldebex.fotor.picturemarket.entity.HonorWallResp;
import com.caldebex.fotor.widget.AvatarImageView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.fotorsdk.widget.VerticalViewPager.transforms.ScaleTransformer;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

public class PGrapherHonorWallActivity extends BaseActivity {

    /**
     * Upper bound for the pager's offscreen page limit.
     */
    private final int maxPreviewPages = 3;
    /**
     * Bundle key under which onSaveInstanceState stores wallInfo and onCreate reads it back.
     */
    private final String wallInfoKey = "wall_info";

    private ViewPager contributorViewPager;
    private FotorTextView contributorButton;
    private FotorTextView contributorWorksView;
    private FotorTextView nickNameView;
    private AvatarImageView avatarView;
    private View honorWallContainer;
    private View latestPictureContainer;

    /**
     * Kept so that onDestroy can cancel a request that is still in flight.
     */
    private Request request;
    private PlaceHolderHelper placeHolderHelper;

    private UilAutoFitHelper imageLoader;

    private String uid;
    private String nickName;
    private String headerUrl;

    private HonorWallInfo wallInfo;

    /**
     * Builds one fragment per photo in list order; each fragment receives only that photo's
     * photoMedium URL.
     */
    private List<Fragment> createFragments(List<HonorWallPhoto> photos) {
        List<Fragment> fragments = new ArrayList<>();
        for (final HonorWallPhoto photo : photos) {
            fragments.add(PGrapherHonorWallFragment.newInstance(photo.getPhotoMedium()));
        }
        return fragments;
    }

    /**
     * Serves a fragment list built in advance instead of creating fragments in getItem.
     */
    private class HonorWallPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments;

        public HonorWallPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is stable per position, so FragmentPagerAdapter's tag lookup finds an earlier
            // fragment and reattaches it instead of adding the one from getItem again.
            return position;
        }

    }

    /**
     * Also the placeholder's refresh action, so a retry after state -1 repeats the whole request.
     */
    private void loadHonorWall() {
        setViewState(-3);
        request = FotorApi.fetchHonorWall(this, uid, new ApiRequests.ResponseCallback<HonorWallResp>() {
            @Override
            public void onSuccessed(HonorWallResp resp) {
                // The callback may arrive after the activity is no longer active; in that case its
                // views are left untouched.
                if (!mIsActive) {
                    return;
                }
                // A null response or null data is handled the same way as a failure.
                if (resp == null || resp.getData() == null) {
                    setViewState(-1);
                    return;
                }
                // Stored before display so that onSaveInstanceState can keep it.
                wallInfo = resp.getData();
                showHonorWall(wallInfo);
            }

            @Override
            public void onFailure(String errMsg) {
                if (!mIsActive) {
                    return;
                }
                setViewState(-1);
            }
        });
    }

    private void showHonorWall(HonorWallInfo wallInfo) {
        setViewState(0);
        imageLoader.displayImage(headerUrl, avatarView);
        nickNameView.setText(nickName);
        contributorWorksView.setText(getString(R.string.contributor_works_in_sale, String.valueOf(wallInfo.getSellPhotoCount())));
        List<HonorWallPhoto> photos = wallInfo.getSellPhotoList();
        // With no sale photos the preview section is hidden. Otherwise a new adapter replaces any
        // earlier one.
        if (photos == null || photos.size() <= 0) {
            latestPictureContainer.setVisibility(View.GONE);
        } else {
            latestPictureContainer.setVisibility(View.VISIBLE);
            // The offscreen limit is min(size, 3): 5 photos give 3, and 2 photos give 2.
            if (photos.size() > maxPreviewPages) {
                contributorViewPager.setOffscreenPageLimit(maxPreviewPages);
            } else {
                contributorViewPager.setOffscreenPageLimit(photos.size());
            }
            List<Fragment> fragments = createFragments(photos);
            HonorWallPagerAdapter adapter = new HonorWallPagerAdapter(getSupportFragmentManager(),
                    fragments);
            contributorViewPager.setAdapter(adapter);
        }
    }

    public static void start(Context context, String uid, String nickName, String headerUrl) {
        // A null or empty uid launches nothing. nickName and headerUrl may be null; onCreate turns
        // them into empty strings.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = new Intent(context, PGrapherHonorWallActivity.class);
        // These extra keys must match the ones read in onCreate.
        intent.putExtra("uid", uid);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headerUrl", headerUrl);
        context.startActivity(intent);
    }

    /**
     * -3 is set while the request runs, -1 after a failure or an empty reply, and 0 once content
     * is shown; any other value changes nothing.
     */
    private void setViewState(int state) {
        switch (state) {
            case -3:
                honorWallContainer.setVisibility(View.GONE);
                placeHolderHelper.changePlaceHolderType(-3);
                break;
            case -1:
                honorWallContainer.setVisibility(View.GONE);
                placeHolderHelper.changePlaceHolderType(-1);
                break;
            case 0:
                honorWallContainer.setVisibility(View.VISIBLE);
                placeHolderHelper.changePlaceHolderType(0);
                break;
            default:
                break;
        }
    }

    private void setupView() {
        honorWallContainer = findViewById(R.id.honor_wall_container);
        latestPictureContainer = findViewById(R.id.latest_picture_container);
        avatarView = (AvatarImageView) findViewById(R.id.avatar_view);
        nickNameView = (FotorTextView) findViewById(R.id.nickName_view);
        contributorWorksView = (FotorTextView) findViewById(R.id.contributor_works_des);

        contributorButton = (FotorTextView) findViewById(R.id.contributor_btn);
        contributorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = PicMarketJumpActivity.genIntent(PGrapherHonorWallActivity.this);
                startActivity(intent);
            }
        });
        // The contributor button is shown only while Session reports that no audit info has been
        // submitted.
        boolean isAuditInfoSubmit = Session.tryToGetAuditInfoIsSubmit();
        contributorButton.setVisibility(isAuditInfoSubmit ? View.GONE : View.VISIBLE);

        // The same card padding goes to the ScaleTransformer and to both sides of the pager, and
        // pageMargin separates the pages.
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.fotor_share_fotor_card_margin);
        int cardPadding = getResources().getDimensionPixelSize(R.dimen.fotor_share_fotor_card_padding);
        contributorViewPager = (ViewPager) findViewById(R.id.contributor_viewpager);
        ScaleTransformer scaleTransformer = new ScaleTransformer(cardPadding, 0.1f);
        contributorViewPager.setPageTransformer(false, scaleTransformer);
        contributorViewPager.setPadding(cardPadding, 0, cardPadding, 0);
        contributorViewPager.setPageMargin(pageMargin);

        // 设置placeholder
        placeHolderHelper = new PlaceHolderHelper(this, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh from the placeholder reruns the fetch from scratch.
                loadHonorWall();
            }
        }, "");

    }

    /**
     * Called by PGrapherHonorWallFragment. Passes the view's visible on-screen bounds and its
     * scale type to LargePreviewActivity.createIntent, and the zero transition suppresses the
     * default activity animation. If the intent is null, nothing opens.
     */
    protected void openLargePreview(ImageView view, String photoUrl) {
        final Rect frame = new Rect();
        view.getGlobalVisibleRect(frame);
        Intent intent = LargePreviewActivity.createIntent(this, frame, view.getScaleType(), photoUrl);
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    public void onBackBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photographer_honor_wall_activity);
        // The loader must exist before showHonorWall, which can run from this method when state is
        // restored.
        final DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptions();
        imageLoader = new UilAutoFitHelper(displayOptions);
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        nickName = intent.getStringExtra("nickName");
        headerUrl = intent.getStringExtra("headerUrl");
        // Empty defaults let the nickname view and the avatar loader always receive a non-null
        // string.
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        if (TextUtils.isEmpty(headerUrl)) {
            headerUrl = "";
        }
        setupView();
        // A fresh start always fetches; a restore fetches only when no wallInfo was saved.
        if (savedInstanceState == null) {
            wallInfo = null;
        } else {
            wallInfo = (HonorWallInfo) savedInstanceState.getParcelable(wallInfoKey);
        }
        if (wallInfo == null) {
            loadHonorWall();
        } else {
            showHonorWall(wallInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a fetch still in flight; the callbacks also check mIsActive.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // wallInfo stays null until a fetch succeeds; if null is saved, the next onCreate fetches
        // again.
        outState.putParcelable(wallInfoKey, wallInfo);
    }
}
