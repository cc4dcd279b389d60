/*
 * A bottom panel for the art editor that switches between a horizontal resource list (texture
 * mode) and a restore/paint/erase tool row (proportion mode), reporting each choice to one
 * PanelListener. Every button goes through onClick, which keeps texture/proportion and paint/erase
 * mutually selected and records lastClickedView so a repeated mode tap is ignored. The resource
 * list stays empty until setResourceAdapter attaches an adapter, and the list methods do nothing
 * before that. touchEnabled can cut off all touches to the panel's children, and
 * resetTools/enableTools gate the three tools.
 */
package com.caldebex.fotorsdk.editor.art;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.entity.DoubleExposurePackInfo;
import com.caldebex.fotorsdk.entity.DoubleFiltersPackInfo;
import com.caldebex.fotorsdk.entity.DuoTonePackInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.widget.FotorImageButton;

public class ArtPanelView extends FrameLayout implements View.OnClickListener {
    private ArtResourceAdapter artResourceAdapter;
    private RecyclerView recyclerView;
    private LinearLayout tflPanel;
    private FotorImageButton textureButton;
    private FotorImageButton proportionButton;
    private FotorImageButton resetButton;
    private LinearLayout restoreLayout;
    private LinearLayout paintLayout;
    private LinearLayout eraseLayout;
    private ImageView restoreIcon;
    private View eraseIcon;
    private ImageView paintIcon;

    private TextView restoreText;
    private TextView eraseText;
    private TextView paintText;

    private Context context;
    private PanelListener panelListener;
    /**
     * Only the texture and proportion branches compare against this. It is updated after every
     * handled click, including reset, restore, paint and erase.
     */
    private View lastClickedView;
    /**
     * When false, dispatchTouchEvent returns false without passing the event on, so no child of
     * the panel reacts.
     */
    public boolean touchEnabled = true;
    /** The paint and erase tools' labels (guides point at them). */
    public TextView mArtPaintTextView;
    public TextView mArtEraseTextView;

    public interface PanelListener {
        void onTextureVisibilityChanged(boolean visible);

        void onResetRequested();

        boolean onResourceSelected(ExpandData data);

        void onRestoreSelected();


        void onPaintSelected();

        void onEraseSelected();

        void onProportionSelected();

        void onToolReselected();
    }

    public ArtPanelView(Context context) {
        super(context);
        initView(context);
    }

