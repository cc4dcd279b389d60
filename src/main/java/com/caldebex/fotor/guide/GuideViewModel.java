/*
 * Holds the guide's current step, starting at 1, on top of the product loading and purchasing
 * inherited from its parent view model; nextStep posts the incremented value to observers.
 */
package com.caldebex.fotor.guide;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.caldebex.fotorsdk.store.v2.SubscribeTestBViewModel;

public class GuideViewModel extends SubscribeTestBViewModel {
    MutableLiveData<Integer> step = new MutableLiveData<Integer>(1);

    public GuideViewModel(@NonNull Application application) {
        super(application);
    }

    public void nextStep() {
        Integer step = this.step.getValue();
        if (step != null) {
            this.step.postValue(step + 1);
        }
    }
}
