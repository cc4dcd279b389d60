/*
 * Adapter for search suggestions, with rows built from view binding. A placeholder item hides the
 * content group and plays two looping Lottie loading animations, whose asset names take a skin
 * suffix when isLightTheme is true. A normal item shows its left icon and suggestion text. In that
 * text, UtilsKt.blueKeyWord highlights a term taken from the current keyword, and for local items
 * that term comes from a formatted string resource. The keyword is read at bind time, so rows show
 * a new keyword only after they are bound again.
 */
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
import com.tradplus.ads.ThemeManager;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class SearchRecommendAdapter extends BaseQuickAdapter<SearchRecommendItem, SearchRecommendAdapter.SearchRecommendViewHolder> {
    /**
     * Starts as "" and is never null unless setKeyword(null) is called. A null keyword means no
     * highlight term is passed.
     */
    private String keyword;

    public final class SearchRecommendViewHolder extends BaseViewHolder {
        private final ItemSearchRecommendBinding binding;

        public SearchRecommendViewHolder(ItemSearchRecommendBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bindData(SearchRecommendItem item) {
            String str;
            Intrinsics.checkNotNullParameter(item, "item");
            View recommendContentGroup = this.binding.recommendContentGroup;
            Intrinsics.checkNotNullExpressionValue(recommendContentGroup, "recommendContentGroup");
            // 8 is View.GONE and 0 is View.VISIBLE. A placeholder hides the content and shows both
            // animations, and a content row does the reverse.
            recommendContentGroup.setVisibility(item.isPlaceHolder() ? 8 : 0);
            View loadingLottieLeft = this.binding.loadingLottieLeft;
            Intrinsics.checkNotNullExpressionValue(loadingLottieLeft, "loadingLottieLeft");
            loadingLottieLeft.setVisibility(item.isPlaceHolder() ? 0 : 8);
            View loadingLottieRight = this.binding.loadingLottieRight;
            Intrinsics.checkNotNullExpressionValue(loadingLottieRight, "loadingLottieRight");
            loadingLottieRight.setVisibility(item.isPlaceHolder() ? 0 : 8);
            if (item.isPlaceHolder()) {
                LottieAnimationView lottieAnimationView = this.binding.loadingLottieLeft;
                // Holds the isLightTheme result, which decides whether the skin suffix is added.
                boolean isDarkMode = ThemeManager.getInstance().isLightTheme();
                String str2 = "";
                // When ThemeManager.getInstance().isLightTheme() is true, "_" plus ThemeManager.getInstance().getCurSkinName() goes into both the asset name and
                // the images folder. They must match, or Lottie looks in the wrong folder.
                if (isDarkMode) {
                    str = "_" + ThemeManager.getInstance().getCurSkinName();
                } else {
                    str = "";
                }
                lottieAnimationView.setAnimation("aigc/search_loading_left" + str + RuRwTtSDaGigJ.ZxvFayXzOYWZ);
                lottieAnimationView.setImageAssetsFolder("aigc/search_loading_left" + (ThemeManager.getInstance().isLightTheme() ? "_" + ThemeManager.getInstance().getCurSkinName() : "") + "/images");
                // A repeat count of -1 makes Lottie loop without end while the placeholder shows.
                lottieAnimationView.setRepeatCount(-1);
                lottieAnimationView.playAnimation();
                // The right animation is set up the same way, but str2 builds its suffix
                // separately.
                LottieAnimationView lottieAnimationView2 = this.binding.loadingLottieRight;
                lottieAnimationView2.setRepeatCount(-1);
                if (ThemeManager.getInstance().isLightTheme()) {
                    str2 = "_" + ThemeManager.getInstance().getCurSkinName();
                }
                lottieAnimationView2.setAnimation("aigc/search_loading_right" + str2 + RuRwTtSDaGigJ.ZxvFayXzOYWZ);
                lottieAnimationView2.setImageAssetsFolder("aigc/search_loading_right" + (ThemeManager.getInstance().isLightTheme() ? "_" + ThemeManager.getInstance().getCurSkinName() : "") + "/images");
                lottieAnimationView2.playAnimation();
            } else if (item.getLeftIcon() > 0) {
                this.binding.ivSearchRecommendLeft.setImageResource(item.getLeftIcon());
            } else {
                this.binding.ivSearchRecommendLeft.setImageResource(R.drawable.search_recommend_left);
            }
            // str is reused from here on as the highlight term passed to blueKeyWord.
            String keyword = SearchRecommendAdapter.this.getKeyword();
            if (keyword != null) {
                // Local items highlight locallimitedKey, or the keyword when that is null, wrapped
                // in search_local_recommend_blue. Other items pass the keyword through StringsKt.trim.
                if (item.isLocal()) {
                    String locallimitedKey = item.getLocallimitedKey();
                    // With keyword "cat" and a null locallimitedKey, "cat" goes into the
                    // search_local_recommend_blue string. With locallimitedKey "cats", that value
                    // is used instead.
                    str = SearchRecommendAdapter.contextOf(SearchRecommendAdapter.this).getString(R.string.search_local_recommend_blue, locallimitedKey == null ? SearchRecommendAdapter.this.getKeyword() : locallimitedKey);
                } else {
                    // Only leading and trailing whitespace is removed, so "  cat " becomes "cat".
                    str = StringsKt.trim(keyword).toString();
                }
            } else {
                // With no keyword there is no highlight term.
                str = null;
            }
            // A null content leaves the text empty. Otherwise the raw keyword, the term derived
            // above and the local flag all go to blueKeyWord.
            this.binding.tvSearchRecommendContent.setText(item.getContent() != null ? UtilsKt.blueKeyWord(item.getContent(), SearchRecommendAdapter.this.getKeyword(), str, item.isLocal()) : null);
        }

        public final ItemSearchRecommendBinding getBinding() {
            return this.binding;
        }
    }

    public SearchRecommendAdapter() {
        super(null);
        this.keyword = "";
    }

    /**
     * Static accessor so the inner holder can read strings through the adapter's context.
     */
    public static final Context contextOf(SearchRecommendAdapter adapter) {
        return adapter.mContext;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Stores the value only and triggers no rebind, so the caller has to refresh the list to
     * update rows already shown.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(SearchRecommendViewHolder holder, SearchRecommendItem searchRecommendItem) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item is skipped, and the recycled row keeps showing its previous content.
        if (searchRecommendItem != null) {
            holder.bindData(searchRecommendItem);
        }
    }

    @Override
    protected SearchRecommendViewHolder onCreateDefViewHolder(ViewGroup group, int viewType) {
        ItemSearchRecommendBinding binding = ItemSearchRecommendBinding.inflate(LayoutInflater.from(this.mContext), group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SearchRecommendViewHolder(binding);
    }
}
