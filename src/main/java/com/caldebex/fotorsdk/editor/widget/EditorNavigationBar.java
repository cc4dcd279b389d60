/*
 * A top bar for editor screens with a cancel button on the left, a title in the middle, and a help
 * button plus one of three apply variants on the right. All five buttons share one click listener
 * that forwards to a single NavigationListener, and any of the three apply views triggers
 * onApplyClick. setApplyStyle chooses the visible apply variant from its flag and the subscription
 * manager's free-trial check. It then measures after layout and narrows the title when the room
 * left by the side buttons is less than the upper-cased title text. setBtnEnable copies the apply
 * button's enabled state into a LiveData for observers.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorSaveButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.ThrottledClickListener;

/**
 * <ul>
 * <li>顶部导动条</li>
 * <li>左取消、中间标题、右应用</li>
 * </ul>
 */
public class EditorNavigationBar extends RelativeLayout {

    private FotorImageButton cancelButton;
    private FotorTextView titleView;
    private ImageView applyButton;
    FotorSaveButton proApplyButton;
    private TextView applyTextButton;
    private FotorImageButton helpButton;
    private NavigationListener navigationListener;
    /**
     * Holds the last value passed to setApplyStyle. It does not by itself mean the pro button is
     * shown, because a showable free trial brings up the text button instead.
     */
    private boolean applyStyle;
    private boolean darkMode;
    /**
     * Only setBtnEnable posts a value here; setApplyBtnEnable changes the button without posting.
     */
    private final MutableLiveData<Boolean> applyEnableLiveData = new MutableLiveData<>();

    public EditorNavigationBar(final Context context, AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public EditorNavigationBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this as the attached root makes the layout's views children of the bar,
        // so the findViewById calls below resolve them.
        mInflater.inflate(R.layout.fotor_navigation_bar, this);

        cancelButton = findViewById(R.id.fotor_navigation_cancel);
        cancelButton.setOnClickListener(clickListener);

        applyButton = findViewById(R.id.fotor_navigation_apply);
        applyButton.setOnClickListener(clickListener);

        proApplyButton = findViewById(R.id.fotor_navigation_beauty_pro_apply);
        proApplyButton.setOnClickListener(clickListener);
        applyTextButton = findViewById(R.id.fotor_text_apply);
        applyTextButton.setOnClickListener(clickListener);

        helpButton = findViewById(R.id.fotor_navigation_help);
        helpButton.setOnClickListener(clickListener);

        titleView = findViewById(R.id.fotor_navigation_title);
    }

    public View getApplyButton() {
        return applyButton;
    }

    public MutableLiveData<Boolean> getApplyEnableLiveData() {
        return applyEnableLiveData;
    }

    public FotorImageButton getCancelButton() {
        return cancelButton;
    }

    public View getHelpButton() {
        return helpButton;
    }

    public void setDarkMode(boolean enable) {
        this.darkMode = enable;
        // Only true changes anything; passing false leaves the caps, line count, text size and
        // background as they were.
        if (enable) {
            titleView.setAllCaps(false);
            titleView.setMaxLines(2);
            titleView.setTextSize(14);
            setBackgroundColor(Color.parseColor("#101011"));
        }

    }

    public boolean isCancelEnabled() {
        return cancelButton.isEnabled();
    }

    /**
     * @return 是否为pro apply
     */
    public boolean isApplyStyle() {
        return applyStyle;
    }

    /**
     * Identity comparison against the button fields picks the callback. Clicks that arrive before
     * a listener is set are dropped.
     */
    private ThrottledClickListener clickListener = new ThrottledClickListener() {

        @Override
        public void onThrottledClick(View v) {
            LogUtils.d("onSingleClick() called with: view = [" + v + "]");
            if (navigationListener == null) {
                return;
            }

            if (v == cancelButton) {
                navigationListener.onCancelClick();
            } else if (v == applyButton || v == applyTextButton || v == proApplyButton) {
                navigationListener.onApplyClick();
            } else if (v == helpButton) {
                navigationListener.onHelpClick();
            }
        }
    };

    private void adjustTitleWidth(final View anchor) {
        // Posted so that the measured widths read inside are the ones from layout. Example: screen
        // 1080, anchor 120, cancel 120 gives canUse = 1080 - 240 - 240 = 600. A title measuring
        // 700 px gets width 600; one measuring 500 px wraps its content. Each side button is
        // subtracted twice, so the title's room shrinks on both sides.
        titleView.post(new Runnable() {
            @Override
            public void run() {
                int buttonWidth = anchor.getMeasuredWidth();
                int cancelWidth = cancelButton.getMeasuredWidth();
                int canUse = ScreenUtils.getAppScreenWidth() - buttonWidth * 2 - cancelWidth * 2;
                // Width is measured on the upper-cased string, whatever the view's current
                // all-caps setting.
                float textWidth = titleView.getPaint().measureText(titleView.getText().toString().toUpperCase());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                if (canUse < textWidth) {
                    params.width = canUse;
                } else {
                    params.width = LayoutParams.WRAP_CONTENT;
                }
                titleView.setLayoutParams(params);
                EditorNavigationBar.this.postInvalidate();
            }
        });
    }

