/*
 * Shows the share targets as one horizontal row using the adapter and shareConfig inherited from
 * ShareSingleMimeTypeFragment. When the config asks for it, a placeholder target is inserted at
 * the front of the row. A tap on the main layout, outside the row, finishes the host activity.
 */
package com.caldebex.fotorsdk.share;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.share.executor.PlaceholderShareExecutor;

public class SimpleShareFragment extends ShareSingleMimeTypeFragment {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.fotor_share_platform_recycler_view);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is set before the placeholder is added, and addItem calls
        // notifyDataSetChanged, so the new first item appears right away.
        recyclerView.setAdapter(adapter);

        if (shareConfig.shouldAddPlaceholder()) {
            adapter.addItem(0, new PlaceholderShareExecutor());
        }

        // Closes the whole host activity, not only this fragment; getActivity is assumed to be
        // attached at tap time.
        view.findViewById(R.id.mainLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected @LayoutRes
    int getLayoutResId() {
        return R.layout.fotor_share_simple_fragment_layout;
    }

}
