/*
 * Prepares image files for sharing in the file-provider temp location from FotorCommonDirUtils.
 * copyToShareUri returns null for a missing source; otherwise it returns a file Uri of a copy, or
 * of the original when no temp file is available or the copy fails. The remaining helpers only
 * build temp File objects.
 */
package com.caldebex.fotorsdk.share;

import android.content.Context;
import android.net.Uri;

import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotor.aigc.utils.Utils;

import java.io.File;

public class ShareFileUtils {
    public static Uri getTempShareUri(Context context, String path) {
        return copyToShareUri(context, path, "share_temporary.jpg");
    }

    public static Uri copyToShareUri(Context context, String path, String fileName) {
        Uri targetUri;
        File oriFile = new File(path);
        if (!oriFile.exists()) {
            return null;
        }
        File tmpFile = FotorCommonDirUtils.getFileProviderTmpFile(context, fileName);
        if (tmpFile != null && Utils.copyFile(oriFile, tmpFile)) {
            targetUri = Uri.fromFile(tmpFile);
        } else {
            targetUri = Uri.fromFile(oriFile);
        }
        return targetUri;
    }

    public static File getTempShareFile(Context context) {
        return FotorCommonDirUtils.getFileProviderTmpFile(context, "share_temporary.jpg");
    }

    public static File createUniqueShareFile(Context context) {
        // The name is the current millisecond count followed by the fixed name, for example
        // 12345share_temporary.jpg, so calls made in different milliseconds get different files.
        return FotorCommonDirUtils.getFileProviderTmpFile(context, System.currentTimeMillis() + "share_temporary.jpg");
    }
}
