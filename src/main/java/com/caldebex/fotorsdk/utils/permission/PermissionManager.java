/*
 * Runs Android runtime permission requests for a fixed set of PermissionInfo entries, keyed by
 * permission string. requestPermissions finds the ungranted entries and, only when at least one of
 * them is required, either asks the system directly or first shows a rationale dialog. The caller
 * must then pass the system result to onRequestPermissionsResult with the same code. That result
 * either reports success, opens a dialog pointing to the app settings screen for required
 * permissions the system no longer prompts for, or ends with a toast and the denied callback. The
 * requesting flag, the stored requestCode and rationaleList are shared across these calls, so one
 * request should finish before the next begins.
 */
package com.caldebex.fotorsdk.utils.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.caldebex.fotorsdk.widget.etoast2.EToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PermissionManager {

    public interface RationaleCallback {

        /**
         * Called only when the user presses the negative button of the rationale dialog, with
         * every denied permission, not just those that needed a rationale.
         */
        void onRationaleDenied(int requestCode, List<PermissionInfo> deniedList);
    }

    public interface RequestResultCallback {

        /**
         * Called when no required permission was refused, even if optional ones were.
         */
        void onPermissionsGranted(int requestCode);

        void onPermissionsDenied(int requestCode, List<PermissionInfo> deniedList);

        /**
         * Fired right after the settings screen is launched, not when the user comes back, so the
         * grant state is still unknown at that point.
         */
        void onReturnFromSettings(int requestCode);
    }

    /**
     * Denied permissions for which the system asked for a rationale when the request started;
     * cleared by each checkAndRequest and read again when results arrive.
     */
    private final List<PermissionInfo> rationaleList = new ArrayList<>();

    /**
     * Set once a system request or rationale dialog is started and cleared by whichever path ends
     * the request; not set when checkAndRequest returns early.
     */
    private boolean requesting = false;

    private final LinkedHashMap<String, PermissionInfo> permissionMap = new LinkedHashMap<>();

    /**
     * A duplicate permission string replaces the earlier entry's value but keeps its first
     * insertion position, because LinkedHashMap re-insertion does not change order.
     */
    public PermissionManager(PermissionInfo[] permissionsArray) {
        for (PermissionInfo info : permissionsArray) {
            permissionMap.put(info.getPermission(), info);
        }
    }

    /**
     * Stored on every checkAndRequest, including the early-return path; results carrying any other
     * code are ignored.
     */
    private int requestCode; // 保存当前的请求的code

    /**
     * 待申请权限列表中是否有必须权限
     *
     * @return 当列表中有至少一个权限是必须权限时，返回true, 反之false
     */
    private boolean hasRequiredPermission(List<PermissionInfo> permissionList) {
        if (permissionList.isEmpty()) {
            return false;
        }

        for (PermissionInfo permissionInfo : permissionList) {
            if (permissionInfo.isRequired()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取检查未获得的权限
     */
    private @NonNull
    List<PermissionInfo> getDeniedPermissions(Context context) {
        // Re-queries the live grant state each call and keeps map order, which decides which
        // required entry showDeniedToast picks.
        List<PermissionInfo> permissionList = new ArrayList<>();
        for (Map.Entry<String, PermissionInfo> entry : permissionMap.entrySet()) {
            PermissionInfo permissionInfo = entry.getValue();
            if (!isGranted(context, permissionInfo)) {
                permissionList.add(permissionInfo);
            }
        }

        return permissionList;
    }

    /**
     * 检查当前待申请的权限是否有被禁用的权限
     */
    private void handleDeniedPermissions(@NonNull PermissionHost host, @IntRange(from = 0) int requestCode,
                                         @NonNull List<PermissionInfo> permissionList,
                                         @NonNull RequestResultCallback callback) {
        List<PermissionInfo> forbiddenPermissions = new ArrayList<>();
        boolean hasForbiddenPermission = false;

        // A refused permission counts as forbidden only when the system now reports no rationale
        // and it was not in rationaleList before the request, so one that had a rationale before
        // this request is not counted even if the system now returns false.
        for (PermissionInfo permissionInfo : permissionList) {
            //如果系统返回false，则表示权限申请被禁用
            if (!host.shouldShowRequestPermissionRationale(permissionInfo.getPermission())) {
                //申请被禁用，加入禁用权限列表
                if (!rationaleList.contains(permissionInfo)) {
                    forbiddenPermissions.add(permissionInfo);
                    if (permissionInfo.isRequired()) {
                        hasForbiddenPermission = true;
                    }
                }
            }
        }

        // The settings dialog appears only if a required permission is forbidden, but it lists
        // every forbidden one, optional ones included; otherwise the full refused list goes to
        // finishRequest.
        if (hasForbiddenPermission) {
            //弹出解释对话框
            showForbiddenRationaleDialog(host, requestCode, forbiddenPermissions, callback);
        } else {
            //返回申请失败的结果
            finishRequest(host, requestCode, permissionList, callback);
        }
    }

    /**
     * 结束当前执行的权限申请
     */
    private void finishRequest(PermissionHost host, @IntRange(from = 0) int requestCode,
                               @NonNull List<PermissionInfo> permissionList, @NonNull RequestResultCallback callback) {
        //提示申请禁用的权限
        showDeniedToast(host.getContext(), permissionList);
        // The toast is shown before the callback, and the flag is cleared last, so isRequesting is
        // still true inside onPermissionsDenied.
        callback.onPermissionsDenied(requestCode, permissionList);
        requesting = false;
    }

    static String getAppName(Context context) {
        // Resolves the resource named app_name by name; the result is the format argument for
        // denied messages.
        return context.getString(FotorResUtils.getStringId(context, "app_name"));
    }

    private void doRequestPermissions(@NonNull PermissionHost host, @NonNull String[] deniedPermissions, @IntRange(from = 0) int requestCode) {
        //申请权限
        host.requestPermissions(deniedPermissions, requestCode);
    }

    /**
     * 申请未获得的权限，需要时先弹出解释性对话框
     */
    private boolean checkAndRequest(PermissionHost host,
                                    @IntRange(from = 0) final int requestCode,
                                    @NonNull final RationaleCallback callback) {

        this.requestCode = requestCode;
        // Cleared before the early return so a stale list from an earlier request cannot affect
        // result handling.
        rationaleList.clear();

        List<PermissionInfo> deniedList = getDeniedPermissions(host.getContext());
        boolean hasRequiredPermission = hasRequiredPermission(deniedList);
        // Returns true, meaning the caller may proceed now, when no required permission is
        // missing; e.g. if only an optional permission is missing, nothing is requested.
        if (!hasRequiredPermission) {
            return true;
        }

        requesting = true;

        // Optional permissions are requested alongside required ones: with required A and optional
        // B both missing, both strings go into the array.
        String[] deniedPermissions = new String[deniedList.size()];
        for (int i = 0; i < deniedList.size(); i++) {
            PermissionInfo permissionInfo = deniedList.get(i);
            deniedPermissions[i] = permissionInfo.getPermission();
            boolean shouldShow = host.shouldShowRequestPermissionRationale(deniedPermissions[i]);
            if (shouldShow) {
                rationaleList.add(permissionInfo);
            }
        }

        // The rationale dialog lists every denied permission, not only those in rationaleList;
        // false is returned in both branches because the outcome arrives later.
        if (!rationaleList.isEmpty()) {
            //有权限之前被拒绝过，弹出解释性对话框
            showRationaleDialog(host, requestCode, deniedList, deniedPermissions, callback);
        } else {
            //调用系统请求授权
            doRequestPermissions(host, deniedPermissions, requestCode);
        }

        return false;
    }

    /**
     * 权限申请被禁用的解释性对话框
     */
    private void showForbiddenRationaleDialog(@NonNull final PermissionHost host, @IntRange(from = 0) final int requestCode,
                                              @NonNull final List<PermissionInfo> permissionList, @NonNull final RequestResultCallback callback) {
        // An existing dialog with this tag is left in place and no second one is stacked.
        if (host.getFragmentManager().findFragmentByTag("forbidden_rationale") != null) {
            return;
        }

        ArrayList<PermissionDesc> descList = new ArrayList<>();
        for (int i = 0; i < permissionList.size(); i++) {
            descList.add(permissionList.get(i).genDesc());
        }

        PermissionDialog dialog = PermissionDialog.newInstance(true, descList);
        // Not cancelable, so only the two buttons can end this step.
        dialog.setCancelable(false);
        PermissionDialog.PermissionDialogListener listener = new PermissionDialog.PermissionDialogListener() {

            @Override
            public void onPositiveClick(PermissionDialog dialog) {
                //跳转到设置->应用界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", host.getContext().getPackageName(), null));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The settings screen opens as a separate task from the host.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                host.startActivity(intent);
                callback.onReturnFromSettings(requestCode);
                requesting = false;
            }

            @Override
            public void onNegativeClick(PermissionDialog dialog) {
                // Declining reports the forbidden list only, not the full refused list passed to
                // handleDeniedPermissions.
                finishRequest(host, requestCode, permissionList, callback);
            }
        };
        dialog.setListener(listener);
        dialog.show(host.getFragmentManager(), "forbidden_rationale", true);
    }

    /**
     * 权限申请被禁止的提示
     */
    public void showDeniedToast(Context context, List<PermissionInfo> permissionList) {
        // Only the first required entry in list order is announced; nothing is shown when no entry
        // is required or its message id is 0.
        if (permissionList == null || permissionList.isEmpty()) {
            return;
        }

        PermissionInfo requiredDeniedPermission = null;
        for (PermissionInfo deniedPermission : permissionList) {
            if (deniedPermission.isRequired()) {
                requiredDeniedPermission = deniedPermission;
                break;
            }
        }

        if (requiredDeniedPermission == null) {
            return;
        }

        if (requiredDeniedPermission.getDeniedMsgId() != 0) {
            String appName = getAppName(context);
            // The message resource is formatted with the app name as its argument.
            EToast.makeText(context, context.getString(requiredDeniedPermission.getDeniedMsgId(), appName), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 通过外部传递的请求结果来处理申请后的结果：
     * 1. 调用用户的回调
     * 2. 弹框(如果被禁用)，结束申请或者从系统设置回来后在调用用户回调
     * 3. 提示申请被禁用
     */
    private void handlePermissionResult(@NonNull PermissionHost host,
                                        @IntRange(from = 0) int requestCode, @NonNull String[] permissions,
                                        @NonNull int[] grantResults, @NonNull RequestResultCallback callback) {
        //判断是否是之前所请求的code
        if (requestCode != this.requestCode) {
            // Also leaves requesting unchanged, since this result belongs to another request.
            return;
        }

        // Empty arrays mean the request was cancelled; the current denied set, which may include
        // optional entries, is reported as refused.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            //会收到permissions/result数组长度都为0的情况，此时表示权限申请请求被取消了
            List<PermissionInfo> canceledPermissionList = getDeniedPermissions(host.getContext());
            finishRequest(host, requestCode, canceledPermissionList, callback);
            return;
        }

        //处理权限申请结果
        List<PermissionInfo> deniedPermissionList = new ArrayList<>();
        boolean hasDenied = false;
        boolean hasRequiredPermissionDenied = false;
        for (int i = 0; i < permissions.length; i++) {
            // Each returned permission string is mapped back to its PermissionInfo through
            // permissionMap.
            PermissionInfo permissionInfo = permissionMap.get(permissions[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissionList.add(permissionInfo);
                hasDenied = true;
                if (permissionInfo.isRequired()) {
                    hasRequiredPermissionDenied = true;
                }
            }
        }

        // hasRequiredPermissionDenied already implies hasDenied; e.g. required A granted and
        // optional B refused goes to the success branch with no toast.
        if (hasDenied && hasRequiredPermissionDenied) {
            //申请失败
            handleDeniedPermissions(host, requestCode, deniedPermissionList, callback);
            return;
        }

        //申请成功
        callback.onPermissionsGranted(requestCode);
        requesting = false;
    }

    /**
     * 是否正在进行权限申请
     */
    public boolean isRequesting() {
        return requesting;
    }

    /**
     * 检查权限，当前Context有未获得的必选权限时，将showToast方法且返回true，否则返回false
     *
     * @return 当有未获得的必选权限时，返回true，否则返回false
     */
    public boolean checkPermissions(Context context) {
        // Despite the variable name, true means at least one required permission is missing, and
        // the toast is then shown.
        List<PermissionInfo> deniedPermissionList = getDeniedPermissions(context);
        boolean hasPermissions = hasRequiredPermission(deniedPermissionList);
        if (hasPermissions) {
            showDeniedToast(context, deniedPermissionList);
        }

        return hasPermissions;
    }

    /**
     * 检查权限，当前Context有未获得的必选权限时，将showToast方法且返回true，否则返回false
     *
     * @param showDeniedToast 当有被禁用的权限列表时，是否提示
     * @return 当有未获得的必选权限时，返回true，否则返回false
     */
    public boolean checkPermissionsAndToast(Context context, boolean showDeniedToast) {
        List<PermissionInfo> deniedPermissionList = getDeniedPermissions(context);
        boolean hasPermissions = hasRequiredPermission(deniedPermissionList);
        // Same check as checkPermissions, with the toast controlled by the caller.
        if (hasPermissions && showDeniedToast) {
            showDeniedToast(context, deniedPermissionList);
        }

        return hasPermissions;
    }

    /**
     * 请求权限，然后再进行操作
     *
     * @param fragment                用于从权限解释对话框中返回
     * @param requestCode             权限请求code
     * @param pendingPermissionResult 需要进行的操作
     */
    public boolean requestPermissions(Fragment fragment,
                                      @IntRange(from = 0) final int requestCode, @NonNull final RationaleCallback pendingPermissionResult) {
        // A fresh host wrapper is built per call; all request state lives in this manager, so
        // results must go to the same instance.
        return checkAndRequest(new FragmentPermissionHost(fragment), requestCode, pendingPermissionResult);
    }

    /**
     * 请求权限，然后再进行操作
     *
     * @param activity                用于从权限解释对话框中返回
     * @param requestCode             权限请求code
     * @param pendingPermissionResult 需要进行的操作
     */
    public boolean requestPermissions(FragmentActivity activity,
                                      @IntRange(from = 0) final int requestCode, @NonNull final RationaleCallback pendingPermissionResult) {
        return checkAndRequest(new ActivityPermissionHost(activity), requestCode, pendingPermissionResult);
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults, @NonNull RequestResultCallback pendingPermissionResult) {
        // Must receive the code used in requestPermissions, or handlePermissionResult drops the
        // result.
        handlePermissionResult(new FragmentPermissionHost(fragment), requestCode, permissions, grantResults, pendingPermissionResult);
    }

    public void onRequestPermissionsResult(FragmentActivity activity, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults, @NonNull RequestResultCallback pendingPermissionResult) {
        handlePermissionResult(new ActivityPermissionHost(activity), requestCode, permissions, grantResults, pendingPermissionResult);
    }

    public static boolean isGranted(Context context, PermissionInfo permissionInfo) {
        // Checks only the current grant state through ContextCompat, without contacting the user.
        return ContextCompat.checkSelfPermission(context, permissionInfo.getPermission()) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 显示对话框来解释申请失败的原因
     * 对话框有两个按钮：
     * 正点击事件为重新申请权限
     * 负点击事件为直接返回申请失败
     * 点Home键或者对话框以外区域的点击事件不做处理
     * 只有点击对话框上的两个按钮才会响应申请结果的回调
     * 回调会有两种结果
     * 1.申请结果
     * 2.用户选择
     * 会传入被禁用的权限列表，根据权限对象获取到名称即可获知那些权限被禁用
     */
    private void showRationaleDialog(@NonNull final PermissionHost host, @IntRange(from = 0) final int requestCode,
                                     @NonNull final List<PermissionInfo> deniedPermissions, @NonNull String[] deniedPermissionsArray,
                                     @NonNull final RationaleCallback callback) {
        // Same stacking guard as the settings dialog, under its own tag.
        if (host.getFragmentManager().findFragmentByTag("normal_rationale") != null) {
            return;
        }

        ArrayList<PermissionDesc> descList = new ArrayList<>();
        for (int i = 0; i < deniedPermissions.size(); i++) {
            descList.add(deniedPermissions.get(i).genDesc());
        }

        PermissionDialog dialog = PermissionDialog.newInstance(false, descList);
        dialog.setCancelable(false);
        final String[] deniedPermissions2 = deniedPermissionsArray;
        PermissionDialog.PermissionDialogListener listener = new PermissionDialog.PermissionDialogListener() {

            @Override
            public void onPositiveClick(PermissionDialog dialog) {
                // Re-issues the system request with the same array and code; requesting stays true
                // until handlePermissionResult ends the request.
                doRequestPermissions(host, deniedPermissions2, requestCode);
            }

            @Override
            public void onNegativeClick(PermissionDialog dialog) {
                // The user declined before any system prompt, so onPermissionsDenied is not
                // called; the rationale callback receives the full denied list instead.
                showDeniedToast(host.getContext(), deniedPermissions);
                callback.onRationaleDenied(requestCode, deniedPermissions);
                requesting = false;
            }
        };

        dialog.setListener(listener);
        dialog.show(host.getFragmentManager(), "normal_rationale", true);
    }
}
