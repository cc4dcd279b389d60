/*
 * Shares to the com.twitter.android app through the base intent path. When the params come from
 * source 1, prepareIntent turns the intent into an image share. Its stream is then a bundled
 * drawable rather than the user's content.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldebex.fotorsdk.R;

public class TwitterShareExecutor2 extends ActivityShareExecutor {

	boolean fromEditor = false;

	public TwitterShareExecutor2(Activity activity) {
		super(activity);
	}

	@Override
	public String getChannel() {
		return "twitter";
	}

	@Override
	public void share(ShareParams content, String channel) {
		super.share(content, channel);
		// Stored in a field because prepareIntent, called later inside shareWithIntent, has no
		// access to the params.
		fromEditor = content.getFrom() == 1;
		shareWithIntent(content);
	}

	@Override
	protected void prepareIntent(Intent intent) {
		super.prepareIntent(intent);
		if (fromEditor) {
			intent.setType("image/*");
			Uri resUri = getResourceUri(getActivity(), R.drawable.x_share);
			intent.putExtra(Intent.EXTRA_STREAM, resUri);
		}
	}

	@Override
	public Drawable getIcon() {
		return getDrawableById(R.drawable.ic_invite_share_tweeter_n);
	}

	@Override
	public String getId() {
		return "com.twitter.android";
	}

	@Override
	public CharSequence getName() {
		return getStringById(R.string.share_item_name_twitter);
	}

	public Uri getResourceUri(Context context, int resId) {
		Resources res = context.getResources();
		String strUri = ContentResolver.SCHEME_ANDROID_RESOURCE +
				"://" + res.getResourcePackageName(resId)
				+ '/' + res.getResourceTypeName(resId)
				+ '/' + res.getResourceEntryName(resId);
		return Uri.parse(strUri);
	}
}
