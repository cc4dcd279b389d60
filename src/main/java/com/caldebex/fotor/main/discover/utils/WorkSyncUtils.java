/*
 * Inserts promotional ads into pages of a works feed, reports which inserted ads have come on
 * screen, and applies work edits, deletions and page loads to a WorkAdapter. mergeAd2 draws from
 * the shared adList and fills two ad slots aligned to pages of 20 works. It records what it
 * inserts per category in usedAds, so the same ad is not placed again there. addShowAdsListener
 * reruns checkAdVisibleItemInScreen2 whenever scrolling stops, and shownAds keeps that check to
 * one report per ad per category. All state is static and shared by every caller. resetAds2
 * empties it, after which setAdList must supply ads again before anything is inserted.
 */
package com.caldebex.fotor.main.discover.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.main.discover.AdViewHolder;
import com.caldebex.fotor.main.discover.WorkAdapter;
import com.caldebex.fotor.utils.SAHelper;
import com.caldebex.fotorsdk.api.pojo.WorkAd;
import com.caldebex.fotorsdk.api.pojo.WorksItem;
import com.caldebex.fotorsdk.event.StringHolderEvent;
import com.caldebex.fotorsdk.event.WorksItemState;
import com.caldebex.fotorsdk.event.WorksPageEvent;
import com.tradplus.ads.DeleteWorkByUidEvent;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class WorkSyncUtils {
    public static final WorkSyncUtils instance;
    /**
     * Maps a category id to the ads mergeAd2 already inserted. Those ads are filtered out of later
     * merges for that category until clearUsedAds or resetAds2 runs.
     */
    private static final LinkedHashMap<String, List<WorkAd>> usedAds;
    /**
     * Maps a category id to the ads already reported as shown. It is cleared as a whole when a
     * check runs with needReset, or by resetAds2.
     */
    private static final LinkedHashMap<String, List<WorkAd>> shownAds;
    /**
     * Only cleared here and exposed through getCategoryIds; this class never adds to it.
     */
    public static final Set<String> categoryIds;
    /**
     * Source pool of ads for every category. When null, mergeAd2 inserts no ads.
     */
    public static List<WorkAd> adList;

    static {
        instance = new WorkSyncUtils();
        usedAds = new LinkedHashMap<>();
        shownAds = new LinkedHashMap<>();
        categoryIds = new LinkedHashSet<>();
    }

    private WorkSyncUtils() {}

    // Kotlin default-argument bridge: mask flag 4 means needReset was omitted
    public static void checkAdVisibleItemInScreen2$default(WorkSyncUtils utils, RecyclerView recyclerView, String categoryId, boolean needReset, int mask, Object marker) {
        utils.checkAdVisibleItemInScreen2(recyclerView, categoryId, (mask & 4) != 0 ? false : needReset);
    }

    /**
     * Reports an ad item once per category. The first sighting creates the category's list, and a
     * later sighting of an ad already in that list returns early.
     */
    private final void trackAdShown(WorksItem adWorkItem, String categoryId) {
        if (adWorkItem != null && adWorkItem.isAdType()) {
            List<WorkAd> list = shownAds.get(categoryId);
            if (list == null) {
                ArrayList<WorkAd> list2 = new ArrayList<>();
                shownAds.put(categoryId, list2);
            } else {
                if (CollectionsKt.contains((Iterable) list, adWorkItem.getWorkAd()))
                    return;
            }
            WorkAd ad = adWorkItem.getWorkAd();
            // A null ad is never recorded, so an ad item without one is reported again on every
            // check.
            if (ad != null) {
                List<WorkAd> shownList = shownAds.get(categoryId);
                if (shownList != null)
                    shownList.add(ad);
            }

            SAHelper helper = SAHelper.Companion.getInstance();
            WorkAd shownAd = adWorkItem.getWorkAd();
            helper.trackPromotionalResource("show", "community_category", "", shownAd != null ? shownAd.getId() : null);
        }
    }

    public final void addShowAdsListener(RecyclerView recyclerView, String categoryId) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once each time scrolling
                // settles rather than during the scroll.
                if (newState == 0) {
                    // Mask 4 marks needReset as omitted, so the shown history is kept.
                    checkAdVisibleItemInScreen2$default(instance, recyclerView, categoryId, false, 4, null);
                }

            }
        });
    }



    public final void checkAdVisibleItemInScreen2(RecyclerView recyclerView, String categoryId, boolean needReset) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Log.d("WorkSyncUtils", "checkAdVisibleItemInScreen() called with: recyclerView = " + recyclerView + ", categoryId = " + categoryId + ", needReset = " + needReset);
        // Clears the history of every category, not only categoryId, so all visible ads are
        // reported again.
        if (needReset)
            shownAds.clear();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.ViewHolder viewHolder;
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                do {
                    viewHolder = recyclerView.findViewHolderForPosition(firstVisibleItemPosition);
                    if (viewHolder instanceof AdViewHolder) {
                        trackAdShown(((AdViewHolder) viewHolder).getItemData(), categoryId);
                    }

                } while(firstVisibleItemPosition++ != lastVisibleItemPosition);
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own first and last visible positions, and the arrays hold two
            // spans. Taking the smallest first and the largest last covers every column: firsts
            // {4, 3} and lasts {9, 10} give positions 3 to 10.
            int[] firstLocations = ((StaggeredGridLayoutManager)layoutManager).findFirstVisibleItemPositions(new int[2]);
            int[] lastLocations = ((StaggeredGridLayoutManager)layoutManager).findLastVisibleItemPositions(new int[2]);
            int first = ArraysKt.minOrThrow(firstLocations);
            int last = ArraysKt.maxOrThrow(lastLocations);
            if (first <= last) {
                do {
                    viewHolder = recyclerView.findViewHolderForPosition(first);
                    if (viewHolder instanceof AdViewHolder) {
                        trackAdShown(((AdViewHolder) viewHolder).getItemData(), categoryId);
                    }
                } while(first++ != last);
            }
        }
    }

    public final void clearUsedAds(String categoryId) {
        // Null or empty ids are ignored. Removing a category's list lets its ads be inserted again
        // on the next merge.
        if (!(categoryId == null || categoryId.length() == 0)) {
            if (usedAds.containsKey(categoryId))
                usedAds.remove(categoryId);
        }
    }

    public final void onDeleteWork(WorkAdapter<?> mAdapter, StringHolderEvent event) {
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        Intrinsics.checkNotNullParameter(event, "event");
        List<WorksItem> data = mAdapter.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        String text = event.getText();
        // Finds the index of the first item whose work id equals the event text, or -1 when none
        // matches, so at most one item is removed.
        int i = 0;
        Iterator<WorksItem> iterator = data.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            if (Intrinsics.areEqual(iterator.next().getWork_id(), text)) {
                break;
            }
            ++i;
        }

        LogUtils.d("deleteWork() called with: mAdapter = " + mAdapter + ", event = " + text + " idnex=" + i + " ", "from=" + Log.getStackTraceString(new Throwable()));
        if (i > -1) {
            mAdapter.remove(i);
        }

    }

    public final void onDeleteWorkByUid(WorkAdapter<?> mAdapter, DeleteWorkByUidEvent event) {
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        Intrinsics.checkNotNullParameter(event, "event");
        // Matches are gathered first and removed afterwards, so the adapter's list is not changed
        // while it is being iterated.
        ArrayList<WorksItem> deletetPositions = new ArrayList<>();
        List<WorksItem> data = mAdapter.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        int index = 0;
        for (WorksItem item : data) {
            int nextIndex = index + 1;
            // Guards against the index wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            CharSequence uid = event.getUid();
            // A null or empty uid matches nothing, so no item is deleted.
            if (uid != null && uid.length() != 0) {
                WorksItem.AccountInfo accountInfo = item.getAccount_info();
                if (Intrinsics.areEqual(accountInfo != null ? accountInfo.getUid() : null, event.getUid())) {
                    LogUtils.d(
                            "deleteWorkByUid() called "
                            + "index="
                            + index
                            + " "
                            + "mAdapter.size=" + mAdapter.getItemCount()
                    );
                    deletetPositions.add(item);
                }
            }
            index = nextIndex;
        }

        LogUtils.d(
                ("deleteWorkByUid() called with: mAdapter = "
                + mAdapter + ", event = "
                + event + ' '
                + "deletePositions="
                + CollectionsKt.joinToString(deletetPositions, ", ", "", "", -1, "...", null)
        )
        );
        if (deletetPositions.size() > 0) {
            Iterator<WorksItem> it1 = deletetPositions.iterator();

            while (it1.hasNext()) {
                WorksItem item = it1.next();
                // Each index is looked up again because every removal shifts later items down.
                // With matches at 2 and 5, removing index 2 moves the second match to 4.
                int itemIndex = mAdapter.getData().indexOf(item);
                if (itemIndex > -1) {
                    mAdapter.remove(itemIndex);
                }
            }
        }

    }

    public final Set<String> getCategoryIds() {
        return categoryIds;
    }

    public final void mergeAd2(List<WorksItem> worksItems, String categoryId, String categoryName, WorkAdapter<?> mAdapter, boolean isLoadMore) {
        Integer itemCount = worksItems != null ? Integer.valueOf(worksItems.size()) : null;
        Log.d("WorkSyncUtils", "mergeAd() called with: worksItems.size = "
                + itemCount + ", categoryId = "
                + categoryId + " " + " adList=" + adList);
        if (worksItems != null) {
            if (!worksItems.isEmpty()) {
                List<WorkAd> usedList = usedAds.get(categoryId);
                // Counts the ads already inserted for this category, so subtracting it from the
                // adapter size leaves the number of works.
                int usedCount = usedList != null ? usedList.size() : 0;
                int offsetIndex = 0;
                // Align the ad slots with the pages of 20 items already in the adapter
                if (!isLoadMore) {
                    List<WorksItem> data;
                    int dataSize;
                    if (mAdapter != null && (data = mAdapter.getData()) != null) {
                        dataSize = data.size();
                    } else {
                        dataSize = 0;
                    }
                    // Take 27 adapter items of which 2 are ads: 25 works leave 5 on a partial
                    // page. offsetIndex is then 20 - 5 = 15, and the slots fall at 16 and 27. When
                    // the works fill whole pages, or on load-more, the offset stays 0 and the
                    // slots are 1 and 12.
                    if ((dataSize - usedCount) % 20 != 0) {
                        int currentSize = 0;
                        if (mAdapter != null) {
                            List<WorksItem> currentData = mAdapter.getData();
                            if (currentData != null) {
                                currentSize = currentData.size();
                            }
                        }
                        offsetIndex = 20 - (currentSize - usedCount) % 20;
                    }
                }

                int pos1 = offsetIndex + 1;
                int pos2 = offsetIndex + 12;

                // Ads that match this category (or "all") and were not inserted yet
                ArrayList<WorkAd> canUsedAds;
                if (adList != null) {
                    canUsedAds = new ArrayList<>();
                    for (WorkAd it : adList) {
                        String category = it.getCategory();
                        // Ads with no category, or the category "all" in any letter case, suit
                        // every category; other ads suit only their own category.
                        if (category != null && category.length() != 0
                                && !StringsKt.equals(it.getCategory(), "all", true)
                                && !Intrinsics.areEqual(it.getCategory(), categoryId)) {
                            continue;
                        }
                        // Ads already recorded as inserted for this category are skipped.
                        List<WorkAd> used = usedAds.get(categoryId);
                        if (used != null && used.contains(it)) {
                            continue;
                        }
                        canUsedAds.add(it);
                    }
                } else {
                    canUsedAds = null;
                }

                Log.d("WorkSyncUtils", "插入前mergeAd() called with: offsetIndex=" + offsetIndex + " canUsedAds = " + canUsedAds + " " + " adList=" + adList + " categoryName=" + categoryName + " usedAds[categoryId]=" + usedAds.get(categoryId));
                // At most the first two eligible ads are used per call.
                WorkAd ad1 = canUsedAds != null ? (WorkAd) CollectionsKt.firstOrNull(canUsedAds) : null;
                WorkAd ad2 = canUsedAds != null ? (WorkAd) CollectionsKt.getOrNull(canUsedAds, 1) : null;
                // Inserting at an index equal to the size appends, so a list of exactly pos1 items
                // still gets the ad at its end; shorter lists get none.
                if (ad1 != null && worksItems.size() >= pos1) {
                    WorksItem adItem1 = new WorksItem();
                    adItem1.setAd(true);
                    adItem1.setWorkAd(ad1);
                    worksItems.add(pos1, adItem1);
                    // Ads are recorded only under a non-empty category id. With an empty id, the
                    // same ads stay eligible on every merge.
                    if (categoryId != null && categoryId.length() != 0) {
                        if (usedAds.get(categoryId) == null) {
                            usedAds.put(categoryId, new ArrayList<>());
                        }

                        List<WorkAd> usedCount2 = usedAds.get(categoryId);
                        if (usedCount2 != null) {
                            usedCount2.add(ad1);
                        }
                    }
                }

                // pos2 applies to the list that already holds the first ad, if one was inserted.
                // With offset 0 the second ad lands at index 12, with ten works between the two
                // ads.
                if (ad2 != null && worksItems.size() >= pos2) {
                    WorksItem adItem2 = new WorksItem();
                    adItem2.setAd(true);
                    adItem2.setWorkAd(ad2);
                    worksItems.add(pos2, adItem2);
                    if (categoryId != null && categoryId.length() != 0) {
                        if (usedAds.get(categoryId) == null) {
                            usedAds.put(categoryId, new ArrayList<>());
                        }
                        List<WorkAd> usedAdss = usedAds.get(categoryId);

                        if (usedAdss != null) {
                            usedAdss.add(ad2);
                        }
                    }
                }

                Log.d("WorkSyncUtils", "插入后mergeAd() called with: worksItems.size = " + worksItems.size() + ", categoryId = " + categoryId + " " + " adList=" + adList);
            }
        }

    }

    public final void onUpdateWork(WorkAdapter<?> mAdapter, WorksItemState event) {
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        Intrinsics.checkNotNullParameter(event, "event");
        List<WorksItem> data = mAdapter.getData();
        Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
        int index = 0;
        Iterator<WorksItem> iterator = data.iterator();

        while (iterator.hasNext()) {
            WorksItem it = iterator.next();
            String workId = it.getWork_id();
            WorksItem eventItem = event.getItem();

            // Handles only the first item whose work id matches the event item's id. A null event
            // item matches items whose work id is null.
            if (Intrinsics.areEqual(workId, eventItem != null ? eventItem.getWork_id() : null)) {
                if (index > -1) {
                    // Pinned events only update the item's binding. Other events replace the item
                    // at that index with the event's item, skipped when that item is null.
                    if (event.isPinned()) {
                        mAdapter.updateItemBinding(index, event);
                    } else {
                        WorksItem item = event.getItem();
                        if (item != null) {
                            mAdapter.setData(index, item);
                        }
                    }
                }

                return;
            }

            ++index;

        }
    }

    public final void resetAds2() {
        Log.d("WorkSyncUtils", "resetAds() called");
        usedAds.clear();
        shownAds.clear();
        categoryIds.clear();
        // With adList null, mergeAd2 inserts nothing until setAdList is called.
        adList = null;
    }

    public final void setAdList(List<WorkAd> adList) {
        // Keeps the caller's list itself rather than a copy, so mergeAd2 sees later changes to it.
        WorkSyncUtils.adList = adList;
    }

    public final void onWorkListEvent(WorkAdapter<?> mAdapter, WorksPageEvent event) {
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        Intrinsics.checkNotNullParameter(event, "event");
        // When the event reports more pages, the adapter's data is replaced by a copy of the
        // event's items; otherwise the items are appended.
        if (event.isHasMore()) {
            List<WorksItem> newData = new ArrayList<>();
            List<WorksItem> worksItems=event.getWorksItems();
            if (worksItems!=null) {
                newData.addAll(worksItems);
            }
            if (event.getWorksItems()!=null) {
                mAdapter.setNewData(newData);
            }
        } else {
            List<WorksItem> worksItems=event.getWorksItems();
            if (worksItems!=null) {
                mAdapter.addData(worksItems);
            }

            if (event.isSelected()) {
                // Passes true when the adapter holds fewer than 20 items in total, which is less
                // than one full page.
                mAdapter.loadMoreEnd(mAdapter.getData().size() < 20);
            }
        }
    }
}
