/*
 * Subscription screen: a RecyclerView shows a header and tip strings, and a button hands the
 * purchase to SubscribeTestBViewModel. The price text shows "--" placeholders until the product
 * LiveData emits. Each emission logs how long the price took to arrive, bucketed into seconds.
 * After layout, the agreement line is built from clickable terms, privacy and help spans. A
 * ValueAnimator scrolls the list by one visible height unless the user touches it. The activity
 * listens to SubscribeManager for purchase errors, help dialogs, loading state and subscription
 * changes, and it unregisters in onDestroy.
 */
package com.caldebex.fotorsdk.store.v2;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeHelpDialog;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.store.R;
import com.caldebex.fotorsdk.store.v2.adapter.SubscribeTestBAdapter;
import com.caldebex.fotorsdk.api.pojo.Store2Product;
import com.caldebex.fotor.aigc.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Arrays;

public class SubscribeTestBAct extends AppCompatActivity implements SubscribeManager.SubscribeListener, SubscribeManager.PurchaseListener {

    private TextView serviceText;
    private RecyclerView recyclerView;
    private TextView priceText;

    /**
     * Set in onCreate; together with showTimeMillis it measures the wait until the product
     * arrives.
     */
    private long openTimeMillis;
    private long showTimeMillis;

    private SubscribeTestBViewModel subscribeViewModel;
    /**
     * Created by scrollListSmoothly; cancelled on any list touch and in onDestroy.
     */
    private ValueAnimator scrollAnimator;

    /**
     * Created lazily on the first showLoading call and reused after that.
     */
    private FotorProgressDialog progressDialog;

