package com.caldebex.fotorsdk.share;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.share.executor.ShareExecutor;
import com.caldebex.fotorsdk.share.executor.ShareParams;

import java.util.Locale;

/**
 * 单一MimeType分享的Fragment，具备调用执行器执行分享的功能
 */
public abstract class ShareSingleMimeTypeFragment extends ShareBaseFragment {

	protected ShareExecutorManager shareManager;
	protected ShareItemBaseAdapter adapter;

	protected ShareItemBaseAdapter createAdapter() {
		return new ShareListItemAdapter();
	}

	@Override
	public void handleLaunchIntent(Intent intent) {
		shareManager.dispatchNewIntent(intent);

	}

	@Override
	public void onItemClick(ShareItemViewHolder holder, ShareExecutor executor) {
		// Clicks within 300 ms of the last accepted one are ignored. elapsedRealtime keeps
		// wall-clock changes out of this; with clicks at 1000 and 1200 ms, the second is dropped.
		long currentMillisTime = SystemClock.elapsedRealtime();
		long interval = currentMillisTime - timestamp;
		if (interval > 300) {
			timestamp = currentMillisTime;
			ShareParams params = this.params;
			// Without params the click still resets the timer and is still reported, but nothing
			// is shared.
			if (params != null) {
				executor.share(params, pageType.getItemClickEventKey());
			}
			reportShareItemClick(executor);
		}
	}

	protected ShareExecutorManager createShareManager(String type, String currentLangCode) {
		LogUtils.d("ShareSingleMimeTypeFrag", "genShareManager() called with: type = [" + type + "], currentLangCode = ["
				+ currentLangCode + "]");
		return new ShareExecutorManager(type, getActivity(), currentLangCode, pageType);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (shareManager != null) {
			shareManager.dispatchActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// params is read here without a null check, so it must already be set when onCreate runs.
		String mimeType = params.getMimeType();
		String currentLangCode = Locale.getDefault().getLanguage();
		shareManager = createShareManager(mimeType, currentLangCode);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (shareManager != null) {
			shareManager.releaseExecutors();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		adapter = createAdapter();
		// shareManager was created in onCreate, which always precedes onViewCreated.
		adapter.setShareItems(shareManager.getExecutors());
		adapter.setClickListener(this);
	}

}
