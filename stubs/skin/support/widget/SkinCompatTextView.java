// Stand-in for skin-support (skin.support, not served on Maven Central): only what this app calls.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that takes its look from the app's own resources (no other skin is loaded). */
public class SkinCompatTextView extends AppCompatTextView {
    public SkinCompatTextView(Context context) {
        super(context);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
