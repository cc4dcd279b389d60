/*
 * Hosts a React Native screen by hand rather than through ReactActivity. onCreate builds its own
 * ReactInstanceManager from the autolinked packages plus two extra ones, loads the bundled JS
 * asset with developer support off, and mounts a ReactRootView for the "Fotor" component inside a
 * FrameLayout. Back presses go to the React instance first, which hands unhandled ones back
 * through invokeDefaultOnBackPressed. Activity results, permission requests and resume are
 * forwarded to ActivityDelegate, and onDestroy tears the root view and instance down.
 */
package com.caldebex.fotor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.caldebex.fotorsdk.FotorCompatBaseActivity;
import com.caldebex.photoeffectstudio.R;
import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.soloader.SoLoader;
import com.tradplus.ads.ShareReactPackage;

import java.util.ArrayList;

public class RnActivity extends FotorCompatBaseActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;

    private ActivityDelegate delegate;


    @Override
    public void invokeDefaultOnBackPressed() {
        // Called by the React instance when JS leaves a back press unhandled; it goes to the base
        // onBackInvoke, because this class's override would send it back to React and loop.
        super.onBackInvoke();
        Log.d("RnActivity", "invokeDefaultOnBackPressed() called");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackInvoke() {
        Log.d("RnActivity", "onBackPressed() called mReactInstanceManager=" + reactInstanceManager);
        // Null before onCreate builds the manager, and then the base back handling runs directly.
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackInvoke();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注意这里加载so库
        SoLoader.init(this, false);

        delegate = new ActivityDelegate(this, null);
        delegate.onCreate(savedInstanceState);

        reactRootView = new ReactRootView(this);
        ArrayList<ReactPackage> packages = new PackageList(getApplication()).getPackages();
        // setDefaultHardwareBackBtnHandler(this) is what routes unhandled back presses to
        // invokeDefaultOnBackPressed.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index")
                .addPackages(packages)
                .addPackage(new ShareReactPackage())
                .addPackage(new DesignReactPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .setDefaultHardwareBackBtnHandler(this)
                .build();
        // 封装一些其他参数，传递给RN
        Bundle initialProperties = new Bundle();
        // These values reach the JS root component as its initial properties.
        initialProperties.putString("android-test", "android");
        initialProperties.putString("Authorization", "bearer YOUR_ACCESS_TOKEN");
        // "Fotor" 必须与 JS 端 AppRegistry.registerComponent 的第一个参数一致
        reactRootView.startReactApplication(reactInstanceManager, "Fotor", initialProperties);
        // The layout is set after the root view has started; the root is then added to the
        // FrameLayout, which layout_rn_activity must contain.
        setContentView(R.layout.layout_rn_activity);

        FrameLayout frameLayout = findViewById(R.id.framlayouyt);
        frameLayout.addView(reactRootView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unmounts the root first, then tells the instance its host is gone before destroying it.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(this);
            reactInstanceManager.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        delegate.requestPermissions(permissions, requestCode, listener);
    }
}
