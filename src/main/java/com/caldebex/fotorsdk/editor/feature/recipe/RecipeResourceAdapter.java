/*
 * A multi-type RecyclerView adapter for recipe lists, where each item's getItemType picks its
 * holder: -1 is the empty view, 2 the add button, and 1, 3 and 4 share one item layout that
 * differs only at bind time. Item holders draw a thumbnail by running the recipe through a
 * RecipeFilter on a copy of the shared placeholder bitmap. The result is cached in filteredBitmaps
 * per RecipeData, so later binds reuse it. The selection methods set the selected flag on
 * RecipeData items and refresh the list. setResources and setRecipeListener2 need to be called
 * before holders are created and bound, because the listener is handed to each holder at creation
 * and the placeholder is read at bind time.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.services.PluginService;
import com.caldebex.fotorsdk.utils.BitmapUtils;

import java.util.HashMap;

/**
 * Show the list option of recipe filter
 *
 */

public class RecipeResourceAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Handed to each holder through setRecipeListener when that holder is created, so holders
     * created before this is set keep whatever value it had then.
     */
    RecipeListener recipeListener;


    // resource
    Bitmap placeholderBitmap;
    /**
     * Used only to build each item holder's RecipeFilter.
     */
    PluginService pluginService;

    /**
     * Keyed by RecipeData, so lookups depend on its equals and hashCode. Entries are added when a
     * filter result arrives and removed when the same recipe is bound as a download item.
     */
    HashMap<RecipeData, Bitmap> filteredBitmaps = new HashMap<>();

    public RecipeResourceAdapter() {
        // The adapter starts with no list; items are supplied later through the base adapter.
        super(null);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The item's own type becomes the view type, which onCreateDefViewHolder maps to a layout
        // and holder.
        return this.getData().get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // An unknown type falls through to the base adapter's default holder, which convert then
        // leaves unbound because it is not a BaseRecipeViewHolder.
        switch (viewType) {
            case -1:
                return new ViewHolderEmpty(LayoutInflater.from(mContext).
                        inflate(R.layout.fotor_recipe_empty, parent, false)).setRecipeListener(recipeListener);
            case 1:    // normal recipe
            case 3:    // current recipe
            case 4:    // recipe to download
                return new ItemViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.fotor_recipe_normol_item, parent, false)).setRecipeListener(recipeListener);
            case 2:    // add
                return new ViewHolderAdd(LayoutInflater.from(mContext).
                        inflate(R.layout.fotor_recipe_add, parent, false)).setRecipeListener(recipeListener);
        }

        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper instanceof BaseRecipeViewHolder) {
            ((BaseRecipeViewHolder) helper).bindData(item);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // For item holders, destroy drops their RecipeFilter, so a holder that is bound again
        // builds a new one.
        if (holder instanceof  BaseRecipeViewHolder) {
            ((BaseRecipeViewHolder) holder).destroy();
        }
    }

    public void selectCurrentRecipe() {

        // Exactly the RecipeData items of type 3 become selected and all others are cleared; for
        // types [1, 3, 1] only the middle item is selected.
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                MultiItemEntity entity = getData().get(i);
                if (entity instanceof RecipeData) {
                    ((RecipeData) entity).setSelected(entity.getItemType() == 3);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Matching uses equals against each RecipeData. A null entity leaves every flag unchanged, but
     * the list is still refreshed below.
     */
    public void selectRecipe(RecipeData entity) {
        if (entity != null && mData != null && mData.size() > 0) {

            for (MultiItemEntity multiItemEntity : mData) {
                if (multiItemEntity instanceof RecipeData) {
                    ((RecipeData) multiItemEntity).setSelected(multiItemEntity.equals(entity));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void selectDefaultRecipe() {
        if (mData != null && mData.size() > 0) {
            // only the first recipe of type 1 gets selected
            boolean found = false;
            for (int i = 0; i < getData().size(); i++) {
                MultiItemEntity item = getData().get(i);
                if (item instanceof RecipeData) {
                    RecipeData recipeData = (RecipeData) item;
                    boolean select;
                    // Types [3, 1, 1] give false, then true (found becomes true), then false. If
                    // no item has type 1, nothing ends up selected.
                    if (!found) {
                        select = recipeData.getItemType() == 1;
                        found = select;
                    } else {
                        select = false;
                    }
                    recipeData.setSelected(select);
                    notifyDataSetChanged();
                }
            }
        }
    }

    public void setRecipeListener2(RecipeListener recipeListener) {
        this.recipeListener = recipeListener;
    }

    /**
     * A null placeholder leaves thumbnails unrendered, because bindData only runs the filter when
     * the placeholder is non-null.
     */
    public void setResources(Bitmap placeholderBitmap, PluginService pluginService) {
        this.placeholderBitmap = placeholderBitmap;
        this.pluginService = pluginService;
    }

    /**
     * A non-static inner class, so it reads the adapter's placeholderBitmap, pluginService,
     * filteredBitmaps and mContext directly.
     */
    class ItemViewHolder extends BaseRecipeViewHolder {
        RecipeFilter recipeFilter;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bindData(MultiItemEntity entity) {
            if (entity instanceof RecipeData) {
                RecipeData data = (RecipeData) entity;
                setText(R.id.fotor_recipe_pack_textview, data.name);
                setImageBitmap(R.id.fotor_recipe_pack_imageview, placeholderBitmap);
                // The bound item's hashCode is stored as the image tag, so an asynchronous filter
                // result can check that this holder still shows the same recipe.
                getView(R.id.fotor_recipe_pack_imageview).setTag(Integer.valueOf(entity.hashCode()));
                if (data.getItemType() == 3) {//当前配方
                    setText(R.id.fotor_recipe_pack_textview, mContext.getString(R.string.recipe_current));
                    itemView.setVisibility(View.GONE);//当前配方默认不显示
                    ViewGroup.LayoutParams l = (ViewGroup.LayoutParams) itemView.getLayoutParams();
                    l.width = 0;//为了缩小空白占位
                    itemView.setLayoutParams(l);
                } else {//其他配方显示
                    itemView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams l = (ViewGroup.LayoutParams) itemView.getLayoutParams();
                    l.width = (int) SizeUtils.dp2px(60);
                    itemView.setLayoutParams(l);
                }

                // Download items (type 4) never show the checked text or the selection mark even
                // when selected, and the "more" view appears only on a selected normal recipe
                // (type 1).
                setChecked(R.id.fotor_recipe_pack_textview, data.isSelected() && data.getItemType() != 4);
                setGone(R.id.selected_view, data.isSelected() && data.getItemType() != 4);
                setVisible(R.id.more, data.isSelected() && data.getItemType() == 1);

                // A download item shows a grey image under a dark overlay with the download icon,
                // and a click asks the listener to download it instead of applying it.
                if (data.getItemType() == 4) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (recipeListener != null) {
                                recipeListener.onRecipeDownloadRequested(data, getAdapterPosition());
                            }
                        }
                    });
                    ImageView imageView = getView(R.id.fotor_recipe_pack_imageview);
                    imageView.setImageResource(R.color.colcor_d8d8d8);
                    imageView.setForeground(new ColorDrawable(Color.parseColor("#99101011")));
                    setVisible(R.id.download, true);

                    // Dropping the cached thumbnail means the recipe is rendered afresh once it is
                    // bound as a normal item again.
                    filteredBitmaps.remove(data);

                } else {
                    // The download icon is hidden explicitly because the same view may have shown
                    // a download item before.
                    setVisible(R.id.download, false);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (recipeListener != null) {
                                // This adapter always passes true for noSave.
                                recipeListener.onRecipeClicked(data, getAdapterPosition(), true);
                            }
                        }
                    });


                    // A cached bitmap is reused only while it has not been recycled; a missing or
                    // recycled one triggers a new render.
                    Bitmap bitmap = filteredBitmaps.get(data);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        setImageBitmap(R.id.fotor_recipe_pack_imageview, bitmap);
                    } else {
                        // apply recipe at first time, then save filtered bitmap
                        if (placeholderBitmap != null) {
                            // the recipe is applied to a copy of the source bitmap
                            Bitmap origin = BitmapUtils.copy(placeholderBitmap, placeholderBitmap.getConfig());
                            // Each holder keeps one filter across binds until destroy clears it.
                            if (recipeFilter == null) {
                                recipeFilter = new RecipeFilter(pluginService);//尽可能复用实例
                            }
                            // The result may arrive after this holder has been rebound to another
                            // recipe; the showLoading flag is ignored here.
                            recipeFilter.applyRecipe(mContext, data, origin, new RecipeFilter.ResultListener() {
                                @Override
                                public void onResult(Bitmap bitmap, boolean showLoading) {
                                    if (bitmap != null) {
                                        // The result is cached even if the holder has moved on, so
                                        // the next bind of this recipe can reuse it.
                                        filteredBitmaps.put(data, bitmap);

                                        // ignore setResult when get wrong view, that means it may reuse
                                        if (getView(R.id.fotor_recipe_pack_imageview).getTag().equals(data.hashCode())) {
                                            setImageBitmap(R.id.fotor_recipe_pack_imageview, bitmap);
                                        }
                                    }

                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void destroy() {
            super.destroy();
            // With the filter cleared, the next bind creates a fresh RecipeFilter from
            // pluginService.
            if (recipeFilter != null) {
                recipeFilter = null;
            }
        }


    }

    /**
     * Being static, this holder cannot see the adapter's fields, so it relies only on what
     * BaseRecipeViewHolder provides.
     */
    static class ViewHolderEmpty extends BaseRecipeViewHolder {
        TextView textView;

        public ViewHolderEmpty(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview_empty);
        }


        @Override
        public void bindData(MultiItemEntity entity) {
            super.bindData(entity);
        }
    }

    static class ViewHolderAdd extends BaseRecipeViewHolder {


        public ViewHolderAdd(View itemView) {
            super(itemView);
        }


        @Override
        public void bindData(MultiItemEntity entity) {
            super.bindData(entity);
            // Because this class is static, this recipeListener is the one inherited from
            // BaseRecipeViewHolder and set at creation, not the adapter's field. The click handler
            // is set again on every bind.
            getView(R.id.add_layout).setOnClickListener(v -> {
                if (recipeListener != null) {
                    recipeListener.onAddClicked();
                }
            });
        }
    }

    /**
     * Implemented by the screen hosting the list. onRecipeClicked gets the recipe, its adapter
     * position and the noSave flag, while onRecipeDownloadRequested fires only for type-4 items.
     */
    public interface RecipeListener {
        void onRecipeClicked(RecipeData data, int position, boolean noSave);

        void onRecipeDownloadRequested(RecipeData data, int position);

        void onAddClicked();
    }
}
