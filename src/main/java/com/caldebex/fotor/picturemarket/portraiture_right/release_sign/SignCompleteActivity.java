package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.databinding.ActivitySignCompleteBinding;

/**
 * Shown once a model release is signed (it replaces the signing form): says so, and Done closes it.
 */
public class SignCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySignCompleteBinding binding = ActivitySignCompleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        updateActionBarTitle(getString(R.string.release_sign_title));
        findViewById(R.id.sign_complete_done).setOnClickListener(v -> finish());
    }
}
