/*
 * Base RecyclerView adapter for paged contest lists. Data position 0 can hold a dismissible guide
 * row (view type 3), and the other positions hold contest cards (view type -3). The guide count (1
 * or 0) shifts every data position before it is used as a contest index, and the same shift is
 * applied in binding, ids and view types. Subclasses supply the card layout, the guide text and
 * the storage for the dismissed flag. Binding switches a recycled card between an ad banner layout
 * and a full contest layout, based on the contest state.
 */
package com.caldebex.fotor.contest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.HeaderFooterRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseContestListAdapter extends LoadMoreRecycleAdapter {

    private static final LoggerFactory.Logger LOGGER2 = LoggerFactory.createLogger(BaseContestListAdapter.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    /**
     * Private copy of the caller's list, made in the constructor and again in replaceContests.
     * getContests exposes this live list.
     */
    protected List<ContestJsonObjects.ContestData> contests;
    /**
     * Kept only for callers through getPageData; nothing in this class reads or updates it.
     */
    private final PageableData pageData = new PageableData(1, 0, 0);
    protected final UilAutoFitHelper imageHelper;
    private final ContestClickListener clickListener;
    protected LayoutInflater inflater;
    /**
     * Whether data position 0 is the guide row. Counts, ids, view types and contest indexes all
     * depend on it.
     */
    protected boolean showGuide = true;

    /**
     * Span width given to every non-contest position, which is only the guide row.
     */
    private int guideSpanSize;

    public BaseContestListAdapter(Context context, List<ContestJsonObjects.ContestData> contests, RecyclerView.LayoutManager layoutManager, ContestClickListener clickListener, int guideSpanSize) {
        super(context, layoutManager, false);
        this.clickListener = clickListener;
        this.guideSpanSize = guideSpanSize;

        // The list is copied so that later changes to the caller's list cannot change the item
        // count without a notify call.
        if (contests != null) {
            this.contests = new ArrayList<>(contests);
        } else {
            this.contests = new ArrayList<>();
        }
        inflater = LayoutInflater.from(this.context);

        final DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder().displayer(new ImageChangeBitmapDisplayer(this.context)).build();
        imageHelper = new UilAutoFitHelper(options);
        // Stable ids come from getDataItemId: the contest id, or a fixed value for the guide.
        // Contest ids therefore need to be distinct within the list.
        setHasStableIds(true);

        // The stored flag is read once here. After that, only the guide close button changes
        // showGuide.
        showGuide = !isGuideDismissed();

        setPadding(0, 0, 0, this.context.getResources().getDimensionPixelOffset(R.dimen.discovery_cardview_margin_bottom));
    }

    /**
     * The offset between data positions and contest indexes.
     */
    private int getGuideCount() {
        return showGuide ? 1 : 0;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position, int itemType) {
        // With the guide shown, position 0 binds the guide and position 1 binds contest 0. Without
        // the guide, position 0 binds contest 0.
        switch (itemType) {
            case 3:
                bindGuideHolder(viewHolder, 0);
                break;
            case -3:
                bindContestHolder(viewHolder, position - getGuideCount());
                break;
        }
    }

    @Override
    public void onBindHeader(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -3:
                return createContestHolder(parent);
            case 3:
                return createGuideHolder(parent);
            default:
                break;
        }
        // Any other view type gets no holder.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.view_header_placeholder, parent, false);
        return new HeaderFooterRecycleAdapter.BlankViewHolder(itemView);
    }

    /**
     * notifyDataSetChanged rebinds every row, because no range is reported.
     */
    public void appendContests(List<ContestJsonObjects.ContestData> newContests) {
        this.contests.addAll(newContests);
        notifyDataSetChanged();
    }

    public void prependContests(List<ContestJsonObjects.ContestData> newContests) {
        this.contests.addAll(0, newContests);
        notifyDataSetChanged();
    }

    protected abstract int getItemLayoutRes();

    protected abstract int getGuideTextRes();

    /**
     * Takes a contest index, not an adapter position; callers must subtract the guide count first.
     */
    public ContestJsonObjects.ContestData getContest(int position) {
        return contests.get(position);
    }

    public PageableData getPageData() {
        return pageData;
    }

    public List<ContestJsonObjects.ContestData> getContests() {
        return contests;
    }

    protected abstract boolean isGuideDismissed();

    /**
     * True for every data position except position 0 while the guide is shown.
     */
    public boolean isContestPosition(int position) {
        final int viewType = getDataViewType(position);
        return -3 == viewType;
    }

    /**
     * position is already a contest index, because onBindItem subtracted the guide count.
     */
    public void bindContestHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ContestListHolder contestHolder = (ContestListHolder) viewHolder;
        final ContestJsonObjects.ContestData contest = getContest(position);
        final int state = contest.state;
        // the entry is an ad banner: only the detail banner is shown
        if(state == PixbeAdManager.getInstance().getRequestCode()) {
            // The ad branch loads detailBanner on every bind, without the same-URL check used for
            // contest banners.
            imageHelper.displayImage(contest.detailBanner, contestHolder.bannerImage);
            if (contestHolder.infoContainer != null) {
                contestHolder.infoContainer.setVisibility(View.GONE);
            }

            if (contestHolder.endedMark != null) {
                contestHolder.endedMark.setVisibility(View.INVISIBLE);
            }
            contestHolder.nameLabel.setVisibility(View.INVISIBLE);
            contestHolder.statusLabel.setVisibility(View.INVISIBLE);
            contestHolder.unitLabel.setVisibility(View.INVISIBLE);
            contestHolder.detailView.setVisibility(View.INVISIBLE);
            contestHolder.rewardLabel.setVisibility(View.INVISIBLE);
        }else {
            if (contestHolder.infoContainer != null) {
                contestHolder.infoContainer.setVisibility(View.VISIBLE);
            }

            if (contestHolder.endedMark != null) {
                contestHolder.endedMark.setVisibility(View.VISIBLE);
            }
            contestHolder.nameLabel.setVisibility(View.VISIBLE);
            contestHolder.statusLabel.setVisibility(View.VISIBLE);
            contestHolder.unitLabel.setVisibility(View.VISIBLE);
            contestHolder.detailView.setVisibility(View.VISIBLE);
            contestHolder.rewardLabel.setVisibility(View.VISIBLE);
            contestHolder.nameLabel.setText(contest.contestName.toUpperCase(Locale.ENGLISH));
            final boolean isClosed;
            final String statusText;
            // isClosed is false only in the ended case, which is not in progress, not awaiting
            // awarding and not paused. That case alone shows endedMark and sets the labels to
            // their selected state.
            if (contest.isInProgress()) {
                final String endTime = ContestDateUtils.formatMediumDate(contest.endTime).toString();
                statusText = context.getString(R.string.contest_end_date, endTime);
                isClosed = true;
            } else if (contest.isWaitForAwarding()) {
                statusText = context.getString(R.string.contest_status_in_review);
                isClosed = true;
            } else if (!contest.isPause()){
                statusText = context.getString(R.string.contest_ended);
                isClosed = false;
            }else {
                statusText = context.getString(R.string.contest_status_pause);
                isClosed = true;
            }
            contestHolder.statusLabel.setText(statusText);
            // This overrides the VISIBLE set on endedMark above.
            contestHolder.endedMark.setVisibility(!isClosed ? View.VISIBLE : View.INVISIBLE);
            contestHolder.unitLabel.setSelected(!isClosed);
            contestHolder.rewardLabel.setSelected(!isClosed);
            contestHolder.nameLabel.setSelected(!isClosed);
            contestHolder.unitLabel.setText(context.getString(R.string.contest_unit_by, contest.unit));
            contestHolder.photoCountLabel.setText(context.getString(R.string.contest_list_photo_num, contest.totalPhotoCount));
            contestHolder.rewardLabel.setText(contest.reward);


            // The banner is reloaded only when the holder last showed a different URL. For
            // example, rebinding the same contest after notifyDataSetChanged keeps the image that
            // is already shown.
            if (contestHolder.contestData == null || !TextUtils.equals(contestHolder.contestData.contestBanner, contest.contestBanner)) {
                ImageLoader.getInstance();
                imageHelper.displayImage(contest.contestBanner, contestHolder.bannerImage);
            }
        }
        // Stored so that the click listener reports the contest bound to this holder, and so the
        // next bind can compare banners.
        contestHolder.contestData = contest;
    }

    @Override
    public int getDataCount() {
        // For example, 10 contests with the guide shown give 11 data rows.
        return contests.size() + getGuideCount();
    }

    public void bindGuideHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LOGGER2.debug("onBindGuideViewHolder:viewHolder = [" + viewHolder + "], position = [" + position + "]");
    }

    @Override
    protected long getDataItemId(int position) {
        if (showGuide && position == 0) {
            // Fixed id for the guide row; it must not equal any contest id.
            return 68174556;
        }
        final ContestJsonObjects.ContestData contest = getContest(position - getGuideCount());
        return contest.id;
    }

    public RecyclerView.ViewHolder createContestHolder(ViewGroup parent) {
        final View itemView = inflater.inflate(getItemLayoutRes(), parent, false);
        final ContestListHolder holder = new ContestListHolder(itemView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports whichever contest was bound last to this holder.
                clickListener.onContestClick(holder.contestData);
            }
        });

        return holder;
    }

    @Override
    protected int getDataSpanSize(int spanCount, int position) {
        // The guide row uses guideSpanSize instead of the span computed by the superclass.
        final int defaultSpan = super.getDataSpanSize(spanCount, position);
        if (!isContestPosition(position)) {
            return guideSpanSize;
        }
        return defaultSpan;
    }

    public RecyclerView.ViewHolder createGuideHolder(ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.contest_home_list_guide_item, parent, false);
        final ContestGuideHolder holder = new ContestGuideHolder(itemView);
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved, then showGuide is cleared before notifyItemRemoved, so that
                // getDataCount already reports one fewer row when the removal is processed.
                setGuideDismissed(true);
                showGuide = false;
                notifyItemRemoved(0);
            }
        });
        final View contentView = holder.itemView.findViewById(R.id.tvTips);
        // The guide text is set only when tvTips exists in the layout and is a TextView.
        if(contentView != null && contentView instanceof TextView){
            ((TextView)contentView).setText(getGuideTextRes());
        }
        return holder;
    }

    @Override
    protected int getDataViewType(int position) {
        // The guide, when shown, is always the first data row.
        if (showGuide && position == 0) {
            return 3;
        }
        return -3;
    }

    public void replaceContests(List<ContestJsonObjects.ContestData> contests) {
        // Copies the new list; a null argument throws.
        this.contests = new ArrayList<>(contests);
        notifyDataSetChanged();
    }

    /**
     * Subclasses save the flag that isGuideDismissed reads back on the next construction.
     */
    protected abstract void setGuideDismissed(boolean dismissed);

    public interface ContestClickListener {
        void onContestClick(ContestJsonObjects.ContestData clickItem);
    }
}
