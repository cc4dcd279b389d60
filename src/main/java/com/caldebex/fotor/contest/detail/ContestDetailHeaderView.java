/*
 * Builds the header shown above a contest's detail photo list from an inflated layout: a banner,
 * the theme name and a status line, a photo count, a collapsible description with clickable links,
 * and a floating upload button. The constructor wires the views, fills the description from a
 * fixed list of entries and hides the views that depend on data. `bind` later fills them from
 * contest data and reapplies the initial expand state. After the banner's first layout, the banner
 * image and theme overlay are sized to match it, and the button is placed to straddle the banner's
 * bottom edge. User actions leave through `Callback2`.
 */
package com.caldebex.fotor.contest.detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.contest.utils.ContestDetailContentUtils;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.utils.LinkClickableUtils;
import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etsy.staggeredgrid.util.DynamicHeightImageView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a View itself: it owns the inflated header, which callers get from `getHeaderView`, and it
 * acts as the click listener for the floating button.
 */
public class ContestDetailHeaderView implements View.OnClickListener {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(ContestDetailHeaderView.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    /**
     * Built once in the static block as two TITLE/CONTENT pairs. `initViews` passes it to
     * `bindDetailContent`, so the description area has text before `bind` runs.
     */
    private static final List<ContestJsonObjects.DetailItem> placeholderItems = new ArrayList<ContestJsonObjects.DetailItem>();

    static {
        ContestJsonObjects.DetailItem titlePlaceHold0 = new ContestJsonObjects.DetailItem("TITLE", "#000000", "this is a placeholder title, let's whaaaaaaaaaaah!", "#000000");
        placeholderItems.add(titlePlaceHold0);
        ContestJsonObjects.DetailItem contentPlaceHold0 = new ContestJsonObjects.DetailItem("CONTENT", "#000000", "this is a placeholder description, let's whaaaaaaaaaaah!", "#000000");
        placeholderItems.add(contentPlaceHold0);
        ContestJsonObjects.DetailItem titlePlaceHold1 = new ContestJsonObjects.DetailItem("TITLE", "#000000", "this is a placeholder title, let's whaaaaaaaaaaah!", "#000000");
        placeholderItems.add(titlePlaceHold1);
        ContestJsonObjects.DetailItem contentPlaceHold1 = new ContestJsonObjects.DetailItem("CONTENT", "#000000", "this is a placeholder description, let's whaaaaaaaaaaah!", "#000000");
        placeholderItems.add(contentPlaceHold1);
    }

    /**
     * Applied at construction and again on every `bind`, so each `bind` undoes any expand or
     * collapse the user made.
     */
    private final boolean initiallyExpanded;

    private View headerView;
    private final FragmentActivity activity;
    private DynamicHeightImageView bannerImage;
    private FotorTextView photosCountText;
    private FotorTextView contentText;
    private View themeLayout;
    private FotorTextView themeText;
    private FotorTextView themeTimeText;
    private ImageView toggleArrow;
    /**
     * The last text built by `bindDetailContent`. `setExpanded` sets it back on the view when
     * expanding, as long as it is not empty.
     */
    private CharSequence fullContent;
    private FloatingActionButton floatMenu;
    private View photoMask;
    private FrameLayout bannerLayout;
    private View toggleLayout;

    /**
     * Tracks whether the floating button is shown, not whether the description is expanded; the
     * arrow's selected state holds that. `showFloatMenu` and `hideFloatMenu` animate only when
     * this flag changes.
     */
    private boolean expanded = false;

    private Callback2 listener;
    private final DisplayImageOptions displayOptions;

    public ContestDetailHeaderView(FragmentActivity activity, boolean expand) {
        this.activity = activity;
        this.initiallyExpanded = expand;
        this.displayOptions = UilConfig.getDefaultDisplayOptions();
        initViews();
    }

    /**
     * The button's top margin is the banner height minus half the button height, which centres the
     * button on the banner's bottom edge. For example, a 600 px banner and a 112 px button give a
     * margin of 544. The button must already be measured, and its layout params must be
     * `RelativeLayout.LayoutParams` or the cast fails.
     */
    private void updateFloatMenuMargin(int bannerHeight) {
        int toolHeight = floatMenu.getMeasuredHeight();
        logger.debug("bannerHeight:" + bannerHeight + ",toolHeight:" + toolHeight);
        int topMargin = bannerHeight - toolHeight / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) floatMenu.getLayoutParams();
        params.topMargin = topMargin;
        floatMenu.requestLayout();
    }

