/*
 * A ConstraintLayout that takes over touches falling inside registered areas and turns a quick tap
 * on one of its registered views into that view's click. onInterceptTouchEvent tests the areas
 * with coordinates relative to this layout. On a down it looks up the registered view under the
 * raw screen point, and if one is found it intercepts the whole gesture. onTouchEvent then calls
 * callOnClick when the up lands on the same view between 25 and 140 ms after the down. downView is
 * shared by both handlers and is reset at every down.
 */
package com.caldebex.fotor.aigc.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgentClickLayout extends ConstraintLayout {
  /**
   * Views are checked in registration order, and getViewByPoint returns the first match, so an
   * earlier view wins where two overlap.
   */
  private List<View> views = new ArrayList<>(6);
  private View       downView;
  private long       downTime;
  /**
   * These rectangles are in this layout's own coordinates because they are tested against
   * getX/getY, and no touch outside them is intercepted.
   */
  private ArrayList<RectF> agentAreas = new ArrayList<>(6);

  public AgentClickLayout(@NonNull Context context) {
    super(context);
  }

  public AgentClickLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public AgentClickLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public AgentClickLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  private View getViewByPoint(float x, float y) {
    for (int i = 0; i < views.size(); i++) {
      View child = views.get(i);
      int[] loc = new int[2];
      child.getLocationOnScreen(loc);
      // Raw screen coordinates are compared with the on-screen location, with inclusive edges. For
      // example, a child 100 px wide at screen x=20 matches x from 20 to 120.
      if (child.isShown() && child.isEnabled() && child.isClickable() && x >= loc[0] && x <= loc[0] + child.getWidth() && y >= loc[1] && y <= loc[1] + child.getHeight()) {
        return child;
      }
    }
    return null;
  }

  private boolean isAgentArea(float x, float y) {
    for (int i = 0; i < agentAreas.size(); i++) {
      if (agentAreas.get(i).contains(x, y)) {
        return true;
      }
    }
    return false;
  }

  public void addAgentArea(RectF r) {
    agentAreas.add(r);
  }

  public void addAgentView(@NonNull View... view) {
    if (view == null) {
      return;
    }
    Collections.addAll(views, view);
  }

  public void removeAgentView(View view) {
    views.remove(view);
  }

  public void clearSafeArea() {
    agentAreas.clear();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      // Clearing this first stops a view from the previous gesture being reused when this down
      // falls outside every area.
      downView = null;
    }
    if (!isAgentArea(event.getX(), event.getY())) {
      return false;
    }
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downView = getViewByPoint(event.getRawX(), event.getRawY());
    }
    if (downView != null) {
      return true;
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downView = getViewByPoint(event.getRawX(), event.getRawY());
      downTime = System.currentTimeMillis();
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      View upView = getViewByPoint(event.getRawX(), event.getRawY());
      // This is wall-clock elapsed time. A down at 1000 and an up at 1100 gives 100, which is
      // inside the exclusive 25 to 140 window; exactly 140 is rejected.
      long dur = System.currentTimeMillis() - downTime;
      // a short press released on the same agent view is forwarded as a click
      if (downView != null && downView.isShown() && downView == upView && dur > 25L && dur < 140L) {
        downView.callOnClick();
        return true;
      }
    }
    // With no target view the event goes to the default handling. With one, every event of the
    // gesture is consumed so that the up still reaches this method.
    if (downView == null && !super.onTouchEvent(event)) {
      return false;
    }
    return true;
  }
}
