/*
 * Binds a list of recipe steps to rows, each showing a category icon plus either an "original"
 * text title or a RecipeAdjustGridView of name tags built from that step's parameters. Two
 * positions drive the look: rows before selectedPosition are greyed, the selected row gets the
 * dark background and can click more, and the row at actionPosition shows its delete and adjust
 * buttons. setHorizontal must be called before rows are bound, since convert reads it on every
 * bind. Button taps go to OnAdjustActionListener with the holder's adapter position at tap time.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.paid.PaidResourcesList;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row uses item_recipe_adjust; convert rebuilds the whole row on every bind, so recycled
 * holders keep nothing from their previous item except where a branch below leaves a view
 * untouched.
 */
public class RecipeAdjustAdapter extends BaseQuickAdapter<RecipeData.WrapperParams, BaseViewHolder> {

    /**
     * -1 means no row is selected and nothing is greyed; otherwise every row with a smaller
     * adapter position is drawn grey.
     */
    private int selectedPosition = -1;
    /**
     * Row whose delete and adjust buttons are shown; -1 hides them on every row.
     */
    private int actionPosition = -1;
    private OnAdjustActionListener listener;
    /**
     * When true, each grid is forced horizontal and non-expandable, and unselected rows share the
     * selected row's background colour.
     */
    private boolean horizontal;

    public RecipeAdjustAdapter() {
        super(R.layout.item_recipe_adjust);
    }

    public void setActionPosition(int actionPosition) {
        this.actionPosition = actionPosition;
        // A full rebind is needed because the row that previously showed the buttons must hide
        // them as well.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Selecting a row drops any pending action row, so the buttons never stay on a row after
        // the selection moves.
        actionPosition = -1;
        notifyDataSetChanged();
    }

