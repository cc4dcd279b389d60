/*
 * Holds a static selection of photos as a map from picture id to Uri in insertion order, capped at
 * 9 by the add methods, plus a list of listeners. Each change that reaches notifyListeners tells
 * every listener whether the count has reached 9, and a listener added later is told the current
 * state at once.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectedPhotos {

    private static final Map<Integer, Uri> selectedUris = new LinkedHashMap<>();
    private static final List<SelectionListener> listeners = new ArrayList<>();

    public static void clearAll() {
        selectedUris.clear();
        notifyListeners();
    }

    public static Map<Integer, Uri> getSelectedUris() {
        // Returns a copy, so callers cannot change the stored selection through it.
        Map<Integer, Uri> uris = new LinkedHashMap<>();
        uris.putAll(selectedUris);
        return uris;
    }

    public static int getSelectedCount() {
        return selectedUris.size();
    }

    /**
     * Ids in insertion order joined by commas: ids 3 then 7 give 3,7; an empty selection gives an
     * empty string.
     */
    public static String getSelectedIdsString() {
        StringBuilder sb = new StringBuilder();
        for (Integer id : selectedUris.keySet()) {
            sb.append(id).append(",");
        }
        // 去掉末尾的逗号
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private static void notifyListeners() {
        if (listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onLimitStateChanged(selectedUris.size() >= 9);
            }
        }
    }

    public static boolean isSelected(int picId) {
        // An id mapped to a null Uri reads as not selected.
        return selectedUris.get(picId) != null;
    }

    public static void addListener(SelectionListener listener) {
        listeners.add(listener);
        listener.onLimitStateChanged(selectedUris.size() >= 9);
    }

    public static void removeById(int id) {
        if (selectedUris.size() > 0) {
            // Leaving the loop right after remove avoids iterating the key set after the map has
            // changed, which would throw ConcurrentModificationException.
            for (Integer key : selectedUris.keySet()) {
                if (id == key) {
                    selectedUris.remove(key);
                    notifyListeners();
                    break;
                }
            }
        }
    }

    /**
     * The new map replaces the old one without the cap of 9, so a larger map is stored whole and
     * listeners see the limit as reached.
     */
    public static void setSelection(Map<Integer, Uri> uris) {
        if (uris == null) return;
        selectedUris.clear();
        selectedUris.putAll(uris);
        notifyListeners();
    }

    public static void removeSelected(int picId) {
        if (!selectedUris.containsKey(picId)) return;
        selectedUris.remove(picId);
        notifyListeners();
    }

    public static void addSelected(int picId, Uri uri) {
        if (selectedUris.containsKey(picId)) return;
        // A duplicate id returns without notifying; at 9 the photo is dropped, yet listeners are
        // still notified.
        if (selectedUris.size() < 9) {
            selectedUris.put(picId, uri);
        }
        notifyListeners();
    }

    public static void addPlaceholder(int picId) {
        if (selectedUris.containsKey(picId)) return;
        if (selectedUris.size() < 9) {
            // Reserves the slot with a Uri whose only part is the path image, under the same rules
            // as addSelected.
            selectedUris.put(picId, new Uri.Builder().path("image").build());
        }
        notifyListeners();
    }

    public static void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    public interface SelectionListener {
        void onLimitStateChanged(boolean isLimit);
    }

}
