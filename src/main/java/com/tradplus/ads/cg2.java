package com.tradplus.ads;

/**
 * A row of the subscribe page's feature table: the feature, then the subscriber column (text, or
 * an icon when the text is empty) and the free column (text or icon).
 */
public class cg2 {
    private final String content;
    private String subText;
    private final int subIcon;
    private String lastText;
    private final int lastIcon;

    public cg2(String content, String subText, int subIcon, String lastText, int lastIcon) {
        this.content = content;
        this.subText = subText;
        this.subIcon = subIcon;
        this.lastText = lastText;
        this.lastIcon = lastIcon;
    }

    public String a() {
        return content;
    }

    public int b() {
        return lastIcon;
    }

    public String c() {
        return lastText;
    }

    public int d() {
        return subIcon;
    }

    public String e() {
        return subText;
    }

    public void f(String lastText) {
        this.lastText = lastText;
    }

    public void g(String subText) {
        this.subText = subText;
    }
}
