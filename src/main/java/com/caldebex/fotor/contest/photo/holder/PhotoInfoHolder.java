/*
 * Builds and sizes a collapsible info block for a contest photo, holding title, description, tags,
 * contest links and location. The views are inflated once in the constructor and refilled by bind,
 * which also registers a one-shot pre-draw listener on the container. On the next draw pass, that
 * listener reads line counts and font metrics and records the full height. It then has
 * layoutBlocks compute a collapsed height covering at most initialLines lines, taken block by
 * block in order. photoData.isExpand picks full or collapsed height, and
 * InfoListener.setTagsVisibility gets VISIBLE only when collapsed with more than initialLines
 * lines. animateToggle grows the container from the collapsed height to the full height.
 */
package com.caldebex.fotor.contest.photo.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.account.pojo.PhotoContestData;
import com.caldebex.fotorsdk.widget.FotorNoFrameTagView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.TagItemClickListener;
import com.caldebex.photoeffectstudio.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

class PhotoInfoHolder {

    /**
     * Margins, spacings and line heights stay zero until the pre-draw listener fills them from
     * dimension resources and font metrics.
     */
    private int titleMarginTop = 0;
    private int descMarginTop = 0;
    private int tagMarginTop = 0;
    private int contestMarginTop = 0;
    private int locationMarginTop = 0;

    private int titleLineSpacing = 0;
    private int descLineSpacing = 0;
    private int tagLineSpacing = 0;
    private int contestLineSpacing = 0;
    private int locationLineSpacing = 0;

    private int titleLineHeight = 0;
    private int descLineHeight = 0;
    private int locationLineHeight = 0;

    private int contestLineHeight = 0;
    /**
     * Full wrap-content height of the container, read on pre-draw and used as the animation's end
     * value.
     */
    private int expandedHeight;
    /**
     * Collapsed height built by layoutBlocks, used as the animation's start value and the height
     * restored on cancel.
     */
    private int measuredHeight = 0;
    private int spareHeight = 0;

    private int titleLines = 0;
    private int descLines = 0;
    private int tagLines = 0;
    private int contestLines = 0;
    private int locationLines = 0;
    private int totalLines = 0;

    private final int initialLines = 2;
    /**
     * Lines still available to the collapsed layout. Each block subtracts its line count, so the
     * value can go negative once the content overflows.
     */
    private int lineBudget = initialLines;

    private Context context;
    protected ViewTreeObserver.OnPreDrawListener preDrawListener;
    private ContestPhotoData photoData;

    private LinearLayout container;
    private FotorTextView titleView;
    private FotorTextView descView;
    private FotorNoFrameTagView tagView;
    private FlexboxLayout contestContainer;
    private View locationLayout;
    private FotorTextView locationView;
    private ValueAnimator expandAnimator;
    private InfoListener infoListener;

    PhotoInfoHolder(Context context, InfoListener infoListener) {
        this.preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the listener run once per bind; bind registers it
                // again for the next item.
                container.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);

                contestMarginTop = tagMarginTop = descMarginTop = titleMarginTop = locationMarginTop = context.getResources()
                        .getDimensionPixelSize(R.dimen.fotor_design_margin_medium_low);

