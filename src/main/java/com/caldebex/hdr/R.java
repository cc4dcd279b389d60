package com.caldebex.hdr;

public final class R {
	private R(){}
}
