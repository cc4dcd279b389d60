/*
 * Builds a discover screen that stacks feed sections above a two-page tabbed picture pager and
 * keeps them current through pull-to-refresh. When the activity is created, the fragment sets up
 * the pager, tabs and app-bar listener, then fetches the feed once. Each successful response
 * clears the section container and rebuilds it in a fixed order: banner, first inspiration item,
 * hot tags, then up to two topic or article cards. The guard flags `viewCreated` and
 * `isRequesting` are shared between the lifecycle methods and the asynchronous callbacks.
 * Visibility, back presses and activity results are passed on to the page fragments.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotor.contest.topic.TopicActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.inspire.InspirationActivity;
import com.caldebex.fotor.post.entities.FeedHotTagInfo;
import com.caldebex.fotor.post.entities.FeedResponse;
import com.caldebex.fotor.post.entities.FeedResponseData;
import com.caldebex.fotor.post.entities.IFeedBase;
import com.caldebex.fotor.post.entities.banner.BannerInfoEntity;
import com.caldebex.fotor.post.entities.feed.FeedInspireEntity;
import com.caldebex.fotor.post.entities.feed.FeedPGCEntity;
import com.caldebex.fotor.post.entities.feed.FeedTopicEntity;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotor.post.official.FotorLatestOfficialActivity;
import com.caldebex.fotor.post.widget.BannerLayout;
import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotor.widget.MultiStateView;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tradplus.ads.FeedParser;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.HomeCallback;
import com.tradplus.ads.ImageLoader2;
import com.tradplus.ads.ImageLoaderImpl;
import com.tradplus.ads.ContestUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the feed sections and the picture pager, refreshes both when the user pulls down, and
 * listens for page changes so that only the visible page is told it is shown.
 */
public class HomeDiscoverFragment extends HomeBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        ViewPager.OnPageChangeListener, PhotoGridBuilder.OnPhotoClickListener {
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout contentLayout;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    private MultiStateView stateView;

    private FotorTextButton refreshButton;

    private HomeCallback callback;

    /**
     * Holds the page fragments in tab order: index 0 is the hotspot page and index 1 is the latest
     * page. The pager adapter, tab titles, visibility forwarding and refresh all read this list,
     * so it must be filled before the adapter is set.
     */
    private List<HomePictureListFragment> pictureFragments;

    /**
     * Uptime of the last banner click, including ignored clicks; used to drop repeated banner
     * clicks.
     */
    private long lastClickTime;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;
    private HotTagSection hotTagAdapter;

    /**
     * Set by the most recent successful fetch and never cleared, so a failed pull-to-refresh can
     * still tell that content is already on screen.
     */
    private FeedResponseData responseData;
    /**
     * True between onCreateView and onDestroyView; fetch callbacks that arrive outside that window
     * return before touching any views.
     */
    private boolean viewCreated;

    private final int viewTypeBanner = 2;
    private final int viewTypeHotspot = 0;
    private final int viewTypeLatest = 1;

    /**
     * Mirrors the pager's selected page so the previous page can be told it is hidden. It starts
     * at 0 because the pager shows page 0 first.
     */
    private int currentPageIndex = 0;

    protected Gson gson;

