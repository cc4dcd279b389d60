/*
 * Lets the user edit an upload's title, description, tags, location and model-release ids, keeping
 * every edit in one UploadEntity that goes back to the caller on save. The entity comes from saved
 * state or the launching intent. Text watchers, tag editor callbacks and activity results write
 * into it, and onResume repaints the title, description and position from it. Location and
 * portrait-release picking run in other activities started for result with request codes 4 and
 * 1202. Five InterceptFrameLayout containers send touches through onInterceptTouch, so a tap
 * outside the tag editor first ends tag editing, and a drag on the scroll view hides the keyboard.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.media.session.gGCw.uHiSPLZpjGp;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.detail.location.LocationEditActivity;
import com.caldebex.fotor.contest.upload.entity.FileEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotor.picturemarket.portraiture_right.AssociatePortraitRightLocalActivity;
import com.caldebex.fotor.widget.tagview.FOTag;
import com.caldebex.fotor.widget.tagview.FOTagEditor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.FoLocation;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for the toolbar, preview, position and portrait views and as the
 * touch delegate for the intercepting containers.
 */
public class EditUploadDetailActivity extends BaseActivity implements View.OnClickListener, InterceptFrameLayout.InterceptTouchDelegate {
    private Toolbar toolbar;
    private ImageView previewImage;
    private NestedScrollView scrollView;

    private FotorEditText titleEdit;

    private FotorEditText describeEdit;

    private FotorTextView tagLimitText;
    private FOTagEditor tagEditor;

    private View tagsLayout;
    private View tagHint;

    private View positionLayout;
    private FotorTextView positionText;

    private InterceptFrameLayout portraitContainer;
    private View hasPortraitView;
    private View noPortraitView;
    private FotorTextView portraitButton;

