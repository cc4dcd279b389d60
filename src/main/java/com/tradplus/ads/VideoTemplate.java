package com.tradplus.ads;

import com.caldebex.fotor.domain.multi_media.ExportVideoState;

/**
 * A video template of the share screen: its type, the name of its overlay resources, its cover,
 * and the export of the video made with it (state, result path, view state, whether picked).
 */
public class VideoTemplate {
    private final int type;
    private final String name;
    private final int coverRes;
    private String activityTag;
    private String videoPath;
    private ExportVideoState exportState;
    private int viewState;
    private boolean selected;

    public VideoTemplate(int type, String name, int coverRes) {
        this.type = type;
        this.name = name;
        this.coverRes = coverRes;
    }

    /** The campaign this template belongs to, or null. */
    public String a() {
        return activityTag;
    }

    public int b() {
        return coverRes;
    }

    public String c() {
        return videoPath;
    }

    public String d() {
        return name;
    }

    public int e() {
        return type;
    }

    public ExportVideoState f() {
        return exportState;
    }

    public int g() {
        return viewState;
    }

    public boolean h() {
        return selected;
    }

    public void i(String videoPath) {
        this.videoPath = videoPath;
    }

    public void j(ExportVideoState state) {
        this.exportState = state;
    }

    public void k(boolean selected) {
        this.selected = selected;
    }

    public void l(int viewState) {
        this.viewState = viewState;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }
}
