/*
 * Shows the empty portrait-release association layout under a title taken from resources, and its
 * toolbar back button runs the parent's handler and then behaves like the system back key.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.os.Bundle;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.photoeffectstudio.R;

public class ActivityRightEmptyAssociation extends BaseActivity {

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_right_association);
        setToolbarTitle((CharSequence) getString(R.string.about_portrait_release_text));
    }

}
