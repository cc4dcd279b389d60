/*
 * Shows a list of personal messages in a RecyclerView with load-more support, picking a view
 * holder per message from its style type and binding avatar, photo, rich text and relative time.
 * Messages arrive through setMessages, which also resets the reference time that every row's "time
 * ago" label is measured against. Each holder subclass sets up its own views and text, then calls
 * BaseMsgViewHolder.bind last, which applies the read state and stores the message for click
 * handling. Tapping a row records it as read in MarkedMsgDao, rebinds that row and notifies the
 * MsgClickListener. Tapping the avatar or nick opens the author's profile, and tapping the photo
 * opens the photo detail screen.
 */
package com.caldebex.fotor.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.ContestDetailContentUtils;
import com.caldebex.fotor.contest.utils.CustomTypefaceSpan;
import com.caldebex.fotor.message.dao.MarkedMsgDao;
import com.caldebex.fotor.message.entities.MarkedMsg;
import com.caldebex.fotor.message.entities.MsgAuthorInfo;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.utils.ProfilePhotoLoader;
import com.caldebex.fotor.utils.TimeUtils;
import com.caldebex.fotor.widget.UserRoleView;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.UserRole;
import com.caldebex.fotorsdk.jump.JumpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.ClickableMovementMethod;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.HeaderFooterRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalMsgAdapter extends LoadMoreRecycleAdapter {

    /**
     * Loads message photos using the default display options plus ImageChangeBitmapDisplayer;
     * every holder that shows a photo goes through it.
     */
    private final UilAutoFitHelper imageHelper;
    /**
     * Backing list for the data rows, replaced wholesale by setMessages and indexed by the data
     * position the base adapter passes to onBindItem.
     */
    private final List<PersonalMsg> messages = new ArrayList<>();
    /**
     * Local store of the ids of messages the user has opened; BaseMsgViewHolder.onClick reads it
     * and writes to it.
     */
    private final MarkedMsgDao markedMsgStore = new MarkedMsgDao();
    private MsgClickListener listener;
    /**
     * Reference "now" for every row's relative time, set at construction and on each setMessages,
     * so all rows of one load are measured against the same instant rather than the moment each
     * row binds.
     */
    private long refreshTime;

    /**
     * Typefaces stay null when the asset can't be loaded; every span that uses them checks for
     * null first and otherwise leaves the default font in place.
     */
    private Typeface regularTypeface;
    private Typeface lightTypeface;
    /**
     * Asset paths paired with the typefaces; each path is passed to CustomTypefaceSpan together
     * with its typeface.
     */
    private String regularFontPath;
    private String lightFontPath;

    /**
     * Nick color for unread messages.
     */
    @ColorInt private final int textSecondaryColor;

    /**
     * Nick color for read messages, used in place of textSecondaryColor when isMsgRead() is true.
     */
    @ColorInt private final int readColor;

    public PersonalMsgAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager, false);

        DisplayImageOptions.Builder builder = UilConfig.getDefaultDisplayOptionsBuilder();
        builder.displayer(new ImageChangeBitmapDisplayer(context));

        DisplayImageOptions options = builder.build();
        imageHelper = new UilAutoFitHelper(options);

        setIdle();
        refreshTime = System.currentTimeMillis();
        // Each font loads in its own try block, so a failure on one still lets the other load.
        try {
            regularFontPath = "fonts_res/Roboto_Medium.ttf";
            regularTypeface = TypefaceUtils.createFromAssetPath(this.context, regularFontPath);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try {
            lightFontPath = "fonts_res/Roboto_Light.ttf";
            lightTypeface = TypefaceUtils.createFromAssetPath(this.context, lightFontPath);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Colors are resolved once here rather than on every bind; the null theme means the plain
        // resource value is used.
        this.textSecondaryColor = ResourcesCompat.getColor(this.context.getResources(), R.color.fotor_design_text_secondary, null);
        this.readColor = ResourcesCompat.getColor(this.context.getResources(), R.color.personal_msg_item_read_color, null);
    }

    private PersonalMsg getItem(int position) {
        return messages.get(position);
    }

    @Override
    protected int getDataViewType(int position) {
        // The message's style type becomes the view type handed to createItemViewHolder, and the
        // same value comes back as viewType in onBindItem.
        return messages.get(position).getStyleType();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

    }

    // view types are the values of PersonalMsg#getMsgShowType
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 5 gets an empty View with no content, and onBindItem then skips it because
        // BlankViewHolder is not a BaseMsgViewHolder.
        if (viewType == 5) {
            View view = new View(context);
            return new HeaderFooterRecycleAdapter.BlankViewHolder(view);
        }
        else if (viewType == 7) {
            // Only type 7 uses the comment-reply layout; type 8 builds the same holder on the
            // general layout below.
            View view = LayoutInflater.from(context).inflate(R.layout.personal_msg_comment_reply_item, parent, false);
            return new CommentReplyViewHolder(view);
        }

        // All remaining types share the general image layout. They differ only in which holder is
        // used, and so in which views are shown and which text builder runs.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_msg_general_image_item, parent, false);
        if (viewType == 1) {
            return new ImageTextViewHolder(view);
        }
        else if (viewType == 2) {
            return new SimpleTextViewHolder(view);
        }
        else if (viewType == 3) {
            return new TitleTextViewHolder(view);
        }
        else if (viewType == 6) {
            return new ImageMsgViewHolder(view);
        }
        else if (viewType == 8) {
            return new CommentReplyViewHolder(view);
        }

        // Type 4 and any unlisted type fall through to the title-plus-image holder.
        return new TitleImageViewHolder(view);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int realPosition, int viewType) {
        // Blank rows of type 5 have nothing to bind.
        if (!(holder instanceof BaseMsgViewHolder)) {
            return;
        }

        // realPosition indexes the messages list directly, and the holder stores it for the
        // notifyItemChanged call in onClick.
        PersonalMsg msg = this.getItem(realPosition);
        ((BaseMsgViewHolder) holder).bind(msg, realPosition);
    }

    public void setMsgClickListener(MsgClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies into the owned list, so later changes to the caller's list don't reach the adapter.
     * Nothing here notifies the adapter, so the caller needs to do so for the rows to redraw.
     */
    public void setMessages(List<PersonalMsg> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        this.refreshTime = System.currentTimeMillis();
    }

    @Override
    public int getDataCount() {
        return messages.size();
    }

    /**
     * Returns the number of loaded messages, the same value as getDataCount.
     */
    public int scheduleCheckPage() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * Avatar, nick-and-title HTML text and a photo; used for view type 1.
     */
    private class ImageTextViewHolder extends HtmlViewHolder {

        public ImageTextViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(PersonalMsg msg, int position) {
            avatarContainer.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.VISIBLE);

            imageHelper.displayImage(msg.getImg(), photoImageView);

            super.bind(msg, position);
        }
    }

    /**
     * Same as ImageTextViewHolder but with the photo area hidden; used for view type 2.
     */
    private class SimpleTextViewHolder extends HtmlViewHolder {

        public SimpleTextViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        void bind(PersonalMsg msg, int position) {
            avatarContainer.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.GONE);

            super.bind(msg, position);
        }
    }

    /**
     * Shared base for holders whose message text is HTML. It binds the avatar and role badge, then
     * renders the nick followed by the title parsed with Html.fromHtml.
     */
    private abstract class HtmlViewHolder extends BaseMsgViewHolder {

        public HtmlViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Builds "nick, two non-breaking spaces, title" as HTML and parses it. It then makes the
         * nick clickable in the regular font and replaces URL spans from the title with in-app
         * link handlers.
         */
        private void buildHtmlText(PersonalMsg msg) {
            String nick = "", content = "";

            if (msg.getAuthor() != null && !TextUtils.isEmpty(msg.getAuthor().getNickName())) {
                nick = msg.getAuthor().getNickName();
            }
            if (!TextUtils.isEmpty(msg.getTitle())) {
                content = msg.getTitle();
            }

            // Only the nick is HTML-encoded, so characters like < or & in a nickname show as text,
            // while the title stays markup so its tags and links are parsed.
            String encodedNick = TextUtils.htmlEncode(nick);

            StringBuilder fullStringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(nick)) {
                fullStringBuilder.append(encodedNick);
                // Html.fromHtml merges runs of ordinary whitespace, so non-breaking spaces keep
                // the two-character gap intact and also prevent a line break between nick and
                // text.
                fullStringBuilder.append("\u00A0\u00A0");
            }

            fullStringBuilder.append(content);


            try {
                // Made final so the anonymous span can read it. The color reflects the read state
                // at bind time, and the row is rebound through notifyItemChanged once it becomes
                // read.
                final int linkColor = msg.isMsgRead() ? readColor : textSecondaryColor;
                int startNick, endNick;
                // With no nick, start and end are both 0, so the nick spans below cover nothing.
                if (TextUtils.isEmpty(nick)) {
                    startNick = 0;
                    endNick = startNick;
                }
                else {
                    // The nick is always first, so startNick is 0. Html.fromHtml turns the encoded
                    // form back into the plain nick, so the span length is nick.length(), not
                    // encodedNick.length(). Example: "A&B" is encoded as "A&amp;B" but decoded
                    // back to 3 characters.
                    startNick = fullStringBuilder.indexOf(encodedNick);
                    endNick = startNick + nick.length();
                }

                SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder();
                // Parsing the whole string is what turns links in the title into URLSpans.
                Spanned spanned = Html.fromHtml(fullStringBuilder.toString());
                // The builder starts empty, so every offset in spanned is the same offset in
                // spanStringBuilder; the color loop below relies on this.
                spanStringBuilder.append(spanned);

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at its
                // edges.
                spanStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        HtmlViewHolder.this.openAuthorProfile();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(linkColor);
                    }
                }, startNick, endNick, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (regularTypeface != null) {
                    spanStringBuilder.setSpan(new CustomTypefaceSpan(regularFontPath, regularTypeface), startNick, endNick, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Each URLSpan from the parsed title is swapped for a handler that opens the URL
                // through JumpUtils inside the app, and empty URLs are ignored.
                URLSpan[] urlSpanSource = spanned.getSpans(0, spanned.length(), URLSpan.class);
                for (int i = 0; i < urlSpanSource.length; i++) {
                    LinkClickableUtils.replaceUrlSpan(spanStringBuilder, urlSpanSource[i], new LinkClickableUtils.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(String url) {
                            if (!TextUtils.isEmpty(url)) {
                                // Requires the adapter's context to be a FragmentActivity; any
                                // other Context type makes this cast throw ClassCastException.
                                JumpUtils.jump((FragmentActivity) context, url);
                            }
                        }
                    });
                }

                @ColorInt int colorNormal = ResourcesCompat.getColor(context.getResources(), R.color.colorControlNormal, null);

                // Spans are read again from spanned, not from the builder, so the original link
                // ranges are still found after the replacement above. Each range is then recolored
                // with colorControlNormal.
                URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
                for (int i = 0; i < spans.length; i++) {
                    int spanStart = spanned.getSpanStart(spans[i]);
                    int spanEnd = spanned.getSpanEnd(spans[i]);
                    spanStringBuilder.setSpan(new ForegroundColorSpan(colorNormal), spanStart,
                            spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                msgDescView.setText(spanStringBuilder);
            }
            catch (Exception e) {
                // If building spans throws, the row still shows text: the combined source string,
                // without parsing or spans.
                msgDescView.setText(fullStringBuilder);
            }
        }

        @Override
        void bind(PersonalMsg msg, int position) {
            // Without an author, no avatar image is loaded and the badge falls back to the
            // ordinary-user role.
            if (msg.getAuthor() != null) {
                MsgAuthorInfo author = msg.getAuthor();
                ProfilePhotoLoader.displayProfilePhoto(author.getAvatar(), avatarView);
                avatarView.setUserRole(author.getRole(), author.isPhotographerFlag());
            } else {
                avatarView.setUserRole(UserRole.ORDINARY_USER.getRole(), false);
            }

            // Text is built before super.bind, which stores the message that the nick's click
            // handler later reads through openAuthorProfile.
            buildHtmlText(msg);

            super.bind(msg, position);
        }
    }

    /**
     * Title-only row with no avatar or photo; used for view type 3. The title is rendered by
     * ContestDetailContentUtils, with links routed to JumpUtils.
     */
    private class TitleTextViewHolder extends BaseMsgViewHolder {

        public TitleTextViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(PersonalMsg msg, int position) {
            avatarContainer.setVisibility(View.GONE);
            photoContainer.setVisibility(View.GONE);

            ContestDetailContentUtils contentUtils = new ContestDetailContentUtils(context,
                    new LinkClickableUtils.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(String url) {
                            if (!TextUtils.isEmpty(url)) {
                                JumpUtils.jump((FragmentActivity) context, url);
                            }
                        }
            });

            // A null or empty title is rendered as empty text.
            String text = "";
            if (!TextUtils.isEmpty(msg.getTitle())) {
                text = msg.getTitle();
            }

            CharSequence spanned = contentUtils.buildHtmlText(text, 0, 0, 0);
            msgDescView.setText(spanned);

            super.bind(msg, position);
        }
    }

    /**
     * Title rendered the same way as in TitleTextViewHolder, plus the message photo and no avatar;
     * used for view type 4 and for any type not matched in createItemViewHolder.
     */
    private class TitleImageViewHolder extends BaseMsgViewHolder {

        public TitleImageViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(PersonalMsg msg, int position) {
            avatarContainer.setVisibility(View.GONE);
            photoContainer.setVisibility(View.VISIBLE);

            ContestDetailContentUtils contentUtils = new ContestDetailContentUtils(context, new LinkClickableUtils.OnLinkClickListener() {
                @Override
                public void onLinkClick(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        JumpUtils.jump((FragmentActivity) context, url);
                    }
                }
            });

            String text = "";
            if (!TextUtils.isEmpty(msg.getTitle())) {
                text = msg.getTitle();
            }
            CharSequence spanned = contentUtils.buildHtmlText(text, 0, 0, 0);
            msgDescView.setText(spanned);

            imageHelper.displayImage(msg.getImg(), photoImageView);

            super.bind(msg, position);
        }
    }

    /**
     * Avatar, photo, and plain text made of the nick, the title and, on a second line, the
     * content; used for view type 6. Unlike HtmlViewHolder, nothing here is parsed as HTML.
     */
    private class ImageMsgViewHolder extends BaseMsgViewHolder {

        public ImageMsgViewHolder(View itemView) {
            super(itemView);
        }

        private void buildNickAndContent(PersonalMsg msg) {
            String nick = "", content = "";

            if (msg.getAuthor() != null && !TextUtils.isEmpty(msg.getAuthor().getNickName())) {
                nick = msg.getAuthor().getNickName();
            }
            content = msg.getTitle() + "\n" + msg.getContent();

            StringBuilder fullStringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(nick)) {
                fullStringBuilder.append(nick);
                fullStringBuilder.append("\u00A0\u00A0");
            }

            fullStringBuilder.append(content);

            try {
                final int linkColor = msg.isMsgRead() ? readColor : textSecondaryColor;
                int startNick, endNick;
                if (TextUtils.isEmpty(nick)) {
                    startNick = 0;
                    endNick = startNick;
                }
                else {
                    // The nick is appended first, so indexOf returns 0 and the span covers exactly
                    // its characters; for example, nick "Ann" gives 0..3.
                    startNick = fullStringBuilder.indexOf(nick);
                    endNick = startNick + nick.length();
                }

                // The text is not HTML-parsed, so the offsets computed on the StringBuilder apply
                // unchanged to the spannable.
                SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder(fullStringBuilder.toString());
                spanStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ImageMsgViewHolder.this.openAuthorProfile();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(linkColor);
                    }
                }, startNick, endNick, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (regularTypeface != null) {
                    spanStringBuilder.setSpan(new CustomTypefaceSpan(regularFontPath, regularTypeface), startNick, endNick, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                msgDescView.setText(spanStringBuilder);
            }
            catch (Exception e) {
                msgDescView.setText(fullStringBuilder);
            }
        }

        @Override
        void bind(PersonalMsg msg, int position) {
            avatarContainer.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.VISIBLE);

            if (msg.getAuthor() != null) {
                MsgAuthorInfo author = msg.getAuthor();
                ProfilePhotoLoader.displayProfilePhoto(author.getAvatar(), avatarView);
                avatarView.setUserRole(author.getRole(), author.isPhotographerFlag());
            } else {
                avatarView.setUserRole(UserRole.ORDINARY_USER.getRole(), false);
            }

            buildNickAndContent(msg);

            // this.item still holds the message this holder showed last, because super.bind, which
            // overwrites it, runs after this check. The image reloads only when the holder is new
            // or the image URL changed, so a rebind of the same row, for example after it is
            // marked read, doesn't load the photo again.
            if (this.item == null || !this.item.getImg().equals(msg.getImg())) {
                imageHelper.displayImage(msg.getImg(), photoImageView);
            }

            super.bind(msg, position);
        }
    }

    /**
     * Avatar, a two-part reply text, and a secondary line with the message content; used for view
     * types 7 and 8.
     */
    private class CommentReplyViewHolder extends BaseMsgViewHolder {

        private final FotorTextView subDesView;

        public CommentReplyViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the inflated layout has no view with this id, and
            // bind checks for that.
            subDesView = (FotorTextView) itemView.findViewById(R.id.msg_sub_des_view);
        }

        /**
         * Builds "nick, two non-breaking spaces, title" as plain text, where the title may contain
         * an "<a>" marker; the part after the marker is drawn in the light font.
         */
        private void buildCommentText(PersonalMsg msg) {
            String m1 = "";
            if (msg.getAuthor() != null && !TextUtils.isEmpty(msg.getAuthor().getNickName())) {
                MsgAuthorInfo author=msg.getAuthor();
                m1 = author.getNickName();
            }

            StringBuilder fullStringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(m1)) {
                fullStringBuilder.append(m1);
                fullStringBuilder.append("\u00A0\u00A0");
            }

            String str1 = "", str2 = "";
            // split reads "<a>" as a regular expression, which here matches those literal
            // characters. Example: "replied: <a>great" gives str1 "replied: " and str2 "great";
            // with more than one marker, only the first two pieces are used.
            String[] titleStrArr = msg.getTitle().split("<a>");
            if (titleStrArr.length > 1) {
                str1 = titleStrArr[0];
                str2 = titleStrArr[1];
            }
            else {
                str1 = msg.getTitle();
            }

            // When either piece is empty, only str1 is shown, with the nick span and no light-font
            // span; a title without the marker lands here because str2 stays empty.
            if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
                fullStringBuilder.append(str1);
                try {
                    final int linkColor = msg.isMsgRead() ? readColor : textSecondaryColor;
                    int startM1, endM1;
                    if (TextUtils.isEmpty(m1)) {
                        startM1 = 0;
                        endM1 = startM1;
                    }
                    else {
                        // indexOf finds the nick at 0 because it is appended first.
                        startM1 = fullStringBuilder.indexOf(m1);
                        endM1 = startM1 + m1.length();
                    }

                    SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder(fullStringBuilder.toString());
                    spanStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            CommentReplyViewHolder.this.openAuthorProfile();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                            ds.setColor(linkColor);
                        }
                    }, startM1, endM1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (regularTypeface != null) {
                        spanStringBuilder.setSpan(new CustomTypefaceSpan(regularFontPath, regularTypeface), startM1, endM1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    msgDescView.setText(spanStringBuilder);
                }
                catch (Exception e) {
                    msgDescView.setText(fullStringBuilder);
                }
            }
            else {
                fullStringBuilder.append(str1);
                fullStringBuilder.append(str2);

                try {
                    final int linkColor = msg.isMsgRead() ? readColor : textSecondaryColor;
                    int startM1, endM1, startM2, endM2;
                    if (TextUtils.isEmpty(m1)) {
                        startM1 = 0;
                        endM1 = startM1;
                    }
                    else {
                        startM1 = fullStringBuilder.indexOf(m1);
                        endM1 = startM1 + m1.length();
                    }
                    // The light-font span covers str2, which was appended last to the combined
                    // text.
                    startM2 = fullStringBuilder.length() - str2.length();
                    // Example: nick "Ann" (3) plus two spaces (2) plus "replied: " (9) plus
                    // "great" (5) gives length 19, so startM2 = 19 - 5 = 14 and endM2 = 19.
                    endM2 = startM2 + str2.length();

                    SpannableStringBuilder spanStringBuilder = new SpannableStringBuilder(fullStringBuilder.toString());
                    spanStringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            CommentReplyViewHolder.this.openAuthorProfile();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                            ds.setColor(linkColor);
                        }
                    }, startM1, endM1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (regularTypeface != null) {
                        spanStringBuilder.setSpan(new CustomTypefaceSpan(regularFontPath, regularTypeface), startM1, endM1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (lightTypeface != null) {
                        spanStringBuilder.setSpan(new CustomTypefaceSpan(lightFontPath, lightTypeface), startM2, endM2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    msgDescView.setText(spanStringBuilder);
                }
                catch (Exception e) {
                    msgDescView.setText(fullStringBuilder);
                }
            }
        }

        @Override
        void bind(PersonalMsg msg, int position) {
            avatarContainer.setVisibility(View.VISIBLE);
            photoContainer.setVisibility(View.GONE);

            if (msg.getAuthor() != null) {
                MsgAuthorInfo author = msg.getAuthor();
                ProfilePhotoLoader.displayProfilePhoto(author.getAvatar(), avatarView);
                avatarView.setUserRole(author.getRole(), author.isPhotographerFlag());
            } else {
                avatarView.setUserRole(UserRole.ORDINARY_USER.getRole(), false);
            }

            buildCommentText(msg);

            if (subDesView != null) {
                subDesView.setText(msg.getContent());
                // The read state is shown through the selected state here too, the same way
                // BaseMsgViewHolder.bind treats its views.
                subDesView.setSelected(msg.isMsgRead());
            }

            super.bind(msg, position);
        }
    }

    /**
     * Holds the views common to every message layout and handles taps on the row, the avatar and
     * the photo. Subclasses call bind last, so item and position describe the message currently
     * shown.
     */
    private abstract class BaseMsgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected View avatarContainer;
        protected UserRoleView avatarView;
        protected View avatarMaskView;
        protected View photoContainer;
        protected ImageView photoImageView;
        protected View photoImageMask;
        protected FotorTextView msgDescView;
        protected FotorTextView msgTimeView;

        /**
         * Message and data position from the latest bind; item is null until the first bind.
         */
        protected PersonalMsg item;
        protected int position;

        public BaseMsgViewHolder(View itemView) {
            super(itemView);

            avatarContainer = itemView.findViewById(R.id.avatar_container);
            avatarView = itemView.findViewById(R.id.avatarView);
            // The holder itself listens for clicks on the avatar, the photo and the whole row, and
            // onClick tells them apart by view identity.
            avatarView.setOnClickListener(this);
            avatarMaskView = itemView.findViewById(R.id.avatarMaskView);

            photoContainer = itemView.findViewById(R.id.photo_container);
            photoImageView = itemView.findViewById(R.id.photo_image_view);
            photoImageView.setOnClickListener(this);
            photoImageMask = itemView.findViewById(R.id.photo_image_mask);

            msgDescView = itemView.findViewById(R.id.msg_des_view);
            // ClickableMovementMethod lets the nick and link spans receive taps.
            msgDescView.setMovementMethod(ClickableMovementMethod.getInstance());
            // setMovementMethod turns on clickable, focusable and long-clickable for a TextView;
            // these lines turn them back off so the text view itself does not take presses outside
            // its spans.
            msgDescView.setClickable(false);
            msgDescView.setFocusable(false);
            msgDescView.setLongClickable(false);

            msgTimeView = itemView.findViewById(R.id.msg_time_view);

            itemView.setOnClickListener(this);
        }

        /**
         * Compares with the active session's UID; with no open session, curUid stays null.
         */
        private boolean isCurrentUser(String uid) {
            String curUid = null;
            if (Session.isSessionOpend()) {
                curUid = Session.getActiveSession().getUID();
            }
            return TextUtils.equals(uid, curUid);
        }

        /**
         * Shows the read state as the selected state of the masks, the text and the time view, and
         * formats the publish time relative to refreshTime. It then records the message and
         * position for click handling.
         */
        void bind(PersonalMsg msg, int position) {
            boolean isRead = msg.isMsgRead();
            avatarMaskView.setSelected(isRead);
            photoImageMask.setSelected(isRead);
            msgDescView.setSelected(isRead);
            msgTimeView.setSelected(isRead);

            msgTimeView.setText(TimeUtils.formatTimeAgo(context, msg.getPubTime(), refreshTime));

            this.item = msg;
            this.position = position;
        }

        void openAuthorProfile() {
            // Returns without doing anything when nothing is bound or the message has no author.
            if (this.item == null || this.item.getAuthor() == null) return;

            MsgAuthorInfo author = this.item.getAuthor();
            // The signed-in user's own messages open their own home page; any other author opens a
            // guest page built from uid, nick and avatar.
            if (isCurrentUser(author.getUid())) {
                AccountNavigator.startMyHomePage((FragmentActivity) context);
            } else {
                AccountNavigator.startGuestHomePage((FragmentActivity) context, author.getUid(), author.getNickName(), author.getAvatar());
            }
        }

        @Override
        public void onClick(View v) {
            // Row tap: mark the message as read at most once, then notify the listener.
            if (v == this.itemView) {
                MarkedMsg markedMsg = new MarkedMsg(item.getId());
                // A record is inserted only when none exists for this id, so repeated taps don't
                // add duplicates.
                int markedCount = markedMsgStore.countByMsgId(context, markedMsg.getId());
                if (markedCount <= 0) {
                    boolean isOk = markedMsgStore.insertMarkedMsg(context, markedMsg);
                    // The in-memory flag changes only after the insert succeeds. notifyItemChanged
                    // then rebinds the row so the masks, text and nick color show the read state.
                    if (isOk) {
                        item.setMsgRead(true);
                        notifyItemChanged(position);
                    }
                }

                // The listener is called on every row tap, whether or not the message was already
                // read and whether or not the insert succeeded.
                if (listener != null) listener.onMsgClick(this.item);
            }
            else if (v == this.avatarView) {
                openAuthorProfile();
            }
            else if (v == this.photoImageView) {
                if (this.item != null) {
                    // The image id serves both as the string id and as the numeric id for the
                    // detail intent.
                    String contestId = String.valueOf(this.item.getImgId());

                    Intent intent = ConPhotoDetailActivity.createNoCacheIntent(context, contestId, this.item.getImgId());

                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * Callback for row taps; it receives the tapped message after any read marking.
     */
    interface MsgClickListener {
        void onMsgClick(PersonalMsg msg);
    }

}
