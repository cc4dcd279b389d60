/*
 * A RecyclerView adapter over a list of share targets. Each target's getType value selects the row
 * kind in onCreateViewHolder: type 3 gives a row that plays a saved animation, type 4 gives a save
 * row, and any other type uses the layout that the subclass returns from getItemLayoutRes.
 * Ordinary rows are bound through the ShareItemClickListener, whose default bindHolder shows the
 * name and icon and reports taps back to onShareItemClick. Items come from setShareItems or
 * addItem, and both rebuild the whole list with notifyDataSetChanged.
 */
package com.caldebex.fotorsdk.share;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.share.executor.ShareTarget;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareItemBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list starts empty, and setShareItems copies into it rather than keeping the caller's
     * list. The null checks in the mutators guard it from ever being dereferenced as null.
     */
    private List<ShareTarget> items = new ArrayList<>();
    private ShareItemClickListener clickListener;

    /**
     * The index must lie between 0 and the current size, or ArrayList throws
     * IndexOutOfBoundsException. Inserting at 0 puts the item at the front, which
     * SimpleShareFragment uses for its placeholder.
     */
    public void addItem(int index, ShareTarget item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(index, item);
        notifyDataSetChanged();
    }

    public void setClickListener(ShareItemClickListener l) {
        clickListener = l;
    }

    /**
     * A null or empty list is ignored and the current items stay shown, so this method can never
     * clear the adapter.
     */
    public void setShareItems(List<? extends ShareTarget> itemList) {
        if (itemList == null || itemList.size() <= 0) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This type is what onCreateViewHolder receives, so a target reporting 3 or 4 gets one of
        // the special rows.
        return items.get(position).getType();
    }

    protected abstract @LayoutRes
    int getItemLayoutRes();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareTarget executor = items.get(position);
        if (holder instanceof ShareItemViewHolder) {
            final ShareItemViewHolder itemHolder = (ShareItemViewHolder) holder;
            // The listener binds the row (a page may hold it back); without one the row shows
            // its name and icon and does nothing on a tap.
            if (clickListener != null) {
                clickListener.bindHolder(itemHolder, executor);
            } else {
                itemHolder.bindName(executor.getName());
                itemHolder.bindIcon(executor.getIcon(), null);
            }
        } else if (holder instanceof SavedShareViewHolder) {
            ((SavedShareViewHolder) holder).playSavedAnimation();
        } else if (holder instanceof SaveShareViewHolder) {
            // The listener field is read when the tap happens, not when the row is bound, so a
            // listener set later still receives it. The report passes a null holder because this
            // row is not a ShareItemViewHolder.
            holder.itemView.findViewById(R.id.ivIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onShareItemClick(null, executor);
                    }
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // A type of 3 or 4 inflates a fixed layout; every other type falls through to the subclass
        // layout and a ShareItemViewHolder.
        if (type == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_share, parent, false);
            return new SavedShareViewHolder(view);
        } else if (type == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_share, parent, false);
            return new SaveShareViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
        return new ShareItemViewHolder(view);
    }

    /**
     * Receives taps on share rows; implementers may override bindHolder to change how a row is
     * shown.
     */
    public interface ShareItemClickListener {
        void onShareItemClick(ShareItemViewHolder holder, ShareTarget executor);

        /** Shows the target in its row; a tap on the icon reports the target. */
        default void bindHolder(final ShareItemViewHolder holder, final ShareTarget target) {
            holder.bindName(target.getName());
            holder.bindIcon(target.getIcon(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareItemClick(holder, target);
                }
            });
        }
    }

    /**
     * autoPlay is kept per holder, so the animation runs only on the first bind of a given holder
     * even if it is bound again.
     */
    class SavedShareViewHolder extends RecyclerView.ViewHolder {
        boolean autoPlay = true;
        LottieAnimationView lottieView;

        public SavedShareViewHolder(View itemView) {
            super(itemView);
            lottieView = itemView.findViewById(R.id.lottie);
        }

        public void playSavedAnimation() {
            if (!autoPlay) {
                return;
            }
            lottieView.playAnimation();
            lottieView.setAnimation("saved.json");
            autoPlay = false;
        }
    }

    class SaveShareViewHolder extends RecyclerView.ViewHolder {

        public SaveShareViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.tvName);
            // The name text scales between 6sp and 12sp in 1sp steps to fit the row.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, 6, 12, 1, TypedValue.COMPLEX_UNIT_SP);
        }

    }

}
