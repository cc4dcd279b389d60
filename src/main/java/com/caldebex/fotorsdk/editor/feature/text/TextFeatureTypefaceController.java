/*
 * Builds the text editor's font picker, a five-column grid of typeface tiles that always ends with
 * a store tile, and tracks which typeface is selected. getPackList loads the font plugins through
 * PluginLoader, with mergePackInfo filling each pack, then picks a default selection and orders
 * the packs by language priority. updateItems takes a list of ExpandData, flattens each package
 * entry into its typefaces and hands the result to TypefaceAdapter, creating the adapter on its
 * first call. A tap on a tile runs through TypefaceItemViewHolder.onPackClick, which checks
 * downloads, pack availability and subscription before it updates selectedTypeface and tells the
 * TypefaceListener. The holders, findPosition and the scroll helpers all read selectedTypeface,
 * and position lookups return -1 until updateItems has created the adapter.
 */
package com.caldebex.fotorsdk.editor.feature.text;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.TextFeature;
import com.caldebex.fotorsdk.editor.feature.utils.FontResourceManager;
import com.caldebex.fotorsdk.editor.feature.utils.PaidFeatureUtils;
import com.caldebex.fotorsdk.entity.TypefaceInfo;
import com.caldebex.fotorsdk.entity.TypefaceInfo2;
import com.caldebex.fotorsdk.entity.TypefacePackInfo;
import com.caldebex.fotorsdk.entity.TypefacePackType;
import com.caldebex.fotorsdk.entity.TypefacePriority;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.store.StoreLauncher;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.caldebex.fotorsdk.widget.RatioFrameLayout;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tradplus.ads.AnalyticsHub;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the store's interceptor in initView, so the store consults isBlocked before
 * it opens.
 */
public class TextFeatureTypefaceController implements StoreLauncher.StoreInterceptor {

    protected boolean fontsEnabled;
    private final Context context;
    /**
     * bitmap handed to the store when it is opened
     */
    private final Bitmap bitmap;
    /**
     * 当前选中的字体
     */
    private TypefaceInfo selectedTypeface;
    /**
     * 加载列表时默认选中字体的副本
     */
    private TypefaceInfo selectedTypefaceCopy;
    /**
     * 等待延时点击的列表位置
     */
    private int pendingPosition = -1;
    private GridLayoutManager      layoutManager;
    private TypefaceAdapter      adapter;
    private View                 rootView;
    private RecyclerView         recyclerView;
    private TypefaceListener     listener;
    private final String               sourcePath;
    protected PluginService        pluginService;
    private TextFeature textFeature;
    protected StoreLauncher        store;

    /**
     * Fields must be assigned before initView runs, because initView calls store.setInterceptor
     * and needs the launcher already stored.
     */
    public TextFeatureTypefaceController(EditorHost host, StoreLauncher launcher, PluginService pluginService,
                                         String sourcePath, Bitmap bitmap) {
        this.context = host.getAndroidContext();
        this.pluginService = pluginService;
        this.store = launcher;
        this.bitmap = bitmap;
        this.sourcePath = sourcePath;
        fontsEnabled = host.isFontsEnabled();
        initView();
    }

    /**
     * 确保在加载字体列表的时候，需要判断选中的字体是否存在
     *
     * @param packInfos 需要判断的字体列表，如果选中的字体为 null，会默认选中列表里第一个非特殊字体
     */
    private void ensureSelected(List<TypefacePackInfo> packInfos) {
        // Does nothing when a selection already exists. Otherwise it takes the first typeface of
        // the first pack whose leading entry is not special, skipping empty packs. Because
        // getPackList calls this before sortPacks, the default follows load order, not sorted
        // order.
        if (selectedTypeface == null) {
            for (TypefacePackInfo typefacePackInfo : packInfos) {
                if (typefacePackInfo.classes.isEmpty() || typefacePackInfo.classes.get(0).special) {
                    continue;
                }
                selectedTypeface = typefacePackInfo.classes.get(0);
                // Keeps a separate TypefaceInfo built from the default, so getSelectedTypefaceCopy
                // still reports the initial choice after later clicks replace selectedTypeface.
                selectedTypefaceCopy = new TypefaceInfo(selectedTypeface);
                break;
            }
        }
    }

