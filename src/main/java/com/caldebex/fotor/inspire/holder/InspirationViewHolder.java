/*
 * Binds one inspiration photo card: the author name, the upper-cased contest name and the photo.
 * The photo's height follows its aspect ratio, up to a cap derived from the screen size. The image
 * is reloaded only when the medium photo URL differs from the last bound item. Clicks on the
 * image, the name or the contest name reach the listener as open-photo, open-author and
 * open-contest requests for the stored item.
 */
package com.caldebex.fotor.inspire.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.util.Locale;

public class InspirationViewHolder extends BaseInspirationHolder implements View.OnClickListener {
    private final UilAutoFitHelper imageLoader;
    private DynamicHeightCardImageView imageView;
    private FotorTextView usernameView;
    private FotorTextView contestNameView;

    private ContestJsonObjects.InsipiationPhotoData photoData;

    private int imageMaxHeight;

    public InspirationViewHolder(Context context, View itemView, UilAutoFitHelper imageLoader) {
        super(context, itemView);
        imageView = (DynamicHeightCardImageView) itemView.findViewById(R.id.discovery_inspiration_item_imageview);
        usernameView = (FotorTextView) itemView.findViewById(R.id.contest_inspiration_item_username_textview);
        contestNameView = (FotorTextView) itemView.findViewById(R.id.contest_inspiration_item_contestname_textview);
        // Caps the image height so a tall photo fits the screen: screen height minus the tab
        // strip, four vertical content paddings, the winner bottom area and two card bottom
        // margins.
        imageMaxHeight = DeviceUtils.getScreenHeight() - context.getResources().getDimensionPixelSize(R.dimen.home_tabstrip_height)
                - context.getResources().getDimensionPixelSize(R.dimen.contest_inspire_guide_item_content_padding_v) * 4
                - context.getResources().getDimensionPixelSize(R.dimen.contest_detail_winner_bottom_size)
                - context.getResources().getDimensionPixelSize(R.dimen.discovery_cardview_margin_bottom) * 2;
        this.imageLoader = imageLoader;
    }

    @Override
    public void bindData(ContestJsonObjects.InsipiationPhotoData photoData) {
        try {
            // The viewer's own photos show the nickname from the session profile. Any exception
            // while reading the session or the profile falls back to the nickname stored in the
            // item.
            if (photoData.uid.equals(Session.getActiveSession().getUID())) {
                UserInfo userInfo = Session.getActiveSession().getUserInfo();
                usernameView.setText(userInfo.getProfile().getNickname());
            } else {
                usernameView.setText(photoData.nickname);
            }
        } catch (Exception e) {
            usernameView.setText(photoData.nickname);
        }
        usernameView.setOnClickListener(this);

        // Locale.ENGLISH keeps the upper-casing independent of the device locale.
        contestNameView.setText(new String(photoData.contestName).toUpperCase(Locale.ENGLISH));
        contestNameView.setOnClickListener(this);

        // only reload the image when the photo changed
        if (this.photoData == null || !TextUtils.equals(this.photoData.photoMedium, photoData.photoMedium)) {
            ImageLoader.getInstance();

            imageView.setMaxHeight(imageMaxHeight);
            // The cast to double keeps the ratio from being cut by integer division: 600 by 800
            // gives 0.75, not 0.
            imageView.setHeightRatio((double) photoData.photoHeight / photoData.photoWidth);
            imageLoader.displayImage(photoData.photoMedium, imageView);
        }
        imageView.setOnClickListener(this);

        // Stored last, so the reload check above compares against the item bound before this one.
        this.photoData = photoData;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the first bind are ignored.
        if (photoData == null) {
            return;
        }
        if (v == imageView) {
            if (listener != null) listener.openPhoto(photoData);
        } else if (v == usernameView) {
            if (listener != null) listener.openAuthorHome(photoData);
        } else if (v == contestNameView) {
            if (listener != null) listener.openContest(photoData);
        }
    }
}
