/*
 * Shares to the Threads app. Params of type 2 or 4 go through a fresh MoreShareExecutor with its
 * threads flag set, which pins the package and opens the system chooser. Every other type goes
 * through the direct intent path of ActivityShareExecutor.
 */
package com.caldebex.fotorsdk.share.executor;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.caldebex.fotorsdk.R;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadsShareExecutor extends ActivityShareExecutor {
	public ThreadsShareExecutor(Activity activity) {
		super(activity);
	}

	@Override
	public String getChannel() {
		return "threads";
	}

	@Override
	public void share(ShareParams content, String name) {
		// Fails at once on null content, before the base share step runs.
		Intrinsics.checkNotNullParameter(content, "params");
		super.share(content, name);
		if (content.getType() == 2 || content.getType() == 4) {
			// The helper has no callbacks or toast flag set, so this executor's callbacks do not
			// fire on this path.
			final MoreShareExecutor moreExecutor = new MoreShareExecutor(getActivity(), 0);
			moreExecutor.threads = true;
			moreExecutor.share(content, name);
		} else {
			shareWithIntent(content);
		}
	}

	@Override
	public Drawable getIcon() {
		return getDrawableById(R.drawable.share_btn_threads);
	}

	@Override
	public String getId() {
		return "com.instagram.barcelona";
	}

	@Override
	public CharSequence getName() {
		return "Threads";
	}
}
