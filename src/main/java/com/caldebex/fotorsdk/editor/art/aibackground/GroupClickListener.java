/*
 * Click listener for one group row. It holds the adapter and the group bound to that row and
 * forwards clicks to AiBackgroundGroupAdapter.dispatchGroupClick, which leads to the debounced
 * selectGroup.
 */
package com.caldebex.fotorsdk.editor.art.aibackground;

import android.view.View;

import com.caldebex.fotorsdk.entity.AiBackgroundPackInfo;

public final class GroupClickListener implements View.OnClickListener {
    public final AiBackgroundGroupAdapter adapter;
    public final AiBackgroundPackInfo.AiBackgroundGroupInfo info;

    public GroupClickListener(AiBackgroundGroupAdapter adapter, AiBackgroundPackInfo.AiBackgroundGroupInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        AiBackgroundGroupAdapter.dispatchGroupClick(adapter, info, view);
    }
}
