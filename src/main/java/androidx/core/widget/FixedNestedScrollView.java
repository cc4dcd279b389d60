package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scroll root of the photo tag editor screen (activity_photo_tag_editor): a NestedScrollView that
 * the screen scrolls to the location fields when the tag input gains focus.
 */
public class FixedNestedScrollView extends NestedScrollView {
    public FixedNestedScrollView(Context context) {
        super(context);
    }

    public FixedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
