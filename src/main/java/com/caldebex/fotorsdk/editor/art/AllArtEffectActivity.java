/*
 * Screen that lists every art config in a two-column grid with a back button. onCreate inflates
 * the layout and asks ArtConfigLoader for the configs, building the adapter only in the loader's
 * callback. The list therefore has no adapter until loading completes, while the spacing
 * decoration is added right away.
 */
package com.caldebex.fotorsdk.editor.art;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.adapter.AllArtResouceAdapter;
import com.caldebex.fotorsdk.editor.api.pojo.ArtConfig;
import com.caldebex.fotorsdk.editor.utils.ArtItemDecoration;
import com.caldebex.fotorsdk.utils.FastClickUtils;

import java.util.List;

public class AllArtEffectActivity extends FotorBaseActivity {
    @Override
    protected int getDefaultSystemUIOptions() {
        // XOR flips the low-profile flag relative to the base options: if the base sets it, it is
        // cleared here; if the base leaves it clear, it is set.
        return super.getDefaultSystemUIOptions() ^ View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_art_effects);
        recyclerView = findViewById(R.id.recycler_all_art);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);
        ArtConfigLoader.loadArtConfigs(this, new ArtConfigLoader.ArtConfigsListener() {
            @Override
            public void onConfigsLoaded(List<ArtConfig> configs) {
                final BaseQuickAdapter<ArtConfig, BaseViewHolder> adapter = new AllArtResouceAdapter(configs);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ArtConfig config = (ArtConfig) adapter.getData().get(position);
                    }
                });
            }
        });
        ArtItemDecoration artItemDecoration = new ArtItemDecoration(SizeUtils.dp2px(12), SizeUtils.dp2px(20));
        // Edge spacing of 18dp is set separately from the 12dp and 20dp given to the constructor;
        // all values are converted from dp to pixels first.
        artItemDecoration.setEdgeSpacing(SizeUtils.dp2px(18));
        recyclerView.addItemDecoration(artItemDecoration);
    }

    /**
     * Assigned in onCreate and read in the loader callback, which relies on recyclerView being set
     * before the configs arrive.
     */
    RecyclerView recyclerView;
    ImageView backButton;

    private void onBackClick(View view) {
        if (FastClickUtils.safeClick()) {
            onBackPressed();
        }
    }
}
