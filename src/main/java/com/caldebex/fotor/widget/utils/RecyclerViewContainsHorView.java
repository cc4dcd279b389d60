/*
 * Lets a vertical list hold horizontally scrolling children by deciding, once per gesture, who
 * gets the touch stream. dispatchTouchEvent records the down point and re-arms the check before
 * the normal dispatch, so onInterceptTouchEvent always compares against the current gesture's
 * start. On the first move, mostly horizontal travel is left to the child and mostly vertical
 * travel is taken by the list. Later moves return firstIntercept, which only its setter changes.
 */
package com.caldebex.fotor.widget.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

public final class RecyclerViewContainsHorView extends RecyclerView {
    private final String tag = "RecyclerViewContainsHor";
    private float downX;
    private float downY;
    private boolean first = true;
    private boolean firstIntercept;

    public RecyclerViewContainsHorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            first = true;
            LogUtils.d(tag,"dispatchTouchEvent() called with: downX = " +downX +" downY= " + downY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                break;
            case  MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                if(first){
                    first = false;
                    // 如果X轴的距离大于Y轴，就代表是左右滑动的
                    if (Math.abs(moveX - downX) >= Math.abs(moveY - downY)) {
                        // 禁用拦截  ,让子View处理
                        Log.d(tag, "不拦截事件"+"dispatchTouchEvent() called with: ev = " +ev);
                        return false;
                    }else{
                        Log.d(tag, "拦截事件"+"dispatchTouchEvent() called with: ev = " +ev);
                        // Once this returns true, the list takes over the stream and stops asking
                        // about later events of this gesture.
                        return true;
                    }
                }else{
                    // firstIntercept starts false, so unless a caller sets it, later moves are not
                    // intercepted here.
                    return firstIntercept;
                }
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final float getDownX() {
        return this.downX;
    }

    public final void setDownX(float downX) {
        this.downX = downX;
    }

    public final float getDownY() {
        return this.downY;
    }

    public final void setDownY(float downY) {
        this.downY = downY;
    }

    /**
     * Setting this to true makes the next move re-run the direction check, as a new down would.
     */
    public final void setFirst(boolean first) {
        this.first = first;
    }

    public final boolean getFirstIntercept() {
        return this.firstIntercept;
    }

    public final void setFirstIntercept(boolean firstIntercept) {
        this.firstIntercept = firstIntercept;
    }
}
