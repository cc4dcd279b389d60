package com.tradplus.ads;

/**
 * A row of the subscribe page's feature table: the feature, then the subscriber column (text, or
 * an icon when the text is empty) and the free column (text or icon).
 */
public class SubscribeFeatureRow {
    private final String content;
    private String subText;
    private final int subIcon;
    private String lastText;
    private final int lastIcon;

    public SubscribeFeatureRow(String content, String subText, int subIcon, String lastText, int lastIcon) {
        this.content = content;
        this.subText = subText;
        this.subIcon = subIcon;
        this.lastText = lastText;
        this.lastIcon = lastIcon;
    }

    public String getContent() {
        return content;
    }

    public int getLastIcon() {
        return lastIcon;
    }

    public String getLastText() {
        return lastText;
    }

    public int getSubIcon() {
        return subIcon;
    }

    public String getSubText() {
        return subText;
    }

    public void setLastText(String lastText) {
        this.lastText = lastText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }
}
