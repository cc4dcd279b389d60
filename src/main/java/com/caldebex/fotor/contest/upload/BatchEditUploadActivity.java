/*
 * Shows a scrolling list of upload entries so the user can edit each one's tags inline, open a
 * per-item detail editor, or preview its image, then hands the edited list back to UploadManager2.
 * The entities arrive in the launching intent or, on recreation, in the saved bundle. They are
 * copied into an EntityAdapter whose live list is the single source of truth. Tag edits and
 * detail-editor results are written into that list. Each on-screen UploadItemHolder2 gets its
 * listeners when attached to the window and loses them on detach. Touch handlers close any open
 * tag editor before a tap acts, and both exit paths, Done and the confirmed close dialog, end in
 * saveAndExit.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.upload.entity.FileEntity;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.widget.tagview.FOTag;
import com.caldebex.fotor.widget.tagview.FOTagEditor;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens to toolbar, header and action-button clicks, and receives the positive and negative
 * buttons of the "unedited items" BatchEditDoneFragment through ResultListener.
 */
public class BatchEditUploadActivity extends BaseActivity implements View.OnClickListener, BatchEditDoneFragment.ResultListener {

    private Toolbar toolbar;
    private View headerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EntityAdapter adapter;
    private UilAutoFitHelper imageLoaderHelper;
    /**
     * Read from the intent in onCreate, defaulting to 1, and passed only to
     * BatchEditDoneFragment.newInstance.
     */
    private int fromSource;

    /**
     * Maps each upload id to whether that item's expandable "more" area is open, so the state
     * survives rebinding and recreation; a missing key reads as collapsed.
     */
    private HashMap<String, Boolean> showMoreStates;
    private final String showMoreViewKey = "show_more_view";

    /**
     * Finishes tag editing in every attached holder except the one whose entity has the same
     * upload id as the given one; returns true if at least one editor was closed. A null entity or
     * an empty list closes nothing.
     */
    private boolean closeOtherTagEditors(UploadEntity entity) {
        boolean consumed = false;
        List<UploadItemHolder2> holders = getVisibleHolders();
        if (holders != null && holders.size() != 0 && entity != null) {
            for (UploadItemHolder2 holder : holders) {
                if (holder.tagEditor.isEditing() && !entity.getUploadId().equals(holder.entity.getUploadId())) {
                    holder.tagEditor.finishEditing();
                    consumed = true;
                }
            }
        }
        return consumed;
    }

    /**
     * Same as closeOtherTagEditors but closes editors in all attached holders; the result lets a
     * touch handler swallow the tap that did the closing.
     */
    private boolean closeAllTagEditors() {
        boolean consumed = false;
        List<UploadItemHolder2> holders = getVisibleHolders();
        if (holders != null && holders.size() != 0) {
            for (UploadItemHolder2 holder : holders) {
                if (holder.tagEditor.isEditing()) {
                    holder.tagEditor.finishEditing();
                    consumed = true;
                }
            }
        }
        return consumed;
    }

    /**
     * An entity counts as edited if any one field is filled. Location needs both position and
     * positionDesc, so a position of "X" with an empty description, and every other field empty,
     * still counts as unedited.
     */
    private boolean hasEditedContent(UploadEntity entity) {
        String title = entity.getTitle();
        String describe = entity.getDescribe();

        String position = entity.getPosition();
        String positionDesc = entity.getPositionDesc();

        String tags = entity.getTags();
        String modelTags = entity.getModelReleaseIds();

        //如果任何一项填写了，则不算没有编辑
        return !(TextUtils.isEmpty(title)
                && TextUtils.isEmpty(describe)
                && (TextUtils.isEmpty(position) || TextUtils.isEmpty(positionDesc))
                && TextUtils.isEmpty(tags)
                && TextUtils.isEmpty(modelTags));
    }