                descLineSpacing = titleLineSpacing = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_high);
                locationLineSpacing = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_3dp);
                tagLineSpacing = context.getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low);
                contestLineSpacing = 0;

                // An empty text counts as zero lines even though a TextView can report one line.
                // bind clears hidden views' text for this reason.
                titleLines = TextUtils.isEmpty(titleView.getText()) ? 0 : titleView.getLineCount();
                descLines = TextUtils.isEmpty(descView.getText()) ? 0 : descView.getLineCount();
                tagLines = tagView.getTagLines();
                // Contest lines are the flexbox's wrapped lines, not the number of contest views.
                contestLines = contestContainer.getChildCount() > 0 ? contestContainer.getFlexLines().size() : 0;
                locationLines = TextUtils.isEmpty(locationView.getText()) ? 0 : locationView.getLineCount();

                totalLines = titleLines + descLines + tagLines + contestLines + locationLines;

                Paint.FontMetrics fontMetrics = titleView.getPaint().getFontMetrics();
                // ascent is negative, so descent minus ascent is the full glyph height, truncated
                // to int. For example, ascent -28.5 and descent 7.5 give 36.
                titleLineHeight = (int) (fontMetrics.descent - fontMetrics.ascent);

                fontMetrics = descView.getPaint().getFontMetrics();
                descLineHeight = (int) (fontMetrics.descent - fontMetrics.ascent);

                fontMetrics = locationView.getPaint().getFontMetrics();
                locationLineHeight = (int) (fontMetrics.descent - fontMetrics.ascent);

                // bind re-adds the container with WRAP_CONTENT params, so this is the height of
                // all the content before any height is forced.
                expandedHeight = container.getMeasuredHeight();

                layoutBlocks();

                if (photoData.isExpand) {
                    setContainerHeight(expandedHeight);
                    if (PhotoInfoHolder.this.infoListener != null) {
                        PhotoInfoHolder.this.infoListener.setTagsVisibility(View.GONE);
                    }
                } else {
                    // The content exceeds the collapsed line budget
                    if (lineBudget <= 0) {
                        // When lineBudget is still positive the content fits in initialLines
                        // lines, and the container keeps its wrap-content height.
                        setContainerHeight(measuredHeight);
                    }

                    // totalLines counts every block's lines, so this decision does not depend on
                    // where layoutBlocks stopped.
                    if (totalLines > initialLines) {
                        if (PhotoInfoHolder.this.infoListener != null) {
                            PhotoInfoHolder.this.infoListener.setTagsVisibility(View.VISIBLE);
                        }
                    } else {
                        if (PhotoInfoHolder.this.infoListener != null) {
                            PhotoInfoHolder.this.infoListener.setTagsVisibility(View.GONE);
                        }
                    }
                }

                // Returning false cancels this draw pass, so the frame is redrawn with the new
                // height instead of showing one frame at the old size.
                return false;
            }
        };

        this.context = context;
        this.infoListener = infoListener;

        // Inflated with no parent, so the container gets its layout params only when bind adds it
        // to infoContainer.
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.con_photo_detail_info_container, null);

        titleView = container.findViewById(R.id.photo_title);
        descView = container.findViewById(R.id.photo_des);
        tagView = container.findViewById(R.id.tag_view);
        tagView.setItemClickListener(new TagItemClickListener() {
            @Override
            public void onItemClick(String tagName) {
                if (infoListener != null) {
                    // bind shows tags with a leading "#", and only that first "#" is stripped
                    // before the name is reported.
                    infoListener.onTagClick(tagName.replaceFirst("#", ""));
                }
            }
        });
        contestContainer = container.findViewById(R.id.contest_name_container);
        locationLayout = container.findViewById(R.id.photo_location_info);
        locationView = container.findViewById(R.id.tv_image_location);
    }

    // Computes the collapsed height that shows at most initialLines lines
    private void layoutBlocks() {
        measuredHeight = 0;
        lineBudget = initialLines;

        layoutTitle();

        if (lineBudget > 0) {
            layoutDescription();

            if (lineBudget > 0) {
                layoutTags();

                if (lineBudget > 0) {
                    layoutContest();

                    if (lineBudget > 0) {
                        layoutLocation();
                    }
                }
            }
        }
    }

    private void layoutContest() {
        // GONE blocks add no height and use none of the budget.
        if (contestContainer.getVisibility() == View.GONE) {
            return;
        }

        if (contestContainer.getChildCount() <= 0) {
            return;
        }

        // Every contest line is counted at the rendered height of the first contest view.
        contestLineHeight = ((FotorTextView) contestContainer.getChildAt(0)).getHeight();

        int offset = lineBudget - contestLines;
        // offset 0 takes the else branch, which adds the same amount because lineBudget then
        // equals contestLines.
        if (offset > 0) {
            measuredHeight += contestMarginTop + contestLines * contestLineHeight + (contestLines - 1) * contestLineSpacing;
        } else {
            // Only the remaining budget's lines are counted, with one fewer spacing than lines.
            measuredHeight += contestMarginTop + lineBudget * contestLineHeight + (lineBudget - 1) * contestLineSpacing;
        }

        lineBudget = offset;
    }

    private void layoutDescription() {
        if (descView.getVisibility() == View.GONE) {
            return;
        }

        int offset = lineBudget - descLines;
        if (offset > 0) {
            measuredHeight += descMarginTop + descLines * descLineHeight + (descLines - 1) * descLineSpacing;
        } else {
            measuredHeight += descMarginTop + lineBudget * descLineHeight + (lineBudget - 1) * descLineSpacing;
        }

        lineBudget = offset;
    }

    private void layoutLocation() {
        if (locationLayout.getVisibility() == View.GONE) {
            return;
        }

        int offset = lineBudget - locationLines;
        if (offset > 0) {
            measuredHeight += locationMarginTop + locationLines * locationLineHeight + (locationLines - 1) * locationLineSpacing;
        } else {
            measuredHeight += locationMarginTop + lineBudget * locationLineHeight + (lineBudget - 1) * locationLineSpacing;
        }

        lineBudget = offset;
    }

    private void layoutTags() {
        if (tagView.getVisibility() == View.GONE) {
            return;
        }

        int offset = lineBudget - tagLines;
        // Tag lines can differ in height, so each line's height is summed from tagView instead of
        // multiplying one height.
        if (offset > 0) {
            measuredHeight += tagMarginTop;

            for (int i = 0; i < tagLines; i++) {
                measuredHeight += (int) tagView.getLineHeight(i);
            }

            measuredHeight += (tagLines - 1) * tagLineSpacing;
        } else {
            measuredHeight += tagMarginTop;

            // Only the first lineBudget tag lines are summed when the tags overflow the budget.
            for (int i = 0; i < lineBudget; i++) {
                measuredHeight += (int) tagView.getLineHeight(i);
            }

            measuredHeight += (lineBudget - 1) * tagLineSpacing;
        }

        lineBudget = offset;
    }

    private void layoutTitle() {
        if (titleView.getVisibility() == View.GONE) {
            return;
        }

        int offset = lineBudget - titleLines;
        if (offset > 0) {
            measuredHeight += titleMarginTop + titleLines * titleLineHeight + (titleLines - 1) * titleLineSpacing;
        } else {
            measuredHeight += titleMarginTop + lineBudget * titleLineHeight + (lineBudget - 1) * titleLineSpacing;
        }

        lineBudget = offset;
    }

    private void setContainerHeight(int height) {
        // The cast holds because bind adds the container to a LinearLayout with
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
    }

    void bind(LinearLayout infoContainer, ContestPhotoData photoData) {
        // A running animation belongs to the previous item and is cancelled before rebinding.
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }

        this.photoData = photoData;

        // The listener removes itself when it fires, so each bind adds one fresh registration.
        container.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);

        // The shared container is detached from whatever infoContainer held and becomes its only
        // child.
        infoContainer.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoContainer.addView(container, params);

        if (TextUtils.isEmpty(photoData.title)) {
            titleView.setVisibility(View.GONE);
            // Hidden views get empty text so the pre-draw line count for them is zero.
            titleView.setText("");
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(photoData.title);
        }

        if (TextUtils.isEmpty(photoData.describe)) {
            descView.setVisibility(View.GONE);
            descView.setText("");
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(photoData.describe);
        }

        // Location shows only when both position and positionDesc are present, and only
        // positionDesc is displayed.
        if (TextUtils.isEmpty(photoData.position) || TextUtils.isEmpty(photoData.positionDesc)) {
            locationLayout.setVisibility(View.GONE);
            locationView.setText("");
        } else {
            locationLayout.setVisibility(View.VISIBLE);
            locationView.setText(photoData.positionDesc);
        }

        tagView.clearAll();
        if (photoData.tags != null && photoData.tags.size() > 0) {
            tagView.setVisibility(View.VISIBLE);
            List<String> tagContentList = new ArrayList<>();
            for (String tag : photoData.tags) {
                tagContentList.add("#" + tag);
            }
            tagView.setTags(tagContentList);
        } else {
            tagView.setVisibility(View.GONE);
        }

        contestContainer.removeAllViews();
        if (photoData.contests != null && photoData.contests.size() > 0) {
            ArrayList<PhotoContestData> contests = photoData.contests;
            final LayoutInflater inflater = LayoutInflater.from(context);
            for (final PhotoContestData contest : contests) {
                // Contests with empty names are skipped. If all are skipped, the container is
                // hidden below.
                if (TextUtils.isEmpty(contest.contestName)) {
                    continue;
                }
                TextView contestView = (TextView) inflater.inflate(R.layout.item_photo_detail_contest_description, null, false);
                contestView.setText(contest.contestName);
                // setFlags replaces the paint's flag set with the underline flag.
                contestView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                contestView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent contestDetailIntent = new Intent(context, ContestDetailActivity.class);
                        // The contest id is passed to ContestDetailActivity under this extra key.
                        contestDetailIntent.putExtra("extra_contest_details_id", contest.contestId);
                        context.startActivity(contestDetailIntent);
                    }
                });
                contestContainer.addView(contestView);
            }
            if (contestContainer.getChildCount() <= 0) {
                contestContainer.setVisibility(View.GONE);
            } else {
                contestContainer.setVisibility(View.VISIBLE);
            }
        } else {
            contestContainer.setVisibility(View.GONE);
        }
    }

    void animateToggle() {
        if (expandAnimator != null && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }

        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();

        // Only expands: it runs from the collapsed measuredHeight to expandedHeight over 100 ms
        // with no collapse direction.
        expandAnimator = ValueAnimator.ofInt(measuredHeight, expandedHeight).setDuration(100);
        expandAnimator.setInterpolator(new LinearInterpolator());
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                // The same params object is changed and set again each frame so the container lays
                // out at the new height.
                params.height = value;
                container.setLayoutParams(params);
            }
        });
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                expandAnimator = null;
                // With isExpand true, the next pre-draw for this item sets the full height
                // directly.
                photoData.isExpand = true;

                if (infoListener != null) {
                    infoListener.setTagsVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);

                expandAnimator = null;
                photoData.isExpand = false;

                // On cancel the container goes back to the collapsed height computed for the
                // current item.
                params.height = measuredHeight;
                container.setLayoutParams(params);


                if (infoListener != null) {
                    infoListener.setTagsVisibility(View.VISIBLE);
                }
            }
        });
        expandAnimator.start();
    }

    void detachPreDrawListener() {
        // Drops the registration bind added if it has not fired yet, so the sizing step won't run.
        container.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    /**
     * setTagsVisibility receives only VISIBLE or GONE here. onTagClick receives tag names without
     * the leading "#".
     */
    interface InfoListener {

        void setTagsVisibility(int visibility);

        void onTagClick(String tagName);
    }
}
