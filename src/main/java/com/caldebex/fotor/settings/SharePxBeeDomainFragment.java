/*
 * Shows a shareable profile URL built from fragment arguments and offers three actions on it.
 * Tapping the text opens the URL in a viewer, copy puts it on the clipboard, and share hands it to
 * the host activity. The share action works only when the host implements PxBeeDomainHost. The URL
 * is built in onCreate, which runs before onCreateView displays it.
 */
package com.caldebex.fotor.settings;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.PxBeeDomainHost;

public class SharePxBeeDomainFragment extends Fragment implements View.OnClickListener {

    private FotorTextView urlView;

    private View copyButton;

    private View shareButton;

    private String domainUrl;

    private PxBeeDomainHost listener;

    private Context context;

    /**
     * Stores both parts of the URL as arguments, so they survive the fragment being recreated.
     */
    public static SharePxBeeDomainFragment newInstance(String domainName, String uniqueUri) {
        Bundle extras = new Bundle();
        extras.putString("domain_name", domainName);
        extras.putString("unique_uri", uniqueUri);
        SharePxBeeDomainFragment item = new SharePxBeeDomainFragment();
        item.setArguments(extras);
        return item;
    }

    private void initViews(View parent) {
        urlView = (FotorTextView) parent.findViewById(R.id.domain_url_tv);
        urlView.setText(domainUrl);
        urlView.setOnClickListener(this);

        copyButton = parent.findViewById(R.id.pxbee_domain_copy_btn);
        copyButton.setOnClickListener(this);

        shareButton = parent.findViewById(R.id.domain_share_btn);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Share has an effect only when the host context implements PxBeeDomainHost; otherwise the tap does
        // nothing.
        if (context instanceof PxBeeDomainHost) {
            this.listener = (PxBeeDomainHost) context;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the view that was tapped. Only the three views wired in
        // initViews reach here.
        switch (v.getId()) {
            case R.id.domain_share_btn:
                if (this.listener != null) {
                    this.listener.shareDomainCard(domainUrl);
                }
                break;
            case R.id.domain_url_tv:
                try {
                    // Opens the URL with ACTION_VIEW. If no app can handle it, the exception is
                    // caught and printed, and nothing else happens.
                    Uri uri = Uri.parse(domainUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.pxbee_domain_copy_btn:
                // Copies the URL as plain text with an empty clip label, then confirms with a
                // short toast.
                ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText("", domainUrl);
                cbm.setPrimaryClip(data);
                EToast.makeText(getActivity(), context.getString(R.string.accounts_home_copy_success), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null argument, or a missing one, falls back to the defaults given here. For example,
        // domain "d/" plus unique part "u" gives "d/u". With no arguments at all, only the base
        // URL is used.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String domainName = bundle.getString("domain_name", "https://portfolio.example/photographer/");
            String uniqueUri = bundle.getString("unique_uri", "");
            domainUrl = domainName + uniqueUri;
        } else {
            domainUrl = "https://portfolio.example/photographer/";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.share_pxbee_domain_layout, container, false);
        initViews(ret);
        return ret;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops share taps from calling a host this fragment is no longer
        // attached to.
        listener = null;
    }
}
