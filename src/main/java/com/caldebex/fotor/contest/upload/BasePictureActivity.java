/*
 * Runs the shared form screen for editing a picture's title, description, position and tags before
 * an upload, leaving the subclass to supply the action-bar option, the confirm texts and the click
 * and address handlers. initViews must run after onCreate's setContentView; it wires the views,
 * the keyboard-hiding scroll listener and the tag editor callbacks. Text edits, tag changes and
 * address results all set isModified, which onBackInvoke checks to show a confirm dialog instead
 * of leaving. onActivityResult handles both the login result and the address picker result
 * (request 4), and isModified is saved and restored across recreation under "is_modify".
 */
package com.caldebex.fotor.contest.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotor.widget.tagview.FOTag;
import com.caldebex.fotor.widget.tagview.FOTagEditor;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.TextWatcherAdapter;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BasePictureActivity extends BaseActivity implements View.OnClickListener, FotorAlertDialog.AlertActionListener, InterceptFrameLayout.InterceptTouchDelegate {
    /**
     * Set true in onCreate and back to false in onDestroy, so it is true only while the activity
     * is alive.
     */
    protected boolean isCreated = false;
    /**
     * The single dirty flag for the form; once set, no shown code clears it except onCreate with
     * no saved state.
     */
    protected boolean isModified = false;

    protected NestedScrollView scrollView;
    protected ImageView previewImage;
    protected FotorEditText titleEdit;
    protected FotorEditText describeEdit;
    protected View positionContainer;
    protected FotorTextView positionText;
    protected TextView tagHint;
    protected FOTagEditor tagEditor;
    protected View tagsLayout;
    protected TextView actionOption;
    private FotorTextView tagLimitText;

    /**
     * Holds the plain tag texts mirrored from the tag editor after each onTagsChanged, and is
     * saved under "picture_tag"; updateTags clears and refills it, so it must be non-null before
     * tags change.
     */
    protected ArrayList<String> tagList;

    protected ProgressDialogHelper uploadHelper;
    private TextView actionBarTitle;

    /**
     * Filled on ACTION_DOWN and read on the next ACTION_UP to measure how far the finger moved on
     * the scroll view.
     */
    private float touchDownX;
    private float touchDownY;

    protected abstract CharSequence getOptionText();

    protected abstract String getConfirmMessage();
    protected abstract String getPositiveButtonText();
    protected abstract String getNegativeButtonText();


    /**
     * Added in onResume and removed in onPause, so text changes made while the activity is not
     * resumed do not mark the form modified, and the watcher is never registered twice.
     */
    protected TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            isModified = true;
        }
    };


    protected abstract void onOptionClick();

    protected abstract void onPreviewClick();

    protected abstract void onPositionClick();

    @Override
    protected boolean isUseDefaultActionBar() {
        return false;
    }

    public abstract void onAddressSelected(String address, String geoCode);

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    protected void initViews() {
        // Slop in pixels for this display, the distance below which a touch counts as a tap rather
        // than a drag.
        final int mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        scrollView = findViewById(R.id.upload_scroll_view);
        // hide the keyboard once the finger has moved farther than the touch slop
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float offsetX = event.getX();
                        float offsetY = event.getY();

                        float offsetXAbs = Math.abs(offsetX - touchDownX);
                        float offsetYAbs = Math.abs(offsetY - touchDownY);

                        // Compares squared distances so no square root is needed; with a slop of
                        // 8, a move of 6 by 6 gives 72 > 64 and hides the keyboard, while 5 by 5
                        // gives 50 and does not.
                        if (offsetXAbs * offsetXAbs + offsetYAbs * offsetYAbs > mTouchSlop * mTouchSlop) {
                            hideKeyboard();
                        }
                }
                // Returning false leaves the event to the scroll view, so scrolling still works
                // while the keyboard is hidden.
                return false;
            }
        });
        initActionBar();
        previewImage = findViewById(R.id.preview_pic);
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviewClick();
            }
        });
        titleEdit = (FotorEditText) findViewById(R.id.pic_title);
        titleEdit.setHorizontallyScrolling(false);
        titleEdit.setMaxLines(Integer.MAX_VALUE);
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()) {
                    case R.id.pic_title:
                        // Stops the parent scroll view from taking over drags that start in the
                        // multi-line title, so the title's own text can scroll; the claim is
                        // released on ACTION_UP.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        break;
                }
                return false;
            }
        });
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared while the field has focus and put back on blur.
                if (hasFocus) {
                    titleEdit.setHint("");
                    String titleText = titleEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(titleText)) {
                        // The caret goes to the length of the trimmed text, so "abc  " puts it at
                        // 3, before the trailing spaces.
                        titleEdit.setSelection(titleText.length());
                    }
                } else {
                    titleEdit.setHint(R.string.upload_picture_title_hint);
                }
            }
        });
        describeEdit = (FotorEditText) findViewById(R.id.pic_describe);
        describeEdit.setHorizontallyScrolling(false);
        describeEdit.setMaxLines(Integer.MAX_VALUE);
        describeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    describeEdit.setHint("");
                    String descriptionText = describeEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(descriptionText)) {
                        describeEdit.setSelection(descriptionText.length());
                    }
                } else {
                    describeEdit.setHint(R.string.upload_picture_describe_hint);
                }
            }
        });
        positionContainer = findViewById(R.id.pic_position_container);
        positionContainer.setOnClickListener(this);
        positionText = (FotorTextView) findViewById(R.id.pic_position);
        tagHint = findViewById(R.id.pic_tag_hint);
        tagsLayout = findViewById(R.id.pic_tags_layout);
        tagEditor = (FOTagEditor) findViewById(R.id.pic_tag);
        findViewById(R.id.pic_tag_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tag area swaps the hint for the tag layout and opens the editor for
                // input.
                tagHint.setVisibility(View.GONE);
                tagsLayout.setVisibility(View.VISIBLE);
                tagEditor.setEditing(true);
            }
        });
        tagEditor.setOnTagChangedListener(new FOTagEditor.OnTagChangedListener() {
            @Override
            public void onEditFinishRequested() {
                if (tagEditor.isEditing()) {
                    tagEditor.finishEditing();
                }
            }

            @Override
            public void onTagAdded(FOTag tag, int index) {
                updateTagCount();
           }

            @Override
            public void onTagDeleted(FOTag tag) {
                updateTagCount();
            }

            @Override
            public void onTagsChanged(List<FOTag> tags) {
                // Rebuilds the editor and tagList from the new list, then drops the keyboard that
                // tag input brought up.
                updateTags(tags);
                hideKeyboard();
            }
        });

        tagLimitText = findViewById(R.id.contest_photo_tag_limit_current);

        ((InterceptFrameLayout) findViewById(R.id.title_container)).setInterceptTouchEventDelegate(this);
        ((InterceptFrameLayout) findViewById(R.id.des_container)).setInterceptTouchEventDelegate(this);
        ((InterceptFrameLayout) findViewById(R.id.position_container)).setInterceptTouchEventDelegate(this);
        ((InterceptFrameLayout) findViewById(R.id.sell_portrait_container)).setInterceptTouchEventDelegate(this);
        ((InterceptFrameLayout) findViewById(R.id.blank_container)).setInterceptTouchEventDelegate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers the login flow: a cancelled login closes this screen.
        AccountNavigator.handleHomePageResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultCancel() {
                finish();
            }

            @Override
            public void onResultOk() {
                Session session = Session.getActiveSession();
                // A login as a different user than the last stored one restarts at MainActivity
                // with CLEAR_TOP and closes this screen; the same user stays here.
                if(!TextUtils.equals(session.getUID(), PreferenceUtils.getLastUserId(BasePictureActivity.this))) {
                    Intent intent = new Intent(BasePictureActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // result of the address picker: 3 means the address was cleared
        if (requestCode == 4) {
            // Both extras must be non-empty for the address to be taken; otherwise the position
            // text stays as it was.
            if (resultCode == Activity.RESULT_OK) {
                String addressStr = data.getStringExtra("address_name");
                String addressGeocode = data.getStringExtra("key_address_latlng");
                if (!TextUtils.isEmpty(addressStr) && !TextUtils.isEmpty(addressGeocode)) {
                    positionText.setText(addressStr);
                    positionText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_secondary, null));

                    onAddressSelected(addressStr, addressGeocode);
                }
            } else if (resultCode == 3) {
                positionText.setText(R.string.upload_picture_position_des_text);
                positionText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_tertiary, null));
                // Empty strings tell the subclass the address was removed.
                onAddressSelected("", "");
            }
            // Set for every result of request 4, including results that match neither branch.
            isModified = true;
        }
    }

    protected void showConfirmDialog() {
        // The lookup by "confirm_tag" keeps repeated back presses from stacking a second confirm
        // dialog.
        FotorAlertDialog fragment = (FotorAlertDialog) getSupportFragmentManager().findFragmentByTag("confirm_tag");
        if (fragment != null) {
            return;
        }
        fragment = FotorAlertDialog.newInstance();
        Bundle args = new Bundle();
        args.putCharSequence("MESSAGE", getConfirmMessage());
        args.putCharSequence("POSITIVE_BUTTON_TEXT", getPositiveButtonText());
        args.putCharSequence("NEGATIVE_BUTTON_TEXT", getNegativeButtonText());
        fragment.setArguments(args);
        fragment.setCancelable(true);
        // Routes the dialog buttons back to onPositiveClick, onNegativeClick and onNeutralClick
        // here.
        fragment.setAlertActionListener(this);
        if(!fragment.isAdded()) {
            fragment.show(getSupportFragmentManager(), "confirm_tag", true);
        }
    }

    @Override
    public void onBackInvoke() {
        // Any edit turns back into a confirm prompt; only an untouched form leaves at once.
        if (isModified) {
            showConfirmDialog();
            return;
        }
        super.onBackInvoke();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_position_container:
                onPositionClick();
                break;
        }
    }

    /**
     * Inflates the shared layout and restores isModified from the saved state; views are looked up
     * later, in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_market_picture_activity);
        if (savedInstanceState == null) {
            isModified = false;
        } else {
            isModified = savedInstanceState.getBoolean("is_modify", false);
        }
        isCreated = true;
        uploadHelper = new ProgressDialogHelper(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress dialog still showing so it does not outlive the activity.
        super.onDestroy();
        isCreated = false;
        uploadHelper.dismissProgress();
    }

    /**
     * Negative and neutral clicks do nothing here, so the activity stays open.
     */
    @Override
    public void onNegativeClick(FotorAlertDialog dialog) {

    }

    @Override
    public void onNeutralClick(FotorAlertDialog dialog) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        titleEdit.removeTextChangedListener(textWatcher);
        describeEdit.removeTextChangedListener(textWatcher);
    }

    /**
     * Calls the parent back handling directly, skipping the isModified check that would reopen the
     * dialog.
     */
    @Override
    public void onPositiveClick(FotorAlertDialog dialog) {
        super.onBackInvoke();
    }

    @Override
    protected void onResume() {
        super.onResume();
        titleEdit.addTextChangedListener(textWatcher);
        describeEdit.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Also saves the modified flag, which onCreate reads back under the same key.
        outState.putSerializable("picture_tag", tagList);
        outState.putBoolean("is_modify", isModified);
    }

    @Override
    protected void updateActionBarTitle(CharSequence title) {
        actionBarTitle.setText(title);
    }

    private void updateTags(List<FOTag> tags) {
        if (tags.size() < 1) {
            tagHint.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.GONE);
        } else {
            tagHint.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.VISIBLE);
        }
        int size = tags.size();
        String[] tagsArray = new String[size];
        for (int i = 0; i < size; i++) {
            tagsArray[i] = tags.get(i).text;
        }
        // The editor is cleared and refilled with the same texts so its view matches the list it
        // reported.
        tagEditor.clearTags(false);
        tagEditor.addTags(tagsArray);
        tagList.clear();
        tagList.addAll(Arrays.asList(tagsArray));
        isModified = true;
    }

    /**
     * Fills the toolbar with a custom view at full size; its back button calls onBackPressed, and
     * the option button shows the subclass's getOptionText and calls onOptionClick.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        LayoutInflater inflater = LayoutInflater.from(this);
        View actionBarCustomView = inflater.inflate(R.layout.fotor_actionbar_custom_view_textbutton, null);
        toolbar.addView(actionBarCustomView, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
        actionBarCustomView.findViewById(R.id.fotor_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionBarTitle = (TextView) actionBarCustomView.findViewById(R.id.fotor_actionbar_title);
        actionOption = (TextView) actionBarCustomView.findViewById(R.id.fotor_action_option);
        actionOption.setText(getOptionText());
        actionOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionClick();
            }
        });
    }

    /**
     * Delegate for the title, description, position, portrait and blank containers: a touch on any
     * of them while tags are being edited finishes the edit and returns true; otherwise it returns
     * false.
     */
    @Override
    public boolean onInterceptTouch(ViewGroup viewGroup) {
        if ((tagEditor != null) && (tagEditor.isEditing())) {
            tagEditor.finishEditing();
            return true;
        }
        return false;
    }

    private void updateTagCount() {
        int currentCount = tagEditor.getTags().size();
        // Colours only the count digits: 7 tags gives "7/100" with a span over index 0 to 1 in the
        // summary colour; 123 gives "123/100" with indices 0 to 3 in dark red.
        SpannableStringBuilder tagCountBuilder = new SpannableStringBuilder(currentCount + "/100");
        int count = String.valueOf(currentCount).length();
        if (currentCount > 100) {
            ForegroundColorSpan currentColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), android.R.color.holo_red_dark, null));
            tagCountBuilder.setSpan(currentColorSpan, 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan currentColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_summary, null));
            tagCountBuilder.setSpan(currentColorSpan, 0, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tagLimitText.setText(tagCountBuilder);
    }

    protected void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // When nothing has focus, getCurrentFocus is null and the resulting exception is
                // caught and printed, so no keyboard is hidden.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
