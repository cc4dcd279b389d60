/*
 * Shows a save screen that decodes the image at the launching intent's URI as a preview. When the
 * intent marks the bitmap as changed, it runs a background SaveTask for the editor or collage
 * module named in the extras. While that task runs, the filter and collage progress callbacks turn
 * each step into a percentage and a tip string and pass them to animateProgress. That method
 * animates the progress bar and, through buildColorFilter, fades the preview from a gray overlay
 * to the full-colour image. When the task ends, animateStatusText drives the bar to 100, sets a
 * success or failure title, fades the saving layout out and calls showSavedState to reveal the
 * home and share buttons; an unchanged bitmap skips the task and goes straight to that saved
 * state.
 */
package com.caldebex.fotor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.main.SDKModule;
import com.caldebex.fotorsdk.collage.FotorCollageHDFilter;
import com.caldebex.fotorsdk.editor.FotorHDFilter;
import com.caldebex.fotorsdk.engine.EngineTracker;
import com.caldebex.fotorsdk.filter.params.BaseParams;
import com.caldebex.fotorsdk.imagepicker.utils.ImageFileUtils;
import com.caldebex.fotorsdk.provider.FotorContentProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.photoeffectstudio.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

@SuppressWarnings("deprecation")
@Deprecated
public class SavePictureActivity extends BaseActivity
        implements FotorHDFilter.FilterListener, View.OnClickListener,
        FotorCollageHDFilter.FotorCollageHDFilterListener {

    private final static LoggerFactory.Logger logger = LoggerFactory.createLogger(SavePictureActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    private View savingLayout;
    private View savedLayout;
    private SDKModule sdkModule;
    /**
     * Set from the "extra_is_bitmap_changed" extra; it decides whether onCreate runs the save task
     * or shows the saved state at once.
     */
    private boolean bitmapChanged;

    private ImageView previewImage;
    private TextView titleView;

    private TextSwitcher tipsSwitcher;
    private ProgressBar progressBar;
    private ImageButton shareButton;
    private ImageButton homeButton;
    private Uri imageUri;
    private String sessionId;
    private SaveTask saveTask;

    /**
     * Only one progress animation runs at a time; animateProgress cancels a running one before
     * replacing this reference.
     */
    private ObjectAnimator progressAnimator;

    /**
     * Reused by buildColorFilter on every animation frame. They are created only by
     * initColorMatrices, so buildColorFilter must not run before that call.
     */
    private ColorMatrix combinedMatrix, alphaMatrix, saturationMatrix, scaleMatrix, offsetMatrix;
    /**
     * Both are non-null only when the bitmap is marked changed and was decoded. animateProgress
     * checks them before adding the fade listener, so the plain preview paths never touch the
     * color filter.
     */
    private Drawable bitmapDrawable, colorDrawable;

    /**
     * Light gray drawn over the preview while saving; its alpha falls as progress rises.
     */
    private int backgroundColor;

    /**
     * Runs the save work off the UI thread and reports the resulting path, where null means
     * failure. The context and session id are fixed at construction.
     */
    class SaveTask extends FotorAsyncTask<Void, Void, String> {

        private final Context context;
        private final String sessionId;

        public SaveTask(Context context, String sessionId) {
            this.sessionId = sessionId;
            this.context = context;
        }

        /**
         * A non-null path is passed to ImageFileUtils.scanFile before the success text is chosen.
         * Any exception is printed and swallowed, so in that case no status animation runs.
         */
        private void showResult(String path) {
            try {
                String msg = getString(R.string.share_saving_faild);
                if (path != null) {
                    ImageFileUtils.scanFile(context, path);
                    msg = getString(R.string.share_saving_successfully);

                }

                animateStatusText(msg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            String path = null;
            if (sdkModule == SDKModule.EDITOR) {
                path = createEditorSession(context, sessionId);

            } else if (sdkModule == SDKModule.COLLAGE) {
                path = createCollageSession(context, sessionId);
            }
            Utils.printMemoryInfo();
            return path;
        }

        @Override
        protected void onCancelled(String result) {
            // Cancellation reports through the same path as completion, so the screen still
            // reaches its final state.
            showResult(result);
        }

        @Override
        protected void onPostExecute(String result) {
            Utils.printMemoryInfo();
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            // Clears the image loader's memory cache and requests a garbage collection on the UI
            // thread before the background work starts, to free memory for it.
            ImageLoader.getInstance().clearMemoryCache();
            System.gc();
        }
    }

    /**
     * Resets the view to transparent and zero size, then grows and fades it to full over 400 ms
     * after the given delay. The listener, if any, is attached to the whole set.
     */
    private void fadeInView(View view, long delay, Animator.AnimatorListener listener) {
        ViewHelper.setAlpha(view, 0.0f);
        ViewHelper.setScaleX(view, 0.0f);
        ViewHelper.setScaleY(view, 0.0f);
        ValueAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f);
        alpha.setDuration(400);
        ValueAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
        scaleX.setDuration(400);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
        scaleY.setDuration(400);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY);
        set.setStartDelay(delay);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }


    /**
     * Must run before the first buildColorFilter call, which resets and fills these matrices in
     * place.
     */
    private void initColorMatrices() {
        combinedMatrix = new ColorMatrix();
        alphaMatrix = new ColorMatrix();
        saturationMatrix = new ColorMatrix();
        scaleMatrix = new ColorMatrix();
        offsetMatrix = new ColorMatrix();
    }

    /**
     * Drives the bar to 100 first. Only when that animation ends does it set the title, fade the
     * saving layout from opaque to clear and then switch to the saved state, so the result text
     * and buttons appear only after the bar is full.
     */
    private void animateStatusText(final CharSequence text) {
        final CharSequence msg = text;

        animateProgress(100, null, new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                titleView.setText(msg);
                ObjectAnimator anim = ObjectAnimator.ofFloat(savingLayout, "alpha", 1f, 0f);
                anim.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        showSavedState();
                    }
                });

                anim.start();

            }
        });
    }

    /**
     * Queries the session row for the id through FotorContentProvider and builds a Session from
     * the returned cursor.
     */
    private String createEditorSession(Context context, String sessionId) {
        Uri providerUri = FotorContentProvider.SessionColumns.getContentUri(context, sessionId);

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(providerUri, null, null, null, null);
        FotorContentProvider.SessionColumns.Session.create(cursor);

        String path = null;
        Utils.printMemoryInfo();
        return path;
    }

    /**
     * Hides the saving layout while keeping its space (INVISIBLE) and shows the saved one. It pops
     * in the home button at once and the share button 50 ms later.
     */
    private void showSavedState() {
        savingLayout.setVisibility(View.INVISIBLE);
        savedLayout.setVisibility(View.VISIBLE);

        fadeInView(homeButton, 0, null);
        fadeInView(shareButton, 50, new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

    }

    private String createCollageSession(Context context, String sessionId) {
        Uri providerUri = FotorContentProvider.SessionColumns.getContentUri(context, sessionId);

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(providerUri, null, null, null, null);
        FotorContentProvider.SessionColumns.Session.create(cursor);

        String path = null;
        return path;
    }

    @Override
    public void onClick(View v) {
        // Only the home button acts here. CLEAR_TOP brings back an existing MainActivity and
        // removes the activities above it, and finish closes this screen as well.
        if (v == homeButton) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_picture_layout);

        previewImage = (ImageView) findViewById(R.id.save_picture_imageview);
        progressBar = (ProgressBar) findViewById(R.id.save_picture_progress);
        tipsSwitcher = (TextSwitcher) findViewById(R.id.save_picture_tips_switcher);
        titleView = (TextView) findViewById(R.id.save_picture_title);

        savingLayout = findViewById(R.id.save_picture_saving_layout);
        savedLayout = findViewById(R.id.save_picture_saved_layout);

        homeButton = (ImageButton) findViewById(R.id.save_picture_btn_home);
        homeButton.setOnClickListener(this);
        shareButton = (ImageButton) findViewById(R.id.save_picture_btn_share);
        shareButton.setOnClickListener(this);

        Intent intent = getIntent();
        // Without a data URI there is nothing to preview or save, so the activity logs, closes and
        // returns before reading any extras.
        if (intent == null || intent.getData() == null) {
            logger.error("share image uri is null");
            finish();
            return;
        }
        imageUri = intent.getData();

        sessionId = intent.getStringExtra("extra_fotor_session_id");
        // A missing extra leaves sdkModule null, which SaveTask treats as neither module.
        sdkModule = (SDKModule) intent.getSerializableExtra("extra_sdk_module");
        bitmapChanged = intent.getBooleanExtra("extra_is_bitmap_changed", false);

        // Decoded before branching; a null result shows the damaged placeholder in both branches.
        Bitmap bitmap = BitmapDecodeUtils.decode(this, imageUri);
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        if (bitmapChanged) {
            backgroundColor = Color.rgb(211, 211, 211);
            if (bitmap != null) {
                initColorMatrices();
                bitmapDrawable = new BitmapDrawable(getResources(), bitmap);

                colorDrawable = new ColorDrawable(backgroundColor);

                // LayerDrawable draws its layers in array order, so the gray ColorDrawable sits on
                // top of the bitmap until its alpha is lowered.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, colorDrawable});
                // Progress 0 gives the bitmap zero alpha, zero RGB scale and zero saturation, so
                // at first only the gray overlay shows.
                bitmapDrawable.setColorFilter(buildColorFilter(0));
                previewImage.setImageDrawable(layerDrawable);
            } else {
                previewImage.setImageResource(R.drawable.save_damaged);
            }
            tipsSwitcher.setText(getText(R.string.saving_editor_tips_loading_image));

            // Posting delays the task start until after onCreate returns and the looper handles
            // the message, so the preview and tip are set before the work begins.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    saveTask = new SaveTask(SavePictureActivity.this, sessionId);
                    saveTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            });
        } else {
            if (bitmap != null) {
                previewImage.setImageBitmap(bitmap);
            } else {
                previewImage.setImageResource(R.drawable.save_damaged);
            }
            // Nothing needs saving in this branch, so the success title is set and the buttons
            // appear without a task or a progress animation.
            titleView.setText(getText(R.string.share_saving_successfully));
            showSavedState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EngineTracker.reportState(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EngineTracker.reportState(this, 2);
    }

    @Override
    public void onFilterStart(FotorHDFilter filter) {
    }

    @Override
    public void onFilterProgress(FotorHDFilter filter, int index, int size, BaseParams params) {
        // Maps the step index into 0–80 and then shifts it by 10, so the bar runs from 10 to 90
        // during filtering and animateStatusText supplies the last stretch to 100. For example,
        // index 1 of size 4 gives (2/4)*80 = 40, then 50.
        int progress = (int) (((float) (index + 1) / size) * 80);
        logger.debug("progress percent: 0~80 :" + progress);

        progress += 10;

        int resId = R.string.share_saving_message;
        BaseParams.ParamsType type = params.getParamType();
        // Picks a tip for each parameter type; types not listed keep the generic saving message.
        switch (type) {
            case ADJUST:
                resId = R.string.saving_editor_tips_apply_adjust;
                break;
            case ENHANCE:
                resId = R.string.saving_editor_tips_apply_structure;
                break;
            case FX_EFFECT:
            case FX_V2_EFFECT:
                resId = R.string.saving_editor_tips_apply_effect;
                break;
            case TEXTS:
                resId = R.string.saving_editor_tips_apply_text;
                break;
            case STICKERS:
                resId = R.string.saving_editor_tips_apply_sticker;
                break;
            case ROTATE:
                resId = R.string.saving_editor_tips_apply_rotate;
                break;
            case MOSAIC:
                resId = R.string.saving_editor_tips_apply_pixelate;
                break;
            case TILT_SHIFT:
                resId = R.string.saving_editor_tips_apply_tilt_shift;
                break;
            case CROP:
                resId = R.string.saving_editor_tips_apply_crop;
                break;
            case SUPER_RESOLUTION:
                resId = R.string.saving_editor_tips_apply_resolution;
                break;
            default:
                break;

        }

        updateProgress(progress, getText(resId));
    }

    @Override
    public void onStart2(FotorCollageHDFilter filter) {

    }

    @Override
    public void onFinish(FotorCollageHDFilter filter) {

    }

    @Override
    public void onProgress(FotorCollageHDFilter filter, int index, int size, ProcessType type) {
        // Uses the same 10–90 mapping as the editor callback; for example, index 0 of size 2 gives
        // 40, then 50.
        int progress = (int) (((float) (index + 1) / size) * 80);
        logger.debug("progress percent: 0~80 :" + progress);

        progress += 10;

        // TEMPLATE and BACKGROUND steps get their own tip; every other process type shows the
        // generic collage tip.
        int resId = R.string.saving_collage_tips_apply_collage;
        switch (type) {
            case TEMPLATE:
                resId = R.string.saving_collage_tips_loading_image;
                break;
            case BACKGROUND:
                resId = R.string.saving_collage_tips_apply_background;
                break;
            default:
                break;

        }

        updateProgress(progress, getText(resId));
    }


    private void updateProgress(int progress, CharSequence text) {
        animateProgress(progress, text, null);
    }

    /**
     * Posts its work to the UI thread through runOnUiThread, so progress callbacks can call it
     * from a worker thread. A null text leaves the tip unchanged, and a null listener adds none.
     */
    private void animateProgress(final int progress, final CharSequence str, final Animator.AnimatorListener listener) {

        logger.debug("updateProgressBar progress:" + progress);

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (progressAnimator != null && progressAnimator.isRunning()) {
                    progressAnimator.cancel();
                }
                // With a single target value, the animator starts from the bar's current progress.
                progressAnimator = ObjectAnimator.ofInt(progressBar,
                        "progress", progress);
                progressAnimator.setDuration(400);
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                if (listener != null) {
                    progressAnimator.addListener(listener);
                }
                if (str != null) {
                    tipsSwitcher.setText(str);
                }

                // Captured before the animation starts so that each frame can recompute the
                // interpolated progress itself instead of reading the bar.
                final int currentProgress = progressBar.getProgress();
                if (colorDrawable != null && bitmapDrawable != null) {
                    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float total = animation.getAnimatedFraction();
                            // Interpolates from the captured start to the target and scales the
                            // result to 0–1. For example, going from 10 to 50 at fraction 0.5
                            // gives 30, so current is 0.3.
                            float current = (float) (currentProgress + total * (progress - currentProgress)) * 0.01f;
                            // The overlay fades twice as fast as progress and is clamped at zero.
                            // Current 0.3 gives alpha 0.4 (102 of 255), and from current 0.5
                            // onward the overlay is fully clear.
                            float alpha = 1f - 2 * current;
                            alpha = Math.max(0, alpha);
                            colorDrawable.setAlpha((int) (alpha * 255));
                            bitmapDrawable.setColorFilter(buildColorFilter(current));
                        }
                    });

                }


                progressAnimator.start();
            }

        });

    }

    /**
     * Builds a filter that moves from hidden to full color as progress goes from 0 to 1. It scales
     * alpha and RGB by progress, adds progress to each RGB translation term and sets saturation to
     * progress. postConcat multiplies each new matrix in on the left, so they apply in the order
     * alpha, scale, offset, saturation. At 0.5, a pixel keeps half its alpha and half its RGB,
     * gains the small offset and is then half desaturated.
     */
    public ColorMatrixColorFilter buildColorFilter(float progress) {
        combinedMatrix.reset();
        alphaMatrix.reset();
        offsetMatrix.reset();
        saturationMatrix.reset();
        alphaMatrix.setScale(1, 1, 1, progress);
        saturationMatrix.setSaturation(progress);
        scaleMatrix.setScale(progress, progress, progress, 1);
        float[] offset = new float[]{1, 0, 0, 0, progress, 0, 1, 0, 0, progress, 0, 0, 1, 0, progress, 0, 0, 0,
                1, 0};
        offsetMatrix.set(offset);

        combinedMatrix.postConcat(alphaMatrix);
        combinedMatrix.postConcat(scaleMatrix);
        combinedMatrix.postConcat(offsetMatrix);
        combinedMatrix.postConcat(saturationMatrix);
        return new ColorMatrixColorFilter(combinedMatrix);
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        // Back is ignored while the bar is strictly between 0 and 100, that is while a save is
        // animating; at 0 or 100 the default back handling runs.
        if (progressBar.getProgress() > 0 && progressBar.getProgress() < 100) {
            logger.warn("You can't stop task in processing.");
            return;
        }
        super.onBackInvoke();
    }

    @Override
    public void onFilterFinish(FotorHDFilter filter) {

    }
}
