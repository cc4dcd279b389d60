package com.caldebex.fotor.contest.upload.s3.models;

public interface ITransfer {
	String getFileName();

	String getFilePath();

	int getProgress();

	Status getStatus();

	/** Stops the transfer; listeners get errorCode with the cancel event. */
	void abort(String errorCode);

	void pause();

	void resume();

	void release();

	String getTransferId();

	/**
	 * Set by the uploaders themselves; pause and resume only act from IN_PROGRESS and PAUSED.
	 */
	enum Status {
		IN_PROGRESS, PAUSED, CANCELED, COMPLETED, FAILURE
	}
}
