/*
 * A dialog that takes a recipe code from the user and looks it up through
 * EditorApiRequests.fetchRecipeJson while a progress dialog is showing. On success the returned
 * formula JSON is parsed with Gson into a RecipeData and handed, with the code's id, to
 * CreateNewRecipeActivity, then the dialog closes. Empty input, a failed request or an incomplete
 * response all show errorView instead. The soft keyboard is opened shortly after the view is built
 * and hidden again when the dialog is dismissed.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.caldebex.fotorsdk.ad.BaseDialogFragment;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.api.EditorApiRequests;
import com.caldebex.fotorsdk.editor.api.pojo.RecipeJsonCode;
import com.caldebex.fotorsdk.editor.feature.entity.RecipeData;
import com.google.gson.Gson;

public class RecipeInputCodeDialog extends BaseDialogFragment {
    EditText codeEditText;
    TextView errorView;
    FotorProgressDialog progressDialog;

    @Override
    public View initView() {
        // The layout comes from the SDK's R class while the view ids come from the editor's R, and
        // it is inflated with no parent.
        View view = LayoutInflater.from(getContext()).inflate(com.caldebex.fotorsdk.R.layout.dialog_recipe_inputcode, null);
        codeEditText = view.findViewById(R.id.et_name);
        errorView = view.findViewById(R.id.err);
        progressDialog = new FotorProgressDialog(getContext());

        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the check, so whitespace-only input such as "   "
                // becomes "" and shows the error without sending any request.
                if (TextUtils.isEmpty(codeEditText.getText().toString().trim())) {
                    errorView.setText(R.string.recipe_import_err);
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    // Both callbacks below dismiss this progress dialog first, so it never stays
                    // up after the request ends.
                    progressDialog.show();
                    EditorApiRequests.fetchRecipeJson(getContext(), codeEditText.getText().toString()
                            .trim(), new ApiRequests.ResponseCallback<RecipeJsonCode>() {
                        @Override
                        public void onSuccessed(RecipeJsonCode response) {
                            progressDialog.dismiss();
                            // A null response, a null data or a null formula all fall to the else
                            // branch, which only makes errorView visible and leaves whatever text
                            // it already holds.
                            if (response != null
                                    && response.data != null
                                    && response.data.getFormula() != null) {
                                Gson gson = new Gson();
                                // The formula arrives as a JSON string and becomes the RecipeData;
                                // the id is passed on separately.
                                RecipeData recipeData = gson.fromJson(response.data.getFormula(), RecipeData.class);
                                // When the fragment has no arguments, "extra_showuse" counts as
                                // false.
                                CreateNewRecipeActivity.startFromCode(getContext(), recipeData, response.data.getId(), getArguments() != null && getArguments().getBoolean("extra_showuse", false));
                                dismiss();
                            } else {
                                errorView.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void onFailure(String message) {
                            progressDialog.dismiss();
                            errorView.setVisibility(View.VISIBLE);
                        }
                    });

                }


            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The focus and keyboard request runs 50 ms later on the current thread's looper, after
        // initView has returned the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                codeEditText.requestFocus();
                KeyboardUtils.showSoftInput();
            }
        }, 50);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // The context is cast to Activity for the keyboard call; once the fragment is detached
        // getContext() is null, so the top activity is used instead and any exception from that
        // path is printed rather than thrown.
        if(getContext()!=null){
            KeyboardUtils.hideSoftInput((Activity) getContext());
        }else {
            try {
                Activity topActivity = ActivityUtils.getTopActivity();
                KeyboardUtils.hideSoftInput(topActivity);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The keyboard is hidden before the base class handles the dismissal.
        super.onDismiss(dialog);
    }
}