    private UploadEntity uploadEntity;
    /**
     * Tags passed in by the caller; canDelete refuses to delete any tag whose text matches one of
     * these.
     */
    private ArrayList<String> existTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_upload_detail_activity);
        Intent intent = getIntent();
        boolean isEdit = intent.getBooleanExtra("is_edit", false);
        // Null when the caller passed no tags, because launch adds this extra only for a non-empty
        // list.
        existTags = (ArrayList<String>) intent.getSerializableExtra("params_exist_tags");

        // Saved state is preferred over the intent so that edits made before the activity was
        // recreated are kept, not replaced by the entity first passed in.
        if (savedInstanceState != null) {
            uploadEntity = savedInstanceState.getParcelable("bundle_upload_data");
        } else {
            uploadEntity = getIntent().getParcelableExtra("upload_data");
        }
        // The toolbar and views are built only after uploadEntity is set, because setupView reads
        // its file, selling-right flag and tags.
        initToolbar(isEdit);
        setupView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the fields always show the entity's current values. The
        // text watchers fire on these setText calls and write the same values back.
        titleEdit.setText(uploadEntity.getTitle());
        describeEdit.setText(uploadEntity.getDescribe());
        // With no position description, the placeholder string is shown in the tertiary colour;
        // otherwise the stored description is shown in the secondary colour.
        if(TextUtils.isEmpty(uploadEntity.getPositionDesc())){
            positionText.setText(R.string.upload_picture_position_des_text);
            positionText.setTextColor(ResourcesCompat.getColor(getResources(),R.color.fotor_design_text_tertiary,null));
        }else{
            positionText.setText(uploadEntity.getPositionDesc());
            positionText.setTextColor(ResourcesCompat.getColor(getResources(),R.color.fotor_design_text_secondary,null));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("bundle_upload_data", uploadEntity);
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        if(tagEditor != null && tagEditor.isEditing()) {
            tagEditor.finishEditing();
        }
        super.onBackInvoke();
    }

    @Override
    public boolean onInterceptTouch(ViewGroup portraitContainer) {
        if(tagEditor!= null && tagEditor.isEditing()) {
            tagEditor.finishEditing();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the location picker started by openLocationEdit. RESULT_OK sets the
        // position only when both the address and the coordinates are non-empty, and result code 3
        // clears both to empty strings.
        if(requestCode == 4) {
            if (resultCode == RESULT_OK) {
                String address = data.getStringExtra("address_name");
                String location = data.getStringExtra("key_address_latlng");
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(location)) {
                    positionText.setText(address);
                    positionText.setTextColor(ResourcesCompat.getColor(getResources(),R.color.fotor_design_text_secondary,null));
                    setPositionInfo(address,location);
                }
            }else if(resultCode == 3){
                positionText.setText(R.string.upload_picture_position_des_text);
                positionText.setTextColor(ResourcesCompat.getColor(getResources(),R.color.fotor_design_text_tertiary,null));
                setPositionInfo("","");
            }
        }

        // Request code 1202 is the portrait-release picker started by openPortraitRight; its
        // returned id string replaces the stored one unchanged.
        if(requestCode == 1202) {
            if(resultCode == RESULT_OK) {
                String releaseIds = data.getStringExtra("key_associated_releases");
                uploadEntity.setModelReleaseIds(releaseIds);
            }
        }
    }

    private void setupView() {
        // The system touch slop sets the minimum finger travel that counts as a drag, not a tap.
        final int mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        scrollView = findViewById(R.id.edit_upload_scroll_view);
        // Stores the ACTION_DOWN point in downX and downY and measures the distance on ACTION_UP.
        // For example, down (0,0) and up (30,40) give 50, which hides the keyboard if the slop is
        // smaller. Returning false lets the scroll view still scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        float dx = Math.abs(upX -downX);
                        float dy = Math.abs(upY -downY);
                        //通过dx和dy的平方和再开方计算两点间的距离
                        double length_of_movement = Math.sqrt(dx*dx + dy*dy);
                        //大于系统的滑动阈值时视为滑动，隐藏键盘
                        boolean isTrue = length_of_movement > mTouchSlop;
                        if(isTrue){
                            hideSoftInput();
                        }
                        break;
                }
                return false;
            }
        });
        previewImage = findViewById(R.id.edit_detail_preview_pic);
        previewImage.setOnClickListener(this);
        FileEntity fileEntity = uploadEntity.getFileEntity();
        if(fileEntity != null) {
            ImageLoader.getInstance().displayImage(fileEntity.getMediumTempUri(), previewImage);
        }

        titleEdit = findViewById(R.id.edit_detail_title);
        // Turning off horizontal scrolling with no line limit lets a long title wrap over several
        // lines.
        titleEdit.setHorizontallyScrolling(false);
        titleEdit.setMaxLines(Integer.MAX_VALUE);
        // While a finger is on the title field, the parent is asked not to intercept, so the
        // scroll view does not take drags meant for the text. The request is lifted on ACTION_UP.
        titleEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(v.getId() == R.id.edit_detail_title){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()&MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // The hint is cleared while focused and restored on blur. On focus, the cursor is placed
        // at the length of the trimmed text.
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    titleEdit.setHint("");
                    String title = titleEdit.getText().toString().trim();
                    if(!TextUtils.isEmpty(title)){
                        titleEdit.setSelection(title.length());
                    }
                }else{
                    titleEdit.setHint(R.string.upload_picture_title_hint);
                }
            }
        });
        // Every keystroke updates the entity's title, so saveAndFinish needs no separate read of
        // the field.
        titleEdit.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    uploadEntity.setTitle("");
                } else {
                    uploadEntity.setTitle(s.toString());
                }
            }
        });

        describeEdit = findViewById(R.id.edit_detail_des);
        describeEdit.setHorizontallyScrolling(false);
        describeEdit.setMaxLines(Integer.MAX_VALUE);
        describeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    describeEdit.setHint("");
                    String describe = describeEdit.getText().toString().trim();
                    if(!TextUtils.isEmpty(describe)){
                        describeEdit.setSelection(describe.length());
                    }
                }else{
                    describeEdit.setHint(R.string.upload_picture_describe_hint);
                }
            }
        });
        describeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    uploadEntity.setDescribe("");
                } else {
                    uploadEntity.setDescribe(s.toString());
                }
            }
        });

        tagsLayout = findViewById(R.id.edit_detail_tags_layout);
        tagLimitText = findViewById(R.id.edit_detail_tag_limit);
        tagHint = findViewById(R.id.edit_detail_tag_hint);
        tagEditor = findViewById(R.id.edit_detail_tag);
        // Adding or deleting a tag only refreshes the counter. A full tag list change rewrites the
        // entity's tags through updateTags and hides the keyboard.
        tagEditor.setOnTagChangedListener(new FOTagEditor.OnTagChangedListener() {
            @Override
            public void onEditFinishRequested() {
                if(tagEditor.isEditing()){
                    tagEditor.finishEditing();
                    }
            }

            @Override
            public void onTagAdded(FOTag tag, int position) {
                updateTagLimit();
            }

            @Override
            public void onTagDeleted(FOTag tag) {
                updateTagLimit();
            }

            @Override
            public void onTagsChanged(List<FOTag> tags) {
                updateTags(tags);
                hideSoftInput();
            }
        });
        tagEditor.setOnTagDeleteListener(new FOTagEditor.OnTagDeleteListener() {
            @Override
            public boolean canDelete(FOTag tag) {
                if(existTags != null && existTags.size() > 0){
                    boolean isExist = false;
                    for (String itag:existTags) {
                        if(itag.equals(tag.text)){
                            isExist = true;
                            break;
                        }
                    }
                    if(isExist) {
                        return false;
                    }
                }
                return true;
            }
        });
        // Tapping the tag area swaps the empty-state hint for the tag layout and puts the editor
        // into edit mode.
        findViewById(R.id.edit_detail_tag_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入输入模式
                tagHint.setVisibility(View.GONE);
                tagsLayout.setVisibility(View.VISIBLE);
                tagEditor.setEditing(true);
            }
        });

        positionLayout = findViewById(R.id.edit_detail_position_layout);
        positionLayout.setOnClickListener(this);
        positionText = findViewById(R.id.edit_detail_position);

        portraitContainer = findViewById(R.id.edit_detail_portrait_container);
        hasPortraitView = findViewById(R.id.has_portrait_view);
        noPortraitView = findViewById(R.id.no_portrait_view);
        portraitButton = findViewById(R.id.edit_detail_portrait_btn);
        portraitButton.setOnClickListener(this);
        // Only uploads flagged for selling rights show the portrait container and the has-portrait
        // view; the others show the no-portrait view instead.
        if(uploadEntity.isSellingRight()) {
            portraitContainer.setVisibility(View.VISIBLE);
            hasPortraitView.setVisibility(View.VISIBLE);
            noPortraitView.setVisibility(View.GONE);

        } else {
            portraitContainer.setVisibility(View.GONE);
            hasPortraitView.setVisibility(View.GONE);
            noPortraitView.setVisibility(View.VISIBLE);
        }

        // Each container hands its touch interception to onInterceptTouch, so taps on these areas
        // end tag editing.
        InterceptFrameLayout titleContainer = findViewById(R.id.edit_detail_title_container);
        titleContainer.setInterceptTouchEventDelegate(this);
        InterceptFrameLayout desContainer = findViewById(R.id.edit_detail_des_container);
        desContainer.setInterceptTouchEventDelegate(this);
        InterceptFrameLayout positionLayout = findViewById(R.id.edit_detail_position_container);
        positionLayout.setInterceptTouchEventDelegate(this);
        portraitContainer.setInterceptTouchEventDelegate(this);
        InterceptFrameLayout blankContainer = findViewById(R.id.blank_container);
        blankContainer.setInterceptTouchEventDelegate(this);
        // Runs last because it uses tagEditor, tagHint and tagsLayout, which are looked up above.
        refreshTags();
    }

    /**
     * Uses the window token of the focused view. Any exception raised here, including when no view
     * has focus, is caught and only printed.
     */
    private void hideSoftInput() {
        try {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags are kept in the entity as one comma-joined string. For example, "a,b" becomes ["a","b"]
     * and shows the tag layout, while an empty or null string gives zero tags and shows the hint.
     */
    private void refreshTags() {
        String[] tags;
        if(TextUtils.isEmpty(uploadEntity.getTags())) {
            tags = new String[0];
        } else{
            tags = uploadEntity.getTags().split(",");
        }
        tagEditor.setTags(tags);

        if(tags.length < 1){
            tagHint.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.GONE);
        }else {
            tagHint.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds "count/100" and colours only the count digits. For example, 101 tags give "101/100"
     * with span 0..3 in red, and 7 tags give "7/100" with span 0..1 in the summary colour.
     */
    private void updateTagLimit() {
        int tagCount = tagEditor.getTags().size();
        final int MAX_COUNT = 100;
        SpannableStringBuilder countStr = new SpannableStringBuilder(tagCount + "/" + MAX_COUNT);
        int first = String.valueOf(tagCount).length();
        if(tagCount > MAX_COUNT) {
            countStr.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), android.R.color.holo_red_dark, null)), 0, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            countStr.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_summary, null)), 0, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tagLimitText.setText(countStr);
    }

    private void initToolbar(boolean isEdit) {
        toolbar = findViewById(R.id.edit_upload_detail_toolbar);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.fotor_actionbar_custom_view_textbutton, null);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        toolbar.addView(view, layoutParams);
        // The toolbar becomes the support action bar only if none is set yet. The custom view is
        // added to it either way.
        if(getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        FotorImageButton backButton = view.findViewById(R.id.fotor_actionbar_back);
        backButton.setOnClickListener(this);
        FotorTextView titleText = view.findViewById(R.id.fotor_actionbar_title);
        titleText.setText(R.string.edit_picture_page_title);
        FotorButton saveButton = view.findViewById(R.id.fotor_action_option);
        saveButton.setText(R.string.edit_picture_page_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fotor_actionbar_back:
                // The back button goes through onBackPressed, so it takes the same path as the
                // system back key.
                onBackPressed();
                break;
            case R.id.fotor_action_option:
                saveAndFinish();
                break;
            case R.id.edit_detail_preview_pic:
                openPreview();
                break;
            case R.id.edit_detail_position_layout:
                openLocationEdit();
                break;
            case R.id.edit_detail_portrait_btn:
                openPortraitRight();
                break;
        }
    }

    private void openPortraitRight() {
       // Does nothing when there is no file. Otherwise it opens the release picker for the file's
       // medium image with the stored release ids, or an empty string when there are none.
       FileEntity fileEntity = uploadEntity.getFileEntity();
       if(fileEntity == null) {
           return;
       }
        String releaseIds = "";
        if(TextUtils.isEmpty(uploadEntity.getModelReleaseIds())) {
            releaseIds = "";
        } else {
            releaseIds = uploadEntity.getModelReleaseIds();
        }
        AssociatePortraitRightLocalActivity.start(this, fileEntity.getMediumTempUri(), releaseIds, 1202);
    }

    private void saveAndFinish() {
        // Tag editing is ended before the entity is packed, so the editor is out of edit mode when
        // the result is sent.
        if(tagEditor!= null && tagEditor.isEditing()) {
            tagEditor.finishEditing();
        }
        Intent intent = new Intent();
        // The caller receives the edited entity under this key with RESULT_OK.
        intent.putExtra("result_upload_data", uploadEntity);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void openPreview() {
        if(uploadEntity == null || uploadEntity.getFileEntity() == null) {
            return;
        }
        hideSoftInput();
        Rect previewRect = new Rect();
        // The thumbnail's on-screen bounds and scale type are passed to the large preview, and the
        // default window transition is turned off with zero animations.
        previewImage.getGlobalVisibleRect(previewRect);
        Intent intent = LargePreviewActivity.createIntent(this, previewRect, previewImage.getScaleType(), uploadEntity.getFileEntity().getMediumTempUri());
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    private void openLocationEdit() {
        // The position is stored as "lat,lng". For example, "31.2,121.5" opens the picker at lat
        // 31.2 and lng 121.5. An empty value, or one that does not split into exactly two parts,
        // opens the picker with no start point.
        String location = uploadEntity.getPosition();
        if(TextUtils.isEmpty(location)) {
            LocationEditActivity.start(this, 4);
        } else {
            String[] lnglat = location.split(",");
            if(lnglat.length == 2) {
                FoLocation foLocation = new FoLocation();
                foLocation.setLat(Double.parseDouble(lnglat[0]));
                foLocation.setLng(Double.parseDouble(lnglat[1]));
                LocationEditActivity.startWithLocation(this, foLocation,
                        4);
            } else {
                LocationEditActivity.start(this, 4);
            }
        }
    }

    /**
     * The address text goes into the position description and the coordinate string into the
     * position; onResume and openLocationEdit read them back.
     */
    private void setPositionInfo(String address,String location) {
        uploadEntity.setPositionDesc(address);
        uploadEntity.setPosition(location);
    }

    /**
     * Entry point for callers. The result comes back to the calling activity under request code
     * 1201, and the extra for existing tags is added only when the list is non-empty.
     */
    public static void launch(FragmentActivity context, UploadEntity entity, boolean isEdit, ArrayList<String> existTags) {
        Intent intent = new Intent(context, EditUploadDetailActivity.class);
        intent.putExtra("upload_data", entity);
        intent.putExtra("is_edit", isEdit);
        if (existTags != null && existTags.size() > 0) {
            intent.putExtra(uHiSPLZpjGp.aKIdI, existTags);
        }
        context.startActivityForResult(intent, 1201);
    }

    /**
     * Touch-down coordinates shared by the scroll view listener: written on ACTION_DOWN and read
     * on ACTION_UP.
     */
    private float downX;
    private float downY;

    /**
     * Switches between the hint and the tag layout by list size, leaves edit mode, and reloads the
     * editor with the tag texts. It then stores them comma-joined in the entity, the format
     * refreshTags splits, so ["a","b"] is stored as "a,b".
     */
    private void updateTags(List<FOTag> tags) {
        if(tags.size() < 1) {
            tagHint.setVisibility(View.VISIBLE);
            tagsLayout.setVisibility(View.GONE);
        }else {
            tagHint.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.VISIBLE);
        }

        int size = tags.size();
        String[] s = new String[size];
        for (int i = 0; i < size; i++) {
            s[i] = tags.get(i).text;
        }

        tagEditor.setEditing(false);
        tagEditor.setTags(s);
        uploadEntity.setTags(TextUtils.join(",", s));
    }
}
