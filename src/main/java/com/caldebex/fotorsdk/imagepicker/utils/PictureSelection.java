/*
 * Keeps the picker's selection state in one lazily created instance: an ordered list of selected
 * pictures, a separate set of image ids, a map from image id to the reason a picture fails the
 * requirements, and a pending index with its own set flag. The list and the id set are not kept in
 * step: togglePicture and removeById change only the list, addId and clearIds only the set, and
 * clearAll is the one call that empties everything. Membership checks on the list go through
 * Picture.equals.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 单例 PictureSelection <br>
 * 记录已选择的图片及不符合规格的图片信息
 */
public class PictureSelection {

    /**
     * An instance field, not static, so read it through getInstance(); resetPending writes it back
     * to pendingIndex.
     */
    public final int NO_VALUE = -999;
    /**
     * Order is the order of picking, because togglePicture appends; getPictures and indexOfPicture
     * reflect it.
     */
    private final LinkedList<Picture> pictures = new LinkedList<>();
    private final HashSet<Integer> selectedIds = new HashSet<>();
    // 记录有哪些图片不符合要求
    private final HashMap<Integer, String> notComplianceTypes = new HashMap<>();
    /**
     * Tracks whether setPendingIndex was called, so a caller can tell an unset index from any
     * stored value.
     */
    private boolean pendingIndexSet = false;
    private int pendingIndex = NO_VALUE;

    private PictureSelection() {
    }

    public static PictureSelection getInstance() {
        return Holder.getInstance();
    }

    /**
     * 向选择的图片Id集合中添加一张选择的图片
     */
    public void addId(int id) {
        selectedIds.add(id);
    }

    /**
     * 清空所有选择图片相关信息
     */
    public void clearAll() {
        pictures.clear();
        selectedIds.clear();
        notComplianceTypes.clear();
        resetPending();
    }

    public void resetPending() {
        pendingIndexSet = false;
        pendingIndex = NO_VALUE;
    }

    /**
     * 返回所有不符合规格的图片的类型
     */
    public ArrayList<String> getNotComplianceTypes() {
        // A new list on each call; it may hold repeated values and nulls, since several ids can
        // share one type and updateNotCompliance stores nulls.
        return new ArrayList<>(notComplianceTypes.values());
    }

    /**
     * 返回选择的图片集合中某一个选择图片不符合规格
     *
     * @param item
     * @return 返回图片的类型，null表示符合规则的图片
     */
    public String getNotComplianceType(Picture item) {
        return notComplianceTypes.get(item.getImageId());
    }

    /**
     * 返回待处理的图片索引
     *
     * @return 返回图片的索引,{@link #NO_VALUE}表示未选定
     */
    public int getPendingIndex() {

        return pendingIndex;
    }


    /**
     * 得到选择的所有的图片集合数组
     *
     * @return 图片集合数组
     */
    public Picture[] getPictures() {
        Picture[] array = new Picture[pictures.size()];
        pictures.toArray(array);
        return array;
    }

    /**
     * 得到已经选中图片个数
     *
     * @return 选中个数
     */
    public int getSelectedCount() {
        return pictures.size();
    }


    /**
     * 选择的图片集合的图片个数(对应通常选择图片张数的意义)
     *
     * @return 选择的图片集合的图片个数
     */
    public int getSelectionSize() {
        return pictures.size();
    }

    /**
     * Returns the internal list itself, so edits by the caller change the selection; getPictures
     * gives an array copy instead.
     */
    public LinkedList<Picture> getSelectedPictures() {
        return pictures;
    }

    /**
     * 返回图片在已选择图片集合中的位置
     *
     * @param item 图片数据
     * @return 图片所在索引
     */
    public int indexOfPicture(Picture item) {
        return pictures.indexOf(item);
    }

    /**
     * Returns the id's position in the set's iteration order, which for a HashSet is not the order
     * ids were added, or -1 when absent.
     */
    public int findIdIndex(Picture item) {
        int index = -1;
        int i = 0;
        Iterator<Integer> iterator = selectedIds.iterator();
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (next == item.getImageId()) {
                index = i;
            }
            i++;
        }
        return index;
    }

    /**
     * 判断该图片是不是处于被选中状态
     *
     * @param item 图片数据
     * @return 是否被选中状态
     */
    public Boolean isSelected(Picture item) {
        // Checks the picture list, not the id set filled by addId.
        return pictures.contains(item);
    }

    /**
     * 已选择的图片是否少于两张
     */
    public boolean isBelowTwo() {
        return pictures.size() < 2;
    }

    public boolean isPendingIndexSet() {
        return pendingIndexSet;
    }

    /**
     * 从已选择图片集合中删除第一张指定图片id的图片
     *
     * @param id 图片id
     */
    public void removeById(int id) {
        // Matches by image id rather than equals and removes at most one entry; the id set is left
        // as it is.
        int index = -1;
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getImageId() == id) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            pictures.remove(index);
        }
    }

    public void clearIds() {
        selectedIds.clear();
    }

    /**
     * 设置待处理的图片索引
     *
     * @param position 选择的图片索引
     */
    public void setPendingIndex(int position) {
        pendingIndexSet = true;
        pendingIndex = position;
    }


    /**
     * 选择的图片集合，再次点击重新选择图片
     * <p>如果该图片已经被选择，再次点击取消选择；
     * 否则，如果没有超过最大的选择的上限，则选择该图片；
     * 否则，运行选择图片超过最大值范围的操作action</p>
     *
     * @param item     图片
     * @param max      最大选择值
     * @param exceedAction    如果超过选择的最大值，运行的操作
     * @param completedAction 选择操作结束后运行的操作Action
     */
    public void togglePicture(Picture item, int max,
                              Runnable exceedAction,
                              Runnable completedAction) {
        // Removing is never limited; only adding checks max.
        if (pictures.contains(item)) {
            pictures.remove(item);
        } else {
            // At exactly max the item is not added, exceedAction runs and completedAction is
            // skipped: with max 3 and three picked, a fourth tap runs only exceedAction.
            // exceedAction must be non-null once the limit can be reached.
            if (pictures.size() == max) {
                exceedAction.run();
                return;
            }
            pictures.addLast(item);
        }
        if (completedAction != null) {
            completedAction.run();
        }
    }

    /**
     * 更新该图片item的符合状态为notComplianceType
     */
    public void updateNotCompliance(Picture item) {
        if(item==null){
            return;
        }
        // Stores the picture's current notComplianceType even when it is null, and a later call
        // for the same id replaces the earlier value.
        notComplianceTypes.put(item.getImageId(), item.notComplianceType);
        LogUtils.d("updateNotCompliancePicture() called with: " + "item = [" + item + "]" +"item.notComplianceType="+ item.notComplianceType);
    }

    /** 定义一个holder，持有单例，延迟加载，减少不必要内存消耗 */
    private static class Holder {
        /**
         * Created on the first getInstance call, when the nested class is first loaded; class
         * initialization makes this happen once.
         */
        private static final PictureSelection INSTANCE = new PictureSelection();

        static PictureSelection getInstance() {
            return INSTANCE;
        }
    }

}
