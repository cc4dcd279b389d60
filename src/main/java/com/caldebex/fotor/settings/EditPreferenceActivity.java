/*
 * Hosts one preference fragment chosen by the launching intent, under an action bar with a title
 * and an optional done button. onCreate builds the fragment from the "extra_fragment" type and
 * shows it in the container. It then wires the done button to that fragment as its click listener,
 * so the fragment must exist before the button is set up. Back presses go to the fragment first.
 */
package com.caldebex.fotor.settings;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.photoeffectstudio.R;

public class EditPreferenceActivity extends BaseActivity {

	private AbsPreferenceFragment currentFragment;
	private FotorImageButton actionButton;

	private void setupActionBarButton() {
		View btnView = LayoutInflater.from(this).inflate(R.layout.actionbar_done_button, null, false);
		addActionBarRightPanel(btnView);
		actionButton = (FotorImageButton) findViewById(R.id.actionbar_done_button);
		actionButton.setTintColorStateList(ColorStateList.valueOf(Color.WHITE));
		actionButton.setOnClickListener(currentFragment);
		// Visible unless the caller passes false for "extra_show_commit".
		boolean showButton = getIntent().getBooleanExtra("extra_show_commit", true);
		actionButton.setVisibility(showButton ? View.VISIBLE : View.GONE);
	}

	/**
	 * The back arrow calls the superclass's onBackInvoke directly, skipping this class's override,
	 * so the fragment's onBackPressed is not consulted.
	 */
	protected void onActionBarBackClick() {
		super.onActionBarBackClick();
		super.onBackInvoke();
	}

	@Override
	public void onBackInvoke() {
		// The fragment consumes back by returning true; with no fragment, or a false result, the
		// activity handles it.
		if (currentFragment == null || !currentFragment.onBackPressed()) {
			super.onBackInvoke();
		}
	}

	@Override
	public boolean needInterceptBackPressed() {
		return true;
	}


	private Fragment createPreferenceFragment() {
		PreferenceType fragmentType = (PreferenceType) getIntent().getSerializableExtra("extra_fragment");
		currentFragment = PreferenceType.createFragment(fragmentType, getIntent());
		return  currentFragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_preference);
		updateActionBarTitle(getIntent().getStringExtra("extra_title"));
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.container, createPreferenceFragment()).commit();

		setupActionBarButton();
	}
}
