/*
 * Binds MainDesignData thumbnails and a new badge. Each image URL is the environment's API base
 * (the fixed host is passed as its default), then assets/projects/pages/, then the item's
 * thumbUrl. Glide loads it with a placeholder. The adapter also holds a search keyword set through
 * its setter.
 */
package com.caldebex.fotor.main;

import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotor.entity.MainDesignData;
import com.caldebex.fotorsdk.common.NewMaterialsManager;
import com.caldebex.photoeffectstudio.R;
import kotlin.jvm.internal.Intrinsics;

public final class MainDesignAdapter extends BaseQuickAdapter<MainDesignData, BaseViewHolder> {

    private String searchKeyword = "";

    public MainDesignAdapter() {
        super(R.layout.item_main_design);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainDesignData item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(helper.itemView.getContext())
                .load(EnvironmentSwitch.getApiBaseUrl("https://pub-static.example/") + "assets/projects/pages/" + (item != null ? item.getThumbUrl() : null))
                .placeholder(R.drawable.fotor_placeholder_icon)
                .into(imageView);
        // setVisible hides with INVISIBLE rather than GONE, so the badge keeps its space; a null
        // item or one already read hides it.
        helper.setVisible(R.id.ivFloorNew, item != null && item.isNewItem() && !NewMaterialsManager.isKeyRead(item.getTid()));
    }

    public final void setSearchKeyword(String str) {
        // Throws on null, so searchKeyword starts as the empty string and never becomes null.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.searchKeyword = str;
    }
}
