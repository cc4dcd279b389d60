package com.caldebex.fotor.picturemarket.entity;

/**
 * What a user did with the photographer guide, kept per uid in preferences (as JSON): how often it
 * was shown, how many photos were uploaded before it, the last answer and when it was given.
 */
public class PhotographerGuideAction {

    public enum ActionType {
        /** Not answered yet. */
        NONE,
        /** "Later": the guide may come back after a week. */
        LATER,
        /** "No thanks": the guide stays away. */
        NO_THINKS
    }

    private String uid;
    private int guideShowCount;
    private int uploadPhotoCount;
    private ActionType actionType = ActionType.NONE;
    private long time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getGuideShowCount() {
        return guideShowCount;
    }

    public void setGuideShowCount(int guideShowCount) {
        this.guideShowCount = guideShowCount;
    }

    public int getUploadPhotoCount() {
        return uploadPhotoCount;
    }

    public void setUploadPhotoCount(int uploadPhotoCount) {
        this.uploadPhotoCount = uploadPhotoCount;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