    /**
     * Dismisses the unedited-items dialog if it is showing; allowing state loss lets this run even
     * after the state has been saved.
     */
    private void dismissNoEditDialog() {
        FragmentManager manager = getSupportFragmentManager();
        BatchEditDoneFragment noEditDoneFragment = (BatchEditDoneFragment) manager.findFragmentByTag("exist_no_edited_dialog_tag");
        if (noEditDoneFragment != null) {
            noEditDoneFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * getCurrentFocus may be null when nothing has focus; the resulting exception is caught and
     * printed, so hiding the keyboard never interrupts the caller.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True as soon as one entity in the adapter fails hasEditedContent; false when there is no
     * adapter or the list is empty.
     */
    private boolean hasUneditedEntities() {
        if (adapter == null) return false;

        boolean hasUneditedEntity = false;
        List<UploadEntity> entities = adapter.getEntities();
        for (UploadEntity entity : entities) {
            if (!hasEditedContent(entity)) {
                hasUneditedEntity = true;
                break;
            }
        }

        return hasUneditedEntity;
    }

    /**
     * Collects the holders of the views the layout manager currently has as children, that is, the
     * rows laid out on screen. Returns null rather than an empty list when the adapter has no
     * entities, so callers must check for null.
     */
    private List<UploadItemHolder2> getVisibleHolders() {
        List<UploadEntity> entities = adapter.getEntities();
        if (entities != null && entities.size() != 0) {
            List<UploadItemHolder2> holders = new ArrayList<>();
            int childCount = layoutManager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = layoutManager.getChildAt(i);
                if (view != null) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if (holder != null && holder instanceof UploadItemHolder2) {
                        holders.add((UploadItemHolder2) holder);
                    }
                }
            }
            return holders;
        }

        return null;
    }

