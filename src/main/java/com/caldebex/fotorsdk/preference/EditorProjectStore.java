/*
 * Keeps a list of editor project strings in a static in-memory cache, backed by a JSON array under
 * one key of the default shared preferences, plus two flags for photo sync. The cache is loaded
 * lazily by getProjectsJson, which the other list methods call while the field is still null;
 * after that every list operation works on the cached list. Whether an addition or removal also
 * reaches storage depends on the sync flag, which is read from preferences on each call rather
 * than cached.
 */
package com.caldebex.fotorsdk.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EditorProjectStore {

    /**
     * Null until the first load. After that it is what callers see, and storage is written from it
     * only when sync is on.
     */
    private static List<String> projects;

    public static void addProject(Context context, String project) {
        if (projects == null) {
            getProjectsJson(context);
        }

        // With sync off, the list is reset to just this project and nothing is written, so it
        // lasts only in memory. For example, cache [a, b] plus c becomes [c].
        if (!isSyncPhotoEnabled(context)) {
            projects.clear();
            projects.add(project);
        } else {
            // With sync on, the project is appended, duplicates included, and the whole list is
            // re-serialized. For example, [a, b] plus c is saved as ["a","b","c"].
            projects.add(project);
            saveProjectsJson(context, GsonUtils.toJson(projects));
        }
    }

    public static void removeProject(Context context, String project) {
        if (projects == null) {
            getProjectsJson(context);
        }

        // Drops the first equal entry only. The result is saved only when sync is on.
        projects.remove(project);
        if (isSyncPhotoEnabled(context)) {
            saveProjectsJson(context, GsonUtils.toJson(projects));
        }
    }

    public static String getProjectsJson(Context context) {

        // Once loaded, this returns the serialized cache rather than the stored text. The two can
        // differ after changes made while sync was off.
        if (projects != null) {
            return GsonUtils.toJson(projects);
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as an empty JSON array. The parsed list becomes the cache, and the
        // raw stored string is returned unchanged.
        String projectsJson = prefs.getString("editor_projects", "[]");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        projects = GsonUtils.fromJson(projectsJson, listType);

        return projectsJson;
    }

    public static void saveProjectsJson(Context context, String projectsJson) {
        // Writes the string exactly as given without touching the cache. getProjectsJson keeps
        // returning the cached list until the field is reset, which happens only when the class is
        // loaded again.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("editor_projects", projectsJson);
        editor.apply();
    }

    public static Boolean shouldShowSyncPhotoAgreement(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored flag is inverted here: it records that the agreement was shown. The default
        // false therefore means show it, and setSyncPhotoAgreementShown(true) makes this return
        // false.
        return !prefs.getBoolean("editor_show_sync_photo_switch_agreement_key", false);
    }

    public static void setSyncPhotoAgreementShown(Context context, Boolean shown) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("editor_show_sync_photo_switch_agreement_key", shown);
        editor.apply();
    }

    public static Boolean isSyncPhotoEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to off, so addProject and removeProject write nothing until
        // setSyncPhotoEnabled(true) is stored.
        return prefs.getBoolean("editor_sync_photo_switch_key", false);
    }

    public static void setSyncPhotoEnabled(Context context, Boolean enabled) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("editor_sync_photo_switch_key", enabled);
        editor.apply();
    }

    public static String getFirstProject(Context context) {
        if (projects == null) {
            getProjectsJson(context);
        }

        // Returns the oldest entry still in the list, or null when the list is empty.
        if (projects.size() > 0) {
            return projects.get(0);
        }
        return null;
    }
}
