/*
 * Forwards each click to the static RecipeResourceAdapter.ViewHolderAdd.delegateAddClick with the
 * holder it was built with, and keeps a strong reference to that holder.
 */
package com.caldebex.fotorsdk.editor.feature.recipe;

import android.view.View;

public final class AddViewHolderClickListener implements View.OnClickListener {
    public final RecipeResourceAdapter.ViewHolderAdd holder;

    public AddViewHolderClickListener(RecipeResourceAdapter.ViewHolderAdd holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        RecipeResourceAdapter.ViewHolderAdd.delegateAddClick(holder, view);
    }
}
