/*
 * Carries one immutable success flag and gives it value semantics. Two events with the same flag
 * are equal, hash alike and print alike.
 */
package com.caldebex.fotorsdk.event;

public final class FreeSaveCountFinishedEvent {
    private final boolean successfully;

    public FreeSaveCountFinishedEvent(
        boolean successfully
    ) {
        this.successfully = successfully;
    }

    public final boolean getSuccessfully() {
        return successfully;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FreeSaveCountFinishedEvent)) return false;
        FreeSaveCountFinishedEvent event = (FreeSaveCountFinishedEvent) other;

        return successfully == event.successfully;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. This matches equals, which
        // compares only this flag.
        return Boolean.hashCode(successfully);
    }

    @Override
    public String toString() {
        return "FreeSaveCountFinishedEvent(successfully=" + successfully + ")";
    }
}
