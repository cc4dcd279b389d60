/*
 * Shows one contest photo in a detail screen: a zoomable photo on top and, below it in a scroll
 * view, the uploader, title, description, location, market status, tags, contests and the avatars
 * of users who favorited it. The constructor stores the data, finds the views and calls updateUI.
 * updateUI builds a pending layout task, which runs at once if the scroll view already has a size,
 * or later from onGlobalLayout once it is measured, so every size is read from the laid-out scroll
 * view. In full-screen mode the task skips the info panel, only refreshes the photo and hides the
 * scroll view. Taps are forwarded to a PhotoDetailListener set by the caller; a favorite tap also
 * animates an overlay view whose start position is captured after layout. release detaches the
 * layout listener, drops the listener and clears the images.
 */
package com.caldebex.fotor.contest.photo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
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
import com.caldebex.fotor.contest.favorite.ContestFavoriteManager;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.picturemarket.portraiture_right.AssociatePortraitRightWebActivity;
import com.caldebex.fotor.search.SearchPhotoResultActivity;
import com.caldebex.fotor.utils.ScaleDisplayer;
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
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UIUtils;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.AnimationListenerBase;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * One instance acts as its own click, scroll, image-gesture and global-layout listener for the
 * views found in initViews, so it must be released through release to detach from the scroll
 * view's tree observer.
 */
