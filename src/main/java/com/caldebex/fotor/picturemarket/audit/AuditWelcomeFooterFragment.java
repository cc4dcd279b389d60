/*
 * Fills one page of a vertical view pager with a footer: a single-item RecyclerView whose row
 * holds three info links and an apply button. The hosting activity must implement AuditPagerHost,
 * which supplies the pager. The fragment listens for page changes to scroll the footer back to its
 * top when page 0 is selected. It also routes the recycler's touches through a PagerTouchListener
 * built on the same pager.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotorsdk.widget.VerticalViewPager.PagerTouchListener;
import com.caldebex.fotorsdk.widget.VerticalViewPager.VerticalViewPager;
import com.caldebex.photoeffectstudio.R;

public class AuditWelcomeFooterFragment extends Fragment {
    private AuditPagerHost pagerHost;
    private RecyclerView recycler;
    private LinearLayoutManager layoutManager;

    /**
     * Click listeners are attached once, when the holder is created; the row content is static, so
     * onBindViewHolder has nothing to do.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FooterViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.fl_sell_req).setOnClickListener(this);
            itemView.findViewById(R.id.fl_profit).setOnClickListener(this);
            itemView.findViewById(R.id.fl_right).setOnClickListener(this);
            itemView.findViewById(R.id.btn_apply).setOnClickListener(this);
        }

        private void openUrl(String url) {
            Intent intent = new Intent(getActivity(), ShareableWebViewActivity.class);
            intent.putExtra("extra_web_url", url);
            startActivity(intent);
        }

        @Override
        public void onClick(View v) {
            // Apply opens AuditEntranceActivity, and each of the other three opens its page in a
            // ShareableWebViewActivity.
            if (v.getId() == R.id.btn_apply) {
                AuditEntranceActivity.launch(getActivity(), null);
            } else if (v.getId() == R.id.fl_sell_req) {
                openUrl("https://media.photomarket.example/affiliate/photographer/selling-guide.html");
            } else if (v.getId() == R.id.fl_profit) {
                openUrl("https://media.photomarket.example/affiliate/photographer/revenue.html");
            } else if (v.getId() == R.id.fl_right) {
                openUrl("https://media.photomarket.example/affiliate/photographer/licensing.html");
            }
        }
    }

    /**
     * Always exactly one row, the footer layout.
     */
    private class FooterAdapter extends RecyclerView.Adapter<FooterViewHolder> {
        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public void onBindViewHolder(@NonNull FooterViewHolder holder, int position) {
        }

        @NonNull
        @Override
        public FooterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.personal_audit_welcome_footer_layout, parent, false);
            return new FooterViewHolder(view);
        }
    }

    private void initView(View root) {
        // The page listener below and the recycler share this one layout manager, so scrolling it
        // moves the visible list.
        layoutManager = new LinearLayoutManager(getActivity());
        VerticalViewPager viewPager = pagerHost.getViewPager();
        // When the pager moves to page 0, the footer list is reset to its first row, so coming
        // back to the footer shows its top.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        recycler = root.findViewById(R.id.recycler);
        recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Touches on the recycler go to a listener built with the pager, and overscroll effects
        // are turned off just above.
        recycler.setOnTouchListener(new PagerTouchListener(viewPager));
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new FooterAdapter());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast if the host is not an AuditPagerHost. initView relies on pagerHost, and
        // onAttach always runs before onCreateView.
        if (context instanceof AuditPagerHost) {
            pagerHost = (AuditPagerHost) context;
        } else {
            throw new IllegalArgumentException("audit welcome activity no instanceof AuditWelcomeListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.personal_welcome_recycler_layout, container, false);
        initView(ret);
        return ret;
    }
}
