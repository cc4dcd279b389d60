/*
 * Runs the text tool of a photo editor: it shows the source picture in its own image view, lets
 * the user add and style text items on the host's shared text canvas, and on apply draws those
 * items into a bitmap and hands that bitmap and copies of their models to the feature listener.
 * The base class calls initData, then initViews, then onEnter. onEnter keeps a snapshot of the
 * canvas items for checkModified and starts loadFontPacks, whose post-execute step moves
 * statusMachine from 1 (loading) to 0 and acts on mode. Three controllers (typeface, colour,
 * option) each own a panel shown in operationContainer. Their listener fields forward each choice
 * to the canvas's current item, and syncControllersWithItem pushes that item's values back into
 * them. onClose sets the status back to 1 and returns the canvas to state 1.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.text.TextFeatureColorController;
import com.caldebex.fotorsdk.editor.feature.text.TextFeatureInputFragment;
import com.caldebex.fotorsdk.editor.feature.text.TextFeatureOptionController;
import com.caldebex.fotorsdk.editor.feature.text.TextFeatureTypefaceController;
import com.caldebex.fotorsdk.editor.feature.text.TextItem;
import com.caldebex.fotorsdk.editor.feature.text.TextItemModel;
import com.caldebex.fotorsdk.editor.feature.text.TextStickerView;
import com.caldebex.fotorsdk.editor.filter.params.TextsParams;
import com.caldebex.fotorsdk.editor.widget.FeatureStoreView;
import com.caldebex.fotorsdk.editor.widget.FotorTextCanvasView;
import com.caldebex.fotorsdk.editor.widget.SpecialFontDownloadDialog;
import com.caldebex.fotorsdk.entity.TypefaceInfo;
import com.caldebex.fotorsdk.entity.TypefacePackInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.AsyncLoader;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.SimpleStatusMachine;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.fotorsdk.widget.DynamicHeightSwitcher;
import com.caldebex.fotorsdk.widget.FOTipsGuideView;
import com.caldebex.fotorsdk.widget.FotorImageView;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements three listener interfaces: the picture view's layout listener (to re-read the picture
 * rect after a rotation), the click listener for the tab buttons, and the canvas's text-item
 * listener, which onEnter's canvas receives through setTextItemOnBlurListener in initViews.
 */
public class TextFeature extends StoreFeatureBase implements FotorImageView.LayoutListener, View.OnClickListener, FotorTextCanvasView.TextItemListener {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TextFeature.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private TextFeatureTypefaceController typefaceController;
    private TextFeatureColorController colorController;//文字颜色
    private TextFeatureOptionController optionController;//文字排版

    private FotorImageView pictureView;//图片展示
    private FotorTextCanvasView canvasView;//文字画布
    private View operationPanelLayout;//工具面板
    private View operationPanel;//操作面板
    private FrameLayout operationContainer;
    private View loadingView;//加载提示View
    private View panelView;
    private View colorPickerPanel;
    private DynamicHeightSwitcher panelSwitcher;

    private View helpIconView;
    private ImageButton keyboardButton;
    private ImageButton addButton;//添加按钮
    private ImageButton typefaceButton;//字体按钮
    private ImageButton colorButton;//文字颜色按钮
    private ImageButton optionButton;//排版按钮
    private ImageButton doneButton;
    private ImageButton selectedButton;//选中按钮

    private FeatureStoreView storeView;

    private String buttonPosition;

    private RectF pictureRect = new RectF();//图片区域
    /**
     * Content bounds of the host's main image view, read once in initViews. onApply maps this
     * tool's pictureRect onto it, so the texts land where the picture lies after the tool closes.
     */
    private RectF editorPictureRect;
    /**
     * Set by onConfigurationChanged and cleared by onLayoutChanged, so the picture rect is re-read
     * on the first layout after a rotation only, not on every layout.
     */
    private boolean pictureChanged = false;//是否转屏过
    private PluginService pluginService;
    /**
     * Status 1 means fonts are loading (or the tool is closed), and 0 means loaded. The add
     * button, isBusy and the typeface listener's isEnabled all read it.
     */
    private SimpleStatusMachine statusMachine;
    /**
     * Same dimension as getFooterHeight; it is used as the height the panel switcher gives the
     * operation panel layout.
     */
    private int operatorHeight;
    /**
     * One of the Mode constants. It starts from the constructor and is rewritten by
     * onPackagesDeleted. After a loaded DOWNLOAD or HIDDEN pass, loadFontPacks sets it back to
     * NORMAL.
     */
    private int mode = Mode.NORMAL;
    /**
     * Snapshot of the canvas items taken in onEnter. checkModified compares the current items
     * against it.
     */
    private List<TextItemModel> originalItems;

    public TextFeature(EditorHost host, int mode) {
        super(host);
        this.mode = mode;
    }

    /**
     * Sends one click-up analytics event with the action type. buttonPosition is only added when
     * set, and it holds the last tab chosen, so apply and cancel events also carry the tab that
     * was open.
     */
    private void trackAction(String actionType) {
        Map<String, Object> map = new HashMap<>();
        map.put("action_type", actionType);

        if (!TextUtils.isEmpty(buttonPosition)) {

            map.put("button_position", buttonPosition);
        }
        AnalyticsHub.dispatchEvent("fotor_mobile$click_up$editor_project_page_text", map);
    }

