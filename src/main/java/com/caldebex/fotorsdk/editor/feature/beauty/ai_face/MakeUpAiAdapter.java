/*
 * Binds AiMakeUpEntity items into rows inflated from ItemBeautyAiFaceBinding. Each row is held in
 * an inner VH that sets selection, thumbnail, name, badges and a used marker. The used marker
 * reads the optional view model's bitmap cache, so a row shows it only after setViewModel supplies
 * a model whose cache holds that entity's id. performItemClick lets code fire the registered
 * item-click listener for an entity as if its row were tapped.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.AiMakeUpEntity;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.databinding.ItemBeautyAiFaceBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class MakeUpAiAdapter extends BaseQuickAdapter<AiMakeUpEntity, MakeUpAiAdapter.VH> {
   private AiMakeUpViewModel viewModel;

   public MakeUpAiAdapter() {
      super((List)null);
   }

   /**
    * The position comes from getData().indexOf, so the first equal entity wins. A null entity, an
    * entity not in the list, or no registered listener makes this a no-op. The listener receives a
    * null view.
    */
   public final void performItemClick(AiMakeUpEntity entity) {
      if (entity != null) {
         int position = this.getData().indexOf(entity);
         if (position >= 0) {
            OnItemClickListener listener = this.getOnItemClickListener();
            if (listener != null) {
               listener.onItemClick((BaseQuickAdapter)this, (View)null, position);
            }
         }
      }
   }

   @Override
   protected void convert(VH holder, AiMakeUpEntity entity) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.bindData(entity);
   }

   public final AiMakeUpViewModel getViewModel() {
      return this.viewModel;
   }

   @Override
   protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
      ItemBeautyAiFaceBinding binding = ItemBeautyAiFaceBinding.inflate(inflater, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
      VH holder = new VH(binding);
      return holder;
   }

   public final void setViewModel(AiMakeUpViewModel viewModel) {
      this.viewModel = viewModel;
   }

   public final class VH extends BaseViewHolder {
      private final ItemBeautyAiFaceBinding binding;

      public VH(ItemBeautyAiFaceBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      /**
       * A null entity leaves the row's views as they were last bound.
       */
      public final void bindData(AiMakeUpEntity entity) {
         if (entity != null) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. The selection frame shows only for
            // a selected entity; the thumbnail then loads by URL, with a placeholder until it
            // arrives.
            View selectView = this.binding.selectView;
            Intrinsics.checkNotNullExpressionValue(selectView, "selectView");
            selectView.setVisibility(entity.getSelected() ? 0 : 8);
            ((RequestBuilder) Glide.with(MakeUpAiAdapter.this.mContext)
                           .asBitmap()
                           .load(entity.getUrl())
                           .placeholder(R.drawable.fotor_placeholder_icon))
                           .into(this.binding.imageView);
            this.binding.textView.setText(entity.getName());
            this.binding.textView.setSelected(entity.getSelected());
            View usedPoint = this.binding.usedPoint;
            Intrinsics.checkNotNullExpressionValue(usedPoint, "usedPoint");
            // The used dot shows only when a view model is set, its cache is non-null, and the
            // cache has a key equal to the entity id.
            AiMakeUpViewModel model = MakeUpAiAdapter.this.getViewModel();
            boolean used = false;
            if (model != null) {
               Map cache = model.getBitmapCache();
               if (cache != null) {
                  used = cache.containsKey(entity.getId());
               }
            }

            usedPoint.setVisibility(used ? 0 : 8);
            this.binding.usedPoint.setSelected(entity.getSelected());
            // The new badge wins over hot, so an entity flagged as both shows the new image. With
            // neither flag, the tag is hidden.
            if (entity.isShowNew()) {
               this.binding.ivTag.setImageResource(R.drawable.fotor_feature_item_new);
               View ivTag = this.binding.ivTag;
               Intrinsics.checkNotNullExpressionValue(ivTag, "ivTag");
               ivTag.setVisibility(0);
            } else if (entity.isHot()) {
               this.binding.ivTag.setImageResource(R.drawable.fotor_feature_item_hot);
               View ivTag = this.binding.ivTag;
               Intrinsics.checkNotNullExpressionValue(ivTag, "ivTag");
               ivTag.setVisibility(0);
            } else {
               View ivTag = this.binding.ivTag;
               Intrinsics.checkNotNullExpressionValue(ivTag, "ivTag");
               ivTag.setVisibility(8);
            }

            View ivPro = this.binding.ivPro;
            Intrinsics.checkNotNullExpressionValue(ivPro, "ivPro");
            // The pro icon depends on getIsvip alone.
            ivPro.setVisibility(entity.getIsvip() ? 0 : 8);
         }
      }

      public final ItemBeautyAiFaceBinding getBinding() {
         return this.binding;
      }
   }
}
