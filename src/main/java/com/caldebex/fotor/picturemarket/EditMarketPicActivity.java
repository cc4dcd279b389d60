/*
 * Lets the user edit a picture-market photo's title, description, tags and location, then saves
 * them through FotorApi.updateMarketPicture. The entity arrives as the intent extra that
 * startEditActivity writes. onCreate fills tagList, then initData copies the entity into the
 * inherited views and picks a footer presenter. Saving runs onOptionClick, collectInputs and
 * submitPicture in that order, so the entity holds the edited text before upload. The footer
 * reports back through onPrimaryAction and onSecondaryAction, and a RESULT_OK return for request
 * code 30000 updates the close-sell status and rebuilds the footer.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import com.caldebex.fotor.contest.detail.location.LocationEditActivity;
import com.caldebex.fotor.contest.upload.BasePictureActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.FoLocation;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.PhotoCacheManager;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;

public class EditMarketPicActivity extends BasePictureActivity implements MarketPicPresenter.MarketPicCallback {
    /**
     * The footer chosen by initFooter. It is replaced each time initFooter runs, and
     * onActivityResult treats a null value as a sign that initData has not run yet.
     */
    private MarketPicPresenter presenter;

    /**
     * Shared by the views, the footer presenters and the upload. collectInputs, onAddressSelected
     * and onActivityResult change it in place, so the object sent by submitPicture carries all of
     * those edits.
     */
    private EditMarketPicEntity entity;

    private FrameLayout footerContainer;

    /**
     * Gives the anonymous dialog listener in onSecondaryAction access to the entity.
     */
    static EditMarketPicEntity getEntity(EditMarketPicActivity obj) {
        return obj.entity;
    }

    // Picks the footer that matches the photo's review and selling state
    private void initFooter() {
        // A photo without selling right is forced to status -1 whatever the server reported, so
        // the branch below always picks SellingRightFooter for it.
        if (!entity.isSellingRight()) {
            entity.setPhotoStatus(-1);
        }

        int photoStatus = entity.getPhotoStatus();
        int closeStatus = entity.getCloseSellStatus();
        // Worked cases: status 1 with closeSellStatus 0 gives SellClosingFooter, and status 1 with
        // any other close status gives ReviewSuccessFooter. Any status not listed, such as 3, also
        // falls through to ReviewSuccessFooter.
        if (photoStatus == -1 || photoStatus == 0) {
            presenter = new SellingRightFooter(this, entity, this);
        } else if (photoStatus == 2) {
            presenter = new SellFailureFooter(this, entity, this);
        } else if (photoStatus == 1 && closeStatus == 0) {
            presenter = new SellClosingFooter(this, entity, this);
        } else {
            presenter = new ReviewSuccessFooter(this, entity, this);
        }
        // footerContainer must already be looked up, which is why initData finds it before calling
        // initFooter.
        presenter.addToLayout(footerContainer);
    }

    private void collectInputs() {
        // Trimming turns a whitespace-only title into an empty string. Nothing here checks for
        // that before submitPicture runs.
        String title = titleEdit.getText().toString().trim();
        entity.setTitle(title);
        entity.setTags(tagList);
        String describe = describeEdit.getText().toString().trim();
        entity.setDescribe(describe);

        submitPicture();
    }

    private void submitPicture() {
        // An upload needs an open session. Without one, an existing session goes to AccountNavigator.loginWithSession with its
        // token, and no session at all goes to AccountNavigator.startAccountEntrance.
        if (Session.isSessionOpend()) {
            uploadHelper.showProgressCancelable(false);
            // The token is captured as final so that onFailure can pass the same token back to
            // loginWithSession.
            final String accessToken = Session.getActiveSession().getAccessToken().access_token;
            FotorApi.updateMarketPicture(this, accessToken, entity, new ApiRequests.ResponseCallback<ContestJsonObjects.UploadResultResponse>() {

                @Override
                public void onSuccessed(ContestJsonObjects.UploadResultResponse response) {
                    // When isCreated is false the callback returns at once, so neither the
                    // progress dismissal nor finish runs.
                    if (!isCreated) {
                        return;
                    }
                    uploadHelper.dismissProgress();
                    // The result is handed to PhotoCacheManager and ContestPhotoReceiver only when data is present. The activity
                    // finishes either way.
                    if (response.data != null) {
                        PhotoCacheManager photoCache = new PhotoCacheManager("");
                        photoCache.savePhoto(EditMarketPicActivity.this, response.data);
                        ContestPhotoReceiver.sendPhotoModified(EditMarketPicActivity.this, response.data);
                    }
                    finish();
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (!isCreated) {
                        return;
                    }
                    uploadHelper.dismissProgress();
                    // A login-expired error goes to AccountNavigator.loginWithSession. Any other error goes to AccountAlertUtils.showErrorToast, and the
                    // screen stays open so the user can save again.
                    if (ResponseCodes.isLoginExpired(errorMsg)) {
                        AccountNavigator.loginWithSession(EditMarketPicActivity.this, Session.getActiveSession(), accessToken);
                    } else {
                        AccountAlertUtils.showErrorToast(EditMarketPicActivity.this, errorMsg);
                    }
                }
            });
        } else {
            // A session can exist without being open. In that case the user is sent to re-login
            // with that session's token instead of the full account entrance.
            Session session = Session.getActiveSession();
            String access_token = null;
            if (session != null) {
                access_token = session.getAccessToken().access_token;
                AccountNavigator.loginWithSession(this, session, access_token);
            } else { //用户没有登录
                AccountNavigator.startAccountEntrance(this, false);
            }
        }
    }

    public static void startEditActivity(Context context, EditMarketPicEntity entity) {
        Intent intent = new Intent(context, EditMarketPicActivity.class);
        // The key must match the one onCreate reads back with getParcelableExtra.
        intent.putExtra("key_edit_pic_info", entity);
        context.startActivity(intent);
    }

    private void initData() {
        // The container is looked up first because initFooter adds the presenter's views to it.
        footerContainer = (FrameLayout) findViewById(R.id.edit_info_footer_container);
        initFooter();
        ImageLoader.getInstance().displayImage(entity.getPhotoMedium(), previewImage);
        String title = entity.getTitle();
        titleEdit.setText(title);
        describeEdit.setText(entity.getDescribe());

        // An empty or null description shows the placeholder text in the tertiary color, and a
        // real description uses the secondary color.
        if (TextUtils.isEmpty(entity.getPositionDesc())) {
            positionText.setText(R.string.upload_picture_position_des_text);
            positionText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_tertiary, null));
        } else {
            positionText.setText(entity.getPositionDesc());
            positionText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_secondary, null));
        }

        // tagList was already set by onCreate. An empty list shows the hint and hides the tag
        // layout.
        if (tagList.size() < 1) {
            tagHint.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.GONE);

        } else {
            tagHint.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.VISIBLE);

            String[] tags = new String[tagList.size()];
            tagEditor.setTags(tagList.toArray(tags));
        }

    }

    @Override
    protected String getConfirmMessage() {
        return getString(R.string.edit_picture_page_exit_msg);
    }

    @Override
    protected String getNegativeButtonText() {
        return getString(R.string.batch_edit_exit_confirm_dialog_negative_btn_text);
    }

    @Override
    protected CharSequence getOptionText() {
        return getString(R.string.edit_picture_page_save);
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.batch_edit_exit_confirm_dialog_positive_btn_text);
    }

    @Override
    protected void onOptionClick() {
        // Any tag text still being typed is committed before the inputs are gathered.
        if (tagEditor != null && tagEditor.hasPendingInput()) {
            tagEditor.commitPendingInput();
        }
        collectInputs();
    }


    @Override
    public void onAddressSelected(String positionDesc, String position) {
        // Only the entity changes here. The text reaches the server on the next save.
        entity.setPositionDesc(positionDesc);
        entity.setPosition(position);
    }

    @Override
    public void onPrimaryAction() {
        // The primary footer action only sets the inherited modified flag.
        isModified = true;
    }

    @Override
    protected void onPreviewClick() {
        hideKeyboard();
        // The thumbnail's on-screen bounds and scale type go to LargePreviewActivity, and
        // overridePendingTransition(0, 0) suppresses the default window animation.
        Rect rect = new Rect();
        previewImage.getGlobalVisibleRect(rect);
        Intent intent = LargePreviewActivity.createIntent(this, rect, previewImage.getScaleType(), entity.getPhotoMedium());
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        onPreviewClosed();
    }

    @Override
    public void onSecondaryAction() {
        // Confirming opens ApplyClosingActivity with the photo id and medium URL. The negative and
        // neutral buttons do nothing beyond what the dialog does on its own.
        FotorAlertDialog alertDialog = FotorAlertDialog.newInstance("", getString(R.string.picture_apply_sell_status_closing_text),
                getString(R.string.picture_apply_sell_status_cancel_text),
                getString(R.string.picture_apply_sell_status_apply_text), true);
        alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {

            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {

            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {

            }

            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                ApplyClosingActivity.start(_this, getEntity(EditMarketPicActivity.this).getId(), getEntity(EditMarketPicActivity.this).getPhotoMedium());
            }
        });
        alertDialog.show(getSupportFragmentManager(), "showClosingTips", true);
    }

    protected void onPreviewClosed() {
    }


    @Override
    protected void onPositionClick() {
        // The position is stored as "lat,lng" text. For example, "31.2,121.5" splits into two
        // parts and opens the editor at that point. Empty text, a wrong part count or an
        // unparsable number all fall back to the plain editor, with request code 4 in every case.
        String position = entity.getPosition();
        if (TextUtils.isEmpty(position)) {
            LocationEditActivity.start(this, 4);
            return;
        }
        try {
            String[] strings = position.split(",");
            if (strings.length != 2) {
                throw new RuntimeException("picture has no lat or lng");
            }
            FoLocation location = new FoLocation();
            location.setLat(Double.parseDouble(strings[0]));
            location.setLng(Double.parseDouble(strings[1]));

            LocationEditActivity.startWithLocation(this, location, 4);
        } catch (Exception e) {
            LocationEditActivity.start(this, 4);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a RESULT_OK for 30000, closeSellStatus becomes 0. With photo status 1, that makes
        // initFooter choose SellClosingFooter. The null checks skip the rebuild if initData has
        // not run.
        if (requestCode == 30000) {
            if (resultCode == RESULT_OK) {
                entity.setCloseSellStatus(0);
                if (presenter != null && footerContainer != null) {
                    initFooter();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        updateActionBarTitle(getString(R.string.edit_picture_page_title));
        // The entity is read from the intent on every creation. Only the tag list is taken from
        // the saved bundle when the activity is recreated.
        entity = getIntent().getParcelableExtra("key_edit_pic_info");
        if (savedInstanceState == null) {
            tagList = new ArrayList<>();
            // Null tags from the entity leave tagList empty, so initData shows the hint.
            ArrayList<String> tags = entity.getTags();
            if (tags != null) {
                tagList.addAll(tags);
            }
        } else {
            tagList = (ArrayList<String>) savedInstanceState.getSerializable("picture_tag");
        }
        initData();
    }
}
