package com.caldebex.fotorsdk.entity;

import com.caldebex.fotorsdk.expand.ExpandData;
import com.caldebex.fotorsdk.plugins.PluginHost;

import java.util.ArrayList;
import java.util.List;

/** A font pack: its fonts (classes), title, plugin and the sort priority of its language. */
public class TypefacePackInfo extends ExpandData {
    public String title;
    public long packID;
    public List<TypefaceInfo> classes = new ArrayList<>();
    public TypefacePackType type;
    public PluginHost pluginRef;
    /** Higher sorts first; see TypefacePriority. */
    public int priority;
    private boolean checked;

    @Override
    public long getPackID() {
        return packID;
    }

    @Override
    public int getType() {
        return TYPE_PACKAGE;
    }

    @Override
    public List<TypefaceInfo> getItemList() {
        return classes;
    }

    /** Ticked in the delete list. */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
