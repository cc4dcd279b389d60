package com.caldebex.fotor.picturemarket.audit.entity;

/**
 * A form of address (0 Mr, 1 Ms, 2 Mrs) and its label.
 */
public class AppellationInfo {
    public int type;
    public String appellationValue;

    public AppellationInfo(int type, String appellationValue) {
        this.type = type;
        this.appellationValue = appellationValue;
    }
}
