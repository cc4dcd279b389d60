package com.caldebex.fotorlongpicturesplicing.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tradplus.ads.LongPictureSaveTask;
import com.tradplus.ads.SplicingBitmapRenderer;

/**
 * Plain splicing screen that feeds the selected images and the current orientation into a
 * NormalSplicingAdapter. On save it renders the adapter's data in the layout manager's
 * orientation.
 */
public final class NormalSplicingActivity extends BaseSplicingActivity {



    @Override
    public boolean canShowSubscribeGuide() {
        return true;
    }

    @Override
    public LongPictureSaveTask createSaveTask() {
        BaseQuickAdapter adapter = getSplicingAdapter();
        LinearLayoutManager layoutManager = getLinearLayoutManager();
        // Reads the adapter's data at save time, so the bitmap follows any reordering, replacing
        // or removing done before saving.
        return new SplicingBitmapRenderer(this, adapter.getData(), layoutManager.getOrientation());
    }

    @Override
    public void initAdapter() {

        setSplicingAdapter(new NormalSplicingAdapter(
                selectedImages(),
                getCurrentOrientation()));


    }
}
