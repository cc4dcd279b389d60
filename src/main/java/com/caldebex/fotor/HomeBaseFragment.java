package com.caldebex.fotor;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基类Fragment
 */
public abstract class HomeBaseFragment extends Fragment {

	/**
	 * This is the host activity, assigned in onCreate after the fragment is attached.
	 */
	protected Context context;

	/**
	 * 获取该Fragment对应的布局ResId
	 */
	public abstract int getLayoutResId();

	public abstract boolean scrollToTop(boolean withSmooth);

	public void onFragmentHidden() {
	}

	public void onFragmentShown() {
	}

	/**
	 * 获取该Fragment对应的标题ResId
	 */
	public abstract int getTitleResId();

	/**
	 * The icon of this page's tab; 0 for none.
	 */
	public int getIconResId() {
		return 0;
	}

	/**
	 * Gives the page the back press first; true when it handled it.
	 */
	public boolean onBackPressed(boolean fromUser) {
		return false;
	}

	/**
	 * The listener of a header above the page that scrolls with the page's list (see
	 * ScrollListener); null while no host sets one.
	 */
	protected RecyclerView.OnScrollListener headerListener;

	/**
	 * The header above the page has moved to this offset; a page whose list starts under it
	 * follows.
	 */
	public void scrollHeaderOffset(float offset) {
	}

	/**
	 * Whether the page's list holds more than one screen, so that scrolling it may move the
	 * header.
	 */
	public boolean canLoadMore() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Re-applies the hidden flag saved in onSaveInstanceState, so a fragment that was hidden
		// stays hidden after recreation.
		if (savedInstanceState != null) {
			boolean hidden = savedInstanceState.getBoolean("save_key_hidden", false);
			if (hidden) { // 恢复前已经隐藏
				getFragmentManager().beginTransaction().hide(this).commit();
			}
		}
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		final FragmentActivity activity = getActivity();
		// A custom animation with listener callbacks is used only when the activity implements
		// FragmentAnimationListener and nextAnim is a real resource. Otherwise the default is
		// used.
		if (activity instanceof FragmentAnimationListener && activity != null && nextAnim != 0) {
			final FragmentAnimationListener listener = (FragmentAnimationListener) activity;
			Animation anim = AnimationUtils.loadAnimation(activity, nextAnim);
			if (anim != null) {
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						if (enter) {
							listener.onEnterAnimationStart(HomeBaseFragment.this, animation);
						} else {
							listener.onExitAnimationStart(HomeBaseFragment.this, animation);
						}
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (enter) {
							listener.onEnterAnimationEnd(HomeBaseFragment.this, animation);
						} else {
							listener.onExitAnimationEnd(HomeBaseFragment.this, animation);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});
				return anim;
			}
		}
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key must match the one read in onCreate.
		outState.putBoolean("save_key_hidden", this.isHidden());
	}
}
