/*
 * Inflates a layout holding a FotorResourceButton icon and a FotorAutoFitTextView label into this
 * LinearLayout, then forwards name, pro and badge settings to those two views.
 */
package com.caldebex.fotorsdk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.caldebex.fotorsdk.R;

public class FotorResourceTextButton extends LinearLayout {
    private FotorResourceButton iconButton;
    private FotorAutoFitTextView textView;
    
    public FotorResourceTextButton(Context context) {
        // Every constructor calls initViews, so both child views exist once construction finishes.
        super(context);
        initViews(context);
    }
    
    public FotorResourceTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    public FotorResourceTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @TargetApi(21)
    public FotorResourceTextButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }
    
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views to this layout. The layout must
        // contain both ids with these view types, or the casts and later calls fail.
        inflater.inflate(R.layout.fotor_resource_text_button, this);
        iconButton = (FotorResourceButton)findViewById(R.id.fotor_resource_text_button_icon);
        textView = (FotorAutoFitTextView)findViewById(R.id.fotor_resource_text_button_text);
        // With the icon non-clickable, clicks are left to this layout, except while the icon shows
        // progress; then its onTouchEvent still consumes every event.
        iconButton.setClickable(false);
    }
    
    public FotorResourceButton getIconButton() {
        // Gives callers direct access to the icon for settings this class does not forward.
        return iconButton;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setButtonName(CharSequence buttonName) {
        textView.setText(buttonName);
    }

    public void setPro(boolean isPro) {
        iconButton.setPro(isPro);
    }
    
    public void setShowIndicator(int indicator) {
        iconButton.setShowIndicator(indicator);
    }
}
