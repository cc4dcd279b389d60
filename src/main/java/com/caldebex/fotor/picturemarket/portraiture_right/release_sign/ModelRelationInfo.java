package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

/** The agent's relation to a child model: 0 father, 1 mother, 2 other; and its label. */
public class ModelRelationInfo {
    public final int type;
    public final String relationValue;

    public ModelRelationInfo(int type, String relationValue) {
        this.type = type;
        this.relationValue = relationValue;
    }
}
