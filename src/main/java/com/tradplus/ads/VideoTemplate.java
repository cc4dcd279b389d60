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
    public String getActivityTag() {
        return activityTag;
    }

    public int getCoverRes() {
        return coverRes;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public ExportVideoState getExportState() {
        return exportState;
    }

    public int getViewState() {
        return viewState;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setExportState(ExportVideoState state) {
        this.exportState = state;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }
}
