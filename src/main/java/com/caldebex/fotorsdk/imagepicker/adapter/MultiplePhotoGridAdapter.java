/*
 * Builds the grid cells of a multi-photo picker. Each cell loads a thumbnail with Glide and, when
 * a picture's measure type is still 0, runs a PictureMeasureTask. The cell then redraws its
 * checkbox and its invalid, unselected and selected overlays from the measure type, the
 * SelectedPhotos state and the adapter's multiSelectMode flag. Click and check listeners are
 * attached only while a cell is attached to the window. Two per-cell flags, loading and
 * loadFailed, gate clicks and checks until the thumbnail has loaded, so a tap on a cell that is
 * still loading does nothing.
 */
package com.caldebex.fotorsdk.imagepicker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.task.PictureMeasureTask;
import com.caldebex.fotorsdk.imagepicker.utils.SelectedPhotos;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class MultiplePhotoGridAdapter extends BasePhotoGridAdapter {
    private final RecyclerView recyclerView;
    /**
     * Read on every bind and click, so changing it affects all cells; setMultiSelectMode forces a
     * full rebind to apply it.
     */
    private boolean multiSelectMode = false;
    private final Handler mainHandler;

    public MultiplePhotoGridAdapter(Context context, RecyclerView recyclerView, GridLayoutManager gridLayoutManager) {
        super(context, gridLayoutManager);
        this.recyclerView = recyclerView;
        // Bound to the main looper so that posted refreshes always run on the UI thread, whatever
        // thread changes the mode.
        this.mainHandler = new Handler(this.context.getMainLooper());
    }

    @Override
    protected void onBindItem2(RecyclerView.ViewHolder viewHolder, int position, int realPosition) {
        MultiPhotoItemHolder holder = (MultiPhotoItemHolder) viewHolder;
        Picture pic = pictures.get(position);
        holder.bind(pic);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fotor_imagepicker_multi_grid_item, parent, false);
        return new MultiPhotoItemHolder(view);
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
        // Posting rather than calling directly lets this setter be used off the main thread; the
        // refresh runs on a later loop pass, not before the method returns.
        mainHandler.post(() -> MultiplePhotoGridAdapter.this.notifyDataSetChanged());
    }

    /**
     * Listeners are attached here and removed in onViewDetachedFromWindow, so an off-screen or
     * recycled cell never reports clicks or check changes.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MultiPhotoItemHolder) {
            ((MultiPhotoItemHolder) holder).bindListeners();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MultiPhotoItemHolder) {
            ((MultiPhotoItemHolder) holder).unbindListeners();
        }
    }

    public class MultiPhotoItemHolder extends BaseItemHolder implements CompoundButton.OnCheckedChangeListener {
        protected Picture picture;
        private final ImageView imageView;
        private final AppCompatCheckBox checkBox;
        private final FrameLayout invalidLayout;
        private final FrameLayout noSelectionLayout;
        private final FrameLayout selectedLayout;
        /**
         * True from the moment a new picture is bound until Glide reports success or failure;
         * onClick, onCheckedChanged and the checkbox enabled state all depend on it.
         */
        private boolean loading = true;
        private boolean loadFailed = false;
        /**
         * Only the most recent measure task is kept; bind and unbindListeners cancel it before it
         * is replaced or dropped.
         */
        private PictureMeasureTask loadTask;

        public MultiPhotoItemHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fotor_imagepicker_image);
            invalidLayout = itemView.findViewById(R.id.invalid_layout);
            noSelectionLayout = itemView.findViewById(R.id.no_selection_layout);
            selectedLayout = itemView.findViewById(R.id.selected_layout);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_image);
        }

        protected void bindListeners() {
            checkBox.setOnCheckedChangeListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Any check change while the thumbnail is loading or has failed is ignored, so the
            // selected overlay and the listener only follow pictures that loaded.
            if (loading || loadFailed)
                return;
            selectedLayout.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            if (listener != null) {
                listener.onCheckChanged((AppCompatCheckBox) buttonView, picture, isChecked);
            }
        }

        @Override
        public void onClick(View v) {
            // A measure type of 0 marks a picture whose measure task has not finished, so such a
            // cell ignores taps.
            if (MultiplePhotoGridAdapter.this.listener == null
                    || picture == null || loading || picture.getMeasureType() == 0) {
                return;
            }

            boolean selected = SelectedPhotos.isSelected(picture.getImageId());
            // Outside multi-select every tap opens the item; in multi-select only a tap on an
            // already selected picture does, and a tap on an unselected one is dropped.
            if (!multiSelectMode) {
                handleClick();
            } else if (multiSelectMode && selected) {
                handleClick();
            }
        }

        private void handleClick() {
            if (loadFailed) {
                // A picture whose thumbnail failed to load shows a toast instead of opening;
                // listener is known to be non-null because onClick returned early otherwise.
                EToast.makeText(context, context.getText(R.string.fotor_image_picker_breaking_file), 0).show();
            } else {
                // The index comes from indexOf on the adapter list, so it is the first position
                // equal to this picture, not the holder's adapter position.
                listener.onItemClick(pictures, null, pictures.indexOf(picture));
            }
        }

        protected void unbindListeners() {
            checkBox.setOnCheckedChangeListener(null);
            itemView.setOnClickListener(null);
            // Cancelling here stops a measure task from updating a cell that has already left the
            // window.
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        }

        /**
         * Sets every overlay and the checkbox from the picture's measure type, its SelectedPhotos
         * state and the loading flags. When listeners are bound, the setChecked calls here fire
         * onCheckedChanged whenever the state changes.
         */
        public void updateSelectionState(Picture pic) {
            int measureType = pic.getMeasureType();
            switch (measureType) {
                case 1:
                    boolean selected = SelectedPhotos.isSelected(pic.getImageId());
                    invalidLayout.setVisibility(View.GONE);
                    checkBox.setVisibility(View.VISIBLE);
                    // Example: in multi-select mode, a selected picture that has loaded hides the
                    // unselected overlay, shows the selected overlay and gets an enabled, checked
                    // box. An unselected one shows the unselected overlay and gets a disabled,
                    // unchecked box.
                    if (multiSelectMode) {
                        if (selected) {
                            noSelectionLayout.setVisibility(View.GONE);
                            selectedLayout.setVisibility(View.VISIBLE);
                            checkBox.setEnabled(!loading && !loadFailed);
                            checkBox.setChecked(true);
                        } else {
                            noSelectionLayout.setVisibility(View.VISIBLE);
                            selectedLayout.setVisibility(View.GONE);
                            checkBox.setEnabled(false);
                            checkBox.setChecked(false);
                        }
                    } else {
                        //不显示非选中布局，只在已选择时显示“已选择布局”，同时checkbox都是状态对齐显示的。
                        selectedLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
                        noSelectionLayout.setVisibility(View.GONE);
                        checkBox.setEnabled(!loading && !loadFailed);
                        checkBox.setChecked(selected);
                    }
                    break;
                // Type 3 shows the invalid and unselected overlays and hides the checkbox, so the
                // cell cannot be checked.
                case 3:
                    invalidLayout.setVisibility(View.VISIBLE);
                    noSelectionLayout.setVisibility(View.VISIBLE);
                    selectedLayout.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);
                    break;
                // Type 0 and any type without its own case hide every overlay and the checkbox
                // until the measure task reports a type.
                case 0:
                default:
                    invalidLayout.setVisibility(View.GONE);
                    noSelectionLayout.setVisibility(View.GONE);
                    selectedLayout.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);
                    break;
            }
        }

        protected void bind(Picture pic) {
            // The flags are reset only when a picture that Picture.equals rejects is bound, so
            // rebinding the same picture keeps its loaded or failed state.
            if (picture == null || !picture.equals(pic)) {
                loading = true;
                loadFailed = false;
            }
            // Unmeasured pictures get a fresh task, which calls updateSelectionState on start and
            // when measuring ends. Measured pictures are drawn at once.
            if (pic.getMeasureType() == 0) {
                if (loadTask != null) {
                    loadTask.cancel(true);
                }
                loadTask = new PictureMeasureTask(context, pic) {
                    @Override
                    public void onMeasured(Picture pic) {
                        updateSelectionState(pic);
                        // The identity check keeps a finished older task from clearing the
                        // reference to a newer task started by a later bind.
                        if (loadTask == this) {
                            loadTask = null;
                        }
                    }

                    @Override
                    public void onMeasureStart(Picture pic) {
                        updateSelectionState(pic);
                    }

                    @Override
                    public void onMeasureCancelled() {
                        if (loadTask == this) {
                            loadTask = null;
                        }
                    }
                };
                loadTask.execute();
            } else {
                updateSelectionState(pic);
            }
            // The thumbnail is requested only for a new picture, so a rebind after
            // notifyDataSetChanged does not reload or flash the image.
            if (picture == null || !picture.equals(pic)) {
                Glide.with(imageView)
                        .load(pic.getImageUri())
                        .error(R.drawable.fotor_imagepicker_load_error)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Both callbacks clear loading and redraw, so a failed picture
                                // ends with its checkbox disabled and clicks routed to the
                                // breaking-file toast.
                                loadFailed = true;
                                loading = false;
                                updateSelectionState(pic);
                                // Returning false lets Glide go on to put the error drawable, or
                                // the loaded image, into the ImageView.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                loading = false;
                                updateSelectionState(pic);
                                return false;
                            }
                        }).into(imageView);
            }
            // Stored last, so the equality checks above compare against the picture that was shown
            // before this call.
            picture = pic;
        }
    }

}
