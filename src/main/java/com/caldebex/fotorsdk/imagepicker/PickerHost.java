/*
 * Declares what a picker's owner exposes: multi-select mode, whether selecting is allowed, the
 * current picture, title text, the host activity and finishing.
 */
package com.caldebex.fotorsdk.imagepicker;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;

public interface PickerHost {

    boolean isMultiMode();

    boolean canSelect();

    void finishPicking();

    Picture getCurrentPicture();

    String getTitleText();

    FragmentActivity getHostActivity();

}
