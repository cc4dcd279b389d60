package com.tradplus.ads;

import java.util.List;

// The loading texts a video player shows in turn while it waits (FotorPlayerView).
public final class LoadingTextList {
    private final List<String> texts;
    /** The next text to show; set to 0 to start again from the first. */
    private int index;

    public LoadingTextList(List<String> texts) {
        this.texts = texts;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The text to show now; the next call gives the following one, wrapping round. */
    public String current() {
        if (texts.isEmpty()) {
            return "";
        }
        String text = texts.get(index % texts.size());
        index = (index + 1) % texts.size();
        return text;
    }
}
