/*
 * Header row placed before a winners or hot section in the detail photo list. It records the
 * contest, the section cursor and whether the section was cut short.
 */
package com.caldebex.fotor.contest.detail.data;

import com.caldebex.fotor.contest.utils.IDetailPhotosData;

public class SectionDividerData implements IDetailPhotosData {

    public final int contestId;

    /**
     * 开始section
     */
    public final int cursor;

    /**
     * 0: winners section, 1: hot section
     */
    public final int sectionType;

    public final boolean hasMore;

    /**
     * Without hasMore, the divider reports that nothing was left out of its section.
     */
    public SectionDividerData(int contestId, int cursor, int sectionType) {
        this(contestId, cursor, sectionType, false);
    }

    public SectionDividerData(int contestId, int cursor, int sectionType, boolean hasMore) {
        this.contestId = contestId;
        this.cursor = cursor;
        this.sectionType = sectionType;
        this.hasMore = hasMore;
    }

    /**
     * Any sectionType other than 1 counts as not hot.
     */
    public boolean isHotSection() {
        return sectionType == 1;
    }

    @Override
    public DataType getDataType() {
        return DataType.Section_Divider;
    }

    /**
     * A divider stands for no photo, so it reports id 0.
     */
    @Override
    public int getPhotoId() {
        return 0;
    }

}
