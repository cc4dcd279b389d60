package com.caldebex.fotorsdk;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.caldebex.fotorsdk.account.Session;

/**
 * Base of the SDK's screens: the edge-to-edge base plus the custom action bar (a back button and
 * a title), the system UI flags, the portrait lock, the account session and the active state that
 * the screens read.
 */
public class FotorBaseActivity extends FotorCompatBaseActivity {

    protected FotorBaseActivity _this = this;

    /**
     * True between onResume and onPause; callbacks that arrive later check it before touching
     * views.
     */
    protected boolean mIsActive;

    protected ActionBar mActionBar;
    protected ImageButton mActionBarBack;
    protected TextView mActionBarTitle;

    /**
     * The decor view's system UI flags as the window had them before this class set its own.
     */
    protected int mOrgSystemUIOptions;

    protected int themeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needRequestedOrientationPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isSessionRequired() && Session.getActiveSession() == null) {
            Session.restoreFromCachingStrategy(this);
        }
        mOrgSystemUIOptions = getWindow().getDecorView().getSystemUiVisibility();
        if (isUseDefaultActionBar()) {
            setupActionBar();
        }
    }

    private void setupActionBar() {
        mActionBar = getSupportActionBar();
        if (mActionBar == null) {
            return;
        }
        FrameLayout container = new FrameLayout(this);
        View view = onCreateActionBarView(container);
        if (view == null) {
            return;
        }
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The action bar's content: by default a back button and a centred title, the back button
     * going to onActionBarBackClick.
     */
    protected View onCreateActionBarView(ViewGroup container) {
        View view = LayoutInflater.from(this).inflate(R.layout.fotor_actionbar_custom_center_view, container);
        mActionBarBack = view.findViewById(R.id.fotor_actionbar_back);
        mActionBarTitle = view.findViewById(R.id.fotor_actionbar_title);
        if (mActionBarBack != null) {
            mActionBarBack.setOnClickListener(v -> onActionBarBackClick());
        }
        if (mActionBarTitle != null) {
            mActionBarTitle.setText(getTitle());
        }
        return view;
    }

    /**
     * Screens that bring their own toolbar return false.
     */
    protected boolean isUseDefaultActionBar() {
        return true;
    }

    /**
     * The back button of the action bar; each screen decides what it does.
     */
    protected void onActionBarBackClick() {
    }

    protected void updateActionBarTitle(CharSequence title) {
        updateActionBarTitle(title, false, null);
    }

    /**
     * Sets the title; when showIcon is true the icon stands before it.
     */
    protected void updateActionBarTitle(CharSequence title, boolean showIcon, Drawable icon) {
        if (mActionBarTitle == null) {
            setTitle(title);
            return;
        }
        mActionBarTitle.setText(title);
        mActionBarTitle.setCompoundDrawablesWithIntrinsicBounds(showIcon ? icon : null, null, null, null);
    }

    /**
     * The system UI flags set on every resume: the original ones with the bars dimmed.
     */
    protected int getDefaultSystemUIOptions() {
        return mOrgSystemUIOptions | View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    /**
     * Screens that may turn with the device return false.
     */
    protected boolean needRequestedOrientationPortrait() {
        return true;
    }

    /**
     * True restores the saved account session on create when none is active.
     */
    protected boolean isSessionRequired() {
        return true;
    }

    protected int getThemeType() {
        return themeType;
    }

    /**
     * The status bar height in pixels: the inset the window reported, else the system's value.
     */
    protected int getStatusBarHeight() {
        return getInsetsRect().top > 0 ? getInsetsRect().top : BarUtils.getStatusBarHeight();
    }

    public boolean _destroyed() {
        return isDestroyed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActive = true;
        getWindow().getDecorView().setSystemUiVisibility(getDefaultSystemUIOptions());
    }

    @Override
    protected void onPause() {
        mIsActive = false;
        super.onPause();
    }

    /** When true, a tap outside the focused text field hides the soft keyboard. */
    protected boolean hideKeyboardWhenLoseFocus() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        if (ev.getAction() == MotionEvent.ACTION_DOWN && hideKeyboardWhenLoseFocus() && focus instanceof EditText) {
            int[] location = new int[2];
            focus.getLocationInWindow(location);
            if (ev.getX() < location[0] || ev.getX() > location[0] + focus.getWidth()
                    || ev.getY() < location[1] || ev.getY() > location[1] + focus.getHeight()) {
                KeyboardUtils.hideSoftInput(focus);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
