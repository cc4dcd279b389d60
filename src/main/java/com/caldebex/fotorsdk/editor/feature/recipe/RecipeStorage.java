/*
 * Keeps recipes as one JSON file per recipe, named after the recipe plus a .json suffix, in the
 * directory from FotorCommonDirUtils.getRecipePath. Saving, renaming and deleting run on the
 * caller's thread, while loadRecipes parses the files on a thread-pool executor and hands the
 * result to a callback. All methods share one lazily created Gson instance and the path read when
 * the class is initialised. writeRecipe also maps each effect's package id and effect id through
 * RecipeIdMapper before writing, which saveRecipe does not do.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.text.TextUtils;
import android.util.Log;

import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorIOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipeStorage {

    /**
     * Read once when the class is initialised; a different path returned by getRecipePath
     * afterwards is not picked up.
     */
    static String recipePath = FotorCommonDirUtils.getRecipePath();
    /**
     * Created on first use by whichever method needs it first, then shared by all of them.
     */
    static Gson gson;

    /**
     * Removes the file named data.name plus .json; a missing file is a no-op. The directory is
     * created if absent. The result of delete is not checked and the caller gets no result, so a
     * failed deletion goes unnoticed.
     */
    public static void deleteRecipe(RecipeData data) {
        File rootDir = new File(recipePath);
        if (rootDir.exists() || rootDir.mkdirs()) {

            File recipeFile = new File(recipePath, data.name + ".json");
            try {
                if (recipeFile.exists()) {
                    recipeFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("RecipeLoader", "delete() called with: e = [" + e + "]");
            }
        }
    }

    /**
     * Receives the outcome of loadRecipes: onRecipesLoaded with the list, which may be null, or
     * cancel when the task is cancelled.
     */
    public static interface RecipeLoadCallback {
        void onRecipesLoaded(List<RecipeData> recipes);

        void cancel();
    }

    /**
     * Starts the load at once on FotorAsyncTask.THREAD_POOL_EXECUTOR and returns the running task
     * so the caller can cancel it. The callback may be null, in which case the result is dropped.
     */
    public static FotorAsyncTask<Void, Void, List<RecipeData>> loadRecipes(final RecipeLoadCallback callback) {
        FotorAsyncTask<Void, Void, List<RecipeData>> require = new FotorAsyncTask<Void, Void, List<RecipeData>>() {
            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<RecipeData> doInBackground(Void... voids) {
                Log.d("RecipeLoader", "doInBackground() called with: voids = [" + voids + "]");
                File rootFile = new File(recipePath);
                List<RecipeData> recipeDatas = new ArrayList<>();
                if (rootFile.exists()) {
                    File[] files = rootFile.listFiles();
                    // listFiles returns null when the path is not a readable directory; both that
                    // and an empty directory give null rather than an empty list, so
                    // onRecipesLoaded has to accept null.
                    if(files == null || files.length == 0){
                        return null;
                    }
                    for (File item : files) {
                        try {
                            // Every entry in the directory is parsed, whatever its extension. A
                            // file that cannot be read or parsed is skipped and the rest still load.
                            String str = FotorIOUtils.inputStreamToString(new FileInputStream(item));
                            if (gson == null) {
                                gson = new Gson();
                            }
                            // Gson returns null for empty input, so an empty file is dropped here
                            // rather than added as a null entry.
                            RecipeData parsed = gson.fromJson(str, new TypeToken<RecipeData>() {
                            }.getType());
                            if (parsed != null) {
                                recipeDatas.add(parsed);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Collections.sort needs RecipeData to be Comparable; the order comes from its
                    // compareTo. With three files of which one fails to parse, two sorted entries
                    // come back; if every file fails, an empty list is returned, not null.
                    if (recipeDatas.size() > 0) {
                        Collections.sort(recipeDatas);
                    }
                    return recipeDatas;
                }
                // A missing directory also yields null.
                return null;
            }

            @Override
            protected void onPostExecute(List<RecipeData> strings) {
                super.onPostExecute(strings);
                // Delivers null as well as a list; the callback must tell the two apart.
                if (callback != null)
                    callback.onRecipesLoaded(strings);
            }

            // Both cancel overloads forward to cancel, so the callback is told of cancellation
            // whichever of them the task base class calls.
            @Override
            protected void onCancelled() {
                super.onCancelled();
                if (callback != null)
                    callback.cancel();
            }

            @Override
            protected void onCancelled(List<RecipeData> recipeDatas) {
                super.onCancelled(recipeDatas);
                if (callback != null)
                    callback.cancel();
            }
        };
        require.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
        return require;
    }

    /**
     * Writes recipeData as JSON to its name plus .json, overwriting any existing file, without the
     * id mapping that writeRecipe applies. Returns true only when the write and the first close
     * succeed; any exception is swallowed and yields false. getBytes uses the platform's default
     * charset.
     */
    public static boolean saveRecipe(RecipeData recipeData) {
        File dir = new File(recipePath);
        if (dir.exists() || dir.mkdirs()) {

            File recipeFile = new File(recipePath, recipeData.name + ".json");
            boolean success = false;
            OutputStream out = null;
            try {
                if (!recipeFile.exists()) {
                    recipeFile.createNewFile();
                }
                out = new FileOutputStream(recipeFile);
                if (gson == null) {
                    gson = new Gson();
                }
                out.write(gson.toJson(recipeData).getBytes());

                out.close();
                success = true;
            } catch (Exception e) {
            } finally {
                // After a successful write this is a second close, which does nothing on a
                // FileOutputStream; it matters only when an exception left the stream open.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }
            return success;
        }
        return false;
    }
    /**
     * Deletes the file for oldName, then writes recipeData under newName via writeRecipe. Example:
     * renaming A to B deletes A.json and writes B.json. Because the old file goes first, a failed
     * write leaves neither file; recipeData.name itself is not changed here.
     */
    public static boolean renameRecipe(RecipeData recipeData,String newName,String oldName) {
        File dir = new File(recipePath);
        if (dir.exists() || dir.mkdirs()) {
            File recipeFile = new File(recipePath, oldName + ".json");
            if (recipeFile.exists()) {
                recipeFile.delete();
            }
        }
        return writeRecipe(recipeData,newName);
    }

    /**
     * Writes recipeData to filename plus .json after mapping ids, changing the passed object in
     * place. Returns false when the directory or file cannot be created or writing throws an
     * IOException; a null recipeData skips the mapping and is still serialised.
     */
    public static boolean writeRecipe(RecipeData recipeData,String filename) {
        RecipeData.WrapperParams wrapper;
        RecipeData.WrapperParams.Effects effects;
        RecipeData.WrapperParams.Effects.EffectsParams params;
        String s;
        String lookupAndroidTid;

        // 通过 IdFormatter 转换 packageId 和 effectId
        if(recipeData != null){
            List<RecipeData.WrapperParams> recipeParamList = recipeData.params;
            if(recipeParamList != null){
                for (int i = 0; i < recipeParamList.size(); i++) {
                    wrapper = recipeParamList.get(i);
                    effects = wrapper.effects;
                    if(effects != null){
                        params = effects.params;
                        if(params != null){
                            s = String.valueOf(params.packageId);
                            // Ids are compared as strings and the field is replaced only when the
                            // mapped value differs. Example: packageId 12 becomes "12"; if the
                            // lookup also returns "12", the field is left as it is. A differing
                            // value must parse as a long, since only IOException is caught below.
                            lookupAndroidTid = RecipeIdMapper.lookupAndroidTid(s);
                            if(!TextUtils.equals(lookupAndroidTid,s)){
                                wrapper.effects.params.packageId = Long.parseLong(lookupAndroidTid);
                            }

                            // wrapper.effects.params is the same object as params, so this reads
                            // the value that may have just been checked above.
                            s = String.valueOf(wrapper.effects.params.effectId);
                            lookupAndroidTid = RecipeIdMapper.lookupEffectId(s);
                            if(!TextUtils.equals(lookupAndroidTid,s)){
                                wrapper.effects.params.effectId = Long.parseLong(lookupAndroidTid);
                            }
                        }
                    }
                }
            }
        }

        File rootDir = new File(recipePath);

        boolean success = false;
        if (rootDir.exists() || rootDir.mkdirs()) {
            File recipeFile = new File(recipePath, filename + ".json");
            OutputStream out = null;
            try {
                // Deleting first means createNewFile reports whether a fresh file was made; if it
                // returns false the method returns false before any write, and the finally block
                // finds no stream to close.
                if (recipeFile.exists()) {
                    recipeFile.delete();
                }
                success = recipeFile.createNewFile();
                if(!success) {
                    return false;
                }
                out = new FileOutputStream(recipeFile);
                if (gson == null) {
                    gson = new Gson();
                }
                out.write(gson.toJson(recipeData).getBytes());
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
            }

        }
        return success;
    }


}
