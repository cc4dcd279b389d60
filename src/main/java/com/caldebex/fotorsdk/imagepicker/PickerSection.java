/*
 * Base for a page shown inside the album panel's sub-page container. Subclasses build their view
 * in createView; AlbumPage adds that view, calls activate when the flip animation ends and
 * deactivate when flipping back, and here these only toggle the active flag. Listener events
 * report picture selection, check changes and camera or AI text taps.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;

import java.util.List;

public abstract class PickerSection {
    protected boolean active = false;

    protected PickerSectionListener listener;
    protected ImagePickerHost host;
    protected Context context;
    protected View rootView;

    /**
     * Keeps the host and caches its context for subclasses.
     */
    public PickerSection(ImagePickerHost context) {
        this.host = context;
        this.context = context.getHostContext();
    }

    public abstract View createView();

    public abstract boolean isSelectable();

    public boolean isMultiSelect() {
        return false;
    }

    public void deactivate() {
        active = false;
    }

    public void onDeactivated() {
    }

    public void activate() {
        active = true;
    }

    public void onActivated() {
    }

    public void setListener(PickerSectionListener listener) {
        this.listener = listener;
    }

    public interface PickerSectionListener {
        public void onPictureListSelected(
                PickerSection section, List<Picture> sectionItems, Picture selectedPicture);

        public void onPictureChecked(AppCompatCheckBox cb, Picture item, boolean checked);

        public void onCameraClicked();

        public void onAiTextCreateClicked();
    }
}
