/*
 * Immutable value holding an index, an offset percentage and a progress, with equals, hashCode and
 * toString over all three fields.
 */
package com.tradplus.ads;

import kotlin.jvm.internal.Intrinsics;

public final class NextProgress {

	private final int currentIndex;
	private final double offsetPercentage;
	private final double progress;

	public NextProgress(int currentIndex, double offsetPercentage, double progress) {
		this.currentIndex = currentIndex;
		this.offsetPercentage = offsetPercentage;
		this.progress = progress;
	}

	public final int getCurrentIndex() {
		return this.currentIndex;
	}

	public final double getOffsetPercentage() {
		return this.offsetPercentage;
	}

	public final double getProgress() {
		return this.progress;
	}

	public boolean equals(Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof NextProgress)) {
			return false;
		} else {
			NextProgress that = (NextProgress)other;
			// Index is checked first; the doubles are then compared boxed, so Double.equals rules
			// apply: NaN equals NaN, while 0.0 and -0.0 differ, matching Double.hashCode.
			if(this.currentIndex != that.currentIndex) {
				return false;
			} else if(!Intrinsics.areEqual((Object) this.offsetPercentage, (Object) that.offsetPercentage)) {
				return false;
			} else {
				return Intrinsics.areEqual((Object) this.progress, (Object) that.progress);
			}
		}
	}

	public int hashCode() {
		// Example: index 1 gives (1*31 + h1)*31 + h2, where h1 and h2 are the Double.hashCode
		// values of offset and progress.
		return ((Integer.hashCode(this.currentIndex)*31 + Double.hashCode(this.offsetPercentage))*31) + Double.hashCode(this.progress);
	}

	public String toString() {
		return "NextProgress(currentIndex=" + this.currentIndex + ", offsetPercentage=" + this.offsetPercentage + ", progress=" + this.progress + ')';
	}
}
