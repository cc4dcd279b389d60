/*
 * Lists portrait-right entries wrapped as `AssociatePortraitRightEntity` for the association
 * screen. The list comes from the caller and is changed in place: replaced wholesale, given a new
 * top entry when not already present, or shortened by index or by release id. Each holder shows
 * the image, name, number, note and relation status with a leading icon. Only relation status 3
 * can show a delete-association button, and then the status row is stacked vertically when its
 * text is too wide. Clicks go to `AssociateActionListener`.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.AssociatePortraitRightEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotor.widget.MainEditGuideView.IconSpan;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public class PortraitRightAssociateAdapter extends RecyclerView.Adapter<PortraitRightAssociateAdapter.AssociateHolder> {
    /**
     * The caller's list is kept as given, so every change made by this adapter is also made to
     * that list.
     */
    private final List<AssociatePortraitRightEntity> entities;
    private final Context context;
    private final UilAutoFitHelper imageHelper;

    private AssociateActionListener listener;

    public PortraitRightAssociateAdapter(Context context, List<AssociatePortraitRightEntity> entities) {
        this.context = context;
        // The image options are built once here and shared by all holders.
        this.entities = entities;
        DisplayImageOptions msg = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.fotor_placeholder_icon).
                showImageOnFail(R.drawable.fotor_placeholder_icon).showImageForEmptyUri(R.drawable.fotor_placeholder_icon)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        imageHelper = new UilAutoFitHelper(msg);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }


    /**
     * The argument must be a list other than the held one, because the held list is cleared before
     * copying and would come out empty.
     */
    public void replaceEntities(List<AssociatePortraitRightEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * Duplicates are detected with `contains`, which follows the entity's `equals`. A new entry
     * goes to the top, so its data index and adapter position are both 0.
     */
    public void insertEntity(AssociatePortraitRightEntity entity) {
        if (!entities.contains(entity)) {
            entities.add(0, entity);
            notifyItemInserted(0);
        }
    }

    @Override
    public void onBindViewHolder(AssociateHolder holder, int position) {
        AssociatePortraitRightEntity entity = entities.get(position);
        holder.bind(entity);
    }

    @Override
    public AssociateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_portrait_right_info_layout, parent, false);
        return new AssociateHolder(view);
    }

    /**
     * Wraps each `PortraitRightEntity` with the adapter context and then refreshes the whole list.
     */
    public void replaceWithPortraitRights(List<PortraitRightEntity> list) {
        entities.clear();
        for (PortraitRightEntity entity : list) {
            entities.add(new AssociatePortraitRightEntity(context, entity));
        }
        notifyDataSetChanged();
    }

    public void removeEntityAt(int index) {
        try {
            entities.remove(index);
            // With no header here, the data index is also the adapter position. When the index is
            // invalid, nothing is removed and nothing is notified.
            notifyItemRemoved(index);
        } catch (IndexOutOfBoundsException ex) {
            // an invalid index is ignored
        }

    }

    /**
     * Returns true after a removal and false when no entry equals the probe built from the id. No
     * header offset is applied, and index 0 is animated like any other row.
     */
    public boolean removeEntityByReleaseId(int releaseId) {
        try {
            int index = entities.indexOf(new AssociatePortraitRightEntity(releaseId));
            if (index == -1) {
                throw new IndexOutOfBoundsException();
            }
            entities.remove(index);
            notifyItemRemoved(index);
            return true;
        } catch (IndexOutOfBoundsException ex) {
            return false;
        }

    }

    public void setListener(AssociateActionListener listener) {
        this.listener = listener;
    }

    class AssociateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final Context context;
        private final ImageView rightImageView;
        private final FotorTextView statusView;
        private final FotorTextView modelNameView;
        private final FotorTextView rightNumberView;
        private final FotorTextView relationStatusView;
        private final FotorTextView noteView;
        private final LinearLayout statusContainer;

        /**
         * Null until the first bind, and `onClick` reads it.
         */
        private AssociatePortraitRightEntity entity;

        AssociateHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            rightImageView = itemView.findViewById(R.id.right_image);
            statusView = itemView.findViewById(R.id.tv_status);
            modelNameView = itemView.findViewById(R.id.tv_model_name);
            rightNumberView = itemView.findViewById(R.id.tv_right_number);
            relationStatusView = itemView.findViewById(R.id.tv_relation_status);
            noteView = itemView.findViewById(R.id.tv_right_note);
            statusContainer = itemView.findViewById(R.id.status_container);

            itemView.setOnClickListener(this);
            rightImageView.setOnClickListener(this);
        }

        /**
         * Measures the status as given, without the three-space prefix or the extra margin the
         * other adapter adds. The relation width always uses the delete-association text plus
         * padding. A width equal to the remaining room also triggers the vertical layout. For
         * example, room 784 and a status of exactly 784 stacks vertically.
         */
        private void adjustLayout(String status) {
            TextPaint textPaint = statusView.getPaint();
            float width = Layout.getDesiredWidth(status, textPaint);
            textPaint = relationStatusView.getPaint();
            float relationWidth = Layout.getDesiredWidth(context.getString(R.string.portrait_right_delete_associate_text), textPaint) + relationStatusView.getPaddingLeft() + relationStatusView.getPaddingRight();
            float maxWidth = DeviceUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.design_margin_medium) * 3 - relationWidth;
            LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
            if (width >= maxWidth) {
                statusContainer.setOrientation(LinearLayout.VERTICAL);
                statusParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                statusParams.weight = 0;
                statusParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_medium_low);
                statusParams.gravity = -1;
                statusView.requestLayout();
                LinearLayout.LayoutParams relationParams = (LinearLayout.LayoutParams) relationStatusView.getLayoutParams();
                relationParams.gravity = Gravity.RIGHT;
                relationStatusView.requestLayout();
            } else {
                statusContainer.setOrientation(LinearLayout.HORIZONTAL);
                statusParams.topMargin = 0;
                statusParams.gravity = Gravity.CENTER_VERTICAL;
                statusParams.width = 0;
                statusParams.weight = 1f;
                statusView.requestLayout();
            }
            bindStatusIcon(status);
        }

        /**
         * The icon is keyed on relation status. As in the other adapter, the span covers the first
         * of three leading spaces.
         */
        private void bindStatusIcon(String status) {
            int iconResId = 0;
            switch (entity.getRelationStatus()) {
                case 1:
                    iconResId = R.drawable.icon_portrait_release_status_review;
                    break;
                case 0:
                    iconResId = R.drawable.icon_portrait_release_status_wait_sign;
                    break;
                case 3:
                    iconResId = R.drawable.icon_portrait_release_status_failed;
                    break;
                case 2:
                    iconResId = R.drawable.icon_portrait_release_status_passed;
                    break;
            }
            SpannableString spanStr = new SpannableString("   " + status);
            Drawable drawable = context.getResources().getDrawable(iconResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            IconSpan imgSpan = new IconSpan(drawable);
            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
            spanStr.setSpan(imgSpan, 0, 1, 0);
            statusView.setText(spanStr);
        }

        /**
         * A null entity or the same instance bound again is skipped, so in-place changes to an
         * entity are not redrawn.
         */
        public void bind(AssociatePortraitRightEntity entity) {
            if (entity != null && this.entity != entity) {
                this.entity = entity;
                int relationStatus = entity.getRelationStatus();

                imageHelper.displayImage(this.entity.getModelImage(), rightImageView);
                modelNameView.setText(TextUtils.isEmpty(this.entity.getModelFirstName()) ? context.getString(R.string.right_model_name_default_text) : this.entity.getModelFirstName());
                rightNumberView.setText(context.getString(R.string.right_number_text) + " : " + this.entity.getModelReleaseNumber());
                String remark = this.entity.getModelReleaseRemark();
                if (TextUtils.isEmpty(remark)) {
                    noteView.setVisibility(View.GONE);
                } else {
                    noteView.setVisibility(View.VISIBLE);
                    noteView.setText(context.getString(R.string.portrait_right_remark_text) + " : " + remark);
                }
                // Status 3 shows the delete button unless the failure reason code is 1. In either
                // case the reason remark is appended and the layout is checked, because the
                // combined text may be too wide.
                if (relationStatus == 3) {
                    if (this.entity.getCheckFailedReason() != 1) {
                        relationStatusView.setVisibility(View.VISIBLE);
                        relationStatusView.setText(R.string.portrait_right_delete_associate_text);
                        relationStatusView.setOnClickListener(this);
                    } else {
                        relationStatusView.setVisibility(View.GONE);
                        relationStatusView.setOnClickListener(null);
                    }
                    adjustLayout(this.entity.getRelationStatusRemark() + this.entity.getCheckFailedReasonRemark());
                } else {
                    // Holders are recycled, so a row that was stacked vertically for a failed
                    // entry is reset here to horizontal, with the status filling the width.
                    relationStatusView.setVisibility(View.GONE);
                    relationStatusView.setOnClickListener(null);
                    statusContainer.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
                    statusParams.topMargin = 0;
                    statusParams.gravity = Gravity.CENTER_VERTICAL;
                    statusParams.width = 0;
                    statusParams.weight = 1f;
                    statusView.requestLayout();
                    bindStatusIcon(this.entity.getRelationStatusRemark());
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Only the relation view, the image and the row have this listener, so the final
            // branch handles row clicks. The relation view's listener is removed while it is
            // hidden.
            if (listener != null && entity != null) {
                if (v == relationStatusView) {
                    // `getAdapterPosition` gives the row's current position, which the caller can
                    // pass to `removeEntityAt`.
                    listener.onDeleteAssociate(getAdapterPosition(), entity);
                } else if (v == rightImageView) {
                    if (entity != null) {
                        listener.onImageClick(rightImageView, entity.getModelImage());
                    }
                } else {
                    listener.onItemClick(entity.getModelReleaseId());
                }
            }
        }
    }

    /**
     * Receives the delete request with its position and entity, a row click with the release id,
     * and an image click with the view and URL.
     */
    public interface AssociateActionListener {

        void onDeleteAssociate(int position, AssociatePortraitRightEntity entity);

        void onItemClick(int releaseId);

        void onImageClick(ImageView v, String imgUrl);

    }

}