    /**
     * Inflates the layout and caches its views and the inflater for building sections later. It
     * marks the view as live, and the error screen's refresh button retries the fetch as a
     * non-user request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.home_picture_pager_layout, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.detail_swiperefresh);
        viewPager = (ViewPager) view.findViewById(R.id.home_feed_viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        contentLayout = (LinearLayout) view.findViewById(R.id.discover_feed_layout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.discover_appbarLayout);
        stateView = view.findViewById(R.id.multiStateView);
        refreshButton = view.findViewById(R.id.exception_refresh_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFeed(false);
            }
        });
        hotTagAdapter = new HotTagSection(getContext());
        return view;
    }

    /**
     * The order here matters: the page list must exist before the adapter is set, and both the
     * Gson instance and the image loader must exist before requestFeed runs, because its callback
     * parses items and loads images.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setProgressBackgroundColor(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);
        // AppBarLayout reports an offset of 0 when fully expanded and negative values while it
        // collapses, so pull-to-refresh is only enabled when the bar is fully open.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                refreshLayout.setEnabled(verticalOffset >= 0);
                if (callback != null) {
                    // Compares against the previous offset to find the scroll direction. For
                    // example, going from -40 to -20 means the bar is opening, so the top bar is
                    // shown; going from -20 to -60 hides it. An equal offset changes nothing.
                    if (verticalOffset > scrollOffset) {
                        scrollOffset = verticalOffset;
                        callback.setTopBarVisible(true);
                    } else if (verticalOffset < scrollOffset) {
                        scrollOffset = verticalOffset;
                        callback.setTopBarVisible(false);
                    }
                }
            }
        });
        initPageFragments();
        gson = new GsonBuilder().create();
        viewPager.setAdapter(new DiscoverPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        imageLoader = new ImageLoaderImpl(context);
        requestFeed(false);
    }

    /**
     * Looks up a page fragment by the tag FragmentPagerAdapter gives its pages. After a recreation
     * this returns the fragment the child manager restored, or null if none exists yet.
     */
    private Fragment getPageFragment(int pageIndex) {
        return getChildFragmentManager().findFragmentByTag(getPageTag(pageIndex));
    }

    /**
     * Matches FragmentPagerAdapter's default tag format, "android:switcher:" plus the pager id and
     * the item id, which by default equals the position. If the view id or item ids change, this
     * lookup stops finding restored pages.
     */
    private String getPageTag(int pageIndex) {
        return "android:switcher:" + R.id.home_feed_viewpager + ":" + pageIndex;
    }

    /**
     * Reuses pages restored by the child fragment manager and creates new ones only when none are
     * found. This keeps the list and the pager pointing at the same instances instead of keeping
     * orphaned copies.
     */
    private void initPageFragments() {
        pictureFragments = new ArrayList<>();
        HomePictureListFragment hotspots = (HomePictureListFragment) getPageFragment(0);
        if (hotspots == null) {
            hotspots = new HotspotPictureFragment();
        }
        pictureFragments.add(hotspots);

        HomePictureListFragment lastest = (HomePictureListFragment) getPageFragment(1);
        if (lastest == null) {
            lastest = new LastestPictureFragment();
        }
        pictureFragments.add(lastest);
    }

    /**
     * Last app-bar vertical offset seen, used to find the scroll direction.
     */
    private int scrollOffset = 0;

    /**
     * The callback is set only when the host activity implements HomeCallback; otherwise it stays
     * null and top-bar visibility is never changed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeCallback) {
            callback = (HomeCallback) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * The feed request may be skipped if one is already running, but each page fragment is still
     * asked to reload. The refresh spinner is stopped only by the feed callback.
     */
    @Override
    public void onRefresh() {
        requestFeed(true);
        for (int i = 0; i < pictureFragments.size(); i++) {
            pictureFragments.get(i).loadData();
        }
    }

    /**
     * Prevents overlapping feed requests. It is set before the call and cleared in the callbacks
     * that run while the view exists.
     */
    private boolean isRequesting = false;

