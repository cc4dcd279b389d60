/*
 * Turns an edit stack into a RecipeData: a flat list of wrapper entries, each holding one kind of
 * recipe setting (filter, effects, adjusts, scenes, enhance or structure). buildRecipeData scans
 * the stack's items from the last index toward the first. It sends each param of a recognised type
 * to a private builder, and stops at the first finished item, whose stored recipe is placed at the
 * front of the result. The public update and set methods rebuild or change a single wrapper entry
 * in place, using the same field mapping as the builders.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.stack.EditStack;
import com.caldebex.fotorsdk.editor.stack.EditStackItem;
import com.caldebex.fotorsdk.filter.params.AdjustParams;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.filter.params.EffectsParams;
import com.caldebex.fotorsdk.filter.params.EnhanceParams;
import com.caldebex.fotorsdk.filter.params.NewFilterParams;
import com.caldebex.fotorsdk.filter.params.SenceParams;
import com.caldebex.fotorsdk.filter.params.TonyEnhanceParams;
import com.caldebex.fotorsdk.filter.params.adjust.HslParams;
import com.caldebex.fotorsdk.filter.params.utils.HslChannels;
import com.caldebex.fotorsdk.paid.PaidResourcesList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RecipeDataUtils {

	/**
	 * Only these six param types can become recipe entries, and buildRecipeData ignores every
	 * other type. A param whose type passes this check but whose class does not match the expected
	 * subclass still adds nothing.
	 */
	public static boolean isRecipeParamType( BaseParams.ParamsType type ) {
		return type == BaseParams.ParamsType.ADJUST || type == BaseParams.ParamsType.FX_V2_EFFECT
				|| type == BaseParams.ParamsType.TONY_ENHANCE || type == BaseParams.ParamsType.ENHANCE
				|| type == BaseParams.ParamsType.SENCE || type == BaseParams.ParamsType.FILTER;
	}

	/**
	 * 合并配方数据到预生成的json配方列表里
	 */
	public static RecipeData buildRecipeData( EditStack stack ) {
		RecipeData recipeData = new RecipeData();
		recipeData.params = new ArrayList<RecipeData.WrapperParams>();

		LinkedList<EditStackItem> list = stack.getItems();
		// Walks from the last item toward the first and appends entries in that order; the list is
		// reversed before returning, so the result follows stack order. Example: normal items A,
		// B, C at indexes 0..2 are appended as C, B, A and returned as A, B, C.
		for( int i = list.size() - 1; i >= 0; i-- ) {
			EditStackItem item = list.get( i );
			// Items in the normal state add their own params; a done item ends the scan; items in
			// any other state are skipped.
			if( item.isStateNormal() ) {
				// Params of one item are appended in index order, so the final reverse leaves them
				// in reverse index order. Example: params [P0, P1] are appended as P0, P1 and come
				// out as P1, P0.
				for( int j = 0; j < item.params.length; j++ ) {
					BaseParams param = item.params[j];
					BaseParams.ParamsType paramsType = param.getParamType();

					if( isRecipeParamType( paramsType ) ) {
						RecipeData.WrapperParams wrapperParams = new RecipeData.WrapperParams();
						// Each branch fills exactly one field of a fresh wrapper, so every entry
						// in the result carries a single kind of setting.
						if( paramsType == BaseParams.ParamsType.FILTER && param instanceof NewFilterParams ) {
							wrapperParams.filter = buildFilter( (NewFilterParams) param );
							recipeData.params.add( wrapperParams );
						} else if( paramsType == BaseParams.ParamsType.FX_V2_EFFECT && param instanceof EffectsParams ) {
							wrapperParams.effects = buildEffects( (EffectsParams) param );
							recipeData.params.add( wrapperParams );
						} else if( paramsType == BaseParams.ParamsType.ADJUST && param instanceof AdjustParams ) {
							RecipeData.WrapperParams.Adjusts adjusts = buildAdjusts( (AdjustParams) param );
							// buildAdjusts returns null when no adjust tool changed, and then no
							// empty adjusts entry is added.
							if( adjusts != null ) {
								wrapperParams.adjusts = adjusts;
								recipeData.params.add( wrapperParams );
							}
						} else if( paramsType == BaseParams.ParamsType.SENCE && param instanceof SenceParams ) {
							wrapperParams.scenes = buildScenes( (SenceParams) param );
							recipeData.params.add( wrapperParams );
						} else if( paramsType == BaseParams.ParamsType.TONY_ENHANCE && param instanceof TonyEnhanceParams ) {
							TonyEnhanceParams enhanceParams = (TonyEnhanceParams) param;
							//非原始时才下发增强配方到recipeData中
							if( !enhanceParams.isNoEnhance() ) {
								wrapperParams.enhance = buildEnhance( enhanceParams );
								recipeData.params.add( wrapperParams );
							}
						} else if( paramsType == BaseParams.ParamsType.ENHANCE && param instanceof EnhanceParams ) {
							wrapperParams.structure = buildStructure( (EnhanceParams) param );
							recipeData.params.add( wrapperParams );
						}
					}
				}
			} else if( item.isStateDone() ) {
				// A done item stands for an already-merged recipe, and its first param is cast to
				// RecipeParams. A first param of any other class throws ClassCastException here.
				EditStackItem stackItem = item;
				if( stackItem.params != null && stackItem.params.length > 0 ) {
					RecipeParams recipeParams = (RecipeParams) stackItem.params[0];
					List<RecipeData.WrapperParams> recipes = recipeParams.recipeData.params;
					List<RecipeData.WrapperParams> thisRecipes = recipeData.params;
					if( thisRecipes != null ) {
						// Puts the entries collected so far into stack order, then inserts the
						// stored recipe ahead of them. Example: stored [R1, R2] and collected C, B
						// give [R1, R2, B, C]. The inserted elements are the same objects as in
						// the stored list, so later in-place updates affect both lists.
						Collections.reverse( thisRecipes );//倒序叠加
						thisRecipes.addAll( 0, recipes );
					}
					// Returning here means items at lower indexes than the done item are never
					// read; the done item's recipe already stands for them.
					return recipeData;
				}
				// A done item with no params also stops the scan, but its entries are absent, so
				// only the newer entries are returned after the reverse below.
				break;
			}
		}
		// Reached when no done item with params was found: reverses the appended entries into
		// stack order.
		List<RecipeData.WrapperParams> thisRecipes = recipeData.params;
		if( thisRecipes != null ) {
			Collections.reverse( thisRecipes );//倒序叠加
		}
		return recipeData;
	}

	/**
	 * Builds every sub-setting object but attaches one only when its changed check passes, so
	 * unchanged tools stay null in the result. HSL, curve and RGB are built only when their tool
	 * params report isModified. Most slider values are divided by 100 into fractions: a brightness
	 * of 50 becomes 0.5.
	 */
	private static RecipeData.WrapperParams.Adjusts buildAdjusts( AdjustParams param ) {
		RecipeData.WrapperParams.Adjusts adjusts = new RecipeData.WrapperParams.Adjusts();
		RecipeData.WrapperParams.Adjusts.Brightness brightness = new RecipeData.WrapperParams.Adjusts.Brightness();
		RecipeData.WrapperParams.Adjusts.Brightness.BrightnessParams screenParams = new RecipeData.WrapperParams.Adjusts.Brightness.BrightnessParams();
		// The 1f factor forces float arithmetic, so 50 gives 0.5 rather than an integer 0.
		float intensity = param.brightnessToolParams.getValue() * 1f / 100;
		screenParams.intensity = intensity;
		brightness.params = screenParams;
		if( param.isBrightnessChanged() ) {
			adjusts.brightness = brightness;
		}

		RecipeData.WrapperParams.Adjusts.Dehaze dehaze = new RecipeData.WrapperParams.Adjusts.Dehaze();
		RecipeData.WrapperParams.Adjusts.Dehaze.ParamsDehaze paramsDehaze = new RecipeData.WrapperParams.Adjusts.Dehaze.ParamsDehaze();
		float k = param.defoggingToolsParams.getValue();
		// k is already a float, so k / 100 keeps fractions: 25 gives 0.25.
		paramsDehaze.intensity = k / 100;
		paramsDehaze.glowBalance = param.isDefiffubfLight();//去雾亮光
		dehaze.params = paramsDehaze;
		if( param.isDefoggingChanged() ) {
			adjusts.dehaze = dehaze;
		}

		RecipeData.WrapperParams.Adjusts.Exposure exposure = new RecipeData.WrapperParams.Adjusts.Exposure();
		RecipeData.WrapperParams.Adjusts.Exposure.ExposureParams exposureParams = new RecipeData.WrapperParams.Adjusts.Exposure.ExposureParams();
		exposureParams.intensity = param.exposureToolsParams.getValue() * 1f / 100;
		exposure.params = exposureParams;
		if( param.isExposureChanged() ) {
			adjusts.exposure = exposure;
		}
		RecipeData.WrapperParams.Adjusts.Contrast contrast = new RecipeData.WrapperParams.Adjusts.Contrast();
		RecipeData.WrapperParams.Adjusts.Contrast.ContrastParams contrastParams = new RecipeData.WrapperParams.Adjusts.Contrast.ContrastParams();
		contrastParams.intensity = param.contrastToolParams.getValue() / 100f;
		contrast.params = contrastParams;
		if( param.isContrastChanged() ) {
			adjusts.contrast = contrast;
		}

		RecipeData.WrapperParams.Adjusts.Vibrance vibranceGv = new RecipeData.WrapperParams.Adjusts.Vibrance();
		RecipeData.WrapperParams.Adjusts.Vibrance.VibranceParams vibranceParams = new RecipeData.WrapperParams.Adjusts.Vibrance.VibranceParams();
		vibranceParams.intensity = param.vibranceToolParams.getValue() / 100f;
		vibranceGv.params = vibranceParams;
		Log.d( "RecipeDataUtils","getAdjusts() called with: param = [" + param + "]"+  param.brightnessToolParams.getValue() );
		if( param.isVibranceChanged() ) {
			adjusts.vibrance = vibranceGv;
		}

		RecipeData.WrapperParams.Adjusts.Saturation SaturationGv = new RecipeData.WrapperParams.Adjusts.Saturation();
		RecipeData.WrapperParams.Adjusts.Saturation.SaturationParams saturationParams = new RecipeData.WrapperParams.Adjusts.Saturation.SaturationParams();
		saturationParams.intensity = param.saturationToolParams.getValue() / 100f;
		SaturationGv.params = saturationParams;
		if( param.isSaturationChanged() ) {
			adjusts.saturation = SaturationGv;
		}

		RecipeData.WrapperParams.Adjusts.Clarity clarity = new RecipeData.WrapperParams.Adjusts.Clarity();
		RecipeData.WrapperParams.Adjusts.Clarity.ClarityParams clarityParams = new RecipeData.WrapperParams.Adjusts.Clarity.ClarityParams();
		clarityParams.intensity = param.clarityToolParams.getValue() / 100f;
		clarity.params = clarityParams;
		if( param.isClarityChanged() ) {
			adjusts.clarity = clarity;
		}

		RecipeData.WrapperParams.Adjusts.Sharpen sharpen = new RecipeData.WrapperParams.Adjusts.Sharpen();
		RecipeData.WrapperParams.Adjusts.Sharpen.SharpenParams sharpenParams = new RecipeData.WrapperParams.Adjusts.Sharpen.SharpenParams();
		sharpenParams.intensity = param.sharpeningToolParams.getValue() / 100f;
		sharpen.params = sharpenParams;
		if( param.isSharpenChanged() ) {
			adjusts.sharpen = sharpen;
		}

		RecipeData.WrapperParams.Adjusts.Vignette vignette = new RecipeData.WrapperParams.Adjusts.Vignette();
		RecipeData.WrapperParams.Adjusts.Vignette.VignetteParams vignetteParams = new RecipeData.WrapperParams.Adjusts.Vignette.VignetteParams();
		vignetteParams.intensity = param.vignettingToolParams.getValue() / 100f;
		vignette.params = vignetteParams;
		if( param.isVignetteChanged() ) {
			adjusts.vignette = vignette;
		}

		RecipeData.WrapperParams.Adjusts.Highlights highlights = new RecipeData.WrapperParams.Adjusts.Highlights();
		RecipeData.WrapperParams.Adjusts.Highlights.HighlightsParams highlightsParams = new RecipeData.WrapperParams.Adjusts.Highlights.HighlightsParams();
		// Highlights and shadows share highlightShadowToolParams, taking getValue and
		// getShadowProgress respectively. Each has its own changed check, so either can be sent
		// alone.
		highlightsParams.intensity = param.highlightShadowToolParams.getValue() / 100f;
		highlights.params = highlightsParams;
		if( param.isHighlightChanged() ) {
			adjusts.highlights = highlights;
		}

		RecipeData.WrapperParams.Adjusts.Shadows shadows = new RecipeData.WrapperParams.Adjusts.Shadows();
		RecipeData.WrapperParams.Adjusts.Shadows.ShadowsParams shadowsParams = new RecipeData.WrapperParams.Adjusts.Shadows.ShadowsParams();
		shadowsParams.intensity = param.highlightShadowToolParams.getShadowProgress() / 100f;
		shadows.params = shadowsParams;
		if( param.isShadowChanged() ) {
			adjusts.shadows = shadows;
		}

		RecipeData.WrapperParams.Adjusts.Levels levels = new RecipeData.WrapperParams.Adjusts.Levels();
		RecipeData.WrapperParams.Adjusts.Levels.LevelsParams levelsParams = new RecipeData.WrapperParams.Adjusts.Levels.LevelsParams();
		// The stored progress is first mapped through the levels tool, then cast to float before
		// dividing. The cast keeps a mapped value such as 15 at 0.15.
		levelsParams.blacks = (float) param.colorLevelsToolParams.computeBlackFromProgress( param.getColorLevelsBlack() ) / 100;
		levelsParams.whites = (float) param.colorLevelsToolParams.computeWhiteFromProgress( param.getColorLevelsWhite() ) / 100;
		levels.params = levelsParams;
		if( param.isColorLevelChanged() ) {
			adjusts.levels = levels;
		}


		RecipeData.WrapperParams.Adjusts.Temperature temperature = new RecipeData.WrapperParams.Adjusts.Temperature();
		RecipeData.WrapperParams.Adjusts.Temperature.TemperatureParams temperatureParams = new RecipeData.WrapperParams.Adjusts.Temperature.TemperatureParams();
		// Temperature and tint both come from balanceToolParams but are attached separately, each
		// by its own changed check.
		temperatureParams.intensity = param.balanceToolParams.getTemperatureProgress() / 100f;
		temperature.params = temperatureParams;
		if( param.isTempChanged() ) {
			adjusts.temperature = temperature;
		}


		RecipeData.WrapperParams.Adjusts.Tint tint = new RecipeData.WrapperParams.Adjusts.Tint();
		RecipeData.WrapperParams.Adjusts.Tint.TintParams tintParams = new RecipeData.WrapperParams.Adjusts.Tint.TintParams();
		tintParams.intensity = param.balanceToolParams.getTintProgress() / 100f;
		tint.params = tintParams;
		if( param.isTintChanged() ) {
			adjusts.tint = tint;
		}

		RecipeData.WrapperParams.Adjusts.NoiseReduction noiseReduction = new RecipeData.WrapperParams.Adjusts.NoiseReduction();
		RecipeData.WrapperParams.Adjusts.NoiseReduction.NoiseReductionParams noiseReductionParams = new RecipeData.WrapperParams.Adjusts.NoiseReduction.NoiseReductionParams();
		// Noise reduction sends two fractions, for color and luminance, under the single check
		// isDenoiseChangged.
		noiseReductionParams.color = param.getDenoiseColor() * 1f / 100;
		noiseReductionParams.luminace = param.getDenoiseLight() * 1f / 100;
		noiseReduction.params = noiseReductionParams;
		if( param.isDenoiseChangged() ) {
			adjusts.noiseReduction = noiseReduction;
		}

		RecipeData.WrapperParams.Adjusts.Hsl hsl = new RecipeData.WrapperParams.Adjusts.Hsl();
		RecipeData.WrapperParams.Adjusts.Hsl.HslParams hslParams = new RecipeData.WrapperParams.Adjusts.Hsl.HslParams();
		HslParams hslParam = param.hslToolParams;
		if( hslParam.isModified() ) {
			SimpleArrayMap<String, ArrayMap<String, Float>> channelValuesHsl = hslParam.channelValues;
			// Builds three parallel lists whose index i matches HslChannels.channels[i], read from
			// the keys hue, saturation and brightness. Every channel name must be present in
			// channelValues, or the chained get throws NullPointerException.
			List<Float> hlist = new ArrayList<>( HslChannels.channels.length );
			for( int i = 0; i < HslChannels.channels.length; i++ ) {
				Float hueValue = channelValuesHsl.get( HslChannels.channels[i] ).get( "hue" );
				hlist.add( hueValue );
			}

			List<Float> slist = new ArrayList<>( HslChannels.channels.length );
			for( int i = 0; i < HslChannels.channels.length; i++ ) {
				Float hueValue = channelValuesHsl.get( HslChannels.channels[i] ).get( "saturation" );
				slist.add( hueValue );
			}

			List<Float> llist = new ArrayList<>( HslChannels.channels.length );
			for( int i = 0; i < HslChannels.channels.length; i++ ) {
				// Values under the brightness key go into the l list.
				Float hueValue = channelValuesHsl.get( HslChannels.channels[i] ).get( "brightness" );
				llist.add( hueValue );
			}
			hslParams.h = hlist;
			hslParams.s = slist;
			hslParams.l = llist;
			hsl.params = hslParams;
			adjusts.hsl = hsl;
		}


		// Each curve array holds interleaved x, y pairs and is turned into length / 2 points,
		// copied without scaling. Example: [0, 0, 0.5, 0.6, 1, 1] gives (0,0), (0.5,0.6), (1,1). A
		// null array gives an empty list, and an odd trailing value is dropped.
		if( param.curveToolParams.isModified() ) {
			RecipeData.WrapperParams.Adjusts.Curve curve = new RecipeData.WrapperParams.Adjusts.Curve();
			RecipeData.WrapperParams.Adjusts.Curve.CurveParams curveParams = new RecipeData.WrapperParams.Adjusts.Curve.CurveParams();

			List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> blueCurve = new ArrayList<>();
			float[] blue = param.curveToolParams.getBlueCurve();
			if( blue != null ) {
				int totalL = blue.length / 2;
				for( int i = 0; i < totalL; i++ ) {
					float x = blue[i * 2];
					float y = blue[i * 2 + 1];
					RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb rgb = new RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb();
					rgb.x = x;
					rgb.y = y;
					blueCurve.add( rgb );
				}
			}

			List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> redCurve = new ArrayList<>();
			float[] red = param.curveToolParams.getRedCurve();
			if( red != null ) {
				int totalL = red.length / 2;
				for( int i = 0; i < totalL; i++ ) {
					float x = red[i * 2];
					float y = red[i * 2 + 1];
					RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb rgb = new RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb();
					rgb.x = x;
					rgb.y = y;
					redCurve.add( rgb );
				}
			}

			List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> greenCurve = new ArrayList<>();
			float[] green = param.curveToolParams.getGreenCurve();
			if( green != null ) {
				int totalL = green.length / 2;
				for( int i = 0; i < totalL; i++ ) {
					float x = green[i * 2];
					float y = green[i * 2 + 1];
					RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb rgb = new RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb();
					rgb.x = x;
					rgb.y = y;
					greenCurve.add( rgb );
				}
			}

			List<RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb> curveRgb = new ArrayList<>();
			float[] curveRgbArray = param.curveToolParams.getMasterCurve();
			if( curveRgbArray != null ) {
				int totalL = curveRgbArray.length / 2;
				for( int i = 0; i < totalL; i++ ) {
					float x = curveRgbArray[i * 2];
					float y = curveRgbArray[i * 2 + 1];
					RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb rgb = new RecipeData.WrapperParams.Adjusts.Curve.CurveParams.Rgb();
					rgb.x = x;
					rgb.y = y;
					curveRgb.add( rgb );
				}
			}
			curveParams.r = redCurve;
			curveParams.g = greenCurve;
			curveParams.b = blueCurve;
			curveParams.rgb = curveRgb;
			curve.params = curveParams;
			adjusts.curve = curve;
		}

		// For each tonal range, the B threshold is sent as saturation and the R threshold as hue,
		// both unscaled.
		if( param.rgbToolParams.isModified() ) {
			RecipeData.WrapperParams.Adjusts.Rgb rgb = new RecipeData.WrapperParams.Adjusts.Rgb();
			RecipeData.WrapperParams.Adjusts.Rgb.RgbParams rgbParams = new RecipeData.WrapperParams.Adjusts.Rgb.RgbParams();

			RecipeData.WrapperParams.Adjusts.Rgb.RgbParams.Shadow shadow = new RecipeData.WrapperParams.Adjusts.Rgb.RgbParams.Shadow();
			shadow.saturation = param.rgbToolParams.darkBThreshold;
			shadow.hue = param.rgbToolParams.darkRThreshold;
			rgbParams.shadow = shadow;

			RecipeData.WrapperParams.Adjusts.Rgb.RgbParams.MidtonesObj midtonesObj = new RecipeData.WrapperParams.Adjusts.Rgb.RgbParams.MidtonesObj();
			midtonesObj.saturation = param.rgbToolParams.midBThreshold;
			midtonesObj.hue = param.rgbToolParams.midRThreshold;
			rgbParams.midtonesObj = midtonesObj;

			RecipeData.WrapperParams.Adjusts.Rgb.RgbParams.Highlights highlights1 = new RecipeData.WrapperParams.Adjusts.Rgb.RgbParams.Highlights();
			highlights1.saturation = param.rgbToolParams.lightBThreshold;
			highlights1.hue = param.rgbToolParams.lightRThreshold;
			rgbParams.highlights = highlights1;
			rgb.params = rgbParams;
			adjusts.rgb = rgb;
		}

		RecipeData.WrapperParams.Adjusts.FilmGrain filmGrain = new RecipeData.WrapperParams.Adjusts.FilmGrain();
		RecipeData.WrapperParams.Adjusts.FilmGrain.FilmGrainParams filmGrainParams = new RecipeData.WrapperParams.Adjusts.FilmGrain.FilmGrainParams();
		// Maps stored progress to a strength, rounds it to a whole number, then divides by 100, so
		// the result has at most two decimals. Example: a strength of 37.6 rounds to 38 and gives
		// 0.38. The radius is handled the same way into roughnes.
		filmGrainParams.intensity = Math.round( param.filmGrainToolParams.strengthFromProgress( param.getFilmGrainIntensity() ) * 1f ) * 1f / 100;
		filmGrainParams.roughnes = Math.round( param.filmGrainToolParams.radiusFromProgress( param.getFilmGrainThickness() ) * 1f ) * 1f / 100;
		filmGrain.params = filmGrainParams;
		if( param.isFilmGrainChanged() ) {
			adjusts.filmGrain = filmGrain;
		}

		// When adjusts.isNull() reports the object as empty, null is returned so callers can skip
		// or clear the entry.
		if( !adjusts.isNull() ) {
			return adjusts;
		}
		return null;
	}

	/**
	 * The filter blend is copied as returned by getDisplayBlend, without the division by 100 used
	 * for adjust values.
	 */
	private static RecipeData.WrapperParams.Filter buildFilter( NewFilterParams param ) {
		RecipeData.WrapperParams.Filter filter = new RecipeData.WrapperParams.Filter();
		RecipeData.WrapperParams.Filter.FilterParams filterParams = new RecipeData.WrapperParams.Filter.FilterParams();
		filterParams.filterId = param.getId();
		filterParams.filterName = param.filterName;
		filterParams.pkgId = param.pkgId;
		filterParams.intensity = param.getDisplayBlend();
		filterParams.pro = param.isPro;
		filter.params = filterParams;
		return filter;
	}

	/**
	 * The effect blend is copied unscaled. Without a feature pack, packageId and pro keep the
	 * defaults of a new EffectsParams object. The pro flag is 1 only when PaidResourcesList lists
	 * that package as paid.
	 */
	private static RecipeData.WrapperParams.Effects buildEffects( EffectsParams param ) {
		RecipeData.WrapperParams.Effects effects = new RecipeData.WrapperParams.Effects();
		RecipeData.WrapperParams.Effects.EffectsParams effectsParams = new RecipeData.WrapperParams.Effects.EffectsParams();
		effectsParams.effectId = param.getId();
		effectsParams.intensity = param.getBlend();
		if( param.getFeaturePack() != null ) {
			effectsParams.packageId = param.getFeaturePack().getPackID();
			effectsParams.pro = PaidResourcesList.getInstance().isPaidPack( effectsParams.packageId ) ? 1 : 0;
		}
		// The effect name is looked up from the effect id through RecipeUtils, not read from the
		// param.
		effectsParams.effectName = RecipeUtils.getEffectTitle( param.getId() );
		effects.params = effectsParams;
		return effects;
	}

	private static RecipeData.WrapperParams.Scenes buildScenes( SenceParams param ) {
		RecipeData.WrapperParams.Scenes scenes = new RecipeData.WrapperParams.Scenes();
		RecipeData.WrapperParams.Scenes.ScenesParams scenesParams = new RecipeData.WrapperParams.Scenes.ScenesParams();
		scenesParams.sceneId = param.getId();
		scenes.params = scenesParams;
		return scenes;
	}

	private static RecipeData.WrapperParams.Enhance buildEnhance( TonyEnhanceParams param ) {
		RecipeData.WrapperParams.Enhance enhance = new RecipeData.WrapperParams.Enhance();
		RecipeData.WrapperParams.Enhance.EnhanceParams enhanceParams = new RecipeData.WrapperParams.Enhance.EnhanceParams();
		// -1 marks an enhance param that has no level.
		enhanceParams.intensity = param.getEnhanceLevel() != null ? param.getEnhanceLevel().getLevel() : -1F;
		enhance.params = enhanceParams;
		return enhance;
	}

	/**
	 * The structure entry copies the struct-sharpen value as detail, plus gradation, both
	 * unscaled.
	 */
	private static RecipeData.WrapperParams.Structure buildStructure( EnhanceParams param ) {
		RecipeData.WrapperParams.Structure structure = new RecipeData.WrapperParams.Structure();
		RecipeData.WrapperParams.Structure.StructureParams structureParams = new RecipeData.WrapperParams.Structure.StructureParams();
		structureParams.detail = param.getStructSharpen();
		structureParams.gradation = param.getGradation();
		structure.params = structureParams;
		return structure;
	}

	/**
	 * set recipeData for WrapperParams used AdjustParams
	 */
	public static void setAdjusts( RecipeData.WrapperParams wrapperParams, AdjustParams param ) {
		// Replaces the adjusts field outright; it becomes null when no adjust tool changed,
		// leaving the wrapper without adjusts.
		wrapperParams.adjusts = buildAdjusts( param );
	}

	/**
	 * update effects recipe
	 */
	public static void updateEffects( RecipeData.WrapperParams wrapperParams, EffectsParams param ) {
		// Only an entry that already carries effects is changed; a null argument or a wrapper of
		// another kind is left as is.
		if( wrapperParams != null && param != null ) {
			if( wrapperParams.effects != null ) {
				wrapperParams.effects.params.effectId = param.getId();
				wrapperParams.effects.params.intensity = param.getBlend();
				wrapperParams.effects.params.effectName = RecipeUtils.getEffectTitle( param.getId() );
				// Without a feature pack, the entry keeps its previous package id.
				if( param.getFeaturePack() != null ) {
					wrapperParams.effects.params.packageId = param.getFeaturePack().getPackID();
				}
			}
		}
	}

	public static void updateStructure( RecipeData.WrapperParams wrapperParams, EnhanceParams param ) {
		if( wrapperParams != null && param != null ) {
			if( wrapperParams.structure != null ) {
				wrapperParams.structure.params.detail = param.getStructSharpen();
				wrapperParams.structure.params.gradation = param.getGradation();
				// An unchanged structure param removes the setting from this entry instead of
				// sending neutral values.
				if( !param.isChanged() ) {
					wrapperParams.structure = null; //不设置配方
				}
			}
		}
	}

	public static void updateFilter( RecipeData.WrapperParams wrapperParams, NewFilterParams param ) {
		if( wrapperParams != null && param != null ) {
			// Copies the same five filter fields as buildFilter, but only into an entry that
			// already has a filter.
			if( wrapperParams.filter != null ) {
				wrapperParams.filter.params.filterId = param.getId();
				wrapperParams.filter.params.filterName = param.filterName;
				wrapperParams.filter.params.pkgId = param.pkgId;
				wrapperParams.filter.params.intensity = param.getDisplayBlend();
				wrapperParams.filter.params.pro = param.isPro;

			}
		}
	}

	public static void updateScenes( RecipeData.WrapperParams wrapperParams, SenceParams param ) {
		if( wrapperParams != null && param != null ) {
			// Only the scene id is kept for scenes, so updating means overwriting that id.
			if( wrapperParams.scenes != null ) {
				wrapperParams.scenes.params.sceneId = param.getId();
			}
		}
	}

	public static void updateEnhance( RecipeData.WrapperParams wrapperParams, TonyEnhanceParams param ) {
		if( wrapperParams != null && param != null ) {
			if( wrapperParams.enhance != null ) {
				// When the param has no enhance level, the -1 written here is followed by dropping
				// the enhance setting from the entry entirely.
				wrapperParams.enhance.params.intensity = param.getEnhanceLevel() != null ? param.getEnhanceLevel().getLevel() : -1F;
				if( param.getEnhanceLevel() == null ) {
					wrapperParams.enhance = null;
				}
			}
		}
	}

}
