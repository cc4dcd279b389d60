/*
 * Test panel for an interactive ad: it inflates the shared load/show layout but places the ad in a
 * container supplied by the caller rather than one from the layout. A load click sets fixed custom
 * parameters on the TPInterActive object before calling into it. Listener callbacks report Loaded,
 * LoadFailed or a video error in the message text. A show click fetches the ad view from
 * TPInterActive and moves it into the external container. onDestroy releases the ad object.
 */
package com.tradplus.meditaiton.uidview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PinkiePie;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interactive.InterActiveAdListener;
import com.tradplus.ads.open.interactive.TPInterActive;
import com.tradplus.meditaiton.tools.R;

import java.util.HashMap;
import java.util.Map;

public class InterActiveView extends LinearLayout implements View.OnClickListener {
    private String mAdUnitId;
    private Context context;
    private Button mbtn_load;
    private Button mbtn_show;
    private ViewGroup adContainer;
    private TPInterActive tpInterActive;
    /**
     * Index 3 here is a failure label, unlike the other panels, where index 3 means showing.
     */
    private String loadState[] = {"Load", "Loading", "Loaded", "LoadFailed"};


    public InterActiveView(Context context, String adUnitId, ViewGroup adContainer) {
        super(context);
        this.initView(context, adUnitId, adContainer);
    }

    /**
     * The caller's container is kept by reference and emptied on every show click, so any other
     * children it holds are removed.
     */
    public void initView(Context context, String adUnitId, ViewGroup adContainer) {
        this.context = context;
        this.mAdUnitId = adUnitId;
        this.adContainer = adContainer;
        LayoutInflater.from(context).inflate(R.layout.tp_layout_loadad, this);
        initTextView();
    }

    private void initTextView() {
        mbtn_load = findViewById(R.id.btn_load);
        mbtn_show = findViewById(R.id.btn_show);
        mbtn_load.setOnClickListener(this);
        mbtn_show.setOnClickListener(this);
        // Unlike the banner panel, the ad unit id is passed straight to the ad object here.
        tpInterActive = new TPInterActive(context, mAdUnitId);
        tpInterActive.setAdListener(new InterActiveAdListener() {
            // Resets the load label but not its enabled state. The two-argument bindTextView only
            // sets text, and neither button is ever disabled in this class.
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                bindTextView(R.id.tv_message, loadState[2]);
                bindTextView(mbtn_load, loadState[0]);
                mbtn_show.setEnabled(true);
            }

            @Override
            public void onAdFailed(TPAdError tpAdError) {
                bindTextView(mbtn_load, loadState[0]);
                bindTextView(R.id.tv_message, loadState[3]);
            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {

            }

            // A video error reuses the load-reset path and prints the code and message, for
            // example "onAdVideoError :errorCode :3, errorMsg :x".
            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                bindTextView(mbtn_load, loadState[0]);
                int errorCode = tpAdError.getErrorCode();
                String errorMsg = tpAdError.getErrorMsg();
                bindTextView(R.id.tv_message, "onAdVideoError :" + "errorCode :" + errorCode + ", errorMsg :" + errorMsg);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_load) {
            // You can pass custom parameters in the following ways
            Map<String, Object> customParams = new HashMap<>();
            // Width and height are fixed at 120 and need_close is true. The map is rebuilt and
            // passed again on every load click.
            customParams.put("width", 120);
            customParams.put("height", 120);
            customParams.put("need_close", true);
            tpInterActive.setCustomParams(customParams);
            PinkiePie.DianePie();
            bindTextView(mbtn_load, loadState[1]);
            bindTextView(R.id.tv_message, loadState[1]);
        } else if (id == R.id.btn_show) {
            // The container is emptied before the null check, so a show click when
            // getInterActiveAd returns null still leaves it blank.
            adContainer.removeAllViews();
            View adView = tpInterActive.getInterActiveAd();
            if (adView != null) {
                // The ad view may still be attached from an earlier show. It is detached first
                // because addView rejects a child that already has a parent.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adContainer.addView(adView);
                PinkiePie.DianePie();
            }
        }
    }

    private void bindTextView(int id, CharSequence text) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
    }

    private void bindTextView(Button button, CharSequence text) {
        button.setText(text);
    }

    private void bindTextView(Button button, CharSequence text, boolean isEnable) {
        button.setText(text);
        button.setEnabled(isEnable);
    }

    /**
     * Releases the ad object, and the null check guards the call. After this the panel should not
     * be clicked again, since the click paths use tpInterActive without checks.
     */
    public void onDestroy() {
        if (tpInterActive != null) {
            tpInterActive.onDestroy();
        }
    }
}
