/*
 * Reports an item impression only after the item has stayed bound and in view through a delay.
 * scheduleImpression posts a message 2000 ms ahead carrying the current item and adapter position.
 * The handler then checks with isSameItem that the holder still shows that item and that the
 * position lies within visibleRange, and only then calls onImpressed and the ImpressionListener.
 * bind calls onBind before storing item and position, so during onBind these fields still hold the
 * previous binding. setVisibleRange must be called before a scheduled message is handled.
 */
package com.caldebex.fotor.post.impression;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public abstract class BaseImpressionHolder<T> extends RecyclerView.ViewHolder {
    private VisibleRange visibleRange;
    private ImpressionListener<T> impressionListener;

    private final int impressionMessageWhat = 10;

    protected T item;
    protected int position;

    /**
     * Handler() binds to the Looper of the thread that constructs the holder, so impressions are
     * handled on that thread.
     */
    Handler impressionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == impressionMessageWhat) {
                T obj = (T) msg.obj;
                // arg1 is the adapter position captured at scheduling time, not the current one.
                int position = msg.arg1;
                // Rebinding during the delay replaces item, so a message for the old item is
                // dropped here.
                if (isSameItem(obj, item)) {
                    int first = visibleRange.getFirstVisiblePosition();
                    int last = visibleRange.getLastVisiblePosition();
                    // The check is inclusive of both ends, first and last. visibleRange must be set
                    // before the message fires.
                    if (position >= first && position <= last) {
                        onImpressed(obj, position);
                        if (impressionListener != null) {
                            impressionListener.onImpression(obj, position);
                        }
                    }
                }
            }
        }
    };

    public BaseImpressionHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item, int position) {
        onBind(item, position);
        this.item = item;
        this.position = position;
    }

    public abstract void onImpressed(T item, int position);

    /**
     * 调度一次Item的曝光。首先{@link ImpressionListener#shouldSkip(Object)}判断再决定是否要调度，
     * 如果没被拦截, 则在特定时刻后会触发。
     */
    public void scheduleImpression() {
        // shouldSkip runs before removeMessages, so a skipped call leaves any earlier pending
        // message in place.
        if (impressionListener != null && impressionListener.shouldSkip(item)) {
            // 不调度曝光
            return;
        }
        // Cancelling the pending message keeps at most one queued per holder, and each call
        // restarts the 2000 ms wait.
        impressionHandler.removeMessages(impressionMessageWhat);
        final int adapterPosition = getAdapterPosition();
        // With no adapter position nothing is queued, and the earlier message has already been
        // cancelled above.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        Message message = impressionHandler.obtainMessage();
        message.what = impressionMessageWhat;
        message.obj = (T) item;
        message.arg1 = adapterPosition;
        impressionHandler.sendMessageDelayed(message, 2000);
    }

    public void setVisibleRange(VisibleRange visibleRange) {
        this.visibleRange = visibleRange;
    }

    public void setImpressionListener(ImpressionListener<T> impressionListener) {
        this.impressionListener = impressionListener;
    }

    /**
     * 检查前后的Item是否一致。
     *
     * @param t  传入Item
     * @param t1 绑定过的Item
     * @return 是否为同一个Item
     */
    public abstract boolean isSameItem(T t, T t1);

    public abstract void onBind(T item, int position);
}
