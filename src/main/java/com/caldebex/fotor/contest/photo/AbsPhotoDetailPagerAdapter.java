/*
 * Supplies ViewPager pages, one PhotoDetailView per position, built from ContestPhotoData that
 * subclasses provide. It keeps weak references to live pages by position and remembers the primary
 * page. getItemPosition maps a page back through its photo id, so pages follow their photo when
 * the data reorders and are dropped when the photo is gone. Subclasses also provide createEmpty so
 * that clone can build a new instance.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.photoeffectstudio.R;

import java.lang.ref.WeakReference;

public abstract class AbsPhotoDetailPagerAdapter extends PagerAdapter implements Cloneable {
    /**
     * Weak references keep the cache from holding pages alive; instantiateItem adds the entry and
     * destroyItem removes it by position.
     */
    private SparseArray<WeakReference<PhotoDetailView>> pageHolders = new SparseArray<>();
    private PhotoDetailView currentPage = null;
    private boolean fullscreen;

    protected abstract ContestPhotoData getContestPhoto(int position);

    protected abstract int getPositionOf(int id);

    /**
     * The clone shares the same pageHolders array and currentPage object with this adapter, so
     * page bookkeeping done through either adapter is seen by both.
     */
    @Override public Object clone() throws CloneNotSupportedException {
        AbsPhotoDetailPagerAdapter other = createEmpty();
        other.fullscreen = fullscreen;
        other.pageHolders = pageHolders;
        other.currentPage = currentPage;
        return other;
    }

    /**
     * The page is released before its root view leaves the container, and then its position entry
     * is removed.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        PhotoDetailView page = (PhotoDetailView) object;
        page.release();
        container.removeView(page.rootView);
        pageHolders.remove(position);
    }

    /**
     * Example: photo id 42 now at index 3 returns 3; a negative result from getPositionOf gives
     * POSITION_NONE, and the ViewPager then destroys that page.
     */
    @Override public int getItemPosition(Object object) {
        PhotoDetailView page = (PhotoDetailView) object;
        int id = page.photoData.id;
        int positionOf = getPositionOf(id);
        if (positionOf >= 0) {
            return positionOf;
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // A null object clears currentPage instead of leaving the previous primary page in place.
        if(object !=null) {
            currentPage = (PhotoDetailView) object;
        }else {
            currentPage =null;
        }
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        final Context context = container.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.con_photo_detail_view_pager_item, container, false);
        // Each new page takes the fullscreen value current at creation time.
        PhotoDetailView pager = new PhotoDetailView(view, getContestPhoto(position), fullscreen);
        pageHolders.put(position, new WeakReference<>(pager));
        container.addView(pager.rootView);

        // Asks for window insets to be sent again so the newly added page receives them.
        ViewCompat.requestApplyInsets(container);

        pager.setCallback(null);
        return pager;
    }

    /**
     * A page owns a view only when that view is exactly its rootView instance.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
        PhotoDetailView page = (PhotoDetailView) object;
        return page.rootView == view;
    }

    protected abstract AbsPhotoDetailPagerAdapter createEmpty();
}
