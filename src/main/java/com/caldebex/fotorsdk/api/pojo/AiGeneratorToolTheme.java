/*
 * Models a selectable theme tag that can nest: children holds sub-themes of the same type and
 * superId holds a parent id, forming a tree whose depth comes only from the data.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class AiGeneratorToolTheme implements INonProguard {

    private String superId;
    private String id;
    private String title;
    private List<AiGeneratorToolTheme> children;
    private boolean isSelected;

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public final String getSuperId() {
        return this.superId;
    }

    public final void setSuperId(String superId) {
        this.superId = superId;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final List<AiGeneratorToolTheme> getChildren() {
        return this.children;
    }

    public final void setChildren(List<AiGeneratorToolTheme> children) {
        this.children = children;
    }

    /**
     * Only id, title and the selection flag are filled; superId and children stay null until set,
     * so code walking the tree must treat null children as a leaf.
     */
    public AiGeneratorToolTheme(String id1, String t, boolean isSelected) {
        this.id = id1;
        this.title = t;
        this.isSelected = isSelected;
    }
}
