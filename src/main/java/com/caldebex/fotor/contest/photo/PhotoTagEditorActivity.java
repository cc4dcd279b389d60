/*
 * Lets the user edit the tag list for a contest photo. Tags start from the EXTRA_TAGS intent
 * extra, and suggestions fetched for the contest appear in a second tag view, where a tap copies
 * the tag into the editor. For special contests, judged from the ContestData extra, nationality
 * and city fields are also shown. They are pre-filled per user from AppPrefs and both must be
 * non-blank to enable the done button. Done returns the tags, the photo id and the location
 * through setResult, saves the location and finishes.
 */
package com.caldebex.fotor.contest.photo;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.FixedNestedScrollView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.api.pojo.ContestPhotoTagResp;
import com.caldebex.fotor.contest.utils.ContestJsonObjects.ContestData;
import com.caldebex.fotor.widget.tagview.FOTag;
import com.caldebex.fotor.widget.tagview.FOTagEditor;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppPrefs;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

public class PhotoTagEditorActivity extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    private FOTagEditor tagEditor;
    private FOTagEditor tagView;
    private FotorTextView tagLimitView;
    private FotorImageButton doneButton;

    private FotorAnimHintEditTextView nationalityView;
    private FotorAnimHintEditTextView cityView;

    private int contestId;
    /**
     * Latest suggestion list from the server. It is null until a fetch succeeds.
     */
    private List<String> tags;
    /**
     * Assigned only in setupSpecialFields. onFocusChange uses locationView, and its listener is
     * registered only there too.
     */
    private View topLayout, locationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_tag_editor);
        // Must run before setupSpecialFields, which uses doneButton and tagEditor.
        initViews();
        contestId = getIntent().getIntExtra("EXTRA_CONTEST_ID", 0);

        if (isSpecialContest()) {
            setupSpecialFields();
        }

        String[] tagNames = getIntent().getStringArrayExtra("EXTRA_TAGS");

        if (tagNames != null && tagNames.length > 0) {
            tagEditor.addTags(tagNames);
        }

        fetchContestTags();
    }

    /**
     * Disables done at once. restoreLocationInfo re-enables it only if both stored values are
     * non-blank.
     */
    private void setupSpecialFields() {
        doneButton.setEnabled(false);
        locationView = findViewById(R.id.locationView);
        topLayout = findViewById(R.id.tag_editor_top_layout);
        topLayout.setVisibility(View.VISIBLE);
        nationalityView = (FotorAnimHintEditTextView) findViewById(R.id.nationalityView);
        cityView = (FotorAnimHintEditTextView) findViewById(R.id.cityView);

        nationalityView.getEditText().addTextChangedListener(this);
        cityView.getEditText().addTextChangedListener(this);
        // Focusing the tag editor scrolls the location block to just under the action bar.
        tagEditor.setOnEditTextFocusChangeListener(this);

        restoreLocationInfo();
    }

    private void fetchContestTags() {
        // Each suggestion becomes an FOTag with normal and pressed colors. A null or empty list
        // leaves tagView as it is, and failures are ignored.
        FotorApi.fetchContestPhotoTag(String.valueOf(contestId), new ApiRequests.ResponseCallback<ContestPhotoTagResp>() {
            @Override
            public void onSuccessed(ContestPhotoTagResp data) {
                tags = data.data;
                if (tags != null && tags.size() > 0) {
                    int normalColor = getResources().getColor(R.color.fotor_controlNormal_light);
                    int pressedColor = getResources().getColor(R.color.fotor_controlHighlight_light);
                    List<FOTag> list = new ArrayList<>();
                    for (String tag : tags) {
                        FOTag intTag = new FOTag(tag);
                        intTag.layoutColor = normalColor;
                        intTag.layoutColorPress = pressedColor;
                        list.add(intTag);
                    }
                    tagView.setTags(list);
                }
            }

            @Override
            public void onFailure(String errorCode) {

            }
        });
    }

    private void initViews() {
        tagEditor = (FOTagEditor) findViewById(R.id.contest_photo_tag_editor);
        View topView = findViewById(R.id.firstScrollView);
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        // The top scroll area gets a quarter of the screen height: a 2000 px screen gives 500.
        params.height = DeviceUtils.getScreenHeight() / 4;
        tagEditor.setOnTagChangedListener(new FOTagEditor.OnTagChangedListener() {
            @Override
            public void onEditFinishRequested() {

            }

            @Override
            public void onTagAdded(FOTag tag, int position) {
                // refreshTagCount runs only from onTagAdded and onTagDeleted. The label is not set until one
                // of them fires.
                refreshTagCount();
            }

            @Override
            public void onTagDeleted(FOTag tag) {
                refreshTagCount();
            }

            @Override
            public void onTagsChanged(List<FOTag> list) {
            }
        });

        tagView = (FOTagEditor) findViewById(R.id.contest_photo_tag_view);
        tagView.setOnTagClickListener(new FOTagEditor.OnTagClickListener() {
            @Override
            public void onTagClick(FOTag tag, int position) {
                // Hides the keyboard before adding the tapped suggestion.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // Suggestions already in the editor are not added again.
                if (!tagEditor.containsTag(tag)) {
                    tagEditor.addTag(tag.text);
                }
            }
        });
        tagLimitView = (FotorTextView) findViewById(R.id.contest_photo_tag_limit_current);
        // The extra is used as a string resource id, and 0 keeps the default title.
        int resId = getIntent().getIntExtra("EXTRA_MODULE_ID", 0);
        if (resId != 0) {
            updateActionBarTitle(getString(resId));
        }

        View actionBarDoneButton = LayoutInflater.from(PhotoTagEditorActivity.this).inflate(R.layout.actionbar_done_button, null);
        doneButton = (FotorImageButton) actionBarDoneButton.findViewById(R.id.actionbar_done_button);
        addActionBarRightPanel(actionBarDoneButton);
        doneButton.setOnClickListener(this);
        // White tint by default. In special contests updateDoneButtonState replaces it from the
        // field contents.
        doneButton.setTintColorStateList(ColorStateList.valueOf(Color.WHITE));
    }

    private void refreshTagCount() {
        int tagCount = tagEditor.getTags().size();
        // Above 100 tags the count turns red: 101 is red, 100 is not.
        if (tagCount > 100) {
            tagLimitView.setTextColor(Color.RED);
        } else {
            tagLimitView.setTextColor(getResources().getColor(R.color.fotor_design_text_summary));
        }
        tagLimitView.setText(String.valueOf(tagCount));
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == doneButton) {
            submitResult();
        }
    }

    private void submitResult() {
        Intent intent = new Intent();
        // The raw cast needs getTags to return an ArrayList, otherwise a ClassCastException is
        // thrown. It also skips the compile-time Parcelable check on the elements.
        intent.putParcelableArrayListExtra("EXTRA_TAGS", (ArrayList) tagEditor.getTags());
        // Passes the caller's photo id back, defaulting to -1.
        intent.putExtra("EXTRA_PHOTO_ID", getIntent().getIntExtra("EXTRA_PHOTO_ID", -1));
        if (isSpecialContest()) {
            String nationality = nationalityView.getEditText().getText().toString().trim();
            String city = cityView.getEditText().getText().toString().trim();
            // The key is spelled "EXTRA_NATIONLITY", and the receiver must read the same spelling.
            intent.putExtra("EXTRA_NATIONLITY", nationality);
            intent.putExtra("EXTRA_CITY", city);
            String uid = Session.tryToGetUsingUid();
            // Saved per user id so restoreLocationInfo can pre-fill the fields next time.
            AppPrefs.setTagEditorNationality(PhotoTagEditorActivity.this, uid, nationality);
            AppPrefs.setTagEditorCity(PhotoTagEditorActivity.this, uid, city);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void restoreLocationInfo() {
        String uid = Session.tryToGetUsingUid();
        String nationality = AppPrefs.getTagEditorNationality(PhotoTagEditorActivity.this, uid);
        String city = AppPrefs.getTagEditorCity(PhotoTagEditorActivity.this, uid);
        nationalityView.getEditText().setText(nationality);
        cityView.getEditText().setText(city);
        updateDoneButtonState();
        // Focus moves to the tag editor only when both stored values are non-empty.
        if (!TextUtils.isEmpty(nationality) && !TextUtils.isEmpty(city)) {
            tagEditor.requestFocus();
        }
    }

    private void updateDoneButtonState() {
        // Values are trimmed, so a field holding only spaces counts as empty.
        boolean disable = nationalityView.getEditText().getText().toString().trim().isEmpty() || cityView.getEditText().getText().toString().trim().isEmpty();
        doneButton.setEnabled(!disable);
        if (disable) {
            doneButton.setTintColorStateList(ColorStateList.valueOf(getResources().getColor(R.color.save_path_picker_back_button_bg_disable)));
        } else {
            doneButton.setTintColorStateList(ColorStateList.valueOf(Color.WHITE));
        }
    }

    public boolean isSpecialContest() {
        ContestData contestData = getIntent().getParcelableExtra("EXTRA_CONTEST_DATA");
        // Re-reads the intent extra on every call.
        return contestData != null && contestData.isSpecialType();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared by both location fields. Text longer than 100 characters is cut back to 100: 105
        // loses its last 5. Editing s calls this method again, but the second pass sees 100 and
        // stops.
        int currentLength = s.length();
        int maxLength = 100;
        if (currentLength > maxLength) {
            s.replace(maxLength, currentLength, "");
        }
        updateDoneButtonState();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int[] locationLat = new int[2];
            // Target is the screen y of the location block minus the action bar height: 900 and
            // 150 give 750.
            locationView.getLocationOnScreen(locationLat);
            FixedNestedScrollView mainLayout = (FixedNestedScrollView) findViewById(R.id.mainLayout);
            int toolbarHeight = mActionBar.getHeight();
            mainLayout.smoothScrollTo(0, locationLat[1] - toolbarHeight);
        }
    }
}
