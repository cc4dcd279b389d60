/*
 * Ad dialog that shows an image from the URL passed under AdConstants.IMAGE_URL_KEY and closes
 * when either the image or the close button is tapped.
 */
package com.caldebex.fotorsdk.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.tradplus.ads.ob2;
import com.tradplus.ads.xa2;

public class IncentiveAdDialogFragment extends BaseDialogFragment {
    UilAutoFitHelper imageLoader = new UilAutoFitHelper(UilConfig.getPlaceHolderOptionsBuilder());

    ImageView adImage;
    ob2 adInstance;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_dialog_full_advertisement, null);

        adImage = view.findViewById(R.id.ad_image);

        // Arguments must be set before the view is built, because the next line reads from the
        // bundle without a null check.
        Bundle arguments = getArguments();
        String imageUrl = arguments.getString(AdConstants.IMAGE_URL_KEY);
        imageLoader.displayImage(imageUrl, adImage);

        // The application context is read only when the fragment has a context; otherwise
        // adInstance stays null.
        if (getContext() != null) {
            xa2 app = (xa2) getContext().getApplicationContext();
            adInstance = app.p();
        }

        View close = view.findViewById(R.id.close_btn);
        close.setOnClickListener(v -> {
            dismiss();
        });

        // Tapping the ad image only dismisses, the same as the close button; nothing is opened.
        adImage.setOnClickListener(v -> {
            dismiss();
        });

        return view;
    }
}
