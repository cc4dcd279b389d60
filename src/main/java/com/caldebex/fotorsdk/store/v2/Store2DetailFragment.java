/*
 * Shows one store pack's detail page in a WebView, with one or two action buttons below it whose
 * labels and click handlers depend on whether the pack is owned and whether it is available as a
 * pro product. The pack arrives from the arguments, either as a full bean or as an id to fetch,
 * and goes to the fragment-scoped view model. Every content value that view model publishes runs
 * bindDetail again. The first bind loads the page URL. Later binds, after onPageFinished has set
 * pageLoaded, only call showInstall or hideInstall on the loaded page. A subscription-state
 * listener is added during setup and removed in onDestroyView.
 */
package com.caldebex.fotorsdk.store.v2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.manager.LocalResManager;
import com.caldebex.fotorsdk.paid.Store2InitResource;
import com.caldebex.fotorsdk.paid.PaidResourcesList;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.bean.Store2ListBean;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.tradplus.ads.AnalyticsHub;

import java.util.ArrayList;

public class Store2DetailFragment extends BaseStore2Fragment implements SubscribeManager.StateListener {

    private WebView webView;
    private Store2DetailViewModel detailViewModel;
    private Store2ActViewModel actViewModel;
    private FotorTextButton primaryButton, secondaryButton;
    private View detailDivider;
    private String clickEvent;
    private boolean pageLoaded = false;
    /**
     * Set by bindDetail; the install, upgrade and pro click listeners read its pack id for
     * analytics, and they are only attached from bindDetail.
     */
    Store2ListBean listBean;

    /**
     * Wraps the pack in a single Store2InitResource with both enable flags set to true and hands
     * it to LocalResManager.updateResources, passing false as the second argument.
     */
    private void registerResource(@NonNull Store2ListBean listBean) {
        Store2InitResource initResource = new Store2InitResource();
        initResource.isPro = listBean.isPro;
        initResource.id = listBean.id;
        initResource.type = listBean.type;
        initResource.createTime = listBean.createTime;
        initResource.pkgCover = listBean.name;
        initResource.enable = true;
        initResource.shopEnable = true;
        ArrayList<Store2InitResource> initResources = new ArrayList<>();
        initResources.add(initResource);

        LocalResManager.getInstance().updateResources(initResources, false);
    }

    /**
     * Must run before any bindDetail call, since bindDetail writes to webView, the buttons and the
     * divider; initContentView calls it before it starts observing the detail LiveData.
     */
    private void bindViews(View view) {
        webView = view.findViewById(R.id.store2_detail_web);
        primaryButton = view.findViewById(R.id.store2_detail_button_1);
        secondaryButton = view.findViewById(R.id.store2_detail_button_2);
        detailDivider = view.findViewById(R.id.store2_detail_v1);
        webView.getSettings().setJavaScriptEnabled(true);
        buttonLayout = view.findViewById(R.id.store2_detail_button_layout);
        // Pages loaded here can reach JsBridge as the JavaScript global fotorJSHandler.
        webView.addJavascriptInterface(new JsBridge(), "fotorJSHandler");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // From now on bindDetail switches the install state through JavaScript calls
                // instead of loading the URL again.
                pageLoaded = true;
                hideStateViews();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On newer Android versions this callback can also fire for sub-resources of the
                // page, so one failed resource is enough to show the error layout.
                showErrorLayout();
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // 自动加载图片
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_store2_detail;
    }

    /**
     * The view model shows its cached bean again if it has one, otherwise fetches again by the
     * stored id, otherwise publishes an error value.
     */
    @Override
    protected void onRetryClick() {
        detailViewModel.refresh();
    }

