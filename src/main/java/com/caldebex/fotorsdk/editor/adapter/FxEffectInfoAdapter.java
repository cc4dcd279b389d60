/*
 * Drives a RecyclerView-based effect picker built on BasePackageAdapter, whose dataList holds
 * mixed ExpandData rows: effect items, effect packs, store recommendations, a store entry and a
 * divider. The create*Holder factories inflate a layout per row kind, and each holder's bind reads
 * its row and reports taps back through EffectAdapterCallback. Public methods such as
 * markDownloading, updateProgress, onDownloadFinished, clearNewFlag and selectEffect find rows by
 * pack or effect id, change flags on the row objects, and then refresh the screen. Effect
 * thumbnails load through Glide with an EffectThumbWrapper model, and the source bitmap is shown
 * as the placeholder until each load completes.
 */
package com.caldebex.fotorsdk.editor.adapter;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.app.FotorProgressBar;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.EffectADInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectAllUIInfo;
import com.caldebex.fotorsdk.editor.feature.entity.EffectPackInfo;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeUtils;
import com.caldebex.fotorsdk.editor.widget.CircularProgressView;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.entity.EffectThumbWrapper;
import com.caldebex.fotorsdk.entity.FxThumbWrapper;
import com.caldebex.fotorsdk.expand.BaseExpandViewHolder;
import com.caldebex.fotorsdk.expand.BasePackageAdapter;
import com.caldebex.fotorsdk.expand.PackageClickListener;
import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.expand.ExpandPackageHolder;
import com.caldebex.fotorsdk.expand.ExpandStoreEntity;
import com.caldebex.fotorsdk.filter.BaseFilter;
import com.caldebex.fotorsdk.filter.EffectFilter;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.store.api.StoreUrls;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.EffectThumbLoader;
import com.caldebex.fotorsdk.widget.FotorCheckedTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.LinearGradientTextView;

import java.util.List;

public class FxEffectInfoAdapter extends BasePackageAdapter {
	/**
	 * Taken from the filter callback in the constructor; used for inflation, resources and Glide
	 * requests.
	 */
	private final Context context;
	/**
	 * Used only by EffectViewHolder.onLongClick to start dragging a favorite row.
	 */
	private final ItemTouchHelper itemTouchHelper;
	private EffectAdapterCallback effectCallback;

	private EffectThumbLoader thumbLoader;
	private EffectThumbLoader.IThumbPluginDelegate pluginDelegate;
	private EffectThumbLoader.IThumbBlendDelegate blendDelegate;
	private Bitmap bitmap;
	private BaseFilter.FilterCallback filterCallback;
	private String sourceKey;
	/**
	 * Wraps the source bitmap so every effect cell shows the unfiltered image until its thumbnail
	 * finishes loading.
	 */
	BitmapDrawable placeholderDrawable;
	private EffectFilter effectFilter;

	/**
	 * Package-private so EffectViewHolder can read it through getBindingAdapter(); setData sets it
	 * together with the rows.
	 */
	boolean dragEnabled = false;

	public FxEffectInfoAdapter(BaseFilter.FilterCallback callback, ItemTouchHelper itemTouchHelper,
	                           EffectThumbLoader.IThumbPluginDelegate pluginDelegate, EffectThumbLoader.IThumbBlendDelegate blendDelegate, Bitmap bitmap, String sourceKey,
	                           EffectFilter effectFilter) {
		// The callback must be non-null, since the Context comes from it.
		this.context = callback.getContext();
		this.filterCallback = callback;
		this.itemTouchHelper = itemTouchHelper;
		this.pluginDelegate = pluginDelegate;
		this.blendDelegate = blendDelegate;
		this.bitmap = bitmap;
		// Built once here, so a later change to the source bitmap is not reflected in the
		// placeholder.
		this.placeholderDrawable = new BitmapDrawable(context.getResources(), this.bitmap);
		this.sourceKey = sourceKey;
		this.effectFilter = effectFilter;
	}

	public void release() {
		// With no loader set, the call does nothing, so calling it more than once is harmless.
		if (thumbLoader != null) {
			thumbLoader.onDestroy();
		}
	}

