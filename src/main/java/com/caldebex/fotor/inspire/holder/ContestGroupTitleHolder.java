/*
 * Shows a contest group header row. bindData sets a title built from the share section and the
 * month name, and hooks up the share button. A click on that button sends the stored photo data
 * and a freshly built title to the listener.
 */
package com.caldebex.fotor.inspire.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.utils.ContestDateUtils;
public class ContestGroupTitleHolder extends BaseInspirationHolder implements View.OnClickListener{
    private View shareButton;
    private TextView titleView;

    /**
     * Holds the last item bound with non-null share data; a bind without share data leaves this
     * field unchanged.
     */
    private ContestJsonObjects.InsipiationPhotoData photoData;

    public ContestGroupTitleHolder(Context context, View itemView) {
        super(context, itemView);
        shareButton = itemView.findViewById(R.id.shareButton);
        titleView = (TextView) itemView.findViewById(R.id.titleView);
    }

    @Override
    public void bindData(ContestJsonObjects.InsipiationPhotoData photoData) {
        // Without share data the row gets an empty title and no share action.
        if(photoData.share == null) {
            titleView.setText(null);
            shareButton.setOnClickListener(null);
            return;
        }
        this.photoData = photoData;
        String title = buildTitle();
        titleView.setText(title);

        shareButton.setOnClickListener(this);
    }

    /**
     * Needs photoData.share to be non-null, which holds because it is only reached after bindData
     * has passed that check.
     */
    private String buildTitle() {
        return context.getString(R.string.inspire_section_title, photoData.share.section, ContestDateUtils.getMonthName(photoData.share.month));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            String title = buildTitle();
            listener.shareContestGroup(photoData, title);
        }
    }
}
