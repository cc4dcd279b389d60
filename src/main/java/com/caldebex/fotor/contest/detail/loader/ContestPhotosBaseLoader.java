/*
 * Base class for loaders that fetch one tab's photos for a contest. Each loader saves full photo
 * records into its own `PhotoCacheManager`, created with a random UUID string, while `photos`
 * holds lightweight id entries for the list. `requestLoad` either delegates to the subclass's
 * `doLoad` or, when a list already exists and no refresh is asked for, replays that list to the
 * `Listener` at once. Subclasses prune their lists with `removeFiltered` and `removePhotoById` and
 * report results through the `Listener`.
 */
package com.caldebex.fotor.contest.detail.loader;

import android.content.Context;

import com.android.volley.Request;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.detail.data.ServerPhotoData;
import com.tradplus.ads.PhotoCacheManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Contest 详情页面的数据加载器
 */
public abstract class ContestPhotosBaseLoader {

    protected PhotoCacheManager sessionId;
    /**
     * Null means nothing has been loaded yet; `requestLoad` uses this to decide whether to fetch.
     */
    protected ArrayList<IDetailPhotosData> photos;
    protected Context context;
    protected Listener listener;
    /**
     * Set and cleared by subclasses around each request.
     */
    protected boolean loading = false;
    protected int contestId;
    protected Request request;
    protected PhotoFilter filter;
    /**
     * The default is always overwritten by the constructor.
     */
    protected PageType pageType = PageType.Hot;

    protected ContestPhotosBaseLoader(Context context, PhotoFilter filter, int contestId, PageType type) {
        this.sessionId = new PhotoCacheManager(UUID.randomUUID().toString());
        this.context = context;
        this.filter = filter;
        this.contestId = contestId;
        this.pageType = type;
    }

    public abstract boolean isLastPage();

    protected abstract void doLoad(boolean refresh);

    protected boolean isPhotosUninitialized() {
        return photos == null;
    }

    /**
     * Cancels the request in flight, if any; the `request` field keeps its old value.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    public void release() {
        //nothing to do
    }

    public abstract void removePhoto(int photoId);

    /**
     * Removes, in place, every entry whose id the filter rejects. `filter` must be non-null
     * whenever `list` is.
     */
    protected <T extends ContestPhotoData> void removeFiltered(List<T> list) {
        if (list != null) {
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                ContestPhotoData data = iterator.next();
                if (filter.shouldRemove(data.id)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Removes only the first entry with the matching id and returns it, so the caller can remove
     * the same object from other lists. Returns null when the list is null or has no match.
     */
    @SuppressWarnings("unchecked")
    protected <T extends IDetailPhotosData> T removePhotoById(List<T> list, int photoId) {
        if (list != null) {
            Iterator<T> iterator = list.iterator();
            while (iterator.hasNext()) {
                T data = iterator.next();
                if (photoId == data.getPhotoId()) {
                    iterator.remove();
                    return data;
                }
            }
        }
        return null;
    }


    public abstract void refresh();

    /**
     * @param refresh 表示是否强制重新加载，true表示强制重新加载
     */
    public final void requestLoad(boolean refresh) {
        // A forced refresh always loads. Otherwise a load happens only while `photos` is null; if
        // a list exists, it is reported synchronously as a success.
        if (refresh || isPhotosUninitialized()) {
            doLoad(refresh);
        } else {
            if (listener != null) {
                listener.onLoadSuccess(this, this.photos, isLastPage());
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public PageType getPageType() {
        return pageType;
    }

    /**
     * Every `PageType` value has its own code, so 0 is reached only when `pageType` is null.
     */
    public int getPageCode() {
        if (pageType == PageType.Winners) {
            return 4;
        }
        if (pageType == PageType.Hot) {
            return 5;
        }
        if (pageType == PageType.New) {
            return 6;
        }
        if (pageType == PageType.All) {
            return 7;
        }
        if (pageType == PageType.MyPhoto) {
            return 3;
        }
        if (pageType == PageType.EditorChoice) {
            return 11;
        }
        if (pageType == PageType.SectionMore) {
            return 12;
        }
        return 0;
    }

    public PhotoCacheManager getSessionId() {
        return sessionId;
    }

    //将服务器返回的photo数据分别保存在 我们自己定义的photo的列表和 CacheManager里
    protected <T extends ContestPhotoData> void bindPhotos(List<T> photosData) {
        // Replaces `photos` with one `ServerPhotoData` per record, in server order, after saving
        // the full records into the cache. A null list throws.
        this.photos = new ArrayList<IDetailPhotosData>();
        sessionId.savePhotos(context, photosData);
        for (T data : photosData) {
            this.photos.add(new ServerPhotoData(data.id));
        }
    }

    public ArrayList<IDetailPhotosData> getPhotos() {
        return photos;
    }

    public static interface Listener {
        void onLoadSuccess(ContestPhotosBaseLoader loader, ArrayList<IDetailPhotosData> photos, boolean lastPage);

        void onLoadFailed(ContestPhotosBaseLoader loader, ArrayList<IDetailPhotosData> photos, boolean lastPage, String error);

        void onMessage(ContestPhotosBaseLoader loader, String message);

    }

    /**
     * 页面的标签重用
     */
    public enum PageType {
        /**
         * `New` and `All` share both the title and the event key "all".
         */
        New(R.string.contest_tab_all, "all"),
        //熱門
        Hot(R.string.contest_tab_hot, "hot"),
        //得獎作品
        Winners(R.string.contest_tab_winners, "winners"),
        //我的作品
        MyPhoto(R.string.contest_tab_myphotots, "my_photos"),
        All(R.string.contest_tab_all, "all"),
        //编辑精选
        EditorChoice(R.string.contest_tab_highlights, "highlights"),
        //编辑精选更多
        SectionMore(R.string.contest_tab_highlights, "sectionMore");


        private final int titleResId;
        private final String eventKeyName;

        PageType(int titleResId, String key) {
            this.titleResId = titleResId;
            this.eventKeyName = key;
        }

        public String getEventKeyName() {
            return eventKeyName;
        }

        public int getTitleResId() {
            return titleResId;
        }

    }

    public interface PhotoFilter {
        boolean shouldRemove(int photoId);
    }
}
