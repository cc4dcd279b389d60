/*
 * Renders discover-style message entries in a list backed by the item_discover_message layout.
 * convert passes each entity, its adapter position and the current data size to
 * ItemViewHolder.bindData. bindData fills the title, a subtitle with a colored date suffix,
 * optional content and cover, a bottom divider, and one or two operator avatars loaded through
 * Glide. MessageViewHolder fixes the bindData signature that holders share.
 */
package com.caldebex.fotor.messagecenter;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.api.pojo.OperatorEntity;
import com.caldebex.fotorsdk.utils.UtilsKt;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.core.content.ContextCompat;
import com.tradplus.ads.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MessageDiscoverAdapter<T extends OperatorEntity.BaseMessageEntity> extends BaseQuickAdapter<T, MessageDiscoverAdapter.ItemViewHolder> {
    public MessageDiscoverAdapter() {
        super(R.layout.item_discover_message);
    }

    @Override
    protected void convert(ItemViewHolder holder, T item) {
        Intrinsics.checkNotNullParameter(holder, "p0");
        Intrinsics.checkNotNullParameter(item, "p1");
        // The total count lets the holder hide the divider on the last row. The position is read
        // at bind time, so it reflects where the holder currently sits in the adapter.
        holder.bindData(holder.getBindingAdapterPosition(), getData().size(), item);
    }

    public static final class ItemViewHolder extends MessageViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        @Override
        public void bindData(int position, int itemCount, final OperatorEntity.BaseMessageEntity entity) {
            // A null entity returns early, so the recycled views keep whatever the previous
            // binding set.
            if (entity == null) {
                return;
            }
            final ImageView avatar1Img = getView(R.id.iv_message_avatar1);
            final RoundedImageView avatar2Img = getView(R.id.iv_message_avatar2);
            final TextView titleTv = getView(R.id.tv_message_title);
            final TextView descTv = getView(R.id.tv_message_desc);
            final TextView contentTv = getView(R.id.tv_message_content);
            final ImageView coverImg = getView(R.id.iv_message_cover);
            final View lineView = getView(R.id.view_bottom_line);
            final View videoLabel = getView(R.id.iconVideoType);
            videoLabel.setVisibility(entity.isAllVideoType() ? View.VISIBLE : View.GONE);

            // Every row but the last shows the divider. With 5 items, positions 0 to 3 show it and
            // position 4 gets INVISIBLE, which still keeps its space in the layout.
            if (position < itemCount - 1) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.INVISIBLE);
            }

            titleTv.setText(Html.fromHtml(entity.messageTitle()));
            StringBuilder subTitleStr;
            // Messages from this draft show a fixed tip instead of their own subtitle
            if ("9fc212f0ab1a4bcc9166ad0613d3ec3e".equals(entity.draftId())) {
                subTitleStr = new StringBuilder(itemView.getContext().getString(R.string.message_ai_community_like_tip));
            } else {
                subTitleStr = new StringBuilder(Html.fromHtml(entity.messageSubTitle()));
            }
            // The two-space separator is added only when a subtitle precedes the date, so an empty
            // subtitle leaves just the date.
            String lastString = UtilsKt.formatDiscoverDate(entity.messageCreateTime(), entity.messageServerTime());
            if (subTitleStr.length() != 0) {
                subTitleStr.append("  ");
            }
            subTitleStr.append(lastString);
            Spannable time = new SpannableString(subTitleStr);
            // The colored span covers only the date. With subtitle "Liked" and date "2h", the text
            // is "Liked  2h" (length 9), so timeStart is 7 and end is 9.
            int timeStart = subTitleStr.length() - lastString.length();
            int end = subTitleStr.length();
            time.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.discover_challenge_see_all)), timeStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            descTv.setText(time);

            contentTv.setVisibility(!TextUtils.isEmpty(entity.messageContent()) ? View.VISIBLE : View.GONE);
            contentTv.setText(Html.fromHtml(entity.messageContent()));

            coverImg.setVisibility(!TextUtils.isEmpty(entity.messageCoverUrl()) ? View.VISIBLE : View.GONE);
            // The load is issued whether or not the cover is shown, so each bind replaces the
            // request left on a recycled view.
            Glide.with(itemView.getContext()).load(entity.messageCoverUrl()).placeholder(R.drawable.fotor_placeholder_icon).error(R.drawable.fotor_placeholder_icon).into(coverImg);

            List<OperatorEntity> operators = entity.messageOperators();
            // Entities flagged as having no avatar let the title wrap over any number of lines;
            // all others cap it at one line.
            titleTv.setMaxLines(entity.isNoAvatar() ? Integer.MAX_VALUE : 1);
            // With no operators, both avatars turn INVISIBLE and keep their space, so the text
            // columns stay aligned with other rows.
            if (operators.isEmpty()) {
                avatar1Img.setVisibility(View.INVISIBLE);
                avatar2Img.setVisibility(View.INVISIBLE);
            } else {
                // Two or more operators shrink the first avatar to 36dp and show a bordered second
                // avatar taken from index 1. A single operator gets a 48dp first avatar and no
                // second. Operators past index 1 are not displayed.
                if (operators.size() > 1) {
                    avatar1Img.getLayoutParams().width = (int) DensityUtils.dpToPxF(36f);
                    avatar1Img.getLayoutParams().height = (int) DensityUtils.dpToPxF(36f);
                    // The layout params are changed in place, so a new layout pass is needed; a
                    // recycled holder may still carry the size from the other case.
                    avatar1Img.requestLayout();
                    avatar2Img.setVisibility(View.VISIBLE);
                    avatar2Img.setBorderColor(ContextCompat.getColorStateList(avatar2Img.getContext(), R.color.discover_black));
                    Glide.with(itemView.getContext()).load(operators.get(1).getAvatarUrl()).placeholder(R.drawable.fotor_placeholder_icon).error(R.drawable.fotor_placeholder_icon).into(avatar2Img);
                } else {
                    avatar1Img.getLayoutParams().width = (int) DensityUtils.dpToPxF(48f);
                    avatar1Img.getLayoutParams().height = (int) DensityUtils.dpToPxF(48f);
                    avatar1Img.requestLayout();
                    avatar2Img.setVisibility(View.INVISIBLE);
                }
                Glide.with(itemView.getContext()).load(operators.get(0).getAvatarUrl()).placeholder(R.drawable.fotor_placeholder_icon).error(R.drawable.fotor_placeholder_icon).into(avatar1Img);
            }
        }
    }

    /**
     * Base holder for rows that bind one message entity, given its position and the list size.
     */
    public static abstract class MessageViewHolder extends BaseViewHolder {
        public MessageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        public abstract void bindData(int position, int itemCount, OperatorEntity.BaseMessageEntity messageEntity);
    }
}
