/*
 * Floating action button that opens FloatMenuDialog. initView inflates the button and sends its
 * taps to showFloatMenuDialog, which adds the dialog under a fixed fragment tag unless one is
 * already attached. The dialog's listener hides the button while the menu opens and shows it again
 * when the menu closes. It also clears menuShowing when the dialog resumes.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.photoeffectstudio.R;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * A float menu
 */
public class FloatMenuTool extends FrameLayout {
    private View actionButton;
    private FloatMenuDialog menuDialog;

    private final int initialOffset = 0;

    private ValueAnimator animator;

    /**
     * True from the tap that adds the dialog until the dialog's onResume, blocking repeated taps
     * in between; after that, the fragment tag check stops a second dialog.
     */
    private boolean menuShowing = false;

    /**
     * The listener for selected menu items
     */
    public static interface SelectMenuListener {

    }
    boolean enabled = true;

    public FloatMenuTool(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMenuTool(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Set menu item click listener
     * @param listener Menu item listener
     */
    public void setSelectMenuListener(SelectMenuListener listener) {
    }

    /**
     * Initial view for menu
     * @param context Activity context
     */
    private void initView(final Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_float_button, this, true);

        actionButton = findViewById(R.id.float_action_button);
        ViewHelper.setRotation(actionButton, 0);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FloatMenuTool.this.menuShowing) {
                    return;
                }
                showFloatMenuDialog();
            }
        });

        animator = ValueAnimator.ofFloat(0, 100);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Show menu dialog
     */
    private void showFloatMenuDialog() {
        // The view's context must be a FragmentActivity; any other context makes this cast throw.
        final FragmentManager fm = ((FragmentActivity) this.getContext()).getSupportFragmentManager();

        // A fragment already attached under this tag means the menu is open, so nothing is added.
        Fragment prev = fm.findFragmentByTag("fotor_float_menu_dlg");
        if (prev == null) {
            menuShowing = true;
            menuDialog = FloatMenuDialog.newInstance("", new FloatMenuDialog.OnMenuActionListener() {
                @Override
                public void onMenuOpening() {
                    // The button is hidden while the menu circle grows and shown again from
                    // onMenuClosed, which the dialog may call more than once.
                    actionButton.setVisibility(View.GONE);
                }

                @Override
                public void onMenuClosed() {
                    actionButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onMenuResumed() {
                    FloatMenuTool.this.menuShowing = false;
                }

                @Override
                public void onMenuSelected(FloatMenuDialog.SelectMenu selectMenu) {
                    // No select-menu listener is kept, so there is nobody to notify
                }
            });

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(menuDialog, "fotor_float_menu_dlg");
            // Allowing state loss lets a tap open the menu even after the activity has saved its
            // state, though such a transaction is not restored with that state.
            ft.commitAllowingStateLoss();
        }
    }
}
