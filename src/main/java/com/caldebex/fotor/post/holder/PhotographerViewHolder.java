/*
 * Binds a photographer feed entry into a card showing relative time, the author avatar with a role
 * badge, a title line built from nickname and title, and an optional single image laid out by
 * FeedPhotoGrid. onBind sets the text parts on every call. It rebinds the image only when the
 * image URL differs from the one on the entry held in the item field. bindTitle parses the
 * combined text as HTML. It makes the nickname a clickable span that opens the author's guest home
 * page and routes embedded links to PhotographerDesActivity. The holder serves as both the avatar
 * click listener and the grid host, so avatar taps and grid taps both come back here.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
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
import com.caldebex.fotor.picturemarket.PhotographerDesActivity;
import com.caldebex.fotor.post.entities.feed.FeedPhotographerEntity;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotor.post.entities.feed.PhotographerContentEntity;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.account.UserRole;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.utils.TimeUtils;
import com.tradplus.ads.FeedPhotoGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed card for a photographer post. It shows the author avatar and role, a clickable nickname
 * followed by the title, and at most one image laid out by FeedPhotoGrid.
 */
public class PhotographerViewHolder extends FeedBasicViewHolder<FeedPhotographerEntity>
        implements View.OnClickListener, FeedPhotoGrid.Host {
    private final FotorTextView descriptionView;
    private final UserRoleView avatarView;
    private final FotorTextView timeView;

    private final LinearLayout imageContainer;
    /**
     * Created in the constructor and attached to imageContainer; onBind feeds it a one-photo list.
     */
    private final FeedPhotoGrid photoGridHelper;

    private Typeface typeface;
    private String fontName;

    public PhotographerViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
        descriptionView = (FotorTextView) itemView.findViewById(R.id.feed_other_type_des);

        avatarView = (UserRoleView) itemView.findViewById(R.id.feed_item_avatar);
        avatarView.setOnClickListener(this);

        timeView = (FotorTextView) itemView.findViewById(R.id.feed_item_time);

        imageContainer = (LinearLayout) itemView.findViewById(R.id.multiple_image_container);
        // This holder is passed twice: once as the click listener and once as the FeedPhotoGrid.Host
        // implementation whose methods appear below.
        photoGridHelper = new FeedPhotoGrid(this.context, this, this);
        photoGridHelper.setContainer(imageContainer);
    }

    @Override
    public void onImpressed(FeedPhotographerEntity item, int position) {

    }

    @Override
    public void onBind(final FeedPhotographerEntity item, int position) {
        timeView.setText(TimeUtils.formatTimeAgo(context, item.getCreatedTime(), itemId));

        if (item.getContent().getAuthor() != null) {
            PhotographerContentEntity.PhotographerAuthor author = item.getContent().getAuthor();
            ProfilePhotoLoader.displayProfilePhoto(author.getHeaderUrl(), avatarView);
            avatarView.setUserRole(author.getRole(), author.isPhotographerFlag());
        } else {
            // Both the avatar image and the role are reset when there is no author, so a reused
            // card does not keep the previous author's picture or badge.
            avatarView.setImageResource(R.drawable.public_feed_icon);
            avatarView.setUserRole(UserRole.ORDINARY_USER.getRole(), false);
        }

        bindTitle(item);

        // isDiff is true when the item field is null or the image URL changed; TextUtils.equals
        // treats two nulls as equal, so going from no URL to no URL skips the block.
        boolean isDiff = this.item == null;
        if (!isDiff && this.item != null) {
            isDiff = !TextUtils.equals(this.item.getContent().getImgUrl(), item.getContent().getImgUrl());
        }
        // When the URL is unchanged, the container keeps its current visibility and grid content,
        // so the same image is not reloaded.
        if (isDiff) {
            if (TextUtils.isEmpty(item.getContent().getImgUrl())) {
                imageContainer.setVisibility(View.GONE);
            } else {
                // FeedPhotoGrid takes a list of PhotoBean, so the single URL is stored as photo480
                // in a one-element list.
                PhotoBean photoBean = new PhotoBean();
                photoBean.photo480 = item.getContent().getImgUrl();
                List<PhotoBean> data = new ArrayList<>();
                data.add(photoBean);
                imageContainer.setVisibility(View.VISIBLE);
                photoGridHelper.bind(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.feed_item_avatar) {
            // Taps are ignored until an entry with an author is bound; context must be a
            // FragmentActivity for the cast below.
            if (item == null || item.getContent() == null || item.getContent().getAuthor() == null) {
                return;
            } else {
                PhotographerContentEntity.PhotographerAuthor author = item.getContent().getAuthor();
                AccountNavigator.startGuestHomePage((FragmentActivity) context, author.getUid(), author.getNickname(), author.getHeaderUrl());
            }
        }
    }

    /**
     * Fixed values reported to FeedPhotoGrid.
     */
    @Override
    public int getMaxColumns() {
        return 4;
    }

    @Override
    public int getMaxRows() {
        return 1;
    }

    @Override
    public int getTileSpacing() {
        // Spacing comes from a dimension resource, converted to whole pixels by
        // getDimensionPixelOffset.
        return context.getResources().getDimensionPixelOffset(R.dimen.fotor_design_margin_low_high);
    }

    @Override
    public void onPhotoClick(List<? extends PhotoBean> photos, int position) {
        // The photo list and position are ignored; every grid tap opens the same
        // PhotographerDesActivity screen.
        PhotographerDesActivity.start3(context, false);
    }

    private void bindTitle(final FeedPhotographerEntity item) {
        boolean isTitleEmpty = TextUtils.isEmpty(item.getContent().getTitle());
        String title = isTitleEmpty ? "" : item.getContent().getTitle();
        PhotographerContentEntity.PhotographerAuthor titleAuthor = item.getContent().getAuthor();
        String nickname = titleAuthor == null || TextUtils.isEmpty(titleAuthor.getNickname()) ? "" : titleAuthor.getNickname();

        // The plain text is nickname, two non-breaking spaces, then title; a missing nickname or
        // title becomes "", so the separator is always present (nickname "Ann" and title "Hi" give
        // "Ann", two spaces, "Hi").
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(nickname);

        final String SPACE = "\u00a0\u00a0";
        stringBuilder.append(SPACE);

        stringBuilder.append(title);
        try {
            final int textColor = ResourcesCompat.getColor(context.getResources(), R.color.fotor_design_text_secondary, null);

            // The builder starts with nickname, so indexOf returns 0 and the span covers the first
            // nickname.length() characters, 0 to 3 for "Ann"; an empty nickname gives a
            // zero-length span.
            int startPoint = stringBuilder.indexOf(nickname);
            int endPoint = startPoint + nickname.length();

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // The text is parsed as HTML so tags in the title become spans; ssb starts empty, so
            // offsets in sp are the same offsets in ssb, which the span loops below rely on.
            Spanned sp = Html.fromHtml(stringBuilder.toString());
            ssb.append(sp);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openAuthorProfile();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The underline is removed and the secondary text color is used, so the
                    // nickname does not take the default link look.
                    ds.setUnderlineText(false);
                    ds.setColor(textColor);
                }
            };
            ssb.setSpan(clickableSpan, startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (typeface != null) {
                CustomTypefaceSpan customTypefaceSpan1 = new CustomTypefaceSpan(fontName, typeface);
                ssb.setSpan(customTypefaceSpan1, startPoint, endPoint, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Each URLSpan from the parsed HTML goes to LinkClickableUtils with a listener that
            // ignores the url and opens PhotographerDesActivity.
            URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
            for (int j = 0; j < urlSpans.length; j++) {
                URLSpan urlSpan = urlSpans[j];

                LinkClickableUtils.replaceUrlSpan(ssb, urlSpan, new LinkClickableUtils.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(String url) {
                        PhotographerDesActivity.start3(context, false);
                    }
                });

            }

            int linkColor = ResourcesCompat.getColor(context.getResources(), R.color.colorControlNormal, null);

            // A second pass over the same link ranges colors each one with colorControlNormal.
            URLSpan[] linkSpans = sp.getSpans(0, sp.length(), URLSpan.class);
            for (int k = 0; k < linkSpans.length; k++) {
                int startPoint1 = sp.getSpanStart(linkSpans[k]);
                int endPoint1 = sp.getSpanEnd(linkSpans[k]);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(linkColor);
                ssb.setSpan(foregroundColorSpan, startPoint1, endPoint1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // LinkMovementMethod delivers taps to the clickable spans; without it the spans would
            // draw but not respond.
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionView.setText(ssb);
        } catch (Exception e) {
            // If building the styled text throws, the unparsed string is shown, so any HTML tags
            // appear literally and nothing is clickable.
            descriptionView.setText(stringBuilder);
        }
    }

    private void openAuthorProfile() {
        // Reached from the nickname span and uses the entry in item at tap time; context must be a
        // FragmentActivity for the cast.
        if (item != null) {
            PhotographerContentEntity.PhotographerAuthor author = item.getContent().getAuthor();
            AccountNavigator.startGuestHomePage((FragmentActivity) context, author.getUid(), author.getNickname(), author.getHeaderUrl());
        }
    }
}
