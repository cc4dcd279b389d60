/*
 * Declares what a view must offer so other code can push state into it and read its text back. The
 * state covers progress, flags, a count, a date, a selection, messages, a model-release record
 * from PortraitRightDetailEntity and an image Uri. It has no implementation of its own.
 */
package com.tradplus.ads;

import android.net.Uri;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightDetailEntity;

public interface PortraitRightView{

    void setProgress(int progress);

    void setLoading(boolean loading);

    void setCount(int count);

    void setChecked(boolean checked);

    void showModelRelease(PortraitRightDetailEntity.ModelReleaseInfoBean modelReleaseInfo);

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    String getText();

    void refresh();

    void setDate(int year, int month, int day);

    void setSelected(int position);

    void showMessage(String message);

    void dismiss();

    void reset();

    void setDirty(boolean hasAddImage);

    void show();

    void clear();

    void setImageUri(Uri imageUri);
}
