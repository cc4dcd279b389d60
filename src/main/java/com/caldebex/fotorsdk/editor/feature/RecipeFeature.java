/*
 * Lists saved recipes in a horizontal strip, previews the selected one on the photo and, on apply,
 * hands it with the rendered bitmap to the feature listener. initViews reads the edit stack to
 * pick the base image and create the RecipeFilter, onOpened then fills the list through
 * ApplyLoadTask, and every render comes back through onResult. currentRecipe, selectedIndex and
 * the base, original and current bitmaps are shared by the list, the popup menus, adjust mode and
 * the helper callback classes, which write these package-private fields directly. Adjust mode
 * replaces the strip with RecipeAdjustView and shows an undo, redo and reset panel driven by
 * RecipeUndoRedoManager.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.api.EditorApiRequests;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectDataWrapper;
import com.caldebex.fotorsdk.editor.feature.fxeffect.loader.FxEffectPackLoader;
import com.caldebex.fotorsdk.editor.feature.newfilter.NewFilterResourceManager;
import com.caldebex.fotorsdk.editor.feature.recipe.AdjustSaveDialog;
import com.caldebex.fotorsdk.editor.feature.recipe.BitmapPair;
import com.caldebex.fotorsdk.editor.feature.recipe.CreateNewRecipeActivity;
import com.caldebex.fotorsdk.editor.feature.recipe.ImportCodeActivity;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeAdjustView;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeCodeUtils;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeDataUtils;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeDownloadDialog;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeFilter;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeHelpDialog;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeNoEditDialog;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeParams;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeResourceAdapter;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeShareActivity;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeSnapshot;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeStorage;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUndoRedoManager;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUtils;
import com.caldebex.fotorsdk.editor.feature.recipe.ScanQrActivity;
import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.editor.stack.EditStack;
import com.caldebex.fotorsdk.editor.stack.EditStackItem;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.RecipeFileChangedEvent;
import com.caldebex.fotorsdk.utils.ArtLinearItemDivider;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.fotorsdk.widget.RecipeProDialog;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the listeners of the preview image, the recipe adapter, the recipe filter, the adjust
 * view, the undo manager and the save dialog, so their events all arrive on this object.
 */
