/*
 * A RecyclerView adapter over its own copy of the executor list. Subclasses supply the item layout
 * and the enabled icon. Each bind sets the icon and name and wires a click that ignores disabled
 * targets, optionally runs the share with the delegate's params, then informs the listener. It can
 * also start a slide-in animation.
 */
package com.caldebex.fotor.aigc.share;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.aigc.share.executor.IShareExecutor;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists share executors, one icon and name each, in the subclass's item layout. With processClick
 * on, a click on an enabled item shares the delegate's params itself before telling the listener.
 */
public abstract class BaseShareAdapter extends RecyclerView.Adapter<BaseShareAdapter.ShareViewHolder> {

    /** Supplies what a click shares. */
    public interface IShareParamsDelegate {
        ShareParams getShareParams();
    }

    public interface IShareItemClickListener {
        void onShareItemClick(IShareExecutor executor);
    }

    private final IShareParamsDelegate delegate;
    /**
     * Filled by copying the constructor's list, so later changes to the caller's list don't show
     * here; a null list leaves it empty.
     */
    private final List<IShareExecutor> shareExecutors = new ArrayList<>();
    private IShareItemClickListener shareItemClickListener;
    /**
     * On by default; when it is off, clicks only reach the listener, and sharing is left to the
     * listener.
     */
    private boolean processClick = true;
    private boolean itemViewTranslate;

    public BaseShareAdapter(IShareParamsDelegate delegate, List<IShareExecutor> list) {
        this.delegate = delegate;
        if (list != null) {
            shareExecutors.addAll(list);
        }
    }

    protected abstract int getItemLayoutId();

    protected abstract Drawable getIconDrawable(IShareExecutor executor);

    /**
     * Returns the adapter's own list; changing it alters what getItemCount and onBindViewHolder
     * see, so the adapter must then be notified.
     */
    public List<IShareExecutor> getShareExecutors() {
        return shareExecutors;
    }

    public void setShareItemClickListener(IShareItemClickListener listener) {
        this.shareItemClickListener = listener;
    }

    public void setProcessClick(boolean processClick) {
        this.processClick = processClick;
    }

    /** Items slide in from the right when they are bound. */
    public void setItemViewTranslate(boolean translate) {
        this.itemViewTranslate = translate;
    }

    @Override
    public int getItemCount() {
        return shareExecutors.size();
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new ShareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
        IShareExecutor executor = shareExecutors.get(position);
        // The icon and name views are null when the subclass layout lacks share_item_icon or
        // share_item_name, so each is set only if found; a disabled executor shows getDisableIcon
        // instead of the subclass icon.
        if (holder.icon != null) {
            holder.icon.setImageDrawable(executor.isEnable() ? getIconDrawable(executor) : executor.getDisableIcon());
        }
        if (holder.name != null) {
            holder.name.setText(executor.getName());
        }
        holder.itemView.setOnClickListener(v -> {
            // isEnable is read at click time, not at bind time, so a target disabled after binding
            // ignores clicks even though its icon still looks enabled.
            if (!executor.isEnable()) {
                return;
            }
            // The share runs before the listener is told, so the listener is called after execute
            // has returned.
            if (processClick && delegate != null) {
                executor.execute(delegate.getShareParams());
            }
            if (shareItemClickListener != null) {
                shareItemClickListener.onShareItemClick(executor);
            }
        });
        if (itemViewTranslate) {
            TranslateAnimation animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            // Each item starts one parent width to the right and slides to its place. The duration
            // grows by 40 ms per position, for example 300 ms for item 0 and 380 ms for item 2, so
            // items further along arrive later.
            animation.setDuration(300L + 40L * position);
            holder.itemView.startAnimation(animation);
        }
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ShareViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_item_icon);
            name = itemView.findViewById(R.id.share_item_name);
        }
    }
}
