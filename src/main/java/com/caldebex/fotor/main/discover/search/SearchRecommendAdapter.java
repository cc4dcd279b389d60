package com.caldebex.fotor.main.discover.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.SearchRecommendItem;
import com.caldebex.fotorsdk.utils.UtilsKt;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.ItemSearchRecommendBinding;
import com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite.Av.RuRwTtSDaGigJ;
import com.tradplus.ads.b65;
import com.tradplus.ads.wi2;

import kotlin.text.g;

/**
 * Shows search suggestions. Placeholder items show two looping loading animations instead of
 * content, and the keyword drives the highlighting.
 */
public final class SearchRecommendAdapter extends BaseQuickAdapter<SearchRecommendItem, SearchRecommendAdapter.SearchRecommendViewHolder> {
    private String keyword;

    public final class SearchRecommendViewHolder extends BaseViewHolder {
        private final ItemSearchRecommendBinding binding;

        public SearchRecommendViewHolder(ItemSearchRecommendBinding binding) {
            super(binding.getRoot());
            wi2.h(binding, "binding");
            this.binding = binding;
        }

        public final void bindData(SearchRecommendItem item) {
            String str;
            wi2.h(item, "item");
            View recommendContentGroup = this.binding.recommendContentGroup;
            wi2.g(recommendContentGroup, "recommendContentGroup");
            // 8 is GONE and 0 is VISIBLE. Every branch sets all three views, so a recycled row
            // never keeps the other mode's state.
            recommendContentGroup.setVisibility(item.isPlaceHolder() ? 8 : 0);
            View loadingLottieLeft = this.binding.loadingLottieLeft;
            wi2.g(loadingLottieLeft, "loadingLottieLeft");
            loadingLottieLeft.setVisibility(item.isPlaceHolder() ? 0 : 8);
            View loadingLottieRight = this.binding.loadingLottieRight;
            wi2.g(loadingLottieRight, "loadingLottieRight");
            loadingLottieRight.setVisibility(item.isPlaceHolder() ? 0 : 8);
            if (item.isPlaceHolder()) {
                LottieAnimationView lottieAnimationView = this.binding.loadingLottieLeft;
                boolean isDarkMode = b65.n().u();
                String str2 = "";
                // When b65.n().u() is true, "_" plus b65.n().k() goes into both the asset name and
                // the images folder. They must match, or Lottie looks in the wrong folder.
                if (isDarkMode) {
                    str = "_" + b65.n().k();
                } else {
                    str = "";
                }
                lottieAnimationView.setAnimation("aigc/search_loading_left" + str + RuRwTtSDaGigJ.ZxvFayXzOYWZ);
                lottieAnimationView.setImageAssetsFolder("aigc/search_loading_left" + (b65.n().u() ? "_" + b65.n().k() : "") + "/images");
                // -1 repeats the animation with no end while the row stays a placeholder.
                lottieAnimationView.setRepeatCount(-1);
                lottieAnimationView.x();
                LottieAnimationView lottieAnimationView2 = this.binding.loadingLottieRight;
                lottieAnimationView2.setRepeatCount(-1);
                if (b65.n().u()) {
                    str2 = "_" + b65.n().k();
                }
                lottieAnimationView2.setAnimation("aigc/search_loading_right" + str2 + RuRwTtSDaGigJ.ZxvFayXzOYWZ);
                lottieAnimationView2.setImageAssetsFolder("aigc/search_loading_right" + (b65.n().u() ? "_" + b65.n().k() : "") + "/images");
                lottieAnimationView2.x();
            } else if (item.getLeftIcon() > 0) {
                this.binding.ivSearchRecommendLeft.setImageResource(item.getLeftIcon());
            } else {
                this.binding.ivSearchRecommendLeft.setImageResource(R.drawable.search_recommend_left);
            }
            // keyword starts as "", so it is null only after setKeyword(null). Then no highlight
            // text is built.
            String keyword = SearchRecommendAdapter.this.getKeyword();
            if (keyword != null) {
                // Local items highlight locallimitedKey, or the keyword when that is null, wrapped
                // in search_local_recommend_blue. Other items pass the keyword through g.R0.
                if (item.isLocal()) {
                    String locallimitedKey = item.getLocallimitedKey();
                    str = SearchRecommendAdapter.contextOf(SearchRecommendAdapter.this).getString(R.string.search_local_recommend_blue, locallimitedKey == null ? SearchRecommendAdapter.this.getKeyword() : locallimitedKey);
                } else {
                    str = g.R0(keyword).toString();
                }
            } else {
                str = null;
            }
            // str is reused here as the highlight text after its earlier use as the asset suffix.
            // Null content leaves the text null.
            this.binding.tvSearchRecommendContent.setText(item.getContent() != null ? UtilsKt.blueKeyWord(item.getContent(), SearchRecommendAdapter.this.getKeyword(), str, item.isLocal()) : null);
        }

        public final ItemSearchRecommendBinding getBinding() {
            return this.binding;
        }
    }

    public SearchRecommendAdapter() {
        super(null);
        // Non-null default, so bindData builds highlight text before any keyword is set.
        this.keyword = "";
    }

    public static final Context contextOf(SearchRecommendAdapter adapter) {
        return adapter.mContext;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(SearchRecommendViewHolder holder, SearchRecommendItem searchRecommendItem) {
        wi2.h(holder, "holder");
        // Null items are skipped, and the row keeps whatever it was last bound to.
        if (searchRecommendItem != null) {
            holder.bindData(searchRecommendItem);
        }
    }

    @Override
    protected SearchRecommendViewHolder onCreateDefViewHolder(ViewGroup group, int viewType) {
        ItemSearchRecommendBinding binding = ItemSearchRecommendBinding.inflate(LayoutInflater.from(this.mContext), group, false);
        wi2.g(binding, "inflate(...)");
        return new SearchRecommendViewHolder(binding);
    }
}
