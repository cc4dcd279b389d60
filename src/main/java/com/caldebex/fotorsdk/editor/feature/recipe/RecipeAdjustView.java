/*
 * Shows a recipe's layers in a vertical list inside a panel that the user can expand or collapse
 * by dragging, and lets the user pick, edit or delete layers. loadRecipe keeps its argument as
 * originalRecipeData and displays a RecipeUndoRedoManager.copyRecipe copy, reversed and given one
 * extra entry with isOri set. Item clicks, deletions and edit results arriving over the EventBus
 * in adjustEvent each end in notifyRecipeChanged. That method builds a preview recipe, pushes an
 * undo snapshot and hands both to the RecipeAdjustListener. The intercept and touch callbacks
 * share TouchTracker's down point and call onScrollIntercept, which animates the panel between
 * 176dp and 300dp.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.livedata.core.El.ZCgDDjTnE;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData.WrapperParams;
import com.caldebex.fotorsdk.editor.feature.sticker.TouchTracker;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.params.EnhanceParams;
import com.caldebex.fotorsdk.filter.params.NewFilterParams;
import com.caldebex.fotorsdk.filter.params.SenceParams;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RecipeAdjustView extends FrameLayout implements RecipeAdjustAdapter.OnAdjustActionListener {
    RecipeAdjustAdapter adapter;
    RecyclerView recyclerView;
    private RecipeData recipeData;
    private RecipeData originalRecipeData;
    private DynamicHeightSwitcher heightSwitcher;

    /**
     * Set by deletions, adjust events and setModify; read by isModified and hasChanges.
     */
    boolean modified = false;
    /**
     * 是否切换源图
     */
    boolean changeSelected = false;
    /**
     * Panel height while expanded; collapsedHeight below is used everywhere else, including after
     * reset.
     */
    private final int expandedHeight = SizeUtils.dp2px(300);
    private final int collapsedHeight = SizeUtils.dp2px(176);
    private ImageView arrowView;
    /**
     * Holds the last ACTION_DOWN point for both touch callbacks and is passed to each height
     * animation; while it reports animating, every touch is consumed.
     */
    private TouchTracker touchHelper;
    /**
     * Together with selectCount, makes a repeated click on the same row do nothing until another
     * row is clicked.
     */
    private WrapperParams lastSelectedParams;
    // 连续点击同一项的次数，只有第一次点击生效
    private int selectCount;

    /**
     * Row last passed to effectClick; adjustEvent writes each incoming parameter set into it.
     */
    private WrapperParams selectedParams;
    RecipeAdjustListener heightListener;

    // 表示预览的 recipeData
    private RecipeData tempRecipeData;

    public RecipeAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Appends a single isOri entry unless one already exists, so repeated calls add no duplicates;
     * a null recipe or null params list is left alone.
     */
    private void addOriginalParam(RecipeData recipeData) {
        if (recipeData != null && recipeData.params != null) {
            for (WrapperParams params : recipeData.params) {
                if (params.isOri) {
                    return;
                }
            }
            recipeData.params.add(new WrapperParams(true));
        }
    }

    /**
     * Builds tempRecipeData from recipeData.position to the end of params, walking backwards and
     * skipping the isOri entry. The preview is therefore in the order the params had before
     * loadRecipe reversed them. Example: params [C, B, A, ori] with position 1 gives i=3 skipped,
     * A, B, and i=0 skipped, so the preview is [A, B]. The preview holds the same WrapperParams
     * objects, not copies. The undo snapshot records the full recipeData, not the preview.
     */
    private void notifyRecipeChanged() {
        if (recipeData == null || recipeData.params == null) {
            return;
        }
        tempRecipeData = new RecipeData();
        tempRecipeData.name = recipeData.name;
        tempRecipeData.updateTime = recipeData.updateTime;
        tempRecipeData.id = recipeData.id ;
        tempRecipeData.createTime = recipeData.createTime;
        tempRecipeData.params = new ArrayList<>();
        for (int i = recipeData.params.size()-1 ; i >= 0 ; i--) {
            final WrapperParams wrapperParams = recipeData.params.get(i);
            if (wrapperParams.isOri) {
                continue;
            }
            if (recipeData.position > i) {
                continue;
            }
            tempRecipeData.params.add(wrapperParams);
        }

        // One fresh temporary JPG path is handed to both the snapshot and the listener.
        final String savePath = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
        RecipeSnapshot recipeSnapshot = new RecipeSnapshot(recipeData, savePath);
        RecipeUndoRedoManager.pushUndo(recipeSnapshot);
        if (heightListener != null) {
            heightListener.onRecipeChanged(tempRecipeData, savePath);
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_adjust_view_recipe, this, true);
        // Registers at construction; onAttachedToWindow unregisters and registers again, so only
        // one registration is active.
        EventBus.getDefault().register(this);
        heightSwitcher = findViewById(R.id.switcher);
        recyclerView = findViewById(R.id.recyclerview_adjust);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecipeAdjustAdapter();
        heightSwitcher.setAnimDuration(200);
        arrowView = findViewById(R.id.arrow_iv);

        adapter.setListener(this);
        adapter.setOnItemClickListener(this::handleItemClick);
        recyclerView.setAdapter(adapter);
        if (recipeData != null) {
            adapter.addData(recipeData.params);
        }
        touchHelper = new TouchTracker();
    }

    /**
     * True when the list cannot scroll any further toward its start, meaning its first row is at
     * the top.
     */
    private boolean isAtTop(boolean needCalc) {
        if (needCalc) {
            return !recyclerView.canScrollVertically(-1);
        }
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * Row clicks apply only on the first click of a run on the same WrapperParams. Example:
     * clicking X sets selectCount to 1 and applies X. Clicking X again makes selectCount 2 and
     * returns. Clicking Y resets the count and applies Y. A non-WrapperParams item clears
     * lastSelectedParams. After loadRecipe, selectCount is already 1 for row 0, so tapping row 0
     * first is ignored.
     */
    void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getData().get(position);
        if (o instanceof WrapperParams) {
            if (lastSelectedParams != o) {
                selectCount = 0;
            }

            selectCount++;
            if (o == lastSelectedParams && selectCount > 1) {
                return ;
            }

            // Row 0 counts as no change of selection; any other row marks changeSelected, which
            // hasChanges reports.
            if (position == 0) {
                changeSelected = false;
            } else {
                changeSelected = true;
            }

            if (selectCount == 1) {
                this.adapter.setSelectedPosition(position);
                this.adapter.setActionPosition(position);

                // The preview covers rows from the clicked index to the end of the list (see
                // notifyRecipeChanged).
                recipeData.position = position;
                notifyRecipeChanged();
            }

            lastSelectedParams = (WrapperParams) o;
        } else {
            lastSelectedParams = null;
        }
    }

    /**
     * Decides whether a vertical drag should resize the panel, and returns true when the gesture
     * is consumed. Drags under 10px, negative down coordinates and a missing list are ignored. A
     * downward drag (positive distanceY) collapses an expanded panel, and an upward drag expands a
     * collapsed one, both only when the list is at its top. Example: expanded, down at y=100 and
     * now at y=130 gives distanceY 30, so the panel collapses.
     */
    private boolean onScrollIntercept(float downX, float downY, float distanceY, boolean needCalcRecyclerView) {
        if (Math.abs(distanceY) < 10) {
            return false;
        }
        if (downX < 0 || downY < 0 || recyclerView == null) {
            return false;
        }
        boolean istop = true;
        if (needCalcRecyclerView) {
            istop = isAtTop(new RectF(recyclerView.getLeft() , recyclerView.getTop() , recyclerView.getRight() , recyclerView.getBottom()).contains(downX , downY));
        }


        Log.d("RecipeAdjustView", "onScollIntercept() called with: downX = [" + downX + "], downY = [" + downY + "], distanceY = [" + distanceY + "], needCalcRecyclerView = [" + needCalcRecyclerView +"] istop" + istop);

        if (expanded) {
            if (distanceY > 0) {
                if (istop) {
                    switchExpand2(false);
                    return true;
                }
            }
        } else {
            if (distanceY < 0) {
                if (istop) {
                    switchExpand2(true);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * expanded is updated before the animation starts, so move events during it already see the
     * new state. Each animated height is reported to the listener. The arrow icon flips, and a
     * 30dp bottom padding is present only while expanded.
     */
    private void switchExpand2(boolean expand) {
        Log.d("RecipeAdjustView", "switchExpand() called with: expand = [" + expand + "]");
        expanded = expand;
        heightSwitcher.animateChildHeight(expanded ? expandedHeight : collapsedHeight, touchHelper, animation -> {
            int height = (int) animation.getAnimatedValue();
            if (heightListener != null) {
                heightListener.onHeightChanged(height);
                LogUtils.d("onAnimationUpdate() called with: animation = [" + height + "]" + recyclerView.getHeight());
                LogUtils.d("todo test ", " toolRectHeightHigh = " + expandedHeight + " height = " + getMeasuredHeight());
            }
        });
        arrowView.setImageResource(expand ? R.drawable.recipe_arrow_down : R.drawable.recipe_arrow_up);
        if (expand) {
            recyclerView.setPadding(0 , 0, 0, SizeUtils.dp2px(30));
        } else {
            recyclerView.setPadding(0 , 0, 0, 0);
        }
    }

    /**
     * The adapter was given this same params list through setNewData, so removing from it also
     * shrinks adapter.getData(). The selection index and recipeData.position shift down by one
     * only when the removed row lies before them. Example: selection 3, delete row 1, selection
     * becomes 2. Deleting the selected row itself keeps its index, so the next row takes its
     * place. The index is clamped to the last row when it falls past the end. notifyRecipeChanged
     * then records the change.
     */
    @Override
    public void onDeleteClick(int position) {
        recipeData.params.remove(position);
        modified = true;
        if (position < adapter.getSelectedPosition()) {
            adapter.setSelectedPosition(adapter.getSelectedPosition() - 1);
        }
        if (position < recipeData.position) {
            recipeData.position--;
        }

        if (adapter.getSelectedPosition() >= adapter.getData().size()) {
            adapter.setSelectedPosition(adapter.getData().size() - 1);
        } else {
            adapter.notifyDataSetChanged();
        }

        AnalyticsHub.reportSingle("edit_recipe_alter_click", "item", "delete");
        notifyRecipeChanged();
    }

    /**
     * Receives edit results posted on the EventBus and applies them to selectedParams. The loop
     * finds selectedParams' index by equals; pos stays -1 when nothing matches, and the last match
     * wins. The SenceParams and NewFilterParams checks come before the general EffectsParams
     * update. When an adjust, enhance or structure update leaves the matching field empty, the row
     * is deleted. onDeleteClick already calls notifyRecipeChanged, so deleted stops a second
     * snapshot. A null event does nothing.
     */
    @Subscriber
    public void adjustEvent(BaseParams baseParams) {
        int pos = -1;
        boolean deleted = false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            final Object data = adapter.getData().get(i);
            if (((WrapperParams) data).equals(selectedParams)) {
                pos = i;
            }
        }

        if (baseParams != null) {
            if (baseParams instanceof EffectsParams) {

                if (baseParams instanceof SenceParams) {
                    RecipeDataUtils.updateScenes(selectedParams, (SenceParams) baseParams);
                } else if (baseParams instanceof NewFilterParams) {
                    RecipeDataUtils.updateFilter(selectedParams, (NewFilterParams) baseParams);
                } else {
                    RecipeDataUtils.updateEffects(selectedParams, (EffectsParams) baseParams);
                }

            } else if (baseParams instanceof AdjustParams) {
                RecipeDataUtils.setAdjusts(selectedParams, (AdjustParams) baseParams);
                if ((selectedParams == null || selectedParams.adjusts == null || selectedParams.adjusts.isNull()) && pos != -1) {
                    onDeleteClick(pos);
                    deleted = true;
                }
            } else if (baseParams instanceof TonyEnhanceParams) {
                RecipeDataUtils.updateEnhance(selectedParams, (TonyEnhanceParams) baseParams);
                if ((selectedParams == null ||  selectedParams.enhance == null) && pos != -1) {
                    onDeleteClick(pos);
                    deleted = true;
                }
            } else if (baseParams instanceof EnhanceParams) {
                RecipeDataUtils.updateStructure(selectedParams, (EnhanceParams) baseParams);
                if ((selectedParams == null ||  selectedParams.structure == null) && pos != -1) {
                    onDeleteClick(pos);
                    deleted = true;
                }
            }
            adapter.notifyDataSetChanged();
            modified = true;
            LogUtils.dTag("RecipeAdjustView", "adjustEvent() called with: baseParams = [" + baseParams + "]" + selectedParams + recipeData);
            if (!deleted) {
                notifyRecipeChanged();
            }
        }
    }

    @Override
    public void onAdjustClick(int position) {
        WrapperParams wrapperParams = (WrapperParams) adapter.getData().get(position);
        AnalyticsHub.reportSingle("edit_recipe_alter_click", "item", "alter");
        effectClick(wrapperParams);
    }

    /**
     * Clears both recipe references and returns the panel to collapsed height. The listener
     * receives collapsedHeight at once, before the animation runs. Undo history is cleared.
     * lastSelectedParams points at the adapter's first row with selectCount 0, so the next click
     * on that row still applies. This needs the adapter to hold at least one row.
     */
    public void reset() {
        recipeData = null;
        originalRecipeData = null;
        expanded = false;
        if (heightListener != null) {
            heightListener.onHeightChanged(collapsedHeight);
        }
        recyclerView.scrollToPosition(0);
        heightSwitcher.animateChildHeight(expanded ? expandedHeight : collapsedHeight, touchHelper, animation -> {
            Log.d(ZCgDDjTnE.WCGQfvmTfAzBIYJ, "onAnimationUpdate() called with: animation = [" + animation.getAnimatedValue() + "]");
        });
        selectCount = 0;
        lastSelectedParams = (WrapperParams) adapter.getData().get(0);
        RecipeUndoRedoManager.clearHistory(true);

    }


    /**
     * Removes isOri entries in place from the object originally passed to loadRecipe and returns
     * it, so the caller's recipe is changed too. loadRecipe must have run first.
     */
    public RecipeData getDefaultRecipeData() {

        Iterator<WrapperParams> iterator = originalRecipeData.params.iterator();
        while (iterator.hasNext()) {
            WrapperParams wrapperParams = iterator.next();
            if (wrapperParams.isOri) {
                iterator.remove();
            }
        }
        return originalRecipeData;
    }

    public int getsePosition() {
        return adapter.getSelectedPosition();
    }

    /**
     * Only stores the target and notifies the listener; the edit itself arrives later through
     * adjustEvent.
     */
    public void effectClick(WrapperParams item) {
        selectedParams = item;
        if (heightListener != null) {
            heightListener.onEffectClick(item);
            LogUtils.dTag("RecipeAdjustView", "effectsClick() called with: item = [" + item + "]" + recipeData);
        }
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * True after any edit, deletion or selection of a row other than the first.
     */
    public boolean hasChanges() {
        return modified || changeSelected;
    }

    /**
     * History is cleared before loadRecipe pushes its new snapshot. The stored original is
     * reloaded with an empty thumbnail path. lastSelectedParams is then set to null, which
     * overrides what loadRecipe set, so row 0 can be tapped straight away.
     */
    public void restoreDefault() {
        RecipeUndoRedoManager.clearHistory(true);
        loadRecipe(originalRecipeData, "");
        recyclerView.smoothScrollToPosition(0);
        lastSelectedParams = null;
    }

    /**
     * True while the panel is at expandedHeight; written by switchExpand2 and reset, read by
     * onScrollIntercept.
     */
    boolean expanded;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unregistering first keeps a single registration when attached after construction.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undo history is tied to the view's time in a window; it is cleared and the bus listener
        // dropped on detach.
        super.onDetachedFromWindow();
        RecipeUndoRedoManager.clearHistory(true);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchHelper.isAnimating()) {
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchHelper.setDownX(ev.getX());
                touchHelper.setDownY(ev.getY());
                Log.d("RecipeAdjustView", "onInterceptTouchEvent() called with: ev = [" + ev + "]");
                break;
            case MotionEvent.ACTION_MOVE:
                boolean b = onScrollIntercept(touchHelper.getDownX(), touchHelper.getDownY(), ev.getY() - touchHelper.getDownY(), true);
                Log.d("RecipeAdjustView", "onInterceptTouchEvent() called with: ev = [" + ev + "]" + b);
                return b;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (touchHelper.isAnimating()) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchHelper.setDownX(ev.getX());
                touchHelper.setDownY(ev.getY());
                Log.d("RecipeAdjustView", "onTouchEvent() called with: ev = [" + ev + "]");
                break;
            case MotionEvent.ACTION_MOVE:
                boolean b = onScrollIntercept(touchHelper.getDownX(), touchHelper.getDownY(), ev.getY() - touchHelper.getDownY(), true);
                Log.d("RecipeAdjustView", "onTouchEvent() called with: ev = [" + ev + "]" + b);
                return b;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * recipeData must be non-null, since position is reset on the caller's object before copying.
     * The copy is reversed and given the isOri entry, and its snapshot is pushed with thumbPath.
     * Row 0 is selected and marked as already clicked once, so a first tap on it is ignored. If
     * copyRecipe returns null, the adapter keeps its old data.
     */
    public void loadRecipe(RecipeData recipeData, String thumbPath) {
        recipeData.position = 0;

        this.originalRecipeData = recipeData;
        this.recipeData = RecipeUndoRedoManager.copyRecipe(recipeData);
        if (this.recipeData != null) {
            Collections.reverse(this.recipeData.params);
        }
        addOriginalParam(this.recipeData);

        final RecipeSnapshot snapshot = new RecipeSnapshot(this.recipeData, thumbPath);
        RecipeUndoRedoManager.pushUndo(snapshot);


        if (this.recipeData != null) {
            adapter.setNewData(this.recipeData.params);
            adapter.setSelectedPosition(this.recipeData.position);
            adapter.setActionPosition(0);

            // addOriginalParam guarantees at least one entry here.
            lastSelectedParams = this.recipeData.params.get(0);
            selectCount = 1;
        }
        arrowView.setImageResource(R.drawable.recipe_arrow_up);
    }

    public void setChangeSelect(boolean changeSelect) {
        changeSelected = changeSelect;
    }

    public void setHeightChangeListener(RecipeAdjustListener heightListener) {
        this.heightListener = heightListener;
    }

    public void setModify(boolean modify) {
        modified = modify;
    }

    /**
     * Unlike loadRecipe, this shows the given object as-is: no copy, reversal, isOri entry or undo
     * snapshot.
     */
    public void setRecipeData(RecipeData data) {
        recipeData = data;
        if (recipeData != null) {
            adapter.setNewData(recipeData.params);
            adapter.setSelectedPosition(recipeData.position);
        }
    }

    public interface RecipeAdjustListener {
        void onEffectClick(WrapperParams item);

        void onHeightChanged(int height);

        void onRecipeChanged(RecipeData recipeData, String path);
    }

}
