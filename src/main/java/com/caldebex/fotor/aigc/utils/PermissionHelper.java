/*
 * Runs Android runtime permission requests for an activity or fragment, both wrapped as a
 * PermissionHost, and explains denials with alert dialogs. requestPermissions stores the request
 * code, the PermissionInfo array and whether a rationale was due. It then either shows a rationale
 * dialog whose positive button starts the system request, or requests at once. The host's
 * permission callback must then be routed to onRequestPermissionsResult, which ignores other
 * request codes and maps each grant result back to the stored array by index. Results end in the
 * IResultListener as all granted, denied, or, after the settings dialog, a jump to the app
 * settings screen.
 */
package com.caldebex.fotor.aigc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.utils.AndroidPermissionUtils;
import com.caldebex.fotorsdk.utils.permission.ActivityPermissionHost;
import com.caldebex.fotorsdk.utils.permission.FragmentPermissionHost;
import com.caldebex.fotorsdk.utils.permission.PermissionHost;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {

    private static final String TAG_NORMAL = "normal_rationale";
    private static final String TAG_FORBIDDEN = "forbidden_rationale";

    /**
     * whether to show the rationale beforeRequest. if showRationaleBeforRequest is true,
     * means the permission don't grant and we can show a request dialog to prompt user why this permission is necessary.
     */
    private boolean showRationaleBeforRequest = false;

    /**
     * Stored by each requestPermissions call and read by the result handler; a new request
     * overwrites it, so only the latest request's result is processed.
     */
    private int mRequestCode;
    /**
     * Index i here must match index i of the permissions and grantResults arrays delivered to the
     * result handler.
     */
    private PermissionInfo[] mPermissionInfos;


    public boolean checkPermission(@NonNull Context context, @NonNull PermissionInfo permissionInfo) {
        // Checks one permission against the context directly, without touching the stored request
        // state.
        return ContextCompat.checkSelfPermission(
                context,
                PermissionInfo.permissionOf(permissionInfo)) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * request permission.
     *
     * @param activity         caller
     * @param permissionInfos  permission info
     * @param requestCode      code use to identify the request result
     * @param cancelListener   the listener called when the cancel btn was clicked
     */
    public void requestPermissions(FragmentActivity activity, PermissionInfo[] permissionInfos, int requestCode, ICancelListener cancelListener) {
        this.requestPermissions(
                new ActivityPermissionHost(activity),
                permissionInfos,
                requestCode,
                cancelListener);
    }

    /**
     * request permission.
     *
     * @param fragment         caller
     * @param permissionInfos  permission info
     * @param requestCode      code use to identify the request result
     * @param cancelListener   the listener called when the cancel btn was clicked
     */
    public void requestPermissions(Fragment fragment, PermissionInfo[] permissionInfos, int requestCode, ICancelListener cancelListener) {
        this.requestPermissions(
                new FragmentPermissionHost(fragment),
                permissionInfos,
                requestCode,
                cancelListener);
    }

    private void requestPermissions(
            final PermissionHost wrapper,
            PermissionInfo[] permissionInfos,
            final int requestCode,
            final ICancelListener cancelListener) {
        // Requests made through the activity and fragment overloads always allow the rationale
        // dialog.
        requestPermissions(wrapper, permissionInfos, requestCode, cancelListener, true);
    }

    public void requestPermissions(
            final PermissionHost wrapper,
            PermissionInfo[] permissionInfos,
            final int requestCode,
            final ICancelListener cancelListener, boolean showRationale) {

        this.mPermissionInfos = permissionInfos;
        this.mRequestCode = requestCode;
        // Reset on each request so a flag from an earlier request cannot carry into this request's
        // result handling.
        showRationaleBeforRequest = false;

        PermissionInfo denyPermissionInfo = null;
        String[] permissions = new String[permissionInfos.length];
        for (int i = 0; i < mPermissionInfos.length; i++) {
            PermissionInfo info = mPermissionInfos[i];
            permissions[i] = info.getPermission();

            // Only the first permission whose rationale flag is true is kept, and its texts fill
            // the dialog; for example, with [CAMERA, WRITE_EXTERNAL_STORAGE] and only storage
            // flagged, denyPermissionInfo becomes WRITE_EXTERNAL_STORAGE. The flag is set here
            // even when showRationale is false and no dialog follows.
            if (denyPermissionInfo == null && wrapper.shouldShowRequestPermissionRationale(info.getPermission())) {
                showRationaleBeforRequest = true;
                denyPermissionInfo = info;
            }
        }

        // With a rationale due, the system request waits until the user taps the dialog's allow
        // button; otherwise every permission in the array is requested at once, including ones
        // already granted.
        if (denyPermissionInfo != null && showRationale) {
            showNormalRationale(wrapper, requestCode, denyPermissionInfo, permissions, cancelListener);
            return;
        }

        requestInternal(wrapper, permissions, requestCode);
    }

    /**
     * Lets the anonymous dialog listener start the request on the given helper.
     */
    static void dispatchRequest(PermissionHelper helper, PermissionHost wrapper, String[] permissions, int requestCode) {
        helper.requestInternal(wrapper, permissions, requestCode);
    }

    private void requestInternal(PermissionHost wrapper, String[] permissions, int requestCode) {
        wrapper.requestPermissions(permissions, requestCode);
    }

    private void showNormalRationale(final PermissionHost wrapper, final int requestCode, final PermissionInfo permissionInfo, final String[] permissions, final ICancelListener cancelListener) {
        FragmentManager fmManager = wrapper.getFragmentManager();
        Fragment fragment = fmManager.findFragmentByTag(TAG_NORMAL);
        // An existing dialog under this tag means one is already up; the call then returns without
        // calling any listener.
        if (fragment != null) return;

        String title = wrapper.getString(permissionInfo.getNormalTitleId());
        String msg = wrapper.getString(permissionInfo.getNormalContentId());

        String cancel = wrapper.getString(R.string.not_now);
        String ok = wrapper.getString(R.string.permission_allow);

        FotorAlertDialog dialog = FotorAlertDialog.newInstance(title, msg, cancel, ok, false);
        dialog.setCancelable(false);
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onNegativeClick(@NonNull FotorAlertDialog dialog) {
                // cancelListener is called without a null check, so callers that can reach this
                // dialog supply one.
                cancelListener.onRequestCanceled(requestCode, permissionInfo);
            }

            @Override
            public void onPositiveClick(@NonNull FotorAlertDialog dialog) {
                // Requests the same array built earlier, so the result still lines up index for
                // index with the stored PermissionInfos.
                dispatchRequest(PermissionHelper.this, wrapper, permissions, requestCode);
            }
        });
        dialog.show(wrapper.getFragmentManager(), TAG_NORMAL, true);
    }

    public void onRequestPermissionsResult(
            @NonNull Fragment fragment,
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults,
            @NonNull IResultListener resultListener) {
        this.onRequestPermissionsResult(
                new FragmentPermissionHost(fragment),
                requestCode,
                permissions,
                grantResults,
                resultListener);
    }

    public void onRequestPermissionsResult(
            @NonNull FragmentActivity activity,
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults,
            @NonNull IResultListener resultListener) {
        this.onRequestPermissionsResult(
                new ActivityPermissionHost(activity),
                requestCode,
                permissions,
                grantResults,
                resultListener);
    }

    private void onRequestPermissionsResult(
            PermissionHost wrapper,
            int requestCode,
            String[] permissions,
            int[] grantResults,
            IResultListener resultListener) {
        // Results for other request codes, including a request replaced by a newer one with a
        // different code, are dropped without calling the listener.
        if (requestCode != mRequestCode) return;

        // Empty arrays, which Android delivers when the request was interrupted, count as a denial
        // of every stored permission.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            resultListener.onPermissionDenied(requestCode, Arrays.asList(mPermissionInfos));
            return;
        }

        List<PermissionInfo> deniedPermissions = new ArrayList<>();

        PermissionInfo forbiddenPermissionInfo = null;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                deniedPermissions.add(mPermissionInfos[i]);

                // A denied permission counts as forbidden only if the system will no longer show a
                // rationale for it and none was due before the request, which on Android usually
                // means the user chose not to be asked again. For example, a permission the user
                // had already blocked has the flag false before and after the request, so it
                // becomes forbiddenPermissionInfo; a first-time denial leaves the flag true and is
                // only reported as denied.
                if (forbiddenPermissionInfo == null
                        && !wrapper.shouldShowRequestPermissionRationale(permissions[i]) && !showRationaleBeforRequest) {
                    forbiddenPermissionInfo = mPermissionInfos[i];
                }
            }
        }

        if (deniedPermissions.size() > 0) {
            if (forbiddenPermissionInfo != null) {
                // The settings dialog takes over reporting, and the listener hears of the denial
                // only through one of that dialog's buttons.
                showForbiddenRationale(wrapper, requestCode, forbiddenPermissionInfo, deniedPermissions, resultListener);
            } else {
                resultListener.onPermissionDenied(requestCode, deniedPermissions);
            }
        } else {
            // Reached only when every delivered result equals PERMISSION_GRANTED.
            resultListener.onAllGranted(requestCode);
        }
    }

    public void showForbiddenRationale(final PermissionHost wrapper, final int requestCode, @NonNull final PermissionInfo permissionInfo, final List<PermissionInfo> deniedPermissions, @NonNull final IResultListener resultListener) {
        FragmentManager fmManager = wrapper.getFragmentManager();
        Fragment fragment = fmManager.findFragmentByTag(TAG_FORBIDDEN);
        // As with the rationale dialog, a duplicate call while one is showing returns silently,
        // and the listener gets no result for it.
        if (fragment != null) return;

        String title = wrapper.getString(permissionInfo.getForbiddenTitleId());
        String msg = wrapper.getString(permissionInfo.getForbiddenContentId());

        String cancel = wrapper.getString(R.string.not_now);
        String ok = wrapper.getString(R.string.permission_app_settings);

        FotorAlertDialog dialog = FotorAlertDialog.newInstance(title, msg, cancel, ok, false);
        dialog.setCancelable(false);
        dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
            @Override
            public void onNegativeClick(@NonNull FotorAlertDialog dialog) {
                // Reports the full denied list gathered by the result handler, not only the
                // permission whose texts were shown.
                resultListener.onPermissionDenied(requestCode, deniedPermissions);
            }

            @Override
            public void onPositiveClick(@NonNull FotorAlertDialog dialog) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Targets this app's own details page in system settings by package name.
                intent.setData(Uri.fromParts("package", wrapper.getContext().getPackageName(), null));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                wrapper.startActivity(intent);

                // Called right after the activity starts; this class does not recheck the
                // permission, so any recheck when the user returns is up to the caller.
                resultListener.onGoToAppSetting(requestCode);
            }
        });
        dialog.show(wrapper.getFragmentManager(), TAG_FORBIDDEN, true);
    }

    public interface ICancelListener {
        void onRequestCanceled(int requestCode, PermissionInfo info);
    }

    public interface IResultListener {
        void onPermissionDenied(int requestCode, List<PermissionInfo> deniedPermissions);

        void onAllGranted(int requestCode);

        void onGoToAppSetting(int requestCode);
    }

    /**
     * Each constant pairs a manifest permission string with string resource ids for the rationale
     * dialog (normal), the settings dialog (forbidden) and a denied message.
     */
    public enum PermissionInfo {
        // camera
        CAMERA(android.Manifest.permission.CAMERA,
                R.string.permission_camera_title,
                R.string.permission_camera_content,
                R.string.permission_camera_forbidden_title,
                R.string.permission_camera_forbidden_content,
                R.string.permission_camera_denied_msg),

        // storage
        WRITE_EXTERNAL_STORAGE(AndroidPermissionUtils.writePermission(),
                R.string.permission_storage_normal_title,
                R.string.permission_storage_normal_content,
                R.string.permission_storage_forbidden_title,
                R.string.permission_storage_forbidden_content,
                R.string.permission_storage_denied_msg);

        private String permission;
        private int normalTitleId;
        private int normalContentId;
        private int forbiddenTitleId;
        private int forbiddenContentId;
        private int deniedMsgId;

        /**
         * Static accessor used by checkPermission; it returns the same value as getPermission.
         */
        static String permissionOf(PermissionInfo info) {
            return info.permission;
        }

        PermissionInfo(
                String permission,
                int normalTitleId,
                int normalContentId,
                int forbiddenTitleId,
                int forbiddenContentId,
                int deniedMsgId) {
            this.permission = permission;
            this.normalTitleId = normalTitleId;
            this.normalContentId = normalContentId;
            this.forbiddenTitleId = forbiddenTitleId;
            this.forbiddenContentId = forbiddenContentId;
            this.deniedMsgId = deniedMsgId;
        }

        public int getDeniedMsgId() {
            return deniedMsgId;
        }

        public int getForbiddenContentId() {
            return forbiddenContentId;
        }

        public int getForbiddenTitleId() {
            return forbiddenTitleId;
        }

        public int getNormalContentId() {
            return normalContentId;
        }

        public int getNormalTitleId() {
            return normalTitleId;
        }

        public String getPermission() {
            return permission;
        }
    }
}
