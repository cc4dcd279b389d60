/*
 * Collects a contributor's portfolio images and an optional link, then hands the images to the
 * upload queue. The grid shows the chosen entities, followed by an add tile while fewer than nine
 * are chosen. The add tile opens the image picker, and its result for request code 1200 replaces
 * the whole list; each work tile's remove button drops one entity. The upload button is
 * re-evaluated after every list change and is enabled at five or more entities. Submitting wraps
 * each entity as a market entity, registers the set with the tracker and the upload manager,
 * enqueues it and closes the screen. The list survives recreation through the saved-instance
 * bundle.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.contest.upload.entity.AddItemData;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.entity.UploadMarketPicEntity;
import com.caldebex.fotor.picturemarket.UploadImagePickerActivity;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.imagepicker.utils.SelectedPhotos;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.audit.ContributorUploadTracker;
import com.caldebex.fotor.contest.upload.UploadItem;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the click listener for the upload button only; the other views set their own
 * listeners.
 */
public class ContributorWorksActivity extends BaseActivity implements View.OnClickListener {

    private final String EXIT_DIALOG_TAG = "exit_dialog_tag";
    private final String WORKS_LIST_KEY = "works_list";

    /**
     * Threshold read by updateUploadButtonState: with 4 entities the button stays disabled, and
     * with 5 it is enabled.
     */
    private final int minWorksCount = 5;
    /**
     * Used both as the grid's column count and as the decoration's column count, so the spacing
     * math matches the layout.
     */
    private final int spanCount = 3;

    private FotorAnimHintEditTextView linkEditText;
    private RecyclerView worksRecyclerView;
    private View uploadButton;
    private WorksAdapter worksAdapter;

    /**
     * Position of the last ACTION_DOWN on the scroll view, read back on ACTION_UP to measure how
     * far the finger moved.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * Inflates a custom bar into the toolbar; the close button and the skip button both route to
     * onBackBtnClick, so skipping asks for confirmation the same way closing does.
     */
    private void initToolbar() {
        View toolBarContainer = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_view_textbutton, null);
        ViewGroup.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Toolbar toolbar = findViewById(R.id.contributor_tool_bar);
        toolbar.addView(toolBarContainer, params);
        setSupportActionBar(toolbar);

