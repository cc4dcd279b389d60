/*
 * A BaseFilter named after this class's simple name, whose inner filter is a new ModeFilter.
 */
package com.tradplus.ads;

public class ModeFilterGroup extends BaseFilter {

    public ModeFilterGroup() {
        super(ModeFilterGroup.class.getSimpleName(), 1);
    }

    @Override
    protected void createInnerFilter() {
        innerFilter = new ModeFilter();
    }

}
