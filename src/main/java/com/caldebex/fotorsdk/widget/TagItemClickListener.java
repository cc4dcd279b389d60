package com.caldebex.fotorsdk.widget;

/** Told which tag of a FotorFrameTagView or FotorNoFrameTagView was tapped, by its shown text. */
public interface TagItemClickListener {
    void onItemClick(String tag);
}
