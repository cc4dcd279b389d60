/*
 * Footer bar of image operations for the selected collage cell. init inflates it, attachTo places
 * it in a container, and show and reset toggle its visibility and selection. Clicks go to the
 * listener: back calls onBack, and every other button calls onOperation with the clicked view and
 * the selected index.
 */
package com.caldebex.fotorsdk.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * 图片操作栏
 */
public class ImageOpsBar implements View.OnClickListener {
    
    private View rootView;
    private HorizontalScrollView scrollView;
    
    /**
     * -1 means no image is selected.
     */
    private int selectedIndex = -1;
    
    private ImageOpListener listener;
    
    private View swapButton;
    private View effectButton;
    
    /**
     * Must run before any other method, since they all use the inflated views.
     */
    public void init(Context context) {
        // Inflated without a parent; attachTo adds it to a container later.
        rootView = LayoutInflater.from(context).inflate(R.layout.fotor_collage_normal_footer_image_op, null);
        rootView.setVisibility(View.GONE);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_scroll);
        initButtons();
    }
    
    public void reset() {
        rootView.setVisibility(View.GONE);
        selectedIndex = -1;
        // Returns the scroll to the start, so the bar opens at its first buttons next time.
        scrollView.scrollTo(0, 0);
        deselectButtons();
    }
    
    /**
     * attach到布局上
     */
    public void attachTo(FrameLayout container) {
        // A view can have only one parent, so this works once per bar unless the view is detached
        // first.
        container.addView(rootView);
        rootView.setVisibility(View.GONE);
    }
    
    private void initButtons() {
        rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_back).setOnClickListener(this);
        rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_replace).setOnClickListener(this);
        rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_rotate).setOnClickListener(this);
        rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_flip_h).setOnClickListener(this);
        rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_flip_v).setOnClickListener(this);
        // Swap and effect are kept as fields because deselectButtons clears their selected state.
        swapButton = rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_swap);
        swapButton.setOnClickListener(this);
        effectButton = rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_effect);
        effectButton.setOnClickListener(this);
        rootView.findViewById(R.id.fotor_collage_normal_footer_image_op_delete).setOnClickListener(this);
    }
    
    // --- properties ---
    
    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    
    public boolean hasSelection() {
        // Any index of 0 or more counts as a selection.
        return selectedIndex > -1;
    }
    
    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }
    
    public void deselectButtons() {
        swapButton.setSelected(false);
        effectButton.setSelected(false);
    }
    
    @Override
    public void onClick(View view) {
        // The listener must be set before any click.
        if (view.getId() == R.id.fotor_collage_normal_footer_image_op_back) {
            listener.onBack();
        } else {
            // Passes the current selectedIndex, which can still be -1 when nothing is selected.
            listener.onOperation(view, selectedIndex);
        }
    }
    
    public void setListener(ImageOpListener listener) {
        this.listener = listener;
    }
    
    public static interface ImageOpListener {
        void onBack();
        
        void onOperation(View view, int index);
    }
    
}
