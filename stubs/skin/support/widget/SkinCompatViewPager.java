// Stand-in for skin-support (skin.support, not served on Maven Central): only what this app calls.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A view pager that takes its look from the app's own resources (no other skin is loaded). */
public class SkinCompatViewPager extends ViewPager {
    public SkinCompatViewPager(Context context) {
        super(context);
    }

    public SkinCompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
