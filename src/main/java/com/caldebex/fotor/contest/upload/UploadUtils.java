/*
 * Static helpers for contest uploads: a status-to-drawable lookup, lazily built Cognito
 * credentials, copying a transfer's content URI into a local file, and path substring helpers.
 */
package com.caldebex.fotor.contest.upload;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import androidx.annotation.DrawableRes;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.caldebex.fotor.contest.upload.cognito.FotorCognitoProvider;
import com.caldebex.fotor.contest.upload.s3.models.TransferData;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.photoeffectstudio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UploadUtils {

    /**
     * Maps status 0 to 3 onto the list-status drawables. Any other value returns 0.
     */
    @DrawableRes
    public static int getStatusIcon(int status) {
        int statusId = 0;
        switch (status) {
            case 0:
                statusId = R.drawable.upload_list_status_no_task;
                break;
            case 1:
                statusId = R.drawable.upload_list_status_uploading;
                break;
            case 2:
                statusId = R.drawable.upload_list_status_error;
                break;
            case 3:
                statusId = R.drawable.upload_list_status_all_correct;
                break;
        }
        return statusId;
    }

    private static CognitoCredentialsProvider credentialsProvider;

    /**
     * Built once, and later calls ignore context. When EnvironmentSwitch reports an API host, a
     * non-caching provider is used whose anonymous identity client targets that host; otherwise a
     * caching provider for US_EAST_1 is used.
     */
    public static CognitoCredentialsProvider getCredentialsProvider(Context context) {
        if (credentialsProvider == null) {

            identityPoolConfig = new FotorCognitoProvider(
                    "YOUR_AWS_ACCOUNT_ID",
                    "us-east-1:YOUR_IDENTITY_POOL_ID",
                    context,
                    Regions.US_EAST_1);

            if (EnvironmentSwitch.getApiHost(null) != null) {
                // fotor.api.baseUrl takes Cognito's credentials call too
                AmazonCognitoIdentityClient cognito = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
                cognito.setRegion(Region.getRegion(Regions.US_EAST_1));
                cognito.setEndpoint(EnvironmentSwitch.getApiHost(null));
                credentialsProvider = new CognitoCredentialsProvider(identityPoolConfig, cognito);
            } else {
                credentialsProvider = new CognitoCachingCredentialsProvider(context, identityPoolConfig, Regions.US_EAST_1);
            }
        }
        return credentialsProvider;
    }

    /**
     * Stays null until getCredentialsProvider has run once.
     */
    private static FotorCognitoProvider identityPoolConfig;

    public static FotorCognitoProvider getIdentityPoolConfig() {
        return identityPoolConfig;
    }

    /**
     * "a/b/c.jpg" gives "c.jpg". With no slash, lastIndexOf returns -1, so the whole string comes
     * back.
     */
    public static String getFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    /**
     * Overwrites destPath and returns true only after every byte is written and flushed.
     * IOExceptions are logged and give false, and both streams are closed in every case.
     */
    public static boolean copyToFile(Context context, File destPath, TransferData transfer) {
        boolean success = false;
        ContentResolver resolver = context.getContentResolver();
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = resolver.openInputStream(transfer.getUri());
            os = new FileOutputStream(destPath, false);
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
            }
            os.flush();
            success = true;
        } catch (IOException e) {
            Log.e("UploadUtils", "", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("UploadUtils", "", e);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e("UploadUtils", "", e);
                }
            }
        }
        return success;
    }

    /**
     * "a.tar.gz" gives "gz". With no dot, the whole string is returned.
     */
    public static String getFileExtension(String src) {
        return src.substring(src.lastIndexOf(".") + 1);
    }
}
