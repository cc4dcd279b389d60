/*
 * Shows a strip of scene presets for an editor image and renders the chosen one into a preview
 * copy of the source bitmap. initViews builds one button per scene and a parallel effectInfos
 * list, with index 0 as the unfiltered "original". onEnter creates a fresh SenceParams and
 * EffectsFilter bound to the source and preview bitmaps. A click copies the scene's id and script
 * into that shared params object and asks the filter to render; onResult then shows the output.
 * onEnter depends on previewView and previewBitmap, which initViews assigns.
 */
package com.caldebex.fotorsdk.editor.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.editor.FotorEditorActivity;
import com.caldebex.fotorsdk.editor.FotorFeaturesFactory;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.EditorHost;
import com.caldebex.fotorsdk.entity.EffectInfo;
import com.caldebex.fotorsdk.filter.AssetsLevel;
import com.caldebex.fotorsdk.filter.EffectsFilter;
import com.caldebex.fotorsdk.filter.params.SenceParams;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.widget.AutoFitImageView;
import com.caldebex.fotorsdk.widget.FotorNavigationButton;
import com.caldebex.libcge.CGEImageProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Listens to its own scene buttons, to render results from the filter and to touches on the
 * preview.
 */
public class ScenesFeature extends AbstractFeature implements View.OnClickListener,
		CGEImageProcessor.ResultListener, AutoFitImageView.TouchEventListener {

    private static final String TAG = ScenesFeature.class.getSimpleName();

	private LinearLayout scenesContainer;

	private View selectedButton;

	private AutoFitImageView previewView;
	private Bitmap previewBitmap;

	/**
	 * Holds sceneParams and both bitmaps, so it is released and rebuilt on each onEnter.
	 */
	private EffectsFilter sceneEngine;
	
	/**
	 * Shared with sceneEngine, which reads it on each renderScript, so it is changed in place
	 * rather than replaced between renders.
	 */
	private SenceParams sceneParams;

	/**
	 * Indexed like the buttons: entry i matches the button tagged i and the container child at i.
	 */
	private List<EffectInfo> effectInfos;

    static {
        FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
    }
	public ScenesFeature(EditorHost host) {
		super(host);
	}

	@Override
	public String getTitle() {
		return activity.getString(R.string.fotor_feature_scenes);
	}

	@Override
	public FotorFeaturesFactory.FeatureType getFeatureType() {
		return FotorFeaturesFactory.FeatureType.SCENES;
	}

	protected void onPrepare() {

	}

	/**
	 * Leaves room for the footer so the image is not drawn under it.
	 */
	protected void updateLayout() {
		previewView.setDrawMargin(0.0f, getFooterHeight());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected View createDrawPanel(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fotor_feature_zoom_draw_panel,
				null);
		return view;
	}

	/**
	 * Returns null when the asset cannot be opened, and that null is still stored in effectInfos.
	 */
	private EffectInfo loadEffectInfo(String assetScript) {
		try {
			EffectInfo effectInfo = new EffectInfo();
			effectInfo.parseScript(activity.getAssets().open("scenes/" + assetScript));
            effectInfo.parseAlgoInfo(assetScript);
			return effectInfo;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void onResult(Bitmap result) {
		previewView.setImageBitmap(result);
		host.getContext().refreshView();
		// The result counts as a real edit only when a scene id has been set; -1 is treated as "no
		// scene".
		isValid = sceneParams.getId() != -1;
	}

	@Override
	public void onLongPress2(AutoFitImageView view) {
		// Holding a long press shows the untouched source for comparison; onTouchUp switches back
		// to the rendered preview.
		previewView.setImageBitmap(sourceBitmap, false);
	}

	@Override
	public void onScroll2(AutoFitImageView view, float distanceX,
			float distanceY) {

	}

	@Override
	public boolean onBackPressed() {
		// In standalone mode the chosen params are broadcast on the EventBus and the activity
		// closes instead of handing back to the base feature.
		if (isStandaloneMode()) {
			EventBus.getDefault().post(sceneParams);
			((FragmentActivity) activity).finish();
			return true;
		} else {
			return super.onBackPressed();
		}
	}

	/**
	 * Looks up the scene by its EffectInfo id, not by list index.
	 */
	protected void selectEffectById(long effectId) {
		if (effectInfos != null) {
			for (int i = 0; i < effectInfos.size(); i++) {
				if (effectInfos.get(i).getId() == effectId) {
					// Set here because onClick returns early when this button is already selected,
					// and applyScene would then not record the id.
					sceneParams.setId((int) effectId);
					View child = scenesContainer.getChildAt(i);
					onClick(child);
					HorizontalScrollView parent = (HorizontalScrollView) scenesContainer.getParent();
					// Assumes every button has the same width; with 120-pixel buttons and a match
					// at i = 3 the strip scrolls to x = 360.
					parent.scrollTo(i * child.getWidth(), 0);
				}
			}
		}
	}

	@Override
	public void onSingleTap(AutoFitImageView view) {

	}

	@Override
	public void onApply() {
		if (callback != null) {
			// Hands over the rendered preview together with the params that produced it.
			callback.onFeatureApplied(this, previewBitmap,
                    sceneParams);

		}
        Analytics.logEvent("edit_scene_item_apply", "item", String.valueOf(sceneParams.getId()));
	}

	@Override
	public View createOperationPanel(LayoutInflater inflater) {
		View operationPanel = inflater.inflate(
				R.layout.fotor_feature_scenes_operation_panel, null);
		return operationPanel;
	}

	@Override
	public void onTouchUp(AutoFitImageView view) {
		previewView.setImageBitmap(previewBitmap, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (sceneEngine != null) {
			// Frees the filter built in onEnter.
			sceneEngine.release();
		}
	}

	@Override
	protected void onRelease() {
		super.onRelease();
		previewView.setImageBitmap(null);
		// Clears the listener that initViews attached.
		previewView.setMatrixChangeListener(null);
	}

	@Override
	protected void onEnter() {
		super.onEnter();
		previewView.setImageBitmap(previewBitmap);
		sceneParams = new SenceParams();
		if (sceneEngine != null) {
			// Releases any filter left from an earlier entry before a new one is built over the
			// same bitmaps.
			sceneEngine.release();
		}
        sceneEngine = new EffectsFilter(this, sourceBitmap, previewBitmap, sceneParams, this,AssetsLevel.MEDIUM);
	}

	@Override
	public void onClick(View v) {
		// Clicking the scene already selected does nothing, so no render or analytics event is
		// repeated.
		if (selectedButton == v) {
			return;
		}
		if(!actionEnabled) {
			return;
		}
		// The tag is the list index that initViews stored on each button.
		int nextSceneId =  (Integer) v.getTag();
		applyScene(nextSceneId);
		if(selectedButton != null) {
			selectedButton.setSelected(false);
		}

		selectedButton = v;
		selectedButton.setSelected(true);
		logPickItemEvent();
	}

	private void logPickItemEvent() {
		// Used when no scene script is set on the params.
		String itemValue = "Unknow";
		if(sceneParams != null && sceneParams.getEffectScript() != null) {
			itemValue = "" + sceneParams.getId();
		}
		Analytics.logEvent("edit_scene_item_click", "item", itemValue);							
	}
	private void applyScene(int sceneId) {
		// sceneId is a list index, while effectInfo.getId() is the scene's own id that the filter
		// and analytics see.
		EffectInfo effectInfo = effectInfos.get(sceneId);
		sceneParams.setId(effectInfo.getId());
		sceneParams.setEffectScript(effectInfo.getEffectScript());
		// Rendering reports back through onResult, which is what updates the preview.
		sceneEngine.renderScript();
	}

	@Override
	protected void initViews() {

		final int[] scenesLabel = new int[] {
				R.string.fotor_scenes_original, R.string.fotor_scenes_food,
				R.string.fotor_scenes_backlit, R.string.fotor_scenes_darken,
				R.string.fotor_scenes_cloudy, R.string.fotor_scenes_shade,
				R.string.fotor_scenes_sunset, R.string.fotor_scenes_night,
				R.string.fotor_scenes_flash, R.string.fotor_scenes_fluorescent,
				R.string.fotor_scenes_portrait,
				R.string.fotor_scenes_sand_snow,
				R.string.fotor_scenes_landscape, R.string.fotor_scenes_theatre };

		final int[] scenesThumbnails = new int[] { R.drawable.fotor_scenes_original,
				R.drawable.fotor_scenes_food, R.drawable.fotor_scenes_backlit,
				R.drawable.fotor_scenes_darken, R.drawable.fotor_scenes_cloudy,
				R.drawable.fotor_scenes_shade, R.drawable.fotor_scenes_sunset,
				R.drawable.fotor_scenes_night, R.drawable.fotor_scenes_flash,
				R.drawable.fotor_scenes_fluorescent,
				R.drawable.fotor_scenes_portrait,
				R.drawable.fotor_scenes_sand_snow,
				R.drawable.fotor_scenes_landscape, R.drawable.fotor_scenes_theatre };

		// Script for every scene after "original", in label order
		final String[] scriptFiles = new String[] { "scenes.160.v1_0_0_0.algorithm",
                "scenes.169.v1_0_0_0.algorithm",
                "scenes.168.v1_0_0_0.algorithm",
                "scenes.167.v1_0_0_0.algorithm",
                "scenes.166.v1_0_0_0.algorithm",
                "scenes.164.v1_0_0_0.algorithm",
                "scenes.162.v1_0_0_0.algorithm",
                "scenes.170.v1_0_0_0.algorithm",
                "scenes.165.v1_0_0_0.algorithm",
                "scenes.173.v1_0_0_0.algorithm",
                "scenes.161.v1_0_0_0.algorithm",
                "scenes.163.v1_0_0_0.algorithm",
                "scenes.171.v1_0_0_0.algorithm"};

		scenesContainer = (LinearLayout) getPanelView().findViewById(
				R.id.fotor_scenes_pan_container);

		effectInfos = new ArrayList<EffectInfo>();
		// Uses the thumbnail count, so scenesLabel must hold at least as many entries.
		for (int i = 0; i < scenesThumbnails.length; i++) {
			FotorNavigationButton button = new FotorNavigationButton(activity);
			button.setButtonName(activity.getResources().getString(
					scenesLabel[i]));
			button.setTag(i);
			button.setImageDrawable(activity.getResources().getDrawable(
					scenesThumbnails[i]));
			scenesContainer.addView(button, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			button.setOnClickListener(this);
			// The original scene starts selected and gets an empty EffectInfo instead of a loaded
			// script.
			if (i == 0) {
				selectedButton = button;
				selectedButton.setSelected(true);
				effectInfos.add(new EffectInfo());
			} else {
				effectInfos.add(loadEffectInfo(scriptFiles[i - 1]));
			}
		}

		previewView = (AutoFitImageView) getContentView().findViewById(
				R.id.fotor_zoom_imageview);
		previewView.setEventListener(this);
		previewView.setMatrixChangeListener(matrixChangeListener);
		// Renders go into this copy, leaving sourceBitmap unchanged for the long-press comparison.
		previewBitmap = BitmapUtils.copy(sourceBitmap,
				sourceBitmap.getConfig());
		updateLayout();
	}
}
