/*
 * Builds one reusable horizontal strip of hot tags and attaches it to whichever LinearLayout it is
 * bound to. Each tag shows an image and its name prefixed with '#'. The constructor creates the
 * image helper and inflates the strip, so bindTo can be called many times on one instance. Each
 * bindTo call moves the same view into the new container and replaces the adapter's tag list. The
 * adapter and view holders are inner classes that share the outer context and image helper, and
 * tapping a tag's image or text opens the photo search for that tag name.
 */
package com.caldebex.fotor.post;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.post.entities.FeedHotTagInfo;
import com.caldebex.fotor.search.SearchPhotoResultActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

class HotTagSection {

    private final Context context;
    /**
     * Shared by every view holder in the strip and built once from the default display options.
     */
    private final UilAutoFitHelper imageHelper;

    private View hotTagView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private HotTagAdapter adapter;

    HotTagSection(Context context) {
        this.context = context;

        DisplayImageOptions displayOptions = UilConfig.getDefaultDisplayOptions();

        imageHelper = new UilAutoFitHelper(displayOptions);

        initViews();
    }

    private void initViews() {
        // Inflated without a parent so it can be attached later; bindTo supplies its layout params
        // when it adds the view.
        hotTagView = LayoutInflater.from(context).inflate(R.layout.discover_hot_tag_layout, null);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        adapter = new HotTagAdapter();

        int itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.feed_item_title_margin_left);
        HotTagSpacingDecoration itemDecoration = new HotTagSpacingDecoration(itemSpacing);

        recyclerView = (RecyclerView) hotTagView.findViewById(R.id.hot_tag_recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    void bindTo(LinearLayout container, List<FeedHotTagInfo> tagList) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A view can have only one parent, and addView throws if it already has one. So the strip
        // is first detached from any container it was bound to before.
        if (hotTagView.getParent() != null) {
            ((ViewGroup) hotTagView.getParent()).removeView(hotTagView);
        }
        container.addView(hotTagView, layoutParams);
        // The data is replaced after the strip is attached. The adapter copies the list, so later
        // changes to tagList do not reach the strip. tagList must not be null, because addAll
        // rejects null.
        adapter.setTags(tagList);
    }

    private class HotTagSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        HotTagSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every tag gets a left gap, and the last one also gets a right gap, so the strip ends
            // with the same margin it starts with. With spacing 16 and three tags, the offsets are
            // left 16, left 16, then left 16 and right 16.
            final int itemCount = parent.getAdapter().getItemCount();
            int position = parent.getChildAdapterPosition(view);

            if (position < itemCount - 1) {
                outRect.left = spacing;
            } else {
                outRect.right = outRect.left = spacing;
            }
        }
    }

    private class HotTagAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's own copy of the tags; setTags empties and refills it, then redraws every
         * item.
         */
        private final List<FeedHotTagInfo> tags = new ArrayList<>();

        @Override
        public int getItemCount() {
            return tags.size();
        }

        public void setTags(List<FeedHotTagInfo> tagList) {
            tags.clear();
            tags.addAll(tagList);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HotTagViewHolder) holder).bind(tags.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.discover_hot_tag_item, parent, false);

            return new HotTagViewHolder(view);
        }
    }

    private class HotTagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final DynamicHeightCardImageView imageView;
        private final FotorTextView textView;
        /**
         * The last bound tag. It is null until the first bind, so clicks before then do nothing
         * and the first bind always loads the image.
         */
        private FeedHotTagInfo tag;

        public HotTagViewHolder(View itemView) {
            super(itemView);

            imageView = (DynamicHeightCardImageView) itemView.findViewById(R.id.hot_tag_image_view);
            imageView.setOnClickListener(this);
            textView = (FotorTextView) itemView.findViewById(R.id.hot_tag_text);
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.hot_tag_image_view || id == R.id.hot_tag_text) {
                if (tag != null) {
                    SearchPhotoResultActivity.start(context,
                            tag.getTagName(), 11);
                }
            }
        }

        void bind(FeedHotTagInfo info) {
            // A recycled holder that already shows the same image URL skips reloading it.
            // TextUtils.equals also treats two null URLs as equal.
            if (tag == null || !TextUtils.equals(tag.getTagImgUrl(), info.getTagImgUrl())) {
                imageHelper.displayImage(info.getTagImgUrl(), imageView);
            }

            textView.setText("#" + info.getTagName());

            tag = info;
        }
    }
}
