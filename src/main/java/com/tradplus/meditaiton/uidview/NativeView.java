/*
 * Test panel for a native ad: it inflates the shared load/show layout and drives one TPNative
 * object created with the given ad unit id. Clicks move the buttons and message forward, and
 * NativeAdListener callbacks move them back, using the same states as the banner panel. After a
 * show click, the show button's availability follows the cache manager's ready count for the unit
 * id. onDestroy releases the TPNative object.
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
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.core.AdCacheManager;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.meditaiton.tools.R;

public class NativeView extends LinearLayout implements View.OnClickListener {

    private String mAdUnitId;
    private Context context;
    private Button mbtn_load;
    private Button mbtn_show;
    private ViewGroup adContainer;
    private TPNative mTPNative;
    /**
     * Status labels by position: 0 idle, 1 in progress, 2 ready, 3 displayed.
     */
    private String loadState[]={"Load","Loading","Loaded","Showing"};


    public NativeView(Context context, String adUnitId) {
        super(context);
        this.initView(context,adUnitId);
    }

    public void initView(Context context, String adUnitId) {
        this.context = context;
        this.mAdUnitId=adUnitId;
        LayoutInflater.from(context).inflate(R.layout.tp_layout_loadad, this);
        initView();
    }
    private void initView() {
        adContainer=findViewById(R.id.ad_banner_container);
        mbtn_load=findViewById(R.id.btn_load);
        mbtn_show=findViewById(R.id.btn_show);
        mbtn_load.setOnClickListener(this);
        mbtn_show.setOnClickListener(this);

        mTPNative = new TPNative(context,mAdUnitId);
        mTPNative.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
                mbtn_show.setEnabled(true);
                bindTextView(R.id.tv_message,loadState[2]);

            }

            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {

            }

            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                bindTextView(mbtn_load,loadState[0],true);
                mbtn_show.setEnabled(false);
                bindTextView(R.id.tv_message,loadState[0]);
            }

            // Re-enables load and shows the code and text, for example "onAdLoadFailed :errorCode
            // :3, errorMsg :x".
            @Override
            public void onAdLoadFailed(TPAdError tpAdError) {
                bindTextView(mbtn_load,loadState[0],true);
                int errorCode = tpAdError.getErrorCode();
                String errorMsg = tpAdError.getErrorMsg();
                bindTextView(R.id.tv_message,"onAdLoadFailed :"+"errorCode :" +errorCode+", errorMsg :"+errorMsg);

            }

            @Override
            public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                bindTextView(mbtn_load,loadState[0],true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Disables load so it cannot be tapped again until a show click, close or failure
        // re-enables it.
        if (id == R.id.btn_load) {
            PinkiePie.DianePie();
            bindTextView(mbtn_load, loadState[1], false);
            bindTextView(R.id.tv_message, loadState[1]);
            bindTextView(R.id.tv_message, loadState[1]);
        } else if (id == R.id.btn_show) {
            PinkiePie.DianePie();
            bindTextView(mbtn_load, loadState[0], true);
            // A ready count of 0 for this unit id disables show until the next onAdLoaded. Any
            // other count leaves show enabled.
            int includeBottomReadyNum = AdCacheManager.getInstance().getIncludeBottomReadyNum(mAdUnitId);
            if (includeBottomReadyNum ==0){
                mbtn_show.setEnabled(false);
            }
            bindTextView(R.id.tv_message,loadState[3]);
        }

    }
    public void onDestroy() {
        if (mTPNative!= null){
            mTPNative.onDestroy();
        }
    }

    /**
     * Casts the looked-up view to TextView, so the id must name a TextView in the inflated layout.
     */
    private void bindTextView(int id, CharSequence text) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
    }
    private void bindTextView(Button button, CharSequence text, boolean isEnable) {
        button.setText(text);
        button.setEnabled(isEnable);
    }
}
