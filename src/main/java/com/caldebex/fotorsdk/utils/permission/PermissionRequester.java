/*
 * Drives an Android runtime permission request for an ordered set of PermissionInfo entries, with
 * the host Fragment or FragmentActivity wrapped in a PermissionHost so both share one code path.
 * startRequest looks at the ungranted entries and starts a request only when at least one of them
 * is required. If the system says a rationale should be shown for any of them, it shows a
 * rationale dialog first; otherwise it asks the system directly. The host must pass its
 * onRequestPermissionsResult call back to this object. That call checks the stored requestCode,
 * then reports all-granted, reports a denial with a toast, or offers the app settings page when a
 * required permission is refused and the system gives no rationale. requestCode,
 * rationalePermissions and requesting are set by the start call and read by the result handling,
 * so a start must come before its result.
 */
package com.caldebex.fotorsdk.utils.permission;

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

import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionRequester {

    /**
     * Set by every startRequestInternal call, even when nothing is requested. handleRequestResult
     * ignores results whose code differs from it, without calling the listener.
     */
    private int requestCode;
    /**
     * Ungranted entries for which the system wanted a rationale when the request started.
     * handleRationaleResult uses it to tell a first refusal apart from a permission the system now
     * blocks.
     */
    private final List<PermissionInfo> rationalePermissions = new ArrayList<>();
    /**
     * Set to true once a request actually starts. It goes back to false when a result is
     * delivered, the user rejects a dialog, or the user is sent to the settings page.
     */
    private boolean requesting = false;
    /**
     * 按照顺序存储申请的权限，用来拒绝后如何提示对应的权限。当有其中一个权限为必须权限，提示该权限拒绝的文案
     */
    private final LinkedHashMap<String, PermissionInfo> permissionMap = new LinkedHashMap<>();

    /**
     * Keys are permission strings. A duplicate string replaces the earlier entry's value but keeps
     * its first position, because LinkedHashMap keeps insertion order when a key is put again.
     */
    public PermissionRequester(@NonNull PermissionInfo[] permissions) {
        for (PermissionInfo info : permissions) {
            this.permissionMap.put(info.getPermission(), info);
        }
    }

    /**
     * 检查所需权限，存在必须权限没有授权时提示未授权的信息
     *
     * @param context
     * @return true - 存在必须权限没有授权；false - 所有必须权限已授权
     */
    public boolean checkRequiredPermissions(Context context) {
        // Same check with the toast enabled. Optional permissions that are not granted never make
        // this return true.
        return checkRequiredPermissionsAndNotify(context, true);
    }

    /**
     * 检查所需权限，根据未授权的权限结果来确定申请权限的结果
     *
     * @param context
     * @param notify  true - 有权限没有授权的情况下，是否提示未授权的信息
     * @return true - 存在必须权限没有授权；false - 所有必须权限已授权
     */
    public boolean checkRequiredPermissionsAndNotify(Context context, boolean notify) {
        List<PermissionInfo> permissions = getUngrantedPermissions(context);
        // Only entries flagged as required count; a list of ungranted optional entries gives
        // false.
        boolean required = hasRequiredPermission(permissions);
        if (required && notify) {
            showDeniedToast(context, permissions);
        }
        return required;
    }

    /**
     * 开始进行权限提示和请求，如果已经获取了所有权限，直接返回true并不执行任何操作，如果缺失了部分/所有权限再进行请求
     * 注意：在调用此方法之前，确定不需要展示以前权限申请的弹窗
     * @see #dismissAlbumDialog(FragmentActivity)
     *
     * @param fragment    宿主Fragment
     * @param requestCode 权限请求码
     * @param callback    权限请求拒绝后的回调，当所有权限已经同意的情况下回直接返回true
     * @return true - 所有权限已经授权，可以继续执行相关操作；false - 没有获得完整的权限需要等待权限请求后的回调
     */
    public boolean startRequest(@NonNull Fragment fragment, int requestCode, RationaleCallback callback) {
        // Wraps the fragment so startRequestInternal can ask for rationale flags, the fragment
        // manager and the permission request without knowing the host type.
        return startRequestInternal(new FragmentPermissionHost(fragment), requestCode, callback);
    }

    /**
     * 开始进行权限提示和请求，如果已经获取了所有权限，直接返回true并不执行任何操作，如果缺失了部分/所有权限再进行请求
     * 注意：在调用此方法之前，确定不需要展示以前权限申请的弹窗
     *
     * @param activity    宿主Activity
     * @param requestCode 权限请求码
     * @param callback    权限请求拒绝后的回调，当所有权限已经同意的情况下回直接返回true
     * @return true - 所有权限已经授权，可以继续执行相关操作；false - 没有获得完整的权限需要等待权限请求后的回调
     * @see #dismissAlbumDialog(FragmentActivity)
     */
    public boolean startRequest(@NonNull final FragmentActivity activity, int requestCode, RationaleCallback callback) {
        return startRequestInternal(new ActivityPermissionHost(activity), requestCode, callback);
    }

    /**
     * Shows at most one toast: the denied message of the first required entry in the list's order,
     * formatted with the app name. If the list has no required entry, or that entry's message id
     * is 0, nothing is shown.
     */
    public void showDeniedToast(Context context, List<PermissionInfo> permissionInfos) {
        if (permissionInfos == null || permissionInfos.isEmpty()) {
            return;
        }
        PermissionInfo toastInfo = null;
        for (PermissionInfo info : permissionInfos) {
            if (info.isRequired()) {
                toastInfo = info;
                break;
            }
        }

        if (toastInfo != null && toastInfo.getDeniedMsgId() != 0) {
            EToast.makeText(context, context.getString(toastInfo.getDeniedMsgId(), getAppName(context)), 0).show();
        }
    }

    /**
     * 如果所需权限都获得了赋权，则关闭提示权限的弹窗
     *
     * @param activity
     * @return true if an album permission dialog was dismissed
     */
    public boolean dismissAlbumDialogIfNotRequired(FragmentActivity activity) {
        // Dismisses only when every required permission is granted. It returns after the first
        // AlbumPermissionDialog found among the activity's support fragments.
        boolean hasMissingRequired = hasMissingRequiredPermission(activity);
        if (!hasMissingRequired) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof AlbumPermissionDialog) {
                    ((AlbumPermissionDialog) f).dismissAllowingStateLoss();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 如果需要则关闭提示权限的弹窗
     *
     * @param activity
     */
    public void dismissAlbumDialog(FragmentActivity activity) {
        // Dismisses the first AlbumPermissionDialog regardless of the permission state, so a fresh
        // startRequest does not stack a second one.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof AlbumPermissionDialog) {
                ((AlbumPermissionDialog) f).dismissAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * 是否正在进行权限请求
     *
     * @return
     */
    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Same result as checkRequiredPermissionsAndNotify(context, false), with no toast.
     */
    public boolean hasMissingRequiredPermission(Context context) {
        List<PermissionInfo> permissions = getUngrantedPermissions(context);
        return hasRequiredPermission(permissions);
    }

    /*------------------------------------ handle permission reusult begin ------------------------------------*/

    /**
     * 需要 Fragment 或 Activity 宿主的 onRequestPermissionsResult 方法中调用  并实现 {@link PermissionResultListener}
     *
     * @param fragment     当前 Fragment
     * @param requestCode  onRequestPermissionsResult 接收到的 requestCode
     * @param permissions  onRequestPermissionsResult 接收到的 permissions
     * @param grantResults onRequestPermissionsResult 接收到的 grantResults
     * @param listener     权限申请处理结果监听器
     */
    public void onRequestPermissionsResult(@NonNull Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionResultListener listener) {
        // Wraps the fragment the same way startRequest does, so rationale checks after a denial
        // ask the same host that made the request.
        handleRequestResult(new FragmentPermissionHost(fragment), requestCode, permissions, grantResults, listener);
    }

    /**
     * 需要 Fragment 或 Activity 宿主的 onRequestPermissionsResult 方法中调用  并实现 {@link PermissionResultListener}
     *
     * @param activity     当前 Activity
     * @param requestCode  onRequestPermissionsResult 接收到的 requestCode
     * @param permissions  onRequestPermissionsResult 接收到的 permissions
     * @param grantResults onRequestPermissionsResult 接收到的 grantResults
     * @param listener     权限申请处理结果监听器
     */
    public void onRequestPermissionsResult(@NonNull FragmentActivity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionResultListener listener) {
        handleRequestResult(new ActivityPermissionHost(activity), requestCode, permissions, grantResults, listener);
    }

    /*------------------------------------ handle permission reusult end ------------------------------------*/


    private boolean startRequestInternal(PermissionHost host, int requestCode, RationaleCallback callback) {
        // The code is saved before the grant check. A result still pending from an earlier request
        // with another code is dropped after this call.
        this.requestCode = requestCode;
        // Cleared so rationale flags from an earlier round do not affect handleRationaleResult for
        // this one.
        rationalePermissions.clear();
        List<PermissionInfo> permissions = getUngrantedPermissions(host.getContext());
        // Example: with CAMERA required and LOCATION optional, if only LOCATION is ungranted this
        // is false. The method then returns true and requests nothing.
        boolean shouldShowRationale = hasRequiredPermission(permissions);
        if (shouldShowRationale) {
            this.requesting = true;
            // Every ungranted entry is requested, optional ones included, in constructor order.
            String[] permissionArray = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                PermissionInfo info = permissions.get(i);
                permissionArray[i] = info.getPermission();
                // The platform answers true here after the user has refused once without choosing
                // not to be asked again. Such entries are the ones the rationale dialog is for.
                if (host.shouldShowRequestPermissionRationale(permissionArray[i])) {
                    rationalePermissions.add(info);
                }
            }

            // If any entry needs a rationale, the dialog is shown first, and its positive button
            // makes the system request. Otherwise the system dialog is shown directly.
            if (!rationalePermissions.isEmpty()) {
                showRationaleDialog(host, requestCode, permissions, permissionArray, callback);
            } else {
                requestSystemPermissions(host, permissionArray, requestCode);
            }
        }

        // true means no required permission is missing and the caller can go ahead now; false
        // means a result will arrive later through a callback.
        return !shouldShowRationale;
    }

    private void handleRequestResult(PermissionHost host, int requestCode, String[] permissions, int[] grantResults, PermissionResultListener listener) {
        if (requestCode != this.requestCode) {
            return;
        }

        // The platform delivers empty arrays when a request is interrupted. In that case the
        // permissions still ungranted, read fresh from the context, are reported as denied.
        if (permissions.length > 0 && grantResults.length > 0) {
            List<PermissionInfo> deniedPermissions = new ArrayList<>();
            boolean hasDeniedRequired = false;
            for (int i = 0; i < permissions.length; i++) {
                // Looks up by permission string, so the entry has to be one of those given to the
                // constructor.
                PermissionInfo info = permissionMap.get(permissions[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(info);
                    if (info.isRequired()) {
                        hasDeniedRequired = true;
                    }
                }
            }

            // 系统拒绝必须权限时继续判断是否系统拒绝
            if (deniedPermissions.size() > 0 && hasDeniedRequired) {
                handleRationaleResult(host, requestCode, deniedPermissions, listener);
            } else {
                listener.onAllGranted(requestCode);
                this.requesting = false;
            }
        } else {
            // With no per-permission results, the current grant state is used as the denial list.
            notifyDenied(host, requestCode, getUngrantedPermissions(host.getContext()), listener);
        }
    }

    private void requestSystemPermissions(PermissionHost host, String[] permissionArray, int requestCode) {
        host.requestPermissions(permissionArray, requestCode);
    }

    /**
     * A denied entry counts as blocked only if the system now gives no rationale and it was not in
     * rationalePermissions at start. Example: on a first ask CAMERA had no rationale. If the user
     * refuses once, the rationale flag turns true, so notifyDenied runs. If the user also picks
     * "don't ask again", the flag stays false and the settings dialog is shown.
     */
    private void handleRationaleResult(PermissionHost host, int requestCode, List<PermissionInfo> deniedPermissions, PermissionResultListener listener) {
        boolean deniedBySystem = false;
        List<PermissionInfo> deniedInfos = new ArrayList<>();
        for (PermissionInfo deniedPermission : deniedPermissions) {
            if (!host.shouldShowRequestPermissionRationale(deniedPermission.getPermission())
                    && !rationalePermissions.contains(deniedPermission)) {
                deniedInfos.add(deniedPermission);
                if (deniedPermission.isRequired()) {
                    deniedBySystem = true;
                }
            }
        }

        // The settings dialog gets only the blocked subset; the plain denial path gets every
        // denied entry.
        if (deniedBySystem) {
            showForbiddenDialog(host, requestCode, deniedInfos, listener);
        } else {
            notifyDenied(host, requestCode, deniedPermissions, listener);
        }
    }

    /**
     * Shared end of the denial paths: toast first, then the listener, then requesting is cleared.
     */
    private void notifyDenied(PermissionHost host, int requestCode, List<PermissionInfo> deniedPermissions, PermissionResultListener listener) {
        showDeniedToast(host.getContext(), deniedPermissions);
        listener.onPermissionDenied(requestCode, deniedPermissions);
        this.requesting = false;
    }

    private void showRationaleDialog(final PermissionHost host, final int requestCode, final List<PermissionInfo> permissionInfos, final String[] permissions, final RationaleCallback callback) {
        FragmentManager fm = host.getFragmentManager();
        // Returns if a normal rationale dialog is already showing, so two are not stacked. This
        // tag check does not cover the AlbumPermissionDialog used for storage, and requesting
        // stays true on this return.
        if (fm.findFragmentByTag("normal_rationale") != null) {
            return;
        }
        String[] permissionArray = permissions;

        // The descriptions cover every ungranted entry, not just those needing a rationale. Only
        // the normal dialog uses them.
        ArrayList<PermissionDesc> descs = new ArrayList<>();
        for (int i = 0; i < permissionInfos.size(); i++) {
            PermissionDesc desc = permissionInfos.get(i).genDesc();
            descs.add(desc);
        }

        final String[] finalPermissionArray = permissionArray;
        PermissionDialog.PermissionDialogListener listener = new PermissionDialog.PermissionDialogListener() {
            // For storage the app's details page in system settings is opened instead of a system
            // request, and neither callback nor listener is called. For any other permission the
            // positive button sends the saved array to the system.
            @Override
            public void onPositiveClick(PermissionDialog dialog) {
                // 存储权限跳转系统设置，其他权限直接发起系统请求
                if (permissionInfos.contains(PermissionInfo.READ_EXTERNAL_STORAGE)
                        || permissionInfos.contains(PermissionInfo.WRITE_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" URI with this app's package name makes
                    // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own page.
                    Uri uri = Uri.fromParts("package", host.getContext().getPackageName(), null);
                    intent.setData(uri);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    host.startActivity(intent);
                    PermissionRequester.this.requesting = false;
                } else {
                    sendSystemRequest(PermissionRequester.this, host, finalPermissionArray, requestCode);
                }
            }

            @Override
            public void onNegativeClick(PermissionDialog dialog) {
                // Rejection reports every ungranted entry, both in the toast and to the callback,
                // then ends the request.
                showDeniedToast(host.getContext(), permissionInfos);
                callback.onRejected(requestCode, permissionInfos);
                PermissionRequester.this.requesting = false;
            }
        };
        // Storage means READ or WRITE here. The forbidden dialog also checks READ_VIDEO_STORAGE.
        if (permissionInfos.contains(PermissionInfo.READ_EXTERNAL_STORAGE) || permissionInfos.contains(PermissionInfo.WRITE_EXTERNAL_STORAGE)) {
            AlbumPermissionDialog salDialog = new AlbumPermissionDialog();
            salDialog.setListener(listener);
            salDialog.show(fm, "AlbumPermissionDialog");
        } else {
            PermissionDialog dialog = PermissionDialog.newInstance(false, descs);
            // Not cancelable, so the dialog can only close through a button, and one of the
            // listener paths always runs.
            dialog.setCancelable(false);
            dialog.setListener(listener);
            dialog.show(fm, "normal_rationale", true);
        }
    }

    /**
     * Shown when a required permission is blocked by the system. Positive opens the app settings
     * page and calls onGoToAppSetting; negative reports the blocked entries as denied.
     */
    private void showForbiddenDialog(final PermissionHost host, final int requestCode,
                                     final List<PermissionInfo> permissionInfos, final PermissionResultListener listener) {
        FragmentManager fm = host.getFragmentManager();
        // Same guard against stacking as in the rationale dialog, keyed on this dialog's own tag.
        if (fm.findFragmentByTag("forbidden_rationale") != null) {
            return;
        }
        ArrayList<PermissionDesc> descs = new ArrayList<>();
        for (int i = 0; i < permissionInfos.size(); i++) {
            PermissionDesc desc = permissionInfos.get(i).genDesc();
            descs.add(desc);
        }

        PermissionDialog.PermissionDialogListener dialogListener = new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onPositiveClick(PermissionDialog dialog) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", host.getContext().getPackageName(), null);
                intent.setData(uri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                host.startActivity(intent);

                // The listener hears about the settings trip right after the settings page is
                // started. No denial callback follows on this path.
                listener.onGoToAppSetting(requestCode);
                PermissionRequester.this.requesting = false;
            }

            @Override
            public void onNegativeClick(PermissionDialog dialog) {
                notifyDeniedExternal(PermissionRequester.this, host, requestCode, permissionInfos, listener);
            }
        };
        // A storage entry among the blocked ones, video included, switches to the album-style
        // dialog; otherwise the listed descriptions are shown.
        if (permissionInfos.contains(PermissionInfo.READ_EXTERNAL_STORAGE) || permissionInfos.contains(PermissionInfo.WRITE_EXTERNAL_STORAGE) || permissionInfos.contains(PermissionInfo.READ_VIDEO_STORAGE)) {
            AlbumPermissionDialog salDialog = new AlbumPermissionDialog();
            salDialog.setListener(dialogListener);
            salDialog.show(fm, "AlbumPermissionDialog");
        } else {
            PermissionDialog dialog = PermissionDialog.newInstance(true, descs);
            dialog.setCancelable(false);
            dialog.setListener(dialogListener);
            dialog.show(fm, "forbidden_rationale", true);
        }
    }

    /**
     * Walks the map in constructor order, so showDeniedToast and hasRequiredPermission see entries
     * in that order.
     */
    private List<PermissionInfo> getUngrantedPermissions(Context context) {
        List<PermissionInfo> permissions = new ArrayList<>();
        for (Map.Entry<String, PermissionInfo> entry : permissionMap.entrySet()) {
            PermissionInfo info = entry.getValue();
            if (!isPermissionGranted(context, info)) {
                permissions.add(info);
            }
        }
        return permissions;
    }

    /**
     * An empty list means nothing is missing, so the result is false.
     */
    private boolean hasRequiredPermission(List<PermissionInfo> permissions) {
        if (permissions.isEmpty()) {
            return false;
        }

        for (PermissionInfo info : permissions) {
            if (info.isRequired()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes through ContextCompat.checkSelfPermission and compares with PERMISSION_GRANTED.
     */
    public static boolean isPermissionGranted(Context context, PermissionInfo info) {
        return ContextCompat.checkSelfPermission(context, info.getPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gives the value formatted into the denied-toast message.
     */
    public static String getAppName(Context context) {
        int originAppName = FotorResUtils.getStringId(context, "app_name");
        return context.getString(originAppName);
    }


    /**
     * Static bridge that the anonymous dialog listener calls to reach the instance's notifyDenied.
     */
    private static void notifyDeniedExternal(PermissionRequester requester, PermissionHost host, int requestCode,
                                             List<PermissionInfo> permissionInfos, PermissionResultListener listener) {
        requester.notifyDenied(host, requestCode, permissionInfos, listener);
    }

    private static void sendSystemRequest(PermissionRequester requester, PermissionHost host,
                                          String[] permissionArray, int requestCode) {
        requester.requestSystemPermissions(host, permissionArray, requestCode);
    }

    /**
     * Called only when the user taps the negative button of the rationale dialog.
     */
    public interface RationaleCallback {
        /**
         * 拒绝权限申请后的回调
         *
         * @param requestCode     权限请求码
         * @param permissionInfos 拒绝的权限信息
         */
        void onRejected(int requestCode, List<PermissionInfo> permissionInfos);
    }

    /**
     * Receives the results that the host passes in through onRequestPermissionsResult.
     * onGoToAppSetting comes only from the settings dialog's positive button.
     */
    public interface PermissionResultListener {
        /**
         * 权限拒绝后的回调
         *
         * @param requestCode     申请权限的请求码
         * @param permissionInfos 被拒绝的权限列表
         */
        void onPermissionDenied(int requestCode, List<PermissionInfo> permissionInfos);

        /**
         * 所有权限申请被同意后的回调
         *
         * @param requestCode 申请权限的请求码
         */
        void onAllGranted(int requestCode);

        /**
         * 引导用户前往系统设置的回调
         *
         * @param requestCode 申请权限的请求码
         */
        void onGoToAppSetting(int requestCode);
    }

}
