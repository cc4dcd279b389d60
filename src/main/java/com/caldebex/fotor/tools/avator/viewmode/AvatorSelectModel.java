/*
 * Holds two lists of drawable resource IDs, eight good sample images and nine bad ones, each
 * filled once in the constructor in a fixed order. Both getter pairs return the same live list
 * objects, so a change made through one is seen through the other. The setters replace a list
 * wholesale.
 */
package com.caldebex.fotor.tools.avator.viewmode;

import android.app.Application;

import com.caldebex.fotorsdk.basemvvm.BaseViewModel;
import com.caldebex.photoeffectstudio.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public class AvatorSelectModel extends BaseViewModel {
    /**
     * Mutable and shared with callers: the getters hand out this list itself, not a copy.
     */
    private List<Integer> mGoodExmaplist = new ArrayList<>();
    private List<Integer> mBadExmaplist = new ArrayList<>();

    public AvatorSelectModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        mGoodExmaplist.add(R.drawable.ai_avatar_good_1);
        mGoodExmaplist.add(R.drawable.ai_avatar_good_2);
        mGoodExmaplist.add(R.drawable.ai_avatar_good_3);
        mGoodExmaplist.add(R.drawable.ai_avatar_good_4);
        mGoodExmaplist.add(R.drawable.ai_avatar_good_5);
        // The color sample sits sixth, between good_5 and good_6.
        mGoodExmaplist.add(R.drawable.ai_avatar_good_color);
        mGoodExmaplist.add(R.drawable.ai_avatar_good_6);
        mGoodExmaplist.add(R.drawable.ai_avatar_good_7);

        mBadExmaplist.add(R.drawable.ai_avatar_bad_1);
        mBadExmaplist.add(R.drawable.ai_avatar_bad_2);
        mBadExmaplist.add(R.drawable.ai_avatar_bad_3);
        mBadExmaplist.add(R.drawable.ai_avatar_bad_4);
        // Bad samples 5_1 and 6_1 come before bad_5 and bad_6 in this order.
        mBadExmaplist.add(R.drawable.ai_avatar_bad_5_1);
        mBadExmaplist.add(R.drawable.ai_avatar_bad_6_1);
        mBadExmaplist.add(R.drawable.ai_avatar_bad_5);
        mBadExmaplist.add(R.drawable.ai_avatar_bad_6);
        mBadExmaplist.add(R.drawable.ai_avatar_bad_7);
    }

    /**
     * Returns the same object as getMBadExmaplist.
     */
    public final List<Integer> getBadExmapleList() {
        return mBadExmaplist;
    }

    public final List<Integer> getGoodExmapleList() {
        return mGoodExmaplist;
    }

    public final List<Integer> getMBadExmaplist() {
        return mBadExmaplist;
    }

    public final List<Integer> getMGoodExmaplist() {
        return mGoodExmaplist;
    }

    public final void setMBadExmaplist(List<Integer> list) {
        // Rejects null, so after a set the getters still never return null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mBadExmaplist = list;
    }

    public final void setMGoodExmaplist(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.mGoodExmaplist = list;
    }
}
