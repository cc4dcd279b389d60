/*
 * Lists installed font packs on the delete screen, one row per pack with a sample of each font in
 * it, and tracks selection through each pack's isSelected flag. Packs that PluginManager reports
 * as in use are greyed, show a use label instead of a checkbox, and are skipped by the select-all
 * calls and the selectable count. Each font's sample glyph comes from its language or, failing
 * that, from the group its pack id belongs to. removePack drops the row and uninstalls local packs
 * through the store's plugin service.
 */
package com.caldebex.fotorsdk.store.v2.manage;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.entity.TypefaceInfo;
import com.caldebex.fotorsdk.entity.TypefacePackInfo;
import com.caldebex.fotorsdk.plugins.FeatureInternalPack;
import com.caldebex.fotorsdk.plugins.PackDataSource;
import com.caldebex.fotorsdk.plugins.PluginManager;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.StoreManager;
import com.caldebex.fotorsdk.utils.TypefaceUtils;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeleteTextAdapter extends BaseQuickAdapter<TypefacePackInfo, BaseViewHolder> implements SelectableAdapter {

    public DeleteTextAdapter(@Nullable List<TypefacePackInfo> data) {
        super(R.layout.item_delete_package_text, data);
    }

    /**
     * Upper-cases the language with Locale.US and uses it as a constant name, so "zh" maps to ZH
     * whatever the device locale. An empty language, or one with no matching constant, falls back
     * to the lookup by pack id.
     */
    private TypefaceLabelTextType resolveLabelType(TypefaceInfo info) {
        if (!TextUtils.isEmpty(info.language)) {
            try {
                return TypefaceLabelTextType.valueOf(info.language.toUpperCase(Locale.US));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return findLabelTypeByPackId(info.typefacePack.getPackID());
    }

    /**
     * Scans the constants in declaration order and returns the first whose group lists the id as a
     * decimal string, with EN as the default. Example: pack id 371 gives ZH, and 999 matches
     * nothing and gives EN. Entries are matched whole, so 16 does not match "160".
     */
    private TypefaceLabelTextType findLabelTypeByPackId(long packId) {
        TypefaceLabelTextType resultType = TypefaceLabelTextType.EN;
        String checkGroup = String.valueOf(packId);
        for (TypefaceLabelTextType labelTextType : TypefaceLabelTextType.values()) {
            if (labelTextType.getGroup().contains(checkGroup)) {
                resultType = labelTextType;
                break;
            }
        }
        return resultType;
    }

    @Override
    public int getSelectableCount() {
        int size = 0;
        for (TypefacePackInfo pack : getData()) {
            if (PluginManager.getInstance().isPackInUse(pack.getPackID())) {
                continue;
            }
            size++;
        }
        return size;
    }

    @Override
    public void removePack(long packId) {
        int removePosition = -1;
        // Keeps the matched row after the loop so its pluginRef can be checked once the row is
        // gone.
        TypefacePackInfo holdPack = null;
        FeatureInternalPack removePack = null;
        for (int i = 0; i < getItemCount(); i++) {
            holdPack = getItem(i);
            if (holdPack != null && holdPack.getPackID() == packId) {
                removePack = holdPack.pluginRef.getPack();
                removePosition = i;
                break;
            }
        }
        if (removePosition >= 0) {
            // Only a local source is uninstalled; any other kind of pluginRef is just removed from
            // the list.
            remove(removePosition);
            // Uninstalled as the text feature does it: the pack's record and its folder go.
            if (holdPack.pluginRef instanceof PackDataSource.LocalSource) {
                StoreManager.getInstance().getPluginService().uninstallPlugin(removePack.getPluginType(), (PackDataSource.LocalSource) holdPack.pluginRef);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TypefacePackInfo item) {
        // The title comes from the underlying feature pack, while selection and in-use state use
        // the info's own pack id.
        FeatureInternalPack featurePack = item.pluginRef.getPack();
        helper.setText(R.id.item_delete_package_text_title, featurePack.getPackName());
        helper.setChecked(R.id.item_delete_package_text_ckb, item.isSelected);

        boolean isUsed = PluginManager.getInstance().isPackInUse(item.getPackID());
        // Resolves the colour value once, so the title and every font sample share it; in-use rows
        // are grey.
        int colorId = mContext.getResources().getColor(isUsed ? R.color.color_8c8c8c : R.color.store2_title_color);
        helper.setGone(R.id.item_delete_package_text_ckb, !isUsed);
        helper.setGone(R.id.item_delete_package_text_use, isUsed);
        helper.setTextColor(R.id.item_delete_package_text_title, colorId);

        FlexboxLayout labelContainer = (FlexboxLayout) helper.getView(R.id.item_delete_package_text_fl);

        //flow layout
        List<TypefaceInfo> classes = item.classes;
        // One layout params object, with horizontal margins from the dimen, is shared by every
        // sample view added below.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int margin = mContext.getResources().getDimensionPixelSize(R.dimen.delete_text_typeface_margin);
        lp.leftMargin = margin;
        lp.rightMargin = margin;

        // Rows are recycled, so old samples are cleared before this pack's fonts are added.
        labelContainer.removeAllViews();
        for (TypefaceInfo info : classes) {
            TypefaceLabelTextType labelTextType = resolveLabelType(info);
            // Samples are built only for local sources, because the typeface loads from the pack's
            // root path plus the font's normal file; other sources show no samples.
            if (item.pluginRef instanceof PackDataSource.LocalSource) {
                //textView
                Typeface typeface = TypefaceUtils.createFromLocalPath(item.pluginRef.getRootPath(), info.normal);
                View childView = mLayoutInflater.inflate(R.layout.item_delete_text_typeface, labelContainer, false);
                TextView tvDes = (FotorTextView) childView.findViewById(R.id.typeface_title);
                TextView tvName = (FotorTextView) childView.findViewById(R.id.typeface_name);
                // The sample is the label's glyph, for example "abc" for EN, drawn in the font
                // itself, with the font title in the second view.
                tvDes.setText(labelTextType.getDes());
                tvDes.setTypeface(typeface);
                tvDes.setTextColor(colorId);
                tvName.setText(info.title);
                tvName.setTextColor(colorId);
                labelContainer.addView(childView, lp);
            }
        }
    }

    @Override
    public void selectAll() {
        // In-use packs keep their flag unchanged, and the list is redrawn afterwards.
        for (TypefacePackInfo pack : getData()) {
            if (PluginManager.getInstance().isPackInUse(pack.getPackID())) {
                continue;
            }
            pack.isSelected = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public void deselectAll() {
        for (TypefacePackInfo pack : getData()) {
            if (PluginManager.getInstance().isPackInUse(pack.getPackID())) {
                continue;
            }
            pack.isSelected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    public List<Long> getSelectedIds() {
        // Collects every selected pack in list order; in-use packs are not filtered here.
        List<Long> checkedIds = new ArrayList<>();
        for (TypefacePackInfo pack : getData()) {
            if (pack.isSelected) {
                checkedIds.add(pack.getPackID());
            }
        }
        return checkedIds;
    }

    @Override
    public int getTotalCount() {
        return getItemCount() - getHeaderLayoutCount() - getEmptyViewCount();
    }

    /**
     * Pairs each sample glyph with a comma-separated list of pack ids, which is used only when a
     * font has no usable language.
     */
    private enum TypefaceLabelTextType {
        EN("abc", "159,160,163,165,167,169,171,197"),
        ZH("永", "368,371"),
        JA("あ", "173");
        private final String mDes;
        private final String mGroup;

        TypefaceLabelTextType(String des, String group) {
            this.mDes = des;
            this.mGroup = group;
        }

        public String getDes() {
            return mDes;
        }

        /**
         * Splits the group again on each call, so entries are compared as whole strings.
         */
        public List<String> getGroup() {
            return Arrays.asList(mGroup.split(","));
        }
    }
}
