/*
 * Keeps one process-wide, most-recent-first list of search keywords in static state. `init` loads
 * it once from `AppPrefs`, and only `saveHistory` writes it back. Each call that changes the list,
 * and each `init` call, hands every registered listener its own copy, so listeners never hold the
 * live list. If stored keywords are non-empty, the first `init` replaces whatever is already in
 * memory, so adds made before it are lost.
 */
package com.caldebex.fotor.search;

import android.content.Context;
import android.text.TextUtils;

import com.tradplus.ads.AppPrefs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchHistoryManager {

    private static boolean initialized = false;

    private final static List<String> history = new LinkedList<>();

    public interface HistoryChangeListener {
        void onHistoryChanged(List<String> history);
    }
    private static List<HistoryChangeListener> listeners = new ArrayList<>();

    public static void init(Context context) {
        // Later calls skip the reload and only push the current list to listeners, which gives
        // late-registered listeners a snapshot.
        if (initialized) {
            notifyListeners();
            return;
        }
        List<String> dbHistorys = AppPrefs.getSearchKeyWords(context);
        // A null or empty stored list leaves the in-memory entries untouched.
        if(dbHistorys != null && dbHistorys.size() > 0) {
            history.clear();
            history.addAll(dbHistorys);
        }
        notifyListeners();
        initialized = true;
    }

    public static void clearHistory() {
        history.clear();
        notifyListeners();
    }

    private static void notifyListeners() {
        for (HistoryChangeListener l : listeners) {
            l.onHistoryChanged(new LinkedList<String>(history));
        }
    }

    public static void addHistory(String item) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        // Matching uses the trimmed form, so " cat " and "cat" are the same entry.
        String query = item.trim();
        // an existing entry moves to the front instead of being duplicated
        int index = history.indexOf(query);
        // The stored equal string is taken out and reinserted at the front, e.g. [a, b, c] plus
        // "c" gives [c, a, b] with no duplicate.
        query = index >= 0 ? history.remove(index) : query;
        history.add(0, query);
        // keep at most 10 entries
        if (history.size() > 10) {
            // The tail holds the oldest entry, e.g. ten entries plus a new one gives eleven, and
            // the eleventh is dropped.
            history.remove(history.size() - 1);
        }

        notifyListeners();
    }

    public static void addListener(HistoryChangeListener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    public static void removeHistory(String query) {
        // No trimming happens here, so the text must match a stored entry exactly; listeners hear
        // about it only when something was removed.
        if (!TextUtils.isEmpty(query) && history.contains(query)) {
            history.remove(query);
            notifyListeners();
        }
    }

    public static void saveHistory(Context context) {
        // Persists the live list as it is now; listeners are not notified.
        AppPrefs.saveSearchKeyWords(context, history);
    }

    public static void removeListener(HistoryChangeListener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }
}