    /**
     * Two typefaces count as the same when they are the same object, or when both are non-null
     * with equal pack IDs and equal titles. This lets a freshly loaded object match the selection
     * from an earlier load.
     */
    private boolean isSameTypeface(TypefaceInfo lsh, TypefaceInfo rhs) {
        if (lsh == rhs) {
            return true;
        } else if (lsh == null || rhs == null) {
            return false;
        }

        return lsh.typefacePack.getPackID() == rhs.typefacePack.getPackID()
                && lsh.title.equals(rhs.title);
    }

    /**
     * Method-reference target for the dialog's cancel button; it only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Reads pendingPosition when it runs, not when it was scheduled, so a later scrollToPack call
     * changes which tile gets clicked. If the row has no bound holder yet (not laid out), the
     * click is dropped.
     */
    void clickPendingItem() {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pendingPosition);
        if (holder != null) {
            holder.itemView.performClick();
        }
    }

    /**
     * Gson used to parse plugin pack JSON; the exclusion strategy keeps it from trying to build
     * Drawable or plugin-handle objects out of JSON.
     */
    static Gson createGson() {
        return new GsonBuilder().addDeserializationExclusionStrategy(new DrawableExclusionStrategy()).create();
    }

    /**
     * Clicks the tile at a fixed position, which scrollToTypeface captures when it schedules the
     * call; nothing happens if that row has no bound holder.
     */
    void performClickAt(int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.performClick();
        }
    }

    /**
     * PluginLoader parses each FONTS plugin into a TypefacePackInfo and calls mergePackInfo, which
     * appends it to packInfoList, so the list comes back in load order.
     */
    private List<TypefacePackInfo> loadPackList() {
        List<TypefacePackInfo> packInfoList = new ArrayList<>();
        PluginLoader.loadPlugins(pluginService, PluginType.FONTS, packInfoList, TypefacePackInfo.class,
                TypefacePackInfo.class,
                this::mergePackInfo, TextFeatureTypefaceController::createGson);
        return packInfoList;
    }

    private void openStore() {
        store.openResource(bitmap, sourcePath);
        AnalyticsHub.reportSingle("edit_store_click", "item", "text");
    }

    /**
     * Confirming drops the pack's tiles from the adapter first and then uninstalls the plugin, so
     * the grid no longer shows typefaces whose files are being removed.
     */
    private void showRemoveDialog(PackDataSource.LocalSource plugin) {
        new AlertDialog.Builder(context).setMessage(R.string.font_remove_message)
                .setPositiveButton(R.string.string_remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.removePackItems(plugin.getPackId());
                        pluginService.uninstallPlugin(PluginType.FONTS, plugin);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.string_cancel, TextFeatureTypefaceController::dismissDialog).show();
    }

    /**
     * Stores the sort type and pack count so later sorts can rebuild the same priorities and spot
     * newly added packs.
     */
    private void savePreferences(String type, int size) {
        PreferenceUtils.setTextFeatureFontsSortedType(context, type);
        PreferenceUtils.setTextFeatureFontsSortedSize(context, size);
    }

    /**
     * Reads the language of each pack's first typeface only and gives the whole pack the matching
     * zh, ja or en priority. Any other label type falls back to the English priority.
     */
    private void applyPriorities(List<TypefacePackInfo> packList, TypefacePriority priority) {
        for (TypefacePackInfo pack : packList) {
            TypefaceLabelTextType type = getLabelType(pack.classes.get(0));
            if (type == TypefaceLabelTextType.ZH) {
                pack.priority = priority.zh_priority;
            } else if (type == TypefaceLabelTextType.JA) {
                pack.priority = priority.ja_priority;
            } else {
                pack.priority = priority.en_priority;
            }
        }
    }

    /**
     * Inflates the panel without a parent, so its layout params come from whoever adds getView to
     * the hierarchy.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutManager = new GridLayoutManager(context, 5);
        rootView = inflater.inflate(R.layout.fotor_feature_text_typeface_panel, null);
        recyclerView = rootView.findViewById(R.id.fotor_text_typeface_category_list);
        recyclerView.setLayoutManager(layoutManager);
        store.setInterceptor(this);
    }

    /**
     * The first sort uses a default TypefacePriority, then saves its type and the pack count and
     * marks the list as sorted. Later sorts rebuild the priority from the saved type so the
     * language order stays stable across sessions.
     */
    private void sortPacks(List<TypefacePackInfo> packList) {
        if (!PreferenceUtils.isTextFeatureFontsSorted(context)) {
            TypefacePriority priority = new TypefacePriority();
            applyPriorities(packList, priority);
            Collections.sort(packList, new PriorityComparator());
            savePreferences(priority.getSortType(), packList.size());
            PreferenceUtils.markTextFeatureFontsSorted(context);
        } else {
            String type = PreferenceUtils.getTextFeatureFontsSortedType(context);
            int size = PreferenceUtils.getTextFeatureFontsSortedSize(context);
            TypefacePriority priority = new TypefacePriority(type);
            // When the list has shrunk or kept its size, packs are sorted only by language
            // priority.
            if (packList.size() < size) {
                applyPriorities(packList, priority);
            } else {
                // 新增的字体包排在最前面
                int n = packList.size() - size;
                applyPriorities(packList, priority);
                for (int i = 0; i < n; i++) {
                    packList.get(i).priority = 99;
                }
            }
            // Collections.sort is stable, so packs with equal priority keep their load order.
            Collections.sort(packList, new PriorityComparator());
        }
    }

    /**
     * Callback for PluginLoader. It copies the parsed pack data into packInfo and ties each
     * typeface back to its plugin pack, which is what pack-ID lookups, availability checks and the
     * remove dialog later rely on.
     */
    void mergePackInfo(PluginHost plugin, List<TypefacePackInfo> packList, TypefacePackInfo packInfo,
                              TypefacePackInfo srcPackInfo) {
        packInfo.title = srcPackInfo.title;
        packInfo.packID = plugin.getPackId();
        packInfo.classes = srcPackInfo.classes;
        packInfo.type = TypefacePackType.NORMAL;
        packInfo.pluginRef = plugin;
        packInfo.setRecommendEnable(plugin.getPack().isRecommendEnable());
        packInfo.setRecommendOrder(plugin.getPack().getRecommendOrder());
        for (TypefaceInfo info : packInfo.classes) {
            info.typefacePack = plugin.getPack();
            // The new-install flag sets each tile's dot. onPackClick clears both the dot and the
            // stored flag once the pack is picked.
            info.showDot = PreferenceUtils.isFontNewInstall(context, packInfo.packID);
        }
        packList.add(packInfo);
    }

    public boolean isSelectedTypeface(TypefaceInfo typefaceInfo) {
        return isSameTypeface(typefaceInfo, selectedTypeface);
    }

    /**
     * Order matters: ensureSelected must see the unsorted list, and sortPacks then reorders the
     * same copy that is returned.
     */
    public List<TypefacePackInfo> getPackList() {
        List<TypefacePackInfo> packList = new ArrayList<>(loadPackList());
        ensureSelected(packList);
        sortPacks(packList);
        return packList;
    }

    /**
     * Replaces the selection, scrolls the grid to its tile and rebinds every tile so the old and
     * new highlight both update. Until updateItems has created the adapter, findPosition yields
     * -1.
     */
    public void selectTypeface(TypefaceInfo typefaceInfo) {
        this.selectedTypeface = typefaceInfo;
        if (layoutManager != null) {
            int index = findPosition(typefaceInfo);
            layoutManager.scrollToPosition(index);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        layoutManager.scrollToPosition(0);
    }

    /**
     * Matches by object identity rather than isSameTypeface, so the argument must be an instance
     * the adapter currently holds. The scheduled click goes through onPackClick, so all its checks
     * still apply.
     */
    public void scrollToTypeface(TypefaceInfo typeface) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); ++i) {
            ExpandData data = adapter.items.get(i);
            if (data instanceof TypefaceInfo) {
                TypefaceInfo current = (TypefaceInfo) data;
                if (current == typeface) {
                    recyclerView.scrollToPosition(i);
                    // The loop index is copied into a local so the delayed lambda can capture it.
                    int targetPosition = i;
                    // 0.3s 后点击此项目
                    ThreadUtils.runOnUiThreadDelayed(() -> performClickAt(targetPosition), 300);
                    break;
                }
            }
        }
    }

    /**
     * Linear scan over the flat item list that returns the first matching typeface index, or -1
     * when there is no adapter, no items or no match.
     */
    private int findPosition(TypefaceInfo typefaceInfo) {
        int position = -1;
        if (adapter != null && adapter.items != null && adapter.items.size() > 0) {
            for (int i = 0; i < adapter.items.size(); ++i) {
                ExpandData data = adapter.items.get(i);
                if (data instanceof TypefaceInfo) {
                    TypefaceInfo current = (TypefaceInfo) data;
                    if (isSameTypeface(typefaceInfo, current)) {
                        return i;
                    }
                }
            }
        }
        return position;
    }

    public void setListener(TypefaceListener listener) {
        this.listener = listener;
    }

    public void setTextFeature(TextFeature textFeature) {
        this.textFeature = textFeature;
    }

    /**
     * Packages are flattened into their individual typefaces, while other entries such as
     * recommend or special items are kept as they are. The resulting grid has one tile per
     * typeface.
     */
    public void updateItems(List<ExpandData> packList) {
        List<ExpandData> items = new ArrayList<>();
        for (ExpandData pack : packList) {
            if (pack.getType() == ExpandData.TYPE_PACKAGE) {
                items.addAll(((TypefacePackInfo) pack).classes);
            } else {
                items.add(pack);
            }
        }
        // 最后添加商店的 item 
        items.add(new ExpandData() {
            @Override
            public List<? extends ExpandData> getItemList() {
                return null;
            }

            @Override
            public long getPackID() {
                return -492130063;
            }

            @Override
            public int getType() {
                return ExpandData.TYPE_STORE;
            }
        });

        // The first call attaches a new adapter with no scroll. Later calls reuse it and scroll
        // back to the selected typeface's new index.
        if (adapter == null) {
            adapter = new TypefaceAdapter();
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPosition(findPosition(selectedTypeface));
        }
    }

    /**
     * Store interceptor hook that reports the listener's isEnabled, and false when no listener is
     * set.
     */
    @Override
    public boolean isBlocked() {
        return listener != null ? listener.isEnabled() : false;
    }

    public TypefaceInfo getSelectedTypefaceCopy() {
        return selectedTypefaceCopy;
    }

    public View getView() {
        return rootView;
    }

    /**
     * Scrolls to the first tile of the given pack and records its index in pendingPosition. A
     * click follows after 300 ms only when the selection belongs to another pack, so that pack's
     * first typeface becomes selected.
     */
    public void scrollToPack(long packId) {
        for (int i = 0; i < adapter.items.size(); ++i) {
            ExpandData data = adapter.items.get(i);
            if (data instanceof TypefaceInfo) {
                TypefaceInfo current = (TypefaceInfo) data;
                if (current.typefacePack.getPackID() == packId) {
                    recyclerView.scrollToPosition(i);
                    pendingPosition = i;
                    if (selectedTypeface.typefacePack.getPackID() == packId) {
                        //如果选中项目与当前包相等，直接返回。否则，0.3s后点击此项目
                        break;
                    }
                    ThreadUtils.runOnUiThreadDelayed(this::clickPendingItem, 300);
                    break;
                }
            }
        }
    }

    public void setNewTagVisible(boolean visible) {
        if (adapter != null) {
            adapter.setShowNewTag(visible);
        }
    }

    /**
     * Callbacks the controller raises from item clicks. isEnabled also answers the store
     * interceptor check.
     */
    public interface TypefaceListener {

        boolean isEnabled();

        void onStoreItemClick(Store2ListBean bean);

        void onTypefaceChanged(TypefaceInfo typefaceInfo);

        /**
         * 素材包不可用时回调
         *
         * @param packId 素材包ID
         */
        void onPackRequired(long packId);

        void onSpecialFontMissing(TypefaceInfo info);
    }

    /**
     * Holder for ordinary typeface tiles, with a square title area. The tile's click listener is
     * set once here, and bindData swaps in the typeface it acts on.
     */
    class TypefaceItemViewHolder extends RecyclerView.ViewHolder {

        TypefaceInfo typeface;
        TextView     titleView;
        TextView     desView;
        ImageView    downloadView;
        View         disableView;
        View         dotView;

        TypefaceItemViewHolder(View itemView) {
            super(itemView);
            RatioFrameLayout frameLayout = itemView.findViewById(R.id.fotor_title_container);
            frameLayout.setRatio(1);
            titleView = itemView.findViewById(R.id.fotor_typeface_title);
            desView = itemView.findViewById(R.id.fotor_typeface_des);
            dotView = itemView.findViewById(R.id.fotor_typeface_dot);
            disableView = itemView.findViewById(R.id.fotor_typeface_disable);
            downloadView = itemView.findViewById(R.id.iv_download);
            itemView.setOnClickListener(this::onPackClick);
        }

        /**
         * Ignores taps with no bound typeface, taps on the tile already selected, and taps within
         * 400 ms of the last one. The checks after that can each stop the change before any state
         * is touched.
         */
        void onPackClick(View v) {
            if (typeface == null || isSelectedTypeface(typeface) || FastClickUtils.isFastClick(400)) {
                return;
            }

            // A special font needs its file downloaded first. Without it the listener is asked to
            // handle the missing file and the selection stays unchanged.
            if (typeface.special) {
                if (!FontResourceManager.INSTANCE.isFontDownloaded(context, typeface.normal)) {
                    // 字体文件尚未下载
                    if (listener != null) {
                        listener.onSpecialFontMissing(typeface);
                    }
                    return;
                }
            } else {
                PluginHost plugin = (PluginHost) PackDataSource.create(context, typeface.typefacePack);
                // Only locally installed packs are checked for availability. When one is disabled,
                // the user is offered its removal and the listener is told the pack is required.
                if (plugin instanceof PackDataSource.LocalSource) {
                    //判断此类型素材包是否可用。
                    if (!Store2Manager.getInstance().isPackEnabled(typeface.typefacePack.getPackID())) {
                        showRemoveDialog((PackDataSource.LocalSource) plugin);
                        if (listener != null) {
                            listener.onPackRequired(typeface.typefacePack.getPackID());
                        }
                        return;
                    }
                }
            }

            // 付费字体包，按订阅校验结果决定是否中断选择
            if (PaidResourcesList.getInstance().isPaidPack(typeface.typefacePack.getPackID())) {
                // A true result from the subscription guard stops the selection.
                if (PaidFeatureUtils.guardSubscribeFeature(textFeature, context, null)) {
                    return;
                }
            }

            // The old position must be looked up before selectedTypeface is replaced, so both the
            // previously selected tile and the new one get rebound.
            int lsh = findPosition(selectedTypeface);
            selectedTypeface = typeface;
            selectedTypeface.showDot = false;
            PreferenceUtils.removeFontNewInstall(context, typeface.getPackID());
            int rhs = findPosition(selectedTypeface);
            adapter.notifyItemChanged(lsh);
            adapter.notifyItemChanged(rhs);
            layoutManager.scrollToPosition(findPosition(selectedTypeface));
            if (listener != null) {
                // The listener receives a new TypefaceInfo built from the selection, not the
                // object the grid holds.
                TypefaceInfo copy = new TypefaceInfo(selectedTypeface);
                listener.onTypefaceChanged(copy);
            }
        }

        /**
         * Chinese and Japanese sample glyphs use 18sp and others 16sp. The title shows the label's
         * sample text drawn in the font itself, and the description shows the typeface name.
         */
        protected void bindData(ExpandData info) {
            this.typeface = (TypefaceInfo) info;
            TypefaceLabelTextType type = getLabelType(typeface);
            if (type == TypefaceLabelTextType.ZH || type == TypefaceLabelTextType.JA) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            boolean selected = isSelectedTypeface(typeface);
            titleView.setText(type.getDes());
            desView.setText(typeface.title);
            titleView.setSelected(selected);
            // A TextView marquee scrolls only while the view is selected, so the selected tile
            // scrolls long names and others end with an ellipsis.
            desView.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            desView.setSelected(selected);
            dotView.setVisibility(typeface.showDot ? View.VISIBLE : View.GONE);

            // A special font is drawn from its downloaded file when present. Otherwise the title
            // uses the default typeface and shows the download icon.
            if (typeface.special) {
                File fontFile = FontResourceManager.INSTANCE.getFontFile(context, typeface.normal);
                if (fontFile.exists()) {
                    downloadView.setVisibility(View.GONE);
                    Typeface typefaceTmp = TypefaceUtils.createFromLocalPath(
                            FontResourceManager.INSTANCE.getFontDirPath(context), typeface.normal);
                    titleView.setTypeface(typefaceTmp);
                } else {
                    // 直接使用本地的默认字体
                    titleView.setTypeface(Typeface.DEFAULT);
                    downloadView.setVisibility(View.VISIBLE);
                }
                disableView.setVisibility(View.GONE);
            } else {
                PluginHost plugin = (PluginHost) PackDataSource.create(context, typeface.typefacePack);
                // A local pack loads the font from its plugin root folder. A disabled local pack
                // hides the sample and shows the disable overlay instead.
                if (plugin instanceof PackDataSource.LocalSource) {
                    String languagePack = plugin.getRootPath();
                    titleView.setTypeface(TypefaceUtils.createFromLocalPath(languagePack, typeface.normal));
                    boolean enabled = Store2Manager.getInstance().isPackEnabled(typeface.typefacePack.getPackID());
                    titleView.setVisibility(enabled ? View.VISIBLE : View.GONE);
                    disableView.setVisibility(enabled ? View.GONE : View.VISIBLE);
                } else {
                    // 非下载的字体包从 assets 加载
                    titleView.setTypeface(TypefaceUtils.createFromAsset(plugin.getContext(),
                            plugin.getRootPath(), typeface.normal));
                    disableView.setVisibility(View.GONE);
                    titleView.setVisibility(View.VISIBLE);
                }
                downloadView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the trailing store tile. A tap opens the store, and the new-tag badge follows the
     * adapter's showNewTag flag.
     */
    private class StoreViewHolder extends RecyclerView.ViewHolder {

        ImageView newTagView;

        StoreViewHolder(View itemView) {
            super(itemView);
            newTagView = itemView.findViewById(R.id.text_new_resouce);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStore();
                }
            });
        }

        public void setNewTagVisible(boolean visible) {
            newTagView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

/**
 * Returns the first label type, in declaration order, whose comma-separated group contains the
 * pack ID as text, and EN when none does. Example: 371 matches the ZH group "368,371" and so
 * returns ZH.
 */
private TypefaceLabelTextType getLabelTypeByPackId(long packID){
        TypefaceLabelTextType type=TypefaceLabelTextType.EN;
        for(TypefaceLabelTextType t:TypefaceLabelTextType.values()){
        if(t.getGroup().contains(String.valueOf(packID))){
        type=t;
        break;
        }
        }

        return type;
        }

    /**
     * The typeface's own language wins when it names a constant: "zh" becomes ZH after
     * upper-casing in Locale.US. An empty or unknown language such as "ko" falls back to the
     * pack-ID lookup.
     */
    private TypefaceLabelTextType getLabelType(TypefaceInfo info){
        TypefaceLabelTextType type;
        if(!TextUtils.isEmpty(info.language)){
        try{
        type=TypefaceLabelTextType.valueOf(info.language.toUpperCase(Locale.US));
        }catch(IllegalArgumentException e){
        //language 无法识别时，退回按字体包 ID 判断

        type=getLabelTypeByPackId(info.typefacePack.getPackID());
        }
        }else{
        type=getLabelTypeByPackId(info.typefacePack.getPackID());
        }
        return type;
        }

    /**
     * Used only for deserialization. No field is skipped by name; instead, every field whose
     * declared class is a Drawable or a FeaturePluginHandle, or a subclass of either, is left
     * unset.
     */
    public static class DrawableExclusionStrategy implements ExclusionStrategy{

        @Override
        public boolean shouldSkipField(FieldAttributes f){
        return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz){
        return Drawable.class.isAssignableFrom(clazz)||PackDataSource.FeaturePluginHandle.class.isAssignableFrom(clazz);
        }
        }

    /**
     * Subtracting lhs from rhs sorts by descending priority. Example: comparing 99 with 3 gives
     * -96, so the priority-99 pack comes first.
     */
    private static class PriorityComparator implements Comparator<TypefacePackInfo>{

        @Override
        public int compare(TypefacePackInfo lhs,TypefacePackInfo rhs){
        return rhs.priority-lhs.priority;
        }
        }

    /**
     * Each label type pairs the sample text shown on a tile with the pack IDs that count as that
     * language when a typeface has no usable language.
     */
    private enum TypefaceLabelTextType{
        EN("abc",
        "159,160,163,165,167,169,171,197"),
        ZH("永",
        "368,371"),
        JA("あ",
        "173");

        private final String mDes;
        private final String mGroup;

        TypefaceLabelTextType(String des,String group){
        mDes=des;
        mGroup=group;
        }

        public String getDes(){
        return mDes;
        }

        /**
         * Splits the group string on every call, and getLabelTypeByPackId does exact string
         * matching against the parts.
         */
        public List<String> getGroup(){
        return Arrays.asList(mGroup.split(","));
        }
        }

    /**
     * Holder for recommended store entries. bindData stores the bean and sets the click listener
     * on each bind, so a tap always reports the bean currently shown.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder{

        private final TextView                      descView;
        private Store2ListBean storeBean;

        public RecommendViewHolder(View itemView){
        super(itemView);
        descView=itemView.findViewById(R.id.fotor_typeface_recommend_des);
        }

        //推荐项点击
        void onStoreClick(View v){
        if(listener!=null){
        listener.onStoreItemClick(storeBean);
        }
        }

        public void bindData(ExpandData info){
        storeBean=(Store2ListBean)info;
        descView.setText(storeBean.name);
        itemView.setOnClickListener(this::onStoreClick);
        }
        }

    /**
     * Holds the flat item list. Each item's getType chooses its holder, and any type other than
     * store, recommend or special gets an ordinary typeface tile.
     */
    private class TypefaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        boolean showNewTag=false;
        private final List<ExpandData> items=new ArrayList<>();

        @Override
        public int getItemCount(){
        return items.size();
        }

        @Override
        public int getItemViewType(int position){
        return items.get(position).getType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
        // Dispatches on the holder class, which onCreateViewHolder chose from the item type, so
        // each cast matches the item bound at that position.
        if(holder instanceof TypefaceItemViewHolder){
        TypefaceItemViewHolder viewHolder=(TypefaceItemViewHolder)holder;
        viewHolder.bindData(items.get(position));
        }else if(holder instanceof StoreViewHolder){
        StoreViewHolder viewHolder=(StoreViewHolder)holder;
        viewHolder.setNewTagVisible(showNewTag);
        }else if(holder instanceof RecommendViewHolder){
        RecommendViewHolder viewHolder=(RecommendViewHolder)holder;
        viewHolder.bindData(items.get(position));
        }else if(holder instanceof SpecialViewHolder){
        SpecialViewHolder viewHolder=(SpecialViewHolder)holder;
        viewHolder.bindData(items.get(position));
        }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        if(viewType==ExpandData.TYPE_STORE){
        return new StoreViewHolder(LayoutInflater.from(context).inflate(R.layout.fotor_text_typeface_store_item,parent,false));
        }else if(viewType==ExpandData.TYPE_RECOMMEND){
        return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.fotor_text_typeface_item_recommend,parent,false));
        }else if(viewType==ExpandData.TYPE_SPECIAL){
        return new SpecialViewHolder(LayoutInflater.from(context).inflate(R.layout.fotor_text_typeface_item,parent,false));
        }
        return new TypefaceItemViewHolder(LayoutInflater.from(context).inflate(R.layout.fotor_text_typeface_item,parent,false));
        }

        /**
         * Rebinds only the last position, which updateItems always fills with the store tile.
         */
        public void setShowNewTag(boolean isShowNewTag){
        showNewTag=isShowNewTag;
        notifyItemChanged(getItemCount()-1);
        }

        /**
         * Matches are gathered first and removed afterwards, so the list is not changed while it
         * is being iterated.
         */
        public void removePackItems(long packId){
        List<ExpandData> tempList=new ArrayList<>();
        for(int index=0;index<items.size();index++){
        ExpandData data=items.get(index);
        if(data instanceof TypefaceInfo){
        TypefaceInfo info=(TypefaceInfo)data;
        if(info.typefacePack.getPackID()==packId){
        tempList.add(info);
        }
        }
        }
        items.removeAll(tempList);
        notifyDataSetChanged();
        }

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list do
         * not affect the grid.
         */
        public void setItems(List<ExpandData> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        }
        }

    /**
     * Shares the ordinary tile layout but never shows download, dot or disable marks, and sets the
     * title's visibility itself. Binding casts the item to TypefaceInfo2.
     */
    private class SpecialViewHolder extends RecyclerView.ViewHolder{

        TextView  titleView;
        TextView  desView;
        ImageView downloadView;
        View      disableView;
        View      dotView;

        public SpecialViewHolder(View itemView){
        super(itemView);
        RatioFrameLayout frameLayout=itemView.findViewById(R.id.fotor_title_container);
        frameLayout.setRatio(1);
        titleView=itemView.findViewById(R.id.fotor_typeface_title);
        desView=itemView.findViewById(R.id.fotor_typeface_des);
        dotView=itemView.findViewById(R.id.fotor_typeface_dot);
        disableView=itemView.findViewById(R.id.fotor_typeface_disable);
        downloadView=itemView.findViewById(R.id.iv_download);
        }

        protected void bindData(ExpandData info){
        TypefaceInfo2 typefaceInfo2=(TypefaceInfo2)info;
        TypefaceLabelTextType type=getLabelType(typefaceInfo2);
        if(type==TypefaceLabelTextType.ZH||type==TypefaceLabelTextType.JA){
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else{
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        }
        // The selection highlight and marquee work the same way as for ordinary tiles.
        boolean selected=isSelectedTypeface(typefaceInfo2);
        titleView.setText(type.getDes());
        desView.setText(typefaceInfo2.title);
        disableView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setSelected(selected);
        desView.setEllipsize(selected?TextUtils.TruncateAt.MARQUEE:TextUtils.TruncateAt.END);
        desView.setSelected(selected);
        dotView.setVisibility(View.GONE);
        downloadView.setVisibility(View.GONE);
        // 特殊项点击不做处理
        itemView.setOnClickListener(v->{
        });
        }
        }
    }
