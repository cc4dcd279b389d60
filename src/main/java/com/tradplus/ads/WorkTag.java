package com.tradplus.ads;

/** A tag shown under a work: id, kind (1 = challenge tag), text, and its icon drawable. */
public class WorkTag {
    private final int id;
    private final int type;
    private final String text;
    private final int drawableRes;

    public WorkTag(int id, int type, String text, int drawableRes) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.drawableRes = drawableRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
