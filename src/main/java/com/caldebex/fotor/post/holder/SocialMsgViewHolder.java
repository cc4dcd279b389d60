/*
 * Binds a SocialMsg by writing its message title into social_msg_view; impressions are ignored.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.view.View;

import com.caldebex.fotor.post.entities.SocialMsg;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.ImageLoader;

/**
 * Feed row showing one social message title. A tap anywhere on the row notifies detailListener.
 */
public class SocialMsgViewHolder extends FeedBasicViewHolder<SocialMsg> {
    private FotorTextView messageView;

    public SocialMsgViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
        messageView = (FotorTextView) itemView.findViewById(R.id.social_msg_view);
    }

    @Override
    public void onImpressed(SocialMsg item, int position) {

    }

    @Override
    public void onBind(SocialMsg item, int position) {
        messageView.setText(item.getMsgTitle());
        // Each bind replaces the row listener. detailListener is read at tap time, so a listener
        // set after binding still gets the click, and a null one makes the tap do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailListener != null) {
                    detailListener.onSocialMsgClick();
                }
            }
        });
    }
}
