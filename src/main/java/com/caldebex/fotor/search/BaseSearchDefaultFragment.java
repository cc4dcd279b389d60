/*
 * Shows the saved search keywords in a list and turns taps on it into calls on
 * SearchHistoryManager or on the host activity. Once the view exists, the subclass's loadData
 * supplies the adapter, then the fragment registers with SearchHistoryManager and initialises it.
 * History changes arrive through onHistoryChanged and replace the adapter's items. On detach it
 * unregisters and saves the history, and item taps go to the host when it implements
 * SearchKeywordListener.
 */
package com.caldebex.fotor.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.search.adapter.BaseSearchRecommendedAndHistoryAdapter;
import com.caldebex.photoeffectstudio.R;

import java.util.List;

public abstract class BaseSearchDefaultFragment extends Fragment implements
        SearchHistoryManager.HistoryChangeListener, BaseSearchRecommendedAndHistoryAdapter.HistoryActionListener {

    protected BaseSearchRecommendedAndHistoryAdapter adapter;
    private RecyclerView historyRecycler;

    private SearchKeywordListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host implementing SearchKeywordListener is kept; any other host leaves listener
        // null.
        if (context instanceof SearchKeywordListener) {
            listener = (SearchKeywordListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_default, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SearchHistoryManager.removeListener(this);
        SearchHistoryManager.saveHistory(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        historyRecycler = (RecyclerView) view.findViewById(R.id.history_recycler);
        historyRecycler.setNestedScrollingEnabled(false);
        setupRecycler();
    }

    private void setupRecycler() {
        // loadData must run first and assign adapter, because the next lines call setListener on
        // it and attach it to the list.
        loadData();
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(this);
        historyRecycler.setAdapter(adapter);
        // Registration comes before init, so history that init reports through onHistoryChanged
        // can already reach the adapter.
        SearchHistoryManager.addListener(this);
        SearchHistoryManager.init(getActivity());
    }

    @Override
    public void onHistoryChanged(List<String> history) {
        adapter.setItems(history);
    }

    @Override
    public void onClearAll() {
        // Clearing and deleting do not touch the adapter themselves; the list changes only through
        // onHistoryChanged.
        SearchHistoryManager.clearHistory();
    }

    @Override
    public void onItemDelete(String keyword) {
        SearchHistoryManager.removeHistory(keyword);
    }

    @Override
    public void onItemClick(String keyword) {
        listener.onKeywordSelected(keyword);
    }

    protected abstract void loadData();

    public interface SearchKeywordListener {
        void onKeywordSelected(String keyword);
    }
}
