/*
 * Builds the share-target list for one mime type and runs the chosen target. onCreate reads the
 * mime type from shareParams, takes the default locale's language, and creates a
 * ShareExecutorManager. onViewCreated fills a new adapter with that manager's executors and
 * registers this fragment as the click listener. bindHolder wires each row's icon to
 * onShareItemClick, which ignores rapid repeat clicks and passes shareParams to the target.
 * Activity results and new intents go to the manager, and the manager is released in onDestroy.
 */
package com.caldebex.fotorsdk.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.share.executor.ShareTarget;

import java.util.Locale;

/**
 * 单一MimeType分享的Fragment，具备调用执行器执行分享的功能
 */
public abstract class ShareSingleMimeTypeFragment extends ShareBaseFragment {

	protected ShareExecutorManager shareManager;
	protected ShareItemBaseAdapter adapter;

	/**
	 * Subclasses can override this to use another row layout; the default is the list-item
	 * adapter.
	 */
	protected ShareItemBaseAdapter createAdapter() {
		return new ShareListItemAdapter();
	}

	@Override
	public void handleResult(Intent intent) {
		// shareManager is dereferenced without a check, so this relies on onCreate having run.
		shareManager.onNewIntent2(intent);

	}

	@Override
	public void bindHolder(final ShareItemViewHolder holder, final ShareTarget target) {
		holder.bindName(target.getName());
		holder.bindIcon(target.getIcon(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShareItemClick(holder, target);
			}
		});
	}

	@Override
	public void onShareItemClick(ShareItemViewHolder holder, ShareTarget executor) {
		// elapsedRealtime is used because it is not affected by changes to the wall clock.
		long currentMillisTime = SystemClock.elapsedRealtime();
		long interval = currentMillisTime - lastClickTime;
		// Clicks closer than 300 ms are dropped: a click 200 ms after the last accepted one gives
		// interval 200 and is ignored. lastClickTime moves only on accepted clicks.
		if (interval > 300) {
			lastClickTime = currentMillisTime;
			ShareParams params = this.shareParams;
			if (params != null) {
				executor.share(params, pageType.getItemClickEventKey());
			}
			// The share is reported even when shareParams is null and no share ran.
			reportShare(executor);
		}
	}

	/**
	 * Subclasses can override this to supply a different manager. The mime type is passed as type,
	 * and pageType is passed through as well.
	 */
	protected ShareExecutorManager createShareManager(String type, String currentLangCode) {
		LogUtils.d("ShareSingleMimeTypeFrag", "genShareManager() called with: type = [" + type + "], currentLangCode = ["
				+ currentLangCode + "]");
		return new ShareExecutorManager(type, getActivity(), currentLangCode, pageType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (shareManager != null) {
			shareManager.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// shareParams is read here without a null check, so it must already be set when onCreate runs.
		String mimeType = shareParams.getMimeType();
		String currentLangCode = Locale.getDefault().getLanguage();
		shareManager = createShareManager(mimeType, currentLangCode);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (shareManager != null) {
			shareManager.release();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The adapter is built here, not in onCreate, and it reads the executors from the manager
		// that onCreate created.
		adapter = createAdapter();
		adapter.setShareItems(shareManager.getExecutors());
		adapter.setClickListener(this);
	}

}
