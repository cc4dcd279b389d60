/*
 * Keeps one image selection in static state shared by every caller: ids mapped to Uris, which the
 * add methods cap at 9. Each change tells the registered listeners whether the count has reached
 * 9.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.annotation.SuppressLint;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageSelectionManager {

    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Uri> selectedUris = new LinkedHashMap<Integer, Uri>();
    private static final List<SelectionListener> listeners = new ArrayList<ImageSelectionManager.SelectionListener>();

    public interface SelectionListener {
        public void onMaxReachedChanged(boolean hasMaxReached);
    }

    public static void clearSelection() {
        selectedUris.clear();
        notifyListeners();
    }

    public static void addSelection(int id, Uri uri) {
        if (selectedUris.containsKey(id)) {// 已经添加到选择列表,不再添加
            return;
        }

        // At 9 entries the new id is dropped, yet listeners are still notified.
        if (selectedUris.size() < 9) {
            selectedUris.put(id, uri);
        }
        notifyListeners();
    }

    public static void addListener(SelectionListener listener) {
        listeners.add(listener);
        // The new listener gets the current state right away instead of waiting for the next
        // change.
        listener.onMaxReachedChanged(selectedUris.size() >= 9);
    }

    public static void setSelection(Map<Integer, Uri> uris) {
        if (uris == null) {
            return;
        }
        selectedUris.clear();
        selectedUris.putAll(uris);
        notifyListeners();
    }

    public static boolean isSelected(int id) {
        // An id stored with a null Uri reads as not selected here.
        return selectedUris.get(id) != null;
    }

    public static Map<Integer, Uri> getSelection() {
        // Returns a copy, so callers can change it without touching the shared selection.
        Map<Integer, Uri> temp = new LinkedHashMap<Integer, Uri>();
        temp.putAll(selectedUris);
        return temp;
    }

    public static void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    public static void removeImage(int id) {
        if (selectedUris.size() > 0) {
            for (Integer key : selectedUris.keySet()) {
                if (id == key) {
                    selectedUris.remove(key);
                    notifyListeners();
                    // Leaving the loop right after remove keeps the iterator from advancing over a
                    // modified map, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }
    
    public static int getSelectionCount() {
        return selectedUris.size();
    }

    public static void deselectImage(int id) {
        if (!selectedUris.containsKey(id)) {// 不在选择列表中,无需移除
            return;
        }
        selectedUris.remove(id);
        notifyListeners();
    }

    public static String getSelectionIdsString() {
        StringBuilder builder = new StringBuilder();
        for (Integer id : selectedUris.keySet()) {
            builder.append(id).append(",");
        }
        // Drops the trailing comma: ids 5 then 2 give "5,2", and an empty selection gives "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public static void selectImageWithPlaceholder(int actualImageId) {
        if (selectedUris.containsKey(actualImageId)) {// 已经添加到选择列表,不再添加
            return;
        }

        if (selectedUris.size() < 9) {
            // Stores a placeholder Uri whose path is "image", so the id counts as selected without
            // a real image Uri.
            selectedUris.put(actualImageId, new Uri.Builder().path("image").build());
        }
        notifyListeners();
    }

    private static void notifyListeners() {
        if (listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onMaxReachedChanged(selectedUris.size() >= 9);
            }
        }
    }
}
