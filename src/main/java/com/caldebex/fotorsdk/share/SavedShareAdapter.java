package com.caldebex.fotorsdk.share;

import android.view.MotionEvent;
import android.view.View;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The row of share targets under a saved picture: each shows its icon and name, and it
 * shrinks a little while pressed.
 */
public class SavedShareAdapter extends BaseQuickAdapter<ShareTarget, BaseViewHolder> {

    public SavedShareAdapter() {
        super(R.layout.item_saved_share_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareTarget item) {
        helper.setImageDrawable(R.id.ivIcon, item.getIcon());
        helper.setText(R.id.tvName, item.getName());
        helper.itemView.setOnTouchListener(new SavedShareAdapterTouchListener());
    }

    /** Shrinks the item while it is pressed; the touch still goes on to its click. */
    public static boolean onImageTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setScaleX(0.9f);
                view.setScaleY(0.9f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setScaleX(1f);
                view.setScaleY(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
