/*
 * Binds each share executor to a list row showing its icon and name, and dims the row to half
 * opacity while a finger is down, restoring full opacity on release or cancel.
 */
package com.caldebex.fotor.aigc.view;

import android.view.MotionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.aigc.share.executor.IShareExecutor;
import com.caldebex.photoeffectstudio.R;

public final class ShareInviteToWebItemAdapter extends BaseQuickAdapter<IShareExecutor, BaseViewHolder> {

    public ShareInviteToWebItemAdapter() {
        super(R.layout.item_share_to_web);
    }

    @Override
    protected void convert(BaseViewHolder holder, IShareExecutor item) {
        // A null item leaves the icon and name unbound, but the touch listener below is still
        // attached.
        if (item != null) {
            holder.setImageDrawable(R.id.ivIcon, item.getNewIcon())
                .setText(R.id.tvName, item.getName());
        }
        holder.itemView.setOnTouchListener(
            (v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_UP) {
                        v.setAlpha(1f);
                    }
                }
                // Returning false leaves the touch unconsumed, so the row's normal click handling
                // still receives the event.
                return false;
            });
    }

}