        FotorImageButton backBtn = toolBarContainer.findViewById(R.id.fotor_actionbar_back);
        backBtn.setImageResource(R.drawable.fotor_ic_close_white);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClick();
            }
        });

        FotorTextView titleTextView = toolBarContainer.findViewById(R.id.fotor_actionbar_title);
        titleTextView.setText(R.string.personal_audit_title_text);

        FotorButton skipButton = toolBarContainer.findViewById(R.id.fotor_action_option);
        skipButton.setText(R.string.contributor_upload_works_skip_text);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackBtnClick();
            }
        });
    }

    private void initViews(List<UploadEntity> entities) {
        final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        NestedScrollView scrollView = findViewById(R.id.contributor_work_scroll_view);
        // A press-and-release on the scroll view that moves farther than the system touch slop
        // hides the soft keyboard, while a release within the slop leaves it open.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        float xMargin = Math.abs(upX - touchDownX);
                        float yMargin = Math.abs(upY - touchDownY);
                        // Comparing the squared distance with the squared slop avoids a square
                        // root; with a slop of 8 (64), a move of 5 by 5 gives 50 and keeps the
                        // keyboard, while 6 by 6 gives 72 and hides it.
                        if (xMargin * xMargin + yMargin * yMargin > touchSlop * touchSlop) {
                            hideKeyboard();
                        }
                        break;

                }
                // Returning false leaves the event unconsumed, so the scroll view's own touch
                // handling still runs.
                return false;
            }
        });

        uploadButton = findViewById(R.id.contributor_upload_btn);
        uploadButton.setOnClickListener(this);

        linkEditText = findViewById(R.id.contributor_works_link);

        int margin = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low);
        // The same margin is used in both directions; the decoration splits the horizontal margin
        // across the columns.
        SpacingItemDecoration2 decoration = new SpacingItemDecoration2(margin, margin, spanCount);

        worksAdapter = new WorksAdapter(this);
        // entities is null on a fresh start; setEntities turns that into an empty list, so the
        // grid then shows only the add tile.
        worksAdapter.setEntities(entities);

        GridLayoutManager glm = new GridLayoutManager(this, spanCount);
        glm.setSmoothScrollbarEnabled(true);
        glm.setAutoMeasureEnabled(true);

        worksRecyclerView = findViewById(R.id.contributor_works_recycler);

        worksRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the outer NestedScrollView scrolls the grid as part of the
        // page.
        worksRecyclerView.setNestedScrollingEnabled(false);
        worksRecyclerView.setItemAnimator(null);
        worksRecyclerView.setAdapter(worksAdapter);
        worksRecyclerView.setLayoutManager(glm);
        worksRecyclerView.addItemDecoration(decoration);
        // Runs last because it needs both uploadButton and worksAdapter assigned above.
        updateUploadButtonState();
    }


    @Override
    public void finish() {
        super.finish();
        // Closing plays the slide-out-to-bottom animation with no entry animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1200:
                if (resultCode == RESULT_OK) {
                    // A null list leaves the current works unchanged; otherwise the picker's list
                    // replaces the adapter's contents rather than being appended.
                    List<UploadEntity> resultList = data.getParcelableArrayListExtra("upload_result_data");
                    if (resultList != null) {
                        List<UploadMarketPicEntity> marketList = new ArrayList<>();
                        for (UploadEntity entity : resultList) {
                            UploadMarketPicEntity marketEntity = new UploadMarketPicEntity(entity);
                            marketList.add(marketEntity);
                        }
                        worksAdapter.setEntities(resultList);
                    }
                    updateUploadButtonState();
                }
                break;
        }
    }

    /**
     * Every entity is tagged with source 7 and queued in list order; one change broadcast follows
     * the whole batch.
     */
    private void uploadEntities(List<UploadEntity> list) {
        UploadManager uploadManager = UploadManager.getInstance();

        for (UploadEntity entity : list) {
            entity.setSource(7);
            uploadManager.enqueue(this, entity);
        }

        ContestPhotoReceiver.sendUploadDataChange(this, true);
    }

    private void updateUploadButtonState() {
        int itemCount = worksAdapter.getEntities().size();
        uploadButton.setEnabled(itemCount >= minWorksCount);
    }

    /**
     * getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
     * exception, so the call then does nothing.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys are image ids in grid order; a repeated id keeps its first position but takes the later
     * URI, as LinkedHashMap does on re-insertion.
     */
    private Map<Integer, Uri> buildImageUriMap() {
        Map<Integer, Uri> uriMap = new LinkedHashMap<>();
        List<UploadEntity> entities = worksAdapter.getEntities();
        for (UploadEntity entity : entities) {
            /** 这里不判断localImageUri是否为null，保持顺序. */
            uriMap.put(entity.getImageId(), entity.getLocalImageUri());
        }
        return uriMap;
    }

    /**
     * Seeds the shared selection with exactly the current works before the picker starts.
     */
    private void openImagePicker() {
        Map<Integer, Uri> uriMap = buildImageUriMap();
        SelectedPhotos.setSelection(uriMap);

        UploadImagePickerActivity.start(this, false, false, false, null, 5, 0);
    }

    /**
     * Only UploadEntity items are removed; the image id is also dropped from the shared selection,
     * keeping it in step with the grid for the next picker launch.
     */
    private void removeWork(UploadItem item) {
        if (item instanceof UploadEntity) {
            SelectedPhotos.removeById(((UploadEntity) item).getImageId());
            worksAdapter.removeItem(item);
            updateUploadButtonState();
        }
    }

    private void submitWorks() {
        String linkAddress = linkEditText.getEditText().getText().toString().trim();
        List<UploadEntity> entities = worksAdapter.getEntities();
        if (entities != null || entities.size() > 0) {
            // The map is keyed by upload id; two entities with the same upload id leave only the
            // later one in the map, though both still go into resultEntity and are enqueued.
            Map<String, UploadEntity> entityMap = new HashMap<>();
            List<UploadEntity> resultEntity = new ArrayList<>();
            for (UploadEntity entity : entities) {
                UploadMarketPicEntity marketEntity = new UploadMarketPicEntity(entity);
                resultEntity.add(marketEntity);
                entityMap.put(marketEntity.getUploadId(), marketEntity);
            }
            // The tracker and the manager receive the map before any entity is enqueued below.
            ContributorUploadTracker.getInstance(this).startTracking(entityMap, linkAddress);
            UploadManager.getInstance().restoreEntities(entityMap);
            uploadEntities(resultEntity);
        }
        // finish runs whatever the list held, so the screen always closes after the upload button
        // is pressed.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.contributor_upload_btn:
                submitWorks();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contributor_works_activity);
        // Null on a fresh start; after recreation the list comes back from onSaveInstanceState
        // under WORKS_LIST_KEY.
        List<UploadEntity> entities = null;
        if (savedInstanceState != null) {
            entities = (List<UploadEntity>) savedInstanceState.getSerializable(WORKS_LIST_KEY);
        }
        // Both init calls run after setContentView because they look up views in that layout.
        initToolbar();
        initViews(entities);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        List<UploadEntity> resultEntity = worksAdapter.getEntities();
        // The cast holds because the adapter's list is always the ArrayList it creates in its
        // constructor; only entities are saved, never the add tile.
        outState.putSerializable(WORKS_LIST_KEY, (ArrayList<UploadEntity>) resultEntity);
    }

    /**
     * With no link text and no works the screen closes at once; otherwise a confirmation dialog
     * appears, and only its positive button closes the screen.
     */
    private void onBackBtnClick() {
        int itemCount = worksAdapter.getEntities().size();
        String linkText = linkEditText.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(linkText) && itemCount == 0) {
            finish();
        } else {
            // The dialog is looked up by tag first, so one already held by the fragment manager is
            // reused rather than a second being created.
            FotorAlertDialog dialog = (FotorAlertDialog) getSupportFragmentManager().
                    findFragmentByTag(EXIT_DIALOG_TAG);
            if (dialog == null) {
                dialog = FotorAlertDialog.newInstance();
                dialog.setCancelable(true);
                Bundle bundle = new Bundle();
                bundle.putCharSequence("MESSAGE", getText(R.string.contributor_upload_works_exit_tips));
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT", getText(R.string.personal_audit_exit_leave));
                bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", getText(R.string.personal_audit_exit_continue));
                dialog.setArguments(bundle);
                dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {

                    }
                });
            }
            // isAdded prevents a second show while the same dialog is already attached, for
            // example after two quick taps.
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), EXIT_DIALOG_TAG, true);
            }
        }
    }

    /**
     * Keeps two lists: entities holds the chosen works, and displayItems holds those same works
     * plus a trailing AddItemData while fewer than nine works are present. Positions, counts and
     * view types all come from displayItems.
     */
    private class WorksAdapter extends RecyclerView.Adapter {
        private final Context context;
        private final List<UploadItem> displayItems;
        private final List<UploadEntity> entities;
        private final UilAutoFitHelper imageLoader;

        protected WorksAdapter(Context context) {
            this.context = context;
            entities = new ArrayList<>();
            displayItems = new ArrayList<>();

            setHasStableIds(true);
            com.nostra13.universalimageloader.core.DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder().displayer(new ImageChangeBitmapDisplayer(context)).build();
            imageLoader = new UilAutoFitHelper(options);
        }

        @Override
        public int getItemCount() {
            return displayItems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            UploadItem data = displayItems.get(position);
            return data.getItemType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Add tiles have nothing to bind; only work holders receive their entity, cast from
            // the display item at that position.
            if (holder instanceof WorkViewHolder) {
                WorkViewHolder workHolder = (WorkViewHolder) holder;
                UploadItem data = displayItems.get(position);
                workHolder.bindEntity((UploadEntity) data);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 gets the work layout; any other type gets the add tile.
            if (viewType == 0) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.contributor_works_item_layout, parent, false);
                WorkViewHolder viewHolder = new WorkViewHolder(itemView);
                return viewHolder;
            } else {
                View addView = LayoutInflater.from(context).inflate(R.layout.contributor_select_image_add_item, parent, false);
                AddViewHolder viewHolder = new AddViewHolder(addView);
                return viewHolder;
            }
        }

        List<UploadEntity> getEntities() {
            return entities;
        }

        /**
         * Removes by equality, then rebuilds displayItems from scratch; for example, going from 9
         * works to 8 brings the add tile back.
         */
        void removeItem(UploadItem data) {
            if (data == null) return;

            entities.remove(data);
            displayItems.clear();
            displayItems.addAll(entities);
            final int maxShowItemCount = 9;
            if (entities.size() < maxShowItemCount) {
                UploadItem addItemData = new AddItemData();
                displayItems.add(addItemData);
            }
            notifyDataSetChanged();
        }

        /**
         * Copies the references into the adapter's own list, so later changes to the caller's list
         * do not reach the grid; 9 works show no add tile, while 8 works show 8 tiles plus the add
         * tile.
         */
        void setEntities(List<UploadEntity> data) {
            if (data == null) {
                data = new ArrayList<>();
            }
            this.entities.clear();
            this.entities.addAll(data);

            displayItems.clear();
            displayItems.addAll(entities);

            final int maxShowItemCount = 9;
            if (data.size() < maxShowItemCount) {
                UploadItem addItemData = new AddItemData();
                displayItems.add(addItemData);
            }
            notifyDataSetChanged();
        }

        /**
         * The click listener is set on the holder's root view, so the picker opens only when that
         * root view carries the add_item_btn id.
         */
        private class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            AddViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.add_item_btn) {
                    openImagePicker();
                }
            }
        }

        private class WorkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private final ImageView workImage;
            private final ImageView removeButton;
            private UploadEntity boundEntity;

            WorkViewHolder(View view) {
                super(view);
                workImage = view.findViewById(R.id.works_view);
                removeButton = view.findViewById(R.id.remove_works_btn);
                removeButton.setOnClickListener(this);
            }

            void bindEntity(UploadEntity data) {
                // Reloads the thumbnail only when the holder gets a different entity object, so
                // rebinding the same entity after a full refresh does not load the image again.
                if (boundEntity == null || boundEntity != data) {
                    imageLoader.displayImage(data.getFileEntity().getSmallTempUri(), workImage);
                }
                this.boundEntity = data;
            }

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.remove_works_btn) {
                    // Uses the entity kept from the last bind rather than looking up the adapter
                    // position.
                    removeWork(boundEntity);
                }
            }
        }
    }

    /**
     * Puts vertical spacing above every row and below the last row, and spreads the horizontal
     * spacing across the columns so inner gaps roughly equal the outer edges.
     */
    private class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
        private final int verticalSpacing;
        private final int horizontalSpacing;
        private final int columnCount;

        protected SpacingItemDecoration2(int verticalSpacing, int horizontalSpacing, int columnCount) {
            this.verticalSpacing = verticalSpacing;
            this.horizontalSpacing = horizontalSpacing;
            this.columnCount = columnCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewAdapterPosition();

            // Worked example: 7 items in 3 columns give maxRow (7-1)/3+1 = 3; position 6 is in row
            // 3 and gets bottom spacing, while position 5 is in row 2 and gets none.
            int childCount = parent.getLayoutManager().getItemCount();
            int maxRow = (childCount - 1) / columnCount + 1;
            outRect.top = verticalSpacing;
            int rowIndex = position / columnCount + 1;
            if (rowIndex == maxRow) {
                outRect.bottom = verticalSpacing;
            } else {
                outRect.bottom = 0;
            }

            int columnIndex = position % columnCount;
            // With spacing 9 and 3 columns, column 0 gets left 9 and right 3, column 1 gets 6 and
            // 6, and column 2 gets 3 and 9, so each inner gap is 3+6 = 9. With spacing 8, integer
            // division gives 8/2, 5/5 and 2/8.
            outRect.left = (columnCount - columnIndex) * horizontalSpacing / columnCount;
            outRect.right = (columnIndex + 1) * horizontalSpacing / columnCount;
        }
    }
}