    /**
     * Opens the download dialog as a fresh install (isUpdate false). FastClickUtils.safeClick
     * gates each of these listeners so that repeated taps are dropped.
     */
    private final View.OnClickListener installClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (FastClickUtils.safeClick()) {
                detailViewModel.showDownloadDialog(getChildFragmentManager(), false);
                AnalyticsHub.reportSingle(clickEvent, "item", "install_" + listBean.getPackID());
            }
        }
    };
    private final View.OnClickListener upgradeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (FastClickUtils.safeClick()) {
                detailViewModel.showDownloadDialog(getChildFragmentManager(), true);
                AnalyticsHub.reportSingle(clickEvent, "item", "upgrade_" + listBean.getPackID());
            }
        }
    };
    private final View.OnClickListener proClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (FastClickUtils.safeClick()) {
                detailViewModel.goSubscribe(v.getContext(), "store");
                AnalyticsHub.reportSingle(clickEvent, "item", "pro_" + listBean.getPackID());
            }
        }
    };
    /**
     * Assigned in bindViews; JsBridge paints its background with a gradient in the page's colour.
     */
    LinearLayout buttonLayout;

    @Override
    void initContentView(View view) {
        FragmentActivity activity = getActivity();
        // Without an activity neither view model is created, so nothing else in this fragment may
        // run.
        if (activity == null) {return;}
        Bundle bundle = getArguments();
        if (bundle == null) {
            showErrorLayout();
            return;
        }
        // The detail view model belongs to this fragment, while actViewModel is shared with
        // everything else in the same activity.
        detailViewModel = ViewModelProviders.of(Store2DetailFragment.this).get(Store2DetailViewModel.class);
        actViewModel = ViewModelProviders.of(activity).get(Store2ActViewModel.class);
        clickEvent = "store_resource_detail_click";
        bindViews(view);
        showLoading();
        // Posts a whitespace-only message first; the name observer below later posts the pack name
        // once one is known.
        actViewModel.postMessage("  ");
        SubscribeManager.getInstance().addStateListener(this);
        // A full bean under KEY_INFO is shown directly; without one, a non-empty KEY_ID triggers a
        // network load, and an empty id shows the error layout.
        Store2ListBean listBean = bundle.getParcelable("KEY_INFO");
        if (listBean == null) {
            String id = bundle.getString("KEY_ID", "");
            if (TextUtils.isEmpty(id)) {
                showErrorLayout();
            } else {
                detailViewModel.loadDetail(id);
                LocalResManager.getInstance().removeResource(id);
            }
        } else {
            detailViewModel.showDetail(listBean);
            LocalResManager.getInstance().removeResourceFromTab(listBean.type, listBean.id);
        }

        // showDetail sets its value synchronously before this observer exists, but LiveData hands
        // the latest value to an observer when it becomes active, so that first value still
        // reaches bindDetail.
        detailViewModel.getDetailLiveData().observe(this, new Observer<BaseData<Store2ListBean>>() {
            @Override
            public void onChanged(BaseData<Store2ListBean> bean) {
                if (bean != null && bean.isContent()) {
                    bindDetail(bean.getData());
                } else {
                    // Null values and non-content values (errors from loading) go to the base
                    // class's dispatchData with no callback.
                    Store2DetailFragment.this.dispatchData(bean, null);
                }
            }
        });
        detailViewModel.getNameLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty names are skipped, so the earlier placeholder message stays.
                if (!TextUtils.isEmpty(s)) {
                    actViewModel.postMessage(s);
                }
            }
        });
    }

    /**
     * Registers the pack and remembers it. It then either loads the page or flips its install
     * state, picks the analytics event, adds the pack to PaidResourcesList if that list does not
     * have it yet, and finally lays out the buttons.
     */
    public void bindDetail(Store2ListBean data){
        registerResource(data);
        this.listBean = data;
        // owned is true only for a pack that is not a pro feature and that Store2Manager reports
        // as owned; it selects the URL variant and the JavaScript call.
        boolean owned = false;
        if (!data.isProFeature() && Store2Manager.getInstance().isPackOwned(data)) {
            owned = true;
        }
        // The first bind loads the full URL. Later binds, from refresh, a finished download or a
        // deletion event, keep the page and call its JavaScript instead.
        if (!pageLoaded) {
            String url = data.getDetailUrl(owned);
            Log.e("setData","detailUrl = "+url);
            webView.loadUrl(url);
        }else {
            if (owned){
                webView.loadUrl("javascript:showInstall()");
            }else {
                webView.loadUrl("javascript:hideInstall()");
            }
        }
        clickEvent = data.isProFeature() ? "store_tool_detail_click" : "store_resource_detail_click";
        if (!PaidResourcesList.getInstance().hasResource(data.getPackId())) {
            PaidResourcesList.getInstance().addResource(data.buildInitResource());
        }
        // Unlike owned above, isOwned ignores isProFeature, so the buttons of a pro-feature pack
        // can follow ownership even though its page never gets the owned URL.
        boolean isOwned = Store2Manager.getInstance().isPackOwned(data);
        boolean isPro = SubscribeManager.getInstance().isProductAvailable(data.getPackId());

        // When owned, one button is the candidate for Upgrade. With isPro it is the primary
        // button, and the secondary button offers the pro deal with the divider shown. Without
        // isPro it is the secondary button, and the primary button and the divider are hidden.
        if (isOwned) {
            FotorTextButton showButton;
            if (isPro) {
                showButton = primaryButton;
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(R.string.store2_detail_pro_free);
                secondaryButton.setOnClickListener(proClickListener);
                detailDivider.setVisibility(View.VISIBLE);
            } else {
                showButton = secondaryButton;
                primaryButton.setVisibility(View.GONE);
                detailDivider.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
            }
            // When either Store2Manager check passes, the candidate button becomes an enabled
            // Upgrade button that opens the download dialog in update mode.
            if (Store2Manager.getInstance().isPackAvailable(data.getPackId(), data.versionCode)
                    || Store2Manager.getInstance().isPurchased(data.getPackID())) {
                showButton.setEnabled(true);
                showButton.setVisibility(View.VISIBLE);
                showButton.setText(R.string.string_upgrade);
                showButton.setOnClickListener(upgradeClickListener);
            } else {
                // Otherwise the candidate is hidden and the pack goes to actViewModel. A Try
                // button (primary, when isPro) or an Apply button (secondary, when not) then opens
                // the tool through jumpToTool.
                showButton.setVisibility(View.GONE);
                actViewModel.postDetail(data);
                if (isPro) {
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(R.string.store_try);
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.safeClick()) {
                                detailViewModel.jumpToTool(getActivity());
                                AnalyticsHub.reportSingle(clickEvent, "item", "try_" + data.getPackID());
                            }
                        }
                    });
                } else {
                    secondaryButton.setText(R.string.store_apply);
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtils.safeClick()) {
                                detailViewModel.jumpToTool(getActivity());
                                AnalyticsHub.reportSingle(clickEvent, "item", "use_" + data.getPackID());
                            }
                        }
                    });
                }
            }
        } else {
            // Not owned and isPro: primary is Download and secondary is the pro deal. Not owned
            // and not isPro: primary and divider are hidden, and secondary is Download.
            secondaryButton.setEnabled(true);
            if (isPro) {
                primaryButton.setVisibility(View.VISIBLE);
                detailDivider.setVisibility(View.VISIBLE);
                secondaryButton.setText(R.string.store2_detail_pro_free);
                primaryButton.setOnClickListener(installClickListener);
                primaryButton.setText(R.string.fotor_store_pkg_download);
                secondaryButton.setOnClickListener(proClickListener);
            } else {
                primaryButton.setVisibility(View.GONE);
                detailDivider.setVisibility(View.GONE);
                primaryButton.setOnClickListener(null);
                secondaryButton.setText(R.string.fotor_store_pkg_download);
                secondaryButton.setOnClickListener(installClickListener);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the client first keeps onPageFinished and onReceivedError from reaching views
        // that are going away. Resetting pageLoaded makes a recreated view load the URL again
        // instead of calling JavaScript.
        webView.setWebViewClient(null);
        webView.destroy();
        pageLoaded = false;
        SubscribeManager.getInstance().removeStateListener(this);
        super.onDestroyView();
    }

    @Override
    public void onSubscribeStateChanged() {
        // Only a change to pro user triggers a refresh; the refresh publishes the bean again, so
        // bindDetail re-evaluates isPro and rebuilds the buttons.
        if (SubscribeManager.getInstance().isProUser()) {
            detailViewModel.refresh();
        }
    }

    /**
     * Methods annotated with JavascriptInterface are the only members the page can call.
     */
    class JsBridge {
        @JavascriptInterface
        public void getWebviewBackgroundColor(String color) {
            try {
                LogUtils.d("getWebviewBackgroundColor() called with: color = [" + color + "]");
                int colorInt0 = Color.parseColor(color);
                // same colour with a zero alpha prefix, used as the transparent end of the gradient
                StringBuilder sb = new StringBuilder(color);
                // For example, "#FF8800" becomes "#00FF8800". An input that already has an alpha
                // digit pair ends up with ten hex digits, parseColor rejects it, and the catch
                // below swallows the error.
                sb.insert(1, "00");
                int colorInt1 = Color.parseColor(sb.toString());
                // BOTTOM_TOP puts the opaque colour at the bottom of buttonLayout and fades to
                // transparent at the top.
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{colorInt0, colorInt1});
                buttonLayout.setBackgroundDrawable(gd);
            } catch (Exception e) {
                // When parsing fails, the button area keeps its previous background.
                e.printStackTrace();
            }
        }
    }
}
