/*
 * Binds each avatar type response into a row. The name goes into a text view, which is marked
 * selected only when the row's adapter position equals lastPosition, and a dot view is shown when
 * the item asks for one. setLastPosition only stores the value, so rows pick up a new highlight
 * the next time they are bound.
 */
package com.caldebex.fotor.tools.avator.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.AiAvatarsTypeResp;
import com.caldebex.photoeffectstudio.R;
import kotlin.jvm.internal.Intrinsics;

public final class AIAvatarTypeStyleAdapter extends BaseQuickAdapter<AiAvatarsTypeResp, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row is highlighted until a caller sets one.
     */
    private int lastPosition = -1;

    public AIAvatarTypeStyleAdapter() {
        super(R.layout.item_ai_avatar_type);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AiAvatarsTypeResp item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "hoder");
        // A null item leaves the recycled row's views exactly as they were last bound.
        if (item != null) {
            baseViewHolder.setText(R.id.tvAvatarType, item.getName());
            TextView textView = (TextView) baseViewHolder.getView(R.id.tvAvatarType);
            textView.setSelected(baseViewHolder.getAdapterPosition() == lastPosition);
            baseViewHolder.setVisible(R.id.ivAvatarDot,item.getShowDot());
        }
    }

    public final int getLastPosition() {
        return lastPosition;
    }

    public final void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }
}