    /**
     * A null view empties the container but leaves panelView as the last non-null panel.
     * closeInput and finishTextInput rely on this to restore the panel the keyboard button
     * cleared.
     */
    private void setPanelView(View view) {
        if (view != null) {
            panelView = view;
        }
        operationContainer.removeAllViews();
        if (view != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            operationContainer.addView(view, params);
        }
    }

    /**
     * Ends edit mode only when the current item is locked. An unlocked item, or no item at all,
     * leaves edit mode as it is. Every style change calls this first.
     */
    private void finishCurrentEdit() {
        TextStickerView item = canvasView.getCurrentItem();
        if (item != null && item.isLocked()) {
            canvasView.setEditMode(false);
        }
    }

    /**
     * A blank item built from the controllers' present state: empty text, the colour controller's
     * no-colour value, a copy of the selected typeface, the current alignment and orientation 0.
     * It is used by the add button and the NORMAL first load, and onPackagesDeleted uses it as the
     * source of a fallback typeface.
     */
    private TextItemModel buildDefaultTextItem() {
        TextItemModel tm = new TextItemModel();
        tm.setText("");
        tm.setTextColor(colorController.getNoColor());
        tm.setTypeface(typefaceController.getSelectedTypefaceCopy());
        tm.setAlignment(optionController.getAlignment());
        tm.setOrientation(0);
        return tm;
    }

    /**
     * Style flags from which variants the typeface has: 1 for a non-empty bold name, 2 for a
     * non-empty italic name, 3 for both, and 0 for null info. For example, bold "b" with italic ""
     * gives 1, and bold null with italic "i" gives 2.
     */
    private int resolveFontStyle(TypefaceInfo typefaceInfo) {
        if (typefaceInfo == null) {
            return 0;
        }
        String boldName = typefaceInfo.bold;
        String italicName = typefaceInfo.italic;
        boolean bold = boldName != null && !boldName.isEmpty();
        boolean italic = italicName != null && !italicName.isEmpty();
        if (bold && italic) {
            return 3;
        }
        if (italic) {
            return 2;
        }
        if (bold) {
            return 1;
        }
        return 0;
    }

    /** The canvas's items as models (FotorTextCanvasView.getTextItemParams builds TextItemModel ones). */
    private List<TextItemModel> getTextItemModels() {
        List<TextItemModel> models = new ArrayList<>();
        for (TextItem item : canvasView.getTextItemParams()) {
            // The cast relies on the canvas returning TextItemModel instances, as the comment
            // above states.
            models.add((TextItemModel) item);
        }
        return models;
    }

    /**
     * Builds a new TextItemModel from each sticker's model, in canvas order. onApply and onExit
     * use these lists for the saved params and the pack ids.
     */
    private List<TextItemModel> collectTextItemParams() {
        List<TextItemModel> items = new ArrayList<>();
        for (TextStickerView view : canvasView.getTextItems()) {
            items.add(new TextItemModel(view.getModel()));
        }
        return items;
    }

