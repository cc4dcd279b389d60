/*
 * Orders messages by publication time, newest first: it returns 1 when the right side is later and
 * 0 when the times are equal.
 */
package com.caldebex.fotor.msgbox;

import com.caldebex.fotor.msgbox.entities.MainMsgBase;

import java.util.Comparator;

public class PubTimeComparator implements Comparator<MainMsgBase> {
	@Override
	public int compare(MainMsgBase lhs, MainMsgBase rhs) {
		final long lt = lhs.getPubTime();
		long rt = rhs.getPubTime();
		return rt > lt ? 1 : (rt < lt ? -1 : 0);
	}
}
