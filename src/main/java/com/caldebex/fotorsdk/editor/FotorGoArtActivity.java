/*
 * Shows a dialog-style prompt for one GoArt effect and records whether the user chose to use it.
 * onCreate reads the effect type from the intent, resolves its picture and name, binds the views
 * and starts the zoom-in. The close button, the use button and a back press each set useEffect and
 * call close, which starts the zoom-out only once. finishDialog sets the result to 10001 when the
 * effect was accepted, otherwise to RESULT_CANCELED, and finishes the activity.
 */
package com.caldebex.fotorsdk.editor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldebex.fotorsdk.BaseDialogActivity;
import com.caldebex.fotorsdk.editor.feature.entity.GoArtEffectInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RatioImageView;

import java.util.Locale;

public class FotorGoArtActivity extends BaseDialogActivity implements View.OnClickListener {

    private RelativeLayout dialogLayout;

    private RatioImageView effectBackImage;
    private FotorTextView afterLabel, beforeLabel, effectNameText;

    private ImageView closeButton, titleImage;
    private FotorTextView useButton;

    /**
     * Set once by close. After that, every click and back press returns early, so the zoom-out
     * cannot start twice and useEffect cannot change.
     */
    private boolean closing;
    /**
     * Dimension values in pixels; they are later scaled by the laid-out image size before being
     * used as label margins.
     */
    private float useAfterMargin;
    private float useBeforeMargin;
    private boolean useEffect;
    private int effectType;

    public FotorGoArtActivity() {
        super();
        closing = false;
        useEffect = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fotor_goart_effect_prompt_layout);

        useAfterMargin = getResources().getDimension(R.dimen.fotor_goart_prompt_effect_use_after_margin);
        useBeforeMargin = getResources().getDimension(R.dimen.fotor_goart_prompt_effect_use_before_margin);

        // The extra holds a GoartEffectType ordinal; a missing extra gives 0.
        effectType = getIntent().getIntExtra("goart_effect_type", 0);
        // Must run before initViews, which reads backgroundResId and effectNameResId.
        resolveEffectResources();
        initViews();
        beginZoomIn(dialogLayout);
    }

    private void close() {
        if (!closing) {
            closing = true;
            beginZoomOut(dialogLayout);
        }
    }

    private void resolveEffectResources() {

        int backgroundRes = 0, nameRes = 0;
        // Only the types 5, 6 and 9 have artwork and a name; any other value leaves both ids at 0.
        if (GoArtEffectInfo.GoartEffectType.GOART_EFFECT_TYPE_5.ordinal() == effectType) {
            backgroundRes = R.drawable.fotor_prompt_goart_effects_style5_back;
            nameRes = R.string.fotor_goart_prompt_effect_name5;
        } else if (GoArtEffectInfo.GoartEffectType.GOART_EFFECT_TYPE_6.ordinal() == effectType) {
            backgroundRes = R.drawable.fotor_prompt_goart_effects_style6_back;
            nameRes = R.string.fotor_goart_prompt_effect_name6;
        } else if (GoArtEffectInfo.GoartEffectType.GOART_EFFECT_TYPE_9.ordinal() == effectType) {
            backgroundRes = R.drawable.fotor_prompt_goart_effects_style9_back;
            nameRes = R.string.fotor_goart_prompt_effect_name9;
        }

        this.backgroundResId = backgroundRes;
        this.effectNameResId = nameRes;
    }

    private int backgroundResId, effectNameResId;

    private void initViews() {
        dialogLayout = findViewById(R.id.fotor_goart_dialog);
        effectBackImage = (RatioImageView) findViewById(R.id.fotor_prompt_effect_back);
        // 540 by 380 is the same reference size that the layout listener below divides by.
        effectBackImage.setRatio(540f / 380f);

        afterLabel = (FotorTextView) findViewById(R.id.fotor_prompt_effect_after);
        beforeLabel = (FotorTextView) findViewById(R.id.fotor_prompt_effect_before);
        closeButton = (ImageView) findViewById(R.id.closeDialog);
        closeButton.setOnClickListener(this);
        useButton = (FotorTextView) findViewById(R.id.useThisEffect);
        useButton.setOnClickListener(this);

        effectNameText = (FotorTextView) findViewById(R.id.fotor_goart_effect_name);
        // An id of 0 means no name was resolved, so the text view keeps whatever text it already
        // had.
        if (effectNameResId != 0) {
            effectNameText.setText(effectNameResId);
        }

        titleImage = findViewById(R.id.fotor_prompt_goart_title);
        Locale currentLocale = Locale.getDefault();
        String localeLanguage = currentLocale.getLanguage();

        // Any language code starting with "zh" gets the Chinese title image; every other language
        // gets the English one.
        if (localeLanguage.startsWith("zh")) {
            titleImage.setBackgroundResource(R.drawable.fotor_prompt_goart_title_cn);
        } else {
            titleImage.setBackgroundResource(R.drawable.fotor_prompt_goart_title_en);
        }

        effectBackImage.setImageResource(backgroundResId);
        effectBackImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = effectBackImage.getViewTreeObserver();
                // The listener is removed on its first call, so the margins are scaled once rather
                // than on every later layout pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this);

                // The scale is the smaller of the two axis ratios against 540 by 380, so margins
                // shrink with the image. For example, a 270 by 200 image gives min(0.5, 0.526) =
                // 0.5, so a 40 px margin becomes 20 px. A zero-sized image gives margins of 0.
                float factor = Math.min(effectBackImage.getWidth() / 540f, effectBackImage.getHeight() / 380f);

                FrameLayout.LayoutParams afterMarginParam = (FrameLayout.LayoutParams) afterLabel.getLayoutParams();
                afterMarginParam.topMargin = (int) (useAfterMargin * factor);
                afterMarginParam.leftMargin = (int) (useAfterMargin * factor);

                FrameLayout.LayoutParams beforeMarginParam = (FrameLayout.LayoutParams) beforeLabel.getLayoutParams();
                beforeMarginParam.rightMargin = (int) (useBeforeMargin * factor);
                beforeMarginParam.bottomMargin = (int) (useBeforeMargin * factor);

                // Asks for another layout pass so that the changed label margins take effect.
                effectBackImage.requestLayout();
            }
        });
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        if (closing) {
            return;
        }
        // A back press counts as declining the effect.
        useEffect = false;
        close();
    }

    @Override
    public void onClick(View v) {
        if (closing) {
            return;
        }
        if (v == closeButton) {
            useEffect = false;
            close();
        }

        if (v == useButton) {
            // Only this path sets useEffect to true, so only the use button makes finishDialog
            // return 10001.
            useEffect = true;
            close();
        }
    }

    @Override
    public void finishDialog() {
        // 10001 tells the caller the effect should be applied; a close or back press returns
        // RESULT_CANCELED.
        setResult(useEffect ? 10001 : RESULT_CANCELED);
        finish();
    }
}
