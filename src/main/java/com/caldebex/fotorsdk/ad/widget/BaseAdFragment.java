/*
 * Base fragment for full-screen native ads that overlay the activity's content view. It opens ad
 * targets and reports closing to the host activity. The static factory picks the splash or
 * main-page subclass by ad location and reuses one already added under the same tag. The host must
 * implement AdListener: onAttach stores it and onDestroy clears it, so subclass code that may run
 * later checks it for null. Subclasses supply the layout id and bind their views right after
 * inflation, and they call dismissAd to close.
 */
package com.caldebex.fotorsdk.ad.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.AdCallback;
import com.caldebex.fotorsdk.ad.holder.AdHolder;
import com.caldebex.fotorsdk.jump.JumpHelper;

public abstract class BaseAdFragment extends DialogFragment implements AdCallback {
    protected int adLocation;
    protected AdListener adListener;

    /**
     * If a fragment with the chosen tag is already added, it is returned without a new
     * transaction, so repeated calls keep one instance per tag. Example: a second call with
     * location 1005 returns the same SplashAdFragment.
     */
    public static BaseAdFragment showAdFragment(FragmentManager fragmentManager, int adLocation) {
        Bundle arguments = new Bundle();
        String tag;
        BaseAdFragment fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 1005 is the splash location, every other location uses the main page ad
        if (adLocation == 1005) {
            if ((fragment = (BaseAdFragment) fragmentManager.findFragmentByTag("splash")) == null) {
                arguments.putInt("ad_location", adLocation);
                fragment = new SplashAdFragment();
                fragment.setArguments(arguments);
                tag = "splash";
            } else {
                return fragment;
            }
        } else {
            if ((fragment = (BaseAdFragment) fragmentManager.findFragmentByTag("main_page")) == null) {
                arguments.putInt("ad_location", adLocation);
                fragment = new MainPageAdFragment();
                fragment.setArguments(arguments);
                tag = "main_page";
            } else {
                return fragment;
            }
        }
        // The fragment is added into android.R.id.content as an ordinary fragment, not shown as a
        // dialog window, so it overlays the activity's layout. commitAllowingStateLoss lets the
        // add go through even after state was saved, but the add may then be lost on restore.
        transaction.add(android.R.id.content, fragment, tag);
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    public abstract void onCloseRequest();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement AdListener, otherwise attaching fails with an
        // IllegalStateException.
        if (!(context instanceof AdListener)) {
            throw new IllegalStateException("HomeActivity must implement BaseAdListener.");
        }
        adListener = (AdListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses location 1004 when the argument is absent. getArguments must be non-null here,
        // which the factory ensures by always setting arguments.
        adLocation = getArguments().getInt("ad_location", 1004);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation;
        if (enter) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fotor_native_ad_fade_in);
        } else {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.fotor_native_ad_fade_out);
        }
        return animation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        bindViews(contentView);
        return contentView;
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews(View contentView);

    /**
     * Notifies the host first, while the listener is still set, and then dismisses without a
     * saved-state check.
     */
    protected void dismissAd() {
        if (adListener != null) {
            adListener.closeAd();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adListener = null;
    }

    /**
     * An empty target or a detached fragment does nothing. A target with an http or https scheme
     * launches the installed app by package, or passes the target to JumpHelper when no launch
     * intent exists. Any other scheme reaches the market link below. A null scheme also ends
     * there, because contains(null) throws and the exception is caught.
     */
    @Override
    public void openTarget(String target) {
        if (TextUtils.isEmpty(target) || getActivity() == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(target);
            String scheme = uri.getScheme();
            boolean isHttp = "http|https".contains(scheme);
            if (isHttp) {
                PackageManager packageManager = getActivity().getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.caldebex.goart");
                if (intent == null) {
                    JumpHelper.jump(getActivity(), target);
                } else {
                    // NEW_TASK starts the other app in its own task instead of on top of this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return;
            }
        } catch (Exception e) {
            // falls back to the market link below
        }
        JumpHelper.jump(getActivity(), "fotor://market/com.caldebex.goart");
    }

    /**
     * Contract for the host: it can keep an ad holder between fragments and is told when the ad
     * closes.
     */
    public interface AdListener {
        AdHolder getAdHolder();

        void setAdHolder(AdHolder holder);

        void closeAd();
    }
}
