/*
 * Feeds a RecyclerView list of feed rows on top of a load-more adapter, with no header row. Each
 * item's show type picks both the layout and the holder class in createItemViewHolder, and unknown
 * types fall back to a generic holder. Every created holder gets the impression listener and this
 * adapter as its visible range, and some holders also get this adapter as a callback. onBindItem
 * pushes the row listeners and the refresh timestamp into the holder on every bind. Follow state
 * per user lives in followStates, written by setOn and read by isOn, and the list itself is
 * replaced wholesale by applyLoadResult.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.photo.holder.BaseViewHolder;
import com.caldebex.fotor.post.entities.IFeedBase;
import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.post.entities.recommend.RecommendUserDecorator;
import com.caldebex.fotor.post.holder.FeedBannerViewHolder;
import com.caldebex.fotor.post.holder.FeedFollowViewHolder;
import com.caldebex.fotor.post.holder.FeedForwardViewHolder;
import com.caldebex.fotor.post.holder.FeedUserViewHolder;
import com.caldebex.fotor.post.holder.InspireViewHolder;
import com.caldebex.fotor.post.holder.OtherTypeViewHolder;
import com.caldebex.fotor.post.holder.PGCViewHolder;
import com.caldebex.fotor.post.holder.PhotographerViewHolder;
import com.caldebex.fotor.post.holder.SocialMsgViewHolder;
import com.caldebex.fotor.post.holder.TopicViewHolder;
import com.caldebex.fotor.post.impression.BaseImpressionHolder;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.impression.VisibleRange;
import com.caldebex.fotor.post.impression.ImpressionListener;
import com.tradplus.ads.PhotoCardListener;
import com.tradplus.ads.FeedRowListener;
import com.tradplus.ads.UserActionListener;
import com.tradplus.ads.RecommendUserItem;
import com.tradplus.ads.FeedListItem;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.tradplus.ads.ToggleStateStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedAdapter extends LoadMoreRecycleAdapter implements VisibleRange, ToggleStateStore {

    /**
     * The only data list: the positions handed to getDataViewType, getDataItemId and onBindItem
     * index it directly, so every change to it must be followed by a notify call or the counts the
     * RecyclerView holds go stale.
     */
    protected List<FeedListItem> items;
    protected UserActionListener actionListener;
    private final ImageLoader imageLoader;
    private ImpressionListener<FeedListItem> clickListener;
    private FeedRowListener statusListener;
    private PhotoCardListener menuListener;
    /**
     * Keyed by user id and filled only through setOn(). A missing key reads as not followed.
     */
    private final Map<String, Boolean> followStates;
    /**
     * Starts as the construction time and changes only through markRefreshTime; every bind passes
     * it to the holder's setItemId, so holders bound after a refresh see the new stamp.
     */
    private long lastRefreshTime;

    public FeedAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);
        // One instance is created per adapter and handed to every holder that createItemViewHolder
        // builds.
        imageLoader = new DefaultImpressionTracker(context);
        items = new ArrayList<>();
        lastRefreshTime = System.currentTimeMillis();
        followStates = new HashMap<>();
    }

    @Override
    protected int getDataViewType(int i) {
        return items.get(i).getShowType();
    }

    @Override
    protected long getDataItemId(int i) {
        return items.get(i).getItemId();
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int i, int dataViewType) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.setDetailListener(statusListener);
        baseViewHolder.setFavoriteListener(menuListener);
        baseViewHolder.setFollowListener(actionListener);
        baseViewHolder.setItemId(lastRefreshTime);
        FeedListItem feedEntity = items.get(i);
        // Show type 14 is assumed to be a RecommendUserDecorator, and a different class with that
        // type would throw ClassCastException here; the decorator is given its data index before
        // bind so it knows which row it sits in.
        if (dataViewType == 14) {
            RecommendUserDecorator decorator = (RecommendUserDecorator) feedEntity;
            decorator.setPosition(i);
        }
        baseViewHolder.bind(feedEntity, i);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
        BaseImpressionHolder holder;
        switch (type) {
            case 15: {
                View view = LayoutInflater.from(context).inflate(R.layout.post_banner, viewGroup, false);
                holder = new FeedBannerViewHolder(context, view, imageLoader);
                break;
            }
            case 9: {
                View view = LayoutInflater.from(context).inflate(R.layout.feed_item_social_msg_layout, viewGroup, false);
                holder = new SocialMsgViewHolder(context, view, imageLoader);
                break;
            }
            case 14: {
                View view = LayoutInflater.from(context).inflate(R.layout.feed_item_recommend_user_type, viewGroup, false);
                holder = new FeedUserViewHolder(context, view, imageLoader);
                break;
            }
            case 17: {
                // Types 17 and 18 inflate the same layout but differ in holder class; likewise 10,
                // 11 and 12 share one layout, and 16 shares the default's layout.
                View view = LayoutInflater.from(context).inflate(R.layout.con_photo_detail_view_holder_item, viewGroup, false);
                holder = new FeedFollowViewHolder(context, view, imageLoader);
                break;
            }
            case 18: {
                View view = LayoutInflater.from(context).inflate(R.layout.con_photo_detail_view_holder_item, viewGroup, false);
                holder = new FeedForwardViewHolder(context, view, imageLoader);
                break;
            }
            case 10: {
                View view = LayoutInflater.from(context).inflate(R.layout.feed_item_discover_vertical, viewGroup, false);
                holder = new TopicViewHolder(context, view, imageLoader);
                break;
            }
            case 11: {
                View view = LayoutInflater.from(context).inflate(R.layout.feed_item_discover_vertical, viewGroup, false);
                holder = new PGCViewHolder(context, view, imageLoader);
                break;
            }
            case 12: {
                View view = LayoutInflater.from(context).inflate(R.layout.feed_item_discover_vertical, viewGroup, false);
                holder = new InspireViewHolder(context, view, imageLoader);
                break;
            }

            case 16: {
                View view = LayoutInflater.from(context).inflate(R.layout.feed_item_other_type, viewGroup, false);
                holder = new PhotographerViewHolder(context, view, imageLoader);
                break;
            }

            default:
                // Any type not listed above, including the negative or unexpected ones, lands here
                // instead of failing.
                View view = LayoutInflater.from(context).inflate(R.layout.feed_item_other_type, viewGroup, false);
                holder = new OtherTypeViewHolder(context, view, imageLoader);
                break;
        }
        // The impression listener is captured once at creation, so unlike the bind-time listeners,
        // a later setClickListener call reaches only holders created after it.
        holder.setImpressionListener(clickListener);
        holder.setVisibleRange(this);
        // Only these three holder classes receive this adapter itself as their callback; all other
        // holders get no such link.
        if (holder instanceof FeedFollowViewHolder) {
            ((FeedFollowViewHolder) holder).setFavoriteCallback(this);
        } else if (holder instanceof FeedUserViewHolder) {
            ((FeedUserViewHolder) holder).setListener(this);
        } else if (holder instanceof FeedForwardViewHolder) {
            ((FeedForwardViewHolder) holder).setFavoriteCallback(this);
        }
        return holder;
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound because createHeaderViewHolder supplies no header holder at all.
        return;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    // follow state cached per user id
    @Override
    public boolean isOn(String uid) {
        // The null check comes first because unboxing a missing Boolean would throw
        // NullPointerException.
        if (followStates.get(uid) == null) {
            return false;
        }
        return followStates.get(uid);
    }

    /**
     * A null item list leaves the current rows and sends no notify, while an empty list clears
     * every row; refreshItems is called rather than notifyDataSetChanged so a subclass override
     * also runs.
     */
    public void applyLoadResult(FeedPageData result) {
        if (result.items != null) {
            items.clear();
            items.addAll(result.items);
            refreshItems();
        }
    }

    public void clearItems() {
        // This notifies directly and skips refreshItems, so a subclass's extra refresh steps do
        // not run on a clear.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A linear scan that only looks at IFeedBase items, returns the first match and gives -1 when
     * none matches; TextUtils.equals treats two nulls as equal, so a null id matches the first
     * item whose id is null.
     */
    public int findPositionById(String id) {
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            FeedListItem entity = items.get(i);
            if (entity instanceof IFeedBase) {
                IFeedBase item = (IFeedBase) entity;
                if (TextUtils.equals(item.getId(), id)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * Only the first show-type-14 item is processed, because of the break below, and a null or
     * empty wrapper list on it ends the whole method; for example, follow false with fansCount 10
     * becomes follow true with fansCount 11 when the manager now reports following. No notify is
     * sent here, so the caller has to refresh the list.
     */
    public void updateRecommendFollowState() {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            FeedListItem entity = items.get(i);
            if (entity != null && entity.getShowType() == 14) {
                RecommendUserDecorator decorator = (RecommendUserDecorator) entity;
                List<RecommendUserItem> wrappers = decorator.getWrappers();
                if (wrappers == null || wrappers.size() <= 0) {
                    return;
                }
                for (RecommendUserItem wrapper : wrappers) {
                    UserBean user = wrapper.user;
                    if (user != null) {
                        // Follow state is re-read per user, and fansCount moves by one toward the
                        // new state only when that state changed.
                        boolean following = FollowsManager.getInstance().isFollowing(user.getUid());
                        if (following != user.follow) {
                            user.follow = following;
                            if (following) {
                                user.fansCount++;
                            } else {
                                user.fansCount--;
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void setOn(String uid, boolean follow) {
        // A later call for the same uid overwrites the earlier state; nothing is ever removed from
        // the map.
        followStates.put(uid, follow);
    }

    public void setStatusListener(FeedRowListener listener) {
        this.statusListener = listener;
    }

    @Override
    public int getDataCount() {
        // The null guard lets the count be read even if a subclass leaves items null.
        return items != null ? items.size() : 0;
    }

    // first visible adapter position
    @Override
    public int getFirstVisiblePosition() {
        // The layout manager passed to the constructor must be a LinearLayoutManager or a subclass
        // such as GridLayoutManager, or this cast throws ClassCastException; the result is -1 when
        // no row is visible.
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    public void setClickListener(ImpressionListener<FeedListItem> listener) {
        this.clickListener = listener;
    }

    public void setMenuListener(PhotoCardListener listener) {
        this.menuListener = listener;
    }

    // last visible adapter position
    @Override
    public int getLastVisiblePosition() {
        // Same cast rule as getFirstVisiblePosition(); this also returns -1 when nothing is visible.
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    public void setActionListener(UserActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Final, so subclasses can stamp a refresh but cannot change how the stamp is taken.
     */
    protected final void markRefreshTime() {
        this.lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The impression is scheduled on every attach, so a row that scrolls out and back in
        // schedules again.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseImpressionHolder) {
            ((BaseImpressionHolder) holder).scheduleImpression();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only FeedFollowViewHolder reacts to detaching; all other holder types ignore it.
        if (holder instanceof FeedFollowViewHolder) {
            ((FeedFollowViewHolder) holder).onDetach();
        }
    }
}
