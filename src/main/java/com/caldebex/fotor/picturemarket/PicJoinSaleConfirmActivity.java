/*
 * Hosts a join-sale confirmation fragment chosen by a page type passed in the launch intent.
 * startBatchJoin sends type 0 with a string of selected ids; startSingleJoin sends type 1 with one
 * photo converted to an EditMarketPicEntity. onCreate passes all intent extras and the type to
 * BaseJoinSaleConfirmFragment.newInstance and places the result in the content container. The
 * activity finishes when the type is missing, when the action bar back button is pressed, and when
 * onConfirm is called.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;

public class PicJoinSaleConfirmActivity extends BaseActivity implements
        BaseJoinSaleConfirmFragment.JoinSaleConfirmListener {

    public static void startBatchJoin(Context context, String selectIds) {
        Bundle bundle = new Bundle();
        bundle.putString("select_ids", selectIds);
        Intent intent = new Intent(context, PicJoinSaleConfirmActivity.class);
        intent.putExtra("join_sale_type", 0);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSingleJoin(Context context, ContestPhotoData data) {
        // A null photo starts nothing.
        if (data == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("join_sale_data", convertToEditEntity(data));
        Intent intent = new Intent(context, PicJoinSaleConfirmActivity.class);
        intent.putExtra("join_sale_type", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Copies the photo's id, title, description, tags, table flag, medium and position fields into
     * a new entity and sets its selling right to true, so every single-photo join starts with
     * selling enabled.
     */
    private static EditMarketPicEntity convertToEditEntity(ContestPhotoData data) {
        EditMarketPicEntity entity = new EditMarketPicEntity();
        entity.setSellingRight(true);
        entity.setId(data.id);
        entity.setTitle(data.title);
        entity.setDescribe(data.describe);
        entity.setTags(data.tags);
        entity.setIsNewPhotoTable(data.isNewPhotoTable);
        entity.setPhotoMedium(data.photoMedium);
        entity.setPosition(data.position);
        entity.setPositionDesc(data.positionDesc);
        return entity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_join_sale_confirm_activity);
        Intent intent = getIntent();
        // -1 marks a launch without the type extra, and such a launch closes at once.
        int pageType = intent.getIntExtra("join_sale_type", -1);
        if (pageType == -1) {
            finish();
            return;
        }
        Bundle bundle = intent.getExtras();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.join_sale_content, BaseJoinSaleConfirmFragment.newInstance(bundle, pageType));
        // Commits synchronously, and without failing if state was already saved, so the fragment
        // exists by the time onCreate returns.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void onActionBarBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in results go to LoginGuard, which the fragment's confirm flow relies on through
        // runWhenLoggedIn.
        LoginGuard.handleLoginResult(this, requestCode, resultCode, data, null);
    }

    @Override
    public void onConfirm() {
        finish();
    }
}
