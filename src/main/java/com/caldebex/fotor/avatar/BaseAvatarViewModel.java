/*
 * Builds the list of avatar items from a JSON config bundled in the app assets. It parses the
 * config with the shared Gson and turns each class entry into an item.
 */
package com.caldebex.fotor.avatar;

import android.app.Application;
import android.content.Context;

import com.caldebex.fotor.api.pojo.AvatarConfigData;
import com.caldebex.fotor.api.pojo.MainAvatarItemData;
import com.caldebex.fotorsdk.basemvvm.BaseViewModel;
import com.caldebex.fotorsdk.paid.GsonProvider;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseAvatarViewModel extends BaseViewModel {

    public BaseAvatarViewModel(Application application) {
        super(application);
    }

    /**
     * The result is never null. If opening, reading or parsing fails, the stack trace is printed
     * and the items added before the failure are returned, which may be none.
     */
    public final List<MainAvatarItemData> loadAvatarItems(Context context) {
        List<MainAvatarItemData> avatarItems = new ArrayList<>();
        try (InputStream is = context.getAssets().open("artresouce/avatar_config/profile_pics/config.json");
             InputStreamReader reader = new InputStreamReader(is, Charsets.UTF_8)) {
            String configStr = TextStreamsKt.readText(reader);
            AvatarConfigData avatarConfigData = GsonProvider.getGson().fromJson(configStr, AvatarConfigData.class);
            Iterator<AvatarConfigData.Classe> iterator = avatarConfigData.getClasses().iterator();
            while (iterator.hasNext()) {
                AvatarConfigData.Classe classesBean = iterator.next();
                MainAvatarItemData item = new MainAvatarItemData();
                // Each entry's resource name gets an "s_" prefix, so "cat" becomes "s_cat".
                item.setAssetResName("s_" + classesBean.getResName());
                item.setClasseId(classesBean.getClasseId());
                avatarItems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return avatarItems;
    }
}