@Deprecated
public class ContestPhotoDetailView implements View.OnClickListener,
        UnAutoMovedScrollView.ScrollListener, FotorImageView.OnImageChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = ContestPhotoDetailView.class.getSimpleName();
    private static final LoggerFactory.Logger LOG = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Bound to the main looper; scrollToTop posts through it, so the scroll runs in a later
     * main-thread message, after the current visibility and layout changes have been applied.
     */
    private final Handler mainHandler;
    /**
     * Set by prepareLayoutTask and cleared by runPendingLayout right after it runs, so each
     * prepared task runs at most once; null means no layout work is waiting.
     */
    private Runnable pendingLayoutTask;

    private Context context;
    private UnAutoMovedScrollView scrollView;
    private View photoParentView;
    private View mainLayout;
    private FotorImageView photoImage;
    private View imageInfoLayout;
    private LinearLayout locationLayout;
    private TextView locationText;
    private LinearLayout nameInfoLayout;
    private TextView titleText;
    private TextView descText;
    private ProgressBar progressBar;
    private ImageView avatarImage;
    private TextView userNameText;
    private TextView uploadTimeText;
    private TextView collectionCountText;
    private ImageView favoriteButton;
    private ImageView favoriteAnimView;
    private LinearLayout favoriteInfoLayout;
    private View tagContainersLayout;
    private View bottomLayout;
    private View downArrow;
    private View tagLayout;
    private FlexboxLayout tagsContainer;
    private View fansLayout;
    private LinearLayout fansListLayout;

    /**
     * The start translations and the offsets are filled by the one-shot layout callback in
     * updateFavorites; until it fires they keep their default 0, so an animation started before
     * then moves by zero offsets.
     */
    private float startTranslationX;
    private float startTranslationY;
    private float offsetX;
    private float offsetY;
    private AnimatorSet animatorSet;

    /**
     * Shows a transparent drawable while loading or for an empty uri, caches in memory and on
     * disk, and hands display to ScaleDisplayer with 0.5f.
     */
    private final DisplayImageOptions photoImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.fotor_transparent)
            .showImageForEmptyUri(R.drawable.fotor_transparent)
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new ScaleDisplayer(0.5f)).build();
    private final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).showImageOnLoading(R.drawable.profile_photo_placeholde).bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * When true, the layout task skips the info panel, and applyFullScreen hides the scroll view
     * and allows double-tap and pinch zoom on the photo.
     */
    private boolean fullScreen;

    /**
     * The constructor replaces a null value with an empty object and fills a null favoriteUsers
     * list, so the update methods can read fields of photoData without null checks on it.
     */
    ContestPhotoData photoData;

    private PhotoDetailListener listener;
    private LinearLayout contestLayout;
    private FlexboxLayout contestsContainer;

    private View failedReasonLayout;
    private View viewPhotoButton;
    private TextView failedReasonText;
    private TextView photoIdText;
    private TextView photoStatusText;
    private View editPortraitButton;
    private View portraitStatusContainer;
    private View portraitStatusLayout;
    private FotorTextView portraitStatusText;
    public View rootView;
    /**
     * Static, so shared by every instance; showFavoriteUsers recomputes it from the screen width
     * on each call before using it as the avatar limit.
     */
    private static int fansColumnCount = 4;

    /**
     * setFullScreen runs before initViews and updateUI so the first layout task sees the requested
     * mode, and the null guards run first because both calls read photoData.
     */
    public ContestPhotoDetailView(View root, ContestPhotoData photoData, boolean fullScreen) {
        this.photoData = photoData;
        rootView = root;
        setFullScreen(fullScreen);
        mainHandler = new Handler(Looper.getMainLooper());
        if (this.photoData == null) {
            this.photoData = new ContestPhotoData();
        }
        if (this.photoData.favoriteUsers == null) {
            this.photoData.favoriteUsers = new ArrayList<>();
        }
        initViews(root);
        updateUI();
    }

    /**
     * Maps a favorite count and the current user's own flag to the state stored as the favorite
     * button's tag: 0 with no favorites, 1 when others favorited but the user did not, 2 when the
     * user is among them. Example: count 3 and isFavorite false gives 1; count 0 gives 0 even if
     * isFavorite is true. onClick treats tag 2 as a request to un-favorite.
     */
    private int favoriteState(int collectCount, boolean isFavorite) {
        int favoriteState;
        if (collectCount > 0) {
            if (isFavorite) {
                favoriteState = 2;
            } else {
                favoriteState = 1;
            }
        } else {
            favoriteState = 0;
        }
        return favoriteState;
    }

    /**
     * Reconciles the favorite list received for the photo with the local favorite record and the
     * pending state, returning the list to display. The first pass refreshes the current user's
     * own entry from the session profile and finds the earliest favorite time; the local record
     * then decides whether the user counts as present; finally an entry for the user is added or
     * removed. The result is also rendered through showFavoriteUsers, and updateFavorites derives
     * the shown count from its size.
     */
    private ArrayList<FansData> mergeFavoriteUsers(ArrayList<FansData> favoriteUsers, boolean isFavorite) {
        ArrayList<FansData> resultList = new ArrayList<>();
        if (favoriteUsers != null && !favoriteUsers.isEmpty()) {
            resultList.addAll(favoriteUsers);
        }
        // Starts at the current time so Math.min yields the earliest favorite time in the list; it
        // stays at the current time if the list is empty or no session is open.
        long favoriteTimestampAtStart = System.currentTimeMillis();
        boolean containsMe = false;
        // addAll copies references, so the header and photographer flag set here change the
        // FansData objects that the caller's list also holds.
        for (FansData data : resultList) {
            // correct the fans user info
            if (Session.isSessionOpend()) {
                String myUid = Session.getActiveSession().getUID();
                LOG.debug("myUid " + myUid + "\nuid" + data.getUid());
                if (!containsMe && data.getUid().equals(myUid)) {
                    containsMe = true;
                    UserInfo info = Session.getActiveSession().getUserInfo();
                    if (info != null && info.getProfile() != null) {
                        data.setHeaderUrl(info.getProfile().getHeaderUrl());
                        data.setPhotographerFlag(info.getProfile().contactInfoIsPass());
                    }
                }
                favoriteTimestampAtStart = Math.min(favoriteTimestampAtStart, data.getFavoriteTimestamp());
            }
        }
        PhotoFavStatusColumns.PhotoFavoriteData pfs = null;
        // Any exception from the lookup leaves pfs null, which the rest of the method treats as
        // having no local favorite record.
        try {
            pfs = ContestFavoriteManager.getInstance().findFavorite(Session.getActiveSession().getUID(), photoData.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean containsServer = false;
        if (null != pfs && pfs.isServerData()) {
            long serverTimeStamp = pfs.getFavoriteTimestamp();
            // A server-side record counts as the user already being included only when the list is
            // non-empty, its earliest time is positive and the record is older than every listed
            // favorite. Example: listed times 5000 and 7000 give a start of 5000; a record at 3000
            // sets containsServer, so no entry is prepended for the user.
            if (!resultList.isEmpty() && favoriteTimestampAtStart > 0 && serverTimeStamp < favoriteTimestampAtStart) {
                containsServer = true;
            }
        }
        containsMe = containsMe || containsServer;
        // A local favorite with no matching entry gets a synthetic entry at the front; a missing
        // favorite with a matching entry has that entry removed.
        if (isFavorite && !containsMe) {
            // Uses the local record's time when one exists, otherwise the current time.
            long favoriteTimestamp = pfs == null ? System.currentTimeMillis() : pfs.getFavoriteTimestamp();
            FansData currentUser = new FansData();
            currentUser.setFavoriteTimestamp(favoriteTimestamp);
            try {
                UserInfo info = Session.getActiveSession().getUserInfo();
                currentUser.setNickname(info.getProfile().getNickname());
                currentUser.setHeaderUrl(info.getProfile().getHeaderUrl());
                currentUser.setUid(Session.getActiveSession().getUID());
                currentUser.setPhotographerFlag(Session.tryToGetAuditInfoIsPass());
            } catch (Exception e) {
                currentUser.setNickname(context.getResources().getString(R.string.account_personal_default_nickname));
                currentUser.setHeaderUrl(null);
                String uid = Session.tryToGetUsingUid();
                if (uid == null) {
                    uid = "random_uid" + new Random().nextInt(1000);
                }
                currentUser.setUid(uid);
            }
            resultList.add(0, currentUser);
        } else if (!isFavorite && containsMe) {
            // Removes only the first entry whose uid matches; when containsMe came only from the
            // server record, no entry may match and the list is left unchanged.
            for (Iterator<FansData> itr = resultList.iterator(); itr.hasNext(); ) {
                FansData fd = itr.next();
                if (fd.getUid().equals(Session.getActiveSession().getUID())) {
                    itr.remove();
                    break;
                }
            }
        }
        // containsMe is passed as the isFavorite argument, so showFavoriteUsers sees whether the
        // user was found, not the pending flag.
        showFavoriteUsers(resultList, containsMe, pfs);
        return resultList;
    }

    /**
     * Chooses the drawable for the state, stores the state as the button tag for onClick, and
     * writes the count into collectionCountText. That text is what hasFavorites parses, so
     * updateDownArrow is called last, after the new count is in place.
     */
    private void updateFavoriteButton(int favoriteState, int favoriteCount) {
        int resId = 0;
        switch (favoriteState) {
            case 0:
                resId = R.drawable.contest_imagepreview_favorite;
                break;
            case 1:
                resId = R.drawable.contest_imagepreview_favorited_exluce_me;
                break;
            case 2:
                resId = R.drawable.contest_imagepreview_favorited;
                break;
        }
        favoriteButton.setImageResource(resId);
        favoriteButton.setTag(favoriteState);
        collectionCountText.setText(String.valueOf(favoriteCount));
        collectionCountText.setVisibility(favoriteCount > 0 ? View.VISIBLE : View.GONE);
        updateDownArrow();
    }

    /**
     * Finds every view and wires this instance as their listener. mainLayout starts at the full
     * screen size; the layout task and onGlobalLayout later resize it to the scroll view's
     * measured content area.
     */
    private void initViews(View root) {
        context = root.getContext();
        scrollView = root.findViewById(R.id.svRoot);
        // Registered here and removed in release; each layout pass calls onGlobalLayout, which
        // runs any pending layout task.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        photoParentView = root.findViewById(R.id.photoParent);
        fansListLayout = root.findViewById(R.id.fansListLayout);
        mainLayout = root.findViewById(R.id.mMainLayout);
        int screenWidth = DeviceUtils.getScreenWidth();
        int screenHeight = DeviceUtils.getScreenHeight();
        mainLayout.getLayoutParams().width = screenWidth;
        mainLayout.getLayoutParams().height = screenHeight;
        favoriteInfoLayout = root.findViewById(R.id.llFavoriteInfo);
        photoImage = root.findViewById(R.id.ivPhoto);
        progressBar = root.findViewById(R.id.pbLoading);
        View fansMore = root.findViewById(R.id.tvFansMore);
        avatarImage = root.findViewById(R.id.ivAvatar);
        collectionCountText = root.findViewById(R.id.tvCollectionCount);
        userNameText = root.findViewById(R.id.tvUserName);
        uploadTimeText = root.findViewById(R.id.tvUploadTime);
        favoriteButton = root.findViewById(R.id.focabFavorite);
        bottomLayout = root.findViewById(R.id.llBottom);
        fansLayout = root.findViewById(R.id.fansLayout);
        downArrow = root.findViewById(R.id.ivDown);
        favoriteAnimView = root.findViewById(R.id.favoriteAnimView);
        tagLayout = root.findViewById(R.id.flTagLayout);
        tagsContainer = root.findViewById(R.id.cvTags);
        portraitStatusContainer = root.findViewById(R.id.photo_portrait_status_container);
        failedReasonLayout = root.findViewById(R.id.layout_failed_reason);
        viewPhotoButton = root.findViewById(R.id.btn_view_photo);
        failedReasonText = root.findViewById(R.id.tv_photo_failed_reason);
        photoIdText = root.findViewById(R.id.photo_id);
        photoStatusText = root.findViewById(R.id.photo_status);
        portraitStatusLayout = root.findViewById(R.id.portrait_status_container);
        portraitStatusText = root.findViewById(R.id.portrait_status);
        editPortraitButton = root.findViewById(R.id.edit_portrait_btn);
        imageInfoLayout = root.findViewById(R.id.ll_image_info);
        tagContainersLayout = root.findViewById(R.id.tagContainers);
        photoImage.setDrawMargin(0);

        locationLayout = root.findViewById(R.id.ll_location);
        locationText = root.findViewById(R.id.tv_image_location);
        nameInfoLayout = root.findViewById(R.id.ll_image_name_info);
        titleText = root.findViewById(R.id.tv_image_title);
        descText = root.findViewById(R.id.tv_image_desc);
        contestLayout = root.findViewById(R.id.ll_contest);
        contestsContainer = root.findViewById(R.id.fbl_contest_container);

        root.findViewById(R.id.llNameAndTime).setOnClickListener(this);
        downArrow.setOnClickListener(this);
        favoriteInfoLayout.setOnClickListener(this);
        photoImage.setFotorImageViewListener(this);
        avatarImage.setOnClickListener(this);
        fansMore.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        editPortraitButton.setOnClickListener(this);

        mainLayout.setOnClickListener(this);
        UIUtils.hideAllFakeElevationDefault((ViewGroup) root);
    }

    /**
     * Recomputes the favorite state from the pending flag, which is used as whether the current
     * user has favorited. The count is favoriteTimes plus the change in list size made by the
     * merge. Example: favoriteTimes 10, a list of 4 and a local favorite not in it give a merged
     * list of 5, count 11 and state 2; un-favoriting while listed gives 3 entries and count 9.
     */
    private void updateFavorites(ArrayList<FansData> favoriteUsers) {
        boolean isFavorite = ContestFavoriteManager.getInstance().isPending(photoData.id);
        ArrayList<FansData> fakeDataList = mergeFavoriteUsers(favoriteUsers, isFavorite);
        int fakeSize = photoData.favoriteTimes + fakeDataList.size() - photoData.favoriteUsers.size();

        updateFavoriteButton(favoriteState(fakeSize, isFavorite), fakeSize);
        // One-shot listener, removed on its first call, that places favoriteAnimView over the
        // button once it is laid out, adding the info layout's x to the button's x. Since
        // View.setX and setY work by setting translation, the translations read afterwards are the
        // resting position the animations return to. The offsets are 30% of the view's width
        // across and 3.5 times its height upward.
        favoriteButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                favoriteButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float buttonY = ViewCompat.getY(favoriteButton);
                LOG.debug("fo check animation button layout finish...favoriteY:" + buttonY);

                float infoX = ViewCompat.getX(favoriteInfoLayout);
                float buttonX = ViewCompat.getX(favoriteButton);
                ViewCompat.setY(favoriteAnimView, buttonY);
                ViewCompat.setX(favoriteAnimView, infoX + buttonX);
                offsetX = favoriteAnimView.getWidth() * .3f;
                offsetY = favoriteAnimView.getHeight() * 3.5f;
                startTranslationX = ViewCompat.getTranslationX(favoriteAnimView);
                startTranslationY = ViewCompat.getTranslationY(favoriteAnimView);
            }
        });
    }

    /**
     * Rebuilds the avatar row from scratch, showing at most fansColumnCount entries, each with its
     * own click listener holding its FansData; the whole section is hidden when the list is empty.
     */
    private void showFavoriteUsers(ArrayList<FansData> fakeDataList, boolean isFavorite, PhotoFavStatusColumns.PhotoFavoriteData pfs) {
        float density = context.getResources().getDisplayMetrics().density;
        int screenWidth = DeviceUtils.getScreenWidth();
        float itemSize = 44.0f * density;
        // Items are treated as 44dp wide. Example: density 3 and a 1080px screen give 132px items
        // and 1080 / 132.5 = 8.15, so 8 columns.
        fansColumnCount = (int) (screenWidth / (itemSize + 0.5f));
        fansListLayout.removeAllViews();
        if (!fakeDataList.isEmpty()) {
            int count = 0;
            for (FansData data : fakeDataList) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.con_photo_detail_collector_list_item, fansListLayout, false);
                itemView.setOnClickListener(new FansItemClickListener(data));
                ImageView avatarImage = itemView.findViewById(R.id.ivAvatar);
                ImageLoader.getInstance().displayImage(data.getHeaderUrl(), avatarImage, avatarOptions);
                // the current user's local favorite that the server does not have yet goes first
                boolean serverFit = isFavorite && Session.hasUserInfo() && Session.getActiveSession().getUID().equals(data.getUid()) && pfs != null && !pfs.isServerData();
                // containsMe comes in as isFavorite, and a server record only adds to it when
                // isServerData is true, so this holds only for the user's own entry already in the
                // list with an unsynced local record. A synthetic entry needs no move, as
                // mergeFavoriteUsers already put it at index 0.
                if (serverFit) {
                    fansListLayout.addView(itemView, 0);
                } else {
                    fansListLayout.addView(itemView);
                }
                count++;
                // Moved items count toward the limit as well, so the row holds the first
                // fansColumnCount entries processed, whatever their order.
                if (count == fansColumnCount) {
                    break;
                }
            }
            fansLayout.setVisibility(View.VISIBLE);
        } else {
            fansLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels a running set before starting the new one, which also fires its cancel callback and
     * hides the overlay. Only the show animation gets a listener: on a natural end it hides the
     * overlay and reports onFavoriteClick. The hide animation has none, so the overlay ends at
     * alpha 0 and onClick notifies the listener itself.
     */
    private void animateFavorite(boolean isPlus) {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = isPlus ? createShowAnimation() : createHideAnimation();
        favoriteAnimView.setVisibility(View.VISIBLE);
        if (isPlus) {
            animatorSet.addListener(new AnimationListenerBase() {
                // Android calls onAnimationEnd after onAnimationCancel, so this flag keeps a
                // cancelled show animation from reporting a favorite; onAnimationStart resets it.
                boolean cancelled = false;

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    favoriteAnimView.setVisibility(View.INVISIBLE);
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!cancelled) {
                        favoriteAnimView.setVisibility(View.INVISIBLE);
                        if (listener != null) {
                            listener.onFavoriteClick(favoriteButton, photoData, ContestPhotoDetailView.this);
                        }
                    }
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Only a change in scroll-view visibility resets the photo's scroll translation, enables zoom
     * and scrolls to top. The last two lines then decide the final zoom state: with invalidate
     * true, meaning a photo load is still running, double tap and pinch zoom stay off until the
     * load listener in loadPhoto sets pinch zoom again.
     */
    private void applyFullScreen(boolean invalidate) {
        boolean fullScreenChanged = false;
        int visibility = fullScreen ? View.GONE : View.VISIBLE;
        if (scrollView.getVisibility() != visibility) {
            fullScreenChanged = true;
        }
        if (fullScreenChanged) {
            ViewCompat.setTranslationY(photoParentView, 0);
            setZoomActive(true);
            scrollToTop();
        }
        scrollView.setVisibility(visibility);
        photoParentView.setSelected(fullScreen);
        photoImage.setDoubleClickEnable(fullScreen && !invalidate);
        photoImage.setMultiTouchZoomEnable(fullScreen && !invalidate);
    }

    /**
     * The arrow shows only when there is detail content below and the scroll position is under
     * design_margin_high; INVISIBLE rather than GONE keeps its space in the layout.
     */
    private void updateDownArrow() {
        boolean scrollTop = false;
        if (hasDetailInfo()) {
            int defHeight = (int) context.getResources().getDimension(R.dimen.design_margin_high);
            scrollTop = scrollView.getScrollY() < defHeight;
        }
        if (scrollTop) {
            downArrow.setVisibility(View.VISIBLE);
        } else {
            downArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces any task not yet run. In normal mode the task sizes mainLayout to the scroll view's
     * content area and fills every section. bottomLayout is set after updateFavorites because
     * hasDetailInfo reads the count text that call writes. refreshPhotoView runs in both modes.
     */
    private void prepareLayoutTask() {
        pendingLayoutTask = new Runnable() {
            @Override
            public void run() {
                if (!fullScreen) {
                    mainLayout.getLayoutParams().width = getScrollWidth();
                    mainLayout.getLayoutParams().height = getScrollHeight();
                    // update user info
                    updateUserInfo();
                    updateInfo();
                    // update tags
                    updateTags();
                    // update like users
                    updateFavorites(photoData.favoriteUsers);
                    // contests info
                    updateContests();

                    // bottom layout
                    bottomLayout.setVisibility(hasDetailInfo() ? View.VISIBLE : View.GONE);
                }
                refreshPhotoView();
            }
        };
    }

    /**
     * The visible text is failedReasonRemark, while failedReason is only tested for emptiness and
     * for the code "2".
     */
    private void updateFailedReason() {
        if (TextUtils.isEmpty(photoData.failedReason)) {
            failedReasonLayout.setVisibility(View.GONE);
        } else {
            failedReasonLayout.setVisibility(View.VISIBLE);
            failedReasonText.setText(photoData.failedReasonRemark);

            // duplicate type
            if (photoData.failedReason.equals("2")) {
                viewPhotoButton.setVisibility(View.VISIBLE);
                viewPhotoButton.setOnClickListener(this);
            }
        }

    }

    /**
     * Fades the overlay in, slides it from offsetX to the right and -offsetY down to its resting
     * translation, and shrinks it from 1.6 to 1 over 500 ms, while the rotation goes 0, 45, 0 over
     * 400 ms.
     */
    private AnimatorSet createShowAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator aa = ObjectAnimator.ofFloat(favoriteAnimView, "alpha", 0, 1f);
        aa.setDuration(500);
        ObjectAnimator oa = ObjectAnimator.ofFloat(favoriteAnimView, "translationX", startTranslationX + offsetX, startTranslationX);
        oa.setDuration(500);
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(favoriteAnimView, "translationY", -offsetY, startTranslationY);
        oa0.setDuration(500);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(favoriteAnimView, "rotation", 0, 45, 0);
        oa1.setDuration(400);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(favoriteAnimView, "scaleX", 1.6f, 1);
        oa2.setDuration(500);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(favoriteAnimView, "scaleY", 1.6f, 1);
        oa3.setDuration(500);
        animatorSet.playTogether(aa, oa, oa0, oa2, oa3, oa1);
        return animatorSet;
    }

    /**
     * Height inside the vertical padding. Example: a 1920px view with 48px top padding and none at
     * the bottom gives 1872.
     */
    private int getScrollHeight() {
        return scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
    }

    /**
     * Also writes the width into mainLayout's layout params, so in onGlobalLayout the width
     * comparison that follows already matches and only a height difference prepares a new task.
     */
    private int getScrollWidth() {
        int scrollWidth = scrollView.getWidth();
        mainLayout.getLayoutParams().width = scrollWidth;
        return scrollWidth;
    }

    /**
     * The reverse of createShowAnimation: fades out, moves from the resting translation toward the
     * offset point and grows to 1.6; the rotation starts 100 ms late, so all parts end together at
     * 500 ms.
     */
    private AnimatorSet createHideAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator aa = ObjectAnimator.ofFloat(favoriteAnimView, "alpha", 1.0f, 0);
        aa.setDuration(500);
        ObjectAnimator oa = ObjectAnimator.ofFloat(favoriteAnimView, "translationX", startTranslationX, startTranslationX + offsetX);
        oa.setDuration(500);
        ObjectAnimator oa0 = ObjectAnimator.ofFloat(favoriteAnimView, "translationY", startTranslationY, -offsetY);
        oa0.setDuration(500);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(favoriteAnimView, "rotation", 0, 45, 0);
        oa1.setDuration(400);
        oa1.setStartDelay(100);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(favoriteAnimView, "scaleX", 1, 1.6f);
        oa2.setDuration(500);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(favoriteAnimView, "scaleY", 1, 1.6f);
        oa3.setDuration(500);
        animatorSet.playTogether(aa, oa, oa0, oa2, oa3, oa1);
        return animatorSet;
    }

    /**
     * Clears the avatar, the fans row and the photo, drops the listener so later taps do nothing,
     * and detaches from the tree observer with the method that matches the API level, as
     * removeOnGlobalLayoutListener exists from API 16.
     */
    public void release() {
        avatarImage.setImageDrawable(null);
        fansListLayout.removeAllViews();
        photoImage.setImageDrawable(null);
        listener = null;
        if (Build.VERSION.SDK_INT >= 16) {
            scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    public void setListener(PhotoDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onImageChanged(FotorImageView view) {

    }

    /**
     * A single tap on the photo takes the same path as a tap on the main layout, and is ignored
     * while the photo is loading.
     */
    @Override
    public void onSingleTap(FotorImageView view) {
        onPhotoClicked();
    }

    @Override
    public void onDoubleTap(FotorImageView view) {

    }

    @Override
    public void onScaleEnd(FotorImageView view) {

    }

    /**
     * Reads the count back from collectionCountText; empty or non-numeric text throws, is caught
     * and counts as 0. The result is current only after updateFavoriteButton has run.
     */
    public boolean hasFavorites() {
        int favoriteCount = 0;
        try {
            favoriteCount = Integer.valueOf(collectionCountText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return favoriteCount > 0;
    }

    public boolean hasTags() {
        return photoData.tags != null && !photoData.tags.isEmpty();
    }

    /**
     * Decides whether the bottom layout is shown and whether the down arrow can appear.
     */
    private boolean hasDetailInfo() {
        return hasFavorites() || hasTags() || hasContests();
    }

    /**
     * photoData.uid must not be null; a null current uid compares unequal, so the result is false.
     */
    public boolean isOwnPhoto() {
        return photoData.uid.equals(Session.tryToGetUsingUid());
    }

    /**
     * Posted instead of run directly, so it scrolls after pending visibility changes such as the
     * one in applyFullScreen.
     */
    public void scrollToTop() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * loadPhoto reports whether the medium image still has to arrive, and that result is passed as
     * invalidate to keep zoom off meanwhile.
     */
    public void refreshPhotoView() {
        applyFullScreen(loadPhoto());
    }

    private void startPortraitAuthorization() {
        AssociatePortraitRightWebActivity.start(context, photoData.photoUri, photoData.id);
    }

    /**
     * Ignored while the progress bar is visible, so taps during a load are not reported.
     */
    private void onPhotoClicked() {
        if (progressBar.getVisibility() != View.VISIBLE && listener != null) {
            listener.onPhotoClick(photoImage, photoData);
        }
    }

    /**
     * Only stores the flag; it takes effect at the next updateUI or refreshPhotoView.
     */
    public void setFullScreen(boolean hide) {
        this.fullScreen = hide;
    }

    /**
     * When the scroll view has no size yet, the task waits for onGlobalLayout, since the task
     * reads that size.
     */
    public void updateUI() {
        LOG.debug("updateUI:");
        prepareLayoutTask();
        if (scrollView.getWidth() > 0 && scrollView.getHeight() > 0) {
            runPendingLayout();
        }
    }

    private void runPendingLayout() {
        if (pendingLayoutTask != null) {
            pendingLayoutTask.run();
            pendingLayoutTask = null;
        }
    }

    /**
     * Rebuilds the contest row; each item opens ContestDetailActivity with the contest id under
     * "extra_contest_details_id".
     */
    private void updateContests() {
        if (photoData == null || photoData.contests == null || photoData.contests.size() == 0) {
            contestLayout.setVisibility(View.GONE);
            return;
        }
        contestLayout.setVisibility(View.VISIBLE);
        contestsContainer.removeAllViews();

        ArrayList<PhotoContestData> contest = photoData.contests;
        LayoutInflater loadInflater = LayoutInflater.from(context);
        for (final PhotoContestData photoContest : contest) {
            View contestItem = loadInflater.inflate(R.layout.item_photo_detail_contest_description, null, false);
            TextView contestName = contestItem.findViewById(R.id.tv_contest_name);
            contestName.setText(photoContest.contestName);
            contestItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ContestDetailActivity.class);
                    intent.putExtra("extra_contest_details_id", photoContest.contestId);
                    context.startActivity(intent);
                }
            });
            contestsContainer.addView(contestItem);
        }

    }

    /**
     * Sets the market status first, then toggles each info section by which fields are present.
     */
    private void updateInfo() {
        //update image status info
        updateStatus();
        // The info block is hidden only when title, description and location description are all
        // empty and there are no tags.
        boolean photoInfoEmpty = TextUtils.isEmpty(photoData.title) && TextUtils.isEmpty(photoData.describe) && TextUtils.isEmpty(photoData.positionDesc);
        if (photoInfoEmpty && (photoData.tags == null || photoData.tags.size() == 0)) {
            imageInfoLayout.setVisibility(View.GONE);
        } else {
            imageInfoLayout.setVisibility(View.VISIBLE);
        }
        boolean photoBasicInfoEmpty = TextUtils.isEmpty(photoData.title) && TextUtils.isEmpty(photoData.describe);
        if (photoBasicInfoEmpty) {
            nameInfoLayout.setVisibility(View.GONE);
        } else {
            nameInfoLayout.setVisibility(View.VISIBLE);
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

        // Location needs both position and positionDesc. Example: position set and positionDesc
        // empty hides the row.
        boolean photoLocationInfoEmpty = TextUtils.isEmpty(photoData.position) || TextUtils.isEmpty(photoData.positionDesc);
        if (photoLocationInfoEmpty) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            locationText.setText(photoData.positionDesc);
        }

        if (photoData.contests == null || photoData.contests.size() <= 0) {
            contestLayout.setVisibility(View.GONE);
        } else {
            contestLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasContests() {
        return photoData.contests != null
                && !photoData.contests.isEmpty();
    }

    /**
     * Does work only while the progress bar is not INVISIBLE; the bitmap callback sets INVISIBLE,
     * so calls after a successful load return false. A cached medium image returns false.
     * Otherwise a cached preview of photoUri, if any, is shown at half scale and true is returned.
     * The medium image is then requested in both cases.
     */
    private boolean loadPhoto() {
        if (progressBar.getVisibility() != View.INVISIBLE) {
            List<Bitmap> previewBitmap = MemoryCacheUtils.findCachedBitmapsForImageUri(photoData.photoUri, ImageLoader.getInstance().getMemoryCache());
            List<Bitmap> targetBitmap = MemoryCacheUtils.findCachedBitmapsForImageUri(photoData.photoMedium, ImageLoader.getInstance().getMemoryCache());
            boolean bitmapCreated = true;
            if (targetBitmap != null && targetBitmap.size() != 0) {
                bitmapCreated = false;
            } else {
                if (previewBitmap != null && previewBitmap.size() > 0) {
                    photoImage.setImageBitmap(previewBitmap.get(0));
                    ViewCompat.setScaleX(photoImage, 0.5f);
                    ViewCompat.setScaleY(photoImage, 0.5f);
                }
                bitmapCreated = true;
            }
            // The callback with only a uri and view shows the progress bar; the one with a
            // non-null bitmap hides it and sets pinch zoom from fullScreen; the other two do
            // nothing.
            ImageLoader.getInstance().displayImage(photoData.photoMedium, new ImageViewAware(photoImage, false), photoImageOptions, new ImageLoadingListener() {
                @Override
                public void a(String s, View view) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void a(String s, View view, FailReason failReason) {

                }

                @Override
                public void a(String s, View view, Bitmap bitmap) {
                    if (bitmap != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                        photoImage.setMultiTouchZoomEnable(fullScreen);
                    }

                }

                @Override
                public void b(String s, View view) {

                }
            });
            return bitmapCreated;
        }
        return false;
    }

    /**
     * For the owner, the status panel depends on audit submission, selling right, image status and
     * portrait status in that order, returning early where a later row must stay hidden. For
     * others it shows only when image status is 1, with the portrait row shown only at portrait
     * status 2.
     */
    private void updateStatus() {
        int imageStatus = photoData.status;
        int portraitStatus = photoData.photoReleaseStatus;
        if (isOwnPhoto()) {
            // The shown id is photoData.id with "1" put in front of it.
            photoIdText.setText(context.getString(R.string.picture_market_photo_id_title, "1" + photoData.id));
            //一次也没提交过，选不展示
            if (!Session.tryToGetAuditInfoIsSubmit()) {
                portraitStatusContainer.setVisibility(View.GONE);
                return;
            }
            // Without a selling right, the panel shows the not-for-sale text and hides the
            // portrait row whatever the statuses say.
            if (!photoData.sellingRight) {
                portraitStatusContainer.setVisibility(View.VISIBLE);
                photoStatusText.setText(R.string.picture_market_photo_not_sale);
                portraitStatusLayout.setVisibility(View.GONE);
                return;
            }

            portraitStatusLayout.setVisibility(View.VISIBLE);
            // Image status picks the text: -1 not for sale with the portrait row hidden, 0 in
            // review, 1 on sale, 2 not approved with the failed reason filled in; other values
            // leave the earlier text.
            switch (imageStatus) {
                case -1:
                    photoStatusText.setText(R.string.picture_market_photo_not_sale);
                    portraitStatusLayout.setVisibility(View.GONE);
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
            // A not-approved photo shows no portrait row, so the portrait status is not read.
            if (imageStatus == 2) {
                portraitStatusLayout.setVisibility(View.GONE);
                return;
            }
            // Portrait status picks the text: -3, -1, and 0, 1 or 3 each get their own text; -2
            // hides the row; 2 shows success and hides the edit button.
            switch (portraitStatus) {
                case -3:
                    portraitStatusText.setText(R.string.picture_market_portrait_whether);
                    break;
                case -2:
                    portraitStatusText.setText(R.string.picture_market_portrait_no_need_authorized);
                    portraitStatusLayout.setVisibility(View.GONE);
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
                    editPortraitButton.setVisibility(View.GONE);
                    break;
            }
        } else if (imageStatus != 1) {
            portraitStatusContainer.setVisibility(View.GONE);
        } else {
            portraitStatusContainer.setVisibility(View.VISIBLE);
            photoIdText.setText(context.getString(R.string.picture_market_photo_id_title, "1" + photoData.id));
            photoStatusText.setText(R.string.picture_market_photo_in_sale);
            if (portraitStatus == 2) {
                portraitStatusLayout.setVisibility(View.VISIBLE);
                portraitStatusText.setText(R.string.picture_market_portrait_success);
                editPortraitButton.setVisibility(View.GONE);
            } else {
                portraitStatusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * tagContainersLayout and tagLayout follow the same condition; each tag item opens
     * SearchPhotoResultActivity with the tag and 12.
     */
    private void updateTags() {
        if (photoData.tags == null || photoData.tags.isEmpty()) {
            tagContainersLayout.setVisibility(View.GONE);
        } else {
            tagContainersLayout.setVisibility(View.VISIBLE);
        }
        if (hasTags()) {
            LOG.debug("updateTagUI:");
            if (photoData.tags == null || photoData.tags.isEmpty()) {
                tagsContainer.removeAllViews();
            } else {
                tagsContainer.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                for (final String tag : photoData.tags) {
                    View tagItem = inflater.inflate(R.layout.item_photo_detail_tag, null, false);
                    TextView tagName = tagItem.findViewById(R.id.tv_tag_name);
                    tagName.setText(tag);
                    tagItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchPhotoResultActivity.start(context, tag, 12);
                        }
                    });
                    tagsContainer.addView(tagItem);
                }
            }
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For the logged-in user's own photo, the avatar and name come from the session profile. Any
     * other photo, or any failure reading the session, throws into the catch, which uses the
     * header and nickname stored in photoData. The upload time is set in both cases.
     */
    private void updateUserInfo() {
        try {
            if (!photoData.uid.equals(Session.getActiveSession().getUID())) {
                throw new Exception("not my own photo");
            }
            UserInfo userInfo = Session.getActiveSession().getUserInfo();
            ImageLoader.getInstance().displayImage(userInfo.getProfile().getHeaderUrl(), avatarImage, avatarOptions);
            userNameText.setText(userInfo.getProfile().getNickname());
        } catch (Exception e) {
            e.printStackTrace();
            ImageLoader.getInstance().displayImage(photoData.headerUrl, avatarImage, avatarOptions);
            userNameText.setText(photoData.nickname);
        }

        uploadTimeText.setText(ContestDateUtils.formatLongDate(photoData.uploadTime));
    }

    /**
     * A favorite tap can be consumed by interceptFavoriteClick. The button tag decides the
     * direction: a favorite reports onFavoriteClick when the show animation ends, an un-favorite
     * reports it at once while the hide animation plays.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llNameAndTime:
            case R.id.ivAvatar:
                if (listener != null) {
                    listener.onUserClick(v, photoData);
                }
                break;
            case R.id.ivDown:
                if (listener != null) {
                    listener.onDownArrowClick(v, this);
                }
                break;
            case R.id.llFavoriteInfo:
                if (listener != null) {
                    if (listener.interceptFavoriteClick(photoData)) {
                        return;
                    }
                }
                boolean isPlus = (int) favoriteButton.getTag() != 2;
                animateFavorite(isPlus);
                if (!isPlus && listener != null) {
                    listener.onFavoriteClick(favoriteButton, photoData, ContestPhotoDetailView.this);
                }
                break;
            case R.id.edit_portrait_btn:
                startPortraitAuthorization();
                break;
            case R.id.mMainLayout:
                onPhotoClicked();
                break;
            case R.id.tvFansMore:
                if (listener != null) {
                    boolean isFavorite = ContestFavoriteManager.getInstance().isPending(photoData.id);
                    listener.onFansMoreClick(v, photoData, isFavorite);
                }
                break;
            case R.id.btn_view_photo:
                DuplicateConPhotoActivity.launch(context, String.valueOf(photoData.duplicatePhotoId));
                break;
        }
    }

    /**
     * Runs on every layout pass. A new task is prepared only when mainLayout's size differs from
     * the scroll view's, and runPendingLayout also runs a task queued by updateUI before
     * measurement. Once the task has set matching sizes, later passes do no work.
     */
    @Override
    public void onGlobalLayout() {
        int scrollWidth = getScrollWidth();
        int scrollHeight = getScrollHeight();
        if (scrollWidth > 0 && scrollHeight > 0) {
            if (!(mainLayout.getLayoutParams().width == scrollWidth &&
                    mainLayout.getLayoutParams().height == scrollHeight)) {
                prepareLayoutTask();
            }
            runPendingLayout();
        }
    }

    /**
     * Moves the photo up by the scroll amount so it travels with the content. Example: t = 200
     * sets translationY to -200.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        ViewCompat.setTranslationY(photoParentView, -t);
        updateDownArrow();
    }

    /**
     * Null check allows a call before initViews has found the photo view.
     */
    public void setZoomActive(boolean active) {
        if (photoImage != null) {
            if (active) {
                photoImage.setMultiTouchZoomEnable(true);
            } else {
                photoImage.setMultiTouchZoomEnable(false);
            }
        }
    }

    /**
     * Callbacks for user actions. A true result from interceptFavoriteClick stops both the
     * animation and onFavoriteClick for that tap.
     */
    public interface PhotoDetailListener {

        boolean interceptFavoriteClick(ContestPhotoData photoData);

        void onFansMoreClick(View view, ContestPhotoData responsePhoto, boolean isFavorite);

        void onFansClick(View view, FansData data);

        void onDownArrowClick(View view, ContestPhotoDetailView photoDetailView);

        void onPhotoClick(View view, ContestPhotoData responsePhoto);

        void onUserClick(View view, ContestPhotoData photoData);

        void onFavoriteClick(View view, ContestPhotoData responsePhoto, ContestPhotoDetailView detailView);

    }

    /**
     * Inner class, so it reads the outer listener at click time; after release nulls it, taps on
     * avatars do nothing.
     */
    class FansItemClickListener implements View.OnClickListener {

        private final FansData fansData;

        public FansItemClickListener(FansData data) {
            fansData = data;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onFansClick(v, fansData);
            }
        }
    }
}
