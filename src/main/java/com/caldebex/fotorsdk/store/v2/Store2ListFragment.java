/*
 * Shows one store resource category as a paged, pull-to-refresh list, with an optional row of
 * filter tags above it. initContentView reads the resource type from the arguments, builds the
 * layout manager, adapter and header spacers, then wires the listeners. The list view model
 * fetches the pages: first-page results arrive on liveData and reach onResult through the
 * base-class observer, with this fragment as callback; later pages arrive on moreData and are
 * appended. Item taps go to the activity-scoped view model, and the detail result, the
 * new-resource set and package-delete events each redraw the list. The first fetch happens in
 * onFirstUserVisible, not when the view is built.
 */
package com.caldebex.fotorsdk.store.v2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.paid.Store2InitResource;
import com.caldebex.fotorsdk.paid.SubscribeVisibilityManager;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.adapter.Store2ListAdapter;
import com.caldebex.fotorsdk.store.v2.adapter.StoreLoadMoreView;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.store.v2.bean.Result2;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.store.v2.bean.StoreResourceType;
import com.caldebex.fotorsdk.utils.LinearItemDivider;
import com.caldebex.fotorsdk.widget.CheckedTagGroup;
import com.caldebex.fotorsdk.widget.entity.CheckedTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class Store2ListFragment extends BaseStore2Fragment implements BaseStore2Fragment.DataCallback<List<Store2ListBean>> {

    private Store2ListViewModel listViewModel;
    /**
     * Scoped to the host activity rather than this fragment, so every fragment of that activity
     * gets the same instance.
     */
    private Store2ActViewModel actViewModel;

    private SwipeRefreshLayout refreshLayout;

    private Store2ListAdapter listAdapter;
    private CheckedTagGroup  tagGroup;
    private FotorLoggerFactory.Logger logger;

    @Override
    int getLayoutId() {
        return R.layout.fragment_store2_list;
    }

    @Override
    protected void hideStateViews() {
        super.hideStateViews();
        // onResult calls this after data arrives, so the pull-to-refresh spinner stops here as
        // well as the base state views.
        refreshLayout.setRefreshing(false);
    }

    @Override
    void initContentView(View rootView) {
        final FragmentActivity activity = getActivity();
        // If the activity, the arguments or the resource type is missing, setup stops here and no
        // view model, adapter or listener is created.
        if (activity == null) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        StoreResourceType resourceType = bundle.getParcelable("KEY_TYPE");
        if (resourceType == null) {
            return;
        }
        logger = FotorLoggerFactory.createLogger("Store2ListFragment", FotorLoggerFactory.LoggerType.CONSOLE);
        listViewModel = ViewModelProviders.of(this)
                .get(Store2ListViewModel.class);
        // This must be set before any fetch, because requestPage fails with "1000" while the
        // resource type is null.
        listViewModel.setResourceType(resourceType);
        actViewModel = ViewModelProviders.of(activity)
                .get(Store2ActViewModel.class);

        RecyclerView recyclerView = rootView.findViewById(R.id.fotor_store2_list_list);

        refreshLayout = rootView.findViewById(R.id.fotor_store2_list_refresh);
        refreshLayout.setColorSchemeResources(R.color.fotor_controlNormal_light);

        tagGroup = new CheckedTagGroup(activity);
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The spacer height is the page padding minus the tag group's top/bottom item margin, so
        // spacer plus margin add up to the padding; for example, 16px padding and a 4px margin
        // give a 12px spacer.
        int nullViewHeight = getResources().getDimensionPixelSize(R.dimen.store2_page_padding) - tagGroup.getItemMarginTB();
        final ViewGroup.LayoutParams nullViewParammuster = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nullViewHeight);
        tagGroup.setLayoutParams(layoutParams);

        int column = resourceType.column;
        ArrayList<CheckedTag> tags = resourceType.tags;

        // A column count above 1 gives a grid with a gap decoration; 1 or less gives a plain
        // vertical list.
        if (column > 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, column));
            int gap = getResources().getDimensionPixelSize(R.dimen.store2_res_item_horizontal_margin);
            recyclerView.addItemDecoration(new LinearItemDivider(0, gap));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        listAdapter = new Store2ListAdapter(new ArrayList<Store2ListBean>(), column, resourceType.ratio);
        listAdapter.setLoadMoreView(new StoreLoadMoreView());

        // Keeps the header spacers and tag row visible while the empty view is shown.
        listAdapter.setHeaderAndEmpty(true);
        listAdapter.setEmptyView(R.layout.empty_view, recyclerView);
        listAdapter.setEnableLoadMore(true);
        recyclerView.setAdapter(listAdapter);

        // Header order is spacer, tag row, spacer for non-pro types, and a single spacer for pro
        // types. With no tags, checkedTag stays unset and every fetch fails with "1000".
        if (tags != null && !tags.isEmpty()) {
            // Edits resourceType.tags in place, so the removed tag is gone from the argument
            // object too.
            removeProTag(tags);
            if (!resourceType.isProFeature()) {
                tagGroup.setTags(tags);
                View nullView = new View(activity);
                nullView.setLayoutParams(nullViewParammuster);
                listAdapter.addHeaderView(nullView);
                listAdapter.addHeaderView(tagGroup);
            }
            View nullView2 = new View(activity);
            nullView2.setLayoutParams(nullViewParammuster);
            listAdapter.addHeaderView(nullView2);
            // The list can be empty here if removeProTag just dropped its only tag.
            if (!tags.isEmpty()) {
                // Passing false only records the first tag; the fetch itself happens in
                // onFirstUserVisible.
                listViewModel.selectTag(tags.get(0), false);
            }
        }
        initListeners(recyclerView);
        // Matched by the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    private boolean isListEmpty() {
        // Counts only the data rows: the total item count minus headers, footers and the empty
        // view. For example, three headers plus the empty view give 4 − 3 − 0 − 1 = 0, so the list
        // counts as empty.
        return listAdapter == null || listAdapter.getItemCount() - listAdapter.getHeaderLayoutCount() - listAdapter.getFooterLayoutCount() - listAdapter.getEmptyViewCount() == 0;
    }

    // Drops the first pro tag while subscriptions are hidden.
    private void removeProTag(ArrayList<CheckedTag> tags) {
        if (SubscribeVisibilityManager.getInstance().isHidden()) {
            int index = -1;
            for (int i = 0; i < tags.size(); i++) {
                CheckedTag checkedTag = tags.get(i);
                if (checkedTag.isPro()) {
                    index = i;
                    break;
                }
            }
            // index stays -1 when no tag is pro, and the list is left unchanged.
            if (index > -1) {
                tags.remove(index);
            }
        }
    }

    private void initListeners(RecyclerView recyclerView) {
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page loads and switched back on when
                // moreData posts, so a refresh and a load-more never run together.
                refreshLayout.setEnabled(false);
                listViewModel.loadMore();
            }
        }, recyclerView);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Store2ListBean item = listAdapter.getItem(position);
                if (item != null) {
                    actViewModel.postDetail(item);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Likewise, load-more is switched off while a refresh runs.
                listAdapter.setEnableLoadMore(false);
                listViewModel.refresh();
            }
        });

        tagGroup.setOnTagCheckedListener(new CheckedTagGroup.TagCheckedListener() {
            @Override
            public boolean canSelect() {
                // 是否正在下拉刷新
                return !refreshLayout.isRefreshing();
            }

            @Override
            public void onTagChecked(CheckedTag checkedTag) {
                // prepared comes from the base class; before it is set, a tag tap changes nothing
                // in the view model.
                if (prepared) {
                    listViewModel.selectTag(checkedTag, true);
                }
            }
        });

        listViewModel.liveData.observe(this, createDataObserver(this));
        listViewModel.moreData.observe(this, new Observer<BaseData<List<Store2ListBean>>>() {
            @Override
            public void onChanged(BaseData<List<Store2ListBean>> dataResult) {
                refreshLayout.setEnabled(true);
                // An empty list is how the view model reports that no pages are left, which shows
                // the end footer. A null value or a non-content value, such as an empty response
                // or an error, shows the retry state instead.
                if (dataResult != null && dataResult.isContent()) {
                    if (dataResult.getData().isEmpty()) {
                        listAdapter.loadMoreEnd();
                    } else {
                        listAdapter.loadMoreComplete();
                        listAdapter.addData(dataResult.getData());
                    }
                } else {
                    listAdapter.loadMoreFail();
                }
            }
        });

        actViewModel.getDetailData()
                    .observe(this, new Observer<Result2<Store2ListBean>>() {
                        @Override
                        public void onChanged(Result2<Store2ListBean> result) {
                            if (result != null) {
                                Store2ListBean data = result.getContent();
                                // Only a detail for this tab's resource type redraws the list and
                                // marks the result handled.
                                if (data != null && listViewModel.isSameType(data.type)) {
                                    listAdapter.notifyDataSetChanged();
                                    result.setHandled(true);
                                }
                            }
                        }
                    });

        LocalResManager.getInstance()
                .getNewResources()
                .observe(this, new Observer<Set<Long>>() {
                    @Override
                    public void onChanged(Set<Long> longs) {
                        if (listAdapter == null || longs == null) {
                            return;
                        }
                        // The new-resource flag on each loaded item is recomputed from the id set,
                        // then the list is redrawn.
                        List<Store2ListBean> list = listAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            Store2ListBean listBean = list.get(i);
                            listBean.isNewResouce = longs.contains(listBean.id);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onRetryClick() {
        listViewModel.refresh();
    }

    @Override
    protected void showErrorLayout() {
        // When rows are already shown, an error gives a message and keeps them, instead of
        // replacing the list with the error layout.
        if (isListEmpty()) {
            super.showErrorLayout();
        } else {
            showErrorMessage("1000");
        }
        refreshLayout.setRefreshing(false);
    }

    @Subscriber
    public void onPackageDelete(NotifyPackageDeleteEvent event) {
        if (event != null && listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void showLoading() {
        // An empty list gets the full loading view; otherwise the swipe spinner stands in for it.
        if (isListEmpty()) {
            super.showLoading();
        } else {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onResult(List<Store2ListBean> data) {
        // data must not be null here, because its size is read before any check.
        logger.debug("setData size = " + data.size());
        hideStateViews();
        // Replaces the whole list, so a new first page drops every page appended by load-more.
        listAdapter.setNewData(data);

        // Each bean is copied into an enabled Store2InitResource for LocalResManager, with
        // pkgCover taking the bean's name.
        List<Store2InitResource> list = new ArrayList<>();
        for (Store2ListBean bean : data) {
            Store2InitResource res = new Store2InitResource();
            res.isPro = bean.isPro;
            res.id = bean.id;
            res.type = bean.type;
            res.createTime = bean.createTime;
            res.pkgCover = bean.name;
            res.enable = true;
            res.shopEnable = true;
            list.add(res);
        }
        // Resources are registered first, and the new-resource state is refreshed only after that.
        LocalResManager.getInstance()
                .updateResources(list, true);
        LocalResManager.getInstance()
                .refreshNewResources();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFirstUserVisible() {
        logger.info("onFirstUserVisible");
        // The fetch starts before the tab is marked read, so a bad type string below does not
        // block it.
        listViewModel.refresh();
        if (getArguments() != null) {
            try {
                StoreResourceType resourceType = getArguments().getParcelable("KEY_TYPE");
                if (resourceType == null) {
                    return;
                }
                // The type string must parse as an integer; if it does not, the exception is only
                // printed and the tab stays unmarked.
                int type = Integer.parseInt(resourceType.type);
                LocalResManager.getInstance()
                        .markTabRead(type);
            } catch (NullPointerException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
