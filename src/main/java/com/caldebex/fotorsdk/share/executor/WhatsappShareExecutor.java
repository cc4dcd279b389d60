/*
 * Shares to com.whatsapp by running the base share step and then the direct intent path. The
 * target app is pinned and checked for a matching activity, and the callbacks and not-installed
 * toast of ActivityShareExecutor apply.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.R;

public class WhatsappShareExecutor extends ActivityShareExecutor {

	public WhatsappShareExecutor(Activity activity) {
		super(activity);
	}

	@Override
	public String getChannel() {
		return "whatsapp";
	}

	@Override
	public void share(ShareParams content, String channel) {
		super.share(content, channel);
		shareWithIntent(content);
	}

	@Override
	public Drawable getIcon() {
		return getDrawableById(R.drawable.share_btn_whatsapp);
	}

	@Override
	public String getId() {
		return "com.whatsapp";
	}

	@Override
	public CharSequence getName() {
		return getStringById(R.string.share_platform_whatsapp);
	}
}
