/*
 * Shows a vertical list of share targets and starts the one the user taps. onCreate reads the
 * share parameters, click-event key and preset limit from the launching intent, restores or
 * defaults a language code, and asks a ShareExecutorManager for its targets. initViews then binds
 * that list to a RecyclerView through the inner adapter. A tap goes through onItemClick to
 * launchTarget, which may show an "app not found" dialog if sharing throws. The manager is
 * released in onDestroy.
 */
package com.caldebex.fotorsdk.share;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.RecyclerItemClickListener;

import java.util.List;
import java.util.Locale;

public class ShareMoreActivity extends FotorBaseActivity implements RecyclerItemClickListener.OnItemClickListener {
	private static final String TAG = ShareMoreActivity.class.getSimpleName();
	private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
	/**
	 * Replaced in onCreate by the type from the share parameters, before the manager is built with
	 * it.
	 */
	protected String mimeType = "image/*";
	protected CharSequence title;
	private ShareParams shareParams;
	private String clickEventKey;
	private LayoutInflater inflater;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private ShareAdapter adapter;

	/**
	 * Saved in onSaveInstanceState and read back on recreation, so the manager gets the same
	 * language across a rotation.
	 */
	private String languageCode;
	private ShareExecutorManager shareController;
	/**
	 * The adapter indexes this list directly, so row positions follow the list order.
	 */
	private List<ShareTarget> shareTargets;

	@Override
	public void onItemClick(View view, int position) {
		// 启动对应的分享目标
		launchTarget(adapter.getTarget(position));
	}

	private void initViews() {
		recyclerView = (RecyclerView) findViewById(R.id.fotor_share_list_recyclerview);
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ShareAdapter();
		recyclerView.setAdapter(adapter);
		// Taps are detected by this touch listener rather than by per-row click listeners, and
		// arrive in onItemClick with the adapter position.
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this));
		updateActionBarTitle(title);
	}

	protected void launchTarget(ShareTarget target) {
		// Any exception from share is treated as the target app being absent, and the dialog names
		// that target.
		try {
			target.share(shareParams, clickEventKey);
		} catch (Exception e) {
			showAppNotFoundDialog(target.getName());
		}
	}

	protected void showAppNotFoundDialog(CharSequence name) {
		FragmentManager fm = getSupportFragmentManager();

		String dialogTag = "fotor_app_not_found_dlg";
		// The dialog is shown only when none with this tag is attached, so repeated failed taps do
		// not stack dialogs.
		if (fm.findFragmentByTag(dialogTag) == null) {

			FotorAlertDialog dialog = FotorAlertDialog.newInstance();

			Bundle argument = new Bundle();
			argument.putCharSequence("MESSAGE",
					getResources().getString(R.string.share_target_app_not_found, name));
			dialog.setArguments(argument);

			argument.putCharSequence("POSITIVE_BUTTON_TEXT", getResources().getText(android.R.string.ok));

			// None of the callbacks does anything.
			dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {

				@Override
				public void onPositiveClick(FotorAlertDialog dialog) {
				}

				@Override
				public void onNegativeClick(FotorAlertDialog dialog) {
				}

				@Override
				public void onCancel(FotorAlertDialog dialog) {
				}
			});
			dialog.show(fm, dialogTag, true);
		}
	}

	@Override
	protected void onActionBarBackClick() {
		onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();

		// The params extra is required, because the next lines call getMimeType on it without a
		// null check.
		shareParams = intent.getParcelableExtra("extra_params");
		clickEventKey = intent.getStringExtra("extra_share_item_click_event_key");
		// Defaults to 0 when the extra is absent, and is passed to the manager unchanged.
		int maxPreset = intent.getIntExtra("extra_max_preset", 0);
		mimeType = shareParams.getMimeType();
		title = getText(R.string.activity_share_titile);
		inflater = LayoutInflater.from(this);
		setContentView(R.layout.fotor_share_more_main);
		// On first launch the bundle is null, so the default locale's language is used, for
		// example "en". After a rotation the saved code is reused instead.
		if (savedInstanceState != null) {
			languageCode = savedInstanceState.getString("save_lang_code_key");
		}
		// 默认语言是使用当前环境变量
		if (TextUtils.isEmpty(languageCode)) {
			languageCode = Locale.getDefault().getLanguage();
		}
		shareController = new ShareExecutorManager(mimeType, this, languageCode, maxPreset, null, "", true);
		shareTargets = shareController.getExecutors();
		// Runs after shareTargets is set, because the adapter reads that list in getItemCount and
		// when binding rows.
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check skips the release when the manager was never created.
		if (shareController != null) {
			shareController.release();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存语言值
		outState.putString("save_lang_code_key", languageCode);
	}

	private class ShareAdapter extends RecyclerView.Adapter {

		public ShareAdapter() {
			// Ids are the positions themselves (see getItemId), so row 3 has id 3.
			setHasStableIds(true);
		}

		public ShareItemHolder createItemHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.fotor_share_more_list_item_view, parent, false);
			ShareItemHolder viewHolder = new ShareItemHolder(view);
			return viewHolder;
		}

		public ShareTarget getTarget(int position) {
			return shareTargets.get(position);
		}

		public void bindTarget(ShareItemHolder holder, int position) {
			ShareTarget target = shareTargets.get(position);
			Drawable icon = target.getIcon();
			holder.icon.setImageDrawable(icon);
			holder.title.setText(target.getName());
		}

		@Override
		public int getItemCount() {
			return shareTargets.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because onCreateViewHolder only returns ShareItemHolder instances.
			bindTarget((ShareItemHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createItemHolder(parent, viewType);
		}

		/**
		 * Looks up the icon and title views once, when the row is created, so binding only sets
		 * their content.
		 */
		class ShareItemHolder extends RecyclerView.ViewHolder {
			private ImageView icon;
			private FotorTextView title;

			public ShareItemHolder(View view) {
				super(view);
				icon = (ImageView) view.findViewById(R.id.fotor_share_list_item_icon);
				title = (FotorTextView) view.findViewById(R.id.fotor_share_list_item_title);
			}

		}
	}
}
