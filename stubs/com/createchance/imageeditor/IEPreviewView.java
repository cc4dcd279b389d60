// Stand-in for ImageEditor's video preview view: the video editing engine is not in this build, so the view draws nothing.
package com.createchance.imageeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class IEPreviewView extends TextureView {
    public IEPreviewView(Context context) {
        super(context);
    }

    public IEPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IEPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
