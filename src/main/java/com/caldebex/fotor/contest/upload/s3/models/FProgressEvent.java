package com.caldebex.fotor.contest.upload.s3.models;

import com.amazonaws.event.ProgressEvent;

/**
 * Adds a string error code to the SDK progress event so failure listeners can tell why; the
 * uploaders here send "1001" when the temporary copy could not be created.
 */
public class FProgressEvent extends ProgressEvent {
	private String mErrorCode;

	/**
	 * Constructs a new {@link ProgressEvent}.
	 *
	 * @param eventCode The event code for this progress event.
	 * @param bytes The number of bytes this progress event represents.
	 */
	public FProgressEvent(int eventCode, long bytes, String errorCode) {
		super(eventCode, bytes);
		mErrorCode = errorCode;
	}

	public String getErrorCode() {
		return mErrorCode;
	}
}
