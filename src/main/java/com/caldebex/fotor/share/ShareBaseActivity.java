/*
 * Builds the whole screen in code. A RecyclerView with a vertical LinearLayoutManager becomes the
 * content view, and a SavedShareAdapter holds the targets that ShareExecutorManager returns for
 * mimeType. showShareFailed gives subclasses one toast wording for a failed target, filling the
 * target's label into the share_failed_to string.
 */
package com.caldebex.fotor.share;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotorsdk.share.SavedShareAdapter;
import com.caldebex.fotorsdk.share.ShareExecutorManager;
import com.caldebex.fotorsdk.share.executor.ShareTarget;
import com.caldebex.photoeffectstudio.R;

/**
 * A screen that lists the share targets for mimeType under title; a tapped target goes to
 * onShareItemClick. Subclasses set mimeType and title before calling super.onCreate.
 */
public abstract class ShareBaseActivity extends BaseActivity {

    protected String mimeType;
    protected CharSequence title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        SavedShareAdapter adapter = new SavedShareAdapter();
        // The target list is fixed here, so a later change to mimeType does not refresh it.
        adapter.setNewData(new ShareExecutorManager(mimeType, this, null, null).getExecutors());
        // Only the position is used; the item is looked up in the adapter at click time, and the
        // adapter and view arguments are ignored.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onShareItemClick(adapter.getItem(position)));
        list.setAdapter(adapter);
        setContentView(list);
    }

    protected abstract void onShareItemClick(ShareTarget target);

    protected void showShareFailed(CharSequence label) {
        ToastUtils.showShort(getString(R.string.share_failed_to, label));
    }
}
