/*
 * Chooses and requests media read permissions by Android level. It uses READ_EXTERNAL_STORAGE
 * below 13, READ_MEDIA_IMAGES or READ_MEDIA_VIDEO on 13, and READ_MEDIA_VISUAL_USER_SELECTED for
 * partial access from 14 on. The two version checks gate every other method, so the methods share
 * the same tiers. needShowPermissionMoreBanner detects the partial-access state, and
 * requestMoreImagesPermission asks to widen it under request code 306. The single-name helpers
 * feed the granted and denied checks and storagePermission.
 */
package com.caldebex.fotorsdk.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.google.gson.KsP.yCEqyIPegu

object AndroidPermissionUtils {

    @JvmStatic
    fun isAboveAndroid13(): Boolean {
        // TIRAMISU is API 33, so this is true on Android 13 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    @JvmStatic
    fun isAboveAndroid14(): Boolean {
        // API 34 is Android 14, the first level with user-selected media access.
        return Build.VERSION.SDK_INT >= 34
    }


    //true是需要赋予multiple权限
    @JvmStatic
    fun needShowPermissionMoreBanner(
        activity: FragmentActivity,
        isVideo: Boolean = false
    ): Boolean {
        // Below API 34 partial access does not exist, so the banner is never needed.
        if(isAboveAndroid14()) {
            val checkSelfPermission: Int = ContextCompat.checkSelfPermission(
                activity,
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            )
            val checkSelfPermission1: Int = ContextCompat.checkSelfPermission(
                activity,
                "android.permission.READ_MEDIA_IMAGES"
            )
            val checkSelfPermission2: Int = ContextCompat.checkSelfPermission(
                activity,
                "android.permission.READ_MEDIA_VIDEO"
            )
            LogUtils.d(
                "needShowPermissionMoreBanner() called with: activity = $activity checkSelfPermission=$checkSelfPermission checkSelfPermission1=$checkSelfPermission1 checkSelfPermission2=$checkSelfPermission2"
            )

            // 0 is PackageManager.PERMISSION_GRANTED. For example, with isVideo false,
            // user-selected granted and images denied, this returns true; if images are granted,
            // it returns false.
            if (checkSelfPermission == 0) {
                if (!isVideo && checkSelfPermission1 != 0) {
                    return true
                }
                if (isVideo && checkSelfPermission2 != 0) {
                    return true
                }
            }
            return false
        }
        return false
    }

    @JvmStatic
    fun requestMoreImagesPermission(activity: FragmentActivity, isVideo: Boolean = false) {
        if(isAboveAndroid14()) {
            var permissionRequest = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            if (isVideo) {
                permissionRequest = arrayOf("android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            }
            // The result reaches the activity's onRequestPermissionsResult with request code 306.
            ActivityCompat.requestPermissions(activity, permissionRequest, 306)
        }
        // Logged on every API level, even when no request was made.
        LogUtils.d(
            "requestMoreImagesPermission() called with: activity = $activity"
        )
    }


    @JvmStatic
    fun readPermission(isVideo: Boolean = false): String {
        // With the default isVideo false, this gives the user-selected permission on API 34,
        // READ_MEDIA_IMAGES on 33 and READ_EXTERNAL_STORAGE on 30.
        return if(!isVideo && isAboveAndroid14()) {
            return Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        } else {
            if (isAboveAndroid13()) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    @JvmStatic
    fun readVideoPermission(isVideo: Boolean = false): String {
        // For example, isVideo true on API 34 gives READ_MEDIA_VIDEO, while the default false on
        // API 34 gives the user-selected permission.
        return if(!isVideo && isAboveAndroid14()) {
            return Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        } else {
            if (isAboveAndroid13()) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }


    @JvmStatic
    fun writePermission(): String {
        // From API 34 on, this returns the same partial-access permission as readPermission; on 33
        // it returns READ_MEDIA_IMAGES.
        return if(isAboveAndroid14()) {
            return Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
        } else {
            if (isAboveAndroid13()) Manifest.permission.READ_MEDIA_IMAGES else yCEqyIPegu.JrCXdG
        }
    }

    fun isImagesPermissionDenied(activity: FragmentActivity): Boolean {
        // Checks readPermission with isVideo false, so on API 34 and above only the user-selected
        // permission is tested.
        return ContextCompat.checkSelfPermission(activity, readPermission()) == PackageManager.PERMISSION_DENIED
    }

    fun isImagesPermissionGranted(activity: FragmentActivity): Boolean {
        // checkSelfPermission returns only granted or denied, so this is the negation of
        // isImagesPermissionDenied.
        return ContextCompat.checkSelfPermission(activity, readPermission()) == PackageManager.PERMISSION_GRANTED
    }

    fun requestImagesPermission(activity: FragmentActivity, requestCode: Int) {
        if(isAboveAndroid14()) {
            // On API 34 and above, one request asks for three permissions, so the result callback
            // receives three entries under requestCode.
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED),
                requestCode
            )
        } else if(isAboveAndroid13()) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), requestCode)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
        }
    }

    fun requestVideoPermission(activity: FragmentActivity, requestCode: Int) {
        if(isAboveAndroid14()) {
            // Uses the same tiers as requestImagesPermission, but without image access.
            ActivityCompat.requestPermissions(activity, arrayOf(
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED),
                requestCode)
        } else if(isAboveAndroid13()) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_MEDIA_VIDEO), requestCode)
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
        }
    }

    fun storagePermission(): Array<String> {
        // Wraps writePermission in a one-element array for APIs that take a list of permissions.
        return arrayOf(writePermission())
    }
}
