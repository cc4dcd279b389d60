/*
 * Holds the after and before cursors of a Facebook result page; only after can be read back.
 */
package com.caldebex.fotorsdk.imagepicker.webalbum.fb;

public class FbPaging {
	private String after;
	private String before;

	public String getAfter() {
		return after;
	}

	public void setAfter(String after) {
		this.after = after;
	}

	public void setBefore(String before) {
		this.before = before;
	}
}
