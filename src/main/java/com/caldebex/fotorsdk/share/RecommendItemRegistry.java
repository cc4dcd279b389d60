/*
 * Holds a fixed, ordered catalogue of eight recommended features and records which of them the
 * user picks. The catalogue is built once when the class loads, and it reads localized titles
 * through ToastUtils2.context, so that context must be set before this class is first touched.
 * selectRecommend looks an item up by feature type and appends it to a separate selection list,
 * and clearSelection empties that list.
 */
package com.caldebex.fotorsdk.share;

import kotlin.collections.CollectionsKt;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.FotorResUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RecommendItemRegistry {

    /**
     * Singleton handle; the methods shown are static, so callers can also use the class directly.
     */
    public static final RecommendItemRegistry INSTANCE = new RecommendItemRegistry();

    /**
     * 保存页可见的推荐Item
     */
    private static final List<RecommendItem> recommendItems = CollectionsKt.listOf(new RecommendItem[]{new RecommendItem("GOART",
                    ToastUtils2.context.getString(R.string.fotor_feature_goart), "fotor://goArtFx",
                    R.drawable.save_recommend_bg_goart, "ai_art_effects"),
            new RecommendItem("TONY_ENHANCE", ToastUtils2.context.getString(R.string.fotor_feature_tony_enhance),
                    "fotor://pictureTools?type=editor&subType=TonyEnhance", R.drawable.save_recommend_enhance, "enhance"),
            new RecommendItem("BACKGROUND_REMOVER", ToastUtils2.context.getString(R.string.fotor_feature_background_remover), "fotor://mattingFunction?type=3&theme=background_remover",
                    R.drawable.save_recommend_bg_remove, "background_remove"),
            new RecommendItem("MAGIC_REMOVE", ToastUtils2.context.getString(R.string.fotor_feature_magic_remove), "fotor://pictureTools?type=editor&subType=ObjectRemover",
                    R.drawable.save_recommend_magic_remove, "magic_remove"),
            new RecommendItem("BEAUTY_AI", ToastUtils2.context.getString(R.string.fotor_feature_beauty_ai), "fotor://beauty?type=BEAUTY_AI",
                    R.drawable.save_recommend_beauty, "ai_retouch"),
            new RecommendItem("COLLAGE",
                    ToastUtils2.context.getString(FotorResUtils.getStringId(ToastUtils2.context, "fotor_collage_title")), "fotor://pictureTools?type=collage",
                    R.drawable.save_recommend_collage, "Collage"),
            new RecommendItem("templete", ToastUtils2.context.getString(R.string.homeDesign), "fotor://design",
                    R.drawable.save_recommend_templates, "templates"),
            new RecommendItem("splicing",
                    ToastUtils2.context.getString(FotorResUtils.getStringId(ToastUtils2.context, "splicing_title")),
                    "fotor://splicing",
                    R.drawable.save_recommend_stiching, "Stitching")});

    /**
     * 用户选择过的
     */
    private static final List<RecommendItem> selectedItems = new ArrayList();


    /**
     * Private so that INSTANCE is the only instance.
     */
    private RecommendItemRegistry() {
    }

    /**
     * Scans the catalogue in order and appends the first item whose getFeatureType() equals
     * recommendType, using Objects.equals, so the match is case-sensitive and handles null. An
     * unknown type changes nothing, and picking the same type twice stores it twice because the
     * selection is a plain ArrayList.
     */
    public static final void selectRecommend(String recommendType) {
        List<RecommendItem> list = RecommendItemRegistry.selectedItems;
        Iterator<RecommendItem> it = recommendItems.iterator();
        RecommendItem recommendItem = null;
        while (it.hasNext()) {
            RecommendItem next = it.next();
            if (Objects.equals(next.getFeatureType(), recommendType)) {
                recommendItem = next;
                break;
            }
        }
        if (recommendItem != null) {
            list.add(recommendItem);
        }
    }

    /**
     * Empties the selection so that later selectRecommend calls start from nothing; the catalogue
     * is untouched.
     */
    public static final void clearSelection() {
        selectedItems.clear();
    }

}