    public void setNavigationClickListener(NavigationListener clickListener) {
        this.navigationListener = clickListener;
    }

    public void setNavigationTitle(CharSequence text) {
        setTitleAnimated(text, false, null);

    }

    protected void setTitleAnimated(final CharSequence newTitle, boolean isAnimated, final AnimatorUpdateListener updateListener) {
        // With an empty current title or no animation, the new text is set at once.
        if (TextUtils.isEmpty(titleView.getText()) || !isAnimated) {
            titleView.setText(newTitle);
            return;
        }

        // 创建透明度动画
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(titleView, "alpha", titleView.getAlpha(), 0f, 1f);
        titleAnimator.setDuration(400);
        titleAnimator.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = animation.getAnimatedFraction();
                if (factor > 0.5) {
                    titleView.setText(newTitle);
                }
                if (updateListener != null) {
                    updateListener.onAnimationUpdate(animation);
                }
            }
        });

        titleAnimator.start();
    }

    public void setApplyBtnEnable(boolean enable) {
        applyButton.setEnabled(enable);
    }

    public void setApplyStyle(boolean applyStyle) {
        this.applyStyle = applyStyle;

        // The text button shows only when applyStyle is set and a free trial can be shown; the
        // image button on the next line gets the opposite visibility.
        applyTextButton.setVisibility(this.applyStyle && SubscribeManager.getInstance().canShowFreeTrial() ? VISIBLE : GONE);

        applyButton.setVisibility(this.applyStyle && SubscribeManager.getInstance().canShowFreeTrial() ? GONE : VISIBLE);

        if (applyTextButton.getVisibility() == VISIBLE) {
            // Posted so that line count and measured width exist. If the label wraps, it shrinks
            // to 9. Its width plus 12 dp then goes through the same title-width calculation as
            // adjustTitleWidth.
            applyTextButton.post(new Runnable() {
                @Override
                public void run() {
                    if (applyTextButton.getLineCount() > 1) {
                        applyTextButton.setTextSize(9);
                    }
                    int buttonWidth = applyTextButton.getMeasuredWidth() + SizeUtils.dp2px(12);
                    int cancelWidth = cancelButton.getMeasuredWidth();
                    int canUse = ScreenUtils.getAppScreenWidth() - buttonWidth * 2 - cancelWidth * 2;
                    float textWidth = titleView.getPaint().measureText(titleView.getText().toString().toUpperCase());
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
                    if (canUse < textWidth) {
                        params.width = canUse;
                    } else {
                        params.width = LayoutParams.WRAP_CONTENT;
                    }
                    titleView.setLayoutParams(params);
                    EditorNavigationBar.this.postInvalidate();
                }
            });
        }

        applyTextButton.setBackgroundResource(R.drawable.shape_guide_in_edit_free_buttton);

        proApplyButton.setShowProStyle(applyStyle);
        // The three cases are: applyStyle with a free trial shows the text button; applyStyle
        // without one shows the pro button, and the next check hides the image button; otherwise
        // only the image button shows.
        proApplyButton.setVisibility(applyStyle && !SubscribeManager.getInstance().canShowFreeTrial() ? VISIBLE : GONE);
        proApplyButton.setApplyText(getResources().getString(R.string.recipe_apply_dialog_apply));
        if (proApplyButton.getVisibility() == VISIBLE) {
            applyButton.setVisibility(GONE);
        }

        if (applyStyle) {
            // The image is set even when the button is hidden, so it is correct if setBtnVisible
            // shows it later.
            applyButton.setImageResource(R.drawable.selector_pro_apply_btn);
        } else {
            applyButton.setImageResource(R.drawable.fotor_apply_default);
        }

        // In the free-trial case neither branch runs, because the runnable posted above has
        // already scheduled the title adjustment.
        if (proApplyButton.getVisibility() == VISIBLE) {
            adjustTitleWidth(proApplyButton);
        } else if (applyButton.getVisibility() == VISIBLE) {
            adjustTitleWidth(applyButton);
        }
    }

    /**
     * 设置按钮是否可用
     *
     * @param isenable
     */
    public void setBtnEnable(boolean isenable) {
        cancelButton.setEnabled(isenable);
        applyButton.setEnabled(isenable);
        // Posts the button's actual enabled state read back after setting it.
        applyEnableLiveData.setValue(applyButton.isEnabled());
    }

    public void setBtnVisible(boolean visible) {
        // INVISIBLE keeps each button's space, so the title's position does not shift. Only the
        // image apply button is affected, not the text or pro variants.
        cancelButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        applyButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setCancelBtnVisible(boolean visible) {
        cancelButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setCancelEnable(boolean isenable) {
        cancelButton.setEnabled(isenable);
    }

    public void setHelpBtnEnable(boolean isenable) {
        helpButton.setEnabled(isenable);
    }

    public void setHelpBtnVisible(int visibility) {
        helpButton.setVisibility(visibility);
    }

    public void setTitleVisible(int visibility) {
        titleView.setVisibility(visibility);
    }

    public interface NavigationListener {
        public abstract void onCancelClick();

        public abstract void onApplyClick();

        public abstract void onHelpClick();
    }
}
