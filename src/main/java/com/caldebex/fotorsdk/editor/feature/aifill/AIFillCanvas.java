/*
 * ObjectRemovePainter subclass that adds nothing of its own beyond the Context and AttributeSet
 * constructor used for layout inflation.
 */
package com.caldebex.fotorsdk.editor.feature.aifill;

import android.content.Context;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemovePainter;

public final class AIFillCanvas extends ObjectRemovePainter {
    public AIFillCanvas(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
