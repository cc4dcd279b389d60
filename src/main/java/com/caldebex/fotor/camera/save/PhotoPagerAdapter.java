/*
 * Feeds a ViewPager2 one HdrPhotoFragment per HdrPhoto, each built from the list entry at the
 * requested position; the page count is the list size, which starts at zero.
 */
package com.caldebex.fotor.camera.save;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.caldebex.fotorsdk.api.pojo.HdrPhoto;

import java.util.ArrayList;

public final class PhotoPagerAdapter extends FragmentStateAdapter {

    private ArrayList<HdrPhoto> photos = new ArrayList<>();

    public PhotoPagerAdapter(FragmentActivity fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public Fragment createFragment(int position) {
        HdrPhotoFragment.Factory factory = HdrPhotoFragment.Factory;
        HdrPhoto hdrPhoto = photos.get(position);
        return factory.newInstance(hdrPhoto);
    }

    /**
     * Keeps the caller's list object rather than a copy, then reports a full data change so every
     * page is rebuilt against it.
     */
    public final void setPhotos(ArrayList<HdrPhoto> newPhotos) {
        this.photos = newPhotos;
        notifyDataSetChanged();
    }
}
