/*
 * Builds and drives an album list that shows local picture albums followed by Facebook and
 * Instagram entries, inside a flipper that switches between the main list and a web-album
 * sub-page. The constructor inflates the views, registers a Facebook login callback, builds the
 * web entries from stored tokens and creates a profile tracker. loadAlbum runs an AlbumLoadTask
 * whose listener callbacks rebuild the list and forward results to the AlbumPageCallback. Taps go
 * through onItemClick: a local album goes straight to the host, while a web entry either opens its
 * page, is forwarded, or starts a login. show and hide animate the root view's height and notify
 * the AlbumPageListener; the host must forward onActivityResult for Facebook login, and release
 * stops the load task and the tracker.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.imagepicker.adapter.AlbumListAdapter;
import com.caldebex.fotorsdk.imagepicker.entity.AlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.LocalAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumInfoItem;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;
import com.caldebex.fotorsdk.imagepicker.pref.PickerPreferences;
import com.caldebex.fotorsdk.imagepicker.task.AlbumLoadTask;
import com.caldebex.fotorsdk.imagepicker.task.PictureTaskListener;
import com.caldebex.fotorsdk.imagepicker.utils.FacebookUtil;
import com.caldebex.fotorsdk.imagepicker.utils.ViewHeightAnimator;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils.WebAlbumType;
import com.caldebex.fotorsdk.imagepicker.webalbum.FacebookAlbumPage;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FacebookAlbum;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramAuthDialog;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramDataObjects.InstagramToken;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.log.FotorLoggerFactory.Logger;
import com.caldebex.fotorsdk.log.FotorLoggerFactory.LoggerType;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorFlipperBarContainer;
import com.caldebex.fotorsdk.widget.RecyclerItemClickListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AlbumPageView implements RecyclerItemClickListener.OnItemClickListener, PictureTaskListener<List<Picture>> {

    private static final Logger LOGGER = FotorLoggerFactory.createLogger(AlbumPageView.class.getSimpleName(), LoggerType.CONSOLE);

    /**
     * The order here sets the order of the web entries appended after the local albums, and
     * loadWebAlbums builds one WebAlbumItem per type.
     */
    private static final WebAlbumType[] WEB_ALBUM_TYPES = {WebAlbumType.Facebook_Album, WebAlbumType.Instagram};

    /**
     * Caches one sub-page per web album type so that reopening reuses it; only Facebook_Album is
     * ever put here.
     */
    private final HashMap<WebAlbumType, PickerView> pagesByType = new HashMap<WebAlbumType, PickerView>();
    protected AlbumPageHost host;
    protected Context context;
    protected AlbumPageCallback callback;
    protected View rootView;
    /**
     * True between show and hide; onBackPressed consumes the back key only while it is set.
     */
    protected boolean showing = false;
    /**
     * Set to AUTH when a Facebook login starts; the profile tracker and loginCallback.onError act
     * only while it is AUTH, and only the tracker resets it to NONE.
     */
    private FacebookUtil.PenddingAction pendingAction = FacebookUtil.PenddingAction.NONE;
    /**
     * The running album load, nulled when pictures arrive; loadAlbum and release cancel it if it
     * is still set.
     */
    private AlbumLoadTask loadTask;
    /**
     * Null until the first refreshAlbumList, so callbacks that may run earlier check it before
     * redrawing.
     */
    private AlbumListAdapter adapter;
    private final CallbackManager callbackManager;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FotorFlipperBarContainer flipperBar;

    /**
     * True while the Facebook album sub-page is flipped in, and cleared by showAlbumPage.
     */
    protected boolean webAlbumShowing = false;
    private List<WebAlbumItem> webAlbums;
    private List<LocalAlbumItem> pictureAlbums;
    /**
     * The list handed to the adapter; refreshAlbumList clears and refills it in place.
     */
    private final List<AlbumItem> items;
    private ProfileTracker profileTracker;
    /**
     * The sub-page attached to sublistContainer; it is compared to avoid rebuilding its view and
     * receives onShow or onHide when a flip ends.
     */
    private PickerView currentPage;
    private FrameLayout sublistContainer;
    /**
     * Animates the root view's height for show and hide, using the sizes passed to
     * onLayoutChanged.
     */
    private ViewHeightAnimator flipperHelper;

    protected AlbumPageListener listener;

    /**
     * The order matters: initViews creates the views that later steps touch, and the login
     * callback is registered before any login can start. The web entries are only built here; the
     * list stays empty until the first load reaches refreshAlbumList.
     */
    public AlbumPageView(AlbumPageHost host, AlbumPageCallback callback) {
        this.host = host;
        this.context = host.getContext();
        this.callback = callback;
        this.items = new ArrayList<AlbumItem>();

        // Facebook login results reach loginCallback only when onActivityResult forwards them into
        // this manager.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        initViews();
        loadWebAlbums();
        initProfileTracker();
    }

    /**
     * Receives album load progress: the start, the loaded pictures with their map keyed by album
     * id, and cancellation.
     */
    interface AlbumPageCallback {
        void onAlbumLoadStarted();

        void onAlbumPicturesLoaded(List<Picture> pictureList, HashMap<String, Picture> pictureMapList);

        void onAlbumClosed();
    }

    /**
     * Told each time the page is shown or hidden, together with whether that change was animated.
     */
    interface AlbumPageListener {
        void onPageShown(AlbumPageView page, boolean animated);

        void onPageHidden(AlbumPageView page, boolean animated);
    }

    /**
     * Linear search over the web entries. It returns null if webAlbums is unset or has no entry of
     * that type; after construction both Facebook_Album and Instagram are present.
     */
    private WebAlbumItem findWebAlbum(WebAlbumType webAlbumType) {
        if (webAlbums != null) {
            for (WebAlbumItem webAlbum : webAlbums) {
                if (webAlbum.getWebAlbumType() == webAlbumType) {
                    return webAlbum;
                }
            }
        }
        return null;

    }

    private void showPage(final PickerView page) {
        showPageWithAnimation(page, true);
    }

    /**
     * The sub-page view is swapped only for a different page, so showing the same Facebook page
     * again keeps its existing view. The flip listener is replaced on each call so that onShow
     * reaches whichever page is current when the flip ends.
     */
    private void showPageWithAnimation(final PickerView page, boolean animate) {
        if (page != currentPage) {
            sublistContainer.removeAllViews();
            sublistContainer.addView(page.createView());
        }

        currentPage = page;
        flipperBar.setOnFlipperBarAnimListener(new FotorFlipperBarContainer.OnFlipperBarAnimListener() {
            @Override
            public void onFlipStart(FotorFlipperBarContainer view) {

            }

            @Override
            public void onFlipEnd(FotorFlipperBarContainer view) {
                if (currentPage != null) {
                    currentPage.onShow();
                }
            }
        });

        if (animate) {
            Animation fadein = AnimationUtils.loadAnimation(context, R.anim.fotor_imagepicker_album_fadein);
            Animation fadeout = AnimationUtils.loadAnimation(context, R.anim.fotor_imagepicker_album_fadeout);
            // The fade-in waits for the whole fade-out, so the pages never overlap; if the
            // fade-out lasts 300 ms, the fade-in starts at 300 ms.
            fadein.setStartOffset(fadeout.getDuration());
            fadeout.setStartOffset(0);
            flipperBar.setInAnimation(fadein);
            flipperBar.setOutAnimation(fadeout);
        }
        flipperBar.showSubPage();
        // The title is fixed to the Facebook string, since the Facebook album page is the only
        // sub-page created here.
        host.setTitleRes(R.string.fotor_image_picker_web_album_facebook);
    }

    /**
     * Passes the local album to the host and then collapses the page.
     */
    private void onPictureSelected(LocalAlbumItem item) {
        host.onPictureChosen(item);
        hide();
    }

    /**
     * A checked entry means the service already has a token. Facebook opens its album sub-page,
     * creating it on first use, and waits for an album choice, while Instagram goes straight to
     * the host and the page hides. An unchecked entry starts the matching login and leaves the
     * page showing.
     */
    private void onWebAlbumSelected(final WebAlbumItem item) {
        final WebAlbumType type = item.getWebAlbumType();
        boolean hide = false;

        if (item.isChecked()) {
            PickerView page = pagesByType.get(type);
            if (type == WebAlbumType.Facebook_Album) {
                if (page == null) {
                    page = new FacebookAlbumPage(host);
                    pagesByType.put(type, page);
                }

                FacebookAlbumPage fbPage = (FacebookAlbumPage) page;
                // The listener is set again on every tap so that it captures this tap's item; a
                // chosen album is wrapped in a WebAlbumInfoItem typed Facebook_Grid before it is
                // passed on.
                fbPage.setOnAlbumSelectedListener(new FacebookAlbumPage.AlbumSelectListener() {
                    @Override
                    public void onAlbumSelected(FacebookAlbum album) {
                        WebAlbumInfoItem infoItem = new WebAlbumInfoItem(item);
                        infoItem.setWebAlbumInfo(album);
                        infoItem.setWebAlbumType(WebAlbumType.Facebook_Grid);
                        host.onWebAlbumChosen(infoItem);
                        hide();
                    }
                });

                webAlbumShowing = true;
                showPage(fbPage);
            } else if (type == WebAlbumType.Instagram) {
                host.onWebAlbumChosen(item);
                // Only the Instagram path hides here; the Facebook path hides later, from the
                // album listener.
                hide = true;
            }

        } else {
            if (type == WebAlbumType.Instagram) {
                startInstagramLogin();
            } else if (type == WebAlbumType.Facebook_Album) {
                startFacebookLogin();
            }
        }

        if (hide) {
            hide();
        }
    }

    /**
     * Flips back to the main list with the same staggered fades, calls onHide on the sub-page once
     * the flip ends, and restores the album title.
     */
    private void showAlbumPage() {
        Animation fadein = AnimationUtils.loadAnimation(context, R.anim.fotor_imagepicker_album_fadein);
        Animation fadeout = AnimationUtils.loadAnimation(context, R.anim.fotor_imagepicker_album_fadeout);
        fadein.setStartOffset(fadeout.getDuration());
        fadeout.setStartOffset(0);
        flipperBar.setInAnimation(fadein);
        flipperBar.setOutAnimation(fadeout);
        flipperBar.setOnFlipperBarAnimListener(new FotorFlipperBarContainer.OnFlipperBarAnimListener() {
            @Override
            public void onFlipStart(FotorFlipperBarContainer view) {

            }

            @Override
            public void onFlipEnd(FotorFlipperBarContainer view) {
                if (currentPage != null) {
                    currentPage.onHide();
                }
            }
        });
        flipperBar.showMainPage();
        webAlbumShowing = false;
        host.setTitleRes(R.string.fotor_image_picker_album);
    }

    /**
     * When a profile arrives during a pending AUTH login and no username is stored yet, the
     * profile name is copied into the Facebook entry and saved, and the pending action is cleared.
     * If a username is already stored, nothing changes.
     */
    private void initProfileTracker() {
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile profile, Profile profile2) {
                if (profile2 != null) {
                    String username = PickerPreferences.getFacebookUsername(context);
                    if (username == null) {
                        if (FacebookUtil.PenddingAction.AUTH == pendingAction) {
                            LOGGER.d("user:" + profile2.getName());
                            WebAlbumItem wai = findWebAlbum(WebAlbumType.Facebook_Album);

                            wai.setName(profile2.getName());
                            PickerPreferences.setFacebookUsername(context, wai.getName());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            pendingAction = FacebookUtil.PenddingAction.NONE;
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds one entry per type. The icon resource id goes into setPosition and the title resource
     * id into setItemCount. An entry is checked when a Facebook access token or a stored Instagram
     * token exists; the Facebook name is read from preferences even without a token.
     */
    private void loadWebAlbums() {
        webAlbums = new ArrayList<WebAlbumItem>();
        WebAlbumItem wai;
        for (WebAlbumType type : WEB_ALBUM_TYPES) {
            wai = new WebAlbumItem();
            wai.setPosition(WebAlbumUtils.getIconResource(type));
            wai.setWebAlbumType(type);
            wai.setItemCount(WebAlbumUtils.getTitleResource(type));
            if (type == WebAlbumType.Facebook_Album) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    wai.setChecked(true);
                }
                String username = PickerPreferences.getFacebookUsername(context);
                wai.setName(username);
            } else if (type == WebAlbumType.Instagram) {
                InstagramToken token = WebAlbumUtils.getInstagramToken(context);
                if (token != null) {
                    wai.setChecked(true);
                    wai.setName(token.user.username);
                }
            }
            webAlbums.add(wai);
        }
    }

    /**
     * Marks AUTH before the login starts so that the error handler and the profile tracker treat
     * the following events as part of this login.
     */
    private void startFacebookLogin() {
        pendingAction = FacebookUtil.PenddingAction.AUTH;
        LoginManager.getInstance().logInWithReadPermissions(host.getFragment(), Arrays.asList(FacebookUtil.a));
    }

    /**
     * On success the Instagram entry is checked and named after the token's user, the list is
     * redrawn and the token is stored. A failure shows the auth-failed toast, and a cancel changes
     * nothing.
     */
    private void startInstagramLogin() {
        InstagramAuthDialog authDialog = new InstagramAuthDialog();
        authDialog.setAuthListener(new InstagramAuthDialog.AuthListener() {
            @Override
            public void onAuthSucceeded(InstagramToken instagramToken) {
                WebAlbumItem webAlbumItem = findWebAlbum(WebAlbumType.Instagram);
                webAlbumItem.setChecked(true);
                webAlbumItem.setName(instagramToken.user.username);
                adapter.notifyDataSetChanged();
                WebAlbumUtils.setInstagramToken(context, instagramToken);
            }

            @Override
            public void onAuthFailed(int errorCode) {
                AlbumPageView.this.onAuthFailed();
            }

            @Override
            public void onAuthCancelled() {

            }
        });

        authDialog.showAuthDialog(host.getFragment().getChildFragmentManager(), true);
    }

    /**
     * The layout is inflated without a parent, so its layout params exist only after the host
     * attaches rootView; the page starts invisible.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_album_page, null);

        flipperBar = (FotorFlipperBarContainer) rootView.findViewById(R.id.fotor_imagepicker_album_viewsflipper);
        sublistContainer = (FrameLayout) rootView.findViewById(R.id.fotor_imagepicker_sublist_container);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.fotor_imagepicker_ablum_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setClipToPadding(false);

        rootView.setVisibility(View.INVISIBLE);

        flipperHelper = new ViewHeightAnimator(rootView);

        // Collapse the page after its first layout; it is expanded when shown.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that the collapse runs once; before Jelly
                // Bean the older removal method is used.
                if (Utils.hasJellyBean()) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                // A height of 0 keeps the page collapsed until showWithAnimation expands it
                // through flipperHelper.
                lp.height = 0;
                rootView.setLayoutParams(lp);
            }
        });
    }


    /**
     * On success the Facebook entry is checked, and it is named only if a username is already
     * stored; otherwise the name arrives later through the profile tracker. Errors show the toast
     * only for authorization failures while an AUTH login is pending.
     */
    private final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            LOGGER.d("LoginResult: " + loginResult);
            if (loginResult.getAccessToken() != null) {
                WebAlbumItem wai = findWebAlbum(WebAlbumType.Facebook_Album);
                wai.setChecked(true);
                String username = PickerPreferences.getFacebookUsername(context);
                if (!TextUtils.isEmpty(username)) {
                    wai.setName(username);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException e) {
            LOGGER.d("error: " + e);
            if (e != null && pendingAction == FacebookUtil.PenddingAction.AUTH) {
                boolean displayAuthFailed = e instanceof FacebookAuthorizationException;
                if (displayAuthFailed) {
                    onAuthFailed();
                }
            }
        }
    };

    /**
     * Skips the toast when the host currently has no activity.
     */
    private void onAuthFailed() {
        if (host.getActivity3() != null) {
            PickerDialogs.showAuthFailedToast(host.getActivity3());
        }
    }

    /**
     * Rebuilds the list with local albums first, then the web entries unless the host disables
     * them. The first call creates the adapter and adds the tap listener; later calls only pass
     * the same list to updateAlbums, so taps are wired up once.
     */
    private void refreshAlbumList() {
        items.clear();
        if (pictureAlbums != null) {
            items.addAll(pictureAlbums);
        }

        if (webAlbums != null && !host.isWebAlbumDisabled()) {
            items.addAll(webAlbums);
        }

        if (adapter == null) {
            adapter = new AlbumListAdapter(context, items);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, this));
        } else {
            adapter.updateAlbums(items);
        }

    }

    void hide() {
        hideWithAnimation(true);
    }

    /**
     * Clears showing at once, while the view turns invisible only in the animator's end callback.
     * The listener is told right away, not when the animation finishes.
     */
    void hideWithAnimation(boolean animation) {
        showing = false;
        flipperHelper.setExpanded(false, animation, new ViewHeightAnimator.HeightAnimationListener() {
            @Override
            public void onAnimationStart2() {
            }

            @Override
            public void onAnimationEnd() {
                rootView.setVisibility(View.INVISIBLE);
            }
        });

        if (listener != null) {
            listener.onPageHidden(this, animation);
        }
    }

    public View getView() {
        return rootView;
    }

    /**
     * Gives the animator the page size it expands to and collapses from.
     */
    public void onLayoutChanged(int width, int height) {
        flipperHelper.setHeights(width, height);
    }

    /**
     * The host must call this for Facebook login results to reach loginCallback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the tapped row in the adapter and dispatches by its type; other AlbumItem kinds are
     * ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        LOGGER.d("onItemClick position:" + position);
        AlbumItem item = adapter.getItem(position);

        if (item instanceof WebAlbumItem) {
            onWebAlbumSelected((WebAlbumItem) item);
        } else if (item instanceof LocalAlbumItem) {
            onPictureSelected((LocalAlbumItem) item);
        }
    }

    void show() {
        showWithAnimation(true);
    }

    /**
     * The view becomes visible in the animator's start callback, and the listener is notified
     * right away.
     */
    void showWithAnimation(boolean animation) {
        showing = true;
        flipperHelper.setExpanded(true, animation, new ViewHeightAnimator.HeightAnimationListener() {
            @Override
            public void onAnimationStart2() {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd() {

            }
        });

        if (listener != null) {
            listener.onPageShown(this, animation);
        }
    }

    public void setListener(AlbumPageListener listener) {
        this.listener = listener;
    }

    /**
     * loadTask is cleared first so that a later loadAlbum does not cancel a finished task.
     * buildPictureMap must run before refreshAlbumList because it replaces pictureAlbums, which
     * the list is built from.
     */
    @Override
    public void onPicturesLoaded(List<Picture> pictureList) {
        loadTask = null;

        HashMap<String, Picture> pictureMap = buildPictureMap(pictureList);
        refreshAlbumList();

        if (callback != null) {
            callback.onAlbumPicturesLoaded(pictureList, pictureMap);
        }
    }


    /**
     * Wraps each picture in a LocalAlbumItem and keys the map by album id. A later picture with
     * the same album id replaces the earlier one in the map, but both stay in pictureAlbums. A
     * null list returns an empty map and leaves pictureAlbums unchanged.
     */
    public HashMap<String, Picture> buildPictureMap(List<Picture> pictureList) {
        HashMap<String, Picture> pictureMap = new HashMap<String, Picture>();
        LocalAlbumItem pai;
        if (pictureList != null) {
            pictureAlbums = new ArrayList<LocalAlbumItem>();
            for (Picture picture : pictureList) {
                pai = new LocalAlbumItem();
                pai.setPicture(picture);
                pictureAlbums.add(pai);
                pictureMap.put(picture.getAlbumId(), picture);
            }
        }

        return pictureMap;
    }

    /**
     * Cancels any load still running, then starts a new task on FotorAsyncTask's thread pool with
     * this page as its listener.
     */
    public void loadAlbum() {
        LOGGER.d("loadAlbum");
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new AlbumLoadTask(context);
        loadTask.setListener(this);
        loadTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onAlbumLoadStarted();
        }
    }

    /**
     * A cancelled load is reported to the callback as onAlbumClosed.
     */
    @Override
    public void onCancel2() {
        if (callback != null) {
            callback.onAlbumClosed();
        }
    }

    // Goes back from a web album page to the album list, otherwise hides the page.
    public boolean onBackPressed() {
        if (showing) {
            // A nonzero displayed child returns to the list; while showing, back is consumed in
            // every branch.
            if (flipperBar.getDisplayedChild() != 0) {
                showAlbumPage();
                return true;
            } else {
                hide();
            }
            return true;
        }
        return false;
    }

    /**
     * Call this when the page is discarded; it cancels a pending load and stops profile tracking.
     */
    public void release() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    /**
     * Same as loadAlbum, including cancelling a load that is still running.
     */
    public void reloadAlbum() {
        this.loadAlbum();
    }
}
