package com.caldebex.fotorsdk.editor.feature.mosaic;

import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieDrawable;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.editor.databinding.LayoutMosaicGuideBinding;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

/**
 * The mosaic guide shown the first time the mosaic packs are listed: a looping animation from the
 * assets' mosaic folder and a close button. Showing it records that it was seen.
 */
public class MosaicGuide extends BaseDialogFragment {
    private static final String ASSET_FOLDER = "mosaic/";

    @Override
    public View initView() {
        LayoutMosaicGuideBinding binding = LayoutMosaicGuideBinding.inflate(LayoutInflater.from(getContext()));
        binding.lottieView.setImageAssetsFolder(ASSET_FOLDER + "images");
        binding.lottieView.setAnimation(ASSET_FOLDER + "data.json");
        binding.lottieView.setRepeatCount(LottieDrawable.INFINITE);
        binding.lottieView.playAnimation();
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        PreferenceUtils.setMosaicGuide(requireContext(), true);
        return binding.getRoot();
    }
}
