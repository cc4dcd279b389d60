/*
 * Binds an author post in the feed: a role avatar, a relative time, a description line and a photo
 * grid. bindContent builds the description from the author's nickname and the post title and
 * parses it as HTML. The name then opens the author's profile, and each link in the title becomes
 * a colored link that opens through JumpUtils. The holder also acts as FeedPhotoGrid.Host: it
 * supplies the grid limits and spacing and forwards photo clicks to detailListener. onBind redoes
 * the text on every call, but reloads the avatar and photos only when the item id changes.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.contest.utils.CustomTypefaceSpan;
import com.caldebex.fotor.post.entities.feed.FeedAuthorContentEntity;
import com.caldebex.fotor.post.entities.feed.FeedAuthorEntity;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.jump.IntentConfigurer;
import com.caldebex.fotorsdk.jump.JumpUtils;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.utils.TimeUtils;
import com.tradplus.ads.FeedPhotoGrid;

import java.util.List;

/**
 * Feed row for an author post: avatar, time, a rich-text line of author name plus title, and a
 * photo grid through FeedPhotoGrid, which gets this holder as its callback.
 */
public class OtherTypeViewHolder extends FeedBasicViewHolder<FeedAuthorEntity> implements FeedPhotoGrid.Host {
    private final UserRoleView avatarView;
    private final FotorTextView timeView;
    private final FotorTextView descView;
    private final FeedPhotoGrid imageAdapter;
    private final LinearLayout imageContainer;
    /**
     * Applied to the author name only when set, and passed together with fontName into
     * CustomTypefaceSpan.
     */
    private Typeface titleTypeface;
    private String fontName;

