/*
 * Keeps a process-wide undo and redo history of recipe snapshots in two static stacks, newest
 * entry first. The top of the undo stack is the current state, so undoing needs at least two
 * entries and hands back the entry below the one moved to redo. Each snapshot stores its recipe as
 * JSON when pushed, and undo3 and redo3 rebuild the recipe from that JSON. Every change to the
 * history notifies the registered listeners.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RecipeUndoRedoManager {

    private static final LinkedList<RecipeSnapshot> undoStack = new LinkedList<>();
    private static final LinkedList<RecipeSnapshot> redoStack = new LinkedList<>();
    private static final Gson gson = new Gson();
    private static final Set<UndoRedoListener> listeners = new HashSet<>();

    /**
     * Serialises the recipe at push time, so later edits to the live object do not change what
     * undo restores; any push clears the redo history.
     */
    public static void pushUndo(RecipeSnapshot data) {
        if (data == null) return;
        String json = gson.toJson(data.recipeData);
        data.json = json;
        undoStack.addFirst(data);
        redoStack.clear();
        Log.d("RecipeUndoRedoManager", "addUndo() called with: recipeData = [" + "" + "]" +" json=" + json +""+undoStack.size());
        notifyListeners();
    }

    public static boolean hasRedo(){
        return !redoStack.isEmpty();
    }

    public static boolean hasUndo(){
        // Same test as canUndo: the bottom entry is the baseline and cannot be undone, so one
        // entry gives false.
        return undoStack.size()>1;
    }

    public static boolean canUndo() {
        return undoStack.size() > 1;
    }

    /**
     * Deep copy through a JSON round trip; fields Gson does not serialise, such as transient ones,
     * come back with default values.
     */
    public static RecipeData copyRecipe(RecipeData recipeData) {
        String json = gson.toJson(recipeData);
        return gson.fromJson(json, RecipeData.class);
    }

    private static void notifyListeners() {
        for (UndoRedoListener listener : listeners) {
            listener.onHistoryChanged();
        }
    }

    /**
     * Moves the newest redo entry back on top of the undo stack and returns it with a recipe
     * rebuilt from its JSON, so the caller gets a fresh copy.
     */
    public static RecipeSnapshot redo3() {
        if (redoStack.isEmpty()) {
            return null;
        }

        RecipeSnapshot snapshot = redoStack.pop();
        undoStack.addFirst(snapshot);

        RecipeData data = gson.fromJson(snapshot.json, RecipeData.class);
        Log.d("RecipeUndoRedoManager", "redo() called"+data);
        notifyListeners();
        snapshot.recipeData = data;
        return snapshot;
    }

    public static void addListener(UndoRedoListener listener) {
        listeners.add(listener);
    }

    /**
     * With allClean false, the oldest entry survives as the new baseline; with true, both stacks
     * end up empty.
     */
    public static void clearHistory(boolean allClean) {
        if(!allClean) {
            while (undoStack.size() > 1) {
                undoStack.pop();
            }
        }else{
            undoStack.clear();
        }
        redoStack.clear();
        notifyListeners();
    }

    public static void removeListener(UndoRedoListener listener) {
        listeners.remove(listener);
    }

    /**
     * Example: the undo stack holds C, B, A with C current; undo3 moves C to redo and returns B
     * with its recipe rebuilt from its JSON.
     */
    public static RecipeSnapshot undo3() {

        if(!canUndo()) return null;
        if (undoStack.isEmpty()) {
            return null;
        }
        RecipeSnapshot snapshot = undoStack.pop();
        redoStack.addFirst(snapshot);

        RecipeSnapshot peek = undoStack.peek();
        if(peek!=null) {
            String json = peek.json;
            RecipeData data = gson.fromJson(json, RecipeData.class);
            Log.d("RecipeUndoRedoManager", "undo() called"+data);
            peek.json = json;
            peek.recipeData = data;
            notifyListeners();
        }
        return peek;
    }

    public interface UndoRedoListener {
        void onHistoryChanged();
    }
}
