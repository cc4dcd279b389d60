/*
 * Base for picture views on an album page: a subclass builds its view in createView and says
 * whether it is empty, while the base holds the host, its context, a listener for check, selection
 * and content events, and a visibility flag.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;

import java.util.List;

abstract public class PickerView {

    protected Context context;
    protected PickerListener listener;
    protected View rootView;
    /**
     * Starts false; only onShow sets it true and onHide clears it, so subclasses can read it to
     * tell whether they are on screen.
     */
    protected boolean visible = false;

    protected AlbumPageHost host;

    public PickerView(AlbumPageHost host) {
        this.host = host;
        // The context is read once here, so the host must be non-null when the view is built.
        this.context = host.getContext();
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    abstract public View createView();

    abstract public boolean isEmpty();

    public boolean canGoBack() {
        // By default the view has no back step of its own; subclasses override this to return
        // true.
        return false;
    }

    public void onResume() {
    }

    public void onHide() {
        visible = false;
    }

    public void onShow() {
        visible = true;
    }

    public interface PickerListener {
        void onCheckChanged(AppCompatCheckBox selectBtn, Picture p, boolean isChecked);

        void onPictureSelected(PickerView list, List<Picture> pictureList, Picture p);

        void onContentChanged();
    }
}