    /**
     * Finds the attached holder bound to an entity with the same upload id. It returns null when
     * the entity is scrolled off screen, in which case refreshTagCount and applyTagsTo do nothing.
     */
    private UploadItemHolder2 findHolderOf(UploadEntity entity) {
        if (entity == null) return null;

        List<UploadEntity> entities = adapter.getEntities();
        if (entities == null || entities.size() == 0) return null;

        UploadItemHolder2 result = null;

        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder != null && holder instanceof UploadItemHolder2) {
                    UploadItemHolder2 h = (UploadItemHolder2) holder;
                    UploadEntity e = h.entity;
                    if (e != null && e.getUploadId().equals(entity.getUploadId())) {
                        result = h;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Two lookups on the map: the first tells a missing key from a stored value, and only a
     * non-null Boolean is unboxed.
     */
    private boolean isMoreViewShown(String entityId) {
        if (showMoreStates == null) return false;

        boolean flag = false;
        if (showMoreStates.get(entityId) != null) {
            flag = showMoreStates.get(entityId);
        }

        return flag;
    }

    /**
     * Swaps in the edited entity at the position of the first entry with the same upload id and
     * redraws every row; an id not in the list is ignored.
     */
    private void replaceEntity(UploadEntity entity) {
        List<UploadEntity> entities = adapter.getEntities();
        if (entities == null || entities.size() == 0) return;

        int index = -1;
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getUploadId().equals(entity.getUploadId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            entities.remove(index);
            entities.add(index, entity);
            // getEntities returns the adapter's own list, and updateEntities clears that list
            // before adding. Passing it directly would empty it before the add, so a separate copy
            // is passed instead.
            List<UploadEntity> list = new ArrayList<>();
            list.addAll(entities);
            adapter.updateEntities(list);
            adapter.notifyDataSetChanged();
        }
    }

    //点击了Done
    private void confirmDone() {
        // With nothing to check, Done saves and exits at once.
        if (adapter == null || adapter.getEntities().size() == 0) {
            saveAndExit();
            return;
        }

        // Only the first entity's selling-right flag decides whether unedited items trigger the
        // warning for the whole batch.
        UploadEntity entity = adapter.getEntities().get(0);
        boolean sellable = entity.isSellingRight();

        boolean hasUneditedEntity = hasUneditedEntities();
        if (sellable && hasUneditedEntity) {
            //提示没有编辑的内容
            FragmentManager fm = getSupportFragmentManager();
            BatchEditDoneFragment noEditDialog = (BatchEditDoneFragment) fm.findFragmentByTag("exist_no_edited_dialog_tag");
            // The tag lookup keeps a second dialog from opening while one is already shown, for
            // example after a quick double tap or a recreation.
            if (noEditDialog == null) {
                noEditDialog = BatchEditDoneFragment.newInstance(fromSource);
                if (!noEditDialog.isAdded()) {
                    noEditDialog.show(fm, "exist_no_edited_dialog_tag", true);
                }
            }
        } else {
            saveAndExit();
        }
    }

    /**
     * Recounts tags from the holder's editor rather than the entity, because add and delete events
     * arrive before onTagsChanged writes the tags back.
     */
    private void refreshTagCount(UploadEntity entity) {
        UploadItemHolder2 holder = findHolderOf(entity);
        if (holder != null) {
            holder.refreshTagCount();
        }
    }

    private void applyTagsTo(UploadEntity entity, List<FOTag> tags) {
        UploadItemHolder2 holder = findHolderOf(entity);
        if (holder != null) {
            holder.applyTags(tags);
        }
    }

    /**
     * Builds the close, title and Done controls from a custom view placed inside the layout's
     * Toolbar. A click on the toolbar itself only closes tag editors.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.batch_edit_toolbar);
        toolbar.setOnClickListener(this);

        // Inflated without a parent and then added with MATCH_PARENT params, so the custom view
        // fills the toolbar.
        View customActionView = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_view_textbutton, null);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
        toolbar.addView(customActionView, layoutParams);

        // The toolbar becomes the support action bar only if the activity does not already have
        // one.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }

        FotorImageButton backBtn = customActionView.findViewById(R.id.fotor_actionbar_back);
        backBtn.setImageResource(R.drawable.fotor_ic_close_white);
        backBtn.setOnClickListener(this);

        FotorTextView titleTextView = customActionView.findViewById(R.id.fotor_actionbar_title);
        titleTextView.setText(R.string.batch_edit_upload_title);

        FotorButton doneBtn = customActionView.findViewById(R.id.fotor_action_option);
        doneBtn.setText(R.string.batch_edit_upload_done_btn_text);
        doneBtn.setOnClickListener(this);
    }

    /**
     * Needs imageLoaderHelper to be set first, because holders created by the adapter use it while
     * binding.
     */
    private void initContent(List<UploadEntity> entityList) {
        initToolbar();

        headerView = findViewById(R.id.batch_edit_header);
        headerView.setOnClickListener(this);

        adapter = new EntityAdapter(this, entityList);
        layoutManager = new LinearLayoutManager(this);
        int itemPaddingH = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low);
        int itemPaddingV = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_medium_low);
        recyclerView = findViewById(R.id.batch_edit_recycler);
        // With no item animator, changes such as the full redraw in replaceEntity show up without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Spacing comes from dimension resources: the low margin for the sides and the medium-low
        // margin for top and bottom.
        recyclerView.addItemDecoration(new SpacingDecoration(itemPaddingH, itemPaddingV));
    }

