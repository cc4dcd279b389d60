/*
 * Binds one contest photo's data to a detail screen: a full-size photo above a scrollable info
 * panel showing the uploader, favorites, tags, contests, location, and sale or portrait-right
 * status. The constructor finds the views and calls refreshAll, which builds a one-shot layout
 * task. That task runs at once if the scroll view already has a size; otherwise onGlobalLayout
 * runs it when the scroll view is measured, and rebuilds it whenever the viewport no longer
 * matches mainLayout's params. In expanded mode the task sizes mainLayout and binds every section;
 * in both modes it loads the photo and applies the collapsed state, which hides the panel and
 * enables zoom gestures. Favorite data flows from mergeFavoriteUsers into the count text and the
 * button tag, which hasFavorites, updateDownArrow and the favorite click animation read later.
 */
package com.caldebex.fotor.contest.photo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.picturemarket.portraiture_right.AssociatePortraitRightWebActivity;
import com.caldebex.fotor.search.SearchPhotoResultActivity;
import com.caldebex.fotor.widget.UnAutoMovedScrollView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.account.pojo.FansData;
import com.caldebex.fotorsdk.account.pojo.PhotoContestData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UIUtils;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;
import com.caldebex.fotor.utils.ScaleDisplayer;
import com.tradplus.ads.FavoriteManager;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as the click, scroll, image-gesture and global-layout listener on the views it
 * binds, so all those callbacks arrive on this one object and share its fields.
 */
