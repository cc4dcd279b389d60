/*
 * Shows a full-screen translucent menu dialog: a circular mask grows out of a floating button,
 * then a caption and two labelled action buttons pop in. onCreateDialog inflates and binds the
 * views, hides them, applies any host-supplied layout sizes, and waits for the first layout to
 * size and centre the mask before starting the show animation. Clicks and the back key cancel a
 * running show animation and go to playExitAnimation, which the dismissing flag lets run once.
 * When the exit animation ends, the dialog is dismissed and the chosen listener callback fires.
 * The mask animation also steps the cloud button through the frames of an AnimationDrawable,
 * keeping its icon in step with the mask's scale.
 */
package com.caldebex.fotor.contest.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.widget.fab.FloatingActionButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuToolFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = MenuToolFragment.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private LayoutSizeProvider layoutProvider;
    private OnToolActionListener actionListener;

    private FotorTextView uploadText;
    private FloatingActionButton takePhotoButton;
    private FotorTextView takePhotoText;
    private FloatingActionButton pickPhotoButton;
    private FotorTextView pickPhotoText;
    private FloatingActionButton cloudButton;
    private View maskBottomHolder;
    private View maskBottomLayout;

    /**
     * Scale the mask reaches at the end of the show animation; it is computed in the first global
     * layout pass, so it is 0 until then.
     */
    private float minRatio;
    private int normalColor;
    private int transparentColor;
    /**
     * Horizontal offset that hides the labels: they rest there before showing and slide back to it
     * on exit. It is loaded in resetViewState.
     */
    private float textMarginRight;

    Animator showAnimator;
    Animator hideAnimator;
    /**
     * Set when the exit animation starts and never cleared here, so each instance plays its exit
     * and fires its callback at most once.
     */
    boolean dismissing = false;
    /**
     * Loaded lazily and shared by showFrame and the mask's update listener, so the drawable is
     * fetched from resources once.
     */
    AnimationDrawable frameAnimation = null;

    /**
     * Puts one frame of the shared animation on the cloud button; reverse counts from the last
     * frame, e.g. with 10 frames, frame 2 reversed shows index 7. The frame must lie in
     * 0..count-1.
     */
    private void showFrame(int frame, boolean reverse) {
        int curretFrame;
        if (frameAnimation == null) {
            frameAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.contest_detail_float_button_frame_anim);
        }

        if (reverse) {
            curretFrame = frameAnimation.getNumberOfFrames() - 1 - frame;
        } else {
            curretFrame = frame;
        }

        cloudButton.setImageDrawable(frameAnimation.getFrame(curretFrame));
    }

    /**
     * Chooses which listener callback runs after the exit animation; NOTHING runs none.
     */
    enum OutAction {
        OPEN_CAMERA, PICK_PHOTO, NOTHING
    }

    /**
     * Host-supplied sizes, read only once, in onCreateDialog, so a provider must be set before the
     * dialog is created.
     */
    public interface LayoutSizeProvider {
        int getTopMargin();

        int getMaskHeight();
    }

    public interface OnToolActionListener {
        void onOpenCamera();

        void onPickPhoto();
    }

    /**
     * The casts rely on the inflated layout's view types. The top mask holder gets its click
     * listener only in onCreateDialog, and only when a size provider exists.
     */
    private void bindViews(View view) {
        uploadText = (FotorTextView) view.findViewById(R.id.contest_dialog_upload);
        takePhotoButton = (FloatingActionButton) view.findViewById(R.id.contest_dialog_take_photo_button);
        takePhotoText = (FotorTextView) view.findViewById(R.id.contest_dialog_take_photo_textview);
        pickPhotoButton = (FloatingActionButton) view.findViewById(R.id.contest_dialog_pick_photo_button);
        pickPhotoText = (FotorTextView) view.findViewById(R.id.contest_dialog_pick_photo_textview);

        maskBottomHolder = view.findViewById(R.id.mask_bottom_holder);
        maskBottomLayout = view.findViewById(R.id.mask_bottom_layout);
        cloudButton = (FloatingActionButton) view.findViewById(R.id.contest_dialog_cloud);

        cloudButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
    }

    /**
     * Built from measured sizes, so it is started from the global layout listener. The mask (500
     * ms) grows from scale 1 to minRatio while its tint fades from the normal colour to
     * transparent. The caption has a 200 ms delay of its own, and both buttons start when the
     * caption animator ends; pick also carries its own extra 200 ms delay.
     */
    private void createShowAnimation() {
        AnimatorSet set = new AnimatorSet();
        Animator bg = createBackgroundAnimator(1f, minRatio, normalColor, transparentColor, false);
        Animator text = createButtonAnimator(uploadText, null, 200l, 0);
        Animator takeAnimator = createButtonAnimator(takePhotoButton, takePhotoText, 300l, 200l);
        Animator pickAnimator = createButtonAnimator(pickPhotoButton, pickPhotoText, 300l, 200l);
        text.setStartDelay(200);
        pickAnimator.setStartDelay(200);
        set.play(bg).with(text);
        set.play(text).before(takeAnimator);
        set.play(takeAnimator).with(pickAnimator);
        set.start();
        showAnimator = set;
    }

    /**
     * Scales the mask from start to end on both axes over 500 ms with ease-in-out. Only the X
     * animator's listener drives the tint and the cloud button frames, and the Y animator follows
     * the same range, duration and interpolator.
     */
    public Animator createBackgroundAnimator(final float start, final float end, final int startColor, final int endColor, final boolean reverse) {
        AnimatorSet set = new AnimatorSet();
        final ObjectAnimator x = ObjectAnimator.ofFloat(maskBottomHolder, "scaleX", new float[]{start, end});
        final ObjectAnimator y = ObjectAnimator.ofFloat(maskBottomHolder, "scaleY", new float[]{start, end});
        x.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fraction of the way from start to end, taken as an absolute value so shrinking
                // ranges also give 0..1; e.g. start 1, end 9, value 5 gives 0.5.
                float factor = Math.abs(((Float) animation.getAnimatedValue() - start) / (end - start));
                int color = ColorUtils.blendARGB(startColor, endColor, factor);
                maskBottomHolder.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

                if (frameAnimation == null) {
                    frameAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.contest_detail_float_button_frame_anim);
                }
                // Truncates to a frame index, e.g. 11 frames at factor 0.55 gives 10 × 0.55 = 5.5,
                // so frame 5. The last frame is reached only at factor 1.
                float frameF = (frameAnimation.getNumberOfFrames() - 1) * factor;
                int frame = (int) frameF;
                showFrame(frame, reverse);

            }
        });
        List<Animator> animators = new ArrayList<>();
        animators.add(x);
        animators.add(y);

        set.playTogether(animators);
        set.setDuration(500l);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /**
     * Starts from the button's current scale (0 after resetViewState), overshoots to 1.1 and
     * settles at 1.0 over sacleUpTime. A label, if given, slides from its current offset to 0 and
     * fades in over textTime, after a third of the scale time, e.g. 300 ms gives a 100 ms delay.
     */
    public Animator createButtonAnimator(View button, View text, long sacleUpTime, long textTime) {
        AnimatorSet set = new AnimatorSet();
        float oriX = ViewHelper.getScaleX(button);
        float oriY = ViewHelper.getScaleY(button);
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(button, "scaleX", new float[]{oriX, 1.1f, 1.0f});
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(button, "scaleY", new float[]{oriY, 1.1f, 1.0f});
        xAnimator.setDuration(sacleUpTime);
        yAnimator.setDuration(sacleUpTime);
        ObjectAnimator trAnimator = null;
        ObjectAnimator alAnimator = null;
        if (text != null) {
            float trOri = ViewHelper.getTranslationX(text);
            float aOri = ViewHelper.getAlpha(text);
            trAnimator = ObjectAnimator.ofFloat(text, "translationX", new float[]{trOri, 0});
            alAnimator = ObjectAnimator.ofFloat(text, "alpha", new float[]{aOri, 1f});
            trAnimator.setDuration(textTime);
            alAnimator.setDuration(textTime);
            trAnimator.setStartDelay(sacleUpTime / 3);
            alAnimator.setStartDelay(sacleUpTime / 3);
        }
        List<Animator> animators = new ArrayList<>();
        animators.add(xAnimator);
        animators.add(yAnimator);
        if (trAnimator != null) {
            animators.add(trAnimator);
        }
        if (alAnimator != null) {
            animators.add(alAnimator);
        }
        set.playTogether(animators);

        return set;
    }

    /**
     * Must run after bindViews, because it touches the bound views. It hides the caption, buttons
     * and mask at scale 0 and the labels at alpha 0, shifted right by textMarginRight, so the show
     * animators have these as their start values.
     */
    public void resetViewState() {
        normalColor = getResources().getColor(R.color.colorControlNormal);
        transparentColor = getResources().getColor(R.color.contest_detail_0_alpha);
        textMarginRight = getResources().getDimension(R.dimen.contest_dialog_text_margin_right);

        ViewHelper.setScaleX(uploadText, 0);
        ViewHelper.setScaleY(uploadText, 0);

        ViewHelper.setAlpha(takePhotoText, 0);
        ViewHelper.setAlpha(pickPhotoText, 0);

        ViewHelper.setTranslationX(takePhotoText, textMarginRight);
        ViewHelper.setTranslationX(pickPhotoText, textMarginRight);

        ViewHelper.setScaleX(takePhotoButton, 0);
        ViewHelper.setScaleY(takePhotoButton, 0);

        ViewHelper.setScaleX(pickPhotoButton, 0);
        ViewHelper.setScaleY(pickPhotoButton, 0);

        ViewHelper.setScaleX(maskBottomHolder, 0);
        ViewHelper.setScaleY(maskBottomHolder, 0);
    }

    /**
     * The buttons and caption shrink together. The mask then animates back from its current scale
     * to 1, tinting from transparent to the normal colour with frames reversed, for 400 ms after a
     * 400 ms delay. Reading the current scale lets an interrupted show reverse from where it
     * stopped.
     */
    public void playExitAnimation(final OutAction action) {
        if (dismissing) {
            return;
        }
        dismissing = true;
        AnimatorSet outSet = new AnimatorSet();
        final AnimatorSet nSet = new AnimatorSet();
        List<Animator> out1 = new ArrayList<>();
        out1.add(createExitAnimator(pickPhotoButton, pickPhotoText, 240l, 160l));
        out1.add(createExitAnimator(takePhotoButton, takePhotoText, 240l, 160l));
        out1.add(createExitAnimator(uploadText, null, 160l, 0l));
        nSet.playTogether(out1);
        float curretScale = ViewHelper.getScaleX(maskBottomHolder);
        Animator bg = createBackgroundAnimator(curretScale, 1f, transparentColor, normalColor, true);
        bg.setDuration(400l);
        bg.setStartDelay(400l);
        outSet.playTogether(nSet, bg);
        outSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismisses before notifying, so the listener runs once the dialog is on its way
                // out. State loss is allowed because this runs from an animation callback at an
                // arbitrary time.
                dismissAllowingStateLoss();
                switch (action) {
                    case PICK_PHOTO:
                        if (actionListener != null) {
                            actionListener.onPickPhoto();
                        }
                        break;
                    case OPEN_CAMERA:
                        if (actionListener != null) {
                            actionListener.onOpenCamera();
                        }
                        break;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled exit still dismisses and notifies, through the same path as a normal
                // end.
                onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        outSet.start();
        hideAnimator = outSet;
    }

    public void setLayoutProvider(LayoutSizeProvider layoutProvider) {
        this.layoutProvider = layoutProvider;
    }

    public void setActionListener(OnToolActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns an empty set when the button's scale is already 0 (e.g. the show never reached it),
     * so nothing animates for that button. Otherwise the button shrinks to 0 over sacleUpTime. A
     * label slides back to textMarginRight and fades out over textTime, and the shrink waits
     * textTime/3 by integer division, e.g. 160 gives 53 ms.
     */
    public Animator createExitAnimator(final View button, View text, long sacleUpTime, long textTime) {
        AnimatorSet set = new AnimatorSet();
        float oriX = ViewHelper.getScaleX(button);
        float oriY = ViewHelper.getScaleY(button);
        if (oriX != 0) {
            ObjectAnimator xAnimator = ObjectAnimator.ofFloat(button, "scaleX", new float[]{oriX, 0f});
            ObjectAnimator yAnimator = ObjectAnimator.ofFloat(button, "scaleY", new float[]{oriY, 0f});
            yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    System.out.println("factor:" + animation.getAnimatedFraction() + ",getValue:" + animation.getAnimatedValue());
                    ViewHelper.setScaleY(button, (Float) animation.getAnimatedValue());
                }
            });
            AnimatorSet scaleSet = new AnimatorSet();
            scaleSet.playTogether(xAnimator, yAnimator);
            scaleSet.setDuration(sacleUpTime);

            ObjectAnimator trAnimator = null;
            ObjectAnimator alAnimator = null;
            if (text != null) {
                float trOri = ViewHelper.getTranslationX(text);
                float aOri = ViewHelper.getAlpha(text);
                trAnimator = ObjectAnimator.ofFloat(text, "translationX", new float[]{trOri, textMarginRight});
                alAnimator = ObjectAnimator.ofFloat(text, "alpha", new float[]{aOri, 0f});
                trAnimator.setDuration(textTime);
                alAnimator.setDuration(textTime);
                scaleSet.setStartDelay(textTime / 3);
            }

            List<Animator> animators = new ArrayList<>();
            animators.add(scaleSet);

            if (trAnimator != null) {
                animators.add(trAnimator);
            }
            if (alAnimator != null) {
                animators.add(alAnimator);
            }

            set.playTogether(animators);
        }

        return set;
    }

    public void playShowAnimation() {
        createShowAnimation();
    }

    public void dismissWithAnimation() {
        playExitAnimation(OutAction.NOTHING);
    }

    /**
     * An activity that implements either interface is wired in automatically; other hosts must
     * call the setters before the dialog is created.
     */
    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        if (act instanceof LayoutSizeProvider) {
            setLayoutProvider((LayoutSizeProvider) act);
        }

        if (act instanceof OnToolActionListener) {
            setActionListener((OnToolActionListener) act);
        }
    }

    @Override
    public void onClick(View v) {
        // Cancels the show so the exit reads the views' partly animated state as its start values.
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        switch (v.getId()) {
            case R.id.contest_dialog_take_photo_button:
                playExitAnimation(OutAction.OPEN_CAMERA);
                break;
            case R.id.contest_dialog_pick_photo_button:
                playExitAnimation(OutAction.PICK_PHOTO);
                break;
            // Tapping the top mask counts as closing without an action; this id only gets a
            // listener when a size provider was present.
            case R.id.mask_top_holder:
            case R.id.contest_dialog_cloud:
                playExitAnimation(OutAction.NOTHING);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds its own Dialog with a floating theme instead of the default dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.FloatingDialogTheme_Light);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View root = inflater.inflate(R.layout.contest_menu_tool_layout, null, false);
        bindViews(root);

        resetViewState();
        // The content is pinned to the top at the host's margin, and the top mask is sized to the
        // host's height so that it covers that area and closes the menu on tap.
        if (layoutProvider != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.findViewById(R.id.contest_tools_content).getLayoutParams();
            params.topMargin = layoutProvider.getTopMargin();
            params.gravity = Gravity.TOP;
            View holder = root.findViewById(R.id.mask_top_holder);
            LinearLayout.LayoutParams maskHolderParams = (LinearLayout.LayoutParams) holder.getLayoutParams();
            maskHolderParams.height = layoutProvider.getMaskHeight();
            holder.setOnClickListener(this);
        }

        // Sizes are 0 until the first layout pass, so measuring and the show animation wait for
        // it. Example: holder width 100 gives radius 50 (int division). A 300×400 bottom layout
        // gives a diagonal of 500, so minRatio = 500/50×2 = 20.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = maskBottomHolder.getWidth();
                float minRaidius = width / 2;
                double maxRaidius = Math.hypot(maskBottomLayout.getWidth(), maskBottomLayout.getHeight());
                minRatio = (float) (maxRaidius / minRaidius) * 2;
                LOGGER.info("minRatio " + minRaidius + ",maxRatio " + maxRaidius);
                // Pivots at the holder's centre and lifts it by half its height, so its centre
                // sits on the holder's top edge and it grows from that point.
                float pivotX = maskBottomHolder.getWidth() / 2;
                float pivotY = maskBottomHolder.getHeight() / 2;
                ViewHelper.setPivotX(maskBottomHolder, pivotX);
                ViewHelper.setPivotY(maskBottomHolder, pivotY);
                ViewHelper.setTranslationY(maskBottomHolder, -maskBottomHolder.getHeight() / 2);
                playShowAnimation();
                // Removed after the first pass so later layouts don't restart the show animation.
                root.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        dialog.setContentView(root);
        // Back is always consumed. While dismissing it does nothing; otherwise it cancels the show
        // and exits with no action. Other keys pass through unhandled.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = true;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (dismissing) {
                            break;
                        }
                        if (showAnimator.isRunning()) {
                            showAnimator.cancel();
                        }
                        dismissWithAnimation();
                        break;
                    default:
                        handled = false;
                        break;
                }
                return handled;
            }
        });
        return dialog;
    }
}
