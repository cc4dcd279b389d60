/*
 * Abstract view holder for a contest photo detail row. It looks up its child views once in the
 * constructor and sends each tap to the inherited favoriteListener. It also offers bind helpers
 * that subclasses call to fill in the author, follow button, favorite count, sale button and
 * status, photo height and the count row. The favorite state is rebuilt from FavoriteManager and
 * the fans list, then stored as the favorite button's tag; onClick reads that tag back to choose
 * the show or hide animation and to decide when to report the toggle. Follow progress is kept per
 * photo id in a ToggleStateStore, so a holder that is rebound shows the state for its new photo.
 * updateCountLayout reads the visibilities the other helpers set, so it belongs after them.
 */
package com.caldebex.fotor.contest.photo.holder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.caldebex.fotor.db.PhotoFavStatusColumns;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.widget.CircleProgressAnimView;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.account.pojo.FansData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.utils.IDataItem;
import com.caldebex.fotorsdk.widget.ClickableMovementMethod;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.fotorsdk.widget.utils.AnimationEndListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentNewestFirstComparator;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.tradplus.ads.FavoriteManager;
import com.caldebex.fotor.post.FollowCallback;
import com.tradplus.ads.ToggleStateStore;
import com.caldebex.fotor.utils.TimeUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class BasePhotoDetailHolder<T extends IDataItem> extends BaseViewHolder<T> implements View.OnClickListener, PhotoInfoHolder.InfoListener {
    private final String tag = BasePhotoDetailHolder.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);

    /**
     * The three state constants are what updateFavoriteView stores as the favorite button's tag;
     * onClick compares that tag against STATE_FAVORITED.
     */
    private final int STATE_NONE = 0;
    private final int STATE_UNFAVORITED = 1;//未收藏
    private final int STATE_FAVORITED = 2;//收藏
    /**
     * Minimum gap in milliseconds between two photo-open taps, measured with
     * SystemClock.uptimeMillis in onClick.
     */
    private final long CLICK_INTERVAL = 500;
    /**
     * Height-to-width bounds for the photo view, applied in bindPhotoSize. The float literals
     * widen exactly to 0.5 and 2.0.
     */
    private final double MIN_RATIO = 0.5f;
    private final double MAX_RATIO = 2.0f;

    /**
     * Keyed by String.valueOf(photo.id) and on while a follow request started from that photo is
     * running. toggleFollow, bindFollowButton and notifyFavorite all read or write it.
     */
    private ToggleStateStore favoriteCallback;

    //infos
    protected PhotoInfoHolder infoBinder;

    /**
     * applyFavorite holds the follow button (user_follow_btn); updateFollowView sets its text,
     * color and background.
     */
    protected FotorTextView nameView, applyFavorite;
    protected UserRoleView avatarView;
    protected FotorTextView authorView;
    private FotorTextView timeView;

    private View saleBtn, fullImageBtn;
    private View commentBtn;
    private View shareBtn;
    private View moreBtn;
    private DynamicHeightImageView photoImage;
    private ImageView favoriteBtn, favoriteAnimView;

    private FotorTextView likeCountView;
    protected FotorTextView commentCountView;
    private FotorTextView statusView;
    private View countStatusView;
    private View circlePointOne, circlePointTwo, unfoldBtn;
    protected LinearLayout infoContainer;

    private long lastClickTime;

    /**
     * Progress view shown beside the follow button while a follow for this photo is on in
     * favoriteCallback.
     */
    protected CircleProgressAnimView followAnimView;

    //anim state
    private AnimatorSet animatorSet;
    /**
     * Filled in once by the favorite button's global layout listener in bindViews. They stay 0
     * until that layout pass, so an animation started earlier moves without any offset.
     */
    private float startTranslateX, startTranslateY;
    private float offsetXFactor, offsetYFactor;

    public BasePhotoDetailHolder(Context context, View itemView, ImageLoader mImageFetcher) {
        super(context, itemView, mImageFetcher);
        bindViews(itemView);
    }

    /**
     * favoriteListener and item are inherited. Every listener call that passes item is guarded by
     * this check.
     */
    protected final boolean isReady() {
        return favoriteListener != null && item != null;
    }

    private void clearPending() {
    }

    protected abstract void bindPhoto(ContestPhotoData photo, ImageView photoImage);

    /**
     * True when a bound row may act for a signed-in user. Without a session the host asks for a login
     * (PhotoCardListener.interceptPhotoFavoriteClick) and false comes back.
     */
    protected boolean checkLogin() {
        return isReady() && !favoriteListener.interceptPhotoFavoriteClick(item);
    }

    /**
     * Returns false when there is no active session. TextUtils.equals also treats a null uid
     * against a null session uid as equal.
     */
    protected boolean isMine(String uid) {
        Session session = Session.getActiveSession();
        if (session != null) {
            String myUid = session.getUID();
            return TextUtils.equals(uid, myUid);
        }
        return false;
    }

    /**
     * The drawable falls back to the default one for both STATE_NONE and STATE_UNFAVORITED. The
     * state is written into the button's tag because onClick later unboxes it, so this must run
     * before the first favorite tap.
     */
    private void updateFavoriteView(int favoriteState, int favoriteCount) {
        int drawableRes = 0;

        switch (favoriteState) {
            case STATE_NONE:
            case STATE_UNFAVORITED:
                drawableRes = R.drawable.contest_photo_favorite_default;
                break;

            case STATE_FAVORITED:
                drawableRes = R.drawable.contest_photo_favorited;
                break;
        }
        favoriteBtn.setImageResource(drawableRes);
        favoriteBtn.setTag(favoriteState);

        // Plural text for counts above 1, singular text for 1. Zero or a negative count uses the
        // singular text but is hidden by the visibility line below.
        if (favoriteCount > 1) {
            likeCountView.setText(context.getString(R.string.photo_detail_mul_photo_be_likes, String.valueOf(favoriteCount)));
        } else {
            likeCountView.setText(context.getString(R.string.photo_detail_one_photo_be_like, String.valueOf(favoriteCount)));
        }

        likeCountView.setVisibility(favoriteCount <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * A non-positive count always gives STATE_NONE, even when pendingFavorite is true. For example
     * count 3 with pendingFavorite true gives STATE_FAVORITED, and count 3 with false gives
     * STATE_UNFAVORITED.
     */
    private int getFavoriteState(int favoriteCount, boolean pendingFavorite) {
        if (favoriteCount <= 0) {
            return STATE_NONE;
        } else {
            if (pendingFavorite) {
                return STATE_FAVORITED;
            } else {
                return STATE_UNFAVORITED;
            }
        }
    }

    /**
     * Returns null when both lists are null or empty, so callers must handle null. The lists
     * passed in are changed in place: emComments may be sorted or pruned, and matching
     * fotorComments entries get a new create time.
     */
    protected List<CommentInfo> mergeComments(List<CommentInfo> fotorComments, List<CommentInfo> emComments) {
        boolean fotorEmpty = fotorComments == null || fotorComments.size() <= 0;
        boolean emEmpty = emComments == null || emComments.size() <= 0;

        if (fotorEmpty && emEmpty) {
            return null;
        }

        // fotor没有评论, em有评论
        if (fotorEmpty && !emEmpty) {
            List<CommentInfo> results = new ArrayList<>();
            // emComments is sorted in place before the copy, so the caller's list is reordered
            // too.
            Collections.sort(emComments, new CommentNewestFirstComparator());
            results.addAll(emComments);
            return results;
        }

        // fotor有评论, em没有评论
        if (!fotorEmpty && emEmpty) {
            // In this branch the copy keeps fotorComments in its given order and is not sorted.
            List<CommentInfo> results = new ArrayList<>();
            results.addAll(fotorComments);
            return results;
        }

        // fotor和em的评论都存在，需要过滤,使用fotor的评论替换掉em的评论
        List<CommentInfo> results = new ArrayList<>();
        // Every em comment whose unique key matches a fotor comment is removed, and the fotor
        // entry takes over its create time. Example: em [A, B] and fotor [B', C], where B and B'
        // share a key, give em [A], B' with B's time, and results [A, B', C] before sorting.
        Iterator<CommentInfo> itEm = emComments.iterator();

        while (itEm.hasNext()) {
            CommentInfo emCmt = itEm.next();
            if (replaceComment(emCmt, fotorComments)) {
                itEm.remove();
            }
        }

        results.addAll(emComments);
        results.addAll(fotorComments);

        Collections.sort(results, new CommentNewestFirstComparator());
        return results;
    }

    /**
     * Only the first fotor comment with the same getCommentUnique value is updated. It returns
     * true when a match was found, so the caller drops newComment.
     */
    private boolean replaceComment(CommentInfo newComment, List<CommentInfo> fotorComments) {
        String uid = newComment.getCommentUnique();
        for (CommentInfo fotorCmt : fotorComments) {
            if (TextUtils.equals(uid, fotorCmt.getCommentUnique())) {
                fotorCmt.setCreateTime(newComment.getCreateTime());
                return true;
            }
        }
        return false;
    }

    /**
     * Adds or removes the current user in the fans list so that it matches likeStatus.
     */
    private ArrayList<FansData> buildFansList(ContestPhotoData photoData, ArrayList<FansData> fansList, boolean likeStatus) {
        // Works on a copy, so the fansList passed in is never modified. Entries in it can still be
        // changed in place, because the session user's entry gets fresh avatar, photographer flag
        // and role from the session profile.
        ArrayList<FansData> fansDatas = new ArrayList<>();

        if (fansList != null && !fansList.isEmpty()) {
            fansDatas.addAll(fansList);
        }

        // Ends up as the earliest favorite time in the list, or the current time if the list is
        // empty or no session is open. It is later compared with the stored favorite time.
        long firstOneFavoriteTime = System.currentTimeMillis();
        boolean serverUIdFavored = false;//fan列表是否返回了我

        for (FansData fan : fansDatas) {
            if (Session.isSessionOpend()) {
                String myUid = Session.getActiveSession().getUID();
                logger.debug("myUid " + myUid + "\nuid" + fan.getUid());
                // Only the first entry that matches the session user is refreshed from the
                // profile. The minimum timestamp is still taken over every entry.
                if (!serverUIdFavored && isMine(fan.getUid())) {
                    UserInfo mySelf = Session.getActiveSession().getUserInfo();
                    if (mySelf != null && mySelf.getProfile() != null) {
                        fan.setHeaderUrl(mySelf.getProfile().getHeaderUrl());
                        fan.setPhotographerFlag(mySelf.getProfile().contactInfoIsPass());
                        fan.setRole(mySelf.getProfile().getRole());
                    }
                    serverUIdFavored = true;
                }

                firstOneFavoriteTime = Math.min(firstOneFavoriteTime, fan.getFavoriteTimestamp());
            }

        }

        PhotoFavStatusColumns.PhotoFavoriteData pending;
        // Any exception, including one from calling getUID on a null active session, leaves
        // pending null. A null pending counts as no stored favorite.
        try {
            pending = FavoriteManager.getInstance().getServerFavorite(Session.getActiveSession().getUID(), photoData.id);
        } catch (Exception e) {
            e.printStackTrace();
            pending = null;
        }

        // Counts the user as already in the server list when the stored favorite is server data
        // that is older than every entry in a non-empty list with a positive earliest time.
        // Example: a stored time of 100 and list times {200, 300} make this true even though the
        // user's own entry is not among them.
        boolean hasPendingNotRefrash = pending != null && pending.isServerData()//拉取的时服务器数据
                && pending.getFavoriteTimestamp() < firstOneFavoriteTime //上次点击喜欢时间 < 列表时间
                && !fansDatas.isEmpty()//喜欢列表不为空
                && firstOneFavoriteTime > 0;

        boolean serverFavored = serverUIdFavored || hasPendingNotRefrash;

        // The list is adjusted to match likeStatus. A like that is not yet in the list adds an
        // entry for the user at index 0; an un-like that is in the list removes the user's first
        // entry.
        if (likeStatus && !serverFavored) {
            // liked, but not in the server list yet
            long time = pending == null ? System.currentTimeMillis() : pending.getFavoriteTimestamp();
            FansData myFan = new FansData();
            myFan.setFavoriteTimestamp(time);
            try {
                UserInfo userInfo = Session.getActiveSession().getUserInfo();
                myFan.setNickname(userInfo.getProfile().getNickname());
                myFan.setHeaderUrl(userInfo.getProfile().getHeaderUrl());
                myFan.setUid(Session.getActiveSession().getUID());
                myFan.setPhotographerFlag(Session.tryToGetAuditInfoIsPass());
                myFan.setRole(userInfo.getProfile().getRole());
            } catch (Exception e) {
                myFan.setNickname(context.getResources().getString(R.string.account_personal_default_nickname));
                myFan.setHeaderUrl(null);
                String unique = Session.tryToGetUsingUid();
                if (unique == null) {
                    unique = "random_uid" + new Random().nextInt(1000);
                }
                myFan.setUid(unique);
            }
            fansDatas.add(0, myFan);
        } else if (!likeStatus && serverFavored) {
            /******* 我在服务端返回列表里, 但是取消了喜欢 ********/
            Iterator<FansData> it = fansDatas.iterator();
            while (it.hasNext()) {
                FansData data = it.next();
                // Only the first matching entry is removed. When serverFavored came only from
                // hasPendingNotRefrash, the loop may find nothing and the copy is returned
                // unchanged.
                if (isMine(data.getUid())) {
                    it.remove();
                    break;
                }
            }
        }

        return fansDatas;
    }

    /**
     * The info container content is delegated to PhotoInfoHolder, which reports back through
     * onTagClick and setTagsVisibility.
     */
    protected void bindInfo(ContestPhotoData d) {
        infoBinder.bind(infoContainer, d);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_avatar_view:
            case R.id.user_name_view:
                onUserClick();
                break;

            case R.id.comment_btn: {
                if (isReady()) {
                    favoriteListener.onPhotoCommentClick(item, position);
                }
                break;
            }

            case R.id.photo_share_btn: {
                if (isReady()) {
                    favoriteListener.onPhotoShareClick(item);
                }
                break;
            }

            case R.id.join_sale_btn: {
                if (isReady()) {
                    favoriteListener.onPhotoJoinSaleClick(item);
                }
                break;
            }

            case R.id.full_image_btn:
            // The photo and the full-image button share one debounce. lastClickTime is updated on
            // every ready tap, ignored ones included. Example: taps at uptimes 1000, 1300 and 1900
            // open the photo on the first, ignore the second (300 ms after it) and open again on
            // the third (600 ms after the second).
            case R.id.photo_image_view:
                if (isReady()) {
                    long clickTime = SystemClock.uptimeMillis();
                    long interval = clickTime - lastClickTime;
                    lastClickTime = clickTime;
                    if (interval <= CLICK_INTERVAL) {
                        return;
                    }
                    favoriteListener.onPhotoImageClick(item);
                }
                break;

            case R.id.photo_more_btn: {
                if (isReady()) {
                    favoriteListener.onPhotoMoreClick(item);
                }
                break;
            }

            // The tag read below is the state set by updateFavoriteView, so bindFavoriteInfo must
            // have run for this row first.
            case R.id.favorite_btn: {
                if (isReady()) {
                    if (favoriteListener.interceptPhotoFavoriteClick(item))
                    {
                        return;
                    }
                    // When the photo is not yet favorited, onPhotoFavoriteToggled is deferred to the end of the show
                    // animation. Un-favoriting calls it at once.
                    boolean needEffect = ((Integer) favoriteBtn.getTag()) != STATE_FAVORITED;

                    //anim
                    animateFavorite(needEffect);

                    if (!needEffect)// 在动画结束时，统一点击收藏和取消收藏的方法
                        favoriteListener.onPhotoFavoriteToggled(item);
                }
                break;
            }

            case R.id.unfold_btn: {
                // Expanding or collapsing the tags is handled by PhotoInfoHolder and does not need
                // a bound item.
                infoBinder.animateToggle();
                break;
            }

            case R.id.photo_comment_count: {
                if (isReady()) {
                    favoriteListener.onPhotoCommentCountClick(item);
                }
                break;
            }

            case R.id.photo_status: {
                if (isReady()) {
                    favoriteListener.onPhotoStatusClick(item);
                }
                break;
            }
        }
    }

    private void bindViews(View root) {
        // The info binder is created before the views are found and takes this holder as its
        // InfoListener.
        infoBinder = new PhotoInfoHolder(context, this);

        followAnimView = root.findViewById(R.id.user_follow_anim);
        applyFavorite = root.findViewById(R.id.user_follow_btn);
        applyFavorite.setOnClickListener(this);

        commentBtn = root.findViewById(R.id.comment_btn);
        commentBtn.setOnClickListener(this);

        shareBtn = root.findViewById(R.id.photo_share_btn);
        shareBtn.setOnClickListener(this);

        saleBtn = root.findViewById(R.id.join_sale_btn);
        saleBtn.setOnClickListener(this);

        moreBtn = root.findViewById(R.id.photo_more_btn);
        moreBtn.setOnClickListener(this);

        photoImage = root.findViewById(R.id.photo_image_view);
        photoImage.setOnClickListener(this);


        fullImageBtn = root.findViewById(R.id.full_image_btn);
        fullImageBtn.setOnClickListener(this);

        avatarView = root.findViewById(R.id.user_avatar_view);
        avatarView.setOnClickListener(this);

        nameView = root.findViewById(R.id.user_name_view);
        nameView.setOnClickListener(this);

        // The author view keeps clickable spans through ClickableMovementMethod, but focus, click
        // and long click are turned off on the view itself.
        authorView = root.findViewById(R.id.from_author_view);
        authorView.setMovementMethod(ClickableMovementMethod.getInstance());
        authorView.setFocusable(false);
        authorView.setClickable(false);
        authorView.setLongClickable(false);
        timeView = root.findViewById(R.id.photo_time_view);

        favoriteBtn = root.findViewById(R.id.favorite_btn);
        favoriteBtn.setOnClickListener(this);
        // Runs once, after the first layout, then removes itself. It sizes the favorite animation
        // offsets from the button. Example: a 40 by 40 px button gives an offset of 12 px on X and
        // 140 px on Y.
        favoriteBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                favoriteBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                offsetXFactor = favoriteBtn.getWidth() * 0.3f;
                offsetYFactor = favoriteBtn.getHeight() * 3.5f;
                startTranslateX = 0;
                startTranslateY = 0;
            }
        });

        favoriteAnimView = root.findViewById(R.id.favorite_anim_view);

        countStatusView = root.findViewById(R.id.count_and_status_view);
        likeCountView = root.findViewById(R.id.photo_collect_count);
        likeCountView.setOnClickListener(this);
        circlePointOne = root.findViewById(R.id.circle_point_one);
        commentCountView = root.findViewById(R.id.photo_comment_count);
        commentCountView.setOnClickListener(this);
        circlePointTwo = root.findViewById(R.id.circle_point_two);
        statusView = root.findViewById(R.id.photo_status);
        statusView.setOnClickListener(this);
        unfoldBtn = root.findViewById(R.id.unfold_btn);
        unfoldBtn.setOnClickListener(this);
        infoContainer = root.findViewById(R.id.photo_info_container);
    }

    @Override
    public void onTagClick(String tagName) {
        if (favoriteListener != null) {
            favoriteListener.onPhotoTagClick(tagName);
        }
    }

    protected void onUserClick() {
        if (isReady()) {
            favoriteListener.onPhotoAuthorClick(item);
        }
    }

    /**
     * Runs only when both a listener and a callback are set, and only while favoriteCallback.isOn
     * returns false for this photo id. followed is read before the request, so onPhotoFollowClick
     * is handed the opposite state before the outcome is known.
     */
    protected void toggleFollow(final String uid, final ContestPhotoData photo) {
        if (favoriteListener != null) {
            if (favoriteCallback != null && !favoriteCallback.isOn(String.valueOf(photo.id))) {
                final boolean followed = FollowsManager.getInstance().isFollowing(uid);
                // The listener is told the target state, which is the opposite of the current one,
                // together with a callback. That callback keeps favoriteCallback and the button in
                // step with the request.
                favoriteListener.onPhotoFollowClick(!followed, uid, new FollowCallback() {
                    @Override
                    public void onFollowSucceeded() {
                        // On success the uid is marked as followed, which bindFollowButton reads
                        // through isMarkedFollowed. The pending flag for this photo is then
                        // cleared.
                        if (favoriteListener != null) {
                            favoriteListener.markFollowed(uid);
                        }
                        notifyFavorite(photo, false);
                    }

                    @Override
                    public void onFollowFailed() {
                        // On failure the pending flag is cleared and the button is redrawn from
                        // FollowsManager's current state.
                        notifyFavorite(photo, false);
                        updateFollowView(FollowsManager.getInstance().isFollowing(uid));
                    }

                    @Override
                    public void onFollowCancelled() {
                        notifyFavorite(photo, false);
                        followAnimView.setVisibility(View.INVISIBLE);
                        updateFollowView(FollowsManager.getInstance().isFollowing(uid));
                    }

                    @Override
                    public void onFollowStarted() {
                        // When the request starts, the photo's flag is set on, the progress view
                        // is shown and the button is drawn in the target state at once.
                        notifyFavorite(photo, true);
                        followAnimView.setVisibility(View.VISIBLE);
                        updateFollowView(!followed);
                    }
                });
                clearPending();
            }
        }
    }

    protected void bindUserInfo(ContestPhotoData photo) {
        // The author view is always hidden here.
        authorView.setVisibility(View.GONE);
        boolean isMyPhoto = false;
        try {
            // An exception here sends control to the fallback in the catch block. That covers the
            // explicit throw for another user's photo, a null session or profile, and a null
            // photo.uid. In each case the name, avatar and role come from the photo's own fields.
            isMyPhoto = photo.uid.equals(Session.getActiveSession().getUID());
            if (isMyPhoto) {
                UserInfo mySelf = Session.getActiveSession().getUserInfo();
                nameView.setText(mySelf.getProfile().getNickname());
                ProfilePhotoLoader.displayProfilePhoto(mySelf.getProfile().getHeaderUrl(), avatarView);
                UserInfo.Profile profile = mySelf.getProfile();
                avatarView.setUserRole(profile.getRole(), profile.contactInfoIsPass());
            } else {
                throw new Exception("not my own photo");
            }
        } catch (Exception e) {
            nameView.setText(photo.nickname);
            ProfilePhotoLoader.displayProfilePhoto(photo.headerUrl, avatarView);
            avatarView.setUserRole(photo.role, photo.photographerFlag);
        }
        // Publish time and the sale button are bound after the user info.
        bindPublishInfo(photo);
    }

    /**
     * On my own photo the follow button is hidden. Otherwise it is hidden only when the user is
     * already followed and isMarkedFollowed reports no pending follow for the uid.
     */
    protected void bindFollowButton(String uid, ContestPhotoData photo) {
        boolean isMe = isMine(uid);
        if (isMe) {
            applyFavorite.setVisibility(View.GONE);
            followAnimView.setVisibility(View.INVISIBLE);
        } else {
            boolean pendingFollow = false;

            // Without a listener pendingFollow stays false, so a followed user's button is hidden.
            if (favoriteListener != null) {
                pendingFollow = favoriteListener.isMarkedFollowed(uid);
            }

            boolean followed = FollowsManager.getInstance().isFollowing(uid);

            updateFollowView(followed);

            if (followed) {
                applyFavorite.setVisibility(pendingFollow ? View.VISIBLE : View.GONE);
            } else {
                applyFavorite.setVisibility(View.VISIBLE);
            }
            boolean followViewVisibility = false;
            // The progress view reflects the per-photo flag in favoriteCallback, so a follow still
            // running keeps showing after the row is rebound.
            if (favoriteCallback != null) {
                followViewVisibility = favoriteCallback.isOn(String.valueOf(photo.id));
            }
            followAnimView.setVisibility(followViewVisibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * @param followable button shows the followed text when followable is true
     */
    protected void updateFollowView(boolean followable) {
        // True gives the followed text with the unfollowed color and the follow background; false
        // gives the follow text with the followed color and the followed background.
        String text = followable ? context.getString(R.string.accounts_followed) : context.getString(R.string.accounts_follow);
        applyFavorite.setText(text);

        int textColorId = !followable ? R.color.recommend_user_followed_btn_color : R.color.recommend_user_unfollowed_btn_color;
        ColorStateList colorStateList = ContextCompat.getColorStateList(context, textColorId);
        applyFavorite.setTextColor(colorStateList);

        int bgId = !followable ? R.drawable.recommend_user_followed_btn_bg : R.drawable.recommend_user_follow_btn_bg;
        Drawable background = ContextCompat.getDrawable(context, bgId);
        applyFavorite.setBackground(background);

    }

    protected final void bindFavoriteInfo(ContestPhotoData photo, ArrayList<FansData> fansList) {
        // The pending-change flag from FavoriteManager is used as the user's current like state
        // for both the fans list and the button state.
        boolean likeStatus = FavoriteManager.getInstance().hasPendingChange(photo.id);

        ArrayList<FansData> fansDatas = buildFansList(photo, fansList, likeStatus);

        // The count is corrected by how much the rebuilt list differs from photo.favoriteUsers.
        // Example: favoriteTimes 10 with 5 favoriteUsers, and a local like added to a 5-entry list
        // giving 6 entries, produce 10 + 6 - 5 = 11.
        int favoriteCount = photo.favoriteTimes + fansDatas.size() - photo.favoriteUsers.size();

        updateFavoriteView(getFavoriteState(favoriteCount, likeStatus), favoriteCount);
    }

    /**
     * The icon fades in over 500 ms while it drops from -offsetYFactor and slides back from
     * offsetXFactor on X to its rest position, shrinking from 1.6x to 1x. The 400 ms rotation goes
     * to 45 degrees and back, so it ends before the rest of the set.
     */
    private AnimatorSet createShowAnimator() {
        AnimatorSet showAnimator = new AnimatorSet();
        ObjectAnimator aInAlpha = ObjectAnimator.ofFloat(favoriteAnimView, "alpha", 0.0f, 1.0f);
        aInAlpha.setDuration(500);
        ObjectAnimator aInTranslateX = ObjectAnimator.ofFloat(favoriteAnimView, "translationX", startTranslateX + offsetXFactor, startTranslateX);
        aInTranslateX.setDuration(500);

        ObjectAnimator aInTranslateY = ObjectAnimator.ofFloat(favoriteAnimView, "translationY", -offsetYFactor, startTranslateY);
        aInTranslateY.setDuration(500);

        ObjectAnimator aInRotation = ObjectAnimator.ofFloat(favoriteAnimView, "rotation", 0.0f, 45f, 0.0f);
        aInRotation.setDuration(400);

        ObjectAnimator aInScaleX = ObjectAnimator.ofFloat(favoriteAnimView, "scaleX", 1.6f, 1.0f);
        aInScaleX.setDuration(500);

        ObjectAnimator aInScaleY = ObjectAnimator.ofFloat(favoriteAnimView, "scaleY", 1.6f, 1.0f);
        aInScaleY.setDuration(500);

        showAnimator.playTogether(aInAlpha, aInTranslateX, aInTranslateY, aInScaleX, aInScaleY, aInRotation);
        return showAnimator;
    }

    /**
     * The reverse of the show set. The rotation starts 100 ms late so that its 400 ms run also
     * ends at 500 ms, together with the fade, move and growth to 1.6x.
     */
    private AnimatorSet createHideAnimator() {
        AnimatorSet hideAnimator = new AnimatorSet();
        ObjectAnimator aInAlpha = ObjectAnimator.ofFloat(favoriteAnimView, "alpha", 1.0F, 0.0f);
        aInAlpha.setDuration(500);
        ObjectAnimator aInTranslateX = ObjectAnimator.ofFloat(favoriteAnimView, "translationX", startTranslateX, startTranslateX + offsetXFactor);
        aInTranslateX.setDuration(500);

        ObjectAnimator aInTranslateY = ObjectAnimator.ofFloat(favoriteAnimView, "translationY", startTranslateY, -offsetYFactor);
        aInTranslateY.setDuration(500);

        ObjectAnimator aInRotation = ObjectAnimator.ofFloat(favoriteAnimView, "rotation", 0.0f, 45f, 0.0f);
        aInRotation.setDuration(400);
        aInRotation.setStartDelay(100);

        ObjectAnimator aInScaleX = ObjectAnimator.ofFloat(favoriteAnimView, "scaleX", 1.0f, 1.6f);
        aInScaleX.setDuration(500);

        ObjectAnimator aInScaleY = ObjectAnimator.ofFloat(favoriteAnimView, "scaleY", 1.0f, 1.6f);
        aInScaleY.setDuration(500);

        hideAnimator.playTogether(aInAlpha, aInTranslateX, aInTranslateY, aInScaleX, aInScaleY, aInRotation);
        return hideAnimator;
    }

    private void animateFavorite(final boolean isAddOrCancel) {
        // A running set is cancelled before the new one starts, so only one animation drives
        // favoriteAnimView at a time.
        if (animatorSet != null && animatorSet.isRunning()) animatorSet.cancel();

        animatorSet = isAddOrCancel ? createShowAnimator() : createHideAnimator();
        favoriteAnimView.setVisibility(View.VISIBLE);
        // Only the show set gets a listener. After the hide set ends, the view stays VISIBLE at
        // alpha 0 and scale 1.6 until the next show set resets those values.
        if (isAddOrCancel) {//只处理了添加喜欢的情况，取消动画没有添加监听
            animatorSet.addListener(new AnimationEndListener() {
                boolean cancelled = false;

                @Override
                public void onAnimationEnd(Animator animator) {
                    // cancel() reports onAnimationCancel and then onAnimationEnd. The flag keeps a
                    // cancelled run from calling onPhotoFavoriteToggled, so rapid repeat taps trigger onPhotoFavoriteToggled once, for the
                    // run that finishes.
                    if (!cancelled) {
                        favoriteAnimView.setVisibility(View.INVISIBLE);
                        if (isReady()) {
                            favoriteListener.onPhotoFavoriteToggled(item);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    favoriteAnimView.setVisibility(View.INVISIBLE);
                    cancelled = true;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    cancelled = false;
                }
            });
        }
        animatorSet.start();
    }

    protected void bindPublishInfo(ContestPhotoData photo) {
        // uploadTime is multiplied by 1000 to turn seconds into milliseconds. The inherited itemId
        // is passed on to TimeUtils.formatTimeAgo.
        timeView.setText(TimeUtils.formatTimeAgo(context, photo.uploadTime * 1000l, itemId));

        boolean isMyPicture = isMine(photo.uid);
        // The sale button shows only on the user's own photo. Once an audit has been submitted it
        // is hidden for photos that already have sellingRight.
        if (isMyPicture) {
            if (Session.tryToGetAuditInfoIsSubmit()) {
                saleBtn.setVisibility(photo.sellingRight ? View.GONE : View.VISIBLE);
            } else {
                saleBtn.setVisibility(View.VISIBLE);
            }
        } else {
            saleBtn.setVisibility(View.GONE);
        }
    }

    protected final void bindSellStatus(ContestPhotoData photo) {
        int status = photo.status;
        int closeStatus = photo.closeSellStatus;

        boolean myPicture = isMine(photo.uid);
        // The status text appears only for the user's own photo with a submitted and passed audit.
        // Every other case hides it.
        if (myPicture) {// 我的图片
            if (Session.tryToGetAuditInfoIsSubmit()) {// 已提交过审核申请
                boolean auditPass = Session.tryToGetAuditInfoIsPass();
                if (auditPass) {
                    boolean isOnSell = photo.sellingRight;
                    if (isOnSell) {
                        statusView.setVisibility(View.VISIBLE);
                        // -1, 0 and 2 map straight to their strings. 1 shows the closing text when
                        // closeStatus is 0 and the in-sale text otherwise, and any other value
                        // hides the view.
                        switch (status) {
                            case -1:
                                statusView.setText(R.string.picture_market_photo_not_sale);
                                break;
                            case 0:
                                statusView.setText(R.string.picture_market_photo_in_review);
                                break;
                            case 1:
                                if (closeStatus == 0) {
                                    statusView.setText(R.string.picture_market_photo_closing_text);
                                } else {
                                    statusView.setText(R.string.picture_market_photo_in_sale);
                                }
                                break;
                            case 2:
                                statusView.setText(R.string.picture_market_photo_not_approved);
                                break;
                            default:
                                statusView.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // A photo without sellingRight always shows the not-on-sale text.
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText(R.string.picture_market_photo_not_sale);
                    }
                } else {
                    statusView.setVisibility(View.GONE);
                }
            } else {
                statusView.setVisibility(View.GONE);
            }
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Without a callback, toggleFollow does nothing and the follow progress view stays invisible.
     */
    public void setFavoriteCallback(ToggleStateStore favoriteCallback) {
        this.favoriteCallback = favoriteCallback;
    }

    @Override
    public void setTagsVisibility(int visibility) {
        // Called through InfoListener, so PhotoInfoHolder decides whether the unfold button shows.
        unfoldBtn.setVisibility(visibility);
    }

    protected final void bindPhotoSize(ContestPhotoData photo) {
        // The ratio is height over width, clamped to [0.5, 2.0]; the full-image button appears
        // only when clamping took place. Example: 4000 wide by 1000 high gives 0.25, so the view
        // uses 0.5 and the button shows. A zero width gives an infinite ratio, which is clamped to
        // 2.0.
        double ratio = photo.photoHeight / (double) photo.photoWidth;
        if (ratio < MIN_RATIO) {
            photoImage.setHeightRatio(MIN_RATIO);
            fullImageBtn.setVisibility(View.VISIBLE);
        } else if (ratio > MAX_RATIO) {
            photoImage.setHeightRatio(MAX_RATIO);
            fullImageBtn.setVisibility(View.VISIBLE);
        } else {
            photoImage.setHeightRatio(ratio);
            fullImageBtn.setVisibility(View.GONE);
        }
        // The subclass loads the image only after the height ratio is set.
        bindPhoto(photo, photoImage);
    }

    /**
     * Lets the info binder remove its pre-draw listener when the row is detached.
     */
    public void onDetach() {
        if (infoBinder != null) {
            infoBinder.detachPreDrawListener();
        }
    }

    /**
     * @param d    点击数据对象
     * @param isOn true:on , false:off
     */
    private void notifyFavorite(ContestPhotoData d, boolean isOn) {
        // Without a callback this does nothing, and bindFollowButton then never shows the progress
        // view.
        if (favoriteCallback != null) {
            favoriteCallback.setOn(String.valueOf(d.id), isOn);
        }
    }

    /**
     * Relies on the like, comment and status visibilities already set by the bind helpers. The
     * whole row is hidden when all three are GONE. Otherwise circlePointOne shows after a visible
     * like count followed by another item, and circlePointTwo shows between a visible comment
     * count and a visible status.
     */
    protected final void updateCountLayout() {
        int likeCountVisibility = likeCountView.getVisibility();
        int commentCountVisibility = commentCountView.getVisibility();
        int statusVisibility = statusView.getVisibility();

        if (statusVisibility == View.GONE
                && likeCountVisibility == View.GONE
                && commentCountVisibility == View.GONE) {
            countStatusView.setVisibility(View.GONE);
        } else {
            countStatusView.setVisibility(View.VISIBLE);
            //只显示喜欢
            if (likeCountVisibility == View.VISIBLE
                    && commentCountVisibility == View.GONE
                    && statusVisibility == View.GONE) {
                circlePointOne.setVisibility(View.GONE);
                circlePointTwo.setVisibility(View.GONE);
                //只显示喜欢状态
            } else if (likeCountVisibility == View.VISIBLE
                    && commentCountVisibility == View.GONE
                    && statusVisibility == View.VISIBLE) {
                circlePointOne.setVisibility(View.VISIBLE);
                circlePointTwo.setVisibility(View.GONE);
                //只显示喜欢评论
            } else if (likeCountVisibility == View.VISIBLE
                    && commentCountVisibility == View.VISIBLE
                    && statusVisibility == View.GONE) {
                circlePointOne.setVisibility(View.VISIBLE);
                circlePointTwo.setVisibility(View.GONE);
            } else if (likeCountVisibility == View.VISIBLE
                    && commentCountVisibility == View.VISIBLE
                    && statusVisibility == View.VISIBLE) {
                circlePointOne.setVisibility(View.VISIBLE);
                circlePointTwo.setVisibility(View.VISIBLE);

            } else if (likeCountVisibility == View.GONE
                    && commentCountVisibility == View.VISIBLE
                    && statusVisibility == View.GONE) {
                circlePointOne.setVisibility(View.GONE);
                circlePointTwo.setVisibility(View.GONE);

            } else if (likeCountVisibility == View.GONE
                    && commentCountVisibility == View.VISIBLE
                    && statusVisibility == View.VISIBLE) {
                circlePointOne.setVisibility(View.GONE);
                circlePointTwo.setVisibility(View.VISIBLE);

            } else if (likeCountVisibility == View.GONE
                    && commentCountVisibility == View.GONE
                    && statusVisibility == View.VISIBLE) {
                circlePointOne.setVisibility(View.GONE);
                circlePointTwo.setVisibility(View.GONE);
            }
        }
    }

}
