/*
 * Lets holders save and read a checked flag for each name id.
 */
package com.caldebex.fotor.contest.photo;

public interface CheckedStateStore {
    void setChecked(String nameId, boolean check);

    boolean isChecked(String nameId);
}
