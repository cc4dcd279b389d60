/*
 * Keeps one app-wide registry of dialog fragments keyed by integer priority and shows only the
 * highest one. showWithPriority records a dialog. Unless a larger key is already registered, it
 * then dismisses the lower-priority dialogs still showing and shows the new one over the top
 * activity. Dismissed lower dialogs stay in the map, so dismissByPriority can remove the top entry
 * and show the next highest again. The map and currentPriority are shared by every call.
 */
package com.caldebex.fotorsdk.manager.dialog;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;

public class DialogManager {
    /**
     * 记录弹框的优先级
     */
    protected int currentPriority;
    /**
     * 弹框的map集合
     */
    private HashMap<Integer, DialogFragment> fragments = new HashMap<>();

    /**
     * The holder class is loaded, and the singleton created, only on the first getInstance call;
     * JVM class initialization makes that creation happen once.
     */
    private static class Holder{
        private static DialogManager INSTANCE = new DialogManager();
        static DialogManager getInstance(){
            return INSTANCE;
        }
    }
    public static DialogManager getInstance(){
        return Holder.getInstance();
    }
    private DialogManager() {
    }

    /**
     * 查找map中优先级最高的弹框
     */
    private int findMaxPriority() {
        // Starts at 0, so an empty map yields 0 and negative keys never win; e.g. keys {2, 999}
        // give 999.
        int max = 0;
        for (Integer key : fragments.keySet()) {
            int current = key;
            if (current > max)
                max = current;
        }
        return max;
    }

    /**
     * 遍历map,是否有优先级更大的弹窗
     */
    private boolean hasHigherPriority() {
        // True as soon as any registered key exceeds currentPriority; an equal key does not count,
        // and the key just put by showWithPriority is equal to it.
        boolean has = false;
        for (Integer key : fragments.keySet()) {
            if (key > this.currentPriority) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * 遍历map,把优先级比自己低的弹窗，都关闭掉
     */
    private void dismissLowerPriority() {
        // Lower-priority fragments are only dismissed, not removed from the map, so
        // dismissByPriority can show them again later. Each is dismissed only while its dialog is
        // showing.
        for (Integer key : fragments.keySet()) {
            int priority = key;
            if (this.currentPriority > priority) {
                DialogFragment fragment = fragments.get(key);
                if (fragment != null) {
                    try {
                        if (fragment.getDialog() != null && fragment.getDialog().isShowing()) {
                            fragment.dismissAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * 显示某个弹框
     */
    private void showFragment(DialogFragment fragment) {
        if (null == fragment) {
            return;
        }
        // An already added fragment is not shown again, so a dialog that is still attached is not
        // added twice.
        if (fragment.isAdded()) {
            return;
        }

        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        // show needs a support FragmentManager, so having no top activity, or one that is not a
        // FragmentActivity, skips the dialog while its map entry stays.
        if (!(topActivity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) topActivity;
        // The canonical class name is the tag, so two instances of one class share a tag.
        fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getCanonicalName());
    }

    /**
     * 根据优先级，移除弹窗后，检查map剩下的弹窗，遍历优先级最高的弹窗
     */
    public void dismissByPriority(int priority) {
        DialogFragment fragment = fragments.get(priority);
        if (fragment != null) {
            try {
                fragment.dismissAllowingStateLoss();
            } catch (Exception e) {
                // 也可能弹窗已经销毁
            }
        }
        // The entry is removed even when dismissal throws or the fragment is absent.
        fragments.remove(priority);

        // The highest remaining key is shown next; e.g. with {1, 999}, dismissing 999 leaves 1, so
        // its dialog is shown unless it is already added. On an empty map this gives 0, get finds
        // nothing, and nothing is shown.
        int maxPriority = findMaxPriority();
        DialogFragment topFragment = fragments.get(maxPriority);
        if (null != topFragment) {
            showFragment(topFragment);
        }
    }

    /**
     * Drops the entry without dismissing its dialog or showing the next one; currentPriority is
     * left unchanged.
     */
    public void removeFragment(int priority) {
        fragments.remove(priority);
    }


    /**
     * 有特定优先级的弹窗，调用showWithPriority方法，在map中记录当前弹窗的优先级
     */
    public void showWithPriority(int priority, DialogFragment fragment) {
        // currentPriority is overwritten on every call, even when this dialog ends up waiting
        // behind a higher one. A second fragment with the same priority replaces the first in the
        // map.
        this.currentPriority = priority;
        fragments.put(priority, fragment);
        // A dialog below the current maximum stays in the map and is shown only later through
        // dismissByPriority; e.g. showing 2 while 999 is registered returns without showing.
        if (!hasHigherPriority()) {
            Log.e("DialogManager", "弹框tag:" + fragment.getClass().getCanonicalName() + " 弹框优先级：" + currentPriority);
            dismissLowerPriority();
            showFragment(fragment);
        }
    }
}
