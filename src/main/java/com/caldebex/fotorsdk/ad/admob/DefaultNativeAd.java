/*
 * Provides a built-in fallback ad whose text and images come from the library's resources, read
 * through the static ToastUtils.context. Its click action opens another app, or that app's store
 * listing when it is not installed. It holds no network resources, so destroy does nothing and
 * getNativeAd returns null.
 */
package com.caldebex.fotorsdk.ad.admob;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.paid.ToastUtils;

public class DefaultNativeAd extends AdItem {
    @Override
    public void destroy() {
    }

    @Override
    public CharSequence getButtonText() {
        // Every getter here reads ToastUtils.context, so that field must be set before any of them
        // is called.
        return ToastUtils.context.getString(R.string.fotor_ad_widget_default_button_active);
    }

    @Override
    public com.google.android.gms.ads.formats.UnifiedNativeAd getNativeAd() {
        return null;
    }

    @Override
    public Drawable getBanner() {
        return ContextCompat.getDrawable(ToastUtils.context, R.drawable.fotor_ad_edit_add_banners_goart);
    }

    @Nullable
    @Override
    public Runnable getClickAction() {
        // A new Runnable is built on each call, and it captures no state of this object.
        return new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = ToastUtils.context.getPackageManager().getLaunchIntentForPackage("com.example.artapp");
                    // Open the store page when the app is not installed
                    if (intent == null) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse("market://details?id=com.example.artapp");
                        intent.setData(uri);
                        intent.setFlags(0x10000000);
                        ToastUtils.context.startActivity(intent);
                    } else {
                        intent.setFlags(0x10000000);
                        ToastUtils.context.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any failure, such as no activity handling the market URI, is only printed,
                    // so a click can end with nothing opened.
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public CharSequence getContent() {
        return ToastUtils.context.getString(R.string.fotor_ad_widget_default_content);
    }

    @Override
    public Drawable getIcon() {
        return ContextCompat.getDrawable(ToastUtils.context, R.drawable.fotor_ad_edit_add_icons_goart);
    }

    @Override
    public CharSequence getHeader() {
        return ToastUtils.context.getString(R.string.fotor_ad_widget_default_header_text);
    }

    @Override
    public int getAdType() {
        return 3;
    }
}
