/*
 * Lets the user pick downloaded packs of one type and remove them. onCreate reads the type and
 * title resource from the launching intent. It then builds either a linear font list (type 6) or a
 * four-column grid of feature packs, and both are handled through the shared selectableAdapter.
 * Item clicks and the select-all button keep selectedIds in step with each item's check flag, and
 * each of these changes goes through refreshTitleAndButtons to redraw the count title and buttons.
 * Confirming the dialog removes the packs from the adapter, clears preference records, reports
 * analytics and posts a NotifyPackageDeleteEvent to other subscribers.
 */
package com.caldebex.fotorsdk.store.v2.manage;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.entity.TypefaceInfo;
import com.caldebex.fotorsdk.entity.TypefacePackInfo;
import com.caldebex.fotorsdk.entity.TypefacePackType;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.services.PluginLoader;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.utils.PluginTypeUtils;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.widget.CommonItemDecoration;
import com.caldebex.fotorsdk.store.widget.SbDecoration;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mbridge.msdk.splash.f.PWY.iGxWq;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

public class LocalPackageDeleteAct extends FotorBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private TextView selectAllButton;
    private TextView deleteButton;
    private SelectableAdapter selectableAdapter;
    /**
     * Ids of the packs currently checked. The dialog, the title count and the select-all label all
     * read this set, so it must change together with the items' check flags.
     */
    private HashSet<Long> selectedIds;

    /**
     * Zero means no type was passed. Type 6 selects the font list, and type 2 selects the effect
     * records in handlePackageDelete.
     */
    private int packType;   //对应PluginType
    /**
     * String resource id for the screen name, reused each time the title is rebuilt with counts.
     */
    private int titleRes;

    @Override
    protected boolean isUseDefaultActionBar() {
        return true;
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        // XOR flips the low-profile bit of the base options: if the base has it set it is cleared,
        // and if not it is turned on.
        return super.getDefaultSystemUIOptions() ^ View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_package_delete);

        Intent intent = getIntent();
        // Both extras are written by LocalPackageManageAct from the tapped PackageTypeItem, and
        // each defaults to 0 when absent.
        titleRes = intent.getIntExtra("title", 0);
        updateActionBarTitle(getString(titleRes));
        packType = intent.getIntExtra("type", 0);
        // Without a type the method stops here, so the list, the selection set and the button
        // listeners are not created.
        if (packType == 0) {
            return;
        }

        selectedIds = new HashSet<>();

        recyclerView = findViewById(R.id.delete_package_rv);
        selectAllButton = findViewById(R.id.delete_package_select_all);
        deleteButton = findViewById(R.id.delete_package_delete);

        // Change animations are turned off, so notifyItemChanged after a tap redraws the check
        // state without a cross-fade.
        SimpleItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(animator);

        // Type 6 loads font packs from plugins as TypefacePackInfo; any other type uses the
        // FeatureInternalPack list from Store2Manager.
        if (packType == 6) {
            setupTypefaceList();
        } else {
            setupFeatureList(packType);
        }

        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the action the next click performs: true selects all and false
                // clears. refreshTitleAndButtons and the dialog keep it in step with the label.
                boolean toSelect = (boolean) v.getTag();
                toggleSelectAll(toSelect);
            }
        });
        // Nothing is selected yet, so the first click selects all.
        selectAllButton.setTag(true);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    /**
     * Builds the view shown when the adapter has no items. Its button closes this screen with
     * RESULT_OK and the pack type as a String extra, which LocalPackageManageAct passes on to its
     * own caller.
     */
    private View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.empty_delete_package, recyclerView, false);
        TextView mTextView = view.findViewById(R.id.empty_delete_package_content);
        mTextView.setText(R.string.resource_manage_empty);
        View button = view.findViewById(R.id.empty_delete_package_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("type", String.valueOf(packType));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        return view;
    }

    /**
     * Asks for confirmation. Only the positive button changes data; cancel just dismisses.
     */
    private void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.local_package_delete_dialog_title)
                .setPositiveButton(R.string.string_remove, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Items leave the adapter first, so the total has already shrunk when the
                        // title is recomputed below.
                        for (Long id : selectedIds) {
                            selectableAdapter.removePack(id);
                        }
                        // The event gets a copy, so it keeps the ids after selectedIds is cleared
                        // below.
                        HashSet<Long> deleteIds = new HashSet<>(selectedIds);
                        NotifyPackageDeleteEvent deleteEvent = new NotifyPackageDeleteEvent(packType, deleteIds);
                        // Preferences and analytics are updated before the event reaches
                        // subscribers such as LocalPackageManageAct, which reloads its category
                        // list.
                        handlePackageDelete(deleteEvent);
                        EventBus.getDefault().post(deleteEvent);

                        // After removal nothing is selected, so the select-all button goes back to
                        // its select state with tag true.
                        selectedIds.clear();
                        refreshTitleAndButtons(selectableAdapter.getTotalCount());
                        selectAllButton.setText(R.string.local_package_delete_button_select_all);
                        selectAllButton.setTag(true);
                    }
                })
                .setNegativeButton(R.string.jump_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Selects or clears every selectable item. It returns at once when the adapter reports none
     * selectable, leaving the set and title as they are.
     */
    private void toggleSelectAll(boolean toSelect) {
        if (selectableAdapter.getSelectableCount() < 1) {
            return;
        }

        // The set is rebuilt from the adapter's own selected ids after selectAll, so it matches
        // the items rather than merging with the old contents.
        selectedIds.clear();
        if (toSelect) {
            selectableAdapter.selectAll();
            List<Long> ids = selectableAdapter.getSelectedIds();
            selectedIds.addAll(ids);
        } else {
            selectableAdapter.deselectAll();
        }

        refreshTitleAndButtons(selectableAdapter.getTotalCount());
    }

    /**
     * Builds a four-column grid of this type's feature packs, with 8 dp spacing and padding on
     * every side except the bottom.
     */
    private void setupFeatureList(int type) {
        recyclerView.addItemDecoration(new CommonItemDecoration(SizeUtils.dp2px(8), 4));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        List<FeatureInternalPack> packs = Store2Manager.getInstance().getPacksByType(type);
        // Check flags are cleared so every item starts unchecked, matching the empty selectedIds.
        for (FeatureInternalPack pack : packs) {
            pack.setChecked(false);
        }
        DeleteAdapter adapter = new DeleteAdapter(packs);
        adapter.setEmptyView(createEmptyView());
        int padding = SizeUtils.dp2px(8);
        recyclerView.setPadding(padding, padding, padding, 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        selectableAdapter = adapter;
        // Shows zero selected out of the total, and hides both buttons when the list is empty.
        refreshTitleAndButtons(adapter.getTotalCount());
    }

    /**
     * Builds a vertical list of the installed FONTS plugin packs, separated by 16 dp light-gray
     * dividers.
     */
    private void setupTypefaceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        List<TypefacePackInfo> packs = new ArrayList<>();
        // For each plugin, the listener receives the local and built-in pack data and hands them
        // to addTypefacePack, which appends to packs.
        PluginLoader.loadPlugins(Store2Manager.getInstance().getPluginService(), PluginType.FONTS, packs, TypefacePackInfo.class, TypefacePackInfo.class, new PluginLoader.PluginLoadListener<TypefacePackInfo, TypefacePackInfo>() {
            @Override
            public void onPluginLoaded(PluginHost localPluginHost, List<TypefacePackInfo> packs, TypefacePackInfo packInfo, TypefacePackInfo nativePackInfo) {
                addTypefacePack(localPluginHost, packs, packInfo, nativePackInfo);
            }
        }, new PluginLoader.GsonProvider() {
            @Override
            public Gson createGson() {
                // This Gson leaves out Drawable and plugin-handle classes during deserialization,
                // through SkipDrawableExclusionStrategy.
                Gson gson = new GsonBuilder().addDeserializationExclusionStrategy(new SkipDrawableExclusionStrategy()).create();
                return gson;
            }
        });

        // The adapter wraps the same packs list that the loader callback fills.
        DeleteTextAdapter adapter = new DeleteTextAdapter(packs);
        int space = SizeUtils.dp2px(16);
        int color = Color.parseColor("#DCDCDC");
        recyclerView.addItemDecoration(new SbDecoration(space, color));
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        selectableAdapter = adapter;
        refreshTitleAndButtons(adapter.getTotalCount());
    }

    /**
     * Copies the title and fonts from the built-in data and the id and host from the plugin, then
     * adds the pack. Packs whose local type is 1 are left out of the removal list.
     */
    private void addTypefacePack(PluginHost localPluginHost, List<TypefacePackInfo> packs, TypefacePackInfo packInfo, TypefacePackInfo nativePackInfo) {
        if (localPluginHost.getPack().getLocalType() == 1) {
            return;
        }

        packInfo.title = nativePackInfo.title;
        packInfo.packID = localPluginHost.getPackId();
        packInfo.classes = nativePackInfo.classes;
        packInfo.type = TypefacePackType.NORMAL;
        packInfo.pluginRef = localPluginHost;
        packInfo.setRecommendEnable(localPluginHost.getPack().isRecommendEnable());
        packInfo.setRecommendOrder(localPluginHost.getPack().getRecommendOrder());
        // Each font points back to its host's pack.
        for (TypefaceInfo font : packInfo.classes) {
            font.typefacePack = localPluginHost.getPack();
        }

        packs.add(packInfo);
    }

    /**
     * Rebuilds the title as the screen name, iGxWq.JqFWT, the selected count, a slash, totalCount
     * and a closing parenthesis. For example, 3 picked of 10 ends in "3/10)".
     */
    private void refreshTitleAndButtons(int totalCount) {
        StringBuilder sb = new StringBuilder();
        sb.append(getString(titleRes));
        sb.append(iGxWq.JqFWT);
        sb.append(selectedIds.size());
        sb.append("/");
        sb.append(totalCount);
        sb.append(")");
        updateActionBarTitle(sb.toString(), false, null);

        // Delete is enabled only when at least one pack is selected.
        deleteButton.setEnabled(!selectedIds.isEmpty());

        // An empty list hides both buttons; INVISIBLE keeps their space in the layout.
        if (totalCount == 0) {
            selectAllButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            // The label switches to cancel-all only when every selectable item is picked. For
            // example, 4 of 4 gives cancel-all with tag false, while 3 of 4, or 0 of 0, keeps
            // select-all with tag true.
            if (selectedIds.size() == selectableAdapter.getSelectableCount() && selectableAdapter.getSelectableCount() > 0) {
                selectAllButton.setText(R.string.local_package_delete_button_cancel_all);
                selectAllButton.setTag(false);
            } else {
                selectAllButton.setText(R.string.local_package_delete_button_select_all);
                selectAllButton.setTag(true);
            }
        }
    }

    /**
     * Toggles one item's check state, then updates selectedIds, redraws that row and refreshes the
     * title. Taps on packs that PluginManager reports as in use are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        boolean isAdapterUpdate = false;
        boolean isSelected = false;
        long packId = 0;
        // The two adapters hold different item classes with different check fields, so each branch
        // reads and flips its own.
        if (adapter instanceof DeleteAdapter) {
            isAdapterUpdate = true;
            DeleteAdapter deleteAdapter = (DeleteAdapter) adapter;
            FeatureInternalPack pack = deleteAdapter.getItem(position);
            if (pack == null) {
                return;
            }
            if (PluginManager.getInstance().isPackInUse(pack.getPackID())) {
                return;
            }
            pack.setChecked(!pack.isChecked());
            isSelected = pack.isChecked();
            packId = pack.getPackID();
        } else if (adapter instanceof DeleteTextAdapter) {
            isAdapterUpdate = true;
            DeleteTextAdapter deleteTextAdapter = (DeleteTextAdapter) adapter;
            TypefacePackInfo pack = deleteTextAdapter.getItem(position);
            if (pack == null) {
                return;
            }
            if (PluginManager.getInstance().isPackInUse(pack.getPackID())) {
                return;
            }
            pack.isSelected = !pack.isSelected;
            isSelected = pack.isSelected;
            packId = pack.getPackID();
        }
        // A tap from any other adapter type changes nothing.
        if (!isAdapterUpdate) {
            return;
        }

        if (isSelected) {
            selectedIds.add(packId);
        } else {
            selectedIds.remove(packId);
        }
        adapter.notifyItemChanged(position);
        refreshTitleAndButtons(adapter.getItemCount());
    }

    /**
     * Clears the per-pack preference records for the deleted ids. The type's new-package flag
     * stays set only if it was already set and some record or enabled pack remains. Each removal
     * is then reported to AnalyticsHub.
     */
    private void handlePackageDelete(NotifyPackageDeleteEvent deleteEvent) {
        Set<Long> deleteIds = deleteEvent.getDeleteIds();
        int type = deleteEvent.getType();
        // Type 2 uses effect install records, type 6 uses font install records, and any other type
        // uses the per-id preference plus a scan of the remaining packs.
        if (type == 2) {
            for (Long id : deleteIds) {
                PreferenceUtils.removeEffectNewInstall(this, id);
            }
            boolean newPkg = PreferenceUtils.isFeatureNewPkg(this, type);
            // A false flag stays false; a true flag drops once the last effect record is gone.
            PreferenceUtils.setFeatureNewPkg(this, type, newPkg && PreferenceUtils.hasEffectNewInstallRecords(this));
        } else if (type == 6) {
            for (Long id : deleteIds) {
                PreferenceUtils.removeFontNewInstall(this, id);
            }
            boolean newPkg = PreferenceUtils.isFeatureNewPkg(this, type);
            PreferenceUtils.setFeatureNewPkg(this, type, newPkg && PreferenceUtils.hasFontInstallRecords(this));
        } else {
            for (Long id : deleteIds) {
                PreferenceUtils.removeFotorPrefForId(this, id);
            }
            // The flag survives only if a pack of this type that Store2Manager still returns
            // passes isFontPackEnabled.
            List<FeatureInternalPack> packs = Store2Manager.getInstance().getPacksByType(type);
            boolean hasFontOpenedOnDevice = false;
            for (FeatureInternalPack pack : packs) {
                if (PreferenceUtils.isFontPackEnabled(this, pack.getPackID())) {
                    hasFontOpenedOnDevice = true;
                    break;
                }
            }
            boolean hasRecord = hasFontOpenedOnDevice;
            boolean newPkg = PreferenceUtils.isFeatureNewPkg(this, type);
            PreferenceUtils.setFeatureNewPkg(this, type, newPkg && hasRecord);
        }

        // Each report item is the type description and the pack id joined by an underscore; for
        // example, pack 42 gives description + "_42".
        String typeName = PluginTypeUtils.describeType(String.valueOf(type));
        for (Long packId : deleteIds) {
            AnalyticsHub.reportSingle("store_resource_remove", "item", typeName + "_" + packId);
        }
    }

    /**
     * Gson strategy that skips whole classes, not single fields.
     */
    private static class SkipDrawableExclusionStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // No field is skipped on its own attributes.
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // skip Drawable and plugin handle classes when deserializing
            return (Drawable.class.isAssignableFrom(clazz)) || (PackDataSource.FeaturePluginHandle.class.isAssignableFrom(clazz));
        }
    }
}
