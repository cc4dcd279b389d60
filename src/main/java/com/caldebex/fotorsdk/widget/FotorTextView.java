/*
 * Text view that loads its typeface from an asset path, given either by the fotorTextView_typeface
 * attribute or by setTypeface(String). The two shorter constructors fall through to the
 * three-argument one, with fotorDefaultTextViewStyle as the default style.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.utils.TypefaceUtils;

import skin.support.widget.SkinCompatTextView;

public class FotorTextView extends SkinCompatTextView {

	public FotorTextView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.fotorDefaultTextViewStyle);
	}
	public FotorTextView(Context context) {
		this(context, null);
	}

    public FotorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FotorTextView,defStyle,0);
		String typefaceAsset = ta.getString(R.styleable.FotorTextView_fotorTextView_typeface);
		setTypeface(typefaceAsset);
		ta.recycle();
    }

	public void setTypeface(String name) {
		if (name != null) {
			try {
				Typeface typeface = TypefaceUtils.createFromAssetPath(getContext(), name);
				setTypeface(typeface);

				// A name containing Medium or Bold whose loaded face reports NORMAL style is
				// replaced by the system bold face, which drops the asset font.
				if (name.contains("Medium") || name.contains("Bold")) {
					if(typeface.getStyle() == Typeface.NORMAL){
						setTypeface(Typeface.DEFAULT_BOLD);
					}
				}
			} catch (Throwable throwable) {
				Log.d("TAG", "setTypeface() called with: name = [" + name + "]");
			}
		}
	}
}
