/*
 * Drives a share screen that fetches a business-card template for a user id, downloads the images
 * it needs, renders a card from them, and lets the user share either the rendered image or a link.
 * Loading starts in onViewCreated through loadContent. A missing or incomplete template triggers a
 * network fetch and then parallel downloads keyed by entity type. Once all three local image paths
 * are set, a render task runs, and its result builds a two-page pager. The selected page sets the
 * tab, and the tab decides which of the two share-handler managers supplies the platform list,
 * receives activity results and handles share clicks. The alive flag is checked by each task and
 * request callback, so late results never touch views after onDestroyView.
 */
package com.caldebex.fotorsdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests.ResponseCallback;
import com.caldebex.fotorsdk.api.ServiceApi;
import com.caldebex.fotorsdk.entity.BusinessCardInfo;
import com.caldebex.fotorsdk.entity.BusinessCardResp;
import com.caldebex.fotorsdk.entity.TemplateInfo;
import com.caldebex.fotorsdk.entity.TemplateItemInfo;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory.Logger;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.share.card.DownloadCarteTask;
import com.caldebex.fotorsdk.share.card.DownloadCarteTask.DownloadCarteListener;
import com.caldebex.fotorsdk.share.card.DownloadCarteEntity;
import com.caldebex.fotorsdk.share.card.FotorCardInfo;
import com.caldebex.fotorsdk.share.card.ShareCardTask;
import com.caldebex.fotorsdk.share.card.ShareCardTask.ShareCardListener;
import com.caldebex.fotorsdk.share.card.ShareCardUserInfoFragment;
import com.caldebex.fotorsdk.share.card.ShareFotorCardFragment;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotorsdk.widget.VerticalViewPager.transforms.ScaleTransformer;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.tradplus.ads.xa2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * Subclasses supply the card color, style, watermark flag, template parsing from the response data
 * and the link-share action. They read uid, fromType and templateInfo directly.
 */
