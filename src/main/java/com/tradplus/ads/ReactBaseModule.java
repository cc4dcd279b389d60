package com.tradplus.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

/**
 * A React module that shares to one app. share and openApp build the intent: to the app (or its
 * alternate package) when it is installed, else to its share link ("{message}" and "{url}" filled
 * from the JS options) or its store page; finishShare, startIntent and openIntentChooser start it.
 * Each module names its app and links through the hooks it overrides; the others answer null.
 */
public abstract class ReactBaseModule extends ReactContextBaseJavaModule {

    protected Intent intent;

    public ReactBaseModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    protected String getShareUrlTemplate() {
        return null;
    }

    protected String getAppPackage() {
        return null;
    }

    protected String getPackageName() {
        return null;
    }

    protected String getAlternatePackage() {
        return null;
    }

    protected String getSecondaryName() {
        return null;
    }

    protected String getAppActivity() {
        return null;
    }

    protected String getActivityName() {
        return null;
    }

    protected String getMarketUrl() {
        return null;
    }

    /** The installed package of the app, or null when neither its package nor its alternate is installed. */
    private String installedPackage() {
        String[] names = {getAppPackage(), getPackageName(), getAlternatePackage(), getSecondaryName()};
        for (String name : names) {
            if (name != null && AppUtils.isAppInstalled(name)) {
                return name;
            }
        }
        return null;
    }

    private Intent viewIntent(String link) {
        return link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    public void share(ReadableMap options) throws ActivityNotFoundException {
        String message = options.getString("message");
        String url = options.getString("url");
        String pkg = installedPackage();
        if (pkg != null) {
            String text = message == null ? url : (url == null ? message : message + " " + url);
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
                    .putExtra(Intent.EXTRA_TEXT, text);
        } else if (getShareUrlTemplate() != null) {
            intent = viewIntent(getShareUrlTemplate()
                    .replace("{message}", Uri.encode(message == null ? "" : message))
                    .replace("{url}", Uri.encode(url == null ? "" : url)));
        } else {
            intent = viewIntent(getMarketUrl());
        }
    }

    public void openApp(ReadableMap options) throws ActivityNotFoundException {
        String pkg = installedPackage();
        String activity = getActivityName() != null ? getActivityName() : getAppActivity();
        if (pkg == null) {
            intent = viewIntent(getMarketUrl());
        } else if (activity != null) {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(pkg, activity);
        } else {
            intent = getReactApplicationContext().getPackageManager().getLaunchIntentForPackage(pkg);
        }
    }

    protected void startIntent() throws ActivityNotFoundException {
        if (intent != null) {
            getReactApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    protected void finishShare() throws ActivityNotFoundException {
        startIntent();
    }

    protected void openIntentChooser() throws ActivityNotFoundException {
        if (intent != null) {
            getReactApplicationContext().startActivity(Intent.createChooser(intent, null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
