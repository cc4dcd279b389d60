/*
 * Full-screen dialog fragment that animates a floating menu open and closed and reports the
 * outcome to an OnMenuActionListener. onCreateDialog inflates the layout and wires the three
 * FloatMenuButton views and the root view to onClick. It also starts animateShow once the dialog
 * is shown. A tap on a button or on the root, or the back key, sets the shared dismissing flag,
 * cancels the show set and runs animateDismiss. For a button, that then grows a second panel over
 * the screen, calls onMenuSelected and dismisses; otherwise it just dismisses. Both animator sets
 * are fields, so onDismiss can cancel whatever is still running.
 */
package com.caldebex.fotor.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.photoeffectstudio.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * A menu tool dialog
 */
public class FloatMenuDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Inflated root of the dialog; it is also a click target, and a click that reaches it closes
     * the menu without a selection.
     */
    private View menuView;

    private View buttonPanel;
    private View topBorderPanel;
    private View animalDialogPanel;
    private View rotateButton;
    private View animalPanel;
    private FloatMenuButton cameraButton, editButton, collageButton;

    private OnMenuActionListener menuListener;

    int accentColor = Color.argb(255, 172, 151, 94);
    int blackColor = Color.argb(255, 0, 0, 0);
    int lightGrayColor = Color.argb(255, 235, 235, 235);
    /**
     * Alpha is (int)(255 * 0.95) = 242, so the panel colour is slightly translucent.
     */
    int panelColor = Color.argb((int) (255f * 0.95f), 245, 245, 245);
    int grayColor = Color.argb(255, 160, 160, 160);

    /**
     * Set by the first click or back press and never cleared, so only one dismiss animation can
     * start for this instance.
     */
    boolean dismissing = false;

    /**
     * Written by onClick just before animateDismiss(true) and read only when the expand animation
     * ends.
     */
    private SelectMenu selectedMenu;

    public static enum SelectMenu {
        CameraMenu, // Camera Menu
        EditMenu, // Edit Menu
        CollageMenu, // Collage Menu
    }

    /**
     * Kept as fields so onClick, the back key handler and onDismiss can cancel them; animateShow
     * and animateDismiss add their animators to these sets.
     */
    private final AnimatorSet showAnimator = new AnimatorSet();
    private final AnimatorSet hideAnimator = new AnimatorSet();

    /**
     * Create FloatMenuDialog instance
     * @param title Dialog title
     * @param listener Menu action listener
     * @return FloatMenuDialog instance
     */
    public static FloatMenuDialog newInstance(String title, OnMenuActionListener listener) {
        FloatMenuDialog frag = new FloatMenuDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        // The listener is held in a field, not in the argument Bundle, so a fragment recreated by
        // the framework has a null menuListener; every use below checks for null.
        frag.menuListener = listener;
        return frag;
    }

    /**
     * Blend two color
     * @param color1 Color 1
     * @param color2 Color 2
     * @param ratio Blend rate
     * @return Blend color
     */
    public int blendColor(int color1, int color2, float ratio) {
        // Linear interpolation per ARGB channel, each step truncated by the int cast: ratio 0
        // gives color1, ratio 1 gives color2, and black blended with white at 0.5 gives 127 in
        // each colour channel. The ratio is not clamped, so callers keep it within 0..1.
        int a = Color.alpha(color1);
        int r = Color.red(color1);
        int g = Color.green(color1);
        int b = Color.blue(color1);
        return Color.argb(a + (int) ((Color.alpha(color2) - a) * ratio), r + (int) ((Color.red(color2) - r) * ratio),
                g + (int) ((Color.green(color2) - g) * ratio), b + (int) ((Color.blue(color2) - b) * ratio));
    }

    /**
     * Play dismiss animation
     * @param dismissAnimated true to expand the panel over the screen after a menu item was chosen
     */
    public void animateDismiss(Boolean dismissAnimated) {
        // Screen size is used only by the expand step, which must cover the whole screen; the
        // button panel size sets the scale the circle is taken to start from.
        final int wW = DeviceUtils.getScreenWidth();
        final int wH = DeviceUtils.getScreenHeight();

        final int fW = buttonPanel.getWidth();
        final int fH = buttonPanel.getHeight();

        final AnimatorSet tmpSet = hideAnimator;

        // Pivots go to the centre so rotation and scaling happen about each view's middle; widths
        // are read here, so the views must already be laid out.
        ViewHelper.setPivotX(rotateButton, rotateButton.getWidth() / 2);
        ViewHelper.setPivotY(rotateButton, rotateButton.getHeight() / 2);
        ViewHelper.setPivotX(animalPanel, animalPanel.getWidth() / 2);
        ViewHelper.setPivotY(animalPanel, animalPanel.getHeight() / 2);

        // Same formula as in animateShow: the panel's half-width times scale equals the button
        // panel's diagonal. For a 300 x 400 panel (diagonal 500) and a 100 px animalPanel, scale
        // is 500 / 50 = 10.
        final float scale = (float) (int) Math.hypot(fW, fH) / (animalPanel.getWidth() / 2);

        // A single-value ofFloat animates from the current property value, here the enlarged show
        // scale, down to 0.8.
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(animalPanel, "scaleX", 0.8f);
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(animalPanel, "scaleY", 0.8f);

        // Turns the button back from the 135 degrees set by animateShow to 0, while the top border
        // fades out.
        ValueAnimator rotateAnim = ObjectAnimator.ofFloat(rotateButton, "rotation", 0);
        ValueAnimator imageAlphaAnim = ObjectAnimator.ofFloat(topBorderPanel, "alpha", 0);
        // The three buttons hide with first timing values 0, 100 and 200, staggering them; the
        // other two values go to FloatMenuButton unchanged.
        cameraButton.playHideAnimation(tmpSet, 0, 200, 250);
        editButton.playHideAnimation(tmpSet, 100, 200, 250);
        collageButton.playHideAnimation(tmpSet, 200, 200, 250);

        // Only the rotation animator is given a 500 ms start delay; the three play(...).with(...)
        // calls link the scale and alpha animators to it in one set.
        rotateAnim.setStartDelay(500);
        tmpSet.play(rotateAnim).with(scaleYAnimator);
        tmpSet.play(rotateAnim).with(scaleXAnimator);
        tmpSet.play(rotateAnim).with(imageAlphaAnim);

        scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = (Float) animation.getAnimatedValue();
                // Maps the shrinking scale onto 0..1. With scale 10, the start value 10 gives 0
                // (panel colour), 5.4 gives (5.4 - 10) / (0.8 - 10) = 0.5, and 0.8 gives 1 (accent
                // colour). The icon moves from gray to the panel colour over the same ratio.
                float ratio = (animValue - scale) / (0.8f - scale);
                int color = blendColor(panelColor, accentColor, ratio);
                animalPanel.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

                int imageColor = blendColor(grayColor, panelColor, ratio);
                ((ImageView) rotateButton).setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
                // Once the scale falls under 1.2, every further frame calls onMenuClosed, so the
                // listener can show its own button before the dialog goes away. It may receive the
                // call several times, plus once more from onDismiss.
                if (animValue < 1.2 && menuListener != null)
                    menuListener.onMenuClosed();
            }
        });

        tmpSet.addListener(new Animator.AnimatorListener() {
            // Cancelling an AnimatorSet reports onAnimationCancel before onAnimationEnd; this flag
            // keeps a cancelled hide, as from onDismiss, from running the expand or dismissing
            // again.
            private boolean canceled = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                // dismissAnimated is true only for a button tap: the dialog panel then grows to
                // cover the screen before the selection is reported.
                if (dismissAnimated) {
                    final int dW = animalDialogPanel.getWidth();
                    final int dH = animalDialogPanel.getHeight();

                    ViewHelper.setPivotX(animalDialogPanel, dW / 2);
                    ViewHelper.setPivotY(animalDialogPanel, dH / 2);
                    // Hides the shrunken circle so only the expanding dialog panel is seen.
                    ViewHelper.setAlpha(animalPanel, 0);
                    // Scale makes the panel's half-width reach the screen diagonal. On a 1080 x
                    // 1920 screen the diagonal truncates to 2202; with a 120 px panel the scale is
                    // 2202 / 60, about 36.7.
                    final float scale = (float) (int) Math.hypot(wW, wH) / (animalDialogPanel.getWidth() / 2);
                    ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(animalDialogPanel, "scaleX", scale);
                    ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(animalDialogPanel, "scaleY", scale);

                    AnimatorSet scaleDuration = new AnimatorSet();
                    scaleDuration.playTogether(scaleXAnimator, scaleYAnimator);
                    scaleYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The panel is forced visible from the first frame on, whatever
                            // visibility the layout gave it.
                            if (animalDialogPanel.getVisibility() != View.VISIBLE)
                                animalDialogPanel.setVisibility(View.VISIBLE);
                            final float animValue = (Float) animation.getAnimatedValue();
                            // Assumes the panel starts at scale 1. With scale 36.7, a value of
                            // 18.85 gives a ratio of 0.5, halfway from accent to light gray.
                            final float ratio = (animValue - 1) / (scale - 1);
                            int color = blendColor(accentColor, lightGrayColor, ratio);
                            animalDialogPanel.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

                            int imageColor = blendColor(panelColor, lightGrayColor, ratio);
                            ((ImageView) rotateButton).setColorFilter(imageColor, PorterDuff.Mode.SRC_IN);
                        }
                    });
                    scaleDuration.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The selection is reported only after the panel covers the screen,
                            // and then the dialog is dismissed. State loss is allowed because this
                            // callback can run after the activity has saved its state.
                            if (menuListener != null) {
                                menuListener.onMenuSelected(selectedMenu);
                            }
                            FloatMenuDialog.this.dismissAllowingStateLoss();
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {}

                        @Override
                        public void onAnimationRepeat(Animator animator) {}

                        @Override
                        public void onAnimationCancel(Animator animator) {}
                    });
                    scaleDuration.start();
                } else {
                    if (FloatMenuDialog.this != null) {
                        FloatMenuDialog.this.dismissAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }
        });
        tmpSet.start();
    }

    /**
     * Play show animation
     */
    public void animateShow() {
        // Here the button panel size, not the screen, sets how far the circle grows.
        final int wW = buttonPanel.getWidth();
        final int wH = buttonPanel.getHeight();

        ViewHelper.setPivotX(rotateButton, rotateButton.getWidth() / 2);
        ViewHelper.setPivotY(rotateButton, rotateButton.getHeight() / 2);
        // Rotation, scale and alpha are reset first, because the single-target animators below
        // start from whatever values the views hold.
        ViewHelper.setRotation(rotateButton, 0);
        ViewHelper.setPivotX(animalPanel, animalPanel.getWidth() / 2);
        ViewHelper.setPivotY(animalPanel, animalPanel.getHeight() / 2);
        ViewHelper.setScaleX(animalPanel, 1f);
        ViewHelper.setScaleY(animalPanel, 1f);
        ViewHelper.setAlpha(animalPanel, 1f);

        final float scale = (float) (int) Math.hypot(wW, wH) / (animalPanel.getWidth() / 2);

        final AnimatorSet animatorset = showAnimator;

        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(animalPanel, "scaleX", scale);
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(animalPanel, "scaleY", scale);

        // Rotates the button from 0 to 135 degrees, the angle that the hide rotation brings back
        // to 0.
        ValueAnimator rotateAnim = ObjectAnimator.ofFloat(rotateButton, "rotation", 0, 135);
        ValueAnimator imageAlphaAnim = ObjectAnimator.ofFloat(topBorderPanel, "alpha", 1);

        // With showDuration 1000, the item animation time is (int)(1250 / 3.0) = 416, the end time
        // is (int)(1750 / 3.0) = 583 and the interval is 333. The camera, edit and collage buttons
        // get first timing values 333, 166 and 111.
        int showDuration = 1000;
        int menuItemAnimationTime = (int) (1.25 * showDuration / 3.0);
        int menuItemEndTime = (int) (showDuration * 1.75 / 3.0);
        int animationInterval = showDuration / 3;
        cameraButton.playShowAnimation(animatorset, animationInterval, menuItemAnimationTime, menuItemEndTime);
        editButton.playShowAnimation(animatorset, animationInterval / 2, menuItemAnimationTime, menuItemEndTime);
        collageButton.playShowAnimation(animatorset, animationInterval / 3, menuItemAnimationTime, menuItemEndTime);

        animatorset.play(rotateAnim).with(scaleYAnimator);
        animatorset.play(rotateAnim).with(scaleXAnimator);
        animatorset.play(rotateAnim).with(imageAlphaAnim);

        // Rotation and scaling take a third of showDuration (333 ms); the alpha animator keeps its
        // default duration.
        rotateAnim.setDuration(showDuration/3);
        scaleYAnimator.setDuration(showDuration/3);
        scaleXAnimator.setDuration(showDuration/3);
        scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float animValue = (Float) animation.getAnimatedValue();
                // Ratio is the current scale over the target scale. Since scaleX was reset to 1,
                // it starts at 1 / scale (0.1 when scale is 10) and reaches 1 at the end, moving
                // the panel from accent toward panel colour and the icon toward gray.
                float ratio = (animValue - 0) / (scale - 0);
                int color = blendColor(accentColor, panelColor, ratio);
                animalPanel.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

                int imageColor = blendColor(panelColor, grayColor, ratio);
                ((ImageView) rotateButton).setColorFilter(imageColor, PorterDuff.Mode.SRC_ATOP);
            }
        });

        // onMenuOpening is called before the set starts, so the listener can hide its own button
        // while the circle grows.
        if (menuListener != null)
            menuListener.onMenuOpening();
        animatorset.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View v) {
        // Shared with the back key handler: the first trigger wins and later taps are ignored.
        if (dismissing) {
            return;
        }
        dismissing = true;
        // The show set is cancelled so it stops driving the same scale, rotation and alpha
        // properties that the hide set animates.
        if (showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        // A tap on the root view closes without a selection. Any other registered view is one of
        // the three buttons, which sets selectedMenu before the expanding dismiss.
        if (v == menuView) {
            animateDismiss(false);
        } else {
            if (v == cameraButton) {
                selectedMenu = SelectMenu.CameraMenu;
            } else if (v == editButton) {
                selectedMenu = SelectMenu.EditMenu;
            } else if (v == collageButton) {
                selectedMenu = SelectMenu.CollageMenu;
            }
            animateDismiss(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent and set as the dialog's content; every view field
        // must be filled here before any animation runs.
        final Dialog menuDialog = new Dialog(getActivity(), R.style.FloatingDialogTheme_Light);
        menuView = LayoutInflater.from(getActivity()).inflate(R.layout.home_float_menu_tool, null, false);
        rotateButton = menuView.findViewById(R.id.float_menu_dialog_rotate_button);
        animalPanel = menuView.findViewById(R.id.float_menu_button_animal_panel);
        buttonPanel = menuView.findViewById(R.id.float_menu_button_panel);
        cameraButton = (FloatMenuButton) menuView.findViewById(R.id.float_menu_button_camera);
        editButton = (FloatMenuButton) menuView.findViewById(R.id.float_menu_button_edit);
        collageButton = (FloatMenuButton) menuView.findViewById(R.id.float_menu_button_collage);
        topBorderPanel = menuView.findViewById(R.id.float_dialog_menu_panel_top_boder);
        animalDialogPanel = menuView.findViewById(R.id.float_menu_dialog_animal_panel);

        cameraButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        collageButton.setOnClickListener(this);
        menuView.setOnClickListener(this);
        menuDialog.setContentView(menuView);
        // The show animation waits until the dialog is actually shown.
        menuDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                animateShow();
            }
        });
        menuDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed on every event so the dialog never closes without the hide
                // animation; only the first press starts it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dismissing) {
                        return true;
                    }
                    dismissing = true;

                    if (showAnimator.isRunning()) {
                        showAnimator.cancel();
                    }
                    animateDismiss(false);
                    return true;
                }
                return false;
            }
        });
        return menuDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog closes; cancelling hideAnimator makes its listener skip the end
        // step, so dismiss is not requested a second time.
        if (menuListener != null) {
            menuListener.onMenuClosed();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener uses this to clear its own showing flag.
        if(menuListener != null) {
            menuListener.onMenuResumed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Make the dialog cover the whole screen
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
        }
    }

    /**
     * A listener for menu handling
     */
    public interface OnMenuActionListener {
        /**
         * Call when Menu opening
         */
        void onMenuOpening();

        /**
         * Call when Menu closed
         */
        void onMenuClosed();

        /**
         * Call when menu has been resumed
         */
        void onMenuResumed();

        /**
         * Call when a menu item has been selected
         * @param selectMenu Selected menu item
         */
        void  onMenuSelected(SelectMenu selectMenu);
    }
}
