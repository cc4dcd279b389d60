package com.caldebex.fotorsdk.editor.db.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;

/**
 * The config.json of a built-in fx effect pack, read with Gson: the pack fields that a purchase
 * record keeps. The field names are the JSON keys, as in the store's pack list.
 */
public class BuildInFxEffect implements INonProguard {
    public long id;
    public long tid;
    public String type;
    public String name;
    public String downloadUrl;
    public int versionCode;
    public String sceneColor;
    public String pkgCover;
    public int builtInEnable;
    public int builtInOrder;

    /** The pack as a purchase record stamped with the given date; tid falls back to id. */
    public PurchasedPack genPurchasedPack(long purchaseDate) {
        PurchasedPack pack = new PurchasedPack();
        pack.setTid(tid > 0 ? tid : id);
        pack.setHighDefault("");
        pack.setHighPressed("");
        pack.setLowDefault("");
        pack.setLowPressed("");
        pack.setPackName(name);
        pack.setResourceId((int) id);
        pack.setResourceUrl(downloadUrl);
        pack.setType(type);
        pack.setPurchaseDate(purchaseDate);
        pack.setVersionCode(versionCode);
        pack.setSceneColor(sceneColor);
        pack.setCover(pkgCover);
        pack.setBuiltInEnable(builtInEnable);
        pack.setBuiltInOrder(builtInOrder);
        return pack;
    }
}
