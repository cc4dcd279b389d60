package com.caldebex.fotor.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotor.entity.MainDesignData;
import com.caldebex.fotor.utils.MainEntranceManager;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FeatureEventTracker;

/**
 * Designs模块所有模板界面所有模板界面
 */
public class AllRecommendDesignActivity extends FotorBaseActivity {
    
    RecyclerView recyclerView;
    ImageView backButton;
    MainAllDesignAdapter adapter;
    
    /**
     * Entry point that takes no extras, since all data comes from MainEntranceManager.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AllRecommendDesignActivity.class));
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        return super.getDefaultSystemUIOptions() ^ 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_all_category_effect);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_all_art);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns to fill gaps after
        // layout.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        
        TextView title = (TextView) findViewById(R.id.title_template);
        title.setText(R.string.main_design_templates_title);
        
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);
        
        View replace = findViewById(R.id.replace_effect_photo);
        replace.setVisibility(View.GONE);
        
        adapter = new MainAllDesignAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter quickAdapter, View view, int position) -> onItemClick(quickAdapter, view, position));
        
        int spacing = SizeUtils.dp2px(15);
        // Gives outer edges the full spacing and the middle two half-spacings. With 45px spacing
        // at density 3, integer halving gives 22+22, so the centre gap is 44px.
        RecyclerView.ItemDecoration space = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = params.getSpanIndex();
                int position = parent.getChildAdapterPosition(view);
                // Every item gets bottom spacing, which also spaces the rows apart.
                outRect.bottom = spacing;
                // Only adapter positions 0 and 1 get top spacing. A detached view reports
                // NO_POSITION (-1) and takes the else branch.
                if (position == 0 || position == 1) {
                    outRect.top = spacing;
                } else {
                    outRect.top = 0;
                }
                
                // Span 0 is the left column and span 1 the right, so the full spacing always sits
                // on the screen edge.
                if (spanIndex % 2 == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                }
            }
        };
        
        recyclerView.addItemDecoration(space);
        
        refreshData();
    }
    
    private void onBackClick(View view) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        onBackPressed();
        // Tracked after onBackPressed, so the event is still sent while the activity finishes.
        FeatureEventTracker.trackMoreTemplateClick("close");
    }
    
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        MainDesignData info = ((MainAllDesignAdapter) quickAdapter).getItem(position);
        // Taps that getItem cannot resolve to a template are ignored.
        if (info == null) {
            return;
        }
        
        String url = "fotor://design/edit?templateId=" + info.getTemplateId() + "&type=0";
        JumpHelper.jump(this, url);
        
        FeatureEventTracker.trackMoreTemplateClick(info.getTemplateId());
    }
    
    private void refreshData() {
        // Reads the current value once; emissions after this are not delivered to this screen.
        adapter.setNewData(MainEntranceManager.designLiveData.getValue());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
