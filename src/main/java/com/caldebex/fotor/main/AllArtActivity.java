/*
 * Shows the art/cutout entries in a two-column grid whose contents come from
 * MainEntranceManager.cutoutLiveData. Each emission replaces the adapter's whole list. A tap jumps
 * through RecommendItemJumper and reads a stored flag keyed by cutout type plus theme. It also
 * clears a preference for two specific themes, marks the item's tid read, redraws the row and
 * recomputes the "art" flags, then sends a tracking event.
 */
package com.caldebex.fotor.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotor.SpacingItemDecoration;
import com.caldebex.fotor.utils.MainEntranceManager;
import com.caldebex.fotor.utils.SAHelper;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.common.NewMaterialsManager;
import com.caldebex.fotorsdk.entity.MainRecommendData;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.RecommendItemJumper;

import java.util.List;

public class AllArtActivity extends FotorBaseActivity {

    ImageView backButton;
    RecyclerView recyclerView;

    private void onBackClick(View view) {
        // safeClick filters out rapid repeated taps before the back press goes through.
        if (FastClickUtils.safeClick()) {
            onBackPressed();
        }
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        // XOR with 1 flips the lowest bit of the inherited options: set becomes clear, clear
        // becomes set.
        return super.getDefaultSystemUIOptions() ^ 1;
    }

    private static void refreshData(MainArtAllAdapter adapter, List list) {
        adapter.setNewData(MainEntranceManager.copyRecommendList(list));
    }

    private void onItemClick(MainArtAllAdapter adapter, BaseQuickAdapter quickAdapter, View view, int position) {
        MainRecommendData item = (MainRecommendData) quickAdapter.getData().get(position);
        RecommendItemJumper.jump(this, item, false);
        // The key is the plain concatenation of type and theme, so type "a" and theme "b" read key
        // "ab".
        String sharedPreCutoutReadTag = ((MainRecommendData) item).getCutoutType() + ((MainRecommendData) item).getCutoutTheme();
        // Defaults to false when the key is missing, and the value is sent to tracking below.
        boolean read = SPUtils.getInstance().getBoolean(sharedPreCutoutReadTag, false);
        // Only the "color_splash" and "background_remover" themes clear a preference; every other
        // theme clears nothing.
        if ("color_splash".equals(((MainRecommendData) item).getCutoutTheme())) SPUtils.getInstance().remove("sp_key_art_double_filters_new");
        else if ("background_remover".equals(((MainRecommendData) item).getCutoutTheme()))
            SPUtils.getInstance().remove("sp_key_art_background_remover_new");
        NewMaterialsManager.markKeyRead(((MainRecommendData) item).getTid());
        // Redraws only the tapped row after its tid has been marked read.
        quickAdapter.notifyItemChanged(position);

        // Recomputes the flags across the adapter's entire list rather than just the tapped item.
        MainEntranceManager.updateNewFlags(adapter.getData(), "art");
        SAHelper.getInstance().trackIndexFeaturesClick("cutout_all", ((MainRecommendData) item).getFrom(), read, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_art_effects);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_all_art);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);

        MainArtAllAdapter adapter = new MainArtAllAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> onItemClick(adapter, quickAdapter, view, position));
        // Observing with this activity as lifecycle owner delivers lists only while it is active
        // and drops the observer on destroy.
        MainEntranceManager.cutoutLiveData.observe(this, list -> AllArtActivity.refreshData(adapter, list));
        // 15dp spacing both ways on a vertical grid of 2 spans, matching the layout manager's span
        // count.
        recyclerView.addItemDecoration(new SpacingItemDecoration(SizeUtils.dp2px(15), SizeUtils.dp2px(15), SpacingItemDecoration.GridDisplayType.V_GRID, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
