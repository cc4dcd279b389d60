/*
 * Image picker screen for the segmentation feature that either opens the segmentation editor with
 * the chosen picture or hands the picture back to the caller. The "reselect" intent extra decides
 * which of the two exits onItemSelected takes. setupView builds the layout and a subscription
 * guide banner. onResume refreshes or clears that banner depending on subscription status, and
 * onDestroy refreshes and then releases it.
 */
package com.caldebex.imagesegmentation.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.imagesegmentation.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ISegmentationPickerAct extends ImagePickerBaseActivity {
    private SubscribeGuideInEdit guideInEdit;

    public ISegmentationPickerAct() {
    }

    @Override
    protected SubscribeGuideInEdit getGuideInEdit() {
        return this.guideInEdit;
    }

    @Override
    protected int getMainFragmentContainerId() {
        return R.id.segment_picker_container;
    }

    @Override
    protected void onDestroy() {
        SubscribeGuideInEdit guide = this.guideInEdit;
        if (guide != null) {
            guide.refreshGuide();
        }

        guide = this.guideInEdit;
        if (guide != null) {
            guide.release();
        }

        super.onDestroy();
    }

    @Override
    public void onItemSelected(ImagePickerBaseFragment fragment, List<Picture> pictures, Picture item) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(pictures, "pictures");
        Intrinsics.checkNotNullParameter(item, "item");
        // An invalid picture leaves the picker open and does nothing else.
        if (this.isPictureValid(item, true)) {
            boolean reselect = this.getIntent().getBooleanExtra("reselect", false);
            Intent intent;
            if (reselect) {
                intent = new Intent();
            } else {
                intent = new Intent(this, ImageSegmentationAct.class);
            }

            intent.putExtra("picture", item);
            if (reselect) {
                // -1 is Activity.RESULT_OK, so the caller that started this screen for a result
                // receives the picture under the "picture" extra.
                this.setResult(-1, intent);
            } else {
                this.startActivity(intent);
            }

            // The picker finishes on both paths, so going back from the editor does not return to
            // it.
            this.finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SubscriptionManager.getInstance().isSubscribed()) {
            SubscribeGuideInEdit guideInEdit2 = this.guideInEdit;
            if (guideInEdit2 != null) {
                guideInEdit2.refreshGuide();
            }
        } else {
            SubscribeGuideInEdit guideInEdit2 = this.guideInEdit;
            if (guideInEdit2 != null) {
                guideInEdit2.clearGuide();
            }
        }

    }

    @Override
    protected void setupView() {
        this.setContentView(R.layout.activity_image_segment_picker);
        this.guideInEdit = new SubscribeGuideInEdit(this, false, "GUIDE_ALBUM_SEGMENT", "GUIDE_ALBUM_SEGMENT");
        // The cast requires segment_container to be a LinearLayout in
        // activity_image_segment_picker.
        ViewGroup container = (LinearLayout) findViewById(R.id.segment_container);
        View guideView;
        if (this.guideInEdit != null) {
            guideView = this.guideInEdit.getGuideView();
        } else {
            guideView = null;
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is Gravity.BOTTOM, so the
        // banner spans the full width at its natural height and sits at the bottom.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        ((LinearLayout.LayoutParams) params).gravity = 80;
        container.addView(guideView, params);
    }
}
