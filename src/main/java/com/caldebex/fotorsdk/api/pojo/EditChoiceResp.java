/*
 * Holds one page of edit-choice works, with a title and current, last and next numbers. The
 * numbers are boxed Integers, so each can be null, and callers must check before unboxing.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EditChoiceResp implements INonProguard {
    private Integer current_number;
    private Integer last_number;
    private Integer next_number;
    private String title;
    /**
     * Starts as Kotlin's shared empty list, which rejects additions. Code that wants to append has
     * to set a new mutable list first.
     */
    private List<WorksItem> works = CollectionsKt.emptyList();

    public final Integer getLast_number() {
        return this.last_number;
    }

    public final void setLast_number(Integer last_number) {
        this.last_number = last_number;
    }

    public final Integer getNext_number() {
        return this.next_number;
    }

    public final void setNext_number(Integer next_number) {
        this.next_number = next_number;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Integer getCurrent_number() {
        return this.current_number;
    }

    public final void setCurrent_number(Integer current_number) {
        this.current_number = current_number;
    }

    public final List<WorksItem> getWorks() {
        return this.works;
    }

    public final void setWorks(List<WorksItem> works) {
        this.works = works;
    }

    @Override
    public String toString() {
        // The works list is left out of this text, so log output shows only the title and the
        // numbers.
        return "EditChoiceResp(" + "last_number=" + this.last_number + ", next_number=" + this.next_number + ", title=" + this.title + ", current_number=" + this.current_number + ")";
    }
}
