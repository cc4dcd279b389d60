/*
 * Shows a two-column grid of pack categories from Store2Manager. Tapping one opens
 * LocalPackageDeleteAct with that category's type and title. The screen registers with EventBus in
 * onCreate, unregisters in onDestroy, and reloads the grid whenever a NotifyPackageDeleteEvent
 * arrives. A RESULT_OK reply from the delete screen, sent by its empty-view button, is passed on
 * to this screen's caller, and this screen finishes too.
 */
package com.caldebex.fotorsdk.store.v2.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.Store2Manager;
import com.caldebex.fotorsdk.store.v2.bean.NotifyPackageDeleteEvent;
import com.caldebex.fotorsdk.store.v2.bean.PackageTypeItem;
import com.caldebex.fotorsdk.widget.CommonItemDecoration;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LocalPackageManageAct extends FotorBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private LocalPackageTypeAdapter typeAdapter;

    @Override
    protected boolean isUseDefaultActionBar() {
        return true;
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected int getDefaultSystemUIOptions() {
        return super.getDefaultSystemUIOptions() ^ View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the launch in onItemClick. The reply intent, which carries the
        // pack type, is forwarded unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_package_manage);

        updateActionBarTitle(getString(R.string.resource_manage_title));

        RecyclerView rv = findViewById(R.id.local_package_manage_rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        int space = getResources().getDimensionPixelSize(R.dimen.local_package_manage_space);
        rv.addItemDecoration(new CommonItemDecoration(space, 2));
        List<PackageTypeItem> items = Store2Manager.getInstance().getPackTypeItems();
        typeAdapter = new LocalPackageTypeAdapter(items);
        rv.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener(this);

        // Reuses the delete screen's empty layout with its button hidden, so the empty state shows
        // only text.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_delete_package, rv, false);
        emptyView.findViewById(R.id.empty_delete_package_button).setVisibility(View.GONE);
        typeAdapter.setEmptyView(emptyView);

        // Paired with the unregister in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Subscriber
    public void onDeletePackage(NotifyPackageDeleteEvent event) {
        // Every delete event re-reads all category items instead of updating a single entry.
        if (event == null || typeAdapter == null) {
            return;
        }
        List<PackageTypeItem> items = Store2Manager.getInstance().getPackTypeItems();
        typeAdapter.replaceData(items);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because this listener is set only on typeAdapter.
        LocalPackageTypeAdapter typeAdapter = (LocalPackageTypeAdapter) adapter;
        PackageTypeItem item = typeAdapter.getItem(position);
        if (item == null) {
            return;
        }

        Intent intent = new Intent(this, LocalPackageDeleteAct.class);
        intent.putExtra("type", item.type);
        intent.putExtra("title", item.titleRes);
        startActivityForResult(intent, 100);
    }
}
