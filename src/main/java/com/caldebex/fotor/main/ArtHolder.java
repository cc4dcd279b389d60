/*
 * Binds a home-list row that shows a title and a horizontal strip of art-feature cards. bind
 * handles only ArtListItem items: it gives the strip a new horizontal layout manager and an
 * adapter over the item's configs, and adds the spacing divider just once. The nested adapter
 * sizes each card relative to the screen width, loads its cover image, sets its title and pro
 * badge, and opens the art guide screen on tap.
 */
package com.caldebex.fotor.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.AnalyticsUtils;
import com.caldebex.fotorsdk.editor.api.pojo.ArtConfig;
import com.caldebex.fotorsdk.editor.art.ArtGuideActivity;
import com.caldebex.fotorsdk.utils.ArtLinearItemDivider;
import com.caldebex.photoeffectstudio.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ArtHolder extends MainViewHolder {

    TextView titleView;
    RecyclerView recyclerView;

    @Override
    void bind(MainListItem item) {
        // Items of any other type are ignored, and the views keep whatever they showed before.
        if (item instanceof ArtListItem) {
            ArtListItem artItem = (ArtListItem) item;
            titleView.setText(R.string.main_art_title);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            ArtConfigAdapter adapter = new ArtConfigAdapter(R.layout.item_main_art_config, artItem.getArtConfigs());
            recyclerView.setAdapter(adapter);
            // Holders are recycled, so bind can run many times on the same RecyclerView. Checking
            // the decoration count keeps the divider from being added again and the spacing from
            // stacking.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new ArtLinearItemDivider(0, SizeUtils.dp2px(6), SizeUtils.dp2px(18)));
            }
        }
    }

    protected ArtHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
    }

    static class ArtConfigAdapter extends BaseQuickAdapter<ArtConfig, BaseViewHolder> {

        public ArtConfigAdapter(int layoutResId, @Nullable List<ArtConfig> data) {
            super(layoutResId, data);

        }

        @Override
        protected void a(BaseViewHolder helper, ArtConfig item) {
            View itemView = helper.itemView;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams != null) {
                // Each card is 43 percent of the screen width. For example, a 1080 px screen gives
                // 1080 * 0.43 = 464.4, truncated to 464 px. If the layout params are null, the
                // card keeps its default width.
                layoutParams.width = (int) (0.43f * ScreenUtils.getScreenWidth());
                itemView.setLayoutParams(layoutParams);
            }

            RoundedImageView coverImageView = helper.d(R.id.image);
            // The same color resource is used while loading and on failure, so a missing cover
            // shows a plain tile.
            Glide.with(w)
              .load(item.getCover())
              .placeholder(R.color.fotor_ad_image_default_bg_color)
              .error(R.color.fotor_ad_image_default_bg_color)
              .into(coverImageView);

            helper.a(R.id.title, item.getLocalClassDto(w).getTitle());
            itemView.setOnClickListener(v -> {
                Intent intent = ArtGuideActivity.createIntent(w, item.getType(), item.getTheme());
                w.startActivity(intent);
                // The event value joins the config title and theme with an underscore.
                AnalyticsUtils.logEvent("home_item_click", "new_feature", item.getTitle() + "_" + item.getTheme());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Only an isPro() value of exactly 1 counts as pro here; every other value is treated
            // as not pro.
            helper.b(R.id.res_pro, item.isPro() == 1);
        }
    }

}
