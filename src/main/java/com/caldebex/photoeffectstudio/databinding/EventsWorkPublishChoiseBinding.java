/*
 * Binds events_work_publish_choise: a LinearLayout root with a back icon, a ConstraintLayout, a
 * Toolbar, a DiscoverTabLayout, a ViewPager and an included toolbar layout. bind looks up each
 * child by ID. For the included part, it finds the root view and hands it to
 * AigcToolbarBinding.bind, so that field holds a nested binding rather than a view. Any missing ID
 * stops the lookups and throws with that ID's resource name.
 */
package com.caldebex.photoeffectstudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotorsdk.widget.DiscoverTabLayout;
import com.caldebex.photoeffectstudio.R;

public final class EventsWorkPublishChoiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout challengeToolbar;

  @NonNull
  public final Toolbar eventsPublishChoiseNavigationBar;

  @NonNull
  public final DiscoverTabLayout tabLayout;

  /**
   * Holds a binding object for the included layout rather than a view.
   */
  @NonNull
  public final AigcToolbarBinding toolBar;

  @NonNull
  public final ViewPager viewPager;

  private EventsWorkPublishChoiseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull ConstraintLayout challengeToolbar,
      @NonNull Toolbar eventsPublishChoiseNavigationBar, @NonNull DiscoverTabLayout tabLayout,
      @NonNull AigcToolbarBinding toolBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.challengeToolbar = challengeToolbar;
    this.eventsPublishChoiseNavigationBar = eventsPublishChoiseNavigationBar;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventsWorkPublishChoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventsWorkPublishChoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params but the root is not attached here, which keeps the returned view
    // as this layout's root. addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.events_work_publish_choise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventsWorkPublishChoiseBinding bind(@NonNull View rootView) {
    // On the first required view that is missing, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.challengeToolbar;
      ConstraintLayout challengeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (challengeToolbar == null) {
        break missingId;
      }

      id = R.id.events_publishChoise_navigationBar;
      Toolbar eventsPublishChoiseNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (eventsPublishChoiseNavigationBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DiscoverTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The included layout is first found as a plain View under the toolBar ID, and it is wrapped
      // only after that check succeeds.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested bind runs before viewPager is checked, so if viewPager is missing, this binding
      // is built and then discarded when the throw below is reached.
      AigcToolbarBinding binding_toolBar = AigcToolbarBinding.bind(toolBar);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all six lookups pass. The stored toolBar is the nested binding built
      // above, and a root that is not a LinearLayout fails the cast.
      return new EventsWorkPublishChoiseBinding((LinearLayout) rootView, backIcon, challengeToolbar,
          eventsPublishChoiseNavigationBar, tabLayout, binding_toolBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
