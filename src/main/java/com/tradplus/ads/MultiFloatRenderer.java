/*
 * GlProgram subclass whose initFilter installs a FourValueFilter; each of the four setters casts
 * the inherited filter and forwards one float to it. initFilter must have run before any setter,
 * since a null filter makes the call fail and another filter type fails the cast.
 */
package com.tradplus.ads;

public class MultiFloatRenderer extends GlProgram {
    @Override
    protected void initFilter() {
        filter = new FourValueFilter();
    }

    public void setFirstValue(float value){
        FourValueFilter shader = (FourValueFilter) filter;
        shader.setFirstValue(value);
    }

    public void setSecondValue(float value){
        FourValueFilter shader = (FourValueFilter) filter;
        shader.setSecondValue(value);
    }

    public void setThirdValue(float value){
        FourValueFilter shader = (FourValueFilter) filter;
        shader.setThirdValue(value);
    }

    public void setFourthValue(float value){
        FourValueFilter shader = (FourValueFilter) filter;
        shader.setFourthValue(value);
    }
}