    public void setListener(OnAdjustActionListener listener) {
        this.listener = listener;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    protected void convert(final BaseViewHolder holder, RecipeData.WrapperParams item) {
        TextView tv = holder.getView(R.id.title);
        ImageView iv = holder.getView(R.id.icon);

        // Example: with selectedPosition 3, rows 0 to 2 are grey and rows 3 and up are not; with
        // -1 no row is grey.
        boolean gray = holder.getAdapterPosition() < selectedPosition;

        tv.setTextColor(mContext.getResources().getColor(gray ? R.color.color_8c8c8c : R.color.colcor_f3f3ff3));

        RecipeAdjustGridView grid = holder.getView(R.id.fram);
        // The filter is cleared in the non-grey case because a recycled holder may still carry the
        // grey tint from its last bind.
        if (gray) {
            iv.setColorFilter(Color.parseColor("#414141"), PorterDuff.Mode.SRC_ATOP);
        } else {
            iv.setColorFilter(null);
        }
        // The original row shows its own text title and hides the grid; every other row hides the
        // text and relies on the grid's title instead.
        if (item.isOri) {
            tv.setText(mContext.getString(R.string.fotor_original));
            iv.setImageResource(R.drawable.icons_recipe_adjust_original);
            grid.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText(null);
            tv.setVisibility(View.GONE);
            grid.setVisibility(View.VISIBLE);
        }
        // In horizontal mode expansion is turned off here; only the unselected-row branch further
        // down turns it back on, and only in vertical mode.
        if (horizontal) {
            grid.setHorizontal(true);
            grid.setNeedExpand(false);
        }
        // setAdjust rebuilds the grid's children, so the flag is in place before the data and
        // title are applied.
        if (item.adjusts != null) {
            grid.setAdjust(true);
        } else {
            grid.setAdjust(false);
        }
        // The first non-null category wins, in the order adjusts, effects, filter, structure,
        // scenes, enhance; each branch sets the icon, the tag list, a localized label followed by
        // ": " with a 160dp gap, and the grey state.
        if (item.adjusts != null) {
            iv.setImageResource(R.drawable.fotor_feature_recipe_adjust);
            grid.setData(buildAdjustTags(item.adjusts));
            grid.setTitle(mContext.getString(R.string.fotor_feature_adjust) + ": ", SizeUtils.dp2px(160));
            grid.setGrey(gray);
        } else if (item.effects != null) {
            iv.setImageResource(R.drawable.fotor_feature_recipe_fx_effects);
            grid.setData(buildEffectTags(item.effects));
            grid.setTitle(mContext.getString(R.string.fotor_feature_fx_effects) + ": ", SizeUtils.dp2px(160));
            grid.setGrey(gray);
        } else if (item.filter != null) {
            iv.setImageResource(R.drawable.fotor_feature_recipe_filter);
            grid.setData(buildFilterTags(item.filter));
            grid.setTitle(mContext.getString(R.string.fotor_feature_filter) + ": ", SizeUtils.dp2px(160));
            grid.setGrey(gray);
        } else if (item.structure != null) {
            grid.setData(buildStructureTags(item.structure));
            grid.setTitle(mContext.getString(R.string.fotor_feature_enhance) + ": ", SizeUtils.dp2px(160));
            grid.setGrey(gray);
            iv.setImageResource(R.drawable.fotor_feature_recipe_enhance);
        } else if (item.scenes != null) {
            iv.setImageResource(R.drawable.fotor_feature_recipe_scenes);
            grid.setData(buildScenesTags(item.scenes));
            grid.setTitle(mContext.getString(R.string.fotor_feature_scenes) + ": ", SizeUtils.dp2px(160));
            grid.setGrey(gray);
        } else if (item.enhance != null) {
            iv.setImageResource(R.drawable.fotor_feature_recipe_tony_enhance);
            grid.setData(buildEnhanceTags(item.enhance));
            grid.setTitle(mContext.getString(R.string.fotor_feature_tony_enhance) + ": ", SizeUtils.dp2px(160));
            grid.setGrey(gray);
        }

        // The selected row gets the dark background and is the only row whose grid can click more.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.itemView.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.colcor_141414));
            grid.setcanClickMore(true);
        } else {
            holder.itemView.setBackgroundColor(
                    horizontal ?
                            mContext.getResources().getColor(R.color.colcor_141414)
                            : mContext.getResources().getColor(R.color.close_101011)
            );
            // Unselected rows in vertical mode are expanded again, undoing any collapse from an
            // earlier bind of this holder.
            if (!horizontal) {
                grid.setNeedExpand(true);
            }
            grid.setcanClickMore(false);
        }
        // refresh applies the orientation and the stored flags that setHorizontal and
        // setcanClickMore only recorded.
        grid.refresh();
        // The action row shows delete, the divider and adjust and forces its grid expanded; the
        // original row never shows these buttons even when it is the action row.
        if (actionPosition == holder.getAdapterPosition() && !item.isOri) {
            holder.setGone(R.id.adjust_delete, true);
            holder.setGone(R.id.view_div_2, true);
            grid.setNeedExpand(true);
            holder.setGone(R.id.adjust_adjust, true);
        } else {
            holder.setGone(R.id.adjust_delete, false);
            holder.setGone(R.id.adjust_adjust, false);
            holder.setGone(R.id.view_div_2, false);
        }
        // The listener and position are read when the tap happens, not when the row is bound, so a
        // later setListener or a moved row is reflected; getAdapterPosition returns -1 if the
        // holder is no longer attached.
        holder.setOnClickListener(R.id.adjust_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
        holder.setOnClickListener(R.id.adjust_adjust, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdjustClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Maps the stored sceneId to a localized scene name; any id not listed returns an empty
     * string, which still becomes a tag.
     */
    private String getSceneName(RecipeData.WrapperParams.Scenes.ScenesParams scenes) {
        int sceneId = scenes.sceneId;
        switch (sceneId) {
            case 169:
                return mContext.getString(R.string.fotor_scenes_backlit);
            case 165:
                return mContext.getString(R.string.fotor_scenes_fluorescent);
            case 160:
                return mContext.getString(R.string.fotor_scenes_food);
            case 163:
                return mContext.getString(R.string.fotor_scenes_landscape);
            case 162:
                return mContext.getString(R.string.fotor_scenes_night);
            case 173:
                return mContext.getString(R.string.fotor_scenes_portrait);
            case 161:
                return mContext.getString(R.string.fotor_scenes_sand_snow);
            case 171:
                return mContext.getString(R.string.fotor_scenes_theatre);
            case 167:
                return mContext.getString(R.string.fotor_scenes_cloudy);
            case 168:
                return mContext.getString(R.string.fotor_scenes_darken);
            case 170:
                return mContext.getString(R.string.fotor_scenes_flash);
            case 166:
                return mContext.getString(R.string.fotor_scenes_shade);
            case 164:
                return mContext.getString(R.string.fotor_scenes_sunset);
            default:
                return "";
        }
    }

    /**
     * Accepts intensity either as a fraction or as a percentage: 0.5 or 50 is low, 0.8 or 80
     * medium, 1 or 100 high. Matching is exact float equality, so 0.7 or 79 returns an empty
     * string, as does null params.
     */
    private String getEnhanceName(RecipeData.WrapperParams.Enhance.EnhanceParams params) {
        if (params == null) {
            return "";
        }
        final float intensity = params.intensity;
        if (intensity == 0.5f || intensity == 50) {
            return mContext.getString(R.string.fotor_enhance_low);
        } else if (intensity == 0.8f || intensity == 80) {
            return mContext.getString(R.string.fotor_enhance_medium);
        } else if (intensity == 1 || intensity == 100) {
            return mContext.getString(R.string.fotor_enhance_high);
        }
        return "";
    }

    /**
     * Appends one tag per adjustment in a fixed order, each only when its object and params exist
     * and its value is non-zero; the first AdjustTag argument is true for dehaze, clarity,
     * denoise, HSL and film grain. Example: exposure 0.2, contrast 0 and clarity 10 give [exposure
     * (false), clarity (true)]. All zero values give an empty list.
     */
    private List<AdjustTag> buildAdjustTags(RecipeData.WrapperParams.Adjusts adjusts) {
        List<AdjustTag> tags = new ArrayList<>();
        if (adjusts.dehaze != null && adjusts.dehaze.params != null && adjusts.dehaze.params.intensity != 0) {
            tags.add(new AdjustTag(true, mContext.getString(R.string.fotor_adjust_defogging)));
        }
        if (adjusts.exposure != null && adjusts.exposure.params != null && adjusts.exposure.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_exposure)));
        }
        if (adjusts.brightness != null && adjusts.brightness.params != null && adjusts.brightness.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_brightness)));
        }
        if (adjusts.contrast != null && adjusts.contrast.params != null && adjusts.contrast.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_contrast)));
        }
        if (adjusts.vibrance != null && adjusts.vibrance.params != null && adjusts.vibrance.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_vibrance)));
        }
        if (adjusts.saturation != null && adjusts.saturation.params != null && adjusts.saturation.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_saturation)));
        }
        if (adjusts.clarity != null && adjusts.clarity.params != null && adjusts.clarity.params.intensity != 0) {
            tags.add(new AdjustTag(true, mContext.getString(R.string.fotor_adjust_clarity)));
        }
        if (adjusts.sharpen != null && adjusts.sharpen.params != null && adjusts.sharpen.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_sharpen)));
        }
        if (adjusts.vignette != null && adjusts.vignette.params != null && adjusts.vignette.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_vignette)));
        }
        if (adjusts.highlights != null && adjusts.highlights.params != null && adjusts.highlights.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_highlight)));
        }
        if (adjusts.shadows != null && adjusts.shadows.params != null && adjusts.shadows.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_shadow)));
        }
        // Levels count as changed when either the blacks or the whites point is non-zero.
        if (adjusts.levels != null && adjusts.levels.params != null && (adjusts.levels.params.blacks != 0 || adjusts.levels.params.whites != 0)) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_color_levels)));
        }
        if (adjusts.temperature != null && adjusts.temperature.params != null && adjusts.temperature.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_temp)));
        }
        if (adjusts.tint != null && adjusts.tint.params != null && adjusts.tint.params.intensity != 0) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_tint)));
        }
        // Noise reduction counts when either the color or the luminace amount is non-zero.
        if (adjusts.noiseReduction != null && adjusts.noiseReduction.params != null
                && (adjusts.noiseReduction.params.color != 0 || adjusts.noiseReduction.params.luminace != 0)) {
            tags.add(new AdjustTag(true, mContext.getString(R.string.fotor_adjust_denoise)));
        }
        if (adjusts.hsl != null && adjusts.hsl.params != null && hasHslChanges(adjusts.hsl.params)) {
            tags.add(new AdjustTag(true, mContext.getString(R.string.fotor_adjust_hsl)));
        }
        // This if has no braces; the nested if is its whole body. The curve counts when any of the
        // r, g, b or rgb lists is non-null and non-empty.
        if (adjusts.curve != null && adjusts.curve.params != null)
            if ((adjusts.curve.params.r != null && !adjusts.curve.params.r.isEmpty())
                    || (adjusts.curve.params.g != null && !adjusts.curve.params.g.isEmpty())
                    || (adjusts.curve.params.b != null && !adjusts.curve.params.b.isEmpty())
                    || (adjusts.curve.params.rgb != null && !adjusts.curve.params.rgb.isEmpty())) {
                tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_curve)));
            }
        if (adjusts.rgb != null && adjusts.rgb.params != null && hasRgbChanges(adjusts.rgb.params)) {
            tags.add(new AdjustTag(false, mContext.getString(R.string.fotor_adjust_rgb)));
        }
        // Film grain needs a non-zero intensity and a roughnes other than 0.3.
        if (adjusts.filmGrain != null && adjusts.filmGrain.params != null
                && adjusts.filmGrain.params.intensity != 0 && adjusts.filmGrain.params.roughnes != 0.3) {
            tags.add(new AdjustTag(true, mContext.getString(R.string.fotor_adjust_film_grain)));
        }
        return tags;
    }

    /**
     * A tone range counts as changed only when its hue is neither 0 nor 0.5 and its saturation is
     * non-zero. Example: highlights hue 0.5 with saturation 0.4 is skipped, while shadow hue 0.2
     * with saturation 0.1 returns true. highlights, midtonesObj and shadow are dereferenced
     * without null checks.
     */
    private boolean hasRgbChanges(RecipeData.WrapperParams.Adjusts.Rgb.RgbParams params) {
        if (params.highlights.hue != 0f && params.highlights.hue != 0.5f && params.highlights.saturation != 0) {
            return true;
        }
        if (params.midtonesObj.hue != 0f && params.midtonesObj.hue != 0.5f && params.midtonesObj.saturation != 0) {
            return true;
        }
        if (params.shadow.hue != 0f && params.shadow.hue != 0.5f && params.shadow.saturation != 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true at the first non-zero value found in h, then s, then l; if all three arrays are
     * empty or all zeros, the result is false.
     */
    private boolean hasHslChanges(RecipeData.WrapperParams.Adjusts.Hsl.HslParams params) {
        for (Float aFloat : params.h) {
            if (aFloat != 0) {
                return true;
            }
        }
        for (Float aFloat : params.s) {
            if (aFloat != 0) {
                return true;
            }
        }
        for (Float aFloat : params.l) {
            if (aFloat != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always exactly one tag: named by effectName and flagged by whether PaidResourcesList lists
     * its packageId as a paid pack.
     */
    private List<AdjustTag> buildEffectTags(RecipeData.WrapperParams.Effects effects) {
        List<AdjustTag> tags = new ArrayList<>();
        tags.add(new AdjustTag(PaidResourcesList.getInstance().isPaidPack(effects.params.packageId), effects.params.effectName));
        return tags;
    }

    private List<AdjustTag> buildFilterTags(RecipeData.WrapperParams.Filter filter) {
        List<AdjustTag> tags = new ArrayList<>();
        // Exactly one tag, flagged true only when pro equals 1.
        tags.add(new AdjustTag(filter.params.pro == 1, filter.params.filterName));
        return tags;
    }

    /**
     * Gives zero, one or two tags; an empty list when both gradation and detail are zero.
     */
    private List<AdjustTag> buildStructureTags(RecipeData.WrapperParams.Structure structure) {
        List<AdjustTag> tags = new ArrayList<>();
        if (structure.params.gradation != 0) {
            tags.add(new AdjustTag(true, mContext.getString(R.string.fotor_enhance_gradation)));
        }
        if (structure.params.detail != 0) {
            tags.add(new AdjustTag(true, mContext.getString(R.string.fotor_enhance_structure)));
        }
        return tags;
    }

    /**
     * Exactly one tag, whose name can be empty for an unmapped scene id.
     */
    private List<AdjustTag> buildScenesTags(RecipeData.WrapperParams.Scenes scenes) {
        List<AdjustTag> tags = new ArrayList<>();
        tags.add(new AdjustTag(false, getSceneName(scenes.params)));
        return tags;
    }

    /**
     * Exactly one tag, always flagged true, whose name can be empty when the intensity matches no
     * level.
     */
    private List<AdjustTag> buildEnhanceTags(RecipeData.WrapperParams.Enhance enhance) {
        List<AdjustTag> tags = new ArrayList<>();
        tags.add(new AdjustTag(true, getEnhanceName(enhance.params)));
        return tags;
    }

    /**
     * Both callbacks receive the adapter position read at tap time.
     */
    public interface OnAdjustActionListener {
        void onDeleteClick(int position);

        void onAdjustClick(int position);
    }
}