    public ArtPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_art_panel, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_res);
        tflPanel = (LinearLayout) findViewById(R.id.ll_tfl_panel);
        textureButton = (FotorImageButton) findViewById(R.id.fotor_background_button_texture);
        proportionButton = (FotorImageButton) findViewById(R.id.fotor_background_button_proportion);
        resetButton = (FotorImageButton) findViewById(R.id.reset_select_pic);
        restoreLayout = (LinearLayout) findViewById(R.id.ll_restore);
        paintLayout = (LinearLayout) findViewById(R.id.ll_paint);
        eraseLayout = (LinearLayout) findViewById(R.id.ll_erase);
        restoreIcon = (ImageView) findViewById(R.id.restore);
        eraseIcon = findViewById(R.id.tfl_erase);
        paintIcon = (ImageView) findViewById(R.id.tfl_paint);
        restoreText = (TextView) findViewById(R.id.tv_restore);
        eraseText = (TextView) findViewById(R.id.tv_erase);
        paintText = (TextView) findViewById(R.id.tv_paint);
        mArtPaintTextView = paintText;
        mArtEraseTextView = eraseText;

        textureButton.setOnClickListener(this);
        proportionButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        paintLayout.setOnClickListener(this);
        eraseLayout.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ArtPanelItemDecoration(SizeUtils.dp2px(6)));
        // This runs before any listener can be set, so the panel opens in texture mode with no
        // callback. It also leaves lastClickedView on textureButton, so a later performTexture
        // does nothing until another view has been clicked.
        textureButton.performClick();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes clicks so they do not reach the views below the panel
            }
        });
    }

    /**
     * Clears lastClickedView so the next texture or proportion tap is handled again. The
     * texture/proportion selection is left as it is.
     */
    public void clearSelection() {
        lastClickedView = null;
        paintIcon.setSelected(false);
        paintText.setSelected(false);
        eraseIcon.setSelected(false);
        eraseText.setSelected(false);
    }

    public void performErase() {
        eraseLayout.performClick();
    }

    public void performPaint() {
        paintLayout.performClick();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports the touch as unhandled, so it is not consumed by this panel.
        return touchEnabled ? super.dispatchTouchEvent(ev) : touchEnabled;
    }


    public void performTexture() {
        textureButton.performClick();
    }

    public ArtResourceAdapter getArtResouceAdapter() {
        return artResourceAdapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fotor_background_button_texture) {
            // A repeated tap on the current mode returns early, so the listener is not notified
            // twice. For example, texture → paint → texture runs the second texture tap again,
            // because lastClickedView is then the paint layout.
            if (lastClickedView == v) {
                return;
            }
            textureButton.setSelected(true);
            proportionButton.setSelected(false);
            recyclerView.setVisibility(VISIBLE);
            tflPanel.setVisibility(GONE);
            if (panelListener != null) {
                panelListener.onTextureVisibilityChanged(true);
            }
        } else if (id == R.id.fotor_background_button_proportion) {
            if (lastClickedView == v) {
                return;
            }

            textureButton.setSelected(false);
            proportionButton.setSelected(true);
            recyclerView.setVisibility(GONE);
            tflPanel.setVisibility(VISIBLE);
            if (panelListener != null) {
                panelListener.onProportionSelected();
            }
        } else if (id == R.id.reset_select_pic) {
            // Both a set listener and a true FastClickUtils.safeClick() are required before a
            // reset is requested.
            if (panelListener != null && FastClickUtils.safeClick()) {
                panelListener.onResetRequested();
            }
        } else if (id == R.id.ll_restore) {
            if (panelListener != null) {
                panelListener.onRestoreSelected();
            }

        } else if (id == R.id.ll_paint) {
            // The state is read before it is overwritten, so onToolReselected fires only when
            // paint was already active. onPaintSelected fires on every tap.
            boolean isSelected = paintIcon.isSelected();
            paintIcon.setSelected(true);
            paintText.setSelected(true);
            eraseIcon.setSelected(false);
            eraseText.setSelected(false);
            if (panelListener != null) {
                panelListener.onPaintSelected();
                if (isSelected) {
                    panelListener.onToolReselected();
                }
            }
        } else if (id == R.id.ll_erase) {
            // This mirrors the paint branch: onEraseSelected fires every time, and
            // onToolReselected fires only if erase was already selected.
            boolean isEraseSelected = eraseIcon.isSelected();

            eraseIcon.setSelected(true);
            eraseText.setSelected(true);
            paintIcon.setSelected(false);
            paintText.setSelected(false);
            if (panelListener != null) {
                panelListener.onEraseSelected();
                if (isEraseSelected) {
                    panelListener.onToolReselected();
                }
            }
        }
        lastClickedView = v;
    }

    public RecyclerView getResourceRecyclerView() {
        return recyclerView;
    }

    public void setResetEnabled(boolean enabled) {
        resetButton.setEnabled(enabled);
    }

    /** The restore and erase tools, which the paint tips point at. */
    public View getRestoreView() {
        return restoreLayout;
    }

    public View getEraserView() {
        return eraseLayout;
    }

    /** Adds a feature's own panel (index as ViewGroup.addView: -1 = last). */
    public void addPanelView(View view, int index) {
        addView(view, index);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /** Selects the resource at a position and brings it into view. */
    public void selectPosition(int position) {
        // Out-of-range positions, and calls made before an adapter is set, are ignored. The item
        // is cast to ExpandData, so the list must hold ExpandData.
        if (artResourceAdapter == null || position < 0 || position >= artResourceAdapter.getItemCount()) {
            return;
        }
        artResourceAdapter.select((ExpandData) artResourceAdapter.getData().get(position));
        recyclerView.scrollToPosition(position);
    }

    /** Redraws the list so the selection marks follow the adapter's selected item. */
    public void refreshSelected() {
        if (artResourceAdapter != null) {
            artResourceAdapter.notifyDataSetChanged();
        }
    }

    public void setNewData(java.util.List<? extends ExpandData> data) {
        if (artResourceAdapter != null) {
            artResourceAdapter.setNewData(data);
        }
    }

    public void setEraseEnable(boolean enable) {
        eraseLayout.setEnabled(enable);
    }

    /** Before a cutout result exists the restore, paint and erase tools have nothing to work on. */
    public void resetTools() {
        restoreLayout.setEnabled(false);
        paintLayout.setEnabled(false);
        eraseLayout.setEnabled(false);
    }

    /** The tools work again once a result is shown. */
    public void enableTools() {
        restoreLayout.setEnabled(true);
        paintLayout.setEnabled(true);
        eraseLayout.setEnabled(true);
    }

    /** A person was cut out: its mask can now be erased. */
    public void onCutoutSuccess() {
        setEraseEnable(true);
    }

    public void setPanelListener(PanelListener listener) {
        panelListener = listener;
    }

    /**
     * A null adapter is ignored, and any previous adapter stays attached. The click handler
     * installed here replaces the adapter's existing item-click listener.
     */
    public <T extends ExpandData> void setResourceAdapter(ArtResourceAdapter<T> adapter) {
        if (adapter == null) {
            return;
        }
        this.artResourceAdapter = adapter;
        recyclerView.setAdapter(artResourceAdapter);
        artResourceAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (panelListener == null) {
                return;
            }
            ExpandData expandData = (ExpandData) quickAdapter.getData().get(position);
            // Divider rows are not selectable: they send no callback and cause no scroll.
            if (expandData instanceof DoubleExposurePackInfo.DoubleExposureDivider
                    || expandData instanceof DoubleFiltersPackInfo.DoubleFilterDivider
                    || expandData instanceof DuoTonePackInfo.DuoToneInfoDivider) {
                return;
            }
            panelListener.onResourceSelected(expandData);
            // A middle item is centred by scrolling by the distance from its centre to half the
            // screen width. For example, with a 1080 px screen and an item at x=700 that is 200 px
            // wide, it scrolls by 800−540=260 px. view.getX() is relative to the list, so this
            // centres correctly when the list starts at the screen's left edge.
            float screenCentercCenterX = DeviceUtils.getScreenWidth() / 2F;
            // The first and last items are simply scrolled into view, because centring them would
            // overshoot the list's ends.
            if (position == 0 || position == quickAdapter.getItemCount() - 1) {
                recyclerView.smoothScrollToPosition(position);
            } else {
                float offsetX = view.getX() + view.getWidth() / 2F;
                recyclerView.smoothScrollBy((int) (offsetX - screenCentercCenterX), 0);
            }
        });
    }

    public void performProportion() {
        proportionButton.performClick();
    }

    /** Spacing between neighbouring items of a list: spacing px before every item but the first. */
    public static class ArtPanelItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public ArtPanelItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A result of 0 or below covers the first item and also an adapter position of
            // NO_POSITION (−1), and both get no spacing.
            if (parent.getChildAdapterPosition(view) <= 0) {
                return;
            }
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // Only a vertical LinearLayoutManager gets top spacing. Horizontal lists and any other
            // layout manager get left spacing, as in this panel's horizontal list with 6 dp.
            if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }
}
