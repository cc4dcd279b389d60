/*
 * Row showing a view more replies button whose label carries the reply count from
 * ComReplyMoreData; a tap passes the bound data to the listener's onMoreRepliesClick.
 */
package com.caldebex.fotor.comment.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.comment.entity.ComReplyMoreData;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentListener;

public class ComReplyMoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final FotorTextView viewMoreButton;

    private final Context context;

    private ComReplyMoreData data;
    private CommentListener listener;

    public ComReplyMoreHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;

        viewMoreButton = itemView.findViewById(R.id.comment_view_more_btn);
        viewMoreButton.setOnClickListener(this);
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * The reply count is formatted as a string argument of the label resource.
     */
    public void bind(ComReplyMoreData replyData) {
        viewMoreButton.setText(context.getString(R.string.comment_second_view_more_text,
                String.valueOf(replyData.getReplyNum())));
        this.data = replyData;
    }

    @Override
    public void onClick(View v) {
        if (v == viewMoreButton) {
            // Both a listener and data from a prior bind are needed; otherwise the tap is dropped.
            if (listener != null && data != null) {
                listener.onMoreRepliesClick(data);
            }
        }
    }
}
