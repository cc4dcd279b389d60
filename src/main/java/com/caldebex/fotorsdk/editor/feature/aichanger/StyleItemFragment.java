/*
 * Fragment that shows a horizontal list of background styles and passes the tapped one to the view
 * model. onCreateView inflates the binding, then initView builds the adapter, attaches it with a
 * horizontal linear layout, wires item clicks and loads any list already stored. The background
 * list may be set before or after the view exists, and the view model is injected through a
 * setter; a click reaches it only if it was set.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.api.pojo.BackGround;
import com.caldebex.fotorsdk.editor.databinding.FragmentStyleItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class StyleItemFragment extends Fragment {
    private AIChangerViewModel viewModel;
    /**
     * Starts as an empty list so initView has data even if setBackgrounds is never called.
     */
    private List<BackGround> backgrounds = CollectionsKt.emptyList();
    private StyleItemAdapter adapter;
    public FragmentStyleItemBinding binding;

    public StyleItemFragment() {
    }

    /**
     * Looks up the clicked item in the adapter; with no adapter the view model gets null. With no
     * view model the click is ignored.
     */
    private static final void onStyleItemClick(StyleItemFragment fragment, BaseQuickAdapter adapter, View view1, int position) {
        StyleItemAdapter styleAdapter = fragment.adapter;
        BackGround background = styleAdapter != null ? (BackGround) styleAdapter.getItem(position) : null;
        AIChangerViewModel model = fragment.viewModel;
        if (model != null) {
            model.setBackground(background);
        }
    }

    private final void initView() {
        this.adapter = new StyleItemAdapter();
        FragmentStyleItemBinding binding = this.getBinding();
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(this.adapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireActivity(), 0, false));
        StyleItemAdapter styleAdapter = this.adapter;
        if (styleAdapter != null) {
            styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    StyleItemFragment.onStyleItemClick(StyleItemFragment.this, adapter, view, position);
                }
            });
        }

        // A null list, which setBackgrounds can store, is skipped here.
        List<BackGround> items = this.backgrounds;
        if (items != null) {
            styleAdapter = this.adapter;
            if (styleAdapter != null) {
                styleAdapter.setNewData(items);
            }
        }
    }

    public final FragmentStyleItemBinding getBinding() {
        FragmentStyleItemBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        } else {
            // Throws Kotlin's UninitializedPropertyAccessException if called before onCreateView
            // sets the binding, so the null return is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            return null;
        }
    }

    /**
     * Before initView the adapter is null, so the list is only stored. initView passes it to the
     * adapter later. Afterwards, the list is handed to the existing adapter.
     */
    public final void setBackgrounds(List<BackGround> backgroundList) {
        this.backgrounds = backgroundList;
        StyleItemAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setNewData(backgroundList);
        }
    }

    public final void setBinding(FragmentStyleItemBinding binding) {
        this.binding = binding;
    }

    public final void setViewModel(AIChangerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentStyleItemBinding option = FragmentStyleItemBinding.inflate(inflater);
        // The binding must be set before initView, which reads it through getBinding.
        this.setBinding(option);
        this.initView();
        return this.getBinding().getRoot();
    }
}
