/*
 * AndroidViewModel that only passes the Application to its superclass and adds no state of its
 * own.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class CreateNewRecipeViewModel extends AndroidViewModel {
    public CreateNewRecipeViewModel(Application application) {
        super(application);
    }
}
