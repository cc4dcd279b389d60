/*
 * Draws the footer of a load-more list as one of three panels: a loading panel, a no-more-data
 * panel, or a manual load button. The panel is chosen from the adapter's isNoMoreData() and
 * isLoading() flags. createFooterViewHolder inflates the footer layout, and onBindFooter
 * re-applies the panel visibility on every bind, so a flag change shows once the footer is
 * rebound. Tapping the manual button calls the adapter's loadMoreListener.
 */
package com.caldebex.fotorsdk.widget.lib.loadmorerv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.R;

/**
 * 用于显示如下状态的Adapter:正在加载更多，无更多数据，手动加载更多
 * 
 */
public abstract class NoMoreDataRecyclerAdapter extends LoadMoreRecycleAdapter {

	public NoMoreDataRecyclerAdapter(Context context, RecyclerView.LayoutManager layoutManager, boolean hasFooter) {
		super(context, layoutManager, hasFooter);
	}

	@Override
	public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
		View itemView = layoutInflater.inflate(R.layout.fotor_recycler_view_no_more_data_layout, parent, false);
		return new FooterViewHolder(itemView);
	}

	@Override
	public void onBindFooter(RecyclerView.ViewHolder holder, int adapterPosition) {
		// The cast holds only because footer holders come from createFooterViewHolder above.
		FooterViewHolder recyclerViewHolder = (FooterViewHolder) holder;
		recyclerViewHolder.updateVisibility();
	}

	private class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final View loadMorePanel;
		private final View noMoreDataPanel;
		private final View manualLoadPanel;
		private final ImageButton manualLoadButton;

		public FooterViewHolder(View itemView) {
			super(itemView);
			loadMorePanel = itemView.findViewById(R.id.fotor_recycler_view_load_more_panel);
			noMoreDataPanel = itemView.findViewById(R.id.fotor_recycler_view_no_more_data_panel);
			manualLoadPanel = itemView.findViewById(R.id.fotor_recycler_view_manual_load_panel);
			// The button is looked up inside the manual panel, so the layout must nest it there.
			manualLoadButton = (ImageButton) manualLoadPanel.findViewById(R.id.fotor_recycler_view_manual_load_btn);
			
			manualLoadButton.setOnClickListener(this);
		}

		public void updateVisibility() {
			// No-more-data wins over loading; here the other panels are GONE and take no space,
			// while in the other states hidden panels stay INVISIBLE and keep theirs.
			if (isNoMoreData()) {
				noMoreDataPanel.setVisibility(View.VISIBLE);
				loadMorePanel.setVisibility(View.GONE);
				manualLoadPanel.setVisibility(View.GONE);
				return;
			}
			else if (isLoading()) {
				noMoreDataPanel.setVisibility(View.INVISIBLE);
				loadMorePanel.setVisibility(View.VISIBLE);
				manualLoadPanel.setVisibility(View.INVISIBLE);
				return;
			} else {
				noMoreDataPanel.setVisibility(View.INVISIBLE);
				loadMorePanel.setVisibility(View.INVISIBLE);
			}
			// Reached only when neither flag is set, so the user must tap to load more.
			manualLoadPanel.setVisibility(View.VISIBLE);
		}

		@Override
		public void onClick(View v) {
			// With no listener set, a tap does nothing.
			if (loadMoreListener != null) {
				loadMoreListener.onLoadMore();
			}
		}
	}
}
