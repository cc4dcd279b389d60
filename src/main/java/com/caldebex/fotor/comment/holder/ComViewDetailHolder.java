/*
 * Row with a single detail button that calls the listener's onViewDetailClick; the holder binds no
 * data, so the callback carries no arguments.
 */
package com.caldebex.fotor.comment.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentListener;

public class ComViewDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final FotorTextView detailButton;

    private CommentListener listener;

    public ComViewDetailHolder(View itemView) {
        super(itemView);

        detailButton = itemView.findViewById(R.id.comment_detail_btn);
        detailButton.setOnClickListener(this);
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == detailButton) {
            // With no listener set, the tap is ignored.
            if (listener != null) {
                listener.onViewDetailClick();
            }
        }
    }
}
