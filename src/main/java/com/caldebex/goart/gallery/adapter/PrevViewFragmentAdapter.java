/*
 * Supplies ViewPager2 with one detail fragment per AiGeneratorCreativeDetail in a list. Item ids
 * come from each element's hashCode, and containsItem scans the same list for that hash, so the
 * pager can match existing fragments to items after the list changes. Each fragment created is
 * recorded in fragmentMap under its position, so callers can fetch it through getFragment2 or
 * getFragmentMap and drop it with removePosition2. The detach overrides only add logging around
 * the base behaviour.
 */
package com.caldebex.goart.gallery.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.aigc.creativedetail.AiCreateDetailFragment;
import com.caldebex.fotor.aigc.creativedetail.AiCreateDetailFragmentV2;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PrevViewFragmentAdapter extends FragmentStateAdapter {
    private final List<AiGeneratorCreativeDetail> dataList;
    private final String fromSource;
    private final String logTag = "PrevViewFragmentAdapter";

    /**
     * Position-to-fragment map filled only in createFragment; it is insertion-ordered, so the
     * logged keySet lists positions in creation order.
     */
    private final Map<Integer, AiCreateDetailFragment> fragmentMap = new LinkedHashMap<>();


    public PrevViewFragmentAdapter(List<? extends AiGeneratorCreativeDetail> dataList,
                                   FragmentActivity fragmentActivity,
                                   String from) {
        super(fragmentActivity);
        // The list is kept by reference, so later changes the caller makes to it are seen by
        // getItemCount and the id methods.
        this.dataList = (List<AiGeneratorCreativeDetail>) dataList;
        this.fromSource = from;
    }

    /**
     * This must agree with getItemId. For example, id 42 stays live only while some element whose
     * hashCode is 42 is still in the list.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (AiGeneratorCreativeDetail aiWorksBean : this.dataList) {
            if (itemId == (aiWorksBean.hashCode())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int i) {
        // A null use channel is passed on as "free".
        AiCreateDetailFragment fragment = AiCreateDetailFragmentV2.Companion.newInstance(
                this.dataList.get(i).getTaskId(),
                this.dataList.get(i).getUseChannel() == null ? "free" : this.dataList.get(i).getUseChannel(),
                this.dataList.get(i),
                0L,
                this.fromSource
        );
        // Creating a position again replaces the fragment stored for it.
        fragmentMap.put(i, fragment);
        LogUtils.d(this.logTag, "createFragment() called with: position = " + i + " mFragmentMap=" + fragmentMap.keySet());
        return fragment;
    }

    @Override
    public int getItemCount() {
        List<AiGeneratorCreativeDetail> list = this.dataList;
        // A null list counts as zero pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The int hash is widened to long, so two elements with equal hashCode share one id.
        return (long) this.dataList.get(i).hashCode();
    }

    public final AiCreateDetailFragment getFragment2(int i) {
        Log.d(this.logTag, "getFragment() called with: position = " + i);
        // Returns null for a position never created or already removed.
        return fragmentMap.get(Integer.valueOf(i));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.d(this.logTag, "onDetachedFromRecyclerView() called with: recyclerView = " + recyclerView);
    }

    public final Map<Integer, AiCreateDetailFragment> getFragmentMap() {
        return this.fragmentMap;
    }

    @Override
    public void onViewDetachedFromWindow(FragmentViewHolder fragmentViewHolder) {
        super.onViewDetachedFromWindow(fragmentViewHolder);
        Log.d(this.logTag, "onViewDetachedFromWindow() called with: holder = " + fragmentViewHolder);
    }

    /**
     * Afterwards getFragment2 returns null for i until createFragment runs for it again.
     */
    public final void removePosition2(int i) {
        fragmentMap.put(i, null);
        Log.d(this.logTag, "removePosition() called with: position = " + i);
        fragmentMap.remove(i);
    }
}
