/*
 * Runnable that calls AiClothesFeature.applyItems with the stored feature and list when run, so
 * that call can be posted and executed later.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes;

import java.util.List;

public final class AiClothesApplyItemsRunnable implements Runnable {
    public final AiClothesFeature feature;
    public final List items;

    public AiClothesApplyItemsRunnable(AiClothesFeature feature, List items) {
        this.feature = feature;
        this.items = items;
    }

    @Override
    public final void run() {
        AiClothesFeature.applyItems(this.feature, this.items);
    }
}