public abstract class ShareBaseCardFragment extends ShareBaseFragment
        implements View.OnClickListener, DownloadCarteListener, ShareCardListener {
    /**
     * Console logger, used here for download progress, download failures and completion.
     */
    protected final Logger logger = FotorLoggerFactory.createLogger(
            ShareBaseCardFragment.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Bundle key under which templateInfo survives recreation, so a restored fragment whose local
     * image paths are all present can skip the network fetch.
     */
    private final String TEMPLATE_INFO_KEY = "template_info";
    private final String TEXT_MIME_TYPE = "text/plain";
    private final String IMAGE_MIME_TYPE = "image/*";

    /**
     * Logical load state read by onShareItemClick: loading shows a toast, content allows sharing,
     * and error makes a click do nothing.
     */
    private final int STATE_LOADING = 0;
    private final int STATE_ERROR = 1;
    private final int STATE_CONTENT = 2;

    /**
     * Panel selectors for showState. Their values overlap the STATE_ constants (for example
     * VIEW_CONTENT and STATE_ERROR are both 1), so the two sets must not be mixed.
     */
    private final int VIEW_LOADING = 0;
    private final int VIEW_CONTENT = 1;
    private final int VIEW_ERROR = 2;

    /**
     * Tab indices equal pager positions: page 0 holds the rendered card and selects image sharing,
     * and page 1 holds the user-info card and selects link sharing.
     */
    private final int TAB_IMAGE = 0;
    private final int TAB_LINK = 1;

    /**
     * Value until bindViews selects the image tab; with it createPlatformItems returns null and
     * activity results are not forwarded to either handler.
     */
    private final int TAB_NONE = -1;

    protected String uid;

    /* UI */
    private View shareContentView;
    private View loadingView;
    private View errorView;
    private View retryButton;
    private View closeButton;
    private RecyclerView platformRecycler;

    private ViewPager cardPager;

    /* state */
    private int state = STATE_LOADING;

    private int tabIndex = TAB_NONE;

    /* platform adapter */
    private ShareItemBaseAdapter platformAdapter;
    // resources
    protected TemplateInfo templateInfo;
    /**
     * File URI of the rendered card. It is set when rendering succeeds and cleared on error, and
     * image sharing reads its path.
     */
    private Uri cardUri;

    /* Task or Loader */
    private Request request;
    /**
     * At most one render task is tracked; startCardTask cancels the previous one before replacing
     * it.
     */
    private ShareCardTask cardTask;
    /**
     * In-flight downloads keyed by entity type. Each successful download removes its key, and an
     * empty map after a success means every started download has finished.
     */
    private Map<Integer, Call> downloadCalls;

    /* Share executors */
    private ShareExecutorManager textShareHandler;
    private ShareExecutorManager imageShareHandler;
    /**
     * Set true in onCreate and onViewCreated and false in onDestroyView.
     */
    protected boolean alive;

    private Context appContext;

    protected int fromType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getContext();
        alive = true;
        // Created once here, so retries and onDetach all work on the same map.
        downloadCalls = new HashMap<Integer, Call>();
        Bundle args = getArguments();
        uid = args.getString("uid");
        // Arguments must be non-null. from_type defaults to 2 and is sent with the template
        // request.
        fromType = args.getInt("from_type", 2);
        // A restored template lets loadContent render directly when all its local image paths are
        // present.
        if (savedInstanceState != null) {
            templateInfo = savedInstanceState.getParcelable(TEMPLATE_INFO_KEY);
        }
        Locale locale = Locale.getDefault();
        String locLang = locale.getLanguage();
        // Both managers use the device language and the pageType that the base onCreate reads, so
        // super.onCreate has to run first.
        textShareHandler = new ShareExecutorManager(TEXT_MIME_TYPE, getActivity(), locLang, pageType);
        imageShareHandler = new ShareExecutorManager(IMAGE_MIME_TYPE, getActivity(), locLang, pageType);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset because the view can be recreated after onDestroyView while the fragment stays
        // created.
        alive = true;
        bindViews(view);
        // bindViews must run first, because loadContent calls showState, which uses the views it
        // finds.
        loadContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, pending callbacks return early instead of updating the destroyed views.
        alive = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Network work is cancelled only on detach. Results arriving between onDestroyView and
        // this point are dropped by the alive check.
        cancelDownloads();
        if (cardTask != null) {
            cardTask.cancel(true);
            cardTask = null;
        }
        if (request != null) {
            request.cancel();
            request = null;
        }

        if (textShareHandler != null) {
            textShareHandler.release();
        }

        if (imageShareHandler != null) {
            imageShareHandler.release();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving templateInfo keeps the downloaded local paths, so recreation can render without
        // refetching.
        outState.putParcelable(TEMPLATE_INFO_KEY, templateInfo);
    }

    @Override
    public void handleResult(final Intent data) {
        // Results go only to the current tab's handler. Before a tab is chosen, nothing is
        // forwarded.
        if (tabIndex == TAB_LINK && textShareHandler != null) {
            textShareHandler.onNewIntent2(data);
        } else if (tabIndex == TAB_IMAGE && imageShareHandler != null) {
            imageShareHandler.onNewIntent2(data);
        }
    }

    protected abstract int getCardColor();

    protected abstract int getCardStyle();

    /**
     * Builds both pages anew for each rendered card: page 0 shows the rendered card info with the
     * subclass watermark flag, and page 1 shows the template user info with the subclass color and
     * style.
     */
    private void showCardPages(FotorCardInfo info) {
        List<Fragment> fragmentList = new ArrayList<>();
        Fragment fotorCardFragment = ShareFotorCardFragment.newInstance(info, this.isWatermarkEnabled());
        Fragment userCardFragment = ShareCardUserInfoFragment.newInstance(templateInfo, this.getCardColor(), this.getCardStyle());
        fragmentList.add(fotorCardFragment);
        fragmentList.add(userCardFragment);
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // The child fragment manager ties the pages to this fragment's lifecycle.
        CardPagerAdapter pageradapter = new CardPagerAdapter(fragmentManager, fragmentList);
        cardPager.setAdapter(pageradapter);
        showState(VIEW_CONTENT);
    }

    /**
     * Pager over a fixed list of page fragments given at construction.
     */
    private class CardPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public CardPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public long getItemId(int position) {
            // Time-based ids give pages a fresh fragment tag, so a rebuilt adapter does not pick
            // up fragments from an earlier card by tag and adds the ones from its list.
            return System.currentTimeMillis() + position;
        }

        /**
         * Return the Fragment associated with a specified position.
         *
         * @param position
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Renders the card from templateInfo in the background. Its start, success and failure arrive
     * through the listener callbacks further down.
     */
    private void startCardTask() {
        if (cardTask != null) {
            cardTask.cancel(true);
        }
        cardTask = new ShareCardTask(appContext, templateInfo);
        cardTask.setListener(this);
        cardTask.execute();
    }

    /**
     * Seeds the image cache with a downloaded file under its remote URL; this is skipped for an
     * empty URL or a missing file.
     */
    private void cacheImageFile(String uri, File file) {
        if (!TextUtils.isEmpty(uri) && file != null && file.exists()) {
            UilFileCacheProxy.cacheImage(uri, file, null);
        }
    }

    /**
     * Cancels each tracked download call.
     */
    private void cancelDownloads() {
        if (downloadCalls != null) {
            Set<Integer> keys = downloadCalls.keySet();
            for (int key : keys) {
                Call call = downloadCalls.get(key);
                call.cancel();
            }
        }
    }

    /**
     * True only when the header, user photo and template local paths are all non-empty.
     * templateInfo must be non-null.
     */
    private boolean hasLocalResources() {
        return !TextUtils.isEmpty(templateInfo.getLocalHeaderUri()) &&
                !TextUtils.isEmpty(templateInfo.getLocalUserPhotoUri()) &&
                !TextUtils.isEmpty(templateInfo.getLocalTemplateUri());
    }

    /**
     * When all local images already exist, the card renders at once. Otherwise one download starts
     * per entity, and each call is registered under its type before it executes, so the completion
     * check in onSuccess counts the full set.
     */
    private void downloadResources() {
        List<DownloadCarteEntity> entities = TemplateInfo.genDownloadEntity(templateInfo);
        if (hasLocalResources()) {
            startCardTask();
        } else {
            DownloadCarteTask downloadCarteTask;
            for (DownloadCarteEntity entity : entities) {
                downloadCarteTask = new DownloadCarteTask(getContext(), entity);
                downloadCarteTask.setListener(this);
                Call call = downloadCarteTask.getCall();
                downloadCalls.put(entity.getType(), call);
                downloadCarteTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Fetches the template for uid and keeps the request so onDetach can cancel it. A parsed
     * response moves on to downloadResources, while null data, a failure or any exception shows
     * the error panel.
     */
    private void loadTemplate() {
        showState(VIEW_LOADING);
        request = ServiceApi.fetchBusinessCard(appContext, uid, fromType, new ResponseCallback<BusinessCardResp>() {
            @Override
            public void onSuccessed(BusinessCardResp respone) {
                if (!alive) return;
                request = null;
                if (respone != null && respone.getData() != null) {
                    try {
                        templateInfo = parseTemplate(respone.getData());
                        downloadResources();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showError();
                    }
                } else {
                    showError();
                }

            }

            @Override
            public void onFailure(String msg) {
                if (!alive) return;
                request = null;
                showError();
            }
        });
    }

    /**
     * Used for the first load and for retry: a template with all local images renders directly,
     * and anything else refetches the whole template.
     */
    private void loadContent() {
        state = STATE_LOADING;
        if (templateInfo == null || !hasLocalResources()) {// no cache data.
            loadTemplate();
        } else {
            startCardTask();
        }
    }

    private void setTabIndex(int index) {
        tabIndex = index;
    }

    /**
     * Returns the current tab's share targets, or null for TAB_NONE.
     */
    private List<ShareTarget> createPlatformItems() {
        switch (tabIndex) {
            case TAB_IMAGE:
                return imageShareHandler.getExecutors();
            case TAB_LINK:
                return textShareHandler.getExecutors();
        }
        return null;
    }

    /**
     * Horizontal list of share targets. The tab must already be set, which bindViews does before
     * calling this.
     */
    private void initPlatformList(View parent) {
        platformRecycler = (RecyclerView) parent.findViewById(R.id.fotor_share_platform_recycler_view);
        platformAdapter = createPlatformAdapter();
        platformAdapter.setClickListener(this);
        platformAdapter.setShareItems(createPlatformItems());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext,
                RecyclerView.HORIZONTAL, false);
        platformRecycler.setLayoutManager(linearLayoutManager);
        platformRecycler.setAdapter(platformAdapter);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fotor_share_account_business_card_layout;
    }

    /**
     * Hook for subclasses that need another adapter; it is called once per view from
     * initPlatformList.
     */
    protected ShareItemBaseAdapter createPlatformAdapter() {
        return new ShareItemAdapter();
    }

    /**
     * Clearing cardUri keeps an old card from being shared, and STATE_ERROR makes later share
     * clicks do nothing.
     */
    private void showError() {
        cardUri = null;
        state = STATE_ERROR;
        showState(VIEW_ERROR);
    }

    /**
     * info must be non-null; its card URL is what image sharing later reads.
     */
    private void handleCardInfo(final FotorCardInfo info) {
        cardUri = info.getCardUrl();
        state = STATE_CONTENT;
        showCardPages(info);
    }

    protected abstract boolean isWatermarkEnabled();

    protected abstract TemplateInfo parseTemplate(BusinessCardInfo data);

    /**
     * Loading and error hide the content with INVISIBLE rather than GONE, so it keeps its layout
     * space. Unknown values change nothing.
     */
    public void showState(final int state) {
        switch (state) {
            case VIEW_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                shareContentView.setVisibility(View.INVISIBLE);
                break;
            case VIEW_CONTENT:
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                shareContentView.setVisibility(View.VISIBLE);
                break;
            case VIEW_ERROR:
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                shareContentView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onShareItemClick(ShareItemViewHolder holder, ShareTarget executor) {
        // Clicks within 300 ms of the last accepted one are dropped. For example, a click at 1000
        // ms after one at 800 ms gives a gap of 200, so it returns here.
        long now = SystemClock.elapsedRealtime();
        if ((now - lastClickTime) <= 300) {
            return;
        }
        lastClickTime = now;

        // In the error state a click does nothing.
        switch (state) {
            case STATE_LOADING:
                EToast.makeText(appContext, getString(R.string.account_business_card_result_loading), Toast.LENGTH_SHORT).setGravity(Gravity.CENTER, 0, 0).show();
                break;
            case STATE_CONTENT:
                if (tabIndex == TAB_IMAGE) {
                    // ShareFileUtils turns the rendered card path into a temporary share URI; a
                    // null result silently ends the share.
                    Uri uri = ShareFileUtils.getTempShareUri(appContext, cardUri.getPath());
                    if (uri == null) {
                        return;
                    }
                    // The content URI comes from this package's ".fileprovider" authority, which
                    // must match a FileProvider declared in the manifest.
                    Uri contentUri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", new File(uri.getPath()));

                    ShareParams params = new ShareParams(2);
                    params.setImageUri(uri);
                    params.setContentUri(contentUri);
                    executor.share(params, pageType.getItemClickEventKey());
                    // report event.
                    reportShare(executor);
                } else if (tabIndex == TAB_LINK) {
                    // Link sharing is left to the subclass; both branches report the share
                    // afterwards.
                    doShare(executor);
                    // report event.
                    reportShare(executor);
                }
                break;
        }
    }

    protected abstract void doShare(ShareTarget executor);

    private void trackPageEvent(String event) {
    }

    /**
     * The render task succeeded: store the card URI and show the pages.
     */
    @Override
    public void onSuccess(FotorCardInfo info) {
        if (!alive) return;
        handleCardInfo(info);
    }

    @Override
    public void onFailure() {
        if (!alive) return;
        showError();
    }

    /**
     * Shows the loading panel when a task starts, for example when the card is re-rendered after a
     * new user photo.
     */
    @Override
    public void onPreExecute() {
        if (!alive) return;
        showState(VIEW_LOADING);
    }

    /**
     * Each finished download records its local path by type (5 header, 6 user photo, 8 template)
     * and seeds the image cache. For example, when downloads for 5, 6 and 8 are running, the third
     * success empties the map and starts the render.
     */
    @Override
    public void onSuccess(DownloadCarteEntity entity, File file) {
        if (!alive) return;
        downloadCalls.remove(entity.getType());
        switch (entity.getType()) {
            case 5:
                templateInfo.setLocalHeaderUri(file.toString());
                cacheImageFile(templateInfo.getHeaderUrl(), file);
                break;
            case 6:
                templateInfo.setLocalUserPhotoUri(file.toString());
                cacheImageFile(templateInfo.getPicUrl(), file);
                break;
            case 8:
                templateInfo.setLocalTemplateUri(file.toString());
                cacheImageFile(templateInfo.getTemplateUrl(), file);
                break;
        }
        if (downloadCalls != null && downloadCalls.size() <= 0 && hasLocalResources()) {
            startCardTask();
            logger.debug("download completed.");
        }
    }

    @Override
    public void onFailure4(DownloadCarteEntity entity) {
        if (!alive) return;
        logger.error("type : " + entity.getType() + " download error.");
        cancelDownloads();
        showError();
    }

    @Override
    public void onProgress2(DownloadCarteEntity entity, long bytesWritten, long totalBytes) {
        if (!alive) return;
        logger.debug("type : " + entity.getType() + " , bytesWritten : " + bytesWritten + " , totalSize : " + totalBytes);
    }

    /**
     * Retry reruns the full load, and close hands control back to the hosting activity.
     */
    @Override
    public void onClick(View view) {
        if (view == retryButton) {
            loadContent();
        } else if (view == closeButton) {
            exitToHost();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1000, RESULT_OK with a session UID equal to the last saved user id reloads the
        // template. Every other outcome goes to the application's E call.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (!TextUtils.equals(Session.getActiveSession().getUID(), PreferenceUtils.getLastUserId(getContext()))) {
                    ((xa2) getActivity().getApplication()).E(getContext());
                } else {
                    loadTemplate();
                }
            } else {
                ((xa2) getActivity().getApplication()).E(getContext());
            }
        }
        // Request 1102 returns a picked image. Its URI becomes the local user photo and the card
        // is re-rendered without refetching; if no template has loaded yet, it is ignored. data
        // must be non-null.
        if (requestCode == 1102 &&
                resultCode == Activity.RESULT_OK) {
            Uri localHeaderImageUri = data.getData();
            if (templateInfo != null) {
                state = STATE_LOADING;
                templateInfo.setLocalUserPhotoUri(localHeaderImageUri.toString());
                startCardTask();
            }
        }

        // pass action result to share handler. //
        if (tabIndex == TAB_IMAGE && imageShareHandler != null) {
            // Forwarding happens for every request code, including 1000 and 1102 handled above.
            imageShareHandler.onActivityResult(requestCode, resultCode, data);
        } else if (tabIndex == TAB_LINK && textShareHandler != null) {
            textShareHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns the content of the first template item of the given type. It returns an empty string
     * when there is no template, no item list or no match.
     */
    protected String getTemplateItemContent(int itemType) {
        if (templateInfo != null && templateInfo.getTemplateItems() != null) {
            for (TemplateItemInfo item : templateInfo.getTemplateItems()) {
                if (item.getItemType() == itemType) {
                    return item.getContent();
                }
            }
        }
        return "";
    }

    /**
     * Finds the views, sets up the pager and its tab listener, then selects the image tab before
     * building the platform list, because that list is filled from the current tab.
     */
    protected void bindViews(final View parent) {
        shareContentView = parent.findViewById(R.id.share_content);
        loadingView = parent.findViewById(R.id.loading_view);
        errorView = parent.findViewById(R.id.error_content);
        retryButton = parent.findViewById(R.id.retry_btn);
        retryButton.setOnClickListener(this);
        Resources res = getResources();
        int pointWidth = res.getDimensionPixelSize(R.dimen.fotor_share_fotor_card_margin);
        int pagePadding = res.getDimensionPixelSize(R.dimen.fotor_share_fotor_card_padding);
        cardPager = parent.findViewById(R.id.share_viewpager);

        cardPager.setPageTransformer(false, new ScaleTransformer(pagePadding, 0.1f));
        cardPager.setPadding(pagePadding, 0, pagePadding, 0);
        cardPager.setPageMargin(pointWidth);
        // A limit of 3 is more than the two pages, so both stay created while swiping.
        cardPager.setOffscreenPageLimit(3);
        cardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the link tab, and switching tabs replaces
                // the targets in the platform list.
                if (position == TAB_IMAGE) {
                    setTabIndex(TAB_IMAGE);
                    platformAdapter.setShareItems(createPlatformItems());
                    trackPageEvent("image");
                } else {
                    setTabIndex(TAB_LINK);
                    platformAdapter.setShareItems(createPlatformItems());
                    trackPageEvent("link");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        closeButton = parent.findViewById(R.id.close_share_card_view);
        closeButton.setOnClickListener(this);
        setTabIndex(TAB_IMAGE);
        initPlatformList(parent);
        trackPageEvent("image");
    }
}
