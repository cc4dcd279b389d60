/*
 * Bottom tool panel of the background editor, with two tabs (textures and aspect ratios), a scale
 * slider and a store button. Both tabs are horizontal RecyclerViews built in code;
 * DynamicHeightSwitcher swaps the chosen one in at listHeight, and this panel listens to that
 * animation so it can disable the tab buttons until it ends. Tab changes, slider moves, ratio
 * picks and store taps reach the owner through ToolPanelListener, and tab and store clicks are
 * also sent to AnalyticsHub. The owner fills the lists with setupProportionList and
 * setTexturePackageAdapter and must set feature, which is passed to the paid check when a pro
 * ratio is tapped.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.StoreFeatureBase;
import com.caldebex.fotorsdk.widget.HorItemDecoration;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.widget.CommonRatioItemDivider;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.ThumbCenterVerticalSeekBar;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import com.caldebex.fotorsdk.widget.lib.expandrv.ExpandItemAnimator;
import com.tradplus.ads.AnalyticsHub;

import java.util.List;
import java.util.Locale;

public class BackgroundToolPanel extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, Animator.AnimatorListener {

    private FotorTextView scaleText;

    private View selectedView;

    private FotorImageButton textureButton;
    private FotorImageButton proportionButton;

    private ThumbCenterVerticalSeekBar scaleSeek;
    public BackgroundFeature feature;

    private ToolPanelListener toolListener;

    private RecyclerView textureRecycler;

    private RecyclerView ratioRecycler;
    private BackgroundProportionAdapter proportionAdapter;

    /**
     * Pixel height given to whichever list is shown, read once from a dimension resource.
     */
    private int listHeight;

    /**
     * Tab ids stored as the buttons' tags and read back in onClick; currentTab always holds one of
     * them.
     */
    private final int textureTab = 1;
    private final int proportionTab = 2;
    private int currentTab;
    private DynamicHeightSwitcher heightSwitcher;
    private FeatureStoreView storeView;

    /* 初始化视图 */
    public BackgroundToolPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        listHeight = getResources().getDimensionPixelSize(R.dimen.fotor_background_footer_list_height);
        // Inflated with attachToRoot false and then added at the end of initView with MATCH_PARENT
        // params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fotor_background_footer_tool_panel_layout, this, false);

        textureButton = rootView.findViewById(R.id.fotor_background_button_texture);
        proportionButton = rootView.findViewById(R.id.fotor_background_button_proportion);

        scaleText = rootView.findViewById(R.id.fotor_background_scale_text);

        storeView = rootView.findViewById(R.id.store_view);
        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toolListener != null) {
                    toolListener.onStoreClick();
                }
                AnalyticsHub.reportSingle("edit_store_click", "item", "background_tab");
            }
        });

        scaleSeek = rootView.findViewById(R.id.fotor_background_scale_seek);
        // Progress 30 is the value shown as 80% (30 + 50), the same default that resetScale sets.
        scaleSeek.setNeedAbsorb(true);
        scaleSeek.setAdsorbValue(30);

        heightSwitcher = rootView.findViewById(R.id.fotor_background_switcher);
        // Set before updateTab so the texture list is the first one shown.
        currentTab = textureTab;

        textureRecycler = new RecyclerView(context);

        ratioRecycler = new RecyclerView(context);

        LinearLayoutManager manager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        textureRecycler.setLayoutManager(manager1);
        textureRecycler.addItemDecoration(new HorItemDecoration(10));
        final ExpandItemAnimator animator = new ExpandItemAnimator();
        // Change animations are off, so rebinding an item does not cross-fade it.
        animator.setSupportsChangeAnimations(false);
        textureRecycler.setItemAnimator(animator);

        ratioRecycler.setLayoutManager(manager2);

        // toolListener is still null here, so this call only switches the view and reports the
        // "package_list" tab event.
        updateTab();

        textureButton.setOnClickListener(this);
        textureButton.setTag(textureTab);
        proportionButton.setOnClickListener(this);
        proportionButton.setTag(proportionTab);

        //默认80%
        resetScale();
        scaleSeek.setOnSeekBarChangeListener(this);
        textureButton.setSelected(true);

        // Starting with the texture button selected makes a first tap on it a no-op in onClick.
        selectedView = textureButton;
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void updateTab() {
        // Also the event reported when currentTab matches neither tab.
        String event = "package_list";
        if (currentTab == textureTab) {
            heightSwitcher.switchView(textureRecycler, listHeight, this);
            event = "package_list";
        } else if (currentTab == proportionTab) {
            heightSwitcher.switchView(ratioRecycler, listHeight, this);
            event = "aspect_ratios";
        }
        if (toolListener != null) {
            // True only while the ratio tab is open.
            toolListener.setRatioTabVisible(currentTab == proportionTab);
        }
        AnalyticsHub.reportSingle("edit_background_tab_click","item",event);
    }

    public void scrollTextureTo(final int position) {
        if (null != textureRecycler) {
            // Posted so the scroll runs after work already queued on the view, such as a layout
            // pass after setting the adapter.
            textureRecycler.post(new Runnable() {
                @Override
                public void run() {
                    textureRecycler.scrollToPosition(position);
                }
            });
        }
    }

    //重置缩放为80%
    public void resetScale() {
        // 30 + 50 = 80, matching the text; the text is set here because onProgressChanged ignores
        // changes that are not from the user.
        scaleSeek.setProgress(30);
        scaleText.setText(String.format(Locale.getDefault(), "%d%%", 80));
    }

    public RecyclerView getRecycleTexture() {
        return textureRecycler;
    }

    public View getTipGuideView() {
        return proportionButton;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        //阻止点击
        textureButton.setEnabled(false);
        proportionButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textureButton.setEnabled(true);
        proportionButton.setEnabled(true);
    }

    /**
     * Left empty: a cancelled Animator also calls onAnimationEnd, which enables the buttons again.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already open changes nothing and sends no analytics event.
        if (selectedView == v) {
            return;
        }
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = v;
        selectedView.setSelected(true);
        // The tag is the Integer set in initView, unboxed here.
        currentTab = (int) v.getTag();
        updateTab();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as the one in resetScale, are not reported.
        if (!fromUser)
            return;
        // The progress is offset by 50 to give the percent: progress 0 gives 50% and scale 0.5,
        // and progress 30 gives 80% and scale 0.8.
        progress += 50;
        float scale = progress / 100f;
        scaleText.setText(String.format(Locale.getDefault(), "%d%%", progress));
        if (toolListener != null) {
            toolListener.onScaleChanged(scale, true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /** Opens a tab as its button would: 0 the textures, 1 the proportions. */
    public void selectTab(int index) {
        // Any index other than 0 opens the proportions; it goes through onClick, so the tab
        // already open stays as it is.
        onClick(index == 0 ? textureButton : proportionButton);
    }

    public void setStoreDot(boolean show) {
        storeView.setShowDot(show);
    }

    public void setupProportionList(int orgWidth, int orgHeight) {
        // The original width and height let the adapter shape the "original" ratio button.
        proportionAdapter = new BackgroundProportionAdapter(orgWidth, orgHeight);

        final List<CommonRatioInfo> data = CommonRatioInfo.genBackgroundRatios();
        proportionAdapter.addData(data);

        ratioRecycler.setAdapter(proportionAdapter);
        ratioRecycler.addItemDecoration(new CommonRatioItemDivider());

        // The first generated ratio is the default selection, so genBackgroundRatios must return
        // at least one entry.
        proportionAdapter.setSelectedRatio(data.get(0));
        proportionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final CommonRatioInfo ratio = proportionAdapter.getItem(position);

                // The paid check runs only for pro ratios; if it returns true, the tap is dropped
                // and the selection is unchanged.
                if (ratio != null && ratio.isPro() > 0 && PaidFeatureUtils.guardSubscribeFeature(feature, getContext(), null)) {
                    return;
                }

                if (ratio != null) {
                    proportionAdapter.setSelectedRatio(ratio);

                    if (toolListener != null)
                        toolListener.onRatioSelected(ratio);

                    // Scrolls so the tapped ratio sits in the middle of the list.
                    StoreFeatureBase.centerItemInRecyclerView(ratioRecycler, position);
                }
            }
        });
    }

    public void setTexturePackageAdapter(BackgroundTextureAdapter adapter) {
        if (null != textureRecycler) {
            // The adapter gets the RecyclerView before it is attached to it.
            adapter.setRecyclerView(textureRecycler);
            textureRecycler.setAdapter(adapter);
        }
    }

    public void setToolClickListener(ToolPanelListener listener) {
        this.toolListener = listener;
    }
}
