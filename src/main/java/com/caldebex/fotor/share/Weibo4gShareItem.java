/*
 * Variant of the Weibo share item that keeps the parent's icon and sharing behavior but reports
 * its own id and display-name string.
 */
package com.caldebex.fotor.share;

import android.app.Activity;

import com.caldebex.photoeffectstudio.R;

public class Weibo4gShareItem extends WeiboShareItem {

    public Weibo4gShareItem(Activity activity) {
        super(activity);
    }

    @Override
    public String getId() {
        return "com.sina.weibog3";
    }

    @Override
    public CharSequence getName() {
        return getStringById(R.string.share_item_name_weibo_4g);
    }
}
