/*
 * Binds one background pack to a row of the expandable package list. After the base class binds,
 * it loads the pack cover into a rounded image with Glide. It then sets three overlays from the
 * pack's plugin reference id: the paid mask from PaidResourceManager, the selected check from
 * isSelected, and the "new" dot from the new-install preference. The row views are found once in
 * the constructor and reused on every bind.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.entity.BackgroundPackInfo;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandPackageHolder;
import com.caldebex.fotorsdk.expand.PackageClickListener;
import com.caldebex.fotorsdk.paid.PaidResourceManager;
import com.caldebex.fotorsdk.plugins.PluginHost;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.store.api.ImageUrlBuilder;

public class BackgroundPackageHolder extends ExpandPackageHolder {

    private ImageView coverView;
    private View dotView;
    private View proMask;
    private ImageView selectedIcon;

    public BackgroundPackageHolder(View itemView, PackageClickListener callback) {
        super(itemView, callback);
        coverView = itemView.findViewById(R.id.item_mosaic_package_cover);
        proMask = itemView.findViewById(R.id.item_mosaic_package_pro_mask);
        selectedIcon = itemView.findViewById(R.id.item_mosaic_package_selected);
        dotView = itemView.findViewById(R.id.item_mosaic_package_dot);
    }

    @Override
    public void bind(ExpandData data) {
        super.bind(data);
        // The cast assumes every ExpandData given to this holder is a BackgroundPackInfo; any
        // other type throws ClassCastException here.
        BackgroundPackInfo packInfo = (BackgroundPackInfo) data;

        selectedIcon.setImageResource(R.drawable.icon_background_pack_selected);

        // Placeholder and error share one drawable, so a failed cover load still looks like
        // loading; the corner radius comes from a dimension resource in pixels.
        Glide.with(coverView)
                .load(ImageUrlBuilder.build(packInfo.pkgCover))
                .placeholder(R.drawable.fotor_editor_res_cover_loading)
                .error(R.drawable.fotor_editor_res_cover_loading)
                .transform(new RoundedCorners(coverView.getResources().getDimensionPixelSize(R.dimen.fotor_simple_package_round_radius)))
                .into(coverView);

        //显示VIP Mask
        boolean isPro = PaidResourceManager.getInstance().isPaid(packInfo.pluginRef.getPackId());
        proMask.setVisibility(isPro ? View.VISIBLE : View.GONE);

        //显示选中状态
        selectedIcon.setVisibility(packInfo.isSelected ? View.VISIBLE : View.GONE);

        //显示新
        boolean isNew = PreferenceUtils.isEffectNewInstall(coverView.getContext(), packInfo.pluginRef.getPackId());

        // Built-in packs never show the dot, even when the preference marks them as newly
        // installed.
        boolean isAssetRef = packInfo.pluginRef instanceof PluginHost.BuiltIn;

        // INVISIBLE rather than GONE keeps the dot's space in the layout, so the row does not
        // shift when the dot hides.
        dotView.setVisibility(isNew && !isAssetRef ? View.VISIBLE : View.INVISIBLE);
    }
}
