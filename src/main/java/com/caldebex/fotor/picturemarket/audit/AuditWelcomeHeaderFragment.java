/*
 * Shows a one-row welcome header inside a vertical pager that the host activity provides, picking
 * a mainland-China layout or an overseas layout from the device locale. The host must implement
 * AuditPagerHost. onAttach stores it and reads the locale, and onCreateView then uses the stored
 * host to reach the pager, so attach has to come first. A page-change listener keeps the
 * pageScrolling flag current, and onInterceptTouch reports that flag to the header's
 * InterceptFrameLayout. The row's holder wires the apply, bottom and back clicks and pulses two
 * arrows.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.picturemarket.InterceptFrameLayout;
import com.caldebex.fotorsdk.widget.VerticalViewPager.PagerTouchListener;
import com.caldebex.fotorsdk.widget.VerticalViewPager.VerticalViewPager;
import com.caldebex.photoeffectstudio.R;

import java.util.Locale;

/**
 * Acts as the intercept delegate for the InterceptFrameLayout that forms each header row's root
 * view.
 */
public class AuditWelcomeHeaderFragment extends Fragment implements InterceptFrameLayout.InterceptTouchDelegate {

    /**
     * Set in onAttach and cleared in onDetach, so click handlers must check it for null.
     */
    private AuditPagerHost listener;
    /**
     * Written by the pager's scroll-state callback and read by onInterceptTouch.
     */
    private boolean pageScrolling;
    /**
     * Computed once per attach, so the header layout does not change after a locale change until
     * the fragment is attached again.
     */
    private boolean chineseLocale;

    /**
     * Needs listener to be non-null, which onAttach guarantees because the fragment lifecycle
     * attaches before it creates views.
     */
    private void initView(View root) {
        final VerticalViewPager viewPager = listener.getViewPager();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any state other than idle counts, so both a finger drag and the settling after
                // release keep the flag true.
                pageScrolling = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        final HeaderAdapter adapter = new HeaderAdapter();
        RecyclerView recyclerView = root.findViewById(R.id.recycler);
        recyclerView.setOnTouchListener(new PagerTouchListener(viewPager));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off the edge glow when the single row reaches the end of the list.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without AuditPagerHost fails right away here instead of later in initView.
        if (context instanceof AuditPagerHost) {
            listener = (AuditPagerHost) context;
        } else {
            throw new IllegalArgumentException("audit welcome activity no instanceof AuditWelcomeListener");
        }
        // Only the first locale in the configuration's list is checked, for example "zh"/"CN"
        // gives true, while "zh"/"TW" or "en"/"CN" give false.
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        String country = locale.getCountry();
        chineseLocale = TextUtils.equals("zh", language) && TextUtils.equals("CN", country);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.personal_welcome_recycler_layout, container, false);
        initView(root);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, taps on the bottom area do nothing instead of calling a host that is gone.
        listener = null;
    }

    @Override
    public boolean onInterceptTouch(ViewGroup viewGroup) {
        // Returns true only while the pager is dragging or settling, so touches inside the header
        // are caught during a page move.
        return pageScrolling;
    }

    private class HeaderAdapter extends RecyclerView.Adapter<HeaderViewHolder> {

        private final int chinaViewType = 0;
        private final int overseasViewType = 1;

        @Override
        public int getItemCount() {
            // There is always exactly one header row.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on the locale flag, so all rows share one layout for the
            // fragment's lifetime.
            if (chineseLocale) {
                return chinaViewType;
            } else {
                return overseasViewType;
            }
        }

        @Override
        public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 inflates the China layout, and any other type inflates the overseas layout.
            View itemView = viewType == chinaViewType ? LayoutInflater.from(getContext()).inflate(R.layout.personal_audit_welcome_header_layout_china, parent, false) :
                    LayoutInflater.from(getContext()).inflate(R.layout.personal_audit_welcome_header_layout_overseas, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(itemView);
            return holder;
        }

        /**
         * Nothing is bound because the header has no data, and the holder's constructor does all
         * the setup.
         */
        @Override
        public void onBindViewHolder(HeaderViewHolder holder, int position) {

        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final View arrowView1;
        private final View arrowView2;
        private final View applyButton;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ((InterceptFrameLayout) itemView).setInterceptTouchEventDelegate(AuditWelcomeHeaderFragment.this);
            arrowView1 = itemView.findViewById(R.id.iv_arrow1);
            arrowView2 = itemView.findViewById(R.id.iv_arrow2);
            applyButton = itemView.findViewById(R.id.btn_apply);
            applyButton.setOnClickListener(this);
            // The first arrow fades in from 0.1 to 1 while the second fades out from 1 to 0.1.
            // With REVERSE and INFINITE, each 400 ms leg turns back, so each arrow has an 800 ms
            // cycle and the two stay in opposite phase.
            final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(arrowView1, "alpha", 0.1f, 1f);
            alphaAnim.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnim.setRepeatMode(ObjectAnimator.REVERSE);
            alphaAnim.setDuration(400);
            alphaAnim.start();

            final ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(arrowView2, "alpha", 1f, 0.1f);
            alphaAnim2.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnim2.setRepeatMode(ObjectAnimator.REVERSE);
            alphaAnim2.setDuration(400);
            alphaAnim2.start();
            // The infinite animators are cancelled when the row leaves the window and restarted
            // when it comes back. The isStarted check avoids restarting one that is still running.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!alphaAnim.isStarted()) {
                        alphaAnim.start();
                    }
                    if (!alphaAnim2.isStarted()) {
                        alphaAnim2.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    alphaAnim.cancel();
                    alphaAnim2.cancel();
                }
            });
            // The bottom area and the back icon share this holder's onClick, which tells them
            // apart by view id.
            itemView.findViewById(R.id.bottom_layout).setOnClickListener(this);
            itemView.findViewById(R.id.iv_back).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_apply) {
                AuditEntranceActivity.launch(getActivity(), null);
            } else if (v.getId() == R.id.bottom_layout) {
                // The host is null once the fragment has been detached.
                if (listener != null) {
                    listener.refreshPager();
                }
            } else if (v.getId() == R.id.iv_back) {
                getActivity().finish();
            }
        }
    }
}
