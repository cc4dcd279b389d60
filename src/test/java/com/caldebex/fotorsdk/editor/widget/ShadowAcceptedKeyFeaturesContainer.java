package com.caldebex.fotorsdk.editor.widget;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinearLayout;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test only: stands for an accepted editor SDK key (the native nativeSetupFC, which refuses every
 * key here). It does the accepted side's two steps: builds the container's FeaturesAdapter over an
 * empty list (which setFeatureInfos fills) and sets it on the menu's RecyclerView.
 */
@Implements(value = FotorFeaturesContainer.class, isInAndroidSdk = false)
public class ShadowAcceptedKeyFeaturesContainer extends ShadowLinearLayout {

    @Implementation
    protected static boolean nativeSetupFC(FotorFeaturesContainer thiz, String apiKey, List<String> info) {
        FotorFeaturesContainer.FeaturesAdapter adapter = thiz.new FeaturesAdapter(thiz.getContext(), new ArrayList<>());
        ReflectionHelpers.setField(thiz, "mAdapter", adapter);
        thiz.getRecyclerView().setAdapter(adapter);
        return true;
    }
}
