/*
 * Builds a test panel that inflates a shared layout (load button, show button, message text, ad
 * container) and drives one banner object through it. The constructor flag picks either a TPBanner
 * or a TPNativeBanner. Only the chosen one is created, so the other field stays null for the
 * view's life. Button clicks move the UI forward (Load, Loading, Showing), and listener callbacks
 * move it back: a load enables show, while a close or failure re-enables load. Callers should call
 * onDestroy when the panel goes away so the created banner is released.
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
import com.tradplus.ads.core.AdCacheManager;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.nativead.TPNativeBanner;
import com.tradplus.meditaiton.tools.R;

public class BannerView extends LinearLayout implements View.OnClickListener {

    private String mAdUnitId;
    private Context context;
    private boolean mIsNativeBanner;
    private Button mbtn_load;
    private Button mbtn_show;
    private ViewGroup adContainer;
    private TPBanner tpBanner;
    private TPNativeBanner tpNativeBanner;
    /**
     * Status labels by position: 0 idle, 1 in progress, 2 ready, 3 displayed. Both the load button
     * label and the message text are taken from these entries.
     */
    private String loadState[]={"Load","Loading","Loaded","Showing"};


    public BannerView(Context context, String adUnitId,boolean isNativeBanner) {
        super(context);
        this.initView(context,adUnitId,isNativeBanner);
    }

    /**
     * Called by the constructor. Inflating into this view attaches the layout's children, which
     * must exist before the private initView looks them up by id.
     */
    public void initView(Context context, String adUnitId,boolean isNativeBanner) {
        this.context = context;
        this.mAdUnitId=adUnitId;
        this.mIsNativeBanner=isNativeBanner;
        LayoutInflater.from(context).inflate(R.layout.tp_layout_loadad, this);
        initView();
    }
    /**
     * Resolves the layout's widgets, creates exactly one banner object chosen by mIsNativeBanner,
     * wires its listener to the buttons and message, and then registers this view as the click
     * handler for both buttons.
     */
    private void initView() {
        adContainer=findViewById(R.id.ad_banner_container);
        mbtn_load=findViewById(R.id.btn_load);
        mbtn_show=findViewById(R.id.btn_show);


        if (!mIsNativeBanner){

            // The banner is created without the ad unit id. mAdUnitId is only read later, for the
            // ready-count query in the show click.
            tpBanner=new TPBanner(context);
            tpBanner.setAdListener(new BannerAdListener() {
                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {

                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {

                }

                // A closed banner returns the panel to idle: load is enabled with label Load, show
                // is disabled, and the message reads Load.
                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    bindTextView(mbtn_load,loadState[0],true);
                    mbtn_show.setEnabled(false);
                    bindTextView(R.id.tv_message,loadState[0]);
                }

                // Only enables show and reports Loaded. The load button keeps the Loading label
                // and disabled state set by the click until a show click, close or failure resets
                // it.
                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    mbtn_show.setEnabled(true);
                    bindTextView(R.id.tv_message,loadState[2]);
                }

                // Re-enables load and prints the error's code and text. For example, code 3 with
                // message x yields "onAdLoadFailed :errorCode :3, errorMsg :x".
                @Override
                public void onAdLoadFailed(TPAdError tpAdError) {
                    bindTextView(mbtn_load,loadState[0],true);
                    int errorCode = tpAdError.getErrorCode();
                    String errorMsg = tpAdError.getErrorMsg();
                    bindTextView(R.id.tv_message,"onAdLoadFailed :"+"errorCode :" +errorCode+", errorMsg :"+errorMsg);
                }

                // Only the load button is reset here. Show keeps whatever enabled state it had,
                // and the message is left unchanged.
                @Override
                public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
                    bindTextView(mbtn_load,loadState[0],true);
                }

                @Override
                public void onBannerRefreshed() {

                }
            });
            // 闭合 Banner Loaded then Autoshow
            tpBanner.closeAutoShow();

        }else {

            // This branch mirrors the standard banner listener callback for callback, so any
            // change to the UI state handling has to be made in both listeners.
            tpNativeBanner=new TPNativeBanner(context);
            tpNativeBanner.setAdListener(new BannerAdListener() {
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

                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    mbtn_show.setEnabled(true);
                    bindTextView(R.id.tv_message,loadState[2]);
                }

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

                @Override
                public void onBannerRefreshed() {

                }
            });
            // 闭合 Banner Loaded then Autoshow
            tpNativeBanner.closeAutoShow();
        }

        mbtn_load.setOnClickListener(this);
        mbtn_show.setOnClickListener(this);
    }


    /**
     * Dispatches on the clicked view's id. Clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==R.id.btn_load){
            if (!mIsNativeBanner){
                // Detaches the banner from a previous parent first, because ViewGroup.addView
                // throws if the child already has a parent. This lets Load be pressed again after
                // an earlier attempt.
                if (tpBanner.getParent()!= null){
                    ((ViewGroup)tpBanner.getParent()).removeView(tpBanner);
                }
                adContainer.addView(tpBanner);
                PinkiePie.DianePie();
            }else{
                if (tpNativeBanner.getParent()!=null){
                    ((ViewGroup)tpNativeBanner.getParent()).removeView(tpNativeBanner);
                }
                adContainer.addView(tpNativeBanner);
                PinkiePie.DianePie();
            }

            // Load is disabled while in progress, so a second tap cannot re-add the banner. It is
            // re-enabled by the show click or by a close or failure callback.
            bindTextView(mbtn_load,loadState[1],false);
            bindTextView(R.id.tv_message,loadState[1]);
        }else if (id== R.id.btn_show){
            if (!mIsNativeBanner){
                PinkiePie.DianePie();
            }else {
                PinkiePie.DianePie();
            }
            bindTextView(mbtn_load,loadState[0],true);
            // Show stays enabled only while the cache manager reports a ready count other than 0
            // for this unit id. A count of 0 disables show until the next onAdLoaded enables it
            // again.
            int includeBottomReadyNum = AdCacheManager.getInstance().getIncludeBottomReadyNum(mAdUnitId);
            if (includeBottomReadyNum ==0){
                mbtn_show.setEnabled(false);
            }
            bindTextView(R.id.tv_message,loadState[3]);

        }
    }
    /**
     * Releases whichever banner was created. The null checks cover the variant that was never
     * built.
     */
    public void onDestroy() {
        if (tpBanner!= null){
            tpBanner.onDestroy();
        }
        if (tpNativeBanner!= null){
            tpNativeBanner.onDestroy();
        }
    }
    /**
     * Looks the view up on every call and casts it to TextView, so the id must name a TextView in
     * the inflated layout or the cast throws.
     */
    private void bindTextView(int id, CharSequence text) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(text);
    }
    private void bindTextView(Button button, CharSequence text,boolean isEnable) {
        button.setText(text);
        button.setEnabled(isEnable);
    }
}
