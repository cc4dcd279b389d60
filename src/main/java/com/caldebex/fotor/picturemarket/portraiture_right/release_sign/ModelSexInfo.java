package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

/** The model's sex as picked in ModelSexSelector: 0 male, 1 female; and its label. */
public class ModelSexInfo {
    public final int type;
    public final String sexValue;

    public ModelSexInfo(int type, String sexValue) {
        this.type = type;
        this.sexValue = sexValue;
    }
}