    public OtherTypeViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
        avatarView = itemView.findViewById(R.id.feed_item_avatar);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });
        descView = itemView.findViewById(R.id.feed_other_type_des);
        timeView = itemView.findViewById(R.id.feed_item_time);
        imageContainer = itemView.findViewById(R.id.multiple_image_container);
        imageAdapter = new FeedPhotoGrid(context, this, this);
        // The grid is attached to imageContainer once here. bindPhotos later only toggles
        // visibility and passes in new data.
        imageAdapter.setContainer(imageContainer);
    }

    private void bindContent(FeedAuthorEntity item) {
        // An empty or null title or nickname becomes an empty string, so the concatenation below
        // never contains the word null.
        String title = "";
        if (!TextUtils.isEmpty(item.getContent().getTitle())) {
            title = item.getContent().getTitle();
        }
        String author = "";
        if (!TextUtils.isEmpty(item.getContent().getAuthor().getNickname())) {
            author = item.getContent().getAuthor().getNickname();
        }

        StringBuilder s = new StringBuilder();
        // Example: author Ann and title Hi give Ann, then two non-breaking spaces, then Hi, and
        // the name covers offsets 0 to 3.
        s.append(author).append("\u00A0\u00A0").append(title);
        try {

            final int color = ResourcesCompat.getColor(context.getResources(), R.color.fotor_design_text_secondary, null);

            // These offsets come from the raw string but are applied to the parsed text. They
            // match because the name comes first, provided it parses to the same characters.
            int start = s.indexOf(author);
            final int end = start + author.length();
            SpannableStringBuilder style = new SpannableStringBuilder();
            // Parsing lets the title carry HTML links; the name is parsed along with it.
            Spanned spanned = Html.fromHtml(s.toString());
            style.append(spanned);
            // Tapping the name opens the author's profile. The name is drawn in the secondary text
            // color with no underline.
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openProfile();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                }
            };
            style.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (titleTypeface != null) {
                CustomTypefaceSpan span1 = new CustomTypefaceSpan(fontName, titleTypeface);
                style.setSpan(span1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Each link is swapped for a handler that opens its URL through JumpUtils. The cast
            // needs context to be a FragmentActivity when a link is tapped.
            URLSpan[] strings = spanned.getSpans(0, spanned.length(), URLSpan.class);
            for (int i = 0; i < strings.length; i++) {
                LinkClickableUtils.replaceUrlSpan(style, strings[i], new LinkClickableUtils.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        JumpUtils.jumpWithConfigurer((FragmentActivity) context, url, new IntentConfigurer() {
                            @Override
                            public void configure(Intent intent) {
                                //该代码是跳转参赛详情页
                                List<PhotoBean> photos = item.getContent().getPhotos();
                                // Only the first photo's contestId is attached, and only when the
                                // post has at least one photo.
                                if (photos != null && !photos.isEmpty()) {
                                    intent.putExtra("extra_contest_details_id", photos.get(0).contestId);
                                }
                            }
                        });
                    }
                });
            }
            int color1 = ResourcesCompat.getColor(context.getResources(), R.color.colorControlNormal, null);
            // Ranges are read from the parsed text. They also fit style, because style started
            // empty and received spanned at offset 0.
            URLSpan[] urlSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            int start1, end1;
            for (int i = 0; i < urlSpans.length; i++) {
                ForegroundColorSpan foregroundColorSpan = null;
                start1 = spanned.getSpanStart(urlSpans[i]);
                end1 = spanned.getSpanEnd(urlSpans[i]);
                foregroundColorSpan = new ForegroundColorSpan(color1);
                style.setSpan(foregroundColorSpan, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置超链接颜色
            }
            // Without LinkMovementMethod the clickable spans would not receive taps.
            descView.setMovementMethod(LinkMovementMethod.getInstance());
            descView.setText(style);
        } catch (Exception e) {
            // If building the spans throws, the raw string is shown instead, so any HTML tags in
            // the title appear as plain text.
            descView.setText(s);
        }
    }

    /**
     * A null or empty list hides the photo grid.
     */
    private void bindPhotos(List<PhotoBean> photos) {
        if (null == photos || photos.size() <= 0) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            imageAdapter.bind(photos);
        }
    }

    /**
     * Does nothing until an item is bound; after that, context must be a FragmentActivity.
     */
    private void openProfile() {
        if (item != null) {
            FeedAuthorContentEntity.AuthorBean author = item.getContent().getAuthor();
            AccountNavigator.startGuestHomePage((FragmentActivity) context, author.getUid(), author.getNickname(), author.getHeaderUrl());
        }
    }

    @Override
    public void onImpressed(FeedAuthorEntity item, int position) {

    }

    @Override
    public void onBind(FeedAuthorEntity item, int position) {
        FeedAuthorContentEntity.AuthorBean author = item.getContent().getAuthor();
        avatarView.setUserRole(author.getRole(), author.isPhotographerFlag());
        bindContent(item);
        timeView.setText(TimeUtils.formatTimeAgo(context, item.getCreatedTime(), itemId));
        // Role, text and time are set every time, while the avatar image and photos reload only
        // when the id differs from this.item.
        if (this.item != null && this.item.getId().equals(item.getId())) {
            return;
        }
        ProfilePhotoLoader.displayProfilePhoto(item.getContent().getAuthor().getHeaderUrl(), avatarView);
        bindPhotos(item.getContent().getPhotos());
    }

    /**
     * Grid limits that FeedPhotoGrid reads from this host: at most 4 columns and 2 rows.
     */
    @Override
    public int getMaxColumns() {
        return 4;
    }

    @Override
    public int getMaxRows() {
        return 2;
    }

    /**
     * Space between tiles, in pixels taken from a dimension resource.
     */
    @Override
    public int getTileSpacing() {
        return context.getResources().getDimensionPixelOffset(R.dimen.fotor_design_margin_low_high);
    }

    @Override
    public void onPhotoClick(List<? extends PhotoBean> photos, int position) {
        // Forwarded only when a detail listener is set; otherwise the tap does nothing.
        if (detailListener != null) {
            detailListener.onPhotoClick(photos, position);
        }
    }
}
