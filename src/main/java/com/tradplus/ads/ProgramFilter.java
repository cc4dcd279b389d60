/*
 * Passes its simple class name and 62 to BaseFilter, and uses ProgramFilterParams for its shader
 * parameters.
 */
package com.tradplus.ads;

public class ProgramFilter extends BaseFilter {
    public ProgramFilter() {
        super(ProgramFilter.class.getSimpleName(), 62);
    }

    @Override
    protected void initShaderParams() {
        this.filterParams = new ProgramFilterParams();
    }
}
