/*
 * Builds the image picker's album drop-down panel: a RecyclerView that lists the device's albums,
 * then Facebook and Instagram rows, inside a flipper bar that can slide to a web-album sub-page.
 * loadAlbum runs an AlbumPicturesTask with this page as its callback, and onPreExecute, onResult
 * and onCancelled pass progress on to the owner's AlbumPageCallback. onResult rebuilds the local
 * rows and the album-id map, merges them with the web rows and refreshes the adapter. A tap on a
 * row either hands a local album to the host and collapses the panel, opens the Facebook album
 * list, or starts Facebook or Instagram sign-in if that row is not signed in yet. The owner must
 * forward onActivityResult so Facebook login results reach loginCallback, and must call release to
 * cancel loading and stop profile tracking.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.annotation.SuppressLint;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.imagepicker.adapter.AlbumListAdapter;
import com.caldebex.fotorsdk.imagepicker.entity.AlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.WebAlbumInfoItem;
import com.caldebex.fotorsdk.imagepicker.entity.LocalAlbumItem;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.imagepicker.task.AlbumPicturesTask;
import com.caldebex.fotorsdk.imagepicker.task.LoadCallback;
import com.caldebex.fotorsdk.imagepicker.utils.FacebookUtil;
import com.caldebex.fotorsdk.imagepicker.utils.ViewHeightAnimator;
import com.caldebex.fotorsdk.imagepicker.utils.WebAlbumUtils;
import com.caldebex.fotorsdk.imagepicker.webalbum.FacebookAlbumPage;
import com.caldebex.fotorsdk.imagepicker.webalbum.fb.FbAlbum;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramAuthDialog;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramDataObjects;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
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

public class AlbumPage implements RecyclerItemClickListener.ItemClickListener, LoadCallback<List<Picture>> {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(AlbumPage.class
            .getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    protected ImagePickerHost host;
    protected View rootView;
    protected Context context;

    /**
     * Set by showAnimated and cleared by hideAnimated; onBackPressed only consumes the back key
     * while this is true.
     */
    protected boolean visible = false;

    /**
     * Expands and collapses rootView's height; it is created in initViews and gets its sizes from
     * onSizeChanged.
     */
    private ViewHeightAnimator transitionHelper;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AlbumListAdapter albumAdapter;

    /**
     * Displayed child 0 is treated as the album list; any other index means a web-album sub-page
     * is showing.
     */
    private final FotorFlipperBarContainer flipperBar;
    private final FrameLayout sublistContainer;
    /**
     * The section whose view is currently in sublistContainer. It is activated when the flip to it
     * ends and deactivated when the flip back ends, and it is kept after going back so its view
     * can be reused.
     */
    private PickerSection currentPage;
    /**
     * Caches one section per web album type, so reopening Facebook reuses the same
     * FacebookAlbumPage. Only Facebook is ever stored here.
     */
    private final HashMap<WebAlbumUtils.WebAlbumType, PickerSection> webAlbumPages = new HashMap<>();

    /**
     * Replaced on each non-null load result.
     */
    private List<LocalAlbumItem> localAlbumItems;
    /**
     * Built once in the constructor and updated in place by the sign-in callbacks.
     */
    private List<WebAlbumItem> webAlbumItems;
    /**
     * The one list given to the adapter. refreshAdapter clears and refills it, so local albums
     * always come before web albums.
     */
    private final List<AlbumItem> items;

    /**
     * The load in progress. It is null once a result arrives, and a new load cancels the old one.
     */
    private AlbumPicturesTask loadTask;
    protected AlbumPageCallback callback;
    protected AlbumPageVisibilityListener listener;
    /**
     * True from opening the Facebook album page until backToAlbums runs.
     */
    protected boolean showingWebAlbum = false;

    /**
     * The order here sets the order of the web rows: Facebook, then Instagram.
     */
    private static final WebAlbumUtils.WebAlbumType[] WEB_ALBUM_TYPES = new WebAlbumUtils.WebAlbumType[]{
            WebAlbumUtils.WebAlbumType.Facebook_Album,
            WebAlbumUtils.WebAlbumType.Instagram,
    };

    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    /**
     * AUTH from loginWithFacebook until the profile tracker stores the user name. onError shows
     * the auth toast only while this is AUTH.
     */
    private FacebookUtil.PenddingAction pendingAction = FacebookUtil.PenddingAction.NONE;

    /**
     * Passed unchanged to every AlbumPicturesTask.
     */
    private int albumType = 0;

    public AlbumPage(ImagePickerHost host, AlbumPageCallback callback, int albumType) {
        this.host = host;
        this.context = host.getHostContext();
        this.callback = callback;

        this.albumType = albumType;

        items = new ArrayList<>();
        callbackManager = CallbackManager.Factory.create();
        // Registers with the shared LoginManager; results reach loginCallback only after
        // onActivityResult forwards them to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        // Inflated with no parent, so rootView gets layout params only once the owner adds it; the
        // layout listener in initViews depends on those params.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_album_page, null);
        this.flipperBar = (FotorFlipperBarContainer) rootView.findViewById(R.id.fotor_imagepicker_album_viewsflipper);
        this.sublistContainer = (FrameLayout) rootView.findViewById(R.id.fotor_imagepicker_sublist_container);
        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.fotor_imagepicker_ablum_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setClipToPadding(false);

        initViews();
        initWebAlbums();

        initProfileTracker();
    }

    /**
     * A checked row means signed in. A signed-in Facebook row opens the album list sub-page, and a
     * signed-in Instagram row goes straight to the host with no sub-page. An unchecked row starts
     * sign-in, and the row is only marked checked by the sign-in callbacks, so the user taps again
     * to open it.
     */
    private void onWebAlbumItemClicked(WebAlbumItem item) {
        WebAlbumUtils.WebAlbumType type = item.getWebAlbumType();
        if (item.isChecked()) {
            PickerSection pickerSection = webAlbumPages.get(type);
            if (type == WebAlbumUtils.WebAlbumType.Facebook_Album) {
                if (pickerSection == null) {
                    pickerSection = new FacebookAlbumPage(host);
                    webAlbumPages.put(type, pickerSection);
                }
                FacebookAlbumPage fbGridPage = (FacebookAlbumPage) pickerSection;
                // The listener is replaced on every tap, so it always captures the row that was
                // tapped last.
                fbGridPage.setListener(new FacebookAlbumPage.OnAlbumSelectListener() {
                    @Override
                    public void onAlbumSelected(FbAlbum album) {
                        // Wraps the Facebook row together with the chosen FbAlbum. The wrapped
                        // item carries type Facebook_Grid, not Facebook_Album.
                        WebAlbumItem info = new WebAlbumInfoItem(item);
                        ((WebAlbumInfoItem) info).setWebAlbumInfo(album);
                        info.setWebAlbumType(WebAlbumUtils.WebAlbumType.Facebook_Grid);
                        host.onWebAlbumSelected(info);
                        hide();
                    }
                });
                showingWebAlbum = true;
                showPage(fbGridPage);
            } else if (type == WebAlbumUtils.WebAlbumType.Instagram) {
                host.onWebAlbumSelected(item);
                hide();
            }
        } else {
            if (type == WebAlbumUtils.WebAlbumType.Instagram) {
                showInstagramAuth();
            } else if (type == WebAlbumUtils.WebAlbumType.Facebook_Album) {
                loginWithFacebook();
            }
        }
    }

    /**
     * The panel starts invisible. After its first layout the listener removes itself, so it runs
     * only once, and sets the height to 0, leaving the panel collapsed until showAnimated expands
     * it.
     */
    private void initViews() {
        rootView.setVisibility(View.INVISIBLE);
        transitionHelper = new ViewHeightAnimator(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            // We will be checking the OS version before we call the method
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16; older releases have only
                // the deprecated name.
                if (Utils.hasJellyBean()) {
                    // Use the newer method
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    // Older Android OS versions
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // after layout completed, change layout size to 0,
                // which waiting to expand animation.
                ViewGroup.LayoutParams params = rootView.getLayoutParams();
                params.height = 0;
                rootView.setLayoutParams(params);
            }
        });
    }

    /**
     * One row per web album type: signed in (checked) when a Facebook access token or a stored
     * Instagram token exists, named after the stored user.
     */
    private void initWebAlbums() {
        webAlbumItems = new ArrayList<>();
        for (WebAlbumUtils.WebAlbumType type : WEB_ALBUM_TYPES) {
            WebAlbumItem item = new WebAlbumItem();
            item.setWebAlbumType(type);
            // The icon resource id is stored through setPosition.
            item.setPosition(WebAlbumUtils.getIconResource(type));
            item.setTitle(context.getString(WebAlbumUtils.getTitleResource(type)));
            if (type == WebAlbumUtils.WebAlbumType.Facebook_Album) {
                // Sign-in state comes from the SDK's current access token, while the name comes
                // from preferences and may be null until the profile tracker stores it.
                item.setChecked(AccessToken.getCurrentAccessToken() != null);
                item.setName(ImagePickerPreferences.getFacebookUsername(context));
            } else if (type == WebAlbumUtils.WebAlbumType.Instagram) {
                InstagramDataObjects.InstagramToken token = WebAlbumUtils.getToken(context);
                // With no stored token the Instagram row stays unchecked and has no name.
                if (token != null) {
                    item.setChecked(true);
                    item.setName(token.user.username);
                }
            }
            webAlbumItems.add(item);
        }
    }

    private void showAuthError() {
        // Nothing is shown when the host returns no activity.
        if (host.getHostActivity() != null) {
            ImagePickerDialogs.showAuthFailedToast(host.getHostActivity());
        }
    }

    private void showPage(PickerSection page) {
        switchPage(page, true);
    }

    /**
     * The container is only cleared and refilled when a different page is passed. Passing the same
     * page again keeps its existing view. The page is activated only when the flip ends, not right
     * away.
     */
    private void switchPage(PickerSection page, boolean animated) {
        // clear the container and add the page.
        if (page != currentPage) {
            sublistContainer.removeAllViews();
            sublistContainer.addView(page.createView());
        }
        currentPage = page;
        flipperBar.setOnFlipperBarAnimListener(new FotorFlipperBarContainer.FlipperAnimListener() {
            @Override
            public void onFlipStart(FotorFlipperBarContainer container) {
            }

            @Override
            public void onFlipEnd(FotorFlipperBarContainer container) {
                if (currentPage != null) {
                    currentPage.activate();
                }
            }
        });
        // With animated false, whatever in/out animations were set last stay in place.
        if (animated) {
            Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.fotor_imagepicker_album_fadein);
            Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.fotor_imagepicker_album_fadeout);
            // The fade-in is delayed by the fade-out's length, so the old page is gone before the
            // new one appears; for example, a 200 ms fade-out makes the fade-in start at 200 ms.
            animIn.setStartOffset(animOut.getDuration());
            animOut.setStartOffset(0);
            flipperBar.setInAnimation(animIn);
            flipperBar.setOutAnimation(animOut);
        }
        flipperBar.showSubPage();
        // The title is always set to the Facebook web-album string, whichever page is passed.
        this.host.setTitleRes(R.string.fotor_image_picker_web_album_facebook);
    }

    /**
     * Uses the same fade pair as switchPage. currentPage is deactivated when the flip ends, and it
     * stays referenced so switchPage can skip re-adding its view.
     */
    private void backToAlbums() {
        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.fotor_imagepicker_album_fadein);
        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.fotor_imagepicker_album_fadeout);
        animIn.setStartOffset(animOut.getDuration());
        animOut.setStartOffset(0);
        flipperBar.setInAnimation(animIn);
        flipperBar.setOutAnimation(animOut);
        flipperBar.setOnFlipperBarAnimListener(new FotorFlipperBarContainer.FlipperAnimListener() {
            @Override
            public void onFlipStart(FotorFlipperBarContainer container) {
            }

            @Override
            public void onFlipEnd(FotorFlipperBarContainer container) {
                if (currentPage != null) {
                    currentPage.deactivate();
                }
            }
        });
        flipperBar.showMainPage();
        showingWebAlbum = false;
        this.host.setTitleRes(R.string.fotor_image_picker_album);
    }

    /**
     * Linear search; returns null for a type that is not in WEB_ALBUM_TYPES or before
     * initWebAlbums has run.
     */
    private WebAlbumItem findWebAlbumItem(WebAlbumUtils.WebAlbumType type) {
        if (webAlbumItems != null) {
            for (WebAlbumItem item : webAlbumItems) {
                if (item.getWebAlbumType() == type) {
                    return item;
                }
            }
        }
        return null;
    }

    private void initProfileTracker() {
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                // The name is stored only once: a profile must arrive, no name may be saved yet,
                // and a login started from this page must be pending.
                if (currentProfile != null && ImagePickerPreferences.getFacebookUsername(context) == null) {
                    if (FacebookUtil.PenddingAction.AUTH == pendingAction) {
                        LOGGER.info("user:" + currentProfile.getName());
                        WebAlbumItem item = findWebAlbumItem(WebAlbumUtils.WebAlbumType.Facebook_Album);
                        item.setName(currentProfile.getName());
                        ImagePickerPreferences.setFacebookUsername(context, item.getName());
                        if (albumAdapter != null) {
                            albumAdapter.notifyDataSetChanged();
                        }
                        // Clearing the flag here stops later profile changes from overwriting the
                        // name.
                        pendingAction = FacebookUtil.PenddingAction.NONE;
                    }
                }
            }
        };
    }

    private void loginWithFacebook() {
        // Set before the login starts, so both onError and the profile tracker treat the events
        // that follow as coming from this request.
        pendingAction = FacebookUtil.PenddingAction.AUTH;
        // Uses the host fragment, so the login result arrives in that fragment's onActivityResult,
        // which must forward it to this page.
        LoginManager.getInstance().logInWithReadPermissions(host.getHostFragment(), Arrays.asList(FacebookUtil.READ_PERMISSIONS));
    }

    private void showInstagramAuth() {
        InstagramAuthDialog authDialog = new InstagramAuthDialog();
        authDialog.setListener(new InstagramAuthDialog.AuthCallback() {
            @Override
            public void onAuthFailed(final int errorCode) {
                showAuthError();
            }

            @Override
            public void onAuthCancelled() {
            }

            @Override
            public void onAuthSucceeded(InstagramDataObjects.InstagramToken token) {
                // Marks the row signed in and names it. The token is then saved so initWebAlbums
                // finds it the next time a page is built.
                WebAlbumItem item = findWebAlbumItem(WebAlbumUtils.WebAlbumType.Instagram);
                item.setChecked(true);
                item.setName(token.user.username);
                albumAdapter.notifyDataSetChanged();

                WebAlbumUtils.setToken(context, token);
            }
        });
        // Shown through the host fragment's child fragment manager.
        authDialog.showAuthDialog(host.getHostFragment().getChildFragmentManager(), true);
    }

    private void onLocalAlbumClicked(LocalAlbumItem item) {
        // The host receives the album first, and only then does the panel collapse.
        host.onLocalAlbumSelected(item);
        hide();
    }

    public void refresh() {
        loadAlbum();
    }

    void show() {
        showAnimated(true);
    }

    /**
     * visible is set and the listener is told right away. rootView only becomes VISIBLE when the
     * expand animation starts, because initViews left it INVISIBLE.
     */
    void showAnimated(boolean animated) {
        visible = true;
        transitionHelper.toggleExpand(true, animated, new ViewHeightAnimator.ExpandCallback() {
            @Override
            public void onAnimationStart2() {
                rootView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd() {
            }
        });
        if (listener != null) {
            listener.onShown(this, animated);
        }
    }

    public void setVisibilityListener(AlbumPageVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Adds one LocalAlbumItem per picture and maps album id to picture. With duplicate ids the
     * list keeps every picture, but the map keeps the last one. Null input returns an empty map
     * and leaves the previous localAlbumItems in place.
     */
    public HashMap<String, Picture> buildAlbumMap(List<Picture> pictures) {
        // For example, pictures A with album id 1 and B with album id 2 give two rows and the map
        // {1→A, 2→B}.
        HashMap<String, Picture> map = new HashMap<>();
        if (pictures != null) {
            localAlbumItems = new ArrayList<>();
            for (Picture p : pictures) {
                LocalAlbumItem localAlbumEntry = new LocalAlbumItem();
                localAlbumEntry.setPicture(p);
                localAlbumItems.add(localAlbumEntry);
                map.put(p.getAlbumId(), p);
            }
        }
        return map;
    }

    private final FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            LOGGER.info("LoginResult: " + result);
            AccessToken accessToken = result.getAccessToken();
            // Only marks the row signed in. The name is set here only if one was already stored,
            // so on a first login the profile tracker fills it in. pendingAction is not cleared
            // here.
            if (accessToken != null) {
                WebAlbumItem info = findWebAlbumItem(WebAlbumUtils.WebAlbumType.Facebook_Album);
                info.setChecked(true);
                final String username = ImagePickerPreferences.getFacebookUsername(context);
                if (!TextUtils.isEmpty(username)) {
                    info.setName(username);
                }
                if (albumAdapter != null) {
                    albumAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            LOGGER.info("error: " + error);
            // Only a FacebookAuthorizationException during a pending AUTH shows the toast; every
            // other error is only logged.
            if (error != null && FacebookUtil.PenddingAction.AUTH == pendingAction && error instanceof FacebookAuthorizationException) {
                showAuthError();
            }
        }
    };

    @Override
    public void onItemClick(View view, int position) {
        LOGGER.info("onItemClick position:" + position);

        // Positions index the adapter's rows, with local albums first and web albums after them.
        AlbumItem item = albumAdapter.getItem(position);
        if (item instanceof WebAlbumItem) {
            onWebAlbumItemClicked((WebAlbumItem) item);
        } else if (item instanceof LocalAlbumItem) {
            onLocalAlbumClicked((LocalAlbumItem) item);
        }
    }

    @Override
    public void onCancelled() {
        if (callback != null) {
            callback.onLoadCancel();
        }
    }

    void hide() {
        // Before collapsing, an ImagePickerBaseActivity context is asked to check whether to show
        // its in-edit guide.
        if (this.context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) this.context;
            if (activity instanceof ImagePickerBaseActivity) {
                ((ImagePickerBaseActivity) activity).checkShowGuideInEdit();
            }
        }
        hideAnimated(true);
    }

    /**
     * visible is cleared and the listener is told right away, but the view only becomes INVISIBLE
     * when the collapse animation ends.
     */
    void hideAnimated(boolean animated) {
        visible = false;
        transitionHelper.toggleExpand(false, animated, new ViewHeightAnimator.ExpandCallback() {
            @Override
            public void onAnimationStart2() {
            }

            @Override
            public void onAnimationEnd() {
                rootView.setVisibility(View.INVISIBLE);
            }
        });
        if (listener != null) {
            listener.onHidden(this, animated);
        }
    }

    @Override
    public void onPreExecute() {
        if (callback != null) {
            callback.onLoadStart();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void loadAlbum() {
        LOGGER.info("loadAlbum");
        // Any earlier load is cancelled before a new one starts on the shared thread pool.
        if (loadTask != null) {
            loadTask.cancel(true);
        }

        loadTask = new AlbumPicturesTask(context, albumType);
        loadTask.setCallback(this);
        loadTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns true when the back key was consumed. On the sub-page it flips back to the album
     * list, on the list it collapses the panel, and when the panel is hidden it returns false so
     * the host handles the key.
     */
    public boolean onBackPressed() {
        if (visible) {
            if (flipperBar.getDisplayedChild() != 0) {
                backToAlbums();
                return true;
            } else {
                hide();
                return true;
            }
        }
        return false;
    }

    public void onSizeChanged(int width, int height) {
        transitionHelper.setHeights(width, height);
    }

    @Override
    public void onResult(List<Picture> o) {
        // Cleared first, so a later loadAlbum or release does not cancel a task that has already
        // finished.
        loadTask = null;
        // buildAlbumMap has to run before refreshAdapter, because it replaces the localAlbumItems
        // that refreshAdapter reads. For a null result the map is empty, the previous local rows
        // are shown again, and the callback gets null.
        HashMap<String, Picture> map = buildAlbumMap(o);
        refreshAdapter();
        // prevent the null pointer
        if (callback != null) {
            callback.onLoadComplete(o, map);
        }
    }

    /**
     * The adapter and its touch listener are created only on the first refresh; later refreshes go
     * through setAlbums. shouldShowWebAlbums is checked again on every refresh.
     */
    private void refreshAdapter() {
        items.clear();
        if (localAlbumItems != null) {
            items.addAll(localAlbumItems);
        }
        // add web albums
        if (webAlbumItems != null && host.shouldShowWebAlbums()) {
            items.addAll(webAlbumItems);
        }
        if (albumAdapter == null) {
            albumAdapter = new AlbumListAdapter(context, items);
            recyclerView.setAdapter(albumAdapter);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, this));
        } else {
            albumAdapter.setAlbums(items);
        }
    }

    /**
     * Safe to call with nothing loading; it cancels any running load and stops the profile
     * tracker.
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
     * onLoadStart comes from onPreExecute, onLoadComplete from onResult with the pictures and the
     * id map, and onLoadCancel from onCancelled.
     */
    interface AlbumPageCallback {
        void onLoadCancel();

        void onLoadStart();

        void onLoadComplete(List<Picture> pictures, HashMap<String, Picture> albumsMap);
    }

    /**
     * Both events are sent when the show or hide starts, not when its animation ends.
     */
    interface AlbumPageVisibilityListener {
        void onShown(AlbumPage page, boolean animated);

        void onHidden(AlbumPage page, boolean animated);
    }
}
