package com.caldebex.fotorsdk.store.v2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotorsdk.editor.provider.EditorContentProvider;
import com.caldebex.fotorsdk.services.ServiceLocator;
import com.caldebex.fotorsdk.store.db.StorePurchasedPackTable;
import com.caldebex.fotorsdk.store.v2.adapter.Store2ListAdapter;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.store.v2.bean.StoreResourceType;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The store's steps as a user takes them (taps through UserTap): a tab's pack list, a pack's detail, its Download. */
public final class StoreScreens {
    private StoreScreens() {
    }

    /**
     * A new run of the app: the services and the pack table are made afresh (the JVM keeps the
     * singletons of the test before), then what the device runs when the app's process starts.
     */
    public static void newRun() {
        ReflectionHelpers.setStaticField(ServiceLocator.class, "instance", null);
        ReflectionHelpers.setStaticField(StorePurchasedPackTable.class, "instance", null);
        ReflectionHelpers.setField(Store2Manager.getInstance(), "pluginService", null);
        ReflectionHelpers.setField(StoreManager.getInstance(), "pluginService", null);
        Robolectric.setupContentProvider(EditorContentProvider.class, "com.caldebex.photoeffectstudio.EditorContentProvider");
    }

    private static Fragment page(FotorStoreActivity2 store, String type) {
        Fragment tabs = store.getSupportFragmentManager().findFragmentByTag("store2");
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            StoreResourceType pageType = page.getArguments() == null ? null : page.getArguments().getParcelable("KEY_TYPE");
            if (pageType != null && type.equals(pageType.type)) {
                return page;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The tab's pack list, once the server's packs are in it (its tab tapped first). */
    public static Store2ListAdapter list(FotorStoreActivity2 store, String type) throws Exception {
        idle(() -> store.getSupportFragmentManager().findFragmentByTag("store2") != null
                && store.getSupportFragmentManager().findFragmentByTag("store2").getView() != null);
        androidx.viewpager.widget.ViewPager pager = store.findViewById(R.id.fotor_store2_vp);
        idle(() -> pager.getAdapter() != null);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (type.equals(((com.caldebex.fotorsdk.store.v2.adapter.StorePageAdapter) pager.getAdapter()).getPageType(i))) {
                UserTap.tap(((com.google.android.material.tabs.TabLayout) store.findViewById(R.id.fotor_store2_tab)).getTabAt(i).view);
                // the pager slides to the tab's page as frames are drawn, and Robolectric draws
                // none: the slide's time passes, then its frames' scroll steps run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                pager.computeScroll();
                pager.computeScroll();
            }
        }
        RecyclerView rows = page(store, type).getView().findViewById(R.id.fotor_store2_list_list);
        idle(() -> !((Store2ListAdapter) rows.getAdapter()).getData().isEmpty());
        return (Store2ListAdapter) rows.getAdapter();
    }

    public static List<String> names(Store2ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Store2ListBean bean : adapter.getData()) {
            names.add(bean.name);
        }
        return names;
    }

    /** Taps the pack's row: its detail page opens. */
    public static void select(FotorStoreActivity2 store, String type, String name) throws Exception {
        Store2ListAdapter adapter = list(store, type);
        RecyclerView rows = adapter.getRecyclerView();
        int position = adapter.getHeaderLayoutCount() + names(adapter).indexOf(name);
        idle(() -> rows.findViewHolderForAdapterPosition(position) != null);
        UserTap.tap(rows.findViewHolderForAdapterPosition(position).itemView);
        idle(() -> store.getSupportFragmentManager().findFragmentByTag("store2_detail") != null
                && store.getSupportFragmentManager().findFragmentByTag("store2_detail").getView() != null);
    }

    /** The detail page's main button (download, apply, or the pro page's). */
    public static TextView detailButton(FotorStoreActivity2 store) {
        return store.getSupportFragmentManager().findFragmentByTag("store2_detail").getView()
                .findViewById(R.id.store2_detail_button_2);
    }

    /** Opens the pack's detail and taps its download button; waits until it is installed. */
    public static void install(FotorStoreActivity2 store, String type, String name) throws Exception {
        select(store, type, name);
        UserTap.tap(detailButton(store));
        idle(() -> store.getString(R.string.store_apply).contentEquals(detailButton(store).getText()));
    }

    private static void idle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
