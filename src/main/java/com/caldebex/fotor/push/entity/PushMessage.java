package com.caldebex.fotor.push.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * A push payload, parsed from its JSON by Gson: the notification's texts and icon, the jump link
 * it opens and the push task id reported on click.
 */
public class PushMessage implements INonProguard {
    private String taskId;
    private String title;
    private String newTitle;
    private String content;
    private String url;
    private String largeIcon;

    public String getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getLargeIcon() {
        return largeIcon;
    }
}