    /**
     * Sets an exact pixel size on the view; note the argument order is height, then width.
     */
    private void resizeView(View view, int height, int width) {
        view.getLayoutParams().height = height;
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    /**
     * Registers a one-shot global layout listener. It removes itself first, so the layout passes
     * that its own `requestLayout` calls trigger do not run it again.
     */
    private void setupBannerLayout() {
        bannerLayout = headerView.findViewById(R.id.contest_detail_banner_layout);
        ViewTreeObserver viewTreeObserver = bannerLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int measuredHeight = bannerLayout.getMeasuredHeight();
                int measuredWidth = bannerLayout.getMeasuredWidth();
                logger.debug("banner layout finish:" + measuredWidth + "x" + measuredHeight);
                // Copies the banner layout's measured size to the image and to the theme overlay,
                // so both cover the banner area exactly.
                resizeView(bannerImage, measuredHeight, measuredWidth);
                resizeView(bannerLayout.findViewById(R.id.contest_theme_layout), measuredHeight, measuredWidth);
                updateFloatMenuMargin(measuredHeight);
            }
        });
    }


    /**
     * A null contest, or one that is not in progress, leaves the button invisible and clears
     * `expanded`. For an in-progress contest, any running animation is cancelled and scale and
     * alpha are snapped to 1, so an earlier `hideFloatMenu` cannot leave it shrunk. Setting
     * `expanded` to true there keeps `showFloatMenu` from replaying the animation.
     */
    private void bindFloatMenu(ContestJsonObjects.ContestData contestData) {
        floatMenu.setImageResource(R.drawable.contest_upload_tool_button);
        floatMenu.setOnClickListener(this);
        if (contestData != null && contestData.isInProgress()) {
            expanded = true;
            floatMenu.animate().cancel();
            floatMenu.setScaleX(1.0f);
            floatMenu.setScaleY(1.0f);
            floatMenu.setAlpha(1.0f);
            floatMenu.setVisibility(View.VISIBLE);
        } else {
            expanded = false;
            floatMenu.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        // Inflated with no parent, so the root's own layout attributes are not applied until a
        // caller adds the view to a container.
        headerView = LayoutInflater.from(activity).inflate(R.layout.contest_detail_header_view, null);
        contentText = headerView.findViewById(R.id.contest_detail_detail_content_id);
        // `setLines` fixes both the minimum and the maximum at six lines. `setExpanded` later
        // changes only the maximum, so the area keeps at least six lines of height.
        contentText.setLines(6);
        photosCountText = headerView.findViewById(R.id.contest_detail_photos_counts_id);

        themeLayout = headerView.findViewById(R.id.contest_theme_layout);
        themeText = headerView.findViewById(R.id.contest_detail_theme_id);
        themeTimeText = headerView.findViewById(R.id.contest_detail_theme_time_id);

        bannerImage = headerView.findViewById(R.id.contest_detail_banner);
        bannerImage.setHeightRatio(0.75d);

        toggleArrow = headerView.findViewById(R.id.contest_detail_detail_toggler);
        toggleLayout = headerView.findViewById(R.id.contest_detail_detail_toggler_layout);

        floatMenu = headerView.findViewById(R.id.contest_detail_float_menu);

        // Without the link movement method, the clickable spans built into the description would
        // not respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP is handled. If the text's current selection covers a
                // `ClickableSpan`, the tap counts as a link tap and the expand toggle is skipped.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        TextView widget = (TextView) v;
                        SpannableString buffer = new SpannableString(widget.getText());
                        int start = widget.getSelectionStart();
                        int end = widget.getSelectionEnd();
                        ClickableSpan[] spans = buffer.getSpans(start, end, ClickableSpan.class);

                        if (spans.length > 0) {
                            logger.debug("on link touch up .");
                        } else {
                            logger.debug("on other area touch up;");
                            // The arrow's selected state, set by `setExpanded`, is the source of
                            // truth for the toggle. `onExpand` fires only when expanding, never on
                            // collapse.
                            boolean expand = !toggleArrow.isSelected();
                            setExpanded(expand);
                            if (expand) {
                                if (listener != null) listener.onExpand();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the TextView's own touch handling run too, so the movement
                // method still delivers link clicks.
                return false;
            }
        });

        photoMask = headerView.findViewById(R.id.contest_compat_img_mask);

        setupBannerLayout();

        // These stay hidden until `bind` receives non-null data. INVISIBLE, unlike GONE, keeps
        // their layout space.
        themeLayout.setVisibility(View.INVISIBLE);
        toggleLayout.setVisibility(View.INVISIBLE);
        floatMenu.setVisibility(View.INVISIBLE);
        photosCountText.setVisibility(View.INVISIBLE);

        bindDetailContent(placeholderItems);
        setExpanded(initiallyExpanded);
    }

    /**
     * The status line takes the first matching state. An in-progress contest shows its section
     * description, two spaces, then the date range; for example, "Week 3" gives "Week 3  "
     * followed by the formatted range. Otherwise it shows a review, pause or ended string. Null
     * data only logs, leaving every view as it was.
     */
    private void bindContestInfo(ContestJsonObjects.ContestData contestData) {
        if (contestData != null) {
            bindDetailContent(contestData.ext);

            Context context = themeTimeText.getContext();
            String topicDesc = TextUtils.isEmpty(contestData.contestSectionDesc) ? "" : contestData.contestSectionDesc;
            String status;
            if (contestData.isInProgress()) {
                status = topicDesc + "  " + ContestDateUtils.formatDateRange(contestData.startTime, contestData.endTime);
            } else if (contestData.isWaitForAwarding()) {
                status = context.getString(R.string.contest_status_in_review);
            } else if (contestData.isPause()) {
                status = context.getString(R.string.contest_status_pause);
            } else {
                status = context.getString(R.string.contest_ended);
            }
            themeTimeText.setText(status);

            themeText.setText(contestData.contestName);
            photosCountText.setText(activity.getString(R.string.contest_detail_photos_counts, contestData.totalPhotoCount));
            // Passing true to `ImageViewAware` lets the loader use the view's actual size, which
            // `setupBannerLayout` may already have set.
            ImageLoader.getInstance().displayImage(contestData.detailBanner, new ImageViewAware(bannerImage, true), displayOptions);
        } else {
            logger.error("updateBanner :contestData is null");
        }
    }

    /**
     * Builds a fresh content helper on each call. Link clicks read `listener` at click time, so a
     * listener set after binding still receives them.
     */
    private void bindDetailContent(List<ContestJsonObjects.DetailItem> items) {
        ContestDetailContentUtils contentUtils = new ContestDetailContentUtils(activity, new LinkClickableUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                if (listener != null) {
                    listener.onLinkClick(url);
                }
            }
        });
        this.fullContent = contentUtils.buildDetailList(items);
        contentText.setText(this.fullContent);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void hideFloatMenu() {
        if (expanded) {
            expanded = false;
            // Shrinks and fades the button to nothing over 300 ms; its visibility is left
            // unchanged.
            floatMenu.animate().scaleY(0.0f).scaleX(0.0f).alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
        }
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    /**
     * Sets the mask's height in pixels and requests a new layout.
     */
    public void setPhotoMaskHeight(int height) {
        photoMask.getLayoutParams().height = height;
        photoMask.requestLayout();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the floating button is registered with this listener, so only its id is
            // handled.
            case R.id.contest_detail_float_menu:
                if (listener != null) listener.onFloatMenuClick();
                break;
        }
    }

    public void showFloatMenu() {
        if (!expanded) {
            expanded = true;
            floatMenu.animate().scaleY(1.0f).scaleX(1.0f).alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(300).start();
        }
    }

    /**
     * Collapsed caps the description at six lines, matching `setLines` in `initViews`; expanded
     * removes the cap. The arrow's selected state is set last and is what the touch listener reads
     * on the next tap.
     */
    public void setExpanded(boolean expand) {

        final int linesDefault = 6;
        contentText.setMaxLines(expand ? Integer.MAX_VALUE : linesDefault);
        if (expand && !TextUtils.isEmpty(fullContent)) {
            contentText.setText(fullContent);
        }

        toggleArrow.setImageResource(expand ? R.drawable.contest_arrow_up_selector : R.drawable.contest_arrow_down_selector);
        toggleArrow.setSelected(expand);
    }

    /**
     * Non-null data reveals the hidden views. `bindFloatMenu` then hides the button again if the
     * contest is not in progress. Null data still runs `bindFloatMenu`, which hides the button,
     * and `bindContestInfo`, which logs.
     */
    public void bind(ContestJsonObjects.ContestData contestInfo) {
        if (contestInfo != null) {
            themeLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.VISIBLE);
            floatMenu.setVisibility(View.VISIBLE);
            photosCountText.setVisibility(View.VISIBLE);
        }
        bindFloatMenu(contestInfo);
        bindContestInfo(contestInfo);
        setExpanded(initiallyExpanded);

    }

    /**
     * Events forwarded to the host: the floating button was clicked, the description was expanded
     * by a tap, or a link in the description was clicked.
     */
    public interface Callback2 {
        void onFloatMenuClick();

        void onExpand();

        void onLinkClick(String url);
    }
}
