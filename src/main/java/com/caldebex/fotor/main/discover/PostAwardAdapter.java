/*
 * Lists post rewards as single text rows. Rows are inflated through ViewBinding in
 * onCreateDefViewHolder, and convert hands each reward to the holder's bindData, which formats the
 * matching reward string with the credit quantity.
 */
package com.caldebex.fotor.main.discover;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.Reward;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.ItemPostRewardBinding;

public final class PostAwardAdapter extends BaseQuickAdapter<Reward, PostAwardAdapter.VH> {

    /**
     * Inner rather than static, so bindData can read the adapter's mContext for string resources.
     */
    public final class VH extends BaseViewHolder {
        private final ItemPostRewardBinding binding;

        /**
         * Create a VH {@link PostAwardAdapter.VH} instance with ViewBinding.
         *
         * @param binding the view binding {@link ItemPostRewardBinding}
         */
        public VH(ItemPostRewardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bindData(Reward data) {
            if (null == data) return;
            // Starts empty, so a reward of none of the three kinds clears any text left in a
            // recycled row.
            String rewardTip = "";
            // The checks run in order, so a reward that is both community first and daily shows
            // only the first-publish tip.
            if (data.isCommunityFirstlyReward()) {
                rewardTip =  PostAwardAdapter.this.mContext.getString(R.string.post_edit_publish_firstly_reward_tip, data.getCredits().getQuantity());
            } else if (data.isCommunityDailyReward()) {
                rewardTip = PostAwardAdapter.this.mContext.getString(R.string.post_edit_published_daily_reward_tip, data.getCredits().getQuantity());
            } else if (data.isChallengeFirstlyReward()) {
                rewardTip = PostAwardAdapter.this.mContext.getString(R.string.post_edit_published_challenge_reward_tip, data.getCredits().getQuantity());
            }
            binding.rewardTv.setText(rewardTip);
        }

        public final ItemPostRewardBinding getBinding() {
            return this.binding;
        }
    }


    public PostAwardAdapter() {
        // Built without a layout id, so rows come only from the binding inflated in
        // onCreateDefViewHolder.
        super(null);
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        final ItemPostRewardBinding binding = ItemPostRewardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VH(binding);
    }

    @Override
    protected void convert(VH helper, Reward data) {
        helper.bindData(data);
    }
}
