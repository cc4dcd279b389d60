/*
 * Decides which registered ad video plays in a scrolling list, keeping at most one playing, and
 * holds one mute flag shared by all holders. Holders join through addHolder and leave through
 * removeHolder, stopVideosForContext or releaseAll. Each add or remove reruns refreshPlayback,
 * which waits until views are laid out. It then plays the first holder that is on the visible page
 * and visible enough, and pauses or stops the others. Holders are kept as soft references, so an
 * entry can outlive its holder, and every pass skips cleared ones. setMuted pushes the flag to
 * live holders and broadcasts a PlayerMuteEvent, while updateMuteState only records it.
 */
package com.caldebex.fotor.main.discover.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.main.discover.AdViewHolder;
import com.tradplus.ads.PlayerMuteEvent;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.simple.eventbus.EventBus;

public final class AdVideoDispatcher {
    public static final AdVideoDispatcher instance;
    /**
     * Shared mute flag for all holders, read by both isMuted and isMuteEnabled.
     */
    private static boolean muted;
    /**
     * Registration order matters, because refreshPlayback picks the earliest qualifying holder to
     * play. Entries whose reference was cleared are dropped only by releaseAll.
     */
    private static final ArrayList<SoftReference<AdViewHolder>> holders;

    static {
        instance = new AdVideoDispatcher();
        muted = false;
        holders = new ArrayList<>();
    }
    private static final RecyclerView.OnScrollListener listScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    private AdVideoDispatcher() {}

    /**
     * Compares referents, so a cleared reference never matches the non-null holder passed in.
     */
    private final boolean containsHolder(AdViewHolder holder) {
        Iterator iterator = holders.iterator();
        while (iterator.hasNext()) {
            AdViewHolder it = ((SoftReference<AdViewHolder>) iterator.next()).get();
            if (Intrinsics.areEqual(it, holder)) {
                return true;
            }
        }
        return false;
    }

    private final void scheduleRecheck(AdViewHolder vh) {
        // Posting runs the recheck later on the UI thread, after the work already queued for this
        // view.
        vh.itemView.post(() -> { recheckAndPlay(vh); });
    }

    private static final void recheckAndPlay(AdViewHolder vh) {
        Intrinsics.checkNotNullParameter(vh, "$vh");
        // Skips the refresh if the holder was removed before the posted check ran.
        if (instance.containsHolder(vh)) {
            instance.refreshPlayback();
        }

    }

    public final void addHolder(AdViewHolder vh) {
        Intrinsics.checkNotNullParameter(vh, "vh");
        // Duplicate adds are ignored, so a holder never has two entries.
        if (containsHolder(vh) == false) {
            holders.add(new SoftReference(vh));
            refreshPlayback();
        }

    }

    public final void attachRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public final void toggleMute() {
        // Goes through setMuted so that holders and event listeners learn the new state.
        setMuted(muted ^ true);
    }

    public final void releaseAll() {
        Iterator iterator = holders.iterator();

        while (iterator.hasNext()) {
            AdViewHolder holder = ((SoftReference<AdViewHolder>) iterator.next()).get();
            if (holder != null) {
                holder.stopVideo();
            }
        }

        holders.clear();
    }

    public final void stopVideosForContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Iterator it = holders.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");

        while (true) {
            while (it.hasNext()) {
                AdViewHolder holder = ((SoftReference<AdViewHolder>) it.next()).get();
                Context holderContext = (holder != null && holder.itemView != null) ? holder.itemView.getContext() : null;
                // A holder whose reference was cleared has a null context and never matches, so
                // its entry stays in the list.
                if (Intrinsics.areEqual(holderContext, context)) {
                    holder.stopVideo();
                    it.remove();
                }
            }

            return;
        }
    }

    public final boolean isMuteEnabled() {
        return muted;
    }

    public final void detachRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public final void setMuted(boolean mute) {
        muted = mute;
        Iterator iterator = holders.iterator();

        while (iterator.hasNext()) {
            AdViewHolder it = ((SoftReference<AdViewHolder>) iterator.next()).get();
            if (it != null) {
                it.updatePlayerMute();
            }
        }

        // Other components learn of the change through the default EventBus.
        EventBus.getDefault().post(new PlayerMuteEvent(mute));
    }

    public final boolean isMuted() {
        return muted;
    }

    /**
     * 移除管理对象
     */
    public final void removeHolder(AdViewHolder vh) {
        Intrinsics.checkNotNullParameter(vh, "vh");

        Iterator it = holders.iterator();

        AdViewHolder holder;
        while(it.hasNext()) {
            SoftReference current= (SoftReference)((SoftReference)it.next());
            if (!Intrinsics.areEqual(current.get(), vh)) {
                continue;
            }
            holder = (AdViewHolder)current.get();
            if (holder != null)
                holder.stopVideo();
            holders.remove(current);
            refreshPlayback();
            // Stops at the first match. The list was changed directly rather than through the
            // iterator, so advancing further would throw ConcurrentModificationException.
            break;
        }

    }

    /**
     * 外部调用更新localstate的状态
     */
    public final void updateMuteState(boolean localState) {
        // Sets the flag without calling updatePlayerMute or posting an event, so live holders are
        // not told of the change.
        muted = localState;
    }


    public final void refreshPlayback() {
        ArrayList<SoftReference<AdViewHolder>> list = holders;
        Iterator it = list.iterator();

        while(it.hasNext()) {
            AdViewHolder current = (AdViewHolder) ((SoftReference)it.next()).get();
            if (current != null) {
                View itemView = current.itemView;
                if (itemView != null) {
                    // Not laid out yet: check again once the view has been measured
                    if (itemView.getHeight() <= 0 && !itemView.isLaidOut()) {
                        scheduleRecheck(current);
                        // Returns without touching any player; the whole choice is redone once
                        // this holder is checked again.
                        return;
                    }
                }
            }
        }
        Iterator it2 = list.iterator();

        AdViewHolder best = null;
        // Only the first qualifying holder in registration order wins, even if a later one is more
        // visible.
        while(it2.hasNext()) {
            AdViewHolder current = (AdViewHolder) ((SoftReference)it2.next()).get();
            //找出最合适的播放
            if (current != null && current.itemInVisiblePage() && current.itemVisibleLarger()) {
                best = current;
                break;
            }
        }

        Iterator it3 = list.iterator();
        while(it3.hasNext()) {
            AdViewHolder current = (AdViewHolder) ((SoftReference)it3.next()).get();
            // Skips the chosen holder. When none was chosen this also skips cleared references,
            // since both values are null.
            if (Intrinsics.areEqual(current, best)) {
                continue;
            }
            // With no holder chosen, holders still on the visible page are paused rather than
            // stopped. Off-page holders, and all non-chosen holders when one is chosen, are
            // stopped.
            if (best == null && current != null && current.itemInVisiblePage()) {
                current.pauseVideo();
                continue;
            }
            if (current != null) {
                current.stopVideo();
            }
        }

        if (best != null) {
            best.playVideo();
        }
    }
}