	/**
	 * Resets the downloading flag on every row of the given pack that still has it and rebinds
	 * those rows, for example after a failed download. Rows already idle are left alone and get no
	 * notify.
	 */
	public void clearDownloading(int packId) {
		for (int i = 0; i < dataList.size(); i++) {
			ExpandData data = dataList.get(i);
			if (data instanceof EffectAllUIInfo) {
				EffectAllUIInfo effectAllUIInfo = (EffectAllUIInfo) data;
				if (effectAllUIInfo.packId == packId && effectAllUIInfo.isDownloading) {
					effectAllUIInfo.isDownloading = false;
					notifyItemChanged(i);
				}
			}
		}
	}

	/**
	 * Marks the pack's downloading rows as installed and up to date. A holder that is on screen is
	 * patched in place to avoid a full rebind, and any other row is notified so its next bind
	 * reads the new flags.
	 */
	public void onDownloadFinished(int packId, RecyclerView recyclerView) {
		for (int i = 0; i < dataList.size(); i++) {
			ExpandData data = dataList.get(i);
			if (data instanceof EffectAllUIInfo) {
				EffectAllUIInfo effectAllUIInfo = (EffectAllUIInfo) data;
				if (effectAllUIInfo.packId == packId && effectAllUIInfo.isDownloading) {
					effectAllUIInfo.isDownloading = false;
					effectAllUIInfo.isInstalled = true;
					effectAllUIInfo.needUpdate = false;
					RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
					if (holder instanceof EffectViewHolder) {
						EffectViewHolder viewHolder = (EffectViewHolder) holder;
						// All three overlays are hidden directly because bind would hide them too:
						// installed, no update needed, not downloading.
						viewHolder.updateIcon.setVisibility(View.GONE);
						viewHolder.installedIcon.setVisibility(View.GONE);
						viewHolder.downloadingView.setVisibility(View.GONE);
					} else {
						notifyItemChanged(i);
					}
				}
			}
		}
	}

	/**
	 * Linear scan that returns the first effect row with a matching id, or null when none matches;
	 * pack, store and divider rows are skipped.
	 */
	public EffectAllUIInfo findEffectById(int effectId) {
		for (int i = 0; i < dataList.size(); i++) {
			ExpandData data = dataList.get(i);
			if (data instanceof EffectAllUIInfo) {
				EffectAllUIInfo effectAllUIInfo = (EffectAllUIInfo) data;
				if (effectAllUIInfo.id == effectId) {
					return effectAllUIInfo;
				}
			}
		}

		return null;

	}

	public void moveItem(int fromPos, int toPos) {
		// Either index out of range makes this a silent no-op, so an empty list ignores every
		// move.
		if (fromPos < 0 || fromPos > dataList.size() - 1 || toPos < 0 || toPos > dataList.size() - 1) {
			return;
		}
		ExpandData expandData = dataList.get(fromPos);
		// The row is taken out before it is reinserted, so toPos is an index into the list with
		// that row removed. For example, moving from 1 to 3 in [A,B,C,D] gives [A,C,D,B].
		dataList.remove(expandData);
		dataList.add(toPos, expandData);
		notifyItemMoved(fromPos, toPos);
	}

