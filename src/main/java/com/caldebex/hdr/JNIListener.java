/*
 * Callback interface that receives a single integer progress value.
 */
package com.caldebex.hdr;

public interface JNIListener {
	public void onProgress(int progress);
}