@Deprecated
public class PhotoDetailView
        implements View.OnClickListener, UnAutoMovedScrollView.OnScrollChangedListener,
        FotorImageView.FotorImageViewListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final LoggerFactory.Logger logger = LoggerFactory
            .createLogger(PhotoDetailView.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Avatar loads show a profile placeholder while loading and are cached both in memory and on
     * disk.
     */
    private final DisplayImageOptions avatarOptions;
    /**
     * Photo loads show a transparent drawable for loading and for empty URIs, cache in memory and
     * on disk, honour EXIF orientation and hand the bitmap to a ScaleDisplayer.
     */
    private final DisplayImageOptions coverOptions;
    /**
     * Static, so every instance shares it; renderFanAvatars overwrites it from the screen width on
     * each call, and the initial 4 only matters before the first render.
     */
    private static int maxFansShown = 4;
    private FotorImageView photoImage;
    private ProgressBar loadingBar;
    private ImageView avatarImage;
    private TextView userNameText;
    private TextView collectionCountText;
    private TextView uploadTimeText;
    /**
     * Its tag holds the favorite state 0, 1 or 2, set by updateFavoriteButton and read back by
     * onClick.
     */
    private ImageView favoriteButton;
    private View fansLayout;
    private LinearLayout fansListLayout;
    private Context context;
    private View mainLayout;
    private View bottomLayout;
    private View downArrow;
    /**
     * Package-private; the constructor guarantees that it and its favoriteUsers list are non-null.
     */
    ContestPhotoData photoData;
    /**
     * True in plugin mode: the info panel is hidden and the photo may get zoom gestures. The
     * layout task and the image load callback read it when they run.
     */
    private boolean collapsed;
    private UnAutoMovedScrollView scrollView;
    private View photoParent;
    private LinearLayout favoriteInfoLayout;
    /**
     * Kept so that a new favorite animation can cancel one that is still running.
     */
    private AnimatorSet favoriteAnimator;
    private ImageView favoriteAnimView;
    /**
     * Travel distances for the favorite animation, derived from the anim view's size after the
     * favorite button has been laid out.
     */
    private float animDeltaX;
    private float animDeltaY;
    /**
     * Translation the anim view has once it is placed over the favorite button; the show effect
     * ends at these values and the hide effect starts from them.
     */
    private float favoriteOffsetX;
    private float favoriteOffsetY;
    /**
     * Bound to the main looper so posted scrolls run on the UI thread after the current call stack
     * finishes.
     */
    private final Handler uiHandler;
    /**
     * One-shot bind task; non-null means binding is still owed, and runPendingLayout clears it
     * after running it.
     */
    private Runnable pendingLayout;
    /**
     * Milliseconds for every favorite animator except rotation, which uses 400.
     */
    private final long animDuration = 500;

    private View tagLayout;
    private FlexboxLayout tagsContainer;

    private View photoStatusContainer;
    private View portraitStatusContainer;
    private FotorTextView portraitStatusText;
    private View editPortraitBtn;
    private View failedReasonLayout;
    private View viewPhotoButton;
    private TextView failedReasonText;
    private TextView photoIdText;
    private TextView photoStatusText;
    private View imageInfoLayout;

    private View tagContainersLayout;
    private LinearLayout locationLayout;
    private TextView locationText;
    private TextView titleText;
    private TextView descText;
    private LinearLayout imageNameInfoLayout;

    private LinearLayout contestLayout;
    private FlexboxLayout contestContainer;
    public View rootView;

    public PhotoDetailView(final View rootView, ContestPhotoData data, boolean isPluginMode) {
        // Both option sets are built first because refreshAll, called at the end of the
        // constructor, may load the photo and avatars straight away.
        coverOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.fotor_transparent).showImageForEmptyUri(R.drawable.fotor_transparent)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new ScaleDisplayer(0.5f))
                .build();

        avatarOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.profile_photo_placeholde)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        photoData = data;
        this.rootView = rootView;
        // Sets only the flag; the views pick it up later, when the layout task calls
        // applyCollapsedState.
        setCollapsed(isPluginMode);
        uiHandler = new Handler(Looper.getMainLooper());
        // Missing data becomes an empty object so the binders below can dereference photoData
        // without null checks.
        if (photoData == null) {
            photoData = new ContestPhotoData();
        }
        // bindFanList passes this list to the merge and subtracts its size when computing the
        // count, so it must exist.
        if (photoData.favoriteUsers == null) {
            photoData.favoriteUsers = new ArrayList<FansData>();
        }
        // Views must be bound before refreshAll, which runs the layout task immediately if the
        // scroll view already has a size.
        this.bindViews(rootView);
        refreshAll();
    }


    /**
     * The photo's scroll translation is cleared, touch re-enabled and a scroll to top posted only
     * when the panel's visibility actually changes. Repeated refreshes in the same mode therefore
     * keep the scroll position.
     */
    private void applyCollapsedState(boolean hasPlaceHolder) {
        if (scrollView.getVisibility() != (this.collapsed ? View.GONE : View.VISIBLE)) {
            ViewCompat.setTranslationY(photoParent, 0);
            setImageInteractive(true);
            scrollToTop();
        }
        scrollView.setVisibility(this.collapsed ? View.GONE : View.VISIBLE);

        photoParent.setSelected(this.collapsed);
        // Double-tap and pinch zoom need both collapsed mode and a medium image already in memory.
        // While a placeholder shows they stay off; the load callback later re-enables pinch zoom.
        photoImage.setDoubleClickEnable(this.collapsed && !hasPlaceHolder);
        photoImage.setMultiTouchZoomEnable(this.collapsed && !hasPlaceHolder);
    }

    /**
     * Returns a copy of the fan list adjusted for the current user, and renders it. match means
     * the user already counts among the favorites: either listed by uid, or implied by a server
     * favorite older than every listed fan. With localFav and no match the user is inserted first;
     * without localFav but matched, the user's entry is removed. Example: three listed fans, none
     * of them the user, localFav true, no stored record: four entries with the user at index 0,
     * stamped with the current time.
     */
    private ArrayList<FansData> mergeFavoriteUsers(ArrayList<FansData> input, boolean localFav) {
        ArrayList<FansData> fansList = new ArrayList<>();
        // Copied so that adding or removing the user never touches the caller's list, which
        // bindFanList still compares against.
        if (input != null && !input.isEmpty()) {
            fansList.addAll(input);
        }
        // earliest favorite time among the listed fans
        long minTimestamp = System.currentTimeMillis();
        // Set on the first fan whose uid equals the session uid; later entries with the same uid
        // are not refreshed.
        boolean match = false;
        for (FansData uInfo : fansList) {
            // Without an open session nothing matches here and minTimestamp stays at the current
            // time.
            if (Session.isSessionOpend()) {
                String ubase = Session.getActiveSession().getUID();
                logger.debug("myUid " + ubase + "\n" + "uid" + uInfo.getUid());
                if (!match && uInfo.getUid().equals(ubase)) {
                    // The matched entry takes the session profile's avatar and photographer flag
                    // instead of the values that came with the fan list.
                    UserInfo myInfo = Session.getActiveSession().getUserInfo();
                    if (myInfo != null && myInfo.getProfile() != null) {
                        uInfo.setHeaderUrl(myInfo.getProfile().getHeaderUrl());
                        uInfo.setPhotographerFlag(myInfo.getProfile().contactInfoIsPass());
                    }
                    match = true;
                }

                long ts = uInfo.getFavoriteTimestamp();
                minTimestamp = Math.min(minTimestamp, ts);
            }
        }
        PhotoFavStatusColumns.PhotoFavoriteData data = null;
        // Any exception here leaves data null, which both the match check and the timestamp
        // fallback below handle.
        try {
            data = FavoriteManager.getInstance().getServerFavorite(Session.getActiveSession().getUID(), photoData.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A server favorite older than the earliest listed fan implies the user is counted but not
        // listed. Example: listed times 5000 and 7000 with a server time of 3000 sets match; an
        // empty list never matches this way.
        if (!match && data != null && data.isServerData()) {
            final long serverTimestamp = data.getFavoriteTimestamp();
            if (!fansList.isEmpty() && minTimestamp > 0 && serverTimestamp < minTimestamp) {
                match = true;
            }
        }
        if (localFav && !match) {
            // Uses the stored favorite time when a record was found, otherwise the current time.
            long timestamp = data == null ? System.currentTimeMillis() : data.getFavoriteTimestamp();
            FansData uInfo = new FansData();
            uInfo.setFavoriteTimestamp(timestamp);
            // Any failure reading the session profile falls back to the default nickname, no
            // avatar, and the current uid; when none is available it makes one up in the range
            // random_uid0 to random_uid999.
            try {
                Session session = Session.getActiveSession();
                UserInfo mUserInfo = session.getUserInfo();
                uInfo.setNickname(mUserInfo.getProfile().getNickname());
                uInfo.setHeaderUrl(mUserInfo.getProfile().getHeaderUrl());
                uInfo.setUid(session.getUID());
                uInfo.setPhotographerFlag(Session.tryToGetAuditInfoIsPass());
            } catch (Exception e) {
                Resources res = context.getResources();
                uInfo.setNickname(res.getString(R.string.account_personal_default_nickname));
                uInfo.setHeaderUrl(null);
                String uid = Session.tryToGetUsingUid();
                if (uid == null) {
                    uid = "random_uid" + new Random().nextInt(1000);
                }
                uInfo.setUid(uid);
            }
            // Inserted at the front so the user's avatar leads the row.
            fansList.add(0, uInfo);
        } else if (!localFav && match) {
            // Removes only the first entry with the session uid; break stops the iterator right
            // after the removal.
            for (Iterator<FansData> i = fansList.iterator(); i.hasNext(); ) {
                FansData f = i.next();
                if (f.getUid().equals(Session.getActiveSession().getUID())) {
                    i.remove();
                    break;
                }
            }
        }
        // renderFanAvatars receives match as its localFav flag, so its reordering depends on
        // whether the user was found or implied.
        renderFanAvatars(fansList, match, data);
        return fansList;
    }

    /**
     * Encodes the button state: 0 with no favorites, 2 when the user has favorited, 1 when others
     * have but the user has not. Example: count 5 with favorite false gives 1; count 0 gives 0
     * even if favorite is true.
     */
    private int favoriteState(int count, boolean favorite) {
        return count > 0 ? (favorite ? 2 : 1) : 0;
    }

    /**
     * Replaces any pending task. The task reads fields when it runs, not when it is created, so it
     * binds whatever photoData holds at that moment.
     */
    private void initLayoutRunnable() {
        pendingLayout = new Runnable() {
            @Override
            public void run() {
                // In collapsed mode only the photo is refreshed and mainLayout keeps its previous
                // size, so onGlobalLayout keeps seeing a size mismatch on later passes.
                if (!collapsed) {
                    // Sizes mainLayout to the scroll view's viewport inside its padding;
                    // onGlobalLayout later compares these params with the viewport to decide
                    // whether to rebind.
                    mainLayout.getLayoutParams().width = computeMainWidth();
                    mainLayout.getLayoutParams().height = computeAvailableHeight();
                    bindUserInfo();
                    bindPhotoInfo();
                    updateTagUI();
                    // Must run before hasExtraInfo below, because hasFavorites reads the count
                    // text that bindFanList writes.
                    bindFanList(photoData.favoriteUsers);
                    updateContests();
                    bottomLayout.setVisibility(hasExtraInfo() ? View.VISIBLE : View.GONE);
                }
                // Runs in both modes so the photo loads and the collapsed state is applied after
                // the panel has been bound.
                refreshPhotoLayout();
            }
        };
    }

    /**
     * Called only for an own photo in the not-approved status. The layout shows whenever a reason
     * code is present and displays the remark rather than the code; reason "2" also reveals the
     * button whose click opens the duplicate photo.
     */
    private void updateFailedReason() {
        if (TextUtils.isEmpty(photoData.failedReason)) {
            failedReasonLayout.setVisibility(View.GONE);
            return;
        }
        failedReasonLayout.setVisibility(View.VISIBLE);
        failedReasonText.setText(photoData.failedReasonRemark);

        if (photoData.failedReason.equals("2")) {
            viewPhotoButton.setVisibility(View.VISIBLE);
            viewPhotoButton.setOnClickListener(this);
        }
    }

    /**
     * Builds the favoriting effect: the anim view fades in, shrinks from 1.6x to normal and
     * wobbles 0-45-0 degrees. It slides in X from animDeltaX past its offset back to the offset,
     * and in Y from -animDeltaY to favoriteOffsetY. Example with deltas 12 and 140 and zero
     * offsets: X goes from 12 to 0 and Y from -140 to 0 over 500 ms.
     */
    private AnimatorSet createShowAnimator() {
        AnimatorSet animSet = new AnimatorSet();
        final ObjectAnimator animAlpha = ObjectAnimator.ofFloat(favoriteAnimView, "alpha", 0, 1f);
        animAlpha.setDuration(animDuration);
        final ObjectAnimator animTranslateX = ObjectAnimator.ofFloat(favoriteAnimView, "translationX",
                animDeltaX + favoriteOffsetX, favoriteOffsetX);
        animTranslateX.setDuration(animDuration);
        final ObjectAnimator animTranslateY = ObjectAnimator.ofFloat(favoriteAnimView, "translationY",
                -animDeltaY, favoriteOffsetY);
        animTranslateY.setDuration(animDuration);
        final ObjectAnimator animRotate = ObjectAnimator.ofFloat(favoriteAnimView, "rotation",
                0f, 45f, 0f);
        // The wobble lasts 400 ms, so it settles before the 500 ms slide ends.
        animRotate.setDuration(400);
        final ObjectAnimator animScaleX = ObjectAnimator.ofFloat(favoriteAnimView, "scaleX", 1.6f,
                1f);
        animScaleX.setDuration(animDuration);
        final ObjectAnimator animScaleY = ObjectAnimator.ofFloat(favoriteAnimView, "scaleY", 1.6f,
                1f);
        animScaleY.setDuration(animDuration);
        animSet.playTogether(animAlpha, animTranslateX, animTranslateY, animScaleX, animScaleY, animRotate);
        return animSet;
    }

    /**
     * Viewport height inside the scroll view's padding; e.g. height 1800 with 24 top and 24 bottom
     * padding gives 1752. Before layout it is 0 or less, which onGlobalLayout treats as not ready.
     */
    private int computeAvailableHeight() {
        return scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
    }

    /**
     * Also writes the width into mainLayout's params as a side effect, so the caller's assignment
     * only repeats it.
     */
    private int computeMainWidth() {
        return mainLayout.getLayoutParams().width = scrollView.getWidth();
    }

    /**
     * Reverse of the show effect: the view fades out, grows to 1.6x and drifts back to the show
     * effect's start positions. The wobble starts 100 ms late so its 400 ms ends together with the
     * 500 ms tracks. No listener hides the view afterwards, so it is left visible at alpha 0.
     */
    private AnimatorSet createHideAnimator() {
        AnimatorSet animSet = new AnimatorSet();
        final ObjectAnimator animAlpha = ObjectAnimator.ofFloat(favoriteAnimView, "alpha", 1, 0);
        animAlpha.setDuration(animDuration);
        final ObjectAnimator animTranslateX = ObjectAnimator.ofFloat(favoriteAnimView, "translationX",
                favoriteOffsetX, animDeltaX + favoriteOffsetX);
        animTranslateX.setDuration(animDuration);
        final ObjectAnimator animTranslateY = ObjectAnimator.ofFloat(favoriteAnimView, "translationY",
                favoriteOffsetY, -animDeltaY);
        animTranslateY.setDuration(animDuration);
        final ObjectAnimator animRotate = ObjectAnimator.ofFloat(favoriteAnimView, "rotation",
                0f, 45f, 0f);
        animRotate.setDuration(400);
        animRotate.setStartDelay(100);
        final ObjectAnimator animScaleX = ObjectAnimator.ofFloat(favoriteAnimView, "scaleX", 1f,
                1.6f);
        animScaleX.setDuration(animDuration);
        final ObjectAnimator animScaleY = ObjectAnimator.ofFloat(favoriteAnimView, "scaleY", 1f,
                1.6f);
        animScaleY.setDuration(animDuration);
        animSet.playTogether(animAlpha, animTranslateX, animTranslateY, animScaleX, animScaleY, animRotate);
        return animSet;
    }

    /**
     * Decides whether the bottom panel and the down arrow show. The favorite part depends on the
     * count text, so it is only meaningful after bindFanList has run.
     */
    private boolean hasExtraInfo() {
        return hasFavorites() || hasTags() || hasContests();
    }

    private boolean hasContests() {
        return photoData.contests != null && !photoData.contests.isEmpty();
    }

    private void bindViews(View rootView) {
        // The context comes from the root view; every later inflate, resource lookup and activity
        // start uses it.
        this.context = rootView.getContext();
        this.scrollView = rootView.findViewById(R.id.svRoot);
        // Drives deferred binding through onGlobalLayout; release removes this listener.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        photoParent = rootView.findViewById(R.id.photoParent);
        fansListLayout = rootView.findViewById(R.id.fansListLayout);
        mainLayout = rootView.findViewById(R.id.mMainLayout);
        int screenWidth = DeviceUtils.getScreenWidth();
        int screenHeight = DeviceUtils.getScreenHeight();
        // Screen size is only a starting value: the layout task replaces it with the viewport
        // size, and onGlobalLayout rebinds while the two differ.
        mainLayout.getLayoutParams().width = screenWidth;
        mainLayout.getLayoutParams().height = screenHeight;
        favoriteInfoLayout = rootView.findViewById(R.id.llFavoriteInfo);
        photoImage = rootView.findViewById(R.id.ivPhoto);
        loadingBar = rootView.findViewById(R.id.pbLoading);
        // Only needs a click listener, so it is not kept in a field.
        View moreBtn = rootView.findViewById(R.id.tvFansMore);
        avatarImage = rootView.findViewById(R.id.ivAvatar);
        collectionCountText = rootView.findViewById(R.id.tvCollectionCount);
        userNameText = rootView.findViewById(R.id.tvUserName);
        uploadTimeText = rootView.findViewById(R.id.tvUploadTime);
        favoriteButton = rootView.findViewById(R.id.focabFavorite);
        bottomLayout = rootView.findViewById(R.id.llBottom);
        fansLayout = rootView.findViewById(R.id.fansLayout);
        downArrow = rootView.findViewById(R.id.ivDown);
        favoriteAnimView = rootView.findViewById(R.id.favoriteAnimView);
        tagLayout = rootView.findViewById(R.id.flTagLayout);
        tagsContainer = rootView.findViewById(R.id.cvTags);

        photoStatusContainer = rootView.findViewById(R.id.photo_portrait_status_container);
        failedReasonLayout = rootView.findViewById(R.id.layout_failed_reason);
        viewPhotoButton = rootView.findViewById(R.id.btn_view_photo);
        failedReasonText = rootView.findViewById(R.id.tv_photo_failed_reason);
        photoIdText = rootView.findViewById(R.id.photo_id);
        photoStatusText = rootView.findViewById(R.id.photo_status);
        portraitStatusContainer = rootView.findViewById(R.id.portrait_status_container);
        portraitStatusText = rootView.findViewById(R.id.portrait_status);
        editPortraitBtn = rootView.findViewById(R.id.edit_portrait_btn);

        imageInfoLayout = rootView.findViewById(R.id.ll_image_info);
        tagContainersLayout = rootView.findViewById(R.id.tagContainers);
        photoImage.setDrawMargin(0);

        locationLayout = rootView.findViewById(R.id.ll_location);
        locationText = rootView.findViewById(R.id.tv_image_location);
        imageNameInfoLayout = rootView.findViewById(R.id.ll_image_name_info);
        titleText = rootView.findViewById(R.id.tv_image_title);
        descText = rootView.findViewById(R.id.tv_image_desc);

        contestLayout = rootView.findViewById(R.id.ll_contest);
        contestContainer = rootView.findViewById(R.id.fbl_contest_container);

        // The view-photo button is not wired here; updateFailedReason attaches its listener when
        // it shows the button.
        rootView.findViewById(R.id.llNameAndTime).setOnClickListener(this);
        downArrow.setOnClickListener(this);
        favoriteInfoLayout.setOnClickListener(this);
        photoImage.setFotorImageViewListener(this);
        avatarImage.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        editPortraitBtn.setOnClickListener(this);
        mainLayout.setOnClickListener(this);
        UIUtils.hideAllFakeElevationDefault((ViewGroup) rootView);
    }

    /**
     * Opens the portrait-right web page for this photo's URI and id; reached from the edit button.
     */
    private void openPortraitEditor() {
        AssociatePortraitRightWebActivity.start(context, photoData.photoUri, photoData.id);
    }

    private void checkLoading() {
        if (loadingBar.getVisibility() != View.INVISIBLE) ;
    }

    /**
     * Clears the task after running it, so onGlobalLayout, which fires on every layout pass, binds
     * only once per refresh or size change.
     */
    private void runPendingLayout() {
        if (pendingLayout != null) {
            pendingLayout.run();
            pendingLayout = null;
        }
    }

    /**
     * Maps the state from favoriteState to a drawable and stores the state as the button's tag for
     * onClick; any other state sets resource 0. The count hides at zero or below, and the down
     * arrow is refreshed afterwards because it depends on that count.
     */
    private void updateFavoriteButton(int state, int favoriteCount) {
        final int stateResId;
        switch (state) {
            case 0:
                stateResId = R.drawable.contest_imagepreview_favorite;
                break;
            case 1:
                stateResId = R.drawable.contest_imagepreview_favorited_exluce_me;
                break;
            case 2:
                stateResId = R.drawable.contest_imagepreview_favorited;
                break;
            default:
                stateResId = 0;
                break;
        }
        favoriteButton.setImageResource(stateResId);
        favoriteButton.setTag(state);
        collectionCountText.setText(String.valueOf(favoriteCount));
        collectionCountText.setVisibility(favoriteCount <= 0 ? View.GONE : View.VISIBLE);
        updateDownArrow();
    }

    private void updateContests() {
        if (photoData == null || photoData.contests == null || photoData.contests.size() == 0) {
            contestLayout.setVisibility(View.GONE);
            return;
        }

        contestLayout.setVisibility(View.VISIBLE);
        // Chips are rebuilt from scratch on each call, so repeated binds never duplicate them.
        contestContainer.removeAllViews();
        ArrayList<PhotoContestData> contestList = photoData.contests;
        LayoutInflater inflater = LayoutInflater.from(context);
        View tagView;
        for (final PhotoContestData contest : contestList) {
            // Inflated without a parent, so the flexbox supplies default layout params on addView.
            tagView = inflater
                    .inflate(R.layout.item_photo_detail_contest_description, null, false);
            ((TextView) tagView.findViewById(R.id.tv_contest_name)).setText(contest.contestName);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(context, ContestDetailActivity.class);
                    // Each chip captures its own contest, so the click passes that contest's id
                    // under this extra key.
                    intent.putExtra("extra_contest_details_id", contest.contestId);
                    context.startActivity(intent);
                }
            });
            contestContainer.addView(tagView);
        }
    }

    public void setCallback(PhotoDetailCallback callback) {
    }

    /**
     * Merges and renders the fans, then derives the displayed total: the server total adjusted by
     * how many entries the merge added or removed. Example: favoriteTimes 10 with 3 listed users;
     * adding the user gives 4 entries, so 10 + 4 - 3 = 11, while removing them leaves 2, giving 10
     * + 2 - 3 = 9.
     */
    private void bindFanList(ArrayList<FansData> input) {
        // A pending local change counts as the user having favorited, both for the merge and for
        // state 2.
        boolean localFav = FavoriteManager.getInstance().hasPendingChange(photoData.id);
        ArrayList<FansData> fansList = mergeFavoriteUsers(input, localFav);

        final int count = photoData.favoriteTimes + fansList.size() - photoData.favoriteUsers.size();
        final int favoriteState = favoriteState(count, localFav);
        updateFavoriteButton(favoriteState, count);
        // Waits for the next layout so the button's coordinates are final, then places the anim
        // view over it; the listener removes itself, so it runs once per bind.
        favoriteButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                favoriteButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final float favoriteY = ViewCompat.getY(favoriteButton);
                logger.debug("fo check animation button layout finish..." + "favoriteY:" + favoriteY);
                final float favoriteX = ViewCompat.getX(favoriteInfoLayout);
                final float favoriteButtonX = ViewCompat.getX(favoriteButton);
                // reset favoriteAnimView init Position
                ViewCompat.setY(favoriteAnimView, favoriteY);
                // The container's X is added to the button's X, because getX is measured from each
                // view's own parent.
                ViewCompat.setX(favoriteAnimView, favoriteX + favoriteButtonX);
                // Example: a 40x40 anim view gives deltas of 12 and 140 pixels.
                animDeltaX = favoriteAnimView.getWidth() * 0.3f;
                animDeltaY = favoriteAnimView.getHeight() * 3.5f;
                // Read after setX and setY, which work by setting translation, so these are the
                // resting translations the animators start or end at.
                favoriteOffsetX = ViewCompat.getTranslationX(favoriteAnimView);
                favoriteOffsetY = ViewCompat.getTranslationY(favoriteAnimView);
            }
        });
    }

    /**
     * Holds the fan whose avatar it is attached to; renderFanAvatars creates one instance per
     * avatar.
     */
    class FanItemClickListener implements View.OnClickListener {
        private final FansData fansData;

        public FanItemClickListener(FansData fansData) {
            this.fansData = fansData;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Rebuilds the avatar row, capped at as many 44dp cells as fit across the screen. Example: a
     * 1080 px wide screen at density 3 gives 1080 / 132.5, truncated to 8 avatars. An empty list
     * hides the whole fans section. If the cap computes to 0, the count check never matches and
     * every fan is shown.
     */
    private void renderFanAvatars(ArrayList<FansData> out, boolean localFav,
                                  PhotoFavStatusColumns.PhotoFavoriteData serverData) {
        float dens = context.getResources().getDisplayMetrics().density;
        maxFansShown = (int) (DeviceUtils.getScreenWidth() / (44 * dens + 0.5f));

        fansListLayout.removeAllViews();
        if (out.isEmpty()) {
            fansLayout.setVisibility(View.GONE);
            return;
        }
        int count = 0;
        View child;
        for (FansData uInfo : out) {
            child = LayoutInflater.from(context).inflate(R.layout.con_photo_detail_collector_list_item,
                    fansListLayout, false);
            child.setOnClickListener(new FanItemClickListener(uInfo));
            ImageView ivAvatar = (ImageView) child.findViewById(R.id.ivAvatar);
            ImageLoader.getInstance().displayImage(uInfo.getHeaderUrl(), ivAvatar, avatarOptions);
            // The session user's avatar is moved to the front when localFav is set, a user with a
            // matching uid is logged in, and a stored favorite exists that is not server data;
            // otherwise list order is kept.
            if (localFav && Session.hasUserInfo() && Session.getActiveSession().getUID().equals(
                    uInfo.getUid()) &&
                    (serverData != null && !serverData.isServerData())) {
                fansListLayout.addView(child, 0);
            } else {
                fansListLayout.addView(child);
            }
            // The pre-increment counts the avatar just added, so exactly maxFansShown avatars are
            // added when the list is longer.
            if (++count == maxFansShown) {
                break;
            }
        }
        fansLayout.setVisibility(View.VISIBLE);
    }

    private void bindPhotoInfo() {
        // Status is handled first; the info card below hides only when title, description,
        // location text and tags are all empty.
        updatePhotoStatus();


        if (TextUtils.isEmpty(photoData.title)
                && TextUtils.isEmpty(photoData.describe)
                && TextUtils.isEmpty(photoData.positionDesc)
                && (photoData.tags == null || photoData.tags.size() == 0)) {
            imageInfoLayout.setVisibility(View.GONE);
        } else {
            imageInfoLayout.setVisibility(View.VISIBLE);
        }

        // Title and description share one block that hides when both are empty; otherwise each
        // line shows or hides on its own.
        if (TextUtils.isEmpty(photoData.title)
                && TextUtils.isEmpty(photoData.describe)
        ) {
            imageNameInfoLayout.setVisibility(View.GONE);
        } else {
            imageNameInfoLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(photoData.title)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(photoData.title);
            }

            if (TextUtils.isEmpty(photoData.describe)) {
                descText.setVisibility(View.GONE);
            } else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(photoData.describe);
            }
        }

        // Location needs both the raw position and its description, but only the description is
        // displayed.
        if (TextUtils.isEmpty(photoData.position) || TextUtils.isEmpty(photoData.positionDesc)) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            locationText.setText(photoData.positionDesc);
        }
        // Sets the same visibility that updateContests sets later, which also fills in the chips.
        if (photoData.contests != null && photoData.contests.size() > 0) {
            contestLayout.setVisibility(View.VISIBLE);
        } else {
            contestLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the medium photo unless a previous load has completed, which a loading bar already set
     * to INVISIBLE signals. Returns true when the medium image is not in the memory cache;
     * meanwhile a cached bitmap for photoUri, if any, is shown at half scale. Example: only
     * photoUri cached gives true and a half-scale preview; medium cached gives false.
     */
    private boolean loadPhotoImage() {
        boolean hasPlaceHolder = false;
        if (loadingBar.getVisibility() != View.INVISIBLE) {
            final List<Bitmap> unreliableImage = MemoryCacheUtils
                    .findCachedBitmapsForImageUri(photoData.photoUri, ImageLoader.getInstance().getMemoryCache());
            final List<Bitmap> reliableImage = MemoryCacheUtils
                    .findCachedBitmapsForImageUri(photoData.photoMedium, ImageLoader.getInstance().getMemoryCache());
            if ((reliableImage == null || reliableImage.size() == 0)) {
                hasPlaceHolder = true;
                if (unreliableImage != null && unreliableImage.size() > 0) {
                    photoImage.setImageBitmap(unreliableImage.get(0));
                    ViewCompat.setScaleX(photoImage, 0.5f);
                    ViewCompat.setScaleY(photoImage, 0.5f);
                }
            }

            // The false flag tells the view wrapper not to check the view's actual size for this
            // request.
            ImageLoader.getInstance().displayImage(photoData.photoMedium, new ImageViewAware(photoImage, false),
                    coverOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            loadingBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Only a real bitmap ends loading. Setting the bar to INVISIBLE marks
                            // the load done for later calls, and pinch zoom is set to match
                            // collapsed.
                            if (loadedImage != null) {
                                loadingBar.setVisibility(View.INVISIBLE);
                                photoImage.setMultiTouchZoomEnable(collapsed);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
        }
        return hasPlaceHolder;
    }

    /**
     * Own photos show their id and, if the user has submitted sale audit info, their sale and
     * portrait-right status; others' photos show only an in-sale badge. The id text prefixes "1"
     * to the id, so id 2345 passes 12345 into the format string.
     */
    private void updatePhotoStatus() {
        int status = photoData.status;
        int photoReleaseStatus = photoData.photoReleaseStatus;
        if (isOwnPhoto()) {

            photoIdText.setText(context.getString(R.string.picture_market_photo_id_title, "1" + photoData.id));
            if (Session.tryToGetAuditInfoIsSubmit()) {
                // Example: status 0 with release status -1 shows in review plus need authorized,
                // and leaves the edit button as it is.
                if (photoData.sellingRight) {
                    portraitStatusContainer.setVisibility(View.VISIBLE);

                    switch (status) {
                        case -1:
                            photoStatusText.setText(R.string.picture_market_photo_not_sale);
                            portraitStatusContainer.setVisibility(View.GONE);
                            break;
                        case 0:
                            photoStatusText.setText(R.string.picture_market_photo_in_review);
                            break;
                        case 1:
                            photoStatusText.setText(R.string.picture_market_photo_in_sale);
                            break;
                        case 2:
                            photoStatusText.setText(R.string.picture_market_photo_not_approved);
                            updateFailedReason();
                            break;
                    }
                    // A rejected photo hides the portrait block whatever its release status.
                    // Otherwise the release code picks the text, hides the block for -2, and hides
                    // only the edit button for 2.
                    if (status == 2) {
                        portraitStatusContainer.setVisibility(View.GONE);
                    } else {
                        switch (photoReleaseStatus) {
                            case -3:
                                portraitStatusText.setText(R.string.picture_market_portrait_whether);
                                break;
                            case -2:
                                portraitStatusText.setText(R.string.picture_market_portrait_no_need_authorized);
                                portraitStatusContainer.setVisibility(View.GONE);
                                break;
                            case -1:
                                portraitStatusText.setText(R.string.picture_market_portrait_need_authorized);
                                break;
                            case 0:
                            case 1:
                            case 3:
                                portraitStatusText.setText(R.string.picture_market_portrait_not_obtained_authorized);
                                break;
                            case 2:
                                portraitStatusText.setText(R.string.picture_market_portrait_success);
                                editPortraitBtn.setVisibility(View.GONE);
                                break;
                        }
                    }
                } else {
                    photoStatusContainer.setVisibility(View.VISIBLE);
                    photoStatusText.setText(R.string.picture_market_photo_not_sale);
                    portraitStatusContainer.setVisibility(View.GONE);
                }
            } else {
                photoStatusContainer.setVisibility(View.GONE);
            }
            return;
        }
        // For others' photos only those on sale get the badge, and the portrait block shows only
        // when rights were obtained (release 2).
        if (status == 1) {
            photoStatusContainer.setVisibility(View.VISIBLE);
            photoIdText.setText(context.getString(R.string.picture_market_photo_id_title, "1" + photoData.id));
            photoStatusText.setText(R.string.picture_market_photo_in_sale);

            if (photoReleaseStatus == 2) {
                portraitStatusContainer.setVisibility(View.VISIBLE);
                portraitStatusText.setText(R.string.picture_market_portrait_success);
                editPortraitBtn.setVisibility(View.GONE);
            } else {
                portraitStatusContainer.setVisibility(View.GONE);
            }

        } else {
            photoStatusContainer.setVisibility(View.GONE);
        }
    }


    private void updateTagUI() {
        // The outer tag container and the tag layout are toggled separately; each chip below opens
        // a photo search for its own captured tag.
        if (photoData.tags == null || photoData.tags.isEmpty()) {
            tagContainersLayout.setVisibility(View.GONE);
        } else {
            tagContainersLayout.setVisibility(View.VISIBLE);
        }
        if (!hasTags()) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        logger.debug("updateTagUI:");
        final ArrayList<String> tagsData = photoData.tags;
        if (tagsData == null || tagsData.isEmpty()) {
            tagsContainer.removeAllViews();
        } else {
            // Cleared before inflating, so rebinding replaces the chips rather than appending to
            // them.
            tagsContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            View tagView;
            for (final String tag : tagsData) {
                tagView = inflater.inflate(R.layout.item_photo_detail_tag, null, false);
                ((TextView) tagView.findViewById(R.id.tv_tag_name)).setText(tag);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchPhotoResultActivity.start(context, tag, 12);
                    }
                });
                tagsContainer.addView(tagView);
            }
        }
        tagLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the live session profile when the photo belongs to the session user. Any mismatch or
     * failure, including a null photo uid or a missing profile, falls back to the name and avatar
     * stored with the photo.
     */
    private void bindUserInfo() {
        try {
            if (!photoData.uid.equals(Session.getActiveSession().getUID())) {
                // Thrown only to reach the fallback in the catch block.
                throw new Exception("not my own photo");
            }
            UserInfo mUserInfo = Session.getActiveSession().getUserInfo();
            ImageLoader.getInstance().displayImage(mUserInfo.getProfile().getHeaderUrl(),
                    avatarImage, avatarOptions);
            userNameText.setText(mUserInfo.getProfile().getNickname());
        } catch (Exception e) {
            e.printStackTrace();
            ImageLoader.getInstance().displayImage(photoData.headerUrl, avatarImage, avatarOptions);
            userNameText.setText(photoData.nickname);
        }
        // The upload time is shown on both paths.
        uploadTimeText.setText(ContestDateUtils.formatLongDate(photoData.uploadTime));
    }

    /**
     * Stores the flag only; nothing is re-applied until refreshAll or refreshPhotoLayout runs.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * Plays the show effect when true and the hide effect when false. Any animation still running
     * is cancelled first, so the two never overlap on the shared anim view.
     */
    private void animateFavorite(boolean showOrHide) {
        if (favoriteAnimator != null && favoriteAnimator.isRunning()) {
            favoriteAnimator.cancel();
        }
        favoriteAnimator = showOrHide ? createShowAnimator() : createHideAnimator();
        favoriteAnimView.setVisibility(View.VISIBLE);

        if (showOrHide) {
            // Only the show effect hides the view at the end. The framework also calls
            // onAnimationEnd after a cancel, and the flag skips that second hide.
            favoriteAnimator.addListener(new AnimationEndListener() {
                boolean cancelled = false;

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    favoriteAnimView.setVisibility(View.INVISIBLE);
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        favoriteAnimView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    cancelled = false;
                }
            });
        }
        favoriteAnimator.start();
    }

    /**
     * Posted to the main looper so it runs after the current call stack, such as the visibility
     * change in applyCollapsedState, has finished.
     */
    public void scrollToTop() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * The arrow shows only while extra info exists and the scroll offset is below the
     * design_margin_high dimension; INVISIBLE keeps its space. Example: with a 32 px threshold,
     * scrollY 40 hides it.
     */
    private void updateDownArrow() {
        if (hasExtraInfo()) {
            int downArrowThreshold = (int) context.getResources().getDimension(R.dimen.design_margin_high);
            if (scrollView.getScrollY() >= downArrowThreshold) {
                downArrow.setVisibility(View.INVISIBLE);
            } else {
                downArrow.setVisibility(View.VISIBLE);
            }
        } else {
            downArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the count back from the text view rather than from photoData, so it reflects the
     * merged total from bindFanList; non-numeric text counts as zero.
     */
    public boolean hasFavorites() {
        int count = 0;
        try {
            count = Integer.valueOf(collectionCountText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count > 0;
    }

    public boolean hasTags() {
        final ArrayList<String> tagsData = photoData.tags;
        return tagsData != null && !tagsData.isEmpty();
    }

    /**
     * Compares against tryToGetUsingUid, not the active session uid used by bindUserInfo;
     * photoData.uid must be non-null here.
     */
    public boolean isOwnPhoto() {
        return photoData.uid.equals(Session.tryToGetUsingUid());
    }

    /**
     * Drops the bitmaps and avatar views and detaches the scroll view's layout listener, so no
     * rebinding happens after this point.
     */
    public void release() {
        avatarImage.setImageDrawable(null);
        fansListLayout.removeAllViews();
        photoImage.setImageDrawable(null);
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onDoubleTap(FotorImageView view) {
    }

    @Override
    public void onScaleBegin(FotorImageView view) {
    }

    @Override
    public void onSingleTap(FotorImageView view) {
        checkLoading();
    }

    @Override
    public void onScaleEnd(FotorImageView view) {
    }

    /**
     * The favorite area replays an animation chosen from the button tag, so updateFavoriteButton
     * must have run before that click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFavoriteInfo:
                // State 2 means already favorited and plays the hide effect; states 0 and 1 play
                // the show effect.
                boolean isCurrentlyFavorited = (Integer) favoriteButton.getTag() == 2;
                animateFavorite(!isCurrentlyFavorited);
                break;
            case R.id.mMainLayout:
                checkLoading();
                break;
            case R.id.edit_portrait_btn:
                openPortraitEditor();
                break;
            case R.id.btn_view_photo:
                // The duplicate photo id is passed as a string.
                DuplicateConPhotoActivity.launch(context, String.valueOf(photoData.duplicatePhotoId));
                break;
            default:
                break;
        }
    }


    @Override
    public void onGlobalLayout() {
        // Fires on every layout pass in the scroll view's tree; nothing happens until the scroll
        // view has a positive size.
        final int width = scrollView.getWidth();
        final int height = computeAvailableHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The params still hold the last applied size, so the pending work is rebuilt on a size
        // mismatch and then consumed once below.
        if (mainLayout.getLayoutParams().width != width || mainLayout.getLayoutParams().height != height) {
            initLayoutRunnable();
        }
        runPendingLayout();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moves the photo up by the vertical scroll offset so it travels with the panel; e.g. t =
        // 300 sets translation -300. applyCollapsedState resets it to 0 when the panel's
        // visibility changes.
        ViewCompat.setTranslationY(photoParent, -t);
        updateDownArrow();
    }

    /**
     * Does nothing if the image view has not been bound.
     */
    public void setImageInteractive(boolean isInteractive) {
        if (photoImage != null)
            if (isInteractive)
                photoImage.setTouchable(true);
            else photoImage.setTouchable(false);
    }

    public void refreshPhotoLayout() {
        // Loading comes first because its placeholder result decides whether zoom and double-tap
        // are enabled.
        boolean hasPlaceHolder = loadPhotoImage();
        applyCollapsedState(hasPlaceHolder);
    }

    public void refreshAll() {
        logger.debug("updateUI:");
        // Always rebuilds the task so current photoData is rebound. It runs immediately only if
        // the scroll view is already measured; otherwise the next onGlobalLayout runs it.
        initLayoutRunnable();
        if (scrollView.getWidth() > 0 && scrollView.getHeight() > 0) {
            runPendingLayout();
        }
    }

    public interface PhotoDetailCallback {
    }
}