    /**
     * A non-user request first puts the state view into state 3, while a pull-to-refresh keeps the
     * current content visible. userAction is passed on to updateStateView so that failures are
     * handled differently for the two cases.
     */
    private void requestFeed(final boolean userAction) {
        if (isRequesting) {
            return;
        }
        if (!userAction) {
            stateView.setViewState(3);
        }
        isRequesting = true;
        FotorApi.fetchFeed(getActivity(), new ApiRequests.FotorRespCallback<FeedResponse>() {
            @Override
            public void onSuccessed(FeedResponse result) {
                if (!viewCreated) {
                    return;
                }
                isRequesting = false;
                refreshLayout.setRefreshing(false);
                // A response with no data is handled like a failure.
                if (result == null || result.getData() == null) {
                    updateStateView(userAction);
                    return;
                }
                stateView.setViewState(0);
                // Clears the previous sections before adding new ones, so repeated refreshes
                // replace the content instead of stacking copies.
                contentLayout.removeAllViews();
                responseData = result.getData();
                BannerInfoEntity bannerInfoEntity = responseData.getBannerInfos();
                if (bannerInfoEntity != null && bannerInfoEntity.getItems() != null
                        && bannerInfoEntity.getItems().size() > 0) {
                    addBanner(bannerInfoEntity);
                }
                List<IFeedBase> discoveryFeed = new ArrayList<>();
                // Parses the raw JSON list into typed items, then splits them by show type. After
                // the split, the combined list is no longer needed.
                parseFeedList(responseData, discoveryFeed);
                List<IFeedBase> inspireFeeds = new ArrayList<>();
                List<IFeedBase> pgcFeeds = new ArrayList<>();
                splitFeedItems(inspireFeeds, pgcFeeds, discoveryFeed);
                discoveryFeed.clear();
                if (inspireFeeds.size() > 0) {
                    addInspireHeader();
                    addInspireItems(inspireFeeds);
                }
                List<FeedHotTagInfo> hotTags = responseData.getHotTags();
                if (hotTags != null && hotTags.size() > 0) {
                    addHotTags(hotTags);
                }
                if (pgcFeeds.size() > 0) {
                    addPgcHeader();
                    // 横向展示两个item
                    for (int i = 0; i < pgcFeeds.size(); i++) {
                        if (i < 2) {
                            addHorizontalItem(pgcFeeds.get(i));
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (!viewCreated) {
                    return;
                }
                isRequesting = false;
                refreshLayout.setRefreshing(false);
                updateStateView(userAction);
            }
        });
    }

    /**
     * On a user refresh that fails, content that already loaded stays in state 0 and state 1 is
     * used only if nothing has loaded. A failed non-user request always shows state 1.
     */
    private void updateStateView(boolean userAction) {
        //如果数据已经有了，就不隐藏掉
        if (userAction) {
            if (responseData == null) {
                stateView.setViewState(1);
            } else {
                stateView.setViewState(0);
            }
        } else {
            stateView.setViewState(1);
        }
    }

    // 把同类型feed分开
    private void splitFeedItems(List<IFeedBase> inspireFeeds, List<IFeedBase> pgcFeeds, List<IFeedBase> discoveryFeed) {
        for (IFeedBase item : discoveryFeed) {
            int showType = item.getShowType();
            if (showType == 12) {
                inspireFeeds.add(item);
            } else if (showType == 10 || showType == 11) {
                pgcFeeds.add(item);
            }
        }
    }

    /**
     * The hot-tag section adds its views to the container itself, then a divider is added below
     * it. The divider is one stroke tall and inset on both sides by the title margin.
     */
    private void addHotTags(List<FeedHotTagInfo> tags) {
        hotTagAdapter.bindTo(contentLayout, tags);
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.fotor_design_stroke);
        int horizontalGap = getResources().getDimensionPixelSize(R.dimen.feed_item_title_margin_left);
        LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
        lineparams.leftMargin = horizontalGap;
        lineparams.rightMargin = horizontalGap;
        View line = new View(getContext());
        line.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.feed_item_divider_color, null));
        contentLayout.addView(line, lineparams);
    }

