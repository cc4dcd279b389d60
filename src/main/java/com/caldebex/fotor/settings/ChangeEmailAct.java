/*
 * Hosts ChangeEmailFragment in change_email_container and wires the back button to onBackPressed.
 */
package com.caldebex.fotor.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.photoeffectstudio.R;

public class ChangeEmailAct extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_email);
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		// Adding only on a fresh start avoids stacking a second fragment, because the
		// FragmentManager restores the existing one after recreation.
		if (savedInstanceState == null) {
			ChangeEmailFragment fragment = new ChangeEmailFragment();
			supportFragmentManager.beginTransaction().add(R.id.change_email_container, fragment, "ChangeEmailFragment").commit();
		}
		findViewById(R.id.back).setOnClickListener(this::onBackClick);
	}

	private void onBackClick(View view) {
		onBackPressed();
	}

}
