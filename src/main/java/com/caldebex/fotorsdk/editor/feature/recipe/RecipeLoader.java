/*
 * Stores editing recipes as one JSON file per recipe in a single directory, each named after its
 * recipe with a ".json" suffix. Saving, overwriting and loading all share one lazily created Gson
 * instance. Loading runs on a FotorAsyncTask that parses every file in the directory, sorts the
 * results and passes them to a listener. Each write or delete first makes sure the directory
 * exists and creates it when missing. saveRecipe also maps package and effect ids through
 * RecipeIdResolver before writing, and renameRecipe deletes the old file and then saves under the
 * new name.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.text.TextUtils;
import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipeLoader {
    /**
     * Resolved once when the class loads; every recipe file name is built under this directory.
     */
    static String recipePath = FotorCommonDirUtils.getRecipePath();

    /**
     * Created by whichever method needs it first and reused after that, whether it runs on the
     * background load or on a save.
     */
    static Gson gson;
    /**
     * Holds only the task from the latest loadRecipes call, since each call replaces it.
     */
    static FotorAsyncTask<Void, Void, List<RecipeData>> loadTask;

    /**
     * Does nothing if loadRecipes has never run; otherwise it cancels only the most recent task,
     * with interruption allowed.
     */
    public static void cancelLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Removes the file named after recipeData.name. A missing file returns early, and the boolean
     * result of the delete is ignored.
     */
    public static void deleteRecipe(RecipeData recipeData) {
        File file = new File(recipePath);
        boolean isFolderCreated = file.exists();
        if (!isFolderCreated) {
            isFolderCreated = file.mkdirs();
        }
        // If the directory neither exists nor can be created, nothing is deleted.
        if (isFolderCreated) {
            File recipeFile = new File(recipePath, recipeData.name + ".json");

            try {
                if (!recipeFile.exists()) {
                    return;
                }
                boolean delete = recipeFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("RecipeLoader", "delete() called with: e = [" + e + "]");

            }
        }


    }

    /**
     * Receives the loaded recipes; the list is null when the directory is missing or holds no
     * files.
     */
    public interface RecipeLoadListener {
        void onRecipesLoaded(List<RecipeData> list);
    }

    /**
     * Starts a background load and replaces loadTask. The listener, which may be null, is called
     * from onPostExecute with the sorted list or null.
     */
    public static void loadRecipes(final RecipeLoadListener listener) {
        loadTask = new FotorAsyncTask<Void, Void, List<RecipeData>>() {

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }

            @Override
            protected void onCancelled(List<RecipeData> o) {
                super.onCancelled(o);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(List<RecipeData> recipeDataList) {
                super.onPostExecute(recipeDataList);
                if (listener != null) {
                    listener.onRecipesLoaded(recipeDataList);
                }
            }

            @Override
            protected List<RecipeData> doInBackground(Void... voids) {
                Log.d("RecipeLoader", "doInBackground() called with: voids = [" + voids + "]");
                File file = new File(recipePath);
                List<RecipeData> items = new ArrayList<>();

                if (file.exists()) {
                    File[] files = file.listFiles();
                    // An existing but empty directory yields null, the same as a missing one, not
                    // an empty list.
                    if (files == null || files.length == 0) {
                        return null;
                    }

                    // Each file is parsed on its own, and a read or parse failure skips only that
                    // file; with three files of which one is malformed, the result holds two
                    // recipes.
                    for (File recipeFile : files) {
                        try {
                            String recipeString = FotorIOUtils
                                    .inputStreamToString(new FileInputStream(recipeFile));
                            if (gson == null) {
                                gson = new Gson();
                            }
                            RecipeData data = gson.fromJson(recipeString,
                                    new TypeToken<RecipeData>() {
                                    }.getType());
                            // Gson returns null for empty content, so blank files are skipped as
                            // well.
                            if (data != null) {
                                items.add(data);
                            }
                        } catch (IOException | JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (items.size() > 0) {
                        // Orders the recipes by RecipeData's natural ordering.
                        Collections.sort(items);
                    }
                    // If every file failed, this is an empty list rather than null.
                    return items;
                } else {
                    return null;
                }
            }
        };

        loadTask.execute();

    }

    /**
     * 保存配方
     */
    public static boolean saveRecipe(RecipeData recipeData, String recipeName) {
        // Each effect's packageId and effectId are looked up through RecipeIdResolver. When the
        // resolved string differs, it is parsed as a long and written back into the caller's
        // recipeData. For example, packageId 12 resolving to "345" becomes 345. A non-numeric
        // result would throw NumberFormatException from here.
        if (recipeData != null && recipeData.params != null) {
            for (RecipeData.WrapperParams params : recipeData.params) {
                if (params.effects != null && params.effects.params != null) {
                    final String packageId = String.valueOf(params.effects.params.packageId);
                    final String tid = RecipeIdResolver.findTid(packageId);
                    if (!TextUtils.equals(tid, packageId)) {
                        params.effects.params.packageId = Long.parseLong(tid);
                    }

                    final String effectId = String.valueOf(params.effects.params.effectId);
                    final String effect = RecipeIdResolver.findEffectId(effectId);
                    if (!TextUtils.equals(effect, effectId)) {
                        params.effects.params.effectId = Long.parseLong(effect);
                    }
                }
            }
        }


        File file = new File(recipePath);
        boolean isFolderCreated = file.exists();
        if (!isFolderCreated) {
            isFolderCreated = file.mkdirs();
        }
        if (isFolderCreated) {
            // The name comes from the recipeName argument, not from recipeData.name.
            File recipeFile = new File(recipePath, recipeName + ".json");

            try {
                // An existing file is replaced by deleting it and creating it again. If
                // createNewFile returns false, the method returns false without writing anything.
                if (recipeFile.exists()) {
                    boolean delete = recipeFile.delete();
                }
                boolean newFile = recipeFile.createNewFile();
                if (!newFile) {
                    return false;
                }
                OutputStream outputStream = new FileOutputStream(recipeFile);
                try {
                    if (gson == null) {
                        gson = new Gson();
                    }

                    // The JSON is encoded with the platform default charset.
                    byte[] bytes = gson.toJson(recipeData).getBytes();
                    outputStream.write(bytes);
                } finally {
                    // Closes the stream even when the write throws; that IOException then reaches
                    // the catch below and yields false.
                    outputStream.close();
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        // Only reached when the directory could not be created, so this returns false.
        return isFolderCreated;
    }


    /**
     * Deletes the oldName file before saving under newName. The delete happens whatever saveRecipe
     * later returns, and the ids are resolved on the way as in saveRecipe.
     */
    public static boolean renameRecipe(RecipeData recipeData, String newName, String oldName) {
        File file = new File(recipePath);
        boolean isFolderCreated = file.exists();
        if (!isFolderCreated) {
            isFolderCreated = file.mkdirs();
        }
        if (isFolderCreated) {
            File oldFile = new File(recipePath, oldName + ".json");
            if (oldFile.exists()) {
                oldFile.delete();
            }
        }
        boolean b = saveRecipe(recipeData, newName);
        return b;
    }

    /**
     * Writes to the file named after recipeData.name without any id resolution. FileOutputStream
     * truncates the old content, and any exception turns into false.
     */
    public static boolean overwriteRecipe(RecipeData recipeData) {
        File file = new File(recipePath);
        boolean isFolderCreated = file.exists();
        if (!isFolderCreated) {
            isFolderCreated = file.mkdirs();
        }
        if (isFolderCreated) {
            File recipeFile = new File(recipePath, recipeData.name + ".json");

            try {
                if (!recipeFile.exists()) {
                    // The result is ignored, because FileOutputStream creates a missing file
                    // anyway.
                    boolean newFile = recipeFile.createNewFile();
                }
                OutputStream outputStream = new FileOutputStream(recipeFile);
                try {
                    if (gson == null) {
                        gson = new Gson();
                    }

                    byte[] bytes = gson.toJson(recipeData).getBytes();
                    outputStream.write(bytes);
                } finally {
                    outputStream.close();
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