    /**
     * Builds "terms | privacy | help", with one ClickableSpan over each label. It reads the
     * TextView's measured width, so it must run after layout, which is why initViews posts it.
     */
    private void setupAgreementText() {

        String termsOfService = getString(R.string.string_terms_of_service);
        String privacyPolicy = getString(R.string.string_privacy_policy);

        SpannableStringBuilder serviceSpannable = new SpannableStringBuilder(termsOfService);
        serviceSpannable.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                openTermsOfService();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 0, serviceSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        serviceSpannable.append(" | ");
        // The privacy span starts right after the first separator and ends at the current length.
        int privacyPolicyStart = serviceSpannable.length();
        serviceSpannable.append(privacyPolicy);
        serviceSpannable.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                openPrivacyPolicy();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, privacyPolicyStart, serviceSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This trailing separator may be partly removed below if the help link must wrap.
        serviceSpannable.append(" | ");

        String feedbackStr = getString(R.string.dialog_subscribe_help_btn_help);

        TextPaint paint = serviceText.getPaint();
        // Width of the text so far laid out on one line, used to see how much room is left for the
        // help label.
        float serviceTextWidth = paint.measureText(serviceSpannable.toString());
        int textViewWidth = serviceText.getMeasuredWidth();

        // wrap the help link to a new line when it no longer fits
        if (paint.measureText(feedbackStr) > (textViewWidth - serviceTextWidth)) {
            // The last two characters "| " are deleted, keeping the separator's leading space, and
            // a newline is added. For example, with a 600px view, 480px of text and a 150px help
            // label, 150 > 120, so help moves to the second line.
            serviceSpannable.delete(serviceSpannable.length() - 2, serviceSpannable.length());
            serviceSpannable.append('\n');
        }

        // Taken after any wrap, so the help span covers only the help label.
        int feedbackIndex = serviceSpannable.length();
        serviceSpannable.append(feedbackStr);
        serviceSpannable.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                Utils.feedbackByEmail(widget.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, feedbackIndex, serviceSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        serviceText.setText(serviceSpannable);
        // LinkMovementMethod lets the spans receive clicks; the transparent highlight hides the
        // tap background on a link.
        serviceText.setHighlightColor(Color.TRANSPARENT);
        serviceText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void addTitleHeader(SubscribeTestBAdapter adapter) {
        // The view is inflated against the list without attaching it, so it gets the list's layout
        // params and the adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.item_subscribe_testb_header, recyclerView, false);
        TextView title = headerView.findViewById(R.id.header_title);
        TextView descText = headerView.findViewById(R.id.header_des1);

        //根据会员开关区分文案。
        title.setText(SubscribeManager.getInstance().isFreeTrialAvailable() ? R.string.subscribe_testb_title : R.string.subscribe_b_join_text);
        descText.setText(SubscribeManager.getInstance().isFreeTrialAvailable() ? R.string.subscribe_testb_desc : R.string.subscribe_b_join_title);

        adapter.addHeaderView(headerView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        recyclerView = findViewById(R.id.subscribe_testb_list);
        String[] array = getResources().getStringArray(R.array.array_subscribe_testb_tip);

        SubscribeTestBAdapter adapter = new SubscribeTestBAdapter(Arrays.asList(array));
        addTitleHeader(adapter);
        recyclerView.setAdapter(adapter);

        Button button = findViewById(R.id.subscribe_testb_button);
        priceText = findViewById(R.id.subscribe_testb_price);

        //根据会员开关区分文案。
        if (!SubscribeManager.getInstance().isFreeTrialAvailable()) {
            button.setText(R.string.subscribe_act_button_subs);
        } else {
            button.setText(R.string.subscribe_testb_button_free);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The click is passed to the view model together with this activity.
                subscribeViewModel.onSubscribeClick(SubscribeTestBAct.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.subscribe_testb_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closing uses onBackPressed, the same path taken when a subscription succeeds.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        serviceText = findViewById(R.id.subscribe_testb_service);
        // Posting defers the call until after layout, when getMeasuredWidth is no longer zero.
        serviceText.post(new Runnable() {
            @Override
            public void run() {
                setupAgreementText();
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                // Cancels the auto-scroll but returns false, so the list still handles the touch
                // normally.
                return false;
            }
        });
        // The auto-scroll starts 200 ms after setup.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollListSmoothly();
            }
        }, 200);
    }

    private void scrollListSmoothly() {
        // Exits when the list is missing, the activity is destroyed, or the list cannot scroll
        // further down.
        if (recyclerView == null || isDestroyed() || !recyclerView.canScrollVertically(1)) {
            return;
        }
        // The animation lasts 8 ms per pixel of visible extent; for example, an extent of 1000px
        // runs for 8000 ms.
        int duration = recyclerView.computeVerticalScrollExtent() * 8;
        scrollAnimator = ValueAnimator.ofInt(0, recyclerView.computeVerticalScrollExtent());
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                // The animated value is an absolute target offset. Each frame scrolls by the
                // target minus the current offset, so skipped frames still land on the target and
                // the list ends one visible height down.
                recyclerView.scrollBy(0, currentValue - recyclerView.computeVerticalScrollOffset());
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_test2);

        openTimeMillis = System.currentTimeMillis();
        subscribeViewModel = ViewModelProviders.of(this).get(SubscribeTestBViewModel.class);
        initViews();
        // Both format arguments are "--" until the product arrives.
        priceText.setText(getString(R.string.subscribe_testb_price, "--", "--"));
        subscribeViewModel.getProductLiveData().observe(this, new Observer<Store2Product>() {
            @Override
            public void onChanged(Store2Product store2Product) {
                showTimeMillis = System.currentTimeMillis();
                // Elapsed time in seconds is put into a bucket: 0.4 s logs "<1", 2.5 s "1-2", 5.9
                // s "3-5", 10.5 s "6-10", and 11 s or more ">10". Every emission logs again.
                float timeSeconds = (showTimeMillis - openTimeMillis) * 1.0f / 1000;
                Analytics.logEvent("pro_sub_page_show", "time", timeSeconds < 1 ? "<1" :
                        timeSeconds < 3 ? "1-2" :
                                timeSeconds < 6 ? "3-5" :
                                        timeSeconds < 11 ? "6-10" : ">10");
                String priceString = store2Product.getMonthPriceString();
                // The format receives the product's money field and its per-month price string.
                String string = getString(R.string.subscribe_testb_price, store2Product.money, priceString);
                priceText.setText(string);
            }
        });
        // Requests the price; the observer above fills priceText whenever the product LiveData
        // changes.
        subscribeViewModel.queryProductPrice();

        // Both listeners registered here are removed in onDestroy.
        SubscribeManager.getInstance().addSubscribeListener(this);
        SubscribeManager.getInstance().addPurchaseListener(this);
        // Records that the first-subscribe guide has now been shown.
        PreferenceUtils.setNeedFirstGoSubscribe(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners stops the singleton from calling back into this destroyed
        // activity.
        SubscribeManager.getInstance().removePurchaseListener(this);
        SubscribeManager.getInstance().removeSubscribeListener(this);
        Analytics.logEvent("fotor_mobile$close$payment_dialog");

        // Stops the update listener from scrolling the list after destruction.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    @Override
    public void onPurchaseError(String message) {
        // Error display is delegated to SubscribeManager, with this activity as the host.
        SubscribeManager.getInstance().showPurchaseError(this, message);
    }

    @Override
    public void onShowSubscribeDialog() {
        new SubscribeHelpDialog().show(getSupportFragmentManager(), "subscribe_help");
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new FotorProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling hideLoading before any showLoading does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void openPrivacyPolicy() {
        // Opens the in-app web page with the URL and title passed as "url" and "title" extras, as
        // openTermsOfService does.
        Intent intent = new Intent(this, ServerWebActivity.class);
        intent.putExtra("url", WebUrls.getPrivacyPolicyUrl());
        intent.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_privacy_policy));
        startActivity(intent);
    }

    public void openTermsOfService() {
        Intent intent = new Intent(this, ServerWebActivity.class);
        intent.putExtra("url", WebUrls.getTermsOfServiceUrl());
        intent.putExtra("title", getString(com.caldebex.fotorsdk.R.string.string_terms_of_service));
        startActivity(intent);
    }

    @Override
    public void onSubscribeStatusChanged() {
        // The screen closes only when the status change leaves the user subscribed.
        if (SubscribeManager.getInstance().isSubscribed()) {
            onBackPressed();
        }
    }
}