    /**
     * Passes the thumbnail's on-screen bounds and scale type to the large preview, and turns off
     * the window transition with zero animations.
     */
    private void showImagePreview(ImageView imageView, String imagePath) {
        hideKeyboard();
        Rect rect = new Rect();
        imageView.getGlobalVisibleRect(rect);
        Intent imageIntent = LargePreviewActivity.createIntent(this, rect, imageView.getScaleType(), imagePath);
        if (imageIntent != null) {
            startActivity(imageIntent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Assumes showMoreStates is non-null; onCreate sets it from a new map or from the saved
     * bundle.
     */
    private void putMoreViewShown(String entityId, boolean flag) {
        showMoreStates.put(entityId, flag);
    }

    /**
     * Builds a new UploadEntity from each source item, so the adapter holds different instances
     * from those in the intent or bundle list.
     */
    private List<UploadEntity> copy(List<UploadEntity> source) {
        List<UploadEntity> target = new ArrayList<>();
        for (UploadEntity ss : source) {
            target.add(new UploadEntity(ss));
        }

        return target;
    }

    /**
     * Launches this screen for a result. Existing tags are attached only when there is at least
     * one, so a missing extra means every tag can be deleted.
     */
    public static void start(FragmentActivity activity, ArrayList<UploadEntity> entities,
                             int fromSource, int requestCode, ArrayList<String> existTags) {
        Intent it = new Intent(activity, BatchEditUploadActivity.class);
        it.putExtra("params_upload_from_source", fromSource);
        it.putExtra("params_upload_entities", entities);
        if (existTags != null && existTags.size() > 0) {
            it.putExtra("params_exist_tags", existTags);
        }
        activity.startActivityForResult(it, requestCode);
    }

    /**
     * Tags listed here cannot be deleted in any item's editor; null means no restriction.
     */
    private ArrayList<String> existTags;

    /**
     * Hands the detail screen a new UploadEntity built from the list entry rather than the entry
     * itself, and says whether it already had content.
     */
    private void openEditDetail(UploadEntity entity, boolean hasEdited) {
        UploadEntity clone = new UploadEntity(entity);
        EditUploadDetailActivity.launch(this, clone, hasEdited, existTags);
    }

    /**
     * Calls the base class's back handling directly, skipping this class's override that would
     * show the exit dialog. It then gives UploadManager2 the adapter's entities keyed by upload
     * id; if two entities share an id, the later one wins.
     */
    private void saveAndExit() {
        super.onBackInvoke();
        if (adapter != null) {
            List<UploadEntity> entities = adapter.getEntities();
            if (entities != null && entities.size() > 0) {
                Map<String, UploadEntity> map = new HashMap<>();
                for (UploadEntity e : entities) {
                    map.put(e.getUploadId(), e);
                }

                UploadManager2 mgr = UploadManager2.getInstance();
                mgr.restoreEntities(map);
            }
        }

        // Replaces the window animation with a slide-out to the bottom for this exit.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * The user chose to continue despite unedited items: close the dialog and save.
     */
    @Override
    public void onPositiveClicked() {
        dismissNoEditDialog();
        saveAndExit();
    }

    /**
     * The user chose to keep editing: only the dialog closes.
     */
    @Override
    public void onNegativeClicked() {
        dismissNoEditDialog();
    }

    /**
     * Always true, so this screen asks for back presses to be intercepted on every press.
     */
    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    /**
     * Only a RESULT_OK result with request code 1201 is applied. The returned entity replaces the
     * list entry with the same upload id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //具体的子项编辑页面，单项编辑后的结果更新页面
        if (requestCode == 1201
                && resultCode == RESULT_OK && adapter != null) {

            UploadEntity entity = data.getParcelableExtra("result_upload_data");
            replaceEntity(entity);

        }
    }

    /**
     * Back does not leave directly: it shows a confirm dialog, and only its positive button saves
     * and exits. If the tagged dialog already exists, nothing happens.
     */
    @Override
    public void onBackInvoke() {
        FragmentManager fm = getSupportFragmentManager();
        FotorAlertDialog dialog = (FotorAlertDialog) fm.findFragmentByTag("exit_confirm_dialog_tag");
        if (dialog == null) {
            dialog = FotorAlertDialog.newInstance();
            Bundle args = new Bundle();
            args.putCharSequence("MESSAGE", getString(R.string.batch_edit_exit_confirm_dialog_message));
            args.putCharSequence("POSITIVE_BUTTON_TEXT", getString(R.string.batch_edit_exit_confirm_dialog_positive_btn_text));
            args.putCharSequence("NEGATIVE_BUTTON_TEXT", getString(R.string.batch_edit_exit_confirm_dialog_negative_btn_text));

            dialog.setArguments(args);
            dialog.setCancelable(true);
            dialog.setAlertActionListener(createExitConfirmListener());
            if (!dialog.isAdded()) {
                dialog.show(fm, "exit_confirm_dialog_tag", true);
            }
        }
    }

    /**
     * Only the positive button acts; negative and neutral just let the dialog close.
     */
    private FotorAlertDialog.AlertActionListener createExitConfirmListener() {
        return new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {
                saveAndExit();
            }

            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {
            }

            @Override
            public void onNeutralClick(FotorAlertDialog dialog) {
            }
        };
    }

    /**
     * Each branch first closes open tag editors, so typed tags are committed before leaving or
     * validating.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fotor_actionbar_back://关闭此页，返回上一页
                closeAllTagEditors();
                onBackPressed();
                break;
            case R.id.fotor_action_option://完成
                closeAllTagEditors();
                confirmDone();
                break;
            case R.id.batch_edit_toolbar:
            case R.id.batch_edit_header:
                closeAllTagEditors();
                break;
        }
    }

    /**
     * Sets up the list only when there is at least one entity; with none, the activity finishes
     * before any view is wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.batch_edit_upload_activity);
        Intent it = getIntent();

        ArrayList<UploadEntity> entities;
        // On recreation the entities and expand states come from the bundle written in
        // onSaveInstanceState, so edits in progress are kept; otherwise they come fresh from the
        // intent.
        if (savedInstanceState == null) {
            entities = it.getParcelableArrayListExtra("params_upload_entities");
            showMoreStates = new HashMap<>();
        } else {
            entities = savedInstanceState.getParcelableArrayList("bundle_upload_entities");
            showMoreStates = (HashMap) savedInstanceState.getSerializable(showMoreViewKey);
        }

        // fromSource and existTags always come from the intent, because they are not saved in the
        // bundle.
        fromSource = it.getIntExtra("params_upload_from_source", 1);
        existTags = (ArrayList) it.getSerializableExtra("params_exist_tags");

        if (entities == null || entities.size() == 0) {
            finish();
            return;
        }

        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(this))
                .build();

        imageLoaderHelper = new UilAutoFitHelper(options);

        // The image loader must exist before initContent, because binding a row loads its
        // thumbnail through it.
        List<UploadEntity> copied = copy(entities);
        initContent(copied);

        // After recreation the exit dialog may already be present; giving it a listener built here
        // makes its positive button call this instance's saveAndExit.
        FotorAlertDialog exitDialog = (FotorAlertDialog) getSupportFragmentManager().findFragmentByTag("exit_confirm_dialog_tag");
        if (exitDialog != null) {
            exitDialog.setAlertActionListener(createExitConfirmListener());
        }
    }

    /**
     * Saves the adapter's current entities, including inline tag edits, and the expand map. The
     * cast holds because the adapter always keeps an ArrayList.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("bundle_upload_entities", (ArrayList<? extends Parcelable>) adapter.getEntities());
        outState.putSerializable(showMoreViewKey, showMoreStates);

    }

    /**
     * 构建完毕{@link UilAutoFitHelper}，{@link #toolbar}之后才初始化
     */
    private class UploadItemHolder2 extends RecyclerView.ViewHolder
            implements View.OnClickListener, FOTagEditor.OnExpandableListener {
        /**
         * Each row has a thumbnail, an edited badge, a tag editor inside a scroll view with a hint
         * and a count label, a detail button, and an expandable "more" area.
         */
        private final ImageView image;
        private final FotorTextView tagLimitView;
        private final FotorTextView detailButton;
        private final FotorTextView tagHintView;
        protected FOTagEditor tagEditor;
        private final View editStateView;
        private final View itemLayout;
        private final View moreView;
        private final NestedScrollView tagScrollView;

        /**
         * The adapter's own list element, assigned at the end of bindEntity. applyTags writes tags
         * into it, which is how inline edits reach saveAndExit.
         */
        private UploadEntity entity;
        /**
         * Remembers the previously bound file so bindEntity can skip reloading an unchanged image.
         */
        private FileEntity fileEntity;

        public UploadItemHolder2(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.batch_edit_item);
            tagScrollView = itemView.findViewById(R.id.tag_scroll_view);
            image = itemView.findViewById(R.id.batch_edit_image);
            editStateView = itemView.findViewById(R.id.edit_state);
            tagLimitView = itemView.findViewById(R.id.batch_edit_tag_num_limit);
            detailButton = itemView.findViewById(R.id.batch_edit_detail_btn);
            tagHintView = itemView.findViewById(R.id.batch_edit_tag_hint);
            tagHintView.setText("# " + getString(R.string.upload_picture_add_tag_hint));
            tagEditor = itemView.findViewById(R.id.batch_edit_tag);
            moreView = itemView.findViewById(R.id.batch_edit_more);
        }

        /**
         * Colors the text before the first "/" with the secondary text color; if the formatted
         * text were "3/20", the span would cover only "3". With no slash, the whole text is
         * colored.
         */
        private void setTagCountText(int count) {
            String limitString = getString(R.string.batch_edit_upload_tag_num_limit, count);
            String[] split = limitString.split("/");
            int len = split[0].length();
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(limitString);
            stringBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_secondary, null)), 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tagLimitView.setText(stringBuilder);
        }

        /**
         * Switches from the hint to the editor and count label; does nothing if already editing.
         */
        private void showTagEditor() {
            if (!tagEditor.isEditing()) {
                tagHintView.setVisibility(View.GONE);
                tagEditor.setVisibility(View.VISIBLE);
                tagLimitView.setVisibility(View.VISIBLE);
                tagEditor.setEditing(true);
            }
        }

        /**
         * Keeps the open/closed state of the "more" area in showMoreStates under this row's upload
         * id.
         */
        @Override
        public void onExpandChanged(boolean expand) {
            moreView.setVisibility(expand ? View.VISIBLE : View.GONE);
            putMoreViewShown(entity.getUploadId(), expand);
        }

        /**
         * Runs on every bind, including when a recycled holder gets a new entity, so every view
         * state is reset from the entity rather than left from the previous one.
         */
        protected void bindEntity(UploadEntity entity) {
            FileEntity fileEntity = entity.getFileEntity();
            // this.fileEntity still refers to the previous binding here. The image loads only on
            // the first bind or when the medium temp URI changed.
            if (this.fileEntity == null || !TextUtils.equals(fileEntity.getMediumTempUri(), this.fileEntity.getMediumTempUri())) {
                imageLoaderHelper.displayImage(fileEntity.getMediumTempUri(), image);
            }

            boolean hasEditedContent = hasEditedContent(entity);
            if (hasEditedContent) {
                editStateView.setVisibility(View.VISIBLE);
                detailButton.setText(R.string.batch_edit_upload_edit_text);
                detailButton.setTag(true);
            } else {
                editStateView.setVisibility(View.GONE);
                detailButton.setText(R.string.batch_edit_upload_add_text);
                detailButton.setTag(false);
            }

            // Tags are cleared before adding, so a recycled holder never shows the previous
            // entity's tags. Stored tags are comma-separated, so "sun,sea" gives two tags.
            tagEditor.clearTags(false);
            String tags = entity.getTags();
            if (TextUtils.isEmpty(tags)) {
                tagHintView.setVisibility(View.VISIBLE);
                tagLimitView.setVisibility(View.GONE);
                tagEditor.setVisibility(View.GONE);
            } else {
                tagHintView.setVisibility(View.GONE);
                tagLimitView.setVisibility(View.VISIBLE);
                tagEditor.setVisibility(View.VISIBLE);
                String[] tagsArray = tags.split(",");
                tagEditor.addTags(tagsArray);
            }
            // The count comes from the editor after the tags are added, so it matches what is
            // shown.
            setTagCountText(tagEditor.getTags().size());
            // A rebind always leaves the editor out of edit mode.
            tagEditor.setEditing(false);

            boolean expand = isMoreViewShown(entity.getUploadId());
            moreView.setVisibility(expand ? View.VISIBLE : View.GONE);

            // Assigned last, so the URI comparison above sees the old file, and listeners reading
            // entity get the new one from here on.
            this.fileEntity = fileEntity;
            this.entity = entity;
        }

        /**
         * Called when the row is attached to the window; the listeners read the holder's current
         * entity field when an event arrives, not when they are set.
         */
        protected void attachListeners() {
            image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the press starts the check; later events go on to normal click
                    // handling.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        return false;
                    }

                    //如果其他的TagEditor有展开的，先站住
                    boolean flag = closeAllTagEditors();
                    // If an editor was open, returning true consumes the press, so that tap only
                    // closes the editor and does not also open the preview.
                    return flag;
                }
            });
            image.setOnClickListener(this);
            detailButton.setOnClickListener(this);

            // Row taps close open editors but return false, so the row's normal touch handling
            // still runs.
            itemLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //如果其他的TagEditor有展开的，先站住
                        closeAllTagEditors();
                    }
                    return false;
                }
            });

            // While editing, the parent chain is asked not to intercept, so dragging inside the
            // tag area scrolls the tags instead of the list.
            tagScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean editing = tagEditor.isEditing();
                    tagScrollView.getParent().requestDisallowInterceptTouchEvent(editing);

                    int action = event.getAction();
                    switch (action) {
                        // On press, other rows' editors close; if one did, true keeps the scroll
                        // view's own handling from seeing that press.
                        case MotionEvent.ACTION_DOWN: {
                            //如果其他的TagEditor有展开的，先站住
                            return closeOtherTagEditors(entity);
                        }
                        // Lifting the finger opens this row's editor; the event then falls through
                        // as unconsumed.
                        case MotionEvent.ACTION_UP: {
                            showTagEditor();
                            break;
                        }
                    }

                    return false;
                }
            });

            // Add and delete events only refresh the count; onTagsChanged writes the final tags
            // back to the entity.
            tagEditor.setOnTagChangedListener(new FOTagEditor.OnTagChangedListener() {
                @Override
                public void onEditFinishRequested() {
                    if (tagEditor.isEditing()) {
                        tagEditor.finishEditing();
                    }

                }

                @Override
                public void onTagAdded(FOTag tag, int edit_position) {
                    BatchEditUploadActivity.this.refreshTagCount(entity);
                }

                @Override
                public void onTagDeleted(FOTag tags) {
                    BatchEditUploadActivity.this.refreshTagCount(entity);
                }

                // Applies to whichever attached holder shows an entity with this upload id, then
                // hides the keyboard.
                @Override
                public void onTagsChanged(List<FOTag> tags) {
                    applyTagsTo(entity, tags);
                    hideKeyboard();
                }
            });
            tagEditor.setOnExpandableListener(this);
            // Deletion is refused for any tag whose text equals one in existTags. With existTags
            // ["a","b"], deleting "b" returns false and deleting "c" returns true.
            tagEditor.setOnTagDeleteListener(new FOTagEditor.OnTagDeleteListener() {
                @Override
                public boolean canDelete(FOTag fotag) {

                    if (existTags != null && existTags.size() > 0) {
                        //是否是已经存在的可以不能删除
                        boolean can = false;
                        Iterator<String> iter = existTags.iterator();
                        while (iter.hasNext()) {
                            String tag = iter.next();
                            if (tag.equals(fotag.text)) {
                                can = true;
                                break;
                            }
                        }

                        // The loop flag is true when the tag is an existing one, so deletion is
                        // allowed only when it is not.
                        return !can;
                    }

                    return true;
                }
            });
        }

        /**
         * The image opens the large preview once a file has been bound; the detail button opens
         * the detail editor.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.batch_edit_image: {//预览
                    if (fileEntity != null) {
                        showImagePreview(image, fileEntity.getMediumTempUri());
                    }
                    break;
                }
                case R.id.batch_edit_detail_btn: {
                    // The Boolean tag is set in bindEntity and applyTags and means the entity
                    // already has edited content.
                    boolean isEdit = (boolean) v.getTag();
                    //关闭其他的Tag编辑器
                    closeAllTagEditors();
                    openEditDetail(entity, isEdit);
                    break;
                }
            }
        }

        /**
         * Called on detach from the window, so off-screen rows stop reacting and stop writing to
         * entities.
         */
        protected void detachListeners() {
            image.setOnTouchListener(null);
            image.setOnClickListener(null);
            detailButton.setOnClickListener(null);
            itemLayout.setOnTouchListener(null);
            tagScrollView.setOnTouchListener(null);
            tagEditor.setOnTagChangedListener(null);
            tagEditor.setOnExpandableListener(null);
            tagEditor.setOnTagDeleteListener(null);
        }

        /**
         * Rebuilds the editor from the tag texts, stores them in the entity as one comma-joined
         * string, and refreshes the edited badge. An empty list shows the hint and hides the
         * editor and count.
         */
        protected void applyTags(List<FOTag> tags) {
            if (tags.size() < 1) {
                tagHintView.setVisibility(View.VISIBLE);
                tagEditor.setVisibility(View.GONE);
                tagLimitView.setVisibility(View.GONE);
            } else {
                tagHintView.setVisibility(View.GONE);
                tagEditor.setVisibility(View.VISIBLE);
                tagLimitView.setVisibility(View.VISIBLE);
            }
            String[] newTagNames = new String[tags.size()];
            for (int i = 0; i < newTagNames.length; i++) {
                newTagNames[i] = tags.get(i).text;
            }
            tagEditor.clearTags(false);
            tagEditor.addTags(newTagNames);
            // For tags "sun" and "sea" this stores "sun,sea", the same format bindEntity splits;
            // an empty list stores an empty string.
            String tagString = TextUtils.join(",", newTagNames);
            entity.setTags(tagString);

            boolean hasEditedContent = hasEditedContent(entity);
            if (hasEditedContent) {
                editStateView.setVisibility(View.VISIBLE);
                detailButton.setText(R.string.batch_edit_upload_edit_text);
                detailButton.setTag(true);
            } else {
                editStateView.setVisibility(View.GONE);
                detailButton.setText(R.string.batch_edit_upload_add_text);
                detailButton.setTag(false);
            }
        }

        /**
         * Counts the tags shown in the editor, which can differ from the entity until
         * onTagsChanged runs.
         */
        protected void refreshTagCount() {
            List<FOTag> tags = tagEditor.getTags();
            setTagCountText(tags.size());
        }
    }

    /**
     * Holds its own ArrayList of entities, which the activity reads and changes in place through
     * getEntities and updateEntities.
     */
    private class EntityAdapter extends RecyclerView.Adapter {
        private final Context context;

        private List<UploadEntity> entities;

        /**
         * Copies the given entities into a new list, so later changes to the caller's list do not
         * affect the adapter.
         */
        protected EntityAdapter(Context context, List<UploadEntity> entities) {
            this.context = context;
            this.entities = new ArrayList<>();
            this.entities.addAll(entities);
            setHasStableIds(true);
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        /**
         * The item id is the position itself.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the live list, not a copy; changes made through it are what saveAndExit and
         * onSaveInstanceState see.
         */
        public List<UploadEntity> getEntities() {
            return entities;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UploadItemHolder2 h = (UploadItemHolder2) holder;
            h.bindEntity(entities.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View itemView = inflater.inflate(R.layout.batch_edit_upload_item, parent, false);
            return new UploadItemHolder2(itemView);
        }

        /**
         * Listeners are added only while a row is attached to the window, which is also when
         * getVisibleHolders can find it.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (holder instanceof UploadItemHolder2) {
                UploadItemHolder2 h = (UploadItemHolder2) holder;
                h.attachListeners();
            }
        }

        /**
         * Removing the listeners here keeps detached rows from reacting to events and from
         * changing entities.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (holder instanceof UploadItemHolder2) {
                UploadItemHolder2 h = (UploadItemHolder2) holder;
                h.detachListeners();
            }
        }

        /**
         * An empty or null update is ignored, leaving the current list as it is. The update must
         * not be the same instance as entities, since clear runs first.
         */
        protected void updateEntities(List<UploadEntity> update) {
            if (update == null || update.size() == 0) return;
            if (entities == null) {
                entities = new ArrayList<>();
            }
            entities.clear();
            entities.addAll(update);
        }
    }

    /**
     * Every row gets horizontal spacing on both sides and vertical spacing below; only the first
     * row also gets it above. With 12px vertical spacing, rows 0 and 1 have a single 12px gap
     * between them and 12px above the first row.
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int horizontalSpacing;
        private final int verticalSpacing;

        /**
         * The float values are truncated to whole pixels; the caller passes integer pixel sizes.
         */
        protected SpacingDecoration(float horizontalSpacing, float verticalSpacing) {
            this.horizontalSpacing = (int) horizontalSpacing;
            this.verticalSpacing = (int) verticalSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            outRect.right = outRect.left = horizontalSpacing;
            // The adapter position is 0 only for the first row, so only that row gets top spacing.
            if (pos == 0) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        }
    }
}
