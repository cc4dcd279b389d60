/*
 * Holds how far a photo list has paged, either as page number and total or as cursor and
 * last-section flag, and passes between components as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so any new field must go into both at
 * the same position.
 */
package com.caldebex.fotor.contest.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging position of a photo list: page numbers for paged lists, or a cursor and a last-section
 * flag for cursor lists, plus the tag of the list's sort.
 */
public class PageableData implements Parcelable {
    private int totalPage;
    private int currentPage;
    private int tag;
    private int currentCursor;
    private boolean lastSection;
    /**
     * Starts at -1 with every plain constructor; only the Parcel constructor or the setter changes
     * it.
     */
    private int cacheFirstPage = -1;

    public PageableData() {
    }

    /**
     * This is the page-based form; currentCursor stays 0 and lastSection stays false.
     */
    public PageableData(int totalPage, int currentPage, int tag) {
        this.totalPage = totalPage;
        this.currentPage = currentPage;
        this.tag = tag;
    }

    /**
     * This is the cursor-based form; totalPage, currentPage and tag stay 0.
     */
    public PageableData(int currentCursor, boolean lastSection) {
        this.currentCursor = currentCursor;
        this.lastSection = lastSection;
    }

    protected PageableData(Parcel in) {
        totalPage = in.readInt();
        currentPage = in.readInt();
        tag = in.readInt();
        currentCursor = in.readInt();
        // The flag travels as one byte, so any nonzero byte reads back as true.
        lastSection = in.readByte() != 0;
        cacheFirstPage = in.readInt();
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCurrentCursor() {
        return currentCursor;
    }

    public void setCurrentCursor(int currentCursor) {
        this.currentCursor = currentCursor;
    }

    public boolean isLastSection() {
        return lastSection;
    }

    public void setIsLastSection(boolean lastSection) {
        this.lastSection = lastSection;
    }

    public int getCacheFirstPage() {
        return cacheFirstPage;
    }

    public void setCacheFirstPage(int cacheFirstPage) {
        this.cacheFirstPage = cacheFirstPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalPage);
        dest.writeInt(currentPage);
        dest.writeInt(tag);
        dest.writeInt(currentCursor);
        // Written as a byte, 1 or 0, to match the readByte in the Parcel constructor.
        dest.writeByte((byte) (lastSection ? 1 : 0));
        dest.writeInt(cacheFirstPage);
    }

    public static final Creator<PageableData> CREATOR = new Creator<PageableData>() {
        @Override
        public PageableData createFromParcel(Parcel in) {
            return new PageableData(in);
        }

        @Override
        public PageableData[] newArray(int size) {
            return new PageableData[size];
        }
    };
}
