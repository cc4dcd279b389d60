// Stand-in for the React Native host (react-android runs JS only through Android-ABI native code, not on the host JVM): the packages linked in from node modules; none are present, so the list starts empty.
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;

public class PackageList {
    private final Application application;

    public PackageList(Application application) {
        this.application = application;
    }

    /** A fresh list each call, since callers add their own packages to it. */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>();
    }
}
