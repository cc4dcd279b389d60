package com.caldebex.fotor.tools;

import com.caldebex.fotorsdk.utils.ToolsItemType;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ToolsItem implements Serializable {
    private int icon;

    private ToolsItemType type;

    private String scheme;

    private String name;

    private boolean hasNewMaterials;

    private boolean isUsed;

    private boolean isHotFeature;

    private boolean isNewFeature;

    private boolean isBetaFeature;

    private long lastShowHotTime;

    /**
     * Defaults to true; only the six-argument constructor can set it to false.
     */
    private boolean canEdit = true;

    private String event = "";

    /**
     * The icon stays 0 and event stays empty, and the type is effects until setType is called.
     */
    public ToolsItem(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        type = ToolsItemType.effects;
        this.name = name;
        scheme = "fotor://";
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final ToolsItemType getType() {
        return this.type;
    }

    public final void setType(ToolsItemType toolsItemType) {
        Intrinsics.checkNotNullParameter(toolsItemType, "<set-?>");
        this.type = toolsItemType;
    }

    public final String getScheme() {
        return this.scheme;
    }

    public final void setScheme(String scheme) {
        Intrinsics.checkNotNullParameter(scheme, "<set-?>");
        this.scheme = scheme;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final boolean getHasNewMaterials() {
        return this.hasNewMaterials;
    }

    public final void setHasNewMaterials(boolean hasNewMaterials) {
        this.hasNewMaterials = hasNewMaterials;
    }

    public final boolean isUsed() {
        return this.isUsed;
    }

    public final void setUsed(boolean isUsed) {
        this.isUsed = isUsed;
    }

    public final boolean isHotFeature() {
        return this.isHotFeature;
    }

    public final void setHotFeature(boolean isHotFeature) {
        this.isHotFeature = isHotFeature;
    }

    public final boolean isNewFeature() {
        return this.isNewFeature;
    }

    public final void setNewFeature(boolean isNewFeature) {
        this.isNewFeature = isNewFeature;
    }

    public final boolean isBetaFeature() {
        return this.isBetaFeature;
    }

    public final void setBetaFeature(boolean isBetaFeature) {
        this.isBetaFeature = isBetaFeature;
    }

    public final long getLastShowHotTime() {
        return this.lastShowHotTime;
    }

    public final void setLastShowHotTime(long lastShowHotTime) {
        this.lastShowHotTime = lastShowHotTime;
    }

    public final boolean getCanEdit() {
        return this.canEdit;
    }

    public final void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public final String getEvent() {
        return this.event;
    }

    public final void setEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "<set-?>");
        this.event = event;
    }

    /**
     * The effects default is assigned and then immediately replaced by the given type, leaving
     * icon 0 and event empty.
     */
    public ToolsItem(String title, ToolsItemType toolsItemType) {
        Intrinsics.checkNotNullParameter(title, "name");
        Intrinsics.checkNotNullParameter(toolsItemType, "type");
        type = ToolsItemType.effects;
        name = title;
        scheme = "fotor://";
        type = toolsItemType;
    }

    /**
     * canEdit keeps its default of true with this constructor.
     */
    public ToolsItem(int icon, String scheme, String title, String event, ToolsItemType toolsItemType) {
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        Intrinsics.checkNotNullParameter(title, "name");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(toolsItemType, "type");
        type = ToolsItemType.effects;
        this.name = title;
        this.scheme = scheme;
        this.icon = icon;
        this.event = event;
        this.type = toolsItemType;
    }

    public ToolsItem(int icon, String scheme, String title, String event, ToolsItemType toolsItemType, boolean canEdit) {
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        Intrinsics.checkNotNullParameter(title, "name");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(toolsItemType, "type");
        this.type = ToolsItemType.effects;
        this.name = title;
        this.scheme = scheme;
        this.icon = icon;
        this.event = event;
        this.type = toolsItemType;
        this.canEdit = canEdit;
    }

    /**
     * True when either the feature itself is new or it has new materials.
     */
    public final boolean hasNew() {
        return isNewFeature || hasNewMaterials;
    }

    /**
     * The beta marker yields to the new marker: new = true and beta = true gives false; new =
     * false and beta = true gives true.
     */
    public final boolean showBetafature() {
        return !isNewFeature && isBetaFeature;
    }

    /**
     * Compares only the type by reference, so two entries of the same ToolsItemType are equal
     * regardless of name, scheme or icon.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof ToolsItem && ((ToolsItem)o).type == type) return true;
        else return false;
    }
}
