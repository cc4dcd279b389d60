/*
 * Backs a paged, load-more list of portrait-right entries. `updatePortraitRights` replaces the
 * list on the first page or appends later pages, and `removePortraitRight` drops one entry by
 * release id. Each `ItemHolder` fills in a row's image, name, number, note, creation date and
 * status text, with an icon span at the front of the status. In compact mode the relation button
 * is hidden and the status stays as it is. Otherwise the status width is measured against the
 * screen, and the status row is stacked vertically when it does not fit beside the relation
 * button. Row, image and relation-button clicks go to the `ActionListener` from `setListener`, and
 * they are dropped while no listener is set.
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

import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotor.widget.MainEditGuideView.IconSpan;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.TimeUtils;
import java.util.ArrayList;
import java.util.List;

public class PortraitRightAdapter extends LoadMoreRecycleAdapter {

    /**
     * When true, rows hide the relation button and skip the width check that can switch the status
     * row to vertical.
     */
    private final boolean compactMode;
    /**
     * Only entity rows are kept here, so when a header is enabled a data index is one less than
     * the adapter position.
     */
    private final List<PortraitRightEntity> entities = new ArrayList<>();
    /**
     * One loader is shared by every holder. It shows the placeholder while loading, on failure and
     * for an empty URI, and it caches in memory and on disk.
     */
    private final UilAutoFitHelper imageHelper;

    /**
     * Stays null until `setListener` is called, and `onClick` checks for that before forwarding.
     */
    private ActionListener listener;

    public PortraitRightAdapter(Context context, RecyclerView.LayoutManager layoutManager, boolean isCompactMode) {
        super(context, layoutManager, false);
        DisplayImageOptions msg = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.fotor_placeholder_icon).
                showImageOnFail(R.drawable.fotor_placeholder_icon).showImageForEmptyUri(R.drawable.fotor_placeholder_icon)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        imageHelper = new UilAutoFitHelper(msg);
        compactMode = isCompactMode;
    }

    /**
     * The entity is looked up by `position`, and `realPosition` is not used here.
     */
    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int realPosition) {
        ItemHolder itemHolder = (ItemHolder) holder;
        int pos = position;
        itemHolder.bind(entities.get(pos));
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int headerPosition) {
        // do nothing
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_portrait_right_info_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * The position argument works as a page marker. Position 0 means a first page, so the list is
     * replaced and fully refreshed. Any other position appends results and notifies them as
     * inserted at the old end of the list. When results is null nothing happens, and the old list
     * is kept even at position 0.
     */
    public void updatePortraitRights(int position, List<PortraitRightEntity> results) {
        if (results != null) {
            if (position == 0) {
                entities.clear();
            }
            entities.addAll(results);
            if (position == 0) {
                notifyDataSetChanged();
            } else {
                // The inserted range starts at the old end of the list. For example, with 20 old
                // items and 10 results the size becomes 30, so 10 items are reported from index
                // 20.
                notifyItemRangeInserted(entities.size() - results.size(), results.size());
            }
        }
    }

    /**
     * Finds the row through `indexOf` with a probe entity built from the id, so the match follows
     * `PortraitRightEntity.equals`. It returns true when a row was removed. A missing id is thrown
     * as `IndexOutOfBoundsException` so that it shares the catch that returns false.
     */
    public boolean removePortraitRight(int releaseId) {
        try {
            int index = entities.indexOf(new PortraitRightEntity(releaseId));
            if (index == -1) {
                throw new IndexOutOfBoundsException();
            }
            entities.remove(index);
            // Converts the data index to an adapter position. For example, data index 0 becomes
            // position 1 when a header is shown.
            if (isHeaderEnabled()) {
                index++;
            }
            // Index 0 can only be reached without a header, and then the whole list is refreshed
            // instead of animating one removal.
            if (index == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(index);
            }
            return true;
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getDataCount() {
        // Counts entity rows only.
        return entities.size();
    }

    /**
     * Holds one row's views and the entity last bound to it, which lets `bind` skip rebinding the
     * same instance.
     */
    private class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView rightImageView;
        private final FotorTextView statusView;
        private final FotorTextView modelNameView;
        private final FotorTextView rightNumberView;
        private final FotorTextView noteView;
        private final FotorTextView createTimeView;
        private final FotorTextView relationStatusView;
        private final LinearLayout statusContainer;
        private final Context context;

        /**
         * Null until the first non-null bind, and `onClick` reads it to build the callback
         * arguments.
         */
        private PortraitRightEntity entity;

        public ItemHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            statusView = itemView.findViewById(R.id.tv_status);
            modelNameView = itemView.findViewById(R.id.tv_model_name);
            rightNumberView = itemView.findViewById(R.id.tv_right_number);
            rightImageView = itemView.findViewById(R.id.right_image);
            noteView = itemView.findViewById(R.id.tv_right_note);
            createTimeView = itemView.findViewById(R.id.tv_create_time);
            createTimeView.setVisibility(View.VISIBLE);
            relationStatusView = itemView.findViewById(R.id.tv_relation_status);
            statusContainer = itemView.findViewById(R.id.status_container);

            // The row and the image share this holder as their listener, and `onClick` tells them
            // apart by comparing view identity.
            itemView.setOnClickListener(this);
            rightImageView.setOnClickListener(this);
        }

        private int getColor2(int resId) {
            return context.getResources().getColor(resId);
        }

        /**
         * Chooses a horizontal or vertical status row. The status width is measured with the same
         * three-space prefix that `bindStatusIcon` adds, plus one medium margin. The room left is
         * the screen width minus three medium margins minus the relation view's current text and
         * padding. For example, with a 1080 screen, a 32 margin and a 200 relation width, the room
         * is 1080 - 96 - 200 = 784, so a status measuring 800 is stacked vertically.
         */
        private void adjustStatusLayout(boolean isFailed) {
            String status;
            if (isFailed) {
                status = entity.getStatusRemark() + entity.getCheckFailedReasonRemark();
            } else {
                status = entity.getStatusRemark();
            }
            TextPaint textPaint = statusView.getPaint();
            float width = Layout.getDesiredWidth("   " + status, textPaint) + context.getResources().getDimensionPixelSize(R.dimen.design_margin_medium);
            textPaint = relationStatusView.getPaint();
            float relationWidth = Layout.getDesiredWidth(relationStatusView.getText(), textPaint) + relationStatusView.getPaddingLeft() + relationStatusView.getPaddingRight();
            float maxWidth = DeviceUtils.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.design_margin_medium) * 3 - relationWidth;
            LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) statusView.getLayoutParams();
            if (width > maxWidth) {
                // Vertical: the status takes the full width below the container's first child with
                // a small top gap, and the relation view is pushed to the right.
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
                // Horizontal: a zero width with weight 1 lets the status fill whatever space the
                // relation view leaves.
                statusContainer.setOrientation(LinearLayout.HORIZONTAL);
                statusParams.topMargin = 0;
                statusParams.gravity = Gravity.CENTER_VERTICAL;
                statusParams.width = 0;
                statusParams.weight = 1f;
                relationStatusView.requestLayout();
            }

            bindStatusIcon(status);
        }

        /**
         * Maps status 0, 1, 2 and 3 to the wait-sign, review, passed and failed icons. The text
         * gets three leading spaces, and the span covers only the first one, so that space is
         * drawn as the icon and the other two remain as a gap before the status text.
         */
        private void bindStatusIcon(String status) {
            int iconResId = 0;
            switch (entity.getStatus()) {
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
            spanStr.setSpan(imgSpan, 0, 1, 1);
            statusView.setText(spanStr);
        }

        private void hideRelationButton() {
            relationStatusView.setVisibility(View.GONE);
            relationStatusView.setClickable(false);
        }

        /**
         * Holders are recycled, so the button is first reset to disabled, unclickable, without a
         * listener and in the placeholder color. Only an unassociated entry whose status is not 3
         * is then turned into a clickable associate button. A failed entry shows a disabled "not
         * associable" text, and an associated one shows the associated text.
         */
        private void bindRelationButton() {
            relationStatusView.setVisibility(View.VISIBLE);
            relationStatusView.setTextColor(getColor2(R.color.fotor_controlNormal_light));
            relationStatusView.setEnabled(false);
            relationStatusView.setClickable(false);
            relationStatusView.setOnClickListener(null);
            relationStatusView.setTextColor(getColor2(R.color.fotor_place_holder_color));

            if (entity.isAssociated == 0) {
                if (entity.getStatus() != 3) {
                    relationStatusView.setText(R.string.portrait_right_associate_to_image_text);
                    relationStatusView.setEnabled(true);
                    relationStatusView.setClickable(true);
                    relationStatusView.setOnClickListener(this);
                    relationStatusView.setTextColor(getColor2(R.color.fotor_controlNormal_light));
                    relationStatusView.setBackgroundResource(R.drawable.flat_btn_ripple_background);
                } else {
                    relationStatusView.setText(R.string.portrait_right_not_associable_text);
                }
            } else {
                relationStatusView.setText(R.string.portrait_right_associated_text);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until both a listener and a bound entity exist.
            if (listener != null && entity != null) {
                if (v == itemView) {
                    listener.onReleaseClick(entity.getModelReleaseId());
                } else if (v == relationStatusView) {
                    listener.onAssociateClick(entity);
                } else if (v == rightImageView) {
                    if (entity != null) {
                        listener.onImageClick(rightImageView, entity.getModelImage());
                    }
                }
            }
        }

        /**
         * A null entity is ignored, and so is the instance already bound to this holder. As a
         * result, changing an entity's fields in place and binding it again to the same holder
         * does not refresh the row.
         */
        public void bind(PortraitRightEntity entity) {
            if (entity != null && this.entity != entity) {
                imageHelper.displayImage(entity.getModelImage(), rightImageView);
                this.entity = entity;

                // `TextUtils.isEmpty` treats null as empty, so a missing first name also falls
                // back to the default name text.
                modelNameView.setText(TextUtils.isEmpty(entity.getModelFirstName()) ?
                        context.getString(R.string.right_model_name_default_text) : this.entity.getModelFirstName());
                rightNumberView.setText(context.getString(R.string.right_number_text) + " : " + this.entity.getModelReleaseNumber());

                String note = this.entity.getModelReleaseRemark();
                if (TextUtils.isEmpty(note)) {
                    noteView.setVisibility(View.GONE);
                } else {
                    noteView.setVisibility(View.VISIBLE);
                    noteView.setText(context.getString(R.string.portrait_right_remark_text) + " : " + note);
                }

                createTimeView.setText(context.getString(R.string.portrait_right_created_time_text) + " : "
                        + TimeUtils.formatDate(this.entity.getCreateTime(), "yyyy-MM-dd"));

                // Status 3 appends the failure reason to the status text, the same rule that
                // `adjustStatusLayout` applies through `isFailed`.
                if (compactMode) {
                    hideRelationButton();
                    String statusStr;
                    if (this.entity.getStatus() == 3) {
                        statusStr = this.entity.getStatusRemark() + this.entity.getCheckFailedReasonRemark();
                    } else {
                        statusStr = this.entity.getStatusRemark();
                    }
                    bindStatusIcon(statusStr);
                } else {
                    // The layout is decided before `bindRelationButton` sets the button's text for
                    // this entity.
                    adjustStatusLayout(this.entity.getStatus() == 3);
                    bindRelationButton();
                }
            }
        }
    }

    /**
     * Receives the release id on a row click, the entity on an associate click, and the image view
     * with its URL on an image click.
     */
    public interface ActionListener {

        void onReleaseClick(int releaseId);

        void onAssociateClick(PortraitRightEntity entity);

        void onImageClick(ImageView v, String imgUrl);

    }
}