    // 添加灵感派的header
    private void addInspireHeader() {
        // Inflates with a null parent, so the root's layout params come from addView defaults
        // rather than from the layout file.
        View headerView = inflater.inflate(R.layout.feed_item_discover_header_more, null);
        contentLayout.addView(headerView);
        FotorTextView title = (FotorTextView) headerView.findViewById(R.id.feed_discover_title);
        title.setText(R.string.fotor_discover_type_inspire_title);
        FotorTextView more = (FotorTextView) headerView.findViewById(R.id.feed_item_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = FotorLatestOfficialActivity.createInspireIntent(getActivity());
                startActivity(intent);
            }
        });
    }

    // 添加最新的header
    private void addPgcHeader() {
        View headerView = inflater.inflate(R.layout.feed_item_discover_header_more, null);
        contentLayout.addView(headerView);
        FotorTextView title = (FotorTextView) headerView.findViewById(R.id.feed_discover_title);
        title.setText(R.string.fotor_discover_type_pgc_title);
        FotorTextView more = (FotorTextView) headerView.findViewById(R.id.feed_item_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = FotorLatestOfficialActivity.createPgcIntent(getActivity());
                startActivity(intent);
            }
        });
    }

    /**
     * Scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Tells the previous page it is hidden before telling the new page it is shown. This relies on
     * currentPageIndex matching the page that was actually on screen.
     */
    @Override
    public void onPageSelected(int position) {
        HomeBaseFragment currentFragment = pictureFragments.get(currentPageIndex);
        if (currentFragment != null) {
            currentFragment.onFragmentHidden();
        }
        currentPageIndex = position;
        currentFragment = pictureFragments.get(position);
        if (currentFragment != null) {
            currentFragment.onFragmentShown();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Supplies the tab resources of this fragment to the home screen.
     */
    @Override
    public int getTitleResId() {
        return R.drawable.home_discovey_icon;
    }

    @Override
    public int getIconResId() {
        return R.string.feed_page_title;
    }

    /**
     * Passes the parent's visibility on to the current page only, found by pager tag. Before
     * onCreateView the pager is null and nothing happens.
     */
    @Override
    public void onFragmentShown() {
        if (viewPager != null) {
            HomeBaseFragment currentFragment = (HomeBaseFragment) getPageFragment(viewPager.getCurrentItem());
            if (currentFragment != null) {
                currentFragment.onFragmentShown();
            }
        }
    }

    @Override
    public void onFragmentHidden() {
        if (viewPager != null) {
            HomeBaseFragment currentFragment = (HomeBaseFragment) getPageFragment(viewPager.getCurrentItem());
            if (currentFragment != null) {
                currentFragment.onFragmentHidden();
            }
        }
    }

    /**
     * Lets the visible page handle the back press, passing false as the argument. If the pager or
     * page list is not ready, the press is reported as not handled.
     */
    @Override
    public boolean onBackPressed(boolean handlePressed) {
        if (viewPager == null || pictureFragments == null) {
            return false;
        }
        HomeBaseFragment currentFragment = (HomeBaseFragment) getPageFragment(viewPager.getCurrentItem());
        if (currentFragment != null) {
            return currentFragment.onBackPressed(false);
        }
        return false;
    }

    /**
     * Serves pages straight from pictureFragments. FragmentPagerAdapter calls getItem only when no
     * fragment with the page's tag is already attached.
     */
    private class DiscoverPagerAdapter extends FragmentPagerAdapter {

        public DiscoverPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pictureFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pictureFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles come from each page's getIconResId value, read as a text resource.
            HomeBaseFragment fragment = pictureFragments.get(position);
            return getText(fragment.getIconResId());
        }
    }

    /**
     * Passes every activity result to every page, letting each page decide whether the request
     * code is its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pictureFragments != null) {
            for (Fragment fragment : pictureFragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Builds one card from a show type 10 or 11 item. A type 10 topic shows its first photo and
     * opens the topic screen with its id and description. A type 11 article shows its image and
     * opens its article URL in a web view.
     */
    private void addHorizontalItem(IFeedBase entity) {
        View contentView = inflater.inflate(R.layout.feed_item_discover_horizontal, null);
        contentLayout.addView(contentView);
        FotorTextView topTitle = (FotorTextView) contentView.findViewById(R.id.feed_item_title);
        FotorTextView itemTitle = (FotorTextView) contentView.findViewById(R.id.fotor_item_des);
        DynamicHeightCardImageView imageView = (DynamicHeightCardImageView) contentView.findViewById(R.id.feed_single_equal_ratio_image);
        // A ratio of 0.5625 is 9/16.
        imageView.setHeightRatio(0.5625);

        if (entity.getShowType() == 10) {
            final FeedTopicEntity topic = (FeedTopicEntity) entity;
            topTitle.setText(topic.getContent().getTypeDesc());
            itemTitle.setText(topic.getContent().getTitle());
            // Reads index 0 of the photo list, so a topic item needs at least one photo.
            imageLoader.loadImage(topic.getContent().getPhotos().get(0).photoMedium, imageView);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent topicIntent = new Intent(getContext(), TopicActivity.class);
                    topicIntent.putExtra("topic_id", topic.getContent().getTopicId());
                    topicIntent.putExtra("topic_des", topic.getContent().getTypeDesc());
                    startActivity(topicIntent);
                }
            });
        } else if (entity.getShowType() == 11) {
            final FeedPGCEntity pgc = (FeedPGCEntity) entity;
            topTitle.setText(pgc.getContent().getTypeDesc());
            itemTitle.setText(pgc.getContent().getTitle());
            imageLoader.loadImage(pgc.getContent().getImageUrl(), imageView);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShareableWebViewActivity.class);
                    intent.putExtra("extra_web_url", pgc.getContent().getArticleUrl());
                    intent.putExtra("extra_title", pgc.getContent().getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Shows only the first inspiration item, even if the response contains more, with a divider
     * added below it. The title and time row is hidden.
     */
    private void addInspireItems(List<IFeedBase> inspireFeeds) {
        View contentView = inflater.inflate(R.layout.feed_item_discover_vertical_no_padding_top, null);
        contentLayout.addView(contentView);
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.fotor_design_stroke);
        int horizontalGap = getResources().getDimensionPixelSize(R.dimen.feed_item_title_margin_left);
        LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
        lineparams.leftMargin = horizontalGap;
        lineparams.rightMargin = horizontalGap;
        View line = new View(getContext());
        line.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.feed_item_divider_color, null));
        contentLayout.addView(line, lineparams);
        View feedTitleTimeContainer = contentView.findViewById(R.id.feed_title_time_container);
        feedTitleTimeContainer.setVisibility(View.GONE);
        FotorTextView topTitle = (FotorTextView) contentView.findViewById(R.id.fotor_item_des);
        DynamicHeightCardImageView imageView = (DynamicHeightCardImageView) contentView.findViewById(R.id.feed_single_equal_ratio_image);
        imageView.setHeightRatio(0.5625);

        final FeedInspireEntity entity = (FeedInspireEntity) inspireFeeds.get(0);
        topTitle.setText(entity.getContent().getTitle());
        // As with topics, the item's photo list must not be empty.
        imageLoader.loadImage(entity.getContent().getPhotos().get(0).photoMedium, imageView);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a photo at click time. If no photo is picked, the click does nothing;
                // otherwise the inspiration screen opens for that photo's section id.
                ContestJsonObjects.InsipiationPhotoData photo = ContestUtils.pickPhoto(entity.getContent().getPhotos());
                if (photo != null) {
                    Intent intent = InspirationActivity.genIntent(context, photo.share.sectionId);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Photo clicks are not acted on here.
     */
    @Override
    public void onPhotoClick(List<? extends PhotoBean> dataList, int position) {

    }

    /**
     * Adds the banner before its interval and items are set, so the first section is always the
     * banner whenever banner items exist.
     */
    private void addBanner(BannerInfoEntity banners) {
        BannerLayout bannerLayout = (BannerLayout) inflater.inflate(R.layout.post_banner, null);
        bannerLayout.setBannerListener(new BannerLayout.BannerListener() {
            @Override
            public void onBannerClick(String link) {
                // The last-click time is updated even when a click is ignored. For clicks at 1000,
                // 1300 and 1900 ms, the second is ignored (300 ms gap) and the third goes through
                // (600 ms gap).
                long currentClickTime = SystemClock.uptimeMillis();
                long elapsedTime = currentClickTime - lastClickTime;
                lastClickTime = currentClickTime;
                // ignore repeated clicks within 500 ms
                if (elapsedTime <= 500L) {
                    return;
                }

                JumpHelper.jump(getActivity(), link);
            }

            @Override
            public void onBannerSelected(int position) {

            }
        });
        contentLayout.addView(bannerLayout);
        bannerLayout.setAutoPlayDuration(banners.getInterval());
        bannerLayout.setBannerInfos(banners.getItems());
    }

    /**
     * The response's page flag is passed along with every item. Each array element must be a JSON
     * object, because getAsJsonObject throws for any other element. A list that is null or not an
     * array adds no items.
     */
    private void parseFeedList(FeedResponseData responseData, List<IFeedBase> discoveryFeed) {
        String tag = responseData.getPageFlag();
        JsonElement element = responseData.getList();
        if (element != null && element.isJsonArray()) {
            JsonArray array = (JsonArray) element;
            for (int i = 0; i < array.size(); i++) {
                JsonObject obj = array.get(i).getAsJsonObject();
                FeedParser.parseItem(discoveryFeed, tag, gson, obj);
            }
        }
    }
}