	/**
	 * Passing effectId 0 updates every downloading row of the pack, which suits a whole-pack
	 * download. A non-zero id limits the update to that one effect.
	 */
	public void updateProgress(int packID, int effectId, int progress, RecyclerView recyclerView) {
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i) instanceof EffectAllUIInfo) {
				EffectAllUIInfo effectAllUIInfo = (EffectAllUIInfo) dataList.get(i);
				if (dataList.get(i).getPackID() == packID) {
					if (effectAllUIInfo.isDownloading && (effectId == 0 || effectId == effectAllUIInfo.id)) {
						effectAllUIInfo.progress = progress;
						// A visible holder gets the new progress set directly on its circular
						// view. Otherwise the row is notified with a payload, which leaves the
						// model updated for its next bind.
						RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
						if (holder instanceof EffectViewHolder) {
							EffectViewHolder viewHolder = (EffectViewHolder) holder;
							viewHolder.downloadProgress.setProgress(progress);
						} else {
							notifyItemChanged(i, "1");
						}
					}
				}
			}
		}
	}

	/**
	 * Replaces all rows and the drag flag, then rebinds everything, so holders pick up the new
	 * dragEnabled value.
	 */
	public void setData(List<EffectAllUIInfo> data, boolean dragEnabled) {
		dataList.clear();
		dataList.addAll(data);
		this.dragEnabled = dragEnabled;
		notifyDataSetChanged();
	}

	public void setEffectCallback(EffectAdapterCallback effectCallback) {
		this.effectCallback = effectCallback;
		// The same object also receives pack toggle events from the base adapter.
		setPackageToggleListener(effectCallback);
	}

	/**
	 * Clears every current selection and then selects the row matching info. A null info returns
	 * early and leaves the old selection in place.
	 */
	public void selectEffect(EffectInfo info) {
		if (info == null) {
			return;
		}
		for (int i = 0, size = dataList.size(); i < size; i++) {
			ExpandData data = dataList.get(i);
			if (data instanceof EffectAllUIInfo) {
				EffectAllUIInfo ui = (EffectAllUIInfo) data;
				ExpandData effectInfo = ui.effectInfo;
				// Only rows that were selected are notified. Effects inside pack rows are
				// deselected without a notify because pack rows have no per-effect cell.
				if (effectInfo != null && effectInfo.isSelected) {
					ui.setSelected(false);
					notifyItemChanged(i);
				}
			} else if (data instanceof EffectPackInfo) {
				List<EffectInfo> effectInfos = ((EffectPackInfo) data).fxEffectInfos;
				for (EffectInfo effectInfo : effectInfos) {
					effectInfo.setSelected(false);
				}
			}
		}

		// This probe carries only an id and a title, so finding the row depends on
		// EffectAllUIInfo's equals comparing those fields.
		EffectAllUIInfo effectAllUIInfo = new EffectAllUIInfo();
		effectAllUIInfo.id = info.getId();
		effectAllUIInfo.title = info.getTitle();
		int indexOf = dataList.indexOf(effectAllUIInfo);
		if (indexOf >= 0) {
			ExpandData data = dataList.get(indexOf);
			if (data instanceof EffectAllUIInfo) {
				EffectInfo effectInfo = ((EffectAllUIInfo) data).effectInfo;
				if (effectInfo != null) {
					effectInfo.setSelected(true);
					// Selecting an effect also clears its dot flag.
					effectInfo.setShowDot(false);
					notifyItemChanged(indexOf);
				}
			}
		}
	}

	/**
	 * Stops at the first row with this id, so a later row with the same id keeps its new flag.
	 */
	public void clearNewFlag(int id) {
		for (int i = 0; i < dataList.size(); i++) {
			ExpandData data = dataList.get(i);
			if (data instanceof EffectAllUIInfo) {
				EffectAllUIInfo effectAllUIInfo = (EffectAllUIInfo) data;
				if (effectAllUIInfo.id == id) {
					effectAllUIInfo.isNew = false;
					notifyItemChanged(i);
					break;
				}
			}
		}
	}

	/**
	 * Only the first matching row is marked. updateProgress and onDownloadFinished later act only
	 * on rows that have this flag.
	 */
	public void markDownloading(int id) {
		for (int i = 0; i < dataList.size(); i++) {
			ExpandData data = dataList.get(i);
			if (data instanceof EffectAllUIInfo) {
				EffectAllUIInfo effectAllUIInfo = (EffectAllUIInfo) data;
				if (effectAllUIInfo.id == id) {
					effectAllUIInfo.isDownloading = true;
					notifyItemChanged(i);
					break;
				}
			}
		}
	}

	/**
	 * Cell for a single effect. It keeps the last bound effect and row so that click handling can
	 * read them without a position lookup.
	 */
	private class EffectViewHolder extends BaseExpandViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private final ImageView coverImage;
		private final FotorProgressBar progressBar;
		private final FotorTextView titleView;
		private final View selectedView;
		private final View notSelectedView;
		private final View favoriteIcon;
		private final View proView;
		private final View newView;
		/**
		 * These four views are public so the adapter's progress and download-finished methods can
		 * update a visible holder without a rebind.
		 */
		public final ImageView updateIcon;
		public final ImageView installedIcon;
		public final View downloadingView;
		public final CircularProgressView downloadProgress;
		private EffectInfo boundEffect;
		private EffectAllUIInfo boundInfo;

		public EffectViewHolder(View itemView) {
			super(itemView);
			coverImage = itemView.findViewById(R.id.fotor_fx_effect_imageview);
			installedIcon = itemView.findViewById(R.id.effect_installed);
			progressBar = itemView.findViewById(R.id.fotor_fx_effect_progressbar);
			titleView = itemView.findViewById(R.id.fotor_fx_effect_textview);
			selectedView = itemView.findViewById(R.id.fx_effect_state_selected);
			notSelectedView = itemView.findViewById(R.id.fx_effect_state_no_selected);
			favoriteIcon = itemView.findViewById(R.id.fotor_favorite_icon);
			proView = itemView.findViewById(R.id.fx_effect_state_pro);
			downloadingView = itemView.findViewById(R.id.item_downloading);
			newView = itemView.findViewById(R.id.fx_effect_state_new);
			updateIcon = itemView.findViewById(R.id.effect_update);
			downloadProgress = itemView.findViewById(R.id.download_progress);
		}

		private boolean isPaidLocked(EffectAllUIInfo info) {
			// The pro badge is shown only when the pack is paid and remote config does not hide
			// pro badges.
			return PaidResourcesList.getInstance().isPaidPack(info.getPackID()) && !RemoteConfigManager.getInstance().isProBadgeHidden();
		}

		@Override
		public void bind(ExpandData data) {
			itemView.setVisibility(View.VISIBLE);

			// Assumes an effect row with a non-null effectInfo; any other row type here throws a
			// ClassCastException.
			EffectAllUIInfo allUIInfo = (EffectAllUIInfo) data;
			EffectInfo effectInfo = allUIInfo.effectInfo;

			LogUtils.d("bindData() install called with: data = [" + "effectInfo" + allUIInfo.id + "packId" + allUIInfo.getPackID() + RecipeUtils.hasEffectPack(allUIInfo.getPackID()) + "]");
			if (RecipeUtils.hasEffectPack(allUIInfo.getPackID())) {
				effectInfo.setTitle(effectInfo.getTitle());
			}
			// Copies the row's id and default blend onto the effect object before it is handed to
			// the thumbnail wrapper and the click callback.
			effectInfo.setId(allUIInfo.id);
			effectInfo.setDefaultBlend(allUIInfo.defaultBlend);

			updateIcon.setVisibility(allUIInfo.needUpdate && allUIInfo.isInstalled ? View.VISIBLE : View.GONE);
			// An empty row title falls back to the effect's own title.
			titleView.setText(TextUtils.isEmpty(allUIInfo.title) ? effectInfo.getTitle() : allUIInfo.title);

			newView.setVisibility(allUIInfo.isNew ? View.VISIBLE : View.GONE);
			try {
				String sceneColor = allUIInfo.sceneColor;
				// An empty scene color uses the default color. A string that Color.parseColor
				// cannot read throws, and the catch block falls back to the same default.
				if (TextUtils.isEmpty(sceneColor)) {
					titleView.setBackgroundColor(context.getResources().getColor(R.color.colcor_414141));
				} else {
					titleView.setBackgroundColor(Color.parseColor(sceneColor));
				}
			} catch (Exception e) {
				e.printStackTrace();
				titleView.setBackgroundColor(context.getResources().getColor(R.color.colcor_414141));
			}

			if (effectInfo.isFavorite()) {
				favoriteIcon.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
				// between favorite and normal cells.
				favoriteIcon.setVisibility(View.INVISIBLE);
			}
			// This icon shows when the row is not installed and hides once it is installed.
			installedIcon.setVisibility(allUIInfo.isInstalled ? View.GONE : View.VISIBLE);

			if (effectInfo.isSelected()) {
				selectedView.setVisibility(View.VISIBLE);
				notSelectedView.setVisibility(View.GONE);
				titleView.setSelected(true);
			} else {
				selectedView.setVisibility(View.GONE);
				notSelectedView.setVisibility(View.VISIBLE);
				titleView.setSelected(false);
			}

			downloadProgress.setProgress(allUIInfo.progress);
			// This comes after the update and installed icons are set so that a row being
			// downloaded hides both of them, whatever the earlier lines decided.
			if (allUIInfo.isDownloading) {
				downloadingView.setVisibility(View.VISIBLE);
				updateIcon.setVisibility(View.GONE);
				installedIcon.setVisibility(View.GONE);
			} else {
				downloadingView.setVisibility(View.GONE);
			}

			FxThumbWrapper thumbWrapper;

			this.boundEffect = effectInfo;
			this.boundInfo = allUIInfo;
			proView.setVisibility(isPaidLocked(allUIInfo) ? View.VISIBLE : View.GONE);

			itemView.setOnClickListener(this);
			// The binding adapter is checked by type, so the holder can only read the drag flag
			// when this adapter bound it.
			RecyclerView.Adapter bindingAdapter = getBindingAdapter();
			boolean dragEnabled = false;
			if (bindingAdapter instanceof FxEffectInfoAdapter) {
				dragEnabled = ((FxEffectInfoAdapter) bindingAdapter).dragEnabled;
			}
			// only the favorite list can be reordered by dragging
			if (boundEffect.getEffectListType() == EffectInfo.EffectListType.TYPE_FAVORITE_LIST && dragEnabled) {
				itemView.setOnLongClickListener(this);
			} else {
				// The listener is cleared explicitly, so a recycled holder that last showed a
				// draggable favorite cannot start a drag on another row.
				itemView.setOnLongClickListener(null);
			}

			// The wrapper is used as the Glide model and carries the effect, filter callback,
			// plugin delegate, source bitmap, key and effect filter.
			thumbWrapper = new EffectThumbWrapper(effectInfo, filterCallback, pluginDelegate, bitmap, sourceKey);
			thumbWrapper.fxEffectFilter = effectFilter;
			((RequestBuilder) Glide.with(context).asBitmap().load(thumbWrapper).placeholder(placeholderDrawable)).into(coverImage);
		}

		@Override
		public void onClick(View v) {
			if (effectCallback != null) {
				if (boundEffect == null) {
					// Falls back to a fresh EffectInfo if the holder was never bound, so the
					// callback never gets null.
					boundEffect = new EffectInfo();
				}
				// An id of -1 is replaced with the row's id so the callback receives an
				// identifiable effect.
				if (boundEffect.getId() == -1) {
					boundEffect.setId(boundInfo.id);
				}

				effectCallback.onEffectSelected(boundEffect);
			}
		}

		@Override
		public boolean onLongClick(View view) {
			itemTouchHelper.startDrag(this);
			// Returning true consumes the long press so no click follows the start of the drag.
			return true;
		}
	}

	/**
	 * Header cell for an effect pack. Expand and collapse handling is set up through the
	 * PackageClickListener given to the base holder.
	 */
	private class PackViewHolder extends ExpandPackageHolder {
		private final ImageView coverView;
		private final View proView;
		private final ImageView borderView;
		private final ImageView selectIcon;
		private final FotorCheckedTextView nameView;
		private final View dotView;

		public PackViewHolder(View itemView, PackageClickListener adapterHost) {
			super(itemView, adapterHost);
			coverView = itemView.findViewById(R.id.fotor_fx_effect_pack_imageview);
			proView = itemView.findViewById(R.id.fx_effect_state_pro);
			borderView = itemView.findViewById(R.id.fotor_fx_effect_pack_bord);
			selectIcon = itemView.findViewById(R.id.image_select);
			nameView = itemView.findViewById(R.id.fotor_fx_effect_pack_textview);
			dotView = itemView.findViewById(R.id.fotor_fx_effect_pack_dot);
		}

		private boolean isPaidPack(EffectPackInfo packInfo) {
			return PaidResourcesList.getInstance().isPaidPack(packInfo.pluginRef.getPackId()) && !RemoteConfigManager.getInstance().isProBadgeHidden();
		}

		@Override
		public void bind(ExpandData data) {
			// The base holder binds first, and then this method fills in pack-specific views.
			super.bind(data);
			EffectPackInfo packInfo = (EffectPackInfo) data;
			((RequestBuilder) ((RequestBuilder) Glide.with(context).load(packInfo.getPackCover()).placeholder(R.drawable.fotor_editor_res_cover_loading)).error(R.drawable.fotor_editor_res_cover_loading)).into(coverView);

			proView.setVisibility(isPaidPack(packInfo) ? View.VISIBLE : View.GONE);
			nameView.setText(packInfo.packName);
			// One selected flag drives the checked name, the select icon and the border together.
			nameView.setChecked(packInfo.isSelected);
			selectIcon.setVisibility(packInfo.isSelected ? View.VISIBLE : View.GONE);
			borderView.setVisibility(packInfo.isSelected ? View.VISIBLE : View.GONE);
			dotView.setVisibility(packInfo.isShowDot() ? View.VISIBLE : View.GONE);
		}
	}

	private class RecommendViewHolder extends BaseExpandViewHolder {
		private final ImageView coverView;
		private final View proView;
		private final FotorCheckedTextView nameView;
		private Store2ListBean bean;

		public RecommendViewHolder(View itemView) {
			super(itemView);
			coverView = itemView.findViewById(R.id.fotor_fx_effect_pack_recommend_imageview);
			proView = itemView.findViewById(R.id.fx_effect_recommend_state_pro);
			nameView = itemView.findViewById(R.id.fotor_fx_effect_pack_recommend_textview);
		}

		/**
		 * Reads the bean stored by the last bind, so it must only be called after bind.
		 */
		private boolean isPaid() {
			return bean.isPaidResource() && !RemoteConfigManager.getInstance().isProBadgeHidden();
		}

		@Override
		public void bind(ExpandData data) {
			// Kept in a field so that the click listener reads the bean bound most recently, not
			// the one from an earlier bind of this recycled holder.
			bean = (Store2ListBean) data;
			nameView.setText(bean.name);
			((RequestBuilder) ((RequestBuilder) Glide.with(coverView).load(StoreUrls.getResourceUrl(bean.pkgCover)).placeholder(R.drawable.fotor_editor_res_cover_loading)).error(R.drawable.fotor_editor_res_cover_loading)).into(coverView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (effectCallback != null) {
						// The tapped recommendation is passed to the callback as the changed
						// expand data.
						effectCallback.onExpandDataChanged(bean);
					}
				}
			});
			proView.setVisibility(isPaid() ? View.VISIBLE : View.GONE);
		}
	}

	private class StoreViewHolder extends BaseExpandViewHolder {
		private final FotorTextView textView;
		private final ImageView iconView;
		private final ImageView newResourceIcon;

		public StoreViewHolder(View itemView) {
			super(itemView);
			textView = itemView.findViewById(R.id.fx_manage_store_tv);
			iconView = itemView.findViewById(R.id.fx_manage_store_icon);
			newResourceIcon = itemView.findViewById(R.id.fx_effect_new_resouce_icon);
		}

		@Override
		public void bind(ExpandData data) {
			// The label and icon are fixed resources; only the new-resource badge depends on the
			// row.
			textView.setText(R.string.fotor_feature_decoration);
			iconView.setImageResource(R.drawable.border_store_icon);

			ExpandStoreEntity storeEntity = (ExpandStoreEntity) data;
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (effectCallback != null) {
						// Tapping the store entry calls onEffectsReset on the callback.
						effectCallback.onEffectsReset();
					}
				}
			});

			newResourceIcon.setVisibility(storeEntity.hasNewResouce ? View.VISIBLE : View.GONE);

		}
	}

	@Override
	protected ExpandPackageHolder createPackageHolder(ViewGroup parent) {
		// Inflating with attachToRoot false takes layout params from the parent but leaves
		// attaching the view to the RecyclerView.
		final View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_effect_pack, parent, false);
		return new PackViewHolder(itemView, this);
	}

	@Override
	protected BaseExpandViewHolder createItemHolder(ViewGroup parent) {
		final View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_effect_item, parent, false);
		return new EffectViewHolder(itemView);
	}

	@Override
	protected BaseExpandViewHolder createRecommendHolder(ViewGroup parent) {
		final View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_effect_pack_recommend, parent, false);
		return new RecommendViewHolder(itemView);
	}

	@Override
	protected BaseExpandViewHolder createStoreHolder(ViewGroup parent) {
		final View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_effect_manage_store_item, parent, false);
		return new StoreViewHolder(itemView);
	}

	/** The ad row's holder (BasePackageAdapter has no ad row type to call it for yet). */
	protected BaseExpandViewHolder createAdViewHolder(ViewGroup parent) {
		final View itemView = LayoutInflater.from(context).inflate(R.layout.item_fotor_effect_ad, parent, false);
		// The holder's field initializers run after super(itemView), so their findViewById calls
		// see the inflated ad layout.
		return new AdViewHolder2(itemView);
	}

	@Override
	protected BaseExpandViewHolder createDivideHolder(ViewGroup parent) {
		final View itemView = LayoutInflater.from(context).inflate(R.layout.fotor_feature_fx_effect_favorite_divide_line_item, parent, false);
		return new DividerViewHolder(itemView);
	}

	private static class DividerViewHolder extends BaseExpandViewHolder {
		public DividerViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(ExpandData data) {
			// Divider rows carry no data; bind only writes a log line.
			Log.i("divide", "divide update ui");
		}
	}

	class AdViewHolder2 extends BaseExpandViewHolder {
		LinearGradientTextView titleView = itemView.findViewById(R.id.titleTv);
		ImageView coverView = itemView.findViewById(R.id.item_filter_resource_cover);
		LottieAnimationView lottieView;

		public AdViewHolder2(View itemView) {
			super(itemView);
			lottieView = itemView.findViewById(R.id.lottie_view);
			// animation load failures are ignored
			lottieView.setFailureListener(throwable -> {
			});
			// A repeat count of -1 is Lottie's infinite-repeat value, so a started animation loops
			// until stopped.
			lottieView.setRepeatCount(-1);
		}

		void onAdClick(EffectADInfo adInfo, View view) {
			if (effectCallback != null) {
				// The ad info is sent through the same effect selection callback that normal
				// effect cells use.
				effectCallback.onEffectSelected(adInfo);
			}
		}

		@Override
		public void bind(ExpandData data) {
			if (data instanceof EffectAllUIInfo) {
				EffectAllUIInfo uiInfo = (EffectAllUIInfo) data;
				EffectInfo ui = uiInfo.effectInfo;
				// The row's effect must be an EffectADInfo, otherwise this cast throws.
				EffectADInfo adInfo = (EffectADInfo) ui;
				// The click listener is attached before the empty-ad check, so the row stays
				// tappable even when no advertisement is present.
				itemView.setOnClickListener(v -> onAdClick(adInfo, v));
				FullAdResp fullAdResp = adInfo.adResp;
				if (fullAdResp == null || fullAdResp.getAdvertisements() == null || fullAdResp.getAdvertisements().isEmpty()) {
					return;
				}
				List<FullAdResp.AdvertisementsEntity> list = fullAdResp.getAdvertisements();
				// Only the first advertisement in the response is shown; any others are ignored.
				FullAdResp.AdvertisementsEntity t = list.get(0);
				titleView.setText(t.getTitle());
				final String gradientStartColor = "#FF52EDEA";
				final String gradientEndColor = "#FF71FD75";
				// Both gradient colors are fixed strings parsed on every bind.
				titleView.setGradient(Color.parseColor(gradientStartColor), Color.parseColor(gradientEndColor));
				// Lottie ads load their animation from the cover URL and hide the static image;
				// other ads load the cover image through Glide and hide the animation view.
				if (t.isLottieType()) {
					lottieView.setVisibility(View.VISIBLE);
					coverView.setVisibility(View.GONE);
					lottieView.setAnimationFromUrl(t.getCover());
					lottieView.playAnimation();
				} else {
					coverView.setVisibility(View.VISIBLE);
					lottieView.setVisibility(View.GONE);
					((RequestBuilder) Glide.with(context).load(t.getCover()).placeholder(R.drawable.fotor_placeholder_icon)).into(coverView);
				}
			}
		}
	}

}
