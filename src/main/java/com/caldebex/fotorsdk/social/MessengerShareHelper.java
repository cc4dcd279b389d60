/*
 * Tracks whether the app was opened from a Messenger reply flow, and sends an image back to
 * Messenger. parseIntent sets the shared sharing flag from the incoming intent. finishPendingShare
 * uses that flag to complete the reply flow, while shareImage with hasIntent false starts a new
 * share. Either path clears the flag afterwards. The single lazily created instance keeps the flag
 * between callers, so parseIntent must run before finishPendingShare can report true.
 */
package com.caldebex.fotorsdk.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.facebook.messenger.MessengerThreadParams;
import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;

import java.util.List;

public class MessengerShareHelper {

	private static final int SHARE_TO_MESSENGER_REQUEST_CODE = 1000;

	private final String tag = MessengerShareHelper.class.getSimpleName();
	private final FotorLoggerFactory.Logger logger;

	private static MessengerShareHelper instance;

	private boolean sharing;

	private MessengerShareHelper() {
		logger = FotorLoggerFactory.createLogger(tag, FotorLoggerFactory.LoggerType.CONSOLE);
		sharing = false;
	}

	public static MessengerShareHelper getInstance() {
		if (null == instance) {
			instance = new MessengerShareHelper();
		}
		return instance;
	}

	public boolean parseIntent(Intent intent) {
		MessengerThreadParams threadParams = MessengerUtils
				.getMessengerThreadParamsForIntent(intent);
		if (null != threadParams) {
			sharing = true;
			String metaData = threadParams.metadata;

			List<String> participantIds = threadParams.participants;

			logger.info("fbm metadata:" + metaData + ",paricipantids:"
					+ participantIds);
		} else {
			sharing = false;

		}

		return sharing;
	}

	public boolean isSharing() {
		return sharing;
	}

	public boolean finishPendingShare(Activity activity, Uri mediaUri) {
		if (isSharing()) {
			shareImage(activity, mediaUri, true);
			return true;
		}
		return false;
	}

	public void shareImage(Activity activity, Uri mediaUri, boolean hasIntent) {
		ShareToMessengerParams shareToMessengerParams = ShareToMessengerParams
				.newBuilder(mediaUri, "image/*")
				.setMetaData("{ \"image\" : \"trees\" }")
				.build();

		// With hasIntent true the image returns to the Messenger thread that opened the app;
		// otherwise a new share starts under request code 1000.
		if (hasIntent) {
			MessengerUtils
					.finishShareToMessenger(activity, shareToMessengerParams);
		} else {
			MessengerUtils.shareToMessenger(activity,
					SHARE_TO_MESSENGER_REQUEST_CODE, shareToMessengerParams);
		}

		sharing = false;
	}
}
