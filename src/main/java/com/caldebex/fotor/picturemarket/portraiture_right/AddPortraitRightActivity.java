/*
 * Hosts a two-step flow in android.R.id.content: a template picker fragment first, then a fee edit
 * fragment once a gender has been chosen. photoId and oldReleaseId come from the launch intent and
 * are handed to the fee edit fragment; each is -1 when its extra is absent. The fee step is pushed
 * on the back stack, and back from it pops to the picker only when the fee fragment's
 * cancelProgress() returns true. A result with request code 3 and RESULT_OK is passed back to this
 * screen's caller and closes the screen.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;

public class AddPortraitRightActivity extends BaseActivity implements PortraitRightTemplatePickerFragment.OnGenderSelectedListener {
    private FragmentManager fragmentManager;
    private PortraitRightTemplatePickerFragment templatePickerFragment;
    private PortraitRightFeeEditFragment feeEditFragment;

    private int photoId;
    private int oldReleaseId;

    /**
     * Each starter sets only one of the two extras, so onCreate reads -1 for the other.
     */
    public static void startWithPhotoId(Activity _this, int photoId) {
        Intent intent = new Intent(_this, AddPortraitRightActivity.class);
        intent.putExtra("photoId", photoId);
        _this.startActivity(intent);
    }

    /**
     * The caller's request code gets this screen's RESULT_OK after a request code 3 result arrives
     * in onActivityResult.
     */
    public static void startForResult(Activity _this, int photoId, int requestCode) {
        Intent intent = new Intent(_this, AddPortraitRightActivity.class);
        intent.putExtra("photoId", photoId);
        _this.startActivityForResult(intent, requestCode);
    }

    public static void startWithOldReleaseId(Activity _this, int oldReleaseId) {
        Intent intent = new Intent(_this, AddPortraitRightActivity.class);
        intent.putExtra("oldReleaseId", oldReleaseId);
        _this.startActivity(intent);
    }

    @Override
    public void onGenderSelected(int gender) {
        showFeeEdit(gender);
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data, new LoginGuard.OnLoginResultListener() {
            @Override
            public void onResultOk() {

            }
        });
        // This forwards an OK result to the caller and closes the screen, for example when it was
        // opened through startForResult.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackInvoke() {

        // A non-null feeEditFragment means the fee step is showing, because returnToTemplatePicker
        // clears it. If cancelProgress returns false, the back press is consumed and the screen
        // stays as it is.
        if (feeEditFragment != null) {
            if (feeEditFragment.cancelProgress()) {
                returnToTemplatePicker();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoId = getIntent().getIntExtra("photoId", -1);
        oldReleaseId = getIntent().getIntExtra("oldReleaseId", -1);
        fragmentManager = getSupportFragmentManager();
        // The lookup by class-name tag reuses a fragment the manager already holds after
        // recreation, instead of creating a duplicate.
        templatePickerFragment = (PortraitRightTemplatePickerFragment) fragmentManager.findFragmentByTag(PortraitRightTemplatePickerFragment.class.getName());
        if (templatePickerFragment == null) {
            templatePickerFragment = new PortraitRightTemplatePickerFragment();
            templatePickerFragment.setListener(this);
        }
        feeEditFragment = (PortraitRightFeeEditFragment) fragmentManager.findFragmentByTag(PortraitRightFeeEditFragment.class.getName());
        // The picker is added only on first creation; after recreation the fragment manager
        // restores whatever was showing.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(android.R.id.content, templatePickerFragment, PortraitRightTemplatePickerFragment.class.getName())
                    .commit()
            ;
            updateActionBarTitle(getString(R.string.select_template_text));
        }
    }


    public void returnToTemplatePicker() {
        if (templatePickerFragment == null) {
            return;
        }
        // Popping undoes the replace that showFeeEdit added to the back stack, which brings the
        // picker back with the pop animations.
        fragmentManager.popBackStack();
        updateActionBarTitle(getString(R.string.select_template_text));
        // Clearing the reference lets the next showFeeEdit build a new fragment with the newly
        // chosen gender.
        feeEditFragment = null;
    }

    public void showFeeEdit(int gender) {
        // A fragment that already exists is reused as is, so it keeps the gender it was created
        // with.
        if (feeEditFragment == null) {
            feeEditFragment = PortraitRightFeeEditFragment.newInstance(photoId, oldReleaseId, gender);
        }
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fotor_image_picker_push_right_in, R.anim.fotor_image_picker_push_left_out,
                        R.anim.fotor_image_picker_push_left_in, R.anim.fotor_image_picker_push_right_out)
                .replace(android.R.id.content, feeEditFragment, PortraitRightFeeEditFragment.class.getName())
                .addToBackStack(null)
                .commit();
        updateActionBarTitle(getString(R.string.release_fee_edit_title));
    }
}
