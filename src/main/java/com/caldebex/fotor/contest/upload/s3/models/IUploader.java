/*
 * Adds to a transfer a way to start the upload and to read its storage key and its entity.
 */
package com.caldebex.fotor.contest.upload.s3.models;

import com.caldebex.fotor.contest.upload.entity.UploadEntity;

public interface IUploader extends ITransfer {
	void upload();
	String getUploadFileKey();
	UploadEntity getUploadEntity();
}
