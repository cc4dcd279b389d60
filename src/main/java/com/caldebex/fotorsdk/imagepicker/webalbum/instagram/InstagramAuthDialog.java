/*
 * Shows a dialog fragment whose WebView loads the Instagram authorize URL and watches each
 * redirect. A redirect to the app's callback address that carries a code is exchanged for a token
 * through InstagramApi.requestAccessToken. The result is reported through AuthCallback after the
 * dialog is dismissed. An error redirect, a failed page load or a user cancel report failure or
 * cancellation instead. onCreateDialog builds the WebView, and onDestroy wipes its cache, form
 * data, history and all cookies, so the next login starts without a stored session.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.instagram;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotorsdk.imagepicker.R;
import com.caldebex.fotorsdk.imagepicker.api.InstagramApi;
import com.caldebex.fotorsdk.imagepicker.api.InstagramApiConfig;
import com.caldebex.fotorsdk.imagepicker.webalbum.instagram.InstagramDataObjects.InstagramToken;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.DeviceUtils;

public class InstagramAuthDialog extends DialogFragment
{
	
	private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(InstagramAuthDialog.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
	
	/**
	 * Kept as fields so onDestroy can clear the WebView and the client can toggle the spinner;
	 * listener may stay null, and every callback path checks it.
	 */
	private WebView webView;
	private View loadingView;
	private AuthCallback listener;
	
	/**
	 * The spinner is shown before the load and hidden by the client on onPageFinished. Password
	 * and form saving are off, JavaScript and DOM storage are on for the web login page, and
	 * LOAD_NO_CACHE sends each load to the network.
	 */
	@SuppressLint ("SetJavaScriptEnabled")
	private void initWebView(View rootView) {
		loadingView = rootView.findViewById(R.id.fotor_imagepicker_loading);
		loadingView.setVisibility(View.VISIBLE);
		webView = (WebView) rootView.findViewById(R.id.fotor_imagepicker_instagram_auth_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webView.setWebViewClient(new AuthWebViewClient());
		webView.loadUrl(InstagramApiConfig.getAuthorizeUrl());
	}
	
	public void setListener(AuthCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * With isCommitAllowStateLoss true, the fragment is added through a transaction committed with
	 * commitAllowingStateLoss, which does not throw if the host has already saved its state but
	 * may drop the add on restore. Otherwise show() is used. Both paths use the same tag.
	 */
	public void showAuthDialog(FragmentManager fm, boolean isCommitAllowStateLoss) {
		if (isCommitAllowStateLoss) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(this, "Instagram_Auth_Dlg");
			ft.commitAllowingStateLoss();
		} else {
			show(fm, "Instagram_Auth_Dlg");
		}
	}
	
	/**
	 * Only a user cancel (back press or outside touch) reaches here; dismissAllowingStateLoss in
	 * the client does not call onCancel, so cancellation is never reported for those paths.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (listener != null) {
			listener.onAuthCancelled();
		}
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Creates the cookie sync singleton for this activity before CookieManager is used in
		// onDestroy.
		CookieSyncManager.createInstance(getActivity());
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// Inflated with a null parent because the dialog window becomes its parent in
		// setContentView.
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fotor_imagepicker_instagram_auth_layout, null);
		Dialog alertDialog = new Dialog(getActivity());
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(contentView);
		// Runs after setContentView so the views exist, and starts the authorize page load
		// immediately.
		initWebView(contentView);
		return alertDialog;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// clear the WebView's cache, form data and history, and all cookies
		if (webView != null) {
			webView.clearCache(true);
			webView.clearFormData();
			webView.clearHistory();
		}
		// Runs even when webView is null, and removes every cookie in the app's WebView cookie
		// store, not only Instagram's.
		CookieManager.getInstance().removeAllCookie();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// resize the dialog
		if (getDialog() != null) {
			// Done in onStart because the dialog window exists by then. The padding is subtracted
			// once from each side, e.g. a 1080 px wide screen with 48 px padding gives a 1032 px
			// wide window.
			int padding = getResources().getDimensionPixelOffset(R.dimen.fotor_image_picker_instagram_auth_dialog_padding);
			getDialog().getWindow().setLayout(DeviceUtils.getScreenWidth() - padding, DeviceUtils.getScreenHeight() - padding);
		}
	}
	
	private class AuthWebViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LOGGER.info("Page load finished, URL: " + url);
			loadingView.setVisibility(View.GONE);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			LOGGER.info("Page load start, URL: " + url);
			// Fires for every navigation, including redirects inside the login flow, so the
			// spinner reappears each time.
			loadingView.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			LOGGER.info("Page load failed :" + description);
			dismissAllowingStateLoss();
			if (listener != null) {
				listener.onAuthFailed(-1);
			}
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true keeps the WebView from loading callback URLs; returning false lets
			// every other URL load normally. A URL holding "code" takes the token branch even if
			// it also holds "error". A callback URL with neither word is swallowed with no
			// callback, and the dialog stays open.
			LOGGER.info("Redirecting URL: " + url);
			if (url.startsWith("http://www.photo-app.example")) {
				// getContext is checked because the fragment may already be detached when a
				// redirect arrives.
				if (url.contains("code") && getContext() != null) {
					// The code is the text between the first and second '=', e.g.
					// "...?code=abc123" splits into ["...?code", "abc123"] and yields "abc123".
					String urlParts[] = url.split("=");
					String code = urlParts[1];
					InstagramApi.requestAccessToken(InstagramAuthDialog.this.getContext(), code, new InstagramApi.ApiCallback<InstagramToken>() {
						@Override
						public void onFailure(int errCode) {
							LOGGER.info("Request token failed!");
							dismissAllowingStateLoss();
							if (listener != null) {
								listener.onAuthFailed(errCode);
							}
						}
						
						@Override
						public void onSuccess(InstagramToken data) {
							dismissAllowingStateLoss();
							if (listener != null) {
								listener.onAuthSucceeded(data);
							}
						}
					});
				} else if (url.contains("error")) {
					dismissAllowingStateLoss();
					if (listener != null) {
						// An error redirect reports 0.
						listener.onAuthFailed(0);
					}
				}
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * onAuthFailed receives -1 for a page load error, 0 for an error redirect, or the token
	 * request's own error code.
	 */
	public interface AuthCallback {
		void onAuthSucceeded(InstagramToken tokenInfo);
		
		void onAuthFailed(int errCode);
		
		void onAuthCancelled();
	}
}
