/*
 * Base for selectable style items: subclasses supply cover, name, id and whether a result exists,
 * while the selection flag lives here. isHot and isNew stay false unless a subclass overrides
 * them.
 */
package com.caldebex.fotorsdk.api.pojo;

public abstract class AbsSimpleStyle {
    private boolean selected;

    public abstract String getDisplayCover();

    public abstract String getDisplayName();

    public final boolean getSelected() {
        return this.selected;
    }

    public abstract String getUniqueId();

    public abstract boolean hasResult();

    public boolean isHot() {
        return false;
    }

    public boolean isNew() {
        return false;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
