/*
 * Marked deprecated: a paged fragment that shows share items in a four-column grid which cannot be
 * dragged to scroll. Its adapter starts empty. Taps are debounced the same way as in
 * ShareFragment, but the ShareParams come from the host activity's intent instead of the fragment
 * arguments.
 */
package com.caldebex.fotorsdk.share;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotorsdk.FotorSdkApplication;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.share.executor.ShareExecutor;
import com.caldebex.fotorsdk.share.executor.ShareParams;

import java.util.ArrayList;

@Deprecated
public class ShareItemFragment extends Fragment implements ShareItemAdapter.ShareItemAdapterListener {

    private RecyclerView recyclerView;
    private ShareItemAdapter adapter;

    /**
     * Treats page numbers as zero-based: with total_page 3, only page 2 counts as the last page.
     */
    public void notifyIfLastPage() {
        int currentPage = getArguments().getInt("page");
        int totalPage = getArguments().getInt("total_page");
        if (currentPage == totalPage - 1) {
            ShareFragmentCallback parentFragment = (ShareFragmentCallback) getParentFragment();
        }
    }

    private long lastClickTime = 0L;

    @Override
    public void onItemClick(ShareItem item, ShareExecutor executor) {
        // Accepts a click only if more than 300 ms have passed since the last accepted one.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > 300) {
            lastClickTime = now;
            Intent intent = getActivity().getIntent();
            // The params are looked up under the same extra_params key that ShareFragment reads
            // from its arguments.
            ShareParams shareParams = intent.getParcelableExtra("extra_params");
            if (shareParams != null) {
                executor.setShareParams(shareParams);
            }
            Application application = null;
            if (getActivity() != null) {
                application = getActivity().getApplication();
            }
            // Reports the share start to the application when it is a FotorSdkApplication, using
            // the fixed fallback label if the executor or its type is missing.
            if (application != null && application instanceof FotorSdkApplication) {
                String platformName;
                if (executor != null && executor.getType() != null) {
                    platformName = executor.getType().toString();
                } else {
                    platformName = "unknow";
                }
                ((FotorSdkApplication) application).onShareStart(application, platformName);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fotor_share_pager_item, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The adapter is created in onViewCreated, and it is released when the fragment detaches
        // from its activity.
        adapter.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume move events
                int action = event.getAction();
                // Returning true for ACTION_MOVE consumes drags so the grid does not scroll. Every
                // other action returns false, so taps still reach the items.
                if (action == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                // 恢复默认
                return false;
            }
        });
        // Begins with an empty item list, and its taps come back to onItemClick.
        adapter = new ShareItemAdapter(new ArrayList<ShareItem>());
        adapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        // Shortens the add and remove animations to 120 ms.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(120);
        animator.setRemoveDuration(120);
        recyclerView.setItemAnimator(animator);

        // Runs after the grid is set up, so the page check sees a ready view.
        notifyIfLastPage();
    }
}