    /**
     * Picks the tab to open once fonts have loaded. NORMAL mode opens the font tab. Any other mode
     * reopens the tab the canvas remembers from onClick (1 colour, 2 layout, anything else font).
     */
    private void selectToolTab() {
        View target;
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }
        if (this.mode == Mode.NORMAL) {
            selectedButton = typefaceButton;
            target = typefaceController.getView();
        } else {
            // 上次操作: 0 字体, 1 颜色, 2 排版
            switch (canvasView.getLastOperation()) {
                case 1:
                    selectedButton = colorButton;
                    target = colorController.getPanelView();
                    break;
                case 2:
                    selectedButton = optionButton;
                    target = optionController.getPanelView();
                    break;
                default:
                    selectedButton = typefaceButton;
                    target = typefaceController.getView();
                    break;
            }
        }
        selectedButton.setSelected(true);
        // Maps the chosen button to the analytics position name sent by trackAction just below.
        buttonPosition = selectedButton == colorButton ? "color" : selectedButton == optionButton ? "paragraph" : "font";
        trackAction("click");
        setPanelView(target);
    }

    /**
     * Result callback of the special-font dialog. Only a true result selects the typeface in the
     * controller, and any other result leaves the selection unchanged.
     */
    void onTypefaceChosen(TypefaceInfo typefaceInfo, Boolean clicked) {
        if (clicked) {
            if (typefaceController != null) {
                typefaceController.selectTypeface(typefaceInfo);
            }
        }
    }

    /**
     * Posted from onEnter, so it runs after the picture view has laid out the source bitmap and
     * its picture rect is final.
     */
    void updatePictureParam() {
        pictureRect = pictureView.getPictureRectF();
        canvasView.setPicParam(pictureRect);
    }

    /**
     * Runs 200 ms after onEnter, so it first checks the activity is still alive. The first guide
     * group highlights the colour and layout buttons, and the second the add button.
     */
    void showTextTipsGuide() {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            List<List<View>> groups = new ArrayList<>();
            List<View> styleGroup = new ArrayList<>();
            styleGroup.add(colorButton);
            styleGroup.add(optionButton);
            groups.add(styleGroup);
            List<View> addGroup = new ArrayList<>();
            addGroup.add(addButton);
            groups.add(addGroup);
            showTipsGuide(FOTipsGuideView.TIP_TYPE.Text.name().toLowerCase(), groups);
        }
    }

    /** The text canvas's listener (FotorTextCanvasView.TextItemListener): each event goes to the handler of the same job. */
    @Override
    public void onItemChanged() {
        onTextItemSelected();
    }

    @Override
    public void onItemSelected(TextStickerView item) {
        onTextItemSelected();
    }

    @Override
    public void onItemDragStarted() {
        // A drag shows the canvas net view. onItemGestureEnd hides it again, and isBusy reports
        // busy while it shows.
        onItemTouchDown(canvasView.getCurrentItem());
    }

    @Override
    public void onItemGestureEnd() {
        onItemTouchUp(canvasView.getCurrentItem());
    }

    @Override
    public void onItemEdited(TextStickerView item) {
        onTextItemDoubleClick();
    }

    @Override
    public void onItemRemoved() {
        onTextItemBlur();
    }

    /**
     * Ends a locked item's editing, then copies the current item's font, colour and layout values
     * into the three controllers so their panels match the selection.
     */
    public void onTextItemSelected() {
        finishCurrentEdit();
        syncControllersWithItem();
    }

    /**
     * The check avoids setting the flag again while a drag is already in progress.
     */
    public void onItemTouchDown(TextStickerView textItemView) {
        if (!canvasView.isShowNetView()) {
            canvasView.setShowNetView(true);
        }
    }

    public void onItemTouchUp(TextStickerView textItemView) {
        if (canvasView.isShowNetView()) {
            canvasView.setShowNetView(false);
        }
    }

    @Override
    public View createDrawPanel(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_fitscreen_draw_panel, null);
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.fotor_feature_text);
    }

    @Override
    public FotorFeaturesFactory.FeatureType getFeatureType() {
        return FotorFeaturesFactory.FeatureType.TEXT;
    }

    @Override
    protected void onReset() {
    }

    /**
     * Only acts after onConfigurationChanged flagged a rotation. It then hands the new picture
     * rect to the canvas so the items follow the resized picture.
     */
    @Override
    public void onLayoutChanged() {
        if (pictureChanged) {
            final RectF newRect = pictureView.getPictureRectF();
            pictureRect = newRect;
            canvasView.setPicParam(newRect);
            pictureChanged = false;
        }
    }

    /**
     * Height of the tool's bottom panel. It is used to shorten the apply bitmap, to set the
     * picture's bottom draw margin and to lift the help icon.
     */
    @Override
    public int getFooterHeight() {
        return activity.getResources().getDimensionPixelSize(R.dimen.fotor_text_feature_operator_height);
    }

    /**
     * When an item is removed, the colour controller confirms its selection with false (the
     * opposite of the cancel path in handleBack).
     */
    public void onTextItemBlur() {
        if (colorController != null) {
            colorController.confirmSelection(false);
        }
    }

    @Override
    public String getTipType() {
        return FOTipsGuideView.TIP_TYPE.Text.name().toLowerCase();
    }

    @Override
    protected View getHelpView() {
        return helpIconView.findViewById(R.id.help_icon);
    }

    protected boolean isHelpIconEnabled() {
        return true;
    }

    protected int getPluginType() {
        return 64;
    }

    /**
     * Renders the items into a bitmap the size of the canvas less the footer height. It then sets
     * a matrix that scales and moves the texts from this tool's picture onto the editor's picture.
     * Finally it reports the bitmap and params to the listener.
     */
    @Override
    protected void onApply() {
        int width = canvasView.getWidth();
        int height = (int) (canvasView.getHeight() - getFooterHeight());
        Bitmap bitmap = BitmapUtils.createBitmap(width, height);
        canvasView.drawItemsOnBitmap(bitmap);

        float picWidth = pictureRect.width();
        float picHeight = pictureRect.height();
        // the texts keep their place over this picture: the canvas draws them (and the save places
        // them) through a matrix from this picture onto the editor's, where it lay before the tool opened
        float scale = editorPictureRect.width() / picWidth;
        canvasView.setBaseBitmap(null);
        canvasView.setPivot(pictureRect.centerX(), pictureRect.centerY());
        canvasView.setTextBitmapMatrix(scale, scale, editorPictureRect.centerX() - pictureRect.centerX(),
                editorPictureRect.centerY() - pictureRect.centerY());
        canvasView.applyOriginalMatrix();
        TextsParams params = new TextsParams();
        List<TextItemModel> itemParams = collectTextItemParams();
        params.setPng(isPng);
        params.setItemParams(itemParams);
        // The aspect ratio is the picture width over its height, for example 800 by 600 gives
        // 1.333.
        params.setAspectRatio(picWidth / picHeight);
        // A set, so a font pack used by several items is recorded only once.
        Set<Long> packIdSet = new HashSet<>();
        for (TextItemModel model : itemParams) {
            packIdSet.add(model.getTypeface().getPackID());
        }

        PluginManager.getInstance().recordUsedPacks(packIdSet);

        // With no listener the result is dropped, but the pack usage and analytics are still
        // recorded.
        if (featureListener != null) {
            featureListener.onFeatureApplied(this, bitmap, params);
        }

        AnalyticsHub.reportSingle("edit_text_apply", "item", "apply");
        trackAction("apply");
    }

    /**
     * With an item current, cancel only confirms the colour picker if it shows, and returns
     * without leaving the tool. With no current item it calls exit, which applies.
     */
    public void handleCancel(boolean fromCancel) {
        if (colorController != null && canvasView.getCurrentItem() != null) {
            if (colorController.isShowing()) {
                colorController.confirmSelection(fromCancel);
            }
            return;
        }
        if (fromCancel) {
            trackAction("cancel");
        }
        exit();
    }

    /**
     * Records the packs in use on every exit path, not only on apply, before the base class exits.
     */
    @Override
    protected void onExit() {
        List<TextItemModel> itemParams = collectTextItemParams();

        Set<Long> packIdSet = new HashSet<>();
        for (TextItemModel model : itemParams)
            packIdSet.add(model.getTypeface().getPackID());

        PluginManager.getInstance().recordUsedPacks(packIdSet);

        super.onExit();
    }

    /**
     * Runs the non-cancel path of handleCancel and returns the picker's showing state after that
     * call.
     */
    public boolean dismissColorPanel() {
        handleCancel(false);
        return colorController.isShowing();
    }

    /**
     * A finished purchase clears the pending pack, so the next reload scrolls the list to the top
     * instead of to that pack.
     */
    @Override
    public void onPackPurchased(PurchasedPack purchasedPack) {
        pendingPackId = -1L;
    }

    /**
     * Pack id of the store item last clicked, or -1 for none. A reload without the hint dialog
     * scrolls to it and then resets it.
     */
    private long pendingPackId = -1L;
    private final TextFeatureTypefaceController.TypefaceListener typefaceListener = new TextFeatureTypefaceController.TypefaceListener() {
        // The controller's store interceptor reads this as "blocked" (TextFeatureTypefaceController.isBlocked).
        @Override
        public boolean isEnabled() {
            return statusMachine.getCurrentStatus() != 0;
        }

        @Override
        public void onStoreItemClick(Store2ListBean item) {
            pendingPackId = item.getPackID();
            showPluginDownloadDialog(item);
        }

        @Override
        public void onPackRequired(long packId) {
        }

        @Override
        public void onSpecialFontMissing(TypefaceInfo typefaceInfo) {
            showFontDownloadDialog(typefaceInfo);
        }

        // A null typeface is ignored. Otherwise the canvas item gets the font, and the bold and
        // italic toggles are refreshed from the variants the new font has.
        @Override
        public void onTypefaceChanged(TypefaceInfo typefaceInfo) {
            if (typefaceInfo != null) {
                finishCurrentEdit();
                canvasView.setCurrentTypeface(typefaceInfo);
                int style = resolveFontStyle(typefaceInfo);
                optionController.updateBoldItalic(style);
                AnalyticsHub.reportSingle("edit_text_font_click", "item", typefaceInfo.typefacePack.getPackID() + "_" + typefaceInfo.title);
            }
        }
    };

    /**
     * Each colour choice goes straight to the canvas's current item, without first calling
     * finishCurrentEdit.
     */
    private final TextFeatureColorController.OnColorChangeListener colorListener = new TextFeatureColorController.OnColorChangeListener() {
        @Override
        public void onTextureSelected(String texture) {
            canvasView.setCurrentTextureId(texture);
        }

        @Override
        public void onOpacityChanged(int opacity) {
            canvasView.setCurrentTextOpacity(opacity);
        }

        @Override
        public void onColorSelected(int color) {
            canvasView.setCurrentTextColor(color);
        }
    };

    /**
     * Each layout choice first ends a locked item's edit, then applies to the canvas's current
     * item. For the paired callbacks, the boolean picks the increase or decrease call.
     */
    private final TextFeatureOptionController.TextOptionListener optionListener = new TextFeatureOptionController.TextOptionListener() {
        @Override
        public void onAlignmentChanged(int align) {
            finishCurrentEdit();
            canvasView.setCurrentTextAlignment(align);
        }

        @Override
        public void onItalicChanged(boolean italic) {
            finishCurrentEdit();
            canvasView.setCurrentTextItalic(italic);
        }

        @Override
        public void onOrientationChanged(int direction) {
            finishCurrentEdit();
            canvasView.setDirection(direction);
        }

        @Override
        public void onLetterSpacingChanged(boolean leftIndent) {
            finishCurrentEdit();
            if (leftIndent) {
                canvasView.increaseCurrentRotation();
            } else {
                canvasView.decreaseCurrentRotation();
            }
        }

        @Override
        public void onLineSpacingChanged(boolean rightIndent) {
            finishCurrentEdit();
            if (rightIndent) {
                canvasView.increaseCurrentStretch();
            } else {
                canvasView.decreaseCurrentStretch();
            }
        }

        @Override
        public void onBoldChanged(boolean bold) {
            finishCurrentEdit();
            canvasView.setCurrentTextBold(bold);
        }

        @Override
        public void onShadowChanged(boolean lineLeft) {
            finishCurrentEdit();
            if (lineLeft) {
                canvasView.increaseCurrentFontSize();
            } else {
                canvasView.decreaseCurrentFontSize();
            }
        }
    };

    /**
     * The same flag sets the typeface panel's new tag and the store view's dot.
     */
    @Override
    protected void onLoadingStateChanged(boolean showLoading) {
        if (typefaceController != null) {
            typefaceController.setNewTagVisible(showLoading);
        }
        if (storeView != null) {
            storeView.setShowDot(showLoading);
        }
    }

    protected void onPackDownloadStart(PurchasedPack purchasePro, int position) {
    }

    @Override
    protected void onDownloadProgressChanged(PurchasedPack purchasedPack, float speed) {
    }

    @Override
    protected String getPluginTypeId() {
        return PluginTypeUtils.fontTypeId;
    }

    protected void locatePack(long packId) {
        typefaceController.scrollToPack(packId);
    }

    protected void onPackDownloadFailed(PurchasedPack purchasedPack) {
    }

    /**
     * Reloads the packs without the hint dialog while the tool is active. That reload takes the
     * non-loading branch, which scrolls to pendingPackId when one is set.
     */
    @Override
    protected void handlePluginInstalled(PurchasedPack purchasedPack, String installPackPath) {
        if (isActive()) {
            AnalyticsHub.reportSingle("edit_resource_upgrade_success", "item", "font");
            loadFontPacks(false);
        }
    }

    /**
     * Sets isValid to true when the items differ from the snapshot taken on entry. Each index is
     * compared with the same index in the other list. A reorder therefore counts as a change, for
     * example [A, B] against [B, A] keeps no matching id, so the kept list has size 0 against 2.
     */
    protected void checkModified() {
        isValid = false;
        List<TextItemModel> currentParams = new ArrayList<>();
        currentParams.addAll(getTextItemModels());
        if (originalItems.size() != currentParams.size()) {
            isValid = true;
        } else {
            List<TextItemModel> newCurrentParams = new ArrayList<>();
            for (int i = 0; i < originalItems.size(); i++) {
                TextItemModel originalModel = originalItems.get(i);
                TextItemModel currentModel = currentParams.get(i);
                if (originalModel.getItemId() == currentModel.getItemId()) {
                    newCurrentParams.add(currentModel);
                }
            }
            if (originalItems.size() == newCurrentParams.size()) {
                for (int i = 0; i < originalItems.size(); i++) {
                    TextItemModel originalModel = originalItems.get(i);
                    TextItemModel currentModel = newCurrentParams.get(i);
                    // Numeric fields are compared exactly, so any change to position, rotation,
                    // scale, opacity, spacing, alignment, orientation or colour counts.
                    if (originalModel.getPositionX() != currentModel.getPositionX() ||
                            originalModel.getPositionY() != currentModel.getPositionY() ||
                            originalModel.getRotation() != currentModel.getRotation() ||
                            originalModel.getOpacity() != currentModel.getOpacity() ||
                            originalModel.getLineSpacing() != currentModel.getLineSpacing() ||
                            originalModel.getAlignment() != currentModel.getAlignment() ||
                            originalModel.getOrientation() != currentModel.getOrientation() ||
                            originalModel.getTextColor() != currentModel.getTextColor() ||
                            originalModel.getScale() != currentModel.getScale()
                            ) {
                        isValid = true;
                        break;
                    }
                    // Text and texture path only count when both sides are non-null. The typeface
                    // is compared by reference, not by equals.
                    if (originalModel.getText() != null && currentModel.getText() != null && !originalModel.getText().equals(currentModel.getText())) {
                        isValid = true;
                        break;
                    }
                    if (originalModel.getTypeface() != null && currentModel.getTypeface() != null && originalModel.getTypeface() != currentModel.getTypeface()) {
                        isValid = true;
                        break;
                    }
                    if (originalModel.getTexturePath() != null && currentModel.getTexturePath() != null && !originalModel.getTexturePath().equals(currentModel.getTexturePath())) {
                        isValid = true;
                        break;
                    }
                }
            } else {
                isValid = true;
            }
        }
    }

    /**
     * Opens the text input for the current item, starting from its present text.
     */
    public void onTextItemDoubleClick() {
        TextStickerView tv = canvasView.getCurrentItem();
        if (tv != null) {
            showTextInputFragment(tv.getText());
        }
    }

    protected boolean supportsCompare() {
        return false;
    }

    /**
     * Syncs the controllers first. handleCancel(true) then either confirms an open colour picker,
     * when an item is current, or applies and leaves the tool.
     */
    public void onCanvasBlankClick() {
        onTextItemSelected();
        handleCancel(true);
    }

    @Override
    public boolean onBackPressed() {
        trackAction("cancel");
        return super.onBackPressed();
    }

    @Override
    public boolean isBusy() {
        return statusMachine.getCurrentStatus() == 1 || canvasView.isShowNetView();
    }

    /**
     * Undoes the StoreManager registration made in initData and cancels the plugin service's work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        StoreManager.getInstance().removeListener(this);
        pluginService.cancel();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        pictureView.setImageBitmap(null);
    }

    /**
     * Status 1 again makes the add button ignore clicks and isBusy report busy until a new load
     * finishes. Clearing the picture params detaches the canvas from this tool's picture.
     */
    @Override
    protected void onClose() {
        super.onClose();
        statusMachine.setStatus(1);
        canvasView.setPicParam(null);
        // The canvas shows the picture's texts again (onEnter put it in editing), after a cancel as after an apply.
        canvasView.setCanvasState(1);
    }

    /**
     * Returns true so every touch on the panel switcher is consumed and none reaches the picture
     * or canvas below.
     */
    static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void onHelpIconClick(View v) {
        showTextTipsGuide();
    }

    /**
     * The status starts at 1, so the add button does nothing until loadFontPacks has finished.
     */
    @Override
    protected void initData() {
        super.initData();
        operatorHeight = activity.getResources().getDimensionPixelSize(R.dimen.fotor_text_feature_operator_height);
        statusMachine = new SimpleStatusMachine();
        // 1: 加载中, 0: 加载完成
        statusMachine.setStatus(1);
        pluginService = editorHost.getService(PluginService.class);
        StoreManager.getInstance().addListener(this);
    }

    /**
     * The views must be found before the controllers are built, because the colour controller
     * takes the panel switcher, picker panel and operation panel directly.
     */
    @Override
    protected void initViews() {
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.text);
        pictureView = getDrawPanel().findViewById(R.id.fotor_fitscreen_imageview);
        // read before the editor lays its picture out above this tool's panel; it lies there again once the tool closes
        editorPictureRect = editorHost.getContext().getImageView().getImageContentBounds();
        pictureView.setTouchable(false);
        pictureView.setShowTransportBackground(isPng);

        panelSwitcher = getOperationPanel().findViewById(R.id.fotor_operation_container);

        operationPanelLayout = LayoutInflater.from(activity).inflate(R.layout.fotor_text_feature_operation_panel, null, false);

        helpIconView = LayoutInflater.from(activity).inflate(R.layout.fotor_text_float_help_view, null);
        helpIconView.setOnClickListener(v -> onHelpIconClick(v));

        colorPickerPanel = LayoutInflater.from(activity).inflate(R.layout.fotor_text_feature_color_picker_panel, null, false);

        //NOTE: tab和toolbar区域禁止穿透
        panelSwitcher.setOnTouchListener(TextFeature::consumeTouch);
        canvasView = editorHost.getContext().getTextCanvasView();
        canvasView.setTextItemOnBlurListener(this);
        operationPanel = operationPanelLayout.findViewById(R.id.fotor_text_operation_panel);
        storeView = operationPanelLayout.findViewById(R.id.store_view);
        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDownloadState();
                AnalyticsHub.reportSingle("edit_store_click", "item", "text_tab");
            }
        });
        loadingView = getOperationPanel().findViewById(R.id.fotor_text_loading);
        keyboardButton = operationPanelLayout.findViewById(R.id.fotor_text_keyboard_button);
        keyboardButton.setOnClickListener(keyboardClickListener);
        addButton = operationPanelLayout.findViewById(R.id.fotor_text_add_button);
        addButton.setOnClickListener(addClickListener);
        typefaceButton = operationPanelLayout.findViewById(R.id.fotor_text_typeface_button);
        typefaceButton.setOnClickListener(this);
        colorButton = operationPanelLayout.findViewById(R.id.fotor_text_color_button);
        colorButton.setOnClickListener(this);
        optionButton = operationPanelLayout.findViewById(R.id.fotor_text_option_button);
        optionButton.setOnClickListener(this);
        doneButton = operationPanelLayout.findViewById(R.id.fotor_text_done_button);
        doneButton.setOnClickListener(this);
        operationContainer = operationPanelLayout.findViewById(R.id.fotor_text_operation_container);

        // The typeface controller gets a back reference to this feature as well as its listener.
        typefaceController = new TextFeatureTypefaceController(editorHost, resourceLoader, pluginService, sourcePath, sourceBitmap);
        typefaceController.setTextFeature(this);
        typefaceController.setListener(typefaceListener);
        colorController = new TextFeatureColorController(activity, panelSwitcher, colorPickerPanel, operationPanel);
        colorController.setListener(colorListener);
        optionController = new TextFeatureOptionController(activity);
        optionController.setListener(optionListener);
        // Shows the operation layout in the switcher at the operator height read in initData.
        panelSwitcher.showView(operationPanelLayout, operatorHeight);
    }

    /**
     * Puts the canvas into editing (state 2) and snapshots its items. It then shows the source
     * picture and starts the first font load with the hint dialog, which adds or selects an item
     * once it completes.
     */
    @Override
    protected void onEnter() {
        super.onEnter();
        TextStickerView item = canvasView.getCurrentItem();
        // Only a NORMAL entry hides the current item's border.
        if (item != null && this.mode == Mode.NORMAL) {
            item.setBorderVisible(false);
        }
        canvasView.setCanvasState(2);
        // The snapshot is taken before loadFontPacks runs. The blank item a NORMAL entry adds
        // later therefore makes the counts differ, and checkModified reports a change.
        originalItems = new ArrayList<>();
        originalItems.addAll(getTextItemModels());
        pictureView.setDrawMargin(0);
        applyBottomMargin();
        pictureView.setImageBitmap(sourceBitmap);
        pictureView.setFotorImageViewLayoutListener(this);
        pictureView.post(this::updatePictureParam);
        loadFontPacks(true);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // Lifts the help icon above the footer panel.
        lp.bottomMargin = (int) getFooterHeight();
        editorHost.addOverlayView(helpIconView, lp);
        new Handler().postDelayed(this::showTextTipsGuide, 200);
    }

    protected void applyBottomMargin() {
        //对于文字 从下至上 留出显示区域
        pictureView.setBottomDrawMargin(getFooterHeight());
    }

    @Override
    public void onApplyClick() {
        super.onApplyClick();
        trackAction("apply");
    }

    /**
     * Clears the tool panel, while panelView still remembers it for restoring when input ends.
     * Then it opens text input for the current item. buttonPosition becomes "input" even when no
     * item is current.
     */
    private final View.OnClickListener keyboardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setPanelView(null);
            TextStickerView item = canvasView.getCurrentItem();
            if (item != null) {
                onTextItemSelected();
                showTextInputFragment(item.getText());
            }
            buttonPosition = "input";
            trackAction("click");
            AnalyticsHub.reportSingle("edit_text_tab_click", "item", "input");
        }
    };


    /**
     * Ignored while fonts load (status 1), because buildDefaultTextItem needs the typeface
     * controller's selection.
     */
    private final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (statusMachine.getCurrentStatus() == 1) {
                return;
            }
            buttonPosition = "add_new";
            trackAction("click");
            TextItemModel item = buildDefaultTextItem();
            canvasView.addTextItem(item);
            AnalyticsHub.reportSingle("edit_text_tab_click", "item", "add");
        }
    };


    /** Back while the colour picker shows closes the picker (true = the back press is used up). */
    public boolean handleBack() {
        if (colorController != null && colorController.isShowing()) {
            colorController.confirmSelection(true);
            return true;
        }
        return false;
    }

    /** Leaves text input without new text: the item is no longer edited and the tool panel comes back. */
    public void closeInput() {
        canvasView.setEditMode(false);
        setPanelView(panelView);
    }

    /** The font picked in the web font page: the current item's font family (its url). */
    public void setFontUrl(String fontFamilyUrl) {
        TextStickerView item = canvasView.getCurrentItem();
        if (item != null) {
            item.getModel().setFontFamily(fontFamilyUrl);
            canvasView.invalidate();
        }
    }

    /**
     * Updates the current item's text while input stays open; edit mode is left unchanged.
     */
    public void applyInputText(String text) {
        canvasView.setCurrentText(text);
    }

    /**
     * Ends editing, stores the final text and brings back the tool panel the keyboard button
     * cleared.
     */
    public void finishTextInput(String text) {
        canvasView.setEditMode(false);
        canvasView.setCurrentText(text);
        setPanelView(panelView);
    }

    /**
     * Done leaves at once, without ending an edit first. Clicking the tab that is already selected
     * only ends a locked item's edit. The tab number is stored on the canvas, so selectToolTab can
     * reopen the same tab later.
     */
    @Override
    public void onClick(View v) {
        // The cast holds because this listener is set only on the four image buttons.
        ImageButton button = (ImageButton) v;
        if (button == doneButton) {
            exit();
            return;
        }

        finishCurrentEdit();
        if (button == selectedButton) {
            return;
        }
        if (button == typefaceButton) {
            buttonPosition = "font";
            setPanelView(typefaceController.getView());
            canvasView.setLastOperation(0);
            AnalyticsHub.reportSingle("edit_text_tab_click", "item", "font");
            trackAction("click");
        } else if (button == colorButton) {
            buttonPosition = "color";
            setPanelView(colorController.getPanelView());
            canvasView.setLastOperation(1);
            AnalyticsHub.reportSingle("edit_text_tab_click", "item", "color");
            trackAction("click");
        } else if (button == optionButton) {
            setPanelView(optionController.getPanelView());
            canvasView.setLastOperation(2);
            AnalyticsHub.reportSingle("edit_text_tab_click", "item", "typesetting");
            buttonPosition = "paragraph";
            trackAction("click");
        }
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }
        selectedButton = button;
        selectedButton.setSelected(true);
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        trackAction("cancel");
    }

    /** Done, or a cancel with no item current: the feature closes and keeps its texts (as the apply button does). */
    public void exit() {
        onApplyClick();
    }

    @Override
    protected View createFooterView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fotor_feature_text_operation_tools, null);
    }

    protected View getDoneButton() {
        return doneButton;
    }

    protected void hideTitleBar() {
        navigationBar.setVisibility(View.GONE);
    }

    @Override
    public String getFeatureName() {
        return "text";
    }


    /**
     * Reloads the font pack list through the plugin service. With load true, the panel is hidden
     * behind the loading view and the initial action for mode runs. With load false, the list
     * scrolls to the pending pack or to the top.
     */
    public void loadFontPacks(boolean showHintDialog) {
        pluginService.loadAsync(showHintDialog, new AsyncLoader<List<ExpandData>>() {

            @Override
            public void onPreExecute(Boolean load) {
                if (load) {
                    statusMachine.setStatus(1);
                    loadingView.setVisibility(View.VISIBLE);
                    operationPanel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public List<ExpandData> doInBackground(Bundle param) {
                // Reads the controller's pack list and sorts the recommended packs, returning the
                // result for onPostExecute.
                List<TypefacePackInfo> packs = typefaceController.getPackList();
                return TextFeature.this.sortRecommendedPacks(packs);
            }

            @Override
            public void onPostExecute(Boolean load, List<ExpandData> allPack) {
                // Skipped when the tool is no longer active, so a late result does not touch
                // closed views. The status then also stays as it is.
                if (TextFeature.this.isActive()) {
                    statusMachine.setStatus(0);
                    // A null result is turned into an empty list before updating the items.
                    typefaceController.updateItems(allPack != null ? allPack : new ArrayList<ExpandData>());
                    if (load) {
                        loadingView.setVisibility(View.GONE);
                        operationPanel.setVisibility(View.VISIBLE);

                        if (mode == Mode.NORMAL) {
                            TextItemModel item = buildDefaultTextItem();
                            canvasView.addTextItem(item);
                        } else if (mode == Mode.DOWNLOAD) {
                            typefaceController.selectTypeface(typefaceController.getSelectedTypefaceCopy());
                            mode = Mode.NORMAL;
                        } else if (mode == Mode.HIDDEN) {
                            mode = Mode.NORMAL;
                        } else {
                            TextFeature.this.onTextItemSelected();
                            if (mode == Mode.NO_NEW_TEXT) {
                                TextStickerView item = canvasView.getCurrentItem();
                                if (item != null) {
                                    showTextInputFragment(item.getText());
                                }
                            }
                        }
                        // Runs after the mode reset above. A DOWNLOAD or HIDDEN reload is then
                        // NORMAL here, so the font tab opens.
                        selectToolTab();
                        TextFeature.this.applyPendingTag();
                    } else {
                        if (pendingPackId > -1L) {
                            TextFeature.this.locatePack(pendingPackId);
                            pendingPackId = -1L;
                        } else {
                            typefaceController.scrollToTop();
                        }
                    }
                    // The loading view is hidden in both branches.
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The dialog's result goes to onTypefaceChosen with the same typeface info.
     */
    protected void showFontDownloadDialog(final TypefaceInfo resourceInfo) {
        SpecialFontDownloadDialog dialog = SpecialFontDownloadDialog.newInstance();
        dialog.setTypefaceInfo(resourceInfo);
        dialog.setResultCallback(result -> onTypefaceChosen(resourceInfo, result));
        dialog.show(editorHost.getSupportFragmentActivity().getSupportFragmentManager(), "SpecialFontDownloadDialog", true);
    }

    /**
     * Turns edit mode on before showing input. An existing fragment is found by tag and reused as
     * is, so the default text only reaches a newly created one. commitNowAllowingStateLoss adds it
     * at once, even after state has been saved.
     */
    private void showTextInputFragment(String defaultText) {
        canvasView.setEditMode(true);
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        TextFeatureInputFragment inputFragment = (TextFeatureInputFragment) fm.findFragmentByTag("TEXT_FEATURE_INPUT_TAG");
        if (inputFragment == null) {
            inputFragment = TextFeatureInputFragment.newInstance();
            Bundle args = new Bundle();
            args.putString("default_text", defaultText);
            inputFragment.setArguments(args);
        }

        if (!inputFragment.isAdded()) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(inputFragment, "TEXT_FEATURE_INPUT_TAG");
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pictureChanged = true;
    }

    /**
     * Items whose font pack was deleted get the fallback typeface from buildDefaultTextItem. The
     * mode becomes DOWNLOAD when any item changed and HIDDEN otherwise, and the packs reload with
     * the hint dialog.
     */
    @Override
    protected void onPackagesDeleted(HashSet<Long> packIds) {
        List<TextStickerView> fontItems = canvasView.getTextItems();
        List<TextStickerView> removeList = new ArrayList<>();
        for (TextStickerView item : fontItems) {
            if (packIds.contains(item.getTypeface().getPackID())) {
                removeList.add(item);
            }
        }

        TextItemModel defaultFont = buildDefaultTextItem();

        for (TextStickerView item : removeList) {
            item.setTypeface(defaultFont.getTypeface());
        }

        mode = !removeList.isEmpty() ? Mode.DOWNLOAD : Mode.HIDDEN;
        loadFontPacks(true);
    }

    private static class Mode {
        private static final int NORMAL = 0;            //正常进入 自动唤醒添加文字操作
        private static final int NO_NEW_TEXT = 1;       //正常进入 不会自动唤醒添加文字
        private static final int DOWNLOAD = 3;          //删除了正在使用的字体
        private static final int HIDDEN = 4;            //删除的字体未被使用
    }

    /**
     * Does nothing without a current item. Otherwise it pushes the item's typeface, its opacity,
     * colour and texture, and its alignment, orientation and bold or italic style into the
     * matching controllers.
     */
    private void syncControllersWithItem() {
        TextStickerView item = canvasView.getCurrentItem();
        if (item != null) {
            TypefaceInfo info = item.getTypeface();
            if (typefaceController != null) {
                typefaceController.selectTypeface(info);
            }
            if (colorController != null) {
                int opacity = item.getOpacity(); // 透明度
                String textureId = item.getTexturePath();
                int color = item.getTextColor(); // 颜色值
                colorController.restoreSelection(opacity, color, textureId);
            }

            if (optionController != null) {
                int align = item.getAlignment();//对齐方向
                int lineSpacing = item.getLineSpacing();//文字行间距
                optionController.updateSelection(align, item.getOrientation());
                int style = resolveFontStyle(info);
                optionController.updateBoldItalic(style);
            }
        }
    }

}
