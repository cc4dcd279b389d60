/*
 * Runs the pro subscription page: a banner, a horizontally auto-scrolling strip of roll entries,
 * and a selectable product list whose selected item supplies the buy button text and the
 * description. initContentView must run first. It gets a fragment-scoped Store2ProViewModel and an
 * activity-scoped Store2ActViewModel, wires the views, and observes the view model's two streams.
 * The page result goes to createDataObserver with this fragment as its OnResultListener, and store
 * product details fill the adapter and enable the buy button. Loading starts on first user
 * visibility or on retry. Between initContentView and onDestroyView the fragment listens to
 * SubscriptionManager, and once subscribed it either shows a member status panel or closes the
 * activity.
 */
package com.caldebex.fotorsdk.store.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.entity.BaseData;
import com.caldebex.fotorsdk.event.EventBaseV;
import com.caldebex.fotorsdk.paid.ProductInfo;
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.utils.DisplayOptionsFactory;
import com.caldebex.fotorsdk.store.v2.adapter.Store2ProPollAdapter;
import com.caldebex.fotorsdk.store.v2.adapter.Store2ProductAdapter;
import com.caldebex.fotorsdk.store.v2.bean.Store2ProResult;
import com.caldebex.fotorsdk.store.widget.AutoPollRecyclerView;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.utils.LinearItemDivider;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@Deprecated
public class Store2ProFragment
        extends BaseStore2Fragment
        implements BaseStore2Fragment.OnResultListener<Store2ProResult>,
        Store2ProductAdapter.ProductSelectListener, SubscriptionManager.StateListener {

    /**
     * Scoped to this fragment; it owns both the page result and the product detail streams.
     */
    private Store2ProViewModel viewModel;
    /**
     * Scoped to the host activity, so postFeature from the status panel reaches whatever else in
     * that activity observes it.
     */
    private Store2ActViewModel actViewModel;

    /**
     * Polling is started and stopped from both the user-visibility callbacks and onResume/onStop.
     */
    private AutoPollRecyclerView pollList;
    private Store2ProductAdapter productAdapter;

    private View bannerLayout;
    private ImageView bannerImage;
    private FotorTextView bannerTitle;
    private FotorTextView bannerDesc;

    private FotorTextView productDesc;

    private FotorTextButton buyButton;

    private TextView restoreView, helpView;
    private UilAutoFitHelper imageHelper;

    private FrameLayout subscribeContainer;//专门存放展示会员状态的布局
    private Store2ProPollAdapter pollAdapter;
    /**
     * Read in setArguments; "-1" there hides the back button and its divider in the status panel.
     */
    private String pageKey;

    @Override
    int getLayoutId() {
        return R.layout.fragment_store2_pro;
    }

    @Override
    protected void onRetryClick() {
        // Reloads the whole page, including a fresh product detail query when products come back.
        viewModel.loadStore2Pro();
    }

    @Override
    void initContentView(final View mContentView) {
        final FragmentActivity activity = getActivity();
        // Returns before any view or view model is set up; the callbacks below that call viewModel
        // rely on this method having got past this point.
        if (activity == null) {
            return;
        }
        viewModel = ViewModelProviders.of(this).get(Store2ProViewModel.class);
        actViewModel = ViewModelProviders.of(activity).get(Store2ActViewModel.class);

        imageHelper = new UilAutoFitHelper(DisplayOptionsFactory.defaultOptions());
        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        SubscriptionManager.getInstance().registerStateListener(this);

        buyButton = (FotorTextButton) mContentView.findViewById(R.id.store2_pro_product_btn);
        bannerImage = (ImageView) mContentView.findViewById(R.id.store2_pro_product_banner_img);
        bannerLayout = mContentView.findViewById(R.id.store2_pro_product_banner_layout);
        bannerTitle = (FotorTextView) mContentView.findViewById(R.id.store2_pro_product_banner_title);
        bannerDesc = (FotorTextView) mContentView.findViewById(R.id.store2_pro_product_banner_desc);
        productDesc = (FotorTextView) mContentView.findViewById(R.id.store2_pro_product_desc);
        restoreView = (TextView) mContentView.findViewById(R.id.pro_restore);
        helpView = (TextView) mContentView.findViewById(R.id.pro_help);
        pollList = mContentView.findViewById(R.id.store2_pro_poll_list);
        subscribeContainer = mContentView.findViewById(R.id.store2_pro_fl);
        // Starts empty; onResultLoaded fills it with the roll entries.
        pollAdapter = new Store2ProPollAdapter(new ArrayList<>());
        pollList.setLayoutManager(new LinearLayoutManager(mContentView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        pollList.addItemDecoration(new LinearItemDivider(0, 18));
        pollList.setAdapter(pollAdapter);

        RecyclerView productList = mContentView.findViewById(R.id.store2_pro_product_list);
        productList.setLayoutManager(new LinearLayoutManager(mContentView.getContext()));
        productList.addItemDecoration(new LinearItemDivider(1, 14));
        // Starts with no data; onResultLoaded sets the products, and paid details are merged in
        // later from productsData.
        productAdapter = new Store2ProductAdapter(null);
        productAdapter.setSelectListener(this);
        productList.setAdapter(productAdapter);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyProduct();
            }
        });

        // Clearing earlier observers for this owner keeps a re-run of this method from adding a
        // second observer, which would apply every update twice.
        viewModel.resultData.removeObservers(this);
        viewModel.resultData.observe(this, createDataObserver(this));
        viewModel.productsData.removeObservers(this);
        viewModel.productsData.observe(this, new Observer<BaseData<List<ProductInfo>>>() {
            @Override
            public void onChanged(BaseData<List<ProductInfo>> listBaseData) {
                if (listBaseData != null) {
                    // State 2 is what the view model posts when the product query fails; the toast
                    // uses the fixed code "1000", not the failing response code.
                    if (listBaseData.getState() == 2) {
                        showToast("1000");
                    } else {
                        // Merges store details into the listed products, then shows the template
                        // of the first item so the button text and description match the first
                        // item even if nothing was tapped yet. The buy button is enabled only on
                        // this path.
                        productAdapter.updatePaidInfo(listBaseData.getData());
                        if (productAdapter.getData().size() > 0) {
                            showProductTemplate(productAdapter.getData().get(0));
                        }
                        buyButton.setEnabled(true);
                    }
                }
            }
        });

        mContentView.findViewById(R.id.store2_user_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermsOfService();
            }
        });

        mContentView.findViewById(R.id.store2_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        });
        restoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // safeClick drops rapid repeated taps. The restore is started first and the
                // user-initiated flag set afterwards.
                if (FastClickUtils.safeClick()) {
                    SubscriptionManager.getInstance().restorePurchases();
                    SubscriptionManager.getInstance().setRestoreByUser(true);
                }
            }
        });
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    Utils.feedbackByEmail(getActivity());
                }
            }
        });
        SubscriptionManager.getInstance().showSubscribeNotice = false;
    }

    /**
     * Checks run in order: a checked product, network, then the subscription level. Example:
     * subscribed, level 1, product proType 1 and a current product id leads to
     * upgradeSubscription. The same case with an empty current id falls through to a normal
     * purchase. Subscribed, level 1 and proType 0 is refused with a toast.
     */
    private void buyProduct() {
        Store2Product product = productAdapter.getCheckedProduct();
        if (product == null) {
            return;
        }
        if (!NetworkManager.getInstance().isNetworkAvailable()) {
            showToast("1000");
            return;
        }

        // The current subscription's product id is used only to decide whether the upgrade path
        // applies.
        String oldPid = null;
        if (SubscriptionManager.getInstance().getProInfo() != null && SubscriptionManager.getInstance().getProInfo().getSubscribe() != null) {
            oldPid = SubscriptionManager.getInstance().getProInfo().getSubscribe().getProductId();
        }

        //1.已订阅pro,则不能再订阅pro
        if (SubscriptionManager.getInstance().isSubscribed() &&
                SubscriptionManager.getInstance().getProLevel() == 1 &&
                product.proType == 0) {
            ToastUtils2.showShortText("\u5df2\u8ba2\u9605pro\uff0c\u4e0d\u80fd\u518d\u8ba2\u9605pro");
            return;
        }
        //2.已订阅pro+,则不能再订阅任何pro
        if (SubscriptionManager.getInstance().getProLevel() == 2) {
            ToastUtils2.showShortText("\u5df2\u8ba2\u9605pro+\uff0c\u4e0d\u80fd\u518d\u8ba2\u9605");
            return;
        }
        //3.pro订阅用户可以订阅pro+,要有单独升级逻辑

        if (SubscriptionManager.getInstance().isSubscribed() &&
                SubscriptionManager.getInstance().getProLevel() == 1 &&
                product.proType == 1 &&
                !TextUtils.isEmpty(oldPid)) {
            SubscriptionManager.getInstance().upgradeSubscription(getActivity(), product.productId, 2, false);
        } else {
            //走普通的支付逻辑
            viewModel.purchaseProduct(getActivity(), product.productId, false);
        }
    }

    @Override
    public void onResultLoaded(Store2ProResult data) {
        if (data.bannerInfo != null) {
            bannerLayout.setVisibility(View.VISIBLE);
            Store2ProResult.BannerInfo bannerInfo = data.bannerInfo;

            imageHelper.displayImage(bannerInfo.photoUrl, bannerImage);

            if (!TextUtils.isEmpty(bannerInfo.title)) {
                bannerTitle.setVisibility(View.VISIBLE);
                bannerTitle.setText(bannerInfo.title);
            } else {
                bannerTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bannerInfo.desc)) {
                bannerDesc.setVisibility(View.VISIBLE);
                bannerDesc.setText(bannerInfo.desc);
            } else {
                bannerDesc.setVisibility(View.GONE);
            }
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        List<Store2ProResult.RollInfo> rollInfos = data.rollInfos;
        if (rollInfos == null || rollInfos.isEmpty()) {
            pollList.stopPoll();
            pollList.setVisibility(View.GONE);
        } else {
            pollList.setVisibility(View.VISIBLE);
            pollAdapter.setRollInfos(data.rollInfos);
            // Starts the strip at the adapter's middle position by integer division, e.g. 7 items
            // scroll to position 3.
            pollList.getLayoutManager().scrollToPosition(pollAdapter.getItemCount() / 2);
            pollList.startPoll();
        }

        // Replaces the products; their store details arrive separately through productsData.
        productAdapter.setNewData(data.products);
    }

    @Override
    public void onProductSelected(Store2Product product) {
        showProductTemplate(product);
    }

    public void showProductTemplate(Store2Product product) {
        // When the adapter has no template for the product, the button text and description keep
        // their previous values.
        Store2Product.Templates templates = productAdapter.getTemplate(product);
        if (templates == null) {
            return;
        }

        buyButton.setText(templates.buttonText);
        productDesc.setText(templates.subscribeDesc);
    }

    public void openPrivacyPolicy() {
        // ServerWebActivity receives the page address and its title under the "url" and "title"
        // extras.
        Intent intent = new Intent(getActivity(), ServerWebActivity.class);
        intent.putExtra("url", WebUrls.getPrivacyPolicyUrl());
        intent.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_privacy_policy));
        startActivity(intent);
    }

    public void openTermsOfService() {
        Intent intent = new Intent(getActivity(), ServerWebActivity.class);
        intent.putExtra("url", WebUrls.getTermsOfServiceUrl());
        intent.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_terms_of_service));
        startActivity(intent);
    }

    public void showToast(String code) {
        // The code is handed to SubscriptionManager, which shows the error toast against the
        // current activity.
        SubscriptionManager.getInstance().showErrorToast(getActivity(), code);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops state callbacks from reaching a fragment whose views are gone.
        SubscriptionManager.getInstance().unregisterStateListener(this);
        super.onDestroyView();
    }

    @Override
    public void onFirstUserVisible() {
        // Only the first visibility loads data; later visibility changes only resume or pause
        // polling.
        viewModel.loadStore2Pro();
    }

    @Override
    public void onUserVisible() {
        // Null until initContentView has run, since visibility and lifecycle callbacks can fire
        // before the view is built.
        if (pollList != null) {
            pollList.startPoll();
        }
    }

    @Override
    public void onUserInVisible() {
        if (pollList != null) {
            pollList.stopPoll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pollList != null) {
            pollList.startPoll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pollList != null) {
            pollList.stopPoll();
        }
    }

    @Override
    public void onSubscribeStateChanged() {
        if (!SubscriptionManager.getInstance().isSubscribed()) {
            return;
        }
        // 显示会员状态
        if (getActivity() instanceof FotorStoreActivity2) {// 如果在FotorStoreActivity2内部显示，则直接显示会员状态
            View view = getLayoutInflater().inflate(R.layout.store2_subscribe_state, subscribeContainer, false);
            TextView mTimeTextView = view.findViewById(R.id.store2_pro_time);
            TextView mTypeTextView = view.findViewById(R.id.store2_pro_title);
            mTypeTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.fotor_controlNormal_light));
            mTimeTextView.setText(getString(R.string.dialog_subscribe_state_time, SubscriptionManager.getInstance().getExpireTime()));
            // Clearing the container first makes repeated state changes replace the panel instead
            // of stacking panels.
            subscribeContainer.removeAllViews();
            subscribeContainer.addView(view);
            view.findViewById(R.id.store2_pro_button_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actViewModel.postFeature();
                }
            });
            // If setArguments received null, pageKey stays null, this comparison fails, and the
            // back button is shown.
            if (TextUtils.equals(pageKey, "-1")) {
                view.findViewById(R.id.store2_pro_button_back).setVisibility(View.GONE);
                view.findViewById(R.id.store2_pro_v1).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.store2_pro_button_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            }
        } else {
            // 通知订阅状态已变更并关闭当前页面
            EventBus.getDefault().post(new EventBaseV());
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // A missing "_key_store_page" entry becomes "-1"; a null bundle leaves pageKey
            // unchanged.
            pageKey = args.getString("_key_store_page", "-1");
        }
    }
}
