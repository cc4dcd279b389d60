/*
 * Shows a web page named in the launching Intent inside a WebView, with a loading view while pages
 * load and an error layout with a refresh button when loading fails. onCreate reads the extras
 * first, then builds the views, which use the optional action fields, then loads the URL. A
 * WebViewClient keeps a per-load error flag, and it turns mailto links into an email send intent
 * instead of loading them. An optional bottom action button takes its title and background color
 * from extras and hands its action string to JumpUtils.
 */
package com.caldebex.fotor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.msgbox.JumpUtils;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.photoeffectstudio.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	protected WebView webView;
	private String url;
	private CharSequence title;
	private View loadingView;

	private View exceptionLayout;
	private ImageView refreshButton;

	private FotorTextButton targetActionButton;
	private View targetActionLayout;
	private String targetAction;
	private String targetActionTitle;
	private String targetActionBgColor;

	private static final String TAG = WebViewActivity.class.getSimpleName();
	private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
	
	private void parseIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		if (intent.hasExtra("extra_web_url")) {
			url = intent.getStringExtra("extra_web_url");
			if (!TextUtils.isEmpty(url)
					&& !(url.startsWith("http://") || url
							.startsWith("https://"))) {
				url = "http://" + url;
			}

		}

		if (intent.hasExtra("extra_title")) {
			title = intent.getCharSequenceExtra("extra_title");
		}
		
		if (intent.hasExtra("extra_target_action")) {
			targetAction = intent.getStringExtra("extra_target_action");
		}
		
		if (intent.hasExtra("extra_target_action_title")) {
			targetActionTitle = intent.getStringExtra("extra_target_action_title");
		}
		
		if (intent.hasExtra("extra_target_action_btn_bg")) {
			targetActionBgColor = intent.getStringExtra("extra_target_action_btn_bg");
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		loadingView = findViewById(R.id.webview_loading);

		exceptionLayout = findViewById(R.id.exception_layout);
		refreshButton = (ImageView) exceptionLayout
				.findViewById(R.id.exception_refresh_btn);
		refreshButton.setOnClickListener(refreshListener);

		webView = (WebView) findViewById(R.id.webviewContent);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.setWebViewClient(new WebViewClient() {
			// Set by onReceivedError during a load, reset in onPageStarted and read in
			// onPageFinished to choose between the page and the error layout.
			private boolean loadError;

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingView.setVisibility(View.GONE);
				// WebViewActivity.this is needed because the url parameter shadows the field; with
				// no URL extra, the visibility of the page and the error layout is left alone.
				if (WebViewActivity.this.url != null) {
					webView.setVisibility(loadError ? View.GONE : View.VISIBLE);
					exceptionLayout
							.setVisibility(loadError ? View.VISIBLE : View.GONE);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadError = false;
				loadingView.setVisibility(View.VISIBLE);
				exceptionLayout.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				if (WebViewActivity.this.url != null) {
					loadError = true;
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the mailto link itself; any other
				// link returns false so the WebView loads it.
				boolean handled = true;
				logger.info("shouldOverrideUrlLoading url:" + url);

				// mailto 链接交给邮件应用处理
				if (url.startsWith("mailto:")) {
					try {
						MailTo mailTo = MailTo.parse(url);
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("message/rfc822");
						intent.putExtra(android.content.Intent.EXTRA_EMAIL,
								new String[] { mailTo.getTo() });
						intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
								mailTo.getSubject());
						intent.putExtra(android.content.Intent.EXTRA_CC,
								mailTo.getCc());
						intent.putExtra(android.content.Intent.EXTRA_TEXT,
								mailTo.getBody());
						startActivity(intent);
						// Reloads the current page after handing off the mail; an exception while
						// parsing or launching is only printed, and the link is still reported as
						// handled.
						view.reload();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					handled = false;
				}
				return handled;
			}
		});

		targetActionButton = (FotorTextButton) findViewById(R.id.target_action_button);
		targetActionButton.setOnClickListener(this);
		targetActionLayout = findViewById(R.id.target_action_layout);
		
		// The action layout is shown only when an action string was passed; the title and color
		// keep their layout defaults when their extras are empty.
		if (TextUtils.isEmpty(targetAction)) {
			targetActionLayout.setVisibility(View.GONE);
		} else {
			targetActionLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(targetActionTitle)) {
				targetActionButton.setText(targetActionTitle);				
			}
			
			if(!TextUtils.isEmpty(targetActionBgColor)) {
				// The value must be a string Color.parseColor accepts, such as #RRGGBB, since it
				// throws IllegalArgumentException otherwise.
				targetActionLayout.setBackgroundColor(Color.parseColor(targetActionBgColor));
			}
		}
	}

	private View.OnClickListener refreshListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadUrl();
		}
	};

	@Override
	protected void onActionBarBackClick() {
		onBackPressed();
	}

	/**
	 * Loads the url field; the refresh button calls it as well to retry a failed load.
	 */
	protected void loadUrl() {
		logger.info("begin load url:" + url);
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		// parseIntent must run before initViews, which reads the target action fields, and
		// initViews must run before loadUrl, which needs the WebView.
		parseIntent(getIntent());
		initViews();
		loadUrl();
		setToolbarTitle(title);
	}

	@Override
	public void onClick(View v) {
		if (v == targetActionButton) {
			JumpUtils.jump(this, targetAction);
		}
	}
}
