/*
 * Frame layout that blocks touches while its lock count is above zero. setLocked(true) raises the
 * count and setLocked(false) lowers it, so nested locks must all be released before touches pass
 * through.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class LockEventView extends FrameLayout {
    private int counter;
    public LockEventView(Context context) {
        super(context);
    }

    public LockEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void increment(){
        counter++;
    }

    public void setLocked(boolean locked){
        if(locked){
            increment();
        } else{
            decrement();
        }
    }
    public void reset(){
        counter = 0;
    }
    public synchronized void decrement(){
        counter--;
        // Clamping at zero makes extra unlocks harmless: a later lock still takes effect at once.
        if(counter<0){
            counter = 0;
        }
    }
    public synchronized int getCounter() {
        return counter;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so the superclass handler never sees it.
        return (getCounter()>0)?true:super.onTouchEvent(event);
    }

}
