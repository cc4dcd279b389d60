/*
 * Extends TileUploadPageAdapter so the profile photo grid can mix two kinds of items. Local items
 * keep the parent's holders and binding, while every other data type gets a PhotoViewHolder
 * inflated from account_homepage_image_item. That holder shows the photo, shows a sale badge on
 * some of the signed-in user's own photos, and reports taps to the inherited listener with a
 * debounce. getLastServerPhoto scans the inherited photos list for the last Server item.
 */
package com.caldebex.fotor.account.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.upload.TileUploadPageAdapter;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends TileUploadPageAdapter {

  protected static final LoggerFactory.Logger logger = LoggerFactory
      .createLogger(HomePageAdapter.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

  public HomePageAdapter(Context context, TileUploadPageAdapter.PhotoActionListener listener,
      RecyclerView.LayoutManager layoutManager) {
    super(context, listener, layoutManager);
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position, int type) {
    // Non-Local types are cast to PhotoViewHolder. The cast holds because createItemViewHolder
    // builds one for every non-Local view type.
    if (type == IDetailPhotosData.DataType.Local.ordinal()) {
      super.onBindItem(holder, position, type);
    } else {
      ((PhotoViewHolder) holder).bind(photos.get(position));
    }
  }

  @Override
  public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    if (viewType == IDetailPhotosData.DataType.Local.ordinal()) {
      return super.createItemViewHolder(parent, viewType);
    }

    View holderView = LayoutInflater.from(context).inflate(R.layout.account_homepage_image_item,
        parent, false);
    PhotoViewHolder viewHolder = new PhotoViewHolder(holderView);
    return viewHolder;
  }

  /**
   * Keeps list order, so for [Server A, Local B, Server C] it returns C. It returns null for an
   * empty list or one with no Server items. Server items are cast to ContestPhotoData.
   */
  public ContestPhotoData getLastServerPhoto() {
    if (photos.size() > 0) {
      List<IDetailPhotosData> tmpList = new ArrayList<>();
      for (IDetailPhotosData data : photos) {
        if (data.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal()) {
          tmpList.add(data);
        }
      }

      if (tmpList.size() > 0) {
        return (ContestPhotoData) tmpList.get(tmpList.size() - 1);
      }
    }

    return null;
  }

  private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final ImageView photoView;
    private final ImageView saleBadgeView;

    /**
     * Last photo bound, used to skip reloading an unchanged image and as the value reported on
     * tap; it is null until the first bind.
     */
    private ContestPhotoData boundPhoto;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      photoView = (ImageView) itemView.findViewById(R.id.homepage_image_view);
      saleBadgeView = (ImageView) itemView.findViewById(R.id.account_works_sale_view);
    }

    private boolean isOwnUid(String uid) {
      return TextUtils.equals(Session.tryToGetUsingUid(), uid);
    }

    protected void bind(IDetailPhotosData detailPhotos) {
      ContestPhotoData photoData = (ContestPhotoData) detailPhotos;
      // The badge appears only when all of these hold: the photo is the signed-in user's own,
      // audit info passes, the status is not 2, and the photo has no selling right.
      if (isOwnUid(photoData.uid) && Session.tryToGetAuditInfoIsPass()
          && photoData.status != 2 && !photoData.sellingRight) {
        saleBadgeView.setVisibility(View.VISIBLE);
      } else {
        saleBadgeView.setVisibility(View.GONE);
      }

      // The image is reloaded only when the medium URL changes, so rebinding the same photo keeps
      // the image already shown.
      if (boundPhoto == null || !TextUtils.equals(boundPhoto.photoMedium, photoData.photoMedium)) {
        imageFitHelper.displayImage(photoData.photoMedium, photoView);
      }
      boundPhoto = photoData;
    }

    @Override
    public void onClick(View v) {
      if (listener != null) {
        long time = SystemClock.uptimeMillis();
        // timestamp is not declared in this holder, so it belongs to the enclosing adapter and the
        // window is shared by all tiles. It is updated even on ignored taps. For taps at 1000,
        // 1300 and 1700 ms, only the first is reported, because each later gap is within 500 ms.
        long diff = time - timestamp;
        timestamp = time;
        // ignore repeated taps within 500 ms
        if (diff <= 500) {
          return;
        }
        listener.onPhotoSelected(boundPhoto);
      }
    }
  }
}
