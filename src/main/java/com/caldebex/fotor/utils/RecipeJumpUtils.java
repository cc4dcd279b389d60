/*
 * Opens a shared recipe from a link. The last path segment is sent to RecipeApi as the recipe id
 * while a progress dialog covers the request, and the result either starts the recipe editor or
 * shows an error dialog. A single progress dialog is kept in a static field shared by all calls,
 * so the show and dismiss methods always act on the most recent one. Dialogs attach to the top
 * activity or to the passed context, and either one must be a FragmentActivity.
 */
package com.caldebex.fotor.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.editor.api.RecipeApi;
import com.caldebex.fotorsdk.editor.api.pojo.RecipeJsonCode;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.caldebex.fotorsdk.editor.feature.recipe.CreateNewRecipeActivity;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.photoeffectstudio.R;
import com.google.gson.Gson;

public class RecipeJumpUtils {

    /**
     * The last progress dialog shown. It stays set after dismissal; the isShowing check prevents a
     * second dismiss.
     */
    static FotorProgressDialog progressDialog;


    /**
     * Only a dialog that is still showing is dismissed. Any exception while dismissing is printed
     * and ignored.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a cancelable alert, passing the import-error message and the OK text as arguments;
     * the OK listener adds no action. Casting the context to FragmentActivity throws a
     * ClassCastException for any other context.
     */
    public static void showRecipeImportError(Context context) {
        FotorAlertDialog confirmDialog = FotorAlertDialog.newInstance();
        confirmDialog.setCancelable(true);
        Bundle newBundle = new Bundle();
        newBundle.putCharSequence("MESSAGE", context.getString(R.string.recipe_import_err));
        newBundle.putCharSequence("POSITIVE_BUTTON_TEXT", context.getString(R.string.feedback_ok));
        confirmDialog.setArguments(newBundle);
        confirmDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onPositiveClick(FotorAlertDialog dialog) {

            }
        });
        confirmDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "Save", true);
    }

    /**
     * The id is whatever follows the last slash of the link's path. A text with no path gives a
     * null id, which is still sent.
     */
    public static void handleRecipeJump(final Context context, String text) {
        Log.d("RecipeJumpUtils", "handlerJumper() called with: context = [" + context + "], text = [" + text + "]");
        Log.d("RecipeJumpUtils", "handleRecipeJumper() called with: text = [" + text + "]");
        Uri uri = Uri.parse(text);
        String id = uri.getLastPathSegment();
        // Shown before the request, and replaces any dialog left over from an earlier jump.
        showProgressDialog();

        RecipeApi.getRecipeJsonCode(context, id, new ApiClient.ResponseCallback<RecipeJsonCode>() {
            @Override
            public void onSuccessed(RecipeJsonCode data) {
                LogUtils.d(new Object[]{"onSuccessed() called with: data = [" + data + "]"});

                // The error dialog appears only when the response or its data is null. Otherwise
                // the formula JSON string is turned into RecipeData by Gson for the editor.
                if (data != null && data.data != null) {
                    String formulas = data.data.getFormula();
                    if (formulas != null) {
                        RecipeData recipeData = new Gson().fromJson(formulas, RecipeData.class);
                        // Opened over the home screen, the import is recorded as coming from there
                        // (the launch flag); elsewhere it is a plain code import.
                        if (ActivityUtils.getTopActivity() instanceof MainActivity) {
                            CreateNewRecipeActivity.startFromCodeLaunch(context, recipeData, data.data.getId(), true, true);
                        } else {
                            CreateNewRecipeActivity.startFromCode(context, recipeData, data.data.getId(), true);
                        }
                    }
                } else {
                    showRecipeImportError(context);
                }

                // Dismissed only after the editor is started or the error dialog is shown, so it
                // stays visible through either step.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(String errorCode) {
                LogUtils.d(new Object[]{"onFailure() called with: errorCode = [" + errorCode + "]"});
                dismissProgressDialog();
                // The error dialog here uses a.getTopActivity(), not the passed context, so it must also be a
                // FragmentActivity.
                showRecipeImportError(ActivityUtils.getTopActivity());
            }
        });
    }

    /**
     * Replaces any earlier dialog and attaches the new one to the current top activity, taking the
     * message text from ToastUtils.context. Failures while creating or showing it are printed and
     * ignored.
     */
    public static void showProgressDialog() {

        dismissProgressDialog();
        try {
            progressDialog = new FotorProgressDialog(ActivityUtils.getTopActivity());
            progressDialog.setMessage(ToastUtils.context.getString(R.string.recipe_loading));
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
