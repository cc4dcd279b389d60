/*
 * Abstract base for image picker fragments. Each subclass supplies a tag, and the base puts the
 * fragment into a layout container with a replace transaction. From onCreate it keeps the host
 * activity as a Context. It also holds a host callback and two listener interfaces, which carry
 * album loading progress and user actions (camera, picture pick, AI text) back to the caller. The
 * caller sets them through the setters.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotorsdk.imagepicker.entity.Picture;

import java.util.List;

public abstract class ImagePickerBaseFragment extends Fragment {
    // 上下文
    protected Context activity;

    // 回调
    protected AlbumSelectionHost callback;

    public void setCallback(AlbumSelectionHost callback) {
        this.callback = callback;
    }

    // 交互监听
    protected PickerActionListener actionListener;

    // 相册数据加载监听
    protected AlbumLoadListener albumLoadListener;

    // 自定义标签
    public abstract String getFragmentTag();

    public void setActionListener(PickerActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAlbumLoadListener(AlbumLoadListener albumLoadListener) {
        this.albumLoadListener = albumLoadListener;
    }

    /**
     * Always passes true, so the commit does not throw after the host has saved its state, but the
     * change may be lost if that state is restored.
     */
    public void showInContainer(FragmentManager manager, int containerId) {
        replaceFragment(manager, containerId, true);
    }

    public void replaceFragment(FragmentManager manager, int containerId, boolean allowStateLoss) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Replace removes any fragment already in containerId and tags this one, so it can later
        // be looked up by tag.
        transaction.replace(containerId, this, getFragmentTag());
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            // Plain commit throws IllegalStateException if it runs after the host's
            // onSaveInstanceState.
            transaction.commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null until onCreate runs, so code that runs earlier cannot use it.
        activity = getActivity();
    }

    public interface AlbumLoadListener {
        /**
         * 文件夹加载开始
         */
        void onAlbumLoadStart(ImagePickerBaseFragment fragment);

        /**
         * 文件夹加载完成
         */
        void onAlbumLoadComplete(ImagePickerBaseFragment fragment, List<Picture> picDataList);

        /**
         * 文件夹加载取消
         */
        void onAlbumLoadCancel(ImagePickerBaseFragment fragment);
    }

    public interface PickerActionListener {
        /**
         * 点击相机按钮
         */
        void onCameraClicked();

        /**
         * 拾取器点击事件监听
         */
        void onItemSelected(ImagePickerBaseFragment fragment, List<Picture> picDataList, Picture clickPic);

        /**
         * 点击AI文字创建
         */
        void onAiTextCreateClicked();
    }
}
