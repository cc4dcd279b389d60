/*
 * Lets the user pick a picture and hands it either to GoArtFxActivity or back to the caller.
 * setupView builds the layout and adds a subscription guide view at the bottom of the container.
 * When the launching intent carries a positive effect id and type, setupView also starts a model
 * download through ModelManager and sets hasScheme, which is forwarded with the picked picture.
 * Back navigation cancels that download, onResume refreshes or clears the guide by subscription
 * state, and onDestroy releases the guide.
 */
package com.caldebex.goart;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseActivity;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.paid.SubscribeGuideInEdit;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public final class GoArtFxPickerAct extends ImagePickerBaseActivity {
    private SubscribeGuideInEdit subscribeGuide;
    private boolean hasScheme;

    @Override
    public void onItemSelected(ImagePickerBaseFragment fragment, List<Picture> selectResultList, Picture selectedPicture) {
        // Only a picture that passes isPictureValid moves on; otherwise the selection is ignored
        // and the picker stays open.
        if (isPictureValid(selectedPicture, true)) {
            // When reselecting, the picture goes back to the caller instead of opening the editor.
            boolean reselect = getIntent().getBooleanExtra("reselect", false);
            Intent intent;
            if (reselect) {
                intent = new Intent();
            } else {
                intent = new Intent(this, GoArtFxActivity.class);
            }
            // Both paths carry the picture and the hasScheme flag, so the next screen learns
            // whether a download was requested at launch.
            intent.putExtra("picture", selectedPicture);
            intent.putExtra("hasScheme", hasScheme);
            if (reselect) {
                setResult(RESULT_OK, intent);
            } else {
                startActivity(intent);
            }
            // The picker finishes in both cases, so it does not stay on the back stack behind the
            // editor or the caller.
            finish();

        }
    }

    @Override
    protected void setupView() {
        setContentView(R.layout.activity_goartfx_picker);
        subscribeGuide = new SubscribeGuideInEdit(this, false,
                SubscribeGuideInEdit.FeatureLocationType.GUIDE_ALBUM_SEGMENT.name(),
                SubscribeGuideInEdit.FeatureLocationType.GUIDE_ALBUM_SEGMENT.name());
        LinearLayout container = findViewById(R.id.goart_container);
        View view = subscribeGuide != null ? subscribeGuide.getGuideView() : null;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        container.addView(view, params);
        // Missing extras default to -1, and the check below needs both values above zero, so
        // effectId 5 with no type starts no download and leaves hasScheme false.
        int effectId = getIntent().getIntExtra("effectId", -1);
        int effectType = getIntent().getIntExtra("type", -1);

        if (effectId > 0 && effectType > 0) {
            ModelManager.INSTANCE.requestDownload(effectId, effectType);
            hasScheme = true;
        }

    }

    @Override
    public void onBackInvoke() {
        // Stops any download started in setupView when the picker is torn down or the user backs
        // out.
        ModelManager.INSTANCE.cancelDownload();
        super.onBackInvoke();
    }

    @Override
    public void onBackPressed() {
        // Cancels the download on the system back key too, before the default back handling runs.
        ModelManager.INSTANCE.cancelDownload();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (subscribeGuide != null) {
            subscribeGuide.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the guide follows the subscription state at that moment:
        // subscribers get it refreshed, others get it cleared.
        if (SubscribeManager.getInstance().isUserSubscribed()) {
            if (null != subscribeGuide) {
                subscribeGuide.refreshGuide();
            }
        } else {
            if (null != subscribeGuide) {
                subscribeGuide.clearGuide();
            }
        }
    }

    @Override
    protected SubscribeGuideInEdit getGuideInEdit() {
        return subscribeGuide;
    }

    @Override
    protected int getMainFragmentContainerId() {
        return R.id.goart_picker_container;
    }
}