public class RecipeFeature extends AbstractFeature implements AutoFitImageView.TouchEventListener,
        RecipeResourceAdapter.RecipeListener,
        RecipeFilter.ResultListener, RecipeAdjustView.RecipeAdjustListener, RecipeUndoRedoManager.UndoRedoListener,
        AdjustSaveDialog.AdjustSaveListener, SubscriptionManager.UiProvider {
    private static final String TAG = "RecipeFeature";

    /**
     * Both panels are inflated once and reused; createFooterView and createDrawPanel detach them
     * from any previous parent first.
     */
    View operationPanel;
    View drawPanel;

    private ImageButton undoButton;
    private ImageButton redoButton;
    private ImageButton resetButton;
    private View redoUndoPanel;

    RecyclerView recipeRecyclerView;
    RecipeAdjustView adjustView;
    AutoFitImageView previewImage;
    RecipeFilter recipeLoader;
    RecipeResourceAdapter recipeAdapter;
    EditStack editStack;

    /**
     * Preview without a saved recipe: decoded from the newest edit stack file, replaced by
     * advanced results in onResult and, for PNG images, flattened onto white once.
     */
    Bitmap baseBitmap;
    /**
     * Latest bitmap passed to onResult; apply hands it to the listener and the subscribe flow
     * shows it.
     */
    Bitmap originalBitmap;
    /**
     * Decoded from an idle edit stack item; when set, onOpened decodes the base file for the
     * preview.
     */
    Bitmap thumbnailBitmap;

    /**
     * A 50dp center-cropped square of thumbnailBitmap that serves as list thumbnail, edit menu
     * cover source and share image.
     */
    Bitmap filterThumb;

    /**
     * Last bitmap shown by onResult; isSizeChanged compares against it and enterAdjustMode saves
     * it to a temporary file.
     */
    Bitmap currentBitmap;

    /**
     * Makes the white flattening of a PNG base happen only on the first saved recipe click.
     */
    boolean templateApplied;
    /** Set by onPreApply: true hands the selected saved recipe on, false cancels. */
    private boolean applyChanges;
    /** A pro saved recipe for a user who is not pro, recorded while the adjust save dialog is open. */
    private boolean needSubscribe;

    FotorProgressDialog progressDialog;

    boolean inAdjustMode = false;
    /**
     * Height of the adjust view, kept current by onHeightChanged and used by getPanelHeight while
     * in adjust mode.
     */
    int adjustHeight = SizeUtils.dp2px(176);

    /**
     * Recipe that is previewed and applied; written by list clicks, list reloads, the adjust view
     * and resets, and set to null right after a delete.
     */
    RecipeData currentRecipe;
    RecipeData originalRecipe;
    String basePath;
    String currentPath;
    TextView quickCreateView;
    /**
     * File of the latest adjust preview: set on entering adjust mode, on each adjust change and by
     * undo or redo.
     */
    String lastPath;
    /**
     * Guards onOpened and initViews against running twice; onClose and onCancelClick clear it.
     */
    public boolean featureOpened;
    /**
     * True until the first advanced result arrives; it forces the preview to refit once and keeps
     * onResult from refreshing the pro badge before then.
     */
    boolean firstLoad = true;

    // 当前没有配方
    boolean noRecipes = false;
    private RecipeHelpDialog helpDialog;

    /**
     * Pending storage load started by ApplyLoadTask; the callback clears it on finish or cancel,
     * and onClosed cancels it if still set.
     */
    FotorAsyncTask<Void, Void, List<RecipeData>> loadTask;

    /**
     * Leaves out fields named selected or isOri, compared without case, when onShareClick turns
     * currentRecipe into JSON for a code request.
     */
    private final ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            return fieldAttributes.getName().equalsIgnoreCase("selected") || fieldAttributes.getName().equalsIgnoreCase("isOri");
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    };

    /**
     * Acts only when the clicked params carry at least one of the six groups; it renders
     * currentRecipe into a temporary file behind a blocking dialog and then opens the editor on
     * that file with the params.
     */
    @Override
    public void onEffectClick(RecipeData.WrapperParams params) {
        if (params.effects != null || params.adjusts != null || params.enhance != null || params
                .structure != null || params.scenes != null || params.filter != null) {
            showSubscribeLoading(0, false);
            final String outputPath;
            // PNG output is chosen for PNG sources, since JPEG cannot hold transparency.
            if (isPng) {
                outputPath = Utils.generatePNGFullPath(FotorCommonDirUtils.getTemporaryPath());
            } else {
                outputPath = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
            }
            recipeLoader.loadRecipe(currentRecipe, outputPath, new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    FotorEditorActivity.launchWithRecipe(context, Uri.parse(outputPath), params);
                }
            });
        }
    }

    /**
     * The panel height in adjust mode depends on adjustHeight, so a change relays the panels out
     * at once.
     */
    @Override
    public void onHeightChanged(int height) {
        adjustHeight = height;
        relayoutPanels();
    }

    /**
     * Adapter position of the selected entry: -1 for none, 0 for the entry built from the edit
     * stack, 2 and up for saved recipes; onPreApply cancels for 0 and -1.
     */
    int selectedIndex = -1;

    /**
     * Set after a download completes; the next saved recipe click passes it to reloadRecipe and
     * then clears it.
     */
    boolean reloadPending = false;

    public RecipeFeature(EditorHost editorHost) {
        super(editorHost);
    }

    /**
     * A repeat click is one at the position already in selectedIndex. The edit stack entry (type
     * 3) shows the base image, a saved recipe (type 1) is rendered through recipeLoader and
     * answers in onResult, and a repeat click on a saved recipe opens the edit menu; other item
     * types only update currentRecipe and selectedIndex.
     */
    @Override
    public void onRecipeClicked(RecipeData recipeData, int position, boolean isInitial) {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }

        boolean sameClick = false;
        if (selectedIndex == position) {
            sameClick = true;
        }
        currentRecipe = recipeData;

        if (!sameClick && recipeData.getItemType() == 3) {
            // The loading dialog opened here is closed by onResult, which layoutForRecipe(true)
            // calls with baseBitmap.
            showSubscribeLoading(0, false);
            recipeAdapter.selectRecipe(recipeData);
            if (recipeLoader != null) {
                // Cancels the render in progress before the base image is shown.
                recipeLoader.cancel2();
            }
            scrollToItem(position);
            layoutForRecipe(true);
            if (isInitial) {
                AnalyticsHub.reportSingle("edit_recipe_list_click", "item", "initial");
            }
            trackEffectAction("click", "" + currentRecipe.id);
        } else if (recipeData.getItemType() == 1) {
            if (sameClick) {
                showEditMenu();
            } else {
                // For PNG images the base is drawn over white once, on the first saved recipe
                // click.
                if (isPng && !templateApplied) {
                    templateApplied = true;
                    prepareBaseBitmap(baseBitmap);
                }
                showSubscribeLoading(0, false);
                recipeAdapter.selectRecipe(recipeData);
                if (recipeLoader != null) {
                    recipeLoader.cancel2();
                    recipeLoader.reloadRecipe(recipeData, reloadPending);
                }
                // reloadPending applies to a single reload only.
                reloadPending = false;
                scrollToItem(position);
                layoutForRecipe(false);
            }
            if (isInitial) {
                AnalyticsHub.reportSingle("edit_recipe_list_click", "item", "normal");
            }
        }
        // Recorded for every item type, so the next click at this position counts as a repeat.
        selectedIndex = position;
    }

    @Override
    public void onHelpClick() {
        showHelpDialog("recipe");
    }

    public void setEditStack(EditStack stack) {
        this.editStack = stack;
    }

    /**
     * Sizes the bottom panel switcher and footer to getPanelHeight and hides the quick create
     * button. With resetZoom it shows baseBitmap as an advanced result and restores text layers;
     * without it text layers are hidden while a recipe is previewed.
     */
    void layoutForRecipe(boolean resetZoom) {
        quickCreateView.setVisibility(View.GONE);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) host.getContext().getBottomPanelSwitcher().getLayoutParams();
        layoutParams.height = getPanelHeight();
        layoutParams.gravity = Gravity.BOTTOM;
        host.getContext().getBottomPanelSwitcher().setLayoutParams(layoutParams);
        footerPanel.setLayoutParams(layoutParams);

        if (resetZoom) {
            onResult(baseBitmap, true);
        }
        updateTextLayers(resetZoom);
    }

    @Override
    public void onAddClicked() {
        AnalyticsHub.reportSingle("edit_recipe_list_click", "item", "add");
        logFormulaClick("add");
        // Users who are not pro may add recipes only while none are saved; otherwise the pro
        // dialog opens.
        if (SubscriptionManager.getInstance().isProUser() || noRecipes) {
            AnalyticsHub.reportSingle("edit_recipe_add_success", "item", "menu");
            // The popup and its four click handlers are built on first use and then reused.
            if (addMenu == null) {
                View menuView = LayoutInflater.from(context).inflate(R.layout.pop_add_recipe, null);
                menuView.findViewById(R.id.ll_close).setOnClickListener(this::onAddCloseClick);
                menuView.findViewById(R.id.ll_create).setOnClickListener(this::onAddCreateClick);
                menuView.findViewById(R.id.ll_scan).setOnClickListener(this::onAddQrClick);
                menuView.findViewById(R.id.ll_input).setOnClickListener(this::onAddInputClick);
                addMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                addMenu.setAnimationStyle(R.style.recipe_pop_theme);
                addMenu.setOutsideTouchable(false);
            }

            addMenu.showAtLocation(((FragmentActivity) getContext())
                    .getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // The window is dimmed to 0.6 alpha while the popup is shown and restored by its
            // dismiss listener.
            setWindowDim(true);
            addMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    setWindowDim(false);
                }
            });
        } else {
            showProDialog("add");
            AnalyticsHub.reportSingle("edit_recipe_add_success", "item", "pro");
        }
    }

    /**
     * Sends one analytics event with a fixed click position of edit and the given button name.
     */
    private void logFormulaClick(String button) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("click_position", "edit");
        properties.put("button_position", button);
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_formula", properties);

    }

    /**
     * Clears undo history (all of it when deleteAll is true), puts the adjust view back to its
     * defaults and re-renders with the adjust view's default recipe, which also becomes
     * currentRecipe.
     */
    private void resetRecipe(boolean deleteAll) {
        RecipeUndoRedoManager.clearHistory(deleteAll);
        adjustView.restoreDefault();
        currentRecipe = adjustView.getDefaultRecipeData();
        recipeLoader.updateRecipe(currentRecipe);
    }

    @Override
    public void onSaveAsClicked() {
        // Same pro or empty-list gate as adding; adjust mode closes before the creation screen
        // opens with currentRecipe.
        if (SubscriptionManager.getInstance().isProUser() || noRecipes) {
            exitAdjustMode();
            CreateNewRecipeActivity.startAdjust(getContext(), currentRecipe);
        } else {
            showProDialog("add");
        }
    }

    /**
     * Scrolls so the item's center lands at the screen center: for a 1080px screen and an item
     * centered at 800px the strip scrolls by 800 - 540 = 260px. Nothing happens if the item has no
     * laid-out view.
     */
    private void scrollToItem(int position) {
        float x = DeviceUtils.getScreenWidth() / 2f;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recipeRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                float end = view.getX() + view.getWidth() / 2f;
                recipeRecyclerView.smoothScrollBy((int) (end - x), 0);
            }
        }
    }

    /**
     * Clearing featureOpened lets the next onOpened and initViews run in full.
     */
    @Override
    protected void onClose() {
        featureOpened = false;
        super.onClose();
    }

    /**
     * onPreApply must run first because applyRecipe reads applyChanges. With more than one edit
     * stack item the user confirms the override before applying.
     */
    @Override
    protected void onApply() {
        Log.d(TAG, "onApply() called");
        onPreApply();
        LinkedList<EditStackItem> list = editStack.getItems();
        if (list.size() > 1) {
            showApplyOverrideDialog();
        } else {
            applyRecipe();
        }
    }

    /**
     * Only the positive button goes on to applyRecipe; the negative one just closes the dialog.
     */
    private void showApplyOverrideDialog() {
        FragmentActivity activity = (FragmentActivity) context;
        FotorActionDialog.newInstance(context.getString(R.string.recipe_apply_override),
                context.getString(R.string.recipe_init_tips_content),
                context.getString(R.string.recipe_apply_dialog_apply),
                getStringText(R.string.jump_cancel).toString(),
                true, new FotorActionDialog.ActionDialogListener() {
                    @Override
                    public void onNevButtonClick(FotorActionDialog actionDialog) {
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onPovButtonClick(FotorActionDialog actionDialog) {
                        actionDialog.dismiss();
                        applyRecipe();
                    }
                }).show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Without a feature listener nothing happens. With applyChanges every effect pack in
     * currentRecipe is marked used and the recipe is reported with originalBitmap; otherwise the
     * feature is reported as cancelled.
     */
    private void applyRecipe() {
        if (featureListener != null) {
            if (applyChanges) {
                List<RecipeData.WrapperParams> params = currentRecipe.params;
                if (params != null) {
                    for (RecipeData.WrapperParams params1 : params) {
                        if (params1.effects != null) {
                            if (params1.effects.params != null) {
                                PluginManager.getInstance().markPackUsed(params1.effects.params.packageId);
                            }
                        }
                    }
                }
            }
            if (applyChanges) {
                AnalyticsHub.reportSingle("edit_recipe_apply_success", "item", "applied");
                featureListener.onFeatureApplied(this, originalBitmap, new RecipeParams(currentRecipe));
                logFormulaClick("apply");
                trackEffectAction("apply", "" + currentRecipe.id);
            } else {
                featureListener.onFeatureCancelled(this);
                logFormulaClick("cancel");
            }
        }
    }

    @Override
    public String getFeatureKey() {
        return "recipe";
    }

    /**
     * Android refuses to add a view that already has a parent, so the cached panel is removed from
     * its old FrameLayout before being returned.
     */
    @Override
    protected View createDrawPanel(LayoutInflater inflater) {
        if (drawPanel == null) {
            drawPanel = inflater.inflate(R.layout.fotor_feature_recipe_draw_panel, null);
        }
        ViewGroup vg = (FrameLayout) drawPanel.getParent();
        if (vg != null) {
            vg.removeView(drawPanel);
        }
        return drawPanel;
    }

    @Override
    protected View getHelpView() {
        return navigationBar.getHelpButton();
    }

    public String getStatName() {
        return "recipe";
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.fotor_feature_recipe);
    }

    public String getSubtitle() {
        return "";
    }

    /**
     * Both cases add 54dp for the bar: adjust mode gives adjustHeight + 54dp (176 + 54 = 230dp by
     * default, converted to pixels), the list gives 112 + 54 = 166dp.
     */
    @Override
    public int getPanelHeight() {
        if (inAdjustMode) {
            return adjustHeight + SizeUtils.dp2px(44 + 10);
        } else {
            return SizeUtils.dp2px(112) + SizeUtils.dp2px(44 + 10);
        }
    }

    /**
     * Same inflate-once and detach pattern as createDrawPanel.
     */
    @Override
    protected View createFooterView(LayoutInflater inflater) {
        if (operationPanel == null) {
            operationPanel = inflater.inflate(R.layout.fotor_feature_recipe_operation_panel, null);
        }
        ViewGroup vg = (FrameLayout) operationPanel.getParent();
        if (vg != null) {
            vg.removeView(operationPanel);
        }
        Log.d(TAG, "generateFooterPanel() called with: inflater = [" + inflater + "]");
        return operationPanel;
    }

    /**
     * While pressed the preview shows baseBitmap, the image without the saved recipe, along with
     * text layers.
     */
    @Override
    public void onLongPress2(AutoFitImageView imageView) {
        updateTextLayers(true);
        previewImage.setImageBitmap(baseBitmap, isSizeChanged(baseBitmap));
    }

    /**
     * On release the preview goes back to originalBitmap, or to thumbnailBitmap when no result
     * exists yet; text layers stay only if the base image is the current one.
     */
    @Override
    public void onTouchUp(AutoFitImageView imageView) {

        if (originalBitmap != null) {
            previewImage.setImageBitmap(originalBitmap, isSizeChanged(baseBitmap));
        } else {
            previewImage.setImageBitmap(thumbnailBitmap, isSizeChanged(baseBitmap));
        }
        updateTextLayers(currentBitmap == baseBitmap);
    }

    @Override
    public void onSingleTap(AutoFitImageView imageView) {
    }

    /**
     * Returns true to stop apply and open the subscribe flow when currentRecipe is pro, the user
     * is not pro and shouldInterceptApply holds; originalBitmap is passed as the page's top image.
     */
    @Override
    protected boolean tryApply() {
        if (RecipeUtils.isProRecipe(currentRecipe) && !SubscriptionManager.getInstance().isProUser() && shouldInterceptApply()) {
            FOSubscribeHelper.subscribeTopBitmap = originalBitmap;
            FOSubscribeHelper.handlerGoSubscribe(context, "recipe", false, "recipe");
            AnalyticsHub.reportSingle("edit_recipe_apply_success", "item", "pro");
            return true;
        }
        return false;
    }

    @Override
    public void onScroll2(AutoFitImageView imageView, float x, float y) {

    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.RECIPE;
    }

    /**
     * Undoes the EventBus and subscription UI registrations made in initViews.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        SubscriptionManager.getInstance().removeUiProvider2(this);
        super.onDestroy();
    }

    /**
     * Removes this undo listener, drops all undo history, cancels any pending list load and stops
     * and clears the recipe filter.
     */
    @Override
    public void onClosed() {
        super.onClosed();
        RecipeUndoRedoManager.removeListener(this);
        RecipeUndoRedoManager.clearHistory(true);

        if (loadTask != null) {
            loadTask.cancel(true);
        }
        recipeLoader.cancel2();
        recipeLoader.clearEffectCache();

        LogUtils.dTag(TAG, "onFeatureClosed() called");
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData() called");

    }

    /**
     * Runs once per open: the preview shows the decoded base file when an idle stack item was
     * found, and the list is loaded in mode 0, which selects the edit stack entry.
     */
    @Override
    public void onOpened() {
        super.onOpened();
        if (featureOpened) {
            return;
        }
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.recipe);
        if (thumbnailBitmap != null) {
            originalBitmap = BitmapDecodeUtils.decodeFile(basePath);
            previewImage.setImageBitmap(originalBitmap, false);
        }
        loadRecipeList(0);
        featureOpened = true;
        Log.d(TAG, "onFeatureOpened() called");

    }

    /**
     * Returns true only when the original recipe has no params and the no-edit dialog is shown, so
     * onAddCreateClick keeps the add menu open; otherwise it opens the creation screen or, for
     * users who are not pro and have saved recipes, the pro dialog, and returns false.
     */
    private boolean checkCanAddRecipe() {
        if (originalRecipe == null || originalRecipe.params == null || originalRecipe.params.isEmpty()) {
            showNoEditDialog(context.getString(R.string.recipe_no_edit_content), context.getString(R.string.feedback_ok), context.getString(FotorResUtils.getStringId(context, "setting_main_general_help")), context.getString(R.string.recipe_no_edit_title));
            return true;
        }
        if (SubscriptionManager.getInstance().isProUser() || noRecipes) {
            CreateNewRecipeActivity.startCreate(context, originalRecipe);
        } else {
            showProDialog("add");
            AnalyticsHub.reportSingle("edit_recipe_add_success", "item", "pro");
            return false;
        }

        return false;
    }

    /**
     * Title and negative button go into the bundle only when non-empty; the negative button opens
     * the help dialog with source no_edit.
     */
    private void showNoEditDialog(String msg, String posButton, String negButton, String titleString) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("MESSAGE", msg);
        if (!TextUtils.isEmpty(titleString)) {
            bundle.putCharSequence("TITLE", titleString);
        }
        bundle.putCharSequence("POSITIVE_BUTTON_TEXT", posButton);
        if (!TextUtils.isEmpty(negButton)) {
            bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", negButton);
        }

        RecipeNoEditDialog fotorAlertDialog = RecipeNoEditDialog.newInstance(bundle);
        fotorAlertDialog.setCancelable(true);
        fotorAlertDialog.setArguments(bundle);
        fotorAlertDialog.setOnNegativeListener(new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onNegativeClick(FotorAlertDialog dialog) {
                showHelpDialog("no_edit");
            }
        });
        fotorAlertDialog.show(getFragmentActivity().getSupportFragmentManager(), "Save");
    }

    /**
     * from is used as the fragment tag.
     */
    private void showProDialog(String from) {
        FragmentActivity activity = (FragmentActivity) context;
        new RecipeProDialog().show(activity.getSupportFragmentManager(), from);
    }

    /** Runs first in onApply: decides whether the apply hands a recipe on or cancels. */
    private void onPreApply() {
        Log.d(TAG, "onPreApply() called");
        // Position 0 is the edit stack entry, so applying it, like having nothing selected, hands
        // nothing on; a selectedIndex of 3, for example, sets applyChanges to true.
        if (selectedIndex != 0 && selectedIndex != -1) {
            applyChanges = true;
        } else {
            applyChanges = false;
        }
    }

    /**
     * Offered after a download error; removing deletes the recipe and reloads the list in mode 4,
     * which reselects whatever ends up at selectedIndex.
     */
    void showDownloadDeleteDialog(RecipeData data, int position) {
        FotorActionDialog.newInstance(getStringText(R.string.recipe_download_delete_title).toString(),
                getStringText(R.string.recipe_download_delete_content).toString(),
                getStringText(R.string.string_remove).toString(),
                getStringText(R.string.jump_cancel).toString(), true, new FotorActionDialog.ActionDialogListener() {
                    @Override
                    public void onNevButtonClick(FotorActionDialog actionDialog) {
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onPovButtonClick(FotorActionDialog actionDialog) {
                        RecipeStorage.deleteRecipe(data);
                        loadRecipeList(4);
                        actionDialog.dismiss();
                    }
                }).show(getFragmentActivity().getSupportFragmentManager(), "");
    }

    private void showHelpDialog(String from) {
        if (helpDialog == null) {
            helpDialog = new RecipeHelpDialog();
        }
        FragmentActivity activity = (FragmentActivity) context;
        helpDialog.show(activity.getSupportFragmentManager(), from);
    }

    /**
     * On confirm deletes currentRecipe, removes its row, reloads in mode 3 to fall back to the
     * original recipe at index 0, and scrolls to the start; selectedIndex is set to 0 here as well
     * as by the mode 3 reload.
     */
    private void showDeleteDialog() {
        FragmentActivity activity = (FragmentActivity) context;
        FotorActionDialog.newInstance("", context.getString(R.string.recipe_delete_dialog_content), context
                .getString(R.string.fotor_fx_effect_menu_text), context
                .getString(R.string.jump_cancel), true, new FotorActionDialog.ActionDialogListener() {
            @Override
            public void onNevButtonClick(FotorActionDialog actionDialog) {
                actionDialog.dismiss();
            }

            @Override
            public void onPovButtonClick(FotorActionDialog actionDialog) {
                actionDialog.dismiss();
                RecipeStorage.deleteRecipe(currentRecipe);
                currentRecipe = null;
                if (selectedIndex != -1) {
                    recipeAdapter.remove(selectedIndex);
                    loadRecipeList(3);
                }
                recipeRecyclerView.smoothScrollToPosition(0);
                selectedIndex = 0;

                editMenu.dismiss();
            }
        }).show(activity.getSupportFragmentManager(),

                "Save");
    }

    /**
     * Hands RecipeUtils.loadFxEffects an ApplyLoadTask; when run it loads stored recipes and
     * rebuilds the list for the mode: 0 on open, 1 or 2 on file events, 3 after a delete, 4 after
     * removing a failed download.
     */
    private void loadRecipeList(int mode) {
        RecipeUtils.loadFxEffects(context, host.getService(PluginService.class), new ApplyLoadTask(this, mode));
    }

    // 根据资源是否缺失切换配方的可用状态
    void refreshSubscribeItems() {
        // After effect packs reload, switches each saved recipe between type 1 and type 4 by
        // whether any effect pack or filter it uses is missing, then redraws the list; other item
        // types are left as they are.
        RecipeUtils.reloadFxEffects(ToastUtils2.context, host.getService(PluginService.class),
                new FxEffectPackLoader.LoadCallback() {
                    @Override
                    public void onPacksLoaded(EffectDataWrapper wrapper, boolean isAssets) {
                        for (MultiItemEntity entity : recipeAdapter.getData()) {
                            if (entity instanceof RecipeData) {
                                RecipeData data = (RecipeData) entity;
                                boolean missing = hasMissingResource(data);
                                if (data.getItemType() == 1 && missing) {
                                    data.setItemType(4);
                                }
                                if (data.getItemType() == 4 && !missing) {
                                    data.setItemType(1);
                                }
                            }
                        }
                        recipeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onLoadStart() {
                    }
                }, false);
    }

    /**
     * Every render ends here, so the loading dialog is dismissed first. A non-null bitmap becomes
     * originalBitmap and currentBitmap; an advanced result also becomes baseBitmap and refits the
     * preview on the first load or on a size change.
     */
    @Override
    public void onResult(Bitmap bitmap, boolean advanced) {
        dismissLoading();
        LogUtils.d("complete() called with: bitmap = [" + bitmap + "]" + advanced);

        // Pro badge state is refreshed only after the first load and while the adjust view is
        // hidden, as enterAdjustMode sets the badge itself.
        if (!firstLoad && adjustView.getVisibility() != View.VISIBLE) {

            refreshEditState();
        }
        if (bitmap != null) {
            originalBitmap = bitmap;
            if (advanced) {
                baseBitmap = bitmap;
                previewImage.setImageBitmap(bitmap, firstLoad || isSizeChanged(bitmap));
                firstLoad = false;
            } else {
                previewImage.setImageBitmap(bitmap, isSizeChanged(bitmap));
            }

            currentBitmap = bitmap;
        }

    }

    /** A jump into the recipe feature with a recipe code (the pending tag) selects that recipe. */
    @Override
    protected void onPendingTag(String code) {
        // Only the first list entry whose name matches the code's recipe, ignoring case, is
        // handled. A complete recipe is clicked, one with missing resources is marked type 4 and
        // its download dialog opened, and one that was type 4 but is now complete goes back to
        // type 1 and is clicked; other types are ignored.
        RecipeData data = RecipeCodeUtils.findRecipeByCode(code);
        if (data != null) {
            for (int i = 0; i < recipeAdapter.getData().size(); i++) {
                MultiItemEntity entity = (MultiItemEntity) recipeAdapter.getData().get(i);
                if (entity instanceof RecipeData) {
                    RecipeData item = (RecipeData) entity;
                    String name = item.name;
                    if (name != null && name.equalsIgnoreCase(data.name)) {
                        boolean missing = hasMissingResource(item);
                        if (item.getItemType() == 1 && missing) {
                            item.setItemType(4);
                            onRecipeDownloadRequested(item, i);
                            return;
                        }
                        if (item.getItemType() == 4 && !missing) {
                            item.setItemType(1);
                            onRecipeClicked(item, i, false);
                            return;
                        }
                        if (item.getItemType() == 1) {
                            onRecipeClicked(item, i, false);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * False when either bitmap is null; a width or height change makes the preview refit.
     */
    private boolean isSizeChanged(Bitmap bitmap) {
        if (bitmap != null && currentBitmap != null) {
            if (bitmap.getWidth() != currentBitmap.getWidth() || bitmap.getHeight() != currentBitmap.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Undo, reset and redo follow canUndo, hasUndo and hasRedo respectively.
     */
    public void updateRedoUndoState() {
        undoButton.setEnabled(RecipeUndoRedoManager.canUndo());
        resetButton.setEnabled(RecipeUndoRedoManager.hasUndo());
        redoButton.setEnabled(RecipeUndoRedoManager.hasRedo());
    }

    /**
     * The pro badge shows for a saved pro recipe (type 1, not the original) when the user is not
     * pro; other non-original recipes go through updateSubscribeView, and the original or null
     * hides it.
     */
    private void refreshEditState() {
        if (currentRecipe != null && currentRecipe != originalRecipe && currentRecipe.getItemType() == 1
                && RecipeUtils.isProRecipe(currentRecipe) && !SubscriptionManager.getInstance().isProUser()) {
            setProBadgeVisible(!SubscriptionManager.getInstance().isProUser());
        } else if (currentRecipe != null && currentRecipe != originalRecipe) {
            updateSubscribeView();
        } else {
            setProBadgeVisible(false);
        }
    }

    /**
     * Keeps 156dp at the bottom of the preview for the strip and bar, and places the undo panel
     * 50px above the bottom panel, visible only in adjust mode.
     */
    protected void updateLayout() {
        previewImage.setDrawMargin(0, SizeUtils.dp2px(112) + SizeUtils.dp2px(44), false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = getPanelHeight() + 50;
        host.addOverlayView(redoUndoPanel, params);
        redoUndoPanel.setVisibility(inAdjustMode ? View.VISIBLE : View.GONE);
    }

    /** True while the subscription UI shows (not hidden, remote flag off): a pro recipe then asks for it. */
    private boolean shouldInterceptApply() {
        return !SubscribeVisibilityManager.getInstance().isHidden() && !RemoteConfigManager.getInstance().isEnabled();
    }

    private void onPrepareSubscribe() {
        FOSubscribeHelper.subscribeTopBitmap = originalBitmap;
    }

    /**
     * EventBus event, registered in initViews. Type 3 reloads in mode 2, which keeps the selection
     * and removes its stored code; any other type reloads in mode 1 and scrolls the strip to the
     * start.
     */
    @Subscriber
    public void fileChangedEvent(RecipeFileChangedEvent event) {
        int charged = event.type;
        if (charged == 3) {
            loadRecipeList(2);
        } else {
            loadRecipeList(1);
            recipeRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onHistoryChanged() {
        updateRedoUndoState();
    }

    /**
     * Skipped once opened. The adapter must exist before hasAvailableEdits, which hands it the
     * thumbnail and creates recipeLoader, so both are ready before onOpened loads the list.
     */
    @Override
    protected void initViews() {
        if (featureOpened) {
            return;
        }
        SubscriptionManager.getInstance().addUiProvider2(this);
        recipeRecyclerView = (RecyclerView) getOperationPanel().findViewById(R.id.fotor_recipe_recyclerview);
        adjustView = (RecipeAdjustView) getOperationPanel().findViewById(R.id.recipe_adjust_view);
        adjustView.setHeightChangeListener(this);

        previewImage = (AutoFitImageView) getDrawPanel().findViewById(R.id.fotor_recipe_imageview);
        previewImage.setEventListener(this);
        previewImage.setMatrixChangeListener(matrixChangeListener);
        previewImage.setShowTransportBackground(isPng);
        recipeRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recipeAdapter = new RecipeResourceAdapter();
        recipeAdapter.setRecipeListener2(this);
        recipeRecyclerView.setAdapter(recipeAdapter);
        progressDialog = new FotorProgressDialog(context);
        navigationBar.setHelpBtnVisible(View.VISIBLE);
        quickCreateView = (TextView) getOperationPanel().findViewById(R.id.quick_create);
        quickCreateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that safeClick rejects are dropped.
                if (FastClickUtils.safeClick()) {
                    checkCanAddRecipe();
                }
            }
        });

        recipeRecyclerView.addItemDecoration(new ArtLinearItemDivider(LinearLayout.HORIZONTAL, SizeUtils.dp2px(12), SizeUtils.dp2px(18)));
        setupRedoUndoPanel();

        hasAvailableEdits();
        // The help dialog opens by itself only on the first visit; the preference is then turned
        // off.
        if (PreferenceUtils.isFirstInitRecipeHelp(context)) {
            showHelpDialog("recipe");
            PreferenceUtils.setFirstInitRecipeHelp(context, false);
        }
        EventBus.getDefault().register(this);
        Log.d(TAG, "setupViews() called");

    }

    private CharSequence getStringText(int id) {
        return context.getResources().getString(id);
    }

    /**
     * True at the first effect pack (id not 0) or filter (id not -1) that is not installed;
     * recipes without params count as complete.
     */
    private boolean hasMissingResource(RecipeData data) {
        List<RecipeData.WrapperParams> params = data.params;
        if (params != null && params.size() > 0) {
            for (int i = 0; i < data.params.size(); i++) {
                RecipeData.WrapperParams wrapperParams = data.params.get(i);
                if (wrapperParams.effects != null) {
                    long packageId = wrapperParams.effects.params.packageId;
                    if (packageId != 0 && !RecipeUtils.hasEffectPack(packageId)) {
                        return true;
                    }
                }
                if (wrapperParams.filter != null) {
                    RecipeData.WrapperParams.Filter.FilterParams params1 = wrapperParams.filter.params;
                    int filterId = params1.filterId;
                    if (filterId != -1 && !NewFilterResourceManager.INSTANCE.isFilterInstalled(params1.pkgId, filterId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Undo is wired to onRecipeRefresh, redo to onRecipeRestore and reset to resetRecipe(false);
     * this object listens to history changes so the buttons stay in step.
     */
    private void setupRedoUndoPanel() {
        redoUndoPanel = LayoutInflater.from(context).inflate(R.layout.fotor_recpe_redoundo_panel, null);
        undoButton = (ImageButton) redoUndoPanel.findViewById(R.id.fotor_recipe_undo_button);
        redoButton = (ImageButton) redoUndoPanel.findViewById(R.id.fotor_recipe_redo_button);
        resetButton = (ImageButton) redoUndoPanel.findViewById(R.id.fotor_recipe_reset_button);
        undoButton.setOnClickListener(this::onRecipeRefresh);
        redoButton.setOnClickListener(this::onRecipeRestore);

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRecipe(false);
            }
        });

        RecipeUndoRedoManager.addListener(this);
        updateRedoUndoState();
    }

    /**
     * Base path and bitmap come from the newest stack item. Walking from the oldest, each idle
     * item replaces thumbnail, filterThumb, currentPath and recipeLoader, and the walk stops with
     * true at the first normal item holding a recipe param type, so idle items after it are not
     * read. An empty or null stack leaves all of these unset and returns false.
     */
    private boolean hasAvailableEdits() {
        LinkedList<EditStackItem> stackItems = editStack.getItems();
        if (stackItems != null && stackItems.size() > 0) {
            basePath = stackItems.getLast().filePath;
            baseBitmap = BitmapDecodeUtils.decodeFile(basePath);

            for (int i = 0; i < stackItems.size(); i++) {
                EditStackItem editStackItem = stackItems.get(i);
                if (editStackItem.isStateIdle()) {
                    thumbnailBitmap = BitmapDecodeUtils.decodeFile(editStackItem.filePath);
                    filterThumb = BitmapUtils.resizeBitmap(thumbnailBitmap, SizeUtils.dp2px(50), SizeUtils.dp2px(50), BitmapUtils.ResizeMode.CENTER_CROP);
                    currentPath = editStackItem.filePath;
                    recipeLoader = new RecipeFilter(currentPath, context, host.getService(PluginService.class), this);
                    recipeAdapter.setResources(filterThumb, host.getService(PluginService.class));
                }
                Log.d(TAG, "checkHasAvailable() called" + editStackItem);
                if (editStackItem.isStateNormal()) {
                    boolean hasRecipeParams = false;
                    for (int j = 0; j < editStackItem.params.length; j++) {
                        BaseParams param = editStackItem.params[j];
                        if (RecipeDataUtils.isRecipeParamType(param.getParamType())) {
                            hasRecipeParams = true;
                            break;
                        }
                    }
                    if (hasRecipeParams) {
                        return true;
                    }
                }
            }
        }


        return false;
    }

    /**
     * true shows the stack's text items when there are any; false hides the text canvas.
     */
    private void updateTextLayers(boolean enable) {
        TextsParams textsParams = editStack.getTextsParams();
        if (textsParams != null && enable) {
            host.getFeatureController().setTextItems2(textsParams.getItemParams());
        }
        if (!enable) {
            host.getContext().getTextCanvasView().setVisibility(View.GONE);
        }
    }

    /**
     * A recipe code is reused when one is stored and the recipe was updated less than five months
     * ago, for example updated in January and reused until June; otherwise the server issues a new
     * one and ShareCallback continues.
     */
    void onShareClick(View v) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        AnalyticsHub.reportSingle("edit_recipe_menu_click", "item", "share");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long) currentRecipe.updateTime);
        calendar.add(Calendar.MONTH, 5);

        // 超出使用期限或者没有配方码
        if (calendar.getTimeInMillis() < System.currentTimeMillis() || !RecipeCodeUtils.containsCode(RecipeCodeUtils.findCodeByRecipe(currentRecipe))) {
            progressDialog.show();
            // The exclusion strategy keeps the selected and isOri fields out of the request.
            Gson gson = new GsonBuilder().setExclusionStrategies(exclusionStrategy).create();
            String recipeData = gson.toJson(currentRecipe);
            EditorApiRequests.fetchRecipeCode(context, recipeData, new ShareCallback(this));

        } else {
            // Posted sticky so the share screen can read the bitmap pair once it starts.
            EventBus.getDefault().postSticky(new BitmapPair(currentBitmap, filterThumb));
            RecipeShareActivity.launch(context, currentRecipe, RecipeCodeUtils.findCodeByRecipe(currentRecipe));
            editMenu.dismiss();
        }
    }

    private void onModifyClick(View v) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        enterAdjustMode();
        editMenu.dismiss();
        AnalyticsHub.reportSingle("edit_recipe_menu_click", "item", "modify");
    }

    /**
     * Redo: the adjust view takes the snapshot's recipe, and a non-empty title is a file path
     * whose image becomes the preview and lastPath.
     */
    void onRecipeRestore(View v) {
        RecipeSnapshot snapshot = RecipeUndoRedoManager.redo3();
        if (snapshot != null) {
            adjustView.setRecipeData(snapshot.recipeData);
            if (!TextUtils.isEmpty(snapshot.title)) {
                previewImage.setImageBitmap(BitmapDecodeUtils.decodeFile(snapshot.title), false);
                lastPath = snapshot.title;
            }
        }
    }

    /**
     * Undo works like onRecipeRestore; with nothing left to undo the adjust view's modify and
     * change-select flags are cleared.
     */
    void onRecipeRefresh(View v) {

        RecipeSnapshot snapshot = RecipeUndoRedoManager.undo3();
        if (snapshot != null) {
            adjustView.setRecipeData(snapshot.recipeData);
            if (!TextUtils.isEmpty(snapshot.title)) {
                previewImage.setImageBitmap(BitmapDecodeUtils.decodeFile(snapshot.title), false);
                lastPath = snapshot.title;
            }
        } else {
            adjustView.setModify(false);
            adjustView.setChangeSelect(false);
        }
    }

    /**
     * Reverses enterAdjustMode: the strip comes back, the adjust view is hidden and reset, panels
     * are relaid and the pro badge refreshed.
     */
    private void exitAdjustMode() {
        inAdjustMode = false;
        recipeRecyclerView.setVisibility(View.VISIBLE);
        adjustView.setVisibility(View.GONE);
        adjustView.reset();
        updateLayout();
        relayoutPanels();
        refreshEditState();
    }

    private void onRenameClick(View v) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        AnalyticsHub.reportSingle("edit_recipe_menu_click", "item", "rename");
        CreateNewRecipeActivity.startRename(context, currentRecipe);
        editMenu.dismiss();
    }

    private void onDeleteClick(View v) {
        if (!FastClickUtils.safeClick()) {
            return;
        }
        AnalyticsHub.reportSingle("edit_recipe_menu_click", "item", "delete");
        showDeleteDialog();
    }

    private void onMenuCloseClick(View view) {
        editMenu.dismiss();
        AnalyticsHub.reportSingle("edit_recipe_menu_click", "item", "close");
    }

    private void onAddCreateClick(View view) {
        AnalyticsHub.reportSingle("edit_recipe_add_menu_click", "item", "create");
        logFormulaClick("new_formula");
        // The add menu stays open when the no-edit dialog was shown.
        if (checkCanAddRecipe()) {
            return;
        }
        addMenu.dismiss();
    }

    private void onAddQrClick(View view) {
        AnalyticsHub.reportSingle("edit_recipe_add_menu_click", "item", "QR");
        logFormulaClick("QR");
        context.startActivity(new Intent(context, ScanQrActivity.class));
        addMenu.dismiss();
    }

    private void onAddCloseClick(View view) {
        addMenu.dismiss();
        AnalyticsHub.reportSingle("edit_recipe_add_menu_click", "item", "close");
    }

    private void onAddInputClick(View view) {
        logFormulaClick("formula_code");
        AnalyticsHub.reportSingle("edit_recipe_add_menu_click", "item", "code");
        openImportCode();
        addMenu.dismiss();
    }

    private void openImportCode() {
        ImportCodeActivity.start(getContext(), false);
    }

    /**
     * Both popups are created on first use and kept for later shows.
     */
    PopupWindow editMenu;
    PopupWindow addMenu;

    ImageView coverImage;
    TextView nameText;

    /**
     * The cover is rendered by a separate RecipeFilter from a copy of filterThumb, so the shared
     * thumbnail is not handed to the filter; the cover fills in when that render returns.
     */
    private void showEditMenu() {

        if (editMenu == null) {
            View menuView = LayoutInflater.from(context).inflate(R.layout.pop_adjust_recipe, null);
            menuView.findViewById(R.id.ll_close).setOnClickListener(this::onMenuCloseClick);
            menuView.findViewById(R.id.ll_adjust).setOnClickListener(this::onModifyClick);
            menuView.findViewById(R.id.ll_rename).setOnClickListener(this::onRenameClick);
            menuView.findViewById(R.id.ll_delete).setOnClickListener(this::onDeleteClick);
            menuView.findViewById(R.id.ll_share).setOnClickListener(this::onShareClick);
            coverImage = (ImageView) menuView.findViewById(R.id.cover);
            nameText = (TextView) menuView.findViewById(R.id.name);
            editMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            editMenu.setAnimationStyle(R.style.recipe_pop_theme);
            editMenu.setOnDismissListener(RecipeFeature::logDismiss);
            editMenu.setOutsideTouchable(false);
        }

        nameText.setText(currentRecipe.name);
        RecipeFilter filter = new RecipeFilter(host.getService(PluginService.class));
        Bitmap temp = BitmapUtils.copy(filterThumb, filterThumb.getConfig());

        filter.applyRecipe(context, currentRecipe, temp, new RecipeFilter.ResultListener() {
            @Override
            public void onResult(Bitmap bitmap, boolean advanced) {
                if (bitmap != null) {
                    coverImage.setImageBitmap(bitmap);
                }
            }
        });

        editMenu.showAtLocation(((FragmentActivity) getContext())
                .getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        AnalyticsHub.reportSingle("edit_recipe_menu_show", "item", "show");
        setWindowDim(true);
        // Set on every show, this replaces the logging listener set at creation; dismissing
        // restores full window alpha.
        editMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                setWindowDim(false);

            }
        });

    }

    /**
     * 0.6 dims the window behind a popup, 1 restores it.
     */
    public void setWindowDim(boolean isDim) {
        Window window = getFragmentActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = isDim ? 0.6f : 1f;
        window.setAttributes(lp);
    }

    static void logDismiss() {
        Log.d(TAG, "onDismiss() called");
    }

    /**
     * Writes currentBitmap as a JPEG at quality 90 to a temporary file, which the adjust view
     * loads with currentRecipe and lastPath records; the apply button leaves its apply style.
     */
    private void enterAdjustMode() {
        inAdjustMode = true;
        recipeRecyclerView.setVisibility(View.GONE);
        adjustView.setVisibility(View.VISIBLE);
        String tempPath = Utils.generateJPGFullPath(FotorCommonDirUtils.getTemporaryPath());
        Utils.saveBitmap2Path(tempPath, currentBitmap, 90, true);
        adjustView.loadRecipe(currentRecipe, tempPath);
        lastPath = tempPath;
        updateLayout();
        relayoutPanels();
        AnalyticsHub.reportSingle("edit_recipe_alter_show", "item", "show");
        updateSubscribeView();
        navigationBar.setApplyStyle(false);
    }

    /**
     * Draws the image over a white ARGB_8888 canvas of the same size so transparent areas come out
     * white; a null bitmap leaves baseBitmap as it is.
     */
    private void prepareBaseBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // 透明区域填充白色
            Bitmap result = BitmapUtils.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0f, 0f, new Paint());
            baseBitmap = result;
        }
    }

    protected boolean isCompareEnabled() {
        return false;
    }

    /**
     * In adjust mode back is always consumed: with undo history and a modified adjust view the
     * save dialog asks first, otherwise adjust mode just closes.
     */
    @Override
    public boolean onBackPressed() {
        if (inAdjustMode) {
            if (RecipeUndoRedoManager.hasUndo() && adjustView.isModified()) {
                FragmentActivity activity = (FragmentActivity) context;
                AdjustSaveDialog dialog = AdjustSaveDialog.newInstance(currentRecipe);
                dialog.setListener(this);
                dialog.show(activity.getSupportFragmentManager(), "AdjustSaveDialog");
            } else {
                exitAdjustMode();
            }
            return true;
        } else {
            logFormulaClick("cancel");
            return super.onBackPressed();
        }
    }

    @Override
    public void onApplyClick() {
        Log.d(TAG, "onApplyClick() called");
        if (inAdjustMode) {
            // Apply checks hasChanges where back checks isModified. needSubscribe records, for the
            // save dialog, that a pro saved recipe was changed by a user who is not pro.
            if (RecipeUndoRedoManager.hasUndo() && adjustView.hasChanges()) {
                FragmentActivity activity = (FragmentActivity) context;
                AdjustSaveDialog dialog = AdjustSaveDialog.newInstance(currentRecipe);
                dialog.setListener(this);
                dialog.show(activity.getSupportFragmentManager(), "edit_recipe_alter_apply");
                needSubscribe = currentRecipe != null && currentRecipe.getItemType() ==
                        1 && RecipeUtils.isProRecipe(currentRecipe) && !SubscriptionManager
                        .getInstance().isProUser();
            } else {
                AnalyticsHub.reportSingle("edit_recipe_alter_apply", "item", "unchanged");
                exitAdjustMode();
            }
        } else {
            super.onApplyClick();
        }
    }

    /**
     * Unsaved modifications raise the leave dialog; history without modifications is wiped by
     * resetRecipe(true) before adjust mode closes. Outside adjust mode the base back handling
     * runs.
     */
    protected boolean onCloseRequested() {
        if (inAdjustMode) {
            if (RecipeUndoRedoManager.hasUndo() && adjustView.isModified()) {
                showLeaveDialog();
            } else {
                if (RecipeUndoRedoManager.hasUndo()) {
                    resetRecipe(true);
                }
                exitAdjustMode();
            }
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onCoverChanged() {
        exitAdjustMode();
    }

    /**
     * Leaving resets the recipe, dropping all history, and closes adjust mode.
     */
    private void showLeaveDialog() {
        FragmentActivity activity = (FragmentActivity) context;

        FotorActionDialog.newInstance("", getStringText(R.string.fotor_dialog_alert_edit_exit_message).toString(), getStringText(R.string.recipe_leave_dialog_leave).toString(), getStringText(R.string.jump_cancel).toString(), true, new FotorActionDialog.ActionDialogListener() {
            @Override
            public void onNevButtonClick(FotorActionDialog actionDialog) {
                actionDialog.dismiss();
            }

            @Override
            public void onPovButtonClick(FotorActionDialog actionDialog) {
                resetRecipe(true);
                exitAdjustMode();
                actionDialog.dismiss();
            }
        }).show(getFragmentActivity().getSupportFragmentManager(), "");

    }

    /**
     * Same bottom panel sizing as layoutForRecipe, followed by the overlay and preview margins of
     * updateLayout.
     */
    public void relayoutPanels() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) host.getContext().getBottomPanelSwitcher().getLayoutParams();
        layoutParams.height = getPanelHeight();
        layoutParams.gravity = Gravity.BOTTOM;
        host.getContext().getBottomPanelSwitcher().setLayoutParams(layoutParams);
        footerPanel.setLayoutParams(layoutParams);
        updateLayout();
    }

    private FragmentActivity getFragmentActivity() {
        return (FragmentActivity) context;
    }

    /**
     * Clears featureOpened so the next open reloads the list.
     */
    @Override
    public void onCancelClick() {
        featureOpened = false;
        super.onCancelClick();
        logFormulaClick("cancel");
    }

    /**
     * Called by the adjust view with its edited recipe and preview file; the render from
     * replaceRecipe arrives in onResult, which closes the loading dialog.
     */
    @Override
    public void onRecipeChanged(RecipeData data, String path) {
        Log.d(TAG, "onadjustApply() called" + currentRecipe);
        currentRecipe = data;
        this.lastPath = path;
        showSubscribeLoading(0, false);
        recipeLoader.replaceRecipe(currentRecipe, path);
    }

    /**
     * Badge only for a saved pro recipe (type 1) and a user who is not pro.
     */
    public void updateSubscribeView() {
        setProBadgeVisible(currentRecipe != null && currentRecipe.getItemType() == 1
                && RecipeUtils.isProRecipe(currentRecipe) && !SubscriptionManager.getInstance().isProUser());
    }

    /**
     * Both arguments are ignored; the dialog cannot be cancelled by back or an outside touch, so
     * it stays until dismissLoading.
     */
    @Override
    public void showSubscribeLoading(int delay, boolean success) {
        if (progressDialog == null) {
            progressDialog = new FotorProgressDialog(getContext());
        }
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void dismissLoading() {

        if (progressDialog != null) {
            // Dismissal waits 200ms on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            }, 200);
        }

    }

    @Override
    public void showToast(String string) {
        SubscriptionManager.getInstance().showToastByCode2(getContext(), string);
    }

    RecipeDownloadDialog downloadDialog;

    /**
     * Opens a dialog with the recipe's missing downloads; DownloadCallback keeps the recipe and
     * its position for the later selection or the delete offer.
     */
    @Override
    public void onRecipeDownloadRequested(RecipeData data, int position) {
        AnalyticsHub.reportSingle("edit_recipe_list_click", "item", "incomplete");
        Set infos = RecipeUtils.getDownloadInfos(data);

        FragmentActivity activity = (FragmentActivity) context;
        downloadDialog = RecipeDownloadDialog.newInstance(new ArrayList<>(infos));
        downloadDialog.setDownloadListener(new DownloadCallback(this, data, position));
        downloadDialog.show(activity.getSupportFragmentManager(), "download");
    }

}
