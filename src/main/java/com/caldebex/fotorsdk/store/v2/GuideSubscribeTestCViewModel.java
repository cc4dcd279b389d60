/*
 * ViewModel that builds a fixed list of two subscription product ids at construction, annual
 * before monthly. It releases the shared SubscribeManager when it is cleared.
 */
package com.caldebex.fotorsdk.store.v2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;

import java.util.ArrayList;
import java.util.List;

public class GuideSubscribeTestCViewModel extends AndroidViewModel {

    private final List<String> productIds;

    public GuideSubscribeTestCViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new ArrayList<>();

        productIds = new ArrayList<>();
        productIds.add("fotor.subscribe.pro.annualplan");
        productIds.add("fotor.subscribe.pro.monthlyplan");
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // release is called on the instance returned by getInstance(), the same object other
        // screens reach.
        SubscribeManager.getInstance().release();
    }
}
