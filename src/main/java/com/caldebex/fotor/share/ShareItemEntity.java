/*
 * Describes one share target with its label, icon, category, resolved activity info and package
 * name, and its category supplies a localized heading.
 */
package com.caldebex.fotor.share;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.caldebex.photoeffectstudio.R;

public class ShareItemEntity {
    public CharSequence label;
    public Drawable icon;
    public ShareType shareType;
    public ResolveInfo resolveInfo;
    public String targetPackage;

    public enum ShareType {
        SOCIAL {
            @Override
            public CharSequence getDisplayText(Context context) {
                return context.getText(R.string.share_category_social);
            }
        },

        OTHER {
            @Override
            public CharSequence getDisplayText(Context context) {
                return context.getText(R.string.share_category_other);
            }
        };

        /**
         * Each constant returns its heading from the given Context's string resources.
         */
        public abstract CharSequence getDisplayText(Context context);
    }

}
