/*
 * Shows contests for quick upload in a list whose first row can be a dismissible guide card. Items
 * of type 3 get the guide layout and items of type -3 get a contest card with a title and banner
 * image, with contest positions shifted by one while the guide shows. Tapping the guide button
 * stores the dismissal in app settings and removes row 0. Tapping a card passes its contest to the
 * listener given to the constructor.
 */
package com.caldebex.fotor.contest.quickupload.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.contest.adapter.BaseContestListAdapter;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.log.LoggerFactory.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.settings.AppSettings;
import java.util.List;

public class QuickUploadAdapter extends BaseContestListAdapter {
    /**
     * Receives contest taps; the base class is given null for its own listener, so taps reach
     * callers only through this field.
     */
    private final ContestClickListener clickListener2;

    public QuickUploadAdapter(Context context, List<ContestJsonObjects.ContestData> contests, RecyclerView.LayoutManager layoutManager, ContestClickListener listener, int type) {
        super(context, contests, layoutManager, null,type);
        this.clickListener2 = listener;
    }

    /**
     * Returns 0; this adapter inflates its own layouts in createGuideViewHolder and
     * createContestViewHolder.
     */
    @Override
    protected int getItemLayoutRes() {
        return 0;
    }

    @Override
    protected int getGuideTextRes() {
        return 0;
    }

    /**
     * The guide state is read from and written to the quick upload guide setting in AppSettings,
     * so a dismissal outlives this adapter.
     */
    @Override
    protected boolean isGuideDismissed() {
        return AppSettings.getInstance().isShowQuickUploadContestGuide();
    }

    @Override
    protected void setGuideDismissed(boolean dismissed) {
        AppSettings.getInstance().setShowQuickUploadContestGuide(dismissed);
    }

    private static final Logger logger = LoggerFactory.createLogger(QuickUploadAdapter.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    private RecyclerView.ViewHolder createGuideViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.contest_quick_upload_guide, parent, false);
        KnowButtonHolder btnHolder = new KnowButtonHolder(view);
        // The click stores the dismissal, clears showGuide so getGuideCount drops to 0, and
        // removes adapter row 0, which is where the guide sits.
        btnHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logger.verbose("I See Button is clicked!");
                setGuideDismissed(true);
                showGuide = false;
                notifyItemRemoved(0);
            }
        });
        return btnHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int item_type) {
        // The guide row gets no data, only a log line; contest rows subtract the guide count, so
        // with the guide shown adapter position 3 maps to contest 2.
        if (item_type == 3) {
            bindGuideViewHolder(holder, position);
        } else if (item_type == -3) {
            bindContestViewHolder(holder, position - getGuideCount());
        }
    }

    /**
     * Returns 1 while the guide row is shown and 0 after it is dismissed.
     */
    private int getGuideCount() {
        return showGuide ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int item_type) {
        // Any type other than 3 or -3 leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        if (item_type == 3) {
            holder = createGuideViewHolder(parent);
        } else if (item_type == -3) {
            holder = createContestViewHolder(parent);
        }
        return holder;
    }

    private void bindGuideViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        logger.info("bindGuideDataViewHolder:viewHolder = [" + viewHolder + "], position = [" + position + "]");
    }

    private RecyclerView.ViewHolder createContestViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.contest_quick_upload_item, parent, false);
        UploadItemHolder2 viewHolder = new UploadItemHolder2(view);
        return viewHolder;
    }

    private void bindContestViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        UploadItemHolder2 holder = (UploadItemHolder2) viewHolder;
        final ContestJsonObjects.ContestData contest = getContest(position);
        holder.titleView.setText(contest.contestName);
        ImageLoader.getInstance();
        // The image is loaded only for a fresh holder or when detailBanner differs, so rebinding
        // the same contest does not load it again.
        if (holder.contest == null || !TextUtils.equals(holder.contest.detailBanner, contest.detailBanner)) {
            imageHelper.displayImage(contest.detailBanner, holder.imageView);
        }
        // Stored so the next bind of this holder can compare banners against it.
        holder.contest = contest;
        // The listener captures the contest of this bind, so a recycled holder reports the contest
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener2.onContestClick(contest);
            }
        });
    }

    class KnowButtonHolder extends RecyclerView.ViewHolder {
        public FotorTextView button;

        public KnowButtonHolder(View itemView) {
            super(itemView);
            button = (FotorTextView) itemView.findViewById(R.id.contest_know_button);
        }
    }

    /**
     * Holds the views of one contest card plus the contest last bound to it.
     */
    class UploadItemHolder2 extends RecyclerView.ViewHolder {
        public FotorTextView titleView;
        public DynamicHeightCardImageView imageView;
        public ContestJsonObjects.ContestData contest;

        public UploadItemHolder2(View itemView) {
            super(itemView);
            titleView = (FotorTextView) itemView.findViewById(R.id.contest_list_item_title_text);
            imageView = (DynamicHeightCardImageView) itemView.findViewById(R.id.contest_quick_upload_item_image);
        }
    }
}
