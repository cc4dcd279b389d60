package com.tradplus.ads;

/** A tag shown under a work: id, kind (1 = challenge tag), text, and its icon drawable. */
public class t54 {
    private final int id;
    private final int type;
    private final String text;
    private final int drawableRes;

    public t54(int id, int type, String text, int drawableRes) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.drawableRes = drawableRes;
    }

    public int a() {
        return drawableRes;
    }

    public String b() {
        return text;
    }

    public int c() {
        return type;
    }

    public int d() {
        return id;
    }
}
