/*
 * Downloads a trail resource picked by feature type and id and then collects it, using only
 * dialogs and toasts over a translucent activity. createIntent packs the type's ordinal and the id
 * as extras. onCreate turns them into a CollectTask, which holds the TrailOperator made by that
 * feature's factory; it finishes at once if an extra is missing, the id is negative or no factory
 * exists. An id the operator already reports as installed gets a toast and a close; otherwise
 * startCollect runs the download, whose listener drives the progress and failure dialogs.
 * onDestroy releases the operator.
 */
package com.caldebex.fotorsdk.editor.trail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.trail.entity.TrailEntity;
import com.caldebex.fotorsdk.editor.trail.factory.TrailFactory;
import com.caldebex.fotorsdk.editor.trail.factory.TrailFactoryProvider;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;
import com.caldebex.fotorsdk.editor.trail.operators.TrailOperator;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

/**
 * 收藏资源透明 Activity
 */
public class CollectResTranslucentActivity extends FotorBaseActivity {

    /**
     * Stays null when the intent could not be used, which is why onDestroy checks it.
     */
    private CollectTask collectTask;
    private TrailDialogs progressDialog;

    /**
     * Given to the TrailDialogs built in onCreate. Retry reruns the download for the same id,
     * while exit and finish both just close the activity.
     */
    private final TrailDialogs.TrailDialogCallback callback = new TrailDialogs.TrailDialogCallback() {
        @Override
        public void onExit() {
            finish();
        }

        @Override
        public void onRetry() {
            collectTask.startCollect();
        }

        @Override
        public void onFinish() {
            finish();
        }
    };

    /**
     * The type travels as its ordinal, so sender and receiver depend on the same TrailFeatureType
     * order.
     */
    public static Intent createIntent(Context context, TrailFeatureType type, int resItemId){
        Intent intent = new Intent(context, CollectResTranslucentActivity.class);
        intent.putExtra("extra_type_ordinal", type.ordinal());
        intent.putExtra("extra_res_item_id", resItemId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化
        collectTask = createCollectTask(getIntent());
        // The return matters because finish() does not stop onCreate; without it the code below
        // would dereference a null task.
        if (collectTask == null) {
            finish();
            return;
        }
        final int resItemId = collectTask.getResItemId();
        progressDialog = new TrailDialogs(this, getSupportFragmentManager(), collectTask.getFeatureType(), resItemId, callback);

        // The installed check runs before any download, so an already-collected resource shows the
        // toast without the progress dialog ever appearing.
        if (collectTask.getOperator().isInstalled(resItemId)) {
            showToastAndFinish(R.string.fotor_trail_has_collect_effect);
        } else {
            collectTask.startCollect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (collectTask != null) {
            collectTask.release();
        }
    }

    private CollectTask createCollectTask(Intent intent) {
        if (intent == null || !intent.hasExtra("extra_type_ordinal") || !intent.hasExtra("extra_res_item_id")) {
            return null;
        }
        // The 0 default is never used since hasExtra was checked first. An ordinal outside
        // values() throws ArrayIndexOutOfBoundsException.
        final TrailFeatureType featureType = TrailFeatureType.values()[intent.getIntExtra("extra_type_ordinal", 0)];
        final int resItemId = intent.getIntExtra("extra_res_item_id", -1);
        // With the -1 default, only negative ids are rejected; id 0 is accepted.
        if (resItemId < 0) {
            return null;
        }

        final TrailFactory factory = TrailFactoryProvider.create(this, featureType);
        if (factory != null) {
            return new CollectTask<>(factory, resItemId, featureType);
        }
        return null;
    }

    /**
     * 显示一个提示toast，并且销毁Activity
     */
    private void showToastAndFinish(int resId) {
        // The toast is centred and shown just before finish(), so it stays visible after the
        // activity closes.
        EToast.makeText(getBaseContext(), resId, 0)
                .setGravity(Gravity.CENTER, 0, 0)
                .show();
        finish();
    }

    /**
     * Binds one operator to one resource id and feature type for the activity's lifetime. T is the
     * entity type that operator's listener receives.
     */
    private class CollectTask<T extends TrailEntity> {

        private final TrailOperator<T> operator;
        private final int resItemId;
        private final TrailFeatureType featureType;

        <F extends TrailFactory<T>> CollectTask(F factory, int resItemId, TrailFeatureType featureType) {
            this.operator = factory.createOperator();
            this.resItemId = resItemId;
            this.featureType = featureType;
        }

        void startCollect() {
            // The listener uses progressDialog, which onCreate builds before the first
            // startCollect call, so it is set by the time any callback runs.
            operator.download(resItemId, new TrailOperator.Listener<T>() {

                @Override
                public void onSuccess(T trailEntity) {
                    // Order on success: hide the progress, collect by id, then show the success
                    // toast and close.
                    progressDialog.dismissProgress();
                    operator.collect(resItemId);
                    showToastAndFinish(R.string.fotor_trial_collect_res_success);
                }

                @Override
                public void onFailure(String msg) {
                    // Failure leaves the activity open. The failed-download dialog then lets the
                    // user retry through the callback or exit.
                    progressDialog.dismissProgress();
                    progressDialog.showDownloadFailedDialog();
                }

                @Override
                public void onStart() {
                    progressDialog.showProgress();
                }

            });
        }

        void release() {
            // Called only from onDestroy, and only when a task was created.
            operator.onDestroy();
        }

        int getResItemId() {
            return resItemId;
        }

        public TrailOperator<T> getOperator() {
            return operator;
        }

        TrailFeatureType getFeatureType() {
            return featureType;
        }

    }

}
