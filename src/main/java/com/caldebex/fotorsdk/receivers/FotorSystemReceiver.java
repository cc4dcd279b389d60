/*
 * Reacts to system package broadcasts. onReceive keeps only package: URIs whose name has the
 * plugin prefix and maps added, removed or replaced to a handler. Each handler builds a fresh
 * plugin intent rather than reusing the incoming one, and handlePackage fills the common extras
 * and broadcasts it. The extras are the host package name, the plugin package name, its
 * versionCode and its plugin type number.
 */
package com.caldebex.fotorsdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.utils.PackageManagerUtils;

/**
 * Turns the system's add, remove and replace broadcasts for packages named under
 * com.caldebex.fotorsdk.plugins. into plugin broadcasts carrying extras.
 */
public class FotorSystemReceiver extends BroadcastReceiver {

    private static final String tag = FotorSystemReceiver.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(tag, FotorLoggerFactory.LoggerType.CONSOLE);

    private void handlePackage(Context context, String pkgName, Intent intent) {
        // This extra holds the host app's package name as a string, not a Context.
        intent.putExtra("APPLICATION_CONTEXT", context.getApplicationContext().getPackageName());
        intent.putExtra("PACKAGE_NAME", pkgName);
        PackageInfo packageInfo = PackageManagerUtils.getPackageInfo(context, pkgName, 0);
        // A null result from getPackageInfo gives version 0.
        int packageVersion = packageInfo == null ? 0 : packageInfo.versionCode;
        intent.putExtra("PACKAGE_VERSION", packageVersion);
        // Package names that getType maps to no PluginType give type 0; for any other name,
        // getType is called a second time.
        int pluginType = PluginType.getType(pkgName) == null ? 0 : PluginType.getType(pkgName).getTypeIntValue();
        intent.putExtra("PLUGIN_TYPE", pluginType);
        logger.d("handPackage->pkgName:" + pkgName, "versionCode:" + packageVersion, "pluginType:" + pluginType);
        context.sendBroadcast(intent);
    }

    private void handlePackageAdded(Context context, String pkgName, Intent intent) {
        Intent data = new Intent("fotor.android.intent.ACTION_PLUGIN_ADDED");
        // This copies the intent's action into an extra, so receivers that read only extras still
        // see which event occurred.
        data.putExtra("ACTION", data.getAction());
        handlePackage(context, pkgName, data);
    }

    private void handlePackageRemoved(Context context, String pkgName, Intent intent) {
        Intent data = new Intent("fotor.android.intent.ACTION_PLUGIN_REMOVED");
        data.putExtra("ACTION", data.getAction());
        handlePackage(context, pkgName, data);
    }

    private void handlePackageReplaced(Context context, String pkgName, Intent intent) {
        Intent data = new Intent("fotor.android.intent.ACTION_PLUGIN_REPLACED");
        data.putExtra("ACTION", data.getAction());
        handlePackage(context, pkgName, data);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final Uri data = intent.getData();
        logger.d("action:" + action, "data:" + data);
        // Without an action or a data URI, nothing can be routed, so the broadcast is dropped.
        if (action == null || data == null) return;
        if (!"package".equals(data.getScheme())) return;
        // For the URI package:com.caldebex.fotorsdk.plugins.x, the scheme-specific part is the
        // package name com.caldebex.fotorsdk.plugins.x.
        final String pkgName = data.getSchemeSpecificPart();
        // The trailing dot keeps the bare name com.caldebex.fotorsdk.plugins, and names like
        // com.caldebex.fotorsdk.pluginsX, from matching.
        if (pkgName != null && pkgName.startsWith("com.caldebex.fotorsdk.plugins.")) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                handlePackageAdded(context, pkgName, intent);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                handlePackageRemoved(context, pkgName, intent);
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                handlePackageReplaced(context, pkgName, intent);
            }
        }
    }
}
