/*
 * Describes one activity entry with title, scheme, icon, type and id, all plain strings with get
 * and set pairs.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class AigcActivitiesItem implements INonProguard {
    private String title;
    private String scheme;
    private String icon;
    private String type;
    private String id;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Every field starts as an empty string, so the getters return "" rather than null until a
     * setter stores another value, which may itself be null.
     */
    public AigcActivitiesItem() {
        title = "";
        scheme = "";
        icon = "";
        type = "";
        id = "";
    }
}
