/*
 * Shows one full-screen ad entry in a dialog. newInstance packs the entry into the fragment
 * arguments, and initView loads its cover into the ad image and wires two click handlers. Closing
 * notifies the optional listener and dismisses. Tapping the image notifies the listener, then
 * jumps to the entry's target through JumpUtils and dismisses only when a target is set.
 */
package com.caldebex.fotorsdk.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.jump.JumpUtils;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;

public class FullAdvertisementDialogFragment extends BaseDialogFragment {

    public interface AdvertisementListener {
        void onAdClosed(FullAdResp.AdvertisementsEntity data);

        void onAdClicked(FullAdResp.AdvertisementsEntity data);
    }

    /**
     * The entry is stored under "data", and initView reads it back by that key, so the two must
     * stay in step.
     */
    public static FullAdvertisementDialogFragment newInstance(FullAdResp.AdvertisementsEntity data) {
        FullAdvertisementDialogFragment instance = new FullAdvertisementDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        instance.setArguments(args);
        return instance;
    }

    UilAutoFitHelper imageLoader = new UilAutoFitHelper(UilConfig.getPlaceHolderOptionsBuilder());
    ImageView adImage;
    AdvertisementListener listener;

    public void setListener(AdvertisementListener listener) {
        this.listener = listener;
    }

    @Override
    public View initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_full_advertisement, null);
        adImage = contentView.findViewById(R.id.ad_image);
        // The entry comes back from the arguments that newInstance wrote under "data".
        final FullAdResp.AdvertisementsEntity data = getArguments().getParcelable("data");
        imageLoader.displayImage(data.getCover(), adImage);
        contentView.findViewById(R.id.close_btn).setOnClickListener(v -> {
            if(listener != null) {
                listener.onAdClosed(data);
            }
            // Dismisses whether or not a listener was set.
            dismiss();
        });
        adImage.setOnClickListener(view -> {
            if(listener != null) {
                listener.onAdClicked(data);
            }
            // With a null or empty target the listener still hears about the click, but no jump
            // happens and the dialog stays open.
            if (TextUtils.isEmpty(data.getTarget())) {
                return;
            }
            // The cast requires the dialog's context to be a FragmentActivity.
            JumpUtils.jump((FragmentActivity) getContext(), data.getTarget());
            dismiss();
        });
        return contentView;
    }


}
