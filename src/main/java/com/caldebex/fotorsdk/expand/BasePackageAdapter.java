/*
 * Drives a RecyclerView list where package rows expand inline to show their items, followed by one
 * shared divider row. A tap, selectItem or selectPackageById all go through onPackageClick, which
 * collapses the previously expanded package by removing its items and the divider, toggles the
 * tapped package, and inserts its items after it when it becomes selected. Subclasses supply the
 * holders for each row type. After an expansion, a delayed runnable waits for item animations to
 * end and then scrolls the package row toward the start of the list.
 */
package com.caldebex.fotorsdk.expand;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.entity.BaseResourceInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePackageAdapter extends RecyclerView.Adapter<BaseExpandViewHolder> implements PackageClickListener {

    /**
     * Flat list of rows as displayed: packages, with the items and divider of the expanded package
     * spliced in right after it.
     */
    protected List<ExpandData> dataList = new ArrayList<>();
    /**
     * Package most recently tapped; it stays set after being collapsed again, so
     * getSelectedPackageId keeps returning its id.
     */
    private ExpandData selectedPackage;
    private PackageSelectionListener packageToggleListener;
    /**
     * Must be set before scrollWhenAnimationDone or scrollToItem are called, since they use it
     * without a null check; while null, scheduleScroll does nothing.
     */
    private RecyclerView recyclerView;
    /**
     * A single divider instance reused across expansions and removed from the list on collapse.
     */
    private final ExpandData divider = new ExpandDivider();

    protected abstract ExpandPackageHolder createPackageHolder(@NonNull ViewGroup parent);

    protected abstract BaseExpandViewHolder createItemHolder(@NonNull ViewGroup parent);

    protected abstract BaseExpandViewHolder createDivideHolder(@NonNull ViewGroup parent);

    protected abstract BaseExpandViewHolder createStoreHolder(@NonNull ViewGroup parent);

    protected abstract BaseExpandViewHolder createRecommendHolder(@NonNull ViewGroup parent);

    /**
     * View type comes straight from the entry's getType; subclasses may override to map types
     * differently.
     */
    protected int getItemType(int position) {
        return dataList.get(position).getType();
    }

    /**
     * A null list is ignored and keeps the current rows; otherwise all rows are replaced.
     * selectedPackage is not reset here.
     */
    public void setData(List<? extends ExpandData> data) {
        if (data != null) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void addData(ExpandData data) {
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void insertData(int position, ExpandData data) {
        dataList.add(position, data);
        notifyDataSetChanged();
    }

    public void setPackageToggleListener(PackageSelectionListener listener) {
        this.packageToggleListener = listener;
    }

    @Override
    public void onPackageClick(ExpandData entity, int position) {
        // Only package entries with a non-null item list toggle; taps on items, dividers or
        // item-less packages are ignored.
        if (entity == null || entity.getType() != ExpandData.TYPE_PACKAGE || entity.getItemList() == null) {
            // 只对分组进行删除和添加
            return;
        }

        // Kept so the earlier package can be collapsed before the new one is toggled.
        ExpandData lastPackage = this.selectedPackage;

        // 点击类型为Package的数据
        this.selectedPackage = entity;
        if (lastPackage != null && lastPackage.isSelected) {
            // 收起分组
            List<? extends ExpandData> lastPackageList = lastPackage.getItemList();
            if (lastPackageList != null) {
                // Looked up again rather than stored, because earlier inserts and removals shift
                // positions.
                int lastPackagePos = dataList.indexOf(lastPackage);
                if (lastPackagePos >= 0) {
                    // When the same package is tapped again, its flag is left for the toggle
                    // below, which also notifies that row.
                    if (lastPackage != selectedPackage) {
                        // 不是同一个分组
                        lastPackage.isSelected = false;
                        notifyItemChanged(lastPackagePos);
                    }
                    // 移除已选中的组
                    dataList.removeAll(lastPackageList);
                    int removeCount = 0;
                    if (dataList.remove(divider)) {
                        // 移除上个分组时包含分割线
                        removeCount++;
                    }
                    removeCount += lastPackageList.size();
                    notifyItemRangeRemoved(lastPackagePos + 1, removeCount);
                }
            }
        }

        // A new package becomes selected; tapping the expanded one again unselects it, and its
        // items were already removed above.
        selectedPackage.isSelected = !selectedPackage.isSelected;
        selectedPackage.showDot = false;
        // Taken after the removal above, so it reflects the collapsed rows. Example: A at 0
        // expanded with 2 items and the divider, B at 4; after collapsing A, B is found at 1.
        int currentPackagePosition = dataList.indexOf(selectedPackage);
        if (currentPackagePosition >= 0) {
            if (packageToggleListener != null) {
                packageToggleListener.onPackageSelectionChanged(selectedPackage, currentPackagePosition, selectedPackage.isSelected);
            }
            notifyItemChanged(currentPackagePosition);
            List<? extends ExpandData> currentPackageList = selectedPackage.getItemList();
            if (selectedPackage.isSelected && currentPackageList != null) {
                // 展开分组
                dataList.addAll(currentPackagePosition + 1, currentPackageList);
                dataList.add(currentPackagePosition + 1 + currentPackageList.size(), divider);
                notifyItemRangeInserted(currentPackagePosition + 1, currentPackageList.size() + 1);
            }

            // Only a newly expanded package scrolls; a collapse schedules nothing.
            scheduleScroll(currentPackagePosition, selectedPackage.isSelected);
        }
    }

    private void scheduleScroll(int pos, boolean isSelected) {
        if (recyclerView == null) {
            return;
        }

        if (isSelected) {
            // pos is the package position at tap time and is not looked up again if rows change
            // before the delayed scroll runs.
            recyclerView.postDelayed(new AnimationWaitRunnable(this, pos), 100);
        }
    }

    public void scrollWhenAnimationDone(int pos) {
        // With no item animator set, no scroll happens. isRunning with a listener calls it at once
        // if nothing animates, otherwise when all animations end.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.isRunning(new AdapterScrollListener(this, pos));
        }
    }

    public void scrollToItem(int pos) {
        scrollToPosition(pos);
    }

    /**
     * Uses the layout manager without a null check, so the RecyclerView must have one.
     */
    private void scrollToPosition(int pos) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (pos >= 0) {
            // A row that is laid out is smooth-scrolled horizontally by its left offset, bringing
            // it to the left edge; a row at left 240 scrolls by 240.
            View view = manager.findViewByPosition(pos);
            if (view != null) {
                // 将该项滑动到左侧
                recyclerView.smoothScrollBy((int) view.getLeft(), 0);
            } else {
                // Rows not on screen jump there without animation, at offset 0 when the manager is
                // linear.
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(pos, 0);
                } else {
                    manager.scrollToPosition(pos);
                }
            }
        } else {
            // Negative positions fall back to the start of the list.
            manager.scrollToPosition(0);
        }
    }

    public void selectItem(int pos) {
        // Out-of-range positions are ignored; the entry is then handled as a tap, so non-package
        // rows do nothing.
        if (pos < 0 || pos >= dataList.size()) {
            return;
        }
        onPackageClick(dataList.get(pos), pos);
    }

    /**
     * 选择资源包
     */
    public void selectPackageById(long packId) {
        // Negative ids are ignored.
        if (packId <= -1) {
            return;
        }
        int pos = -1;
        List<ExpandData> allData = getAllData();
        // The first package row with a matching id wins; other row types are skipped even if their
        // id matches.
        for (int i = 0; i < allData.size(); i++) {
            ExpandData data = allData.get(i);
            if ((data.getType() == ExpandData.TYPE_PACKAGE) && data.getPackID() == packId) {
                pos = i;
                break;
            }
        }
        // Goes through onPackageClick, so a package that is already expanded gets collapsed.
        if (pos > -1) {
            selectItem(pos);
        }
    }

    @Nullable
    public ExpandData findItemById(String uniqueId) {
        // Searches each package's own item list, so items of collapsed packages are found too;
        // top-level item rows are matched directly. The first match is returned, or null if none.
        for (ExpandData data : dataList) {
            if (data.getType() == ExpandData.TYPE_PACKAGE) {
                List<? extends ExpandData> itemList = data.getItemList();
                if (itemList != null) {
                    for (ExpandData item : itemList) {
                        if (TextUtils.equals(item.uniqueId, uniqueId)) {
                            return item;
                        }
                    }
                }
            } else if (data.getType() == ExpandData.TYPE_ITEM) {
                if (TextUtils.equals(data.uniqueId, uniqueId)) {
                    return data;
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public BaseExpandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any other type, such as TYPE_MORE, TYPE_AD or TYPE_SPECIAL, falls back to a package
        // holder.
        if (viewType == ExpandData.TYPE_PACKAGE) {
            return createPackageHolder(parent);
        } else if (viewType == ExpandData.TYPE_ITEM) {
            return createItemHolder(parent);
        } else if (viewType == ExpandData.TYPE_STORE) {
            return createStoreHolder(parent);
        } else if (viewType == ExpandData.TYPE_DIVIDE) {
            return createDivideHolder(parent);
        } else if (viewType == ExpandData.TYPE_RECOMMEND) {
            return createRecommendHolder(parent);
        }
        return createPackageHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseExpandViewHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    public ExpandData getSelectedPackage() {
        return selectedPackage;
    }

    /**
     * 获取选中的资源包ID
     */
    public long getSelectedPackageId() {
        // Gives -1 when no package has been tapped yet; the id is kept even after that package is
        // collapsed again.
        BaseResourceInfo entity = getSelectedPackage();
        if (entity != null) {
            return entity.getPackID();
        } else {
            return -1;
        }
    }

    @NonNull
    public List<ExpandData> getAllData() {
        return dataList == null ? new ArrayList<ExpandData>() : dataList;
    }
}
