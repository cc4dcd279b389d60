/*
 * Lets the user type a unique URI under a domain prefix. Arguments supply the prefix and an
 * initial URI, and a saved value overrides them after recreation. onResume writes the current text
 * into the input, and that edit runs the text watcher. The watcher keeps the coloured preview, the
 * hint, the save button state and the error line in step. Tapping save or the keyboard's done
 * action checks the text with AccountTextVerifyUtils. Valid text goes to the host's confirmDomain,
 * and invalid text shows the verifier's message.
 */
package com.caldebex.fotor.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.PxBeeDomainHost;
import com.tradplus.ads.TextWatcherAdapter;

/**
 * Lets the user type a unique URI under the domain prefix. The preview shows prefix plus input,
 * and valid input goes to the host through PxBeeDomainHost.confirmDomain.
 */
public class SetPxBeeDomainFragment extends Fragment implements View.OnClickListener {

    /**
     * Set only when the attached context implements PxBeeDomainHost, and cleared in onDetach.
     */
    private PxBeeDomainHost listener;

    private FotorTextView defaultDomainView;
    private FotorEditText domainNameInput;
    private FotorTextView errorView;
    private FotorTextButton saveButton;

    /**
     * The current input text. It survives between onCreate and onResume and across recreation.
     */
    private String inputText;
    /**
     * The default description string, used as the hint and preview when the field is empty.
     */
    private String defaultText;
    private String domainName;

    public static SetPxBeeDomainFragment newInstance(String domainName, String uniqueUri) {
        Bundle bundle = new Bundle();
        bundle.putString("domain_name", domainName);
        bundle.putString("unique_uri", uniqueUri);
        SetPxBeeDomainFragment fragment = new SetPxBeeDomainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The raw field text is checked without trimming. Failure shows the verifier's string resource
     * and stops, so the host never sees invalid input.
     */
    private void submitDomain() {
        String uriStr = domainNameInput.getText().toString();
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyPxbeeDomain(verifyResult, uriStr);
        if (!verifyResult.valid) {
            errorView.setText(verifyResult.errorResId);
            return;
        }
        if (listener != null) {
            listener.confirmDomain(uriStr);
        }
    }

    private void updateDomainPreview(String uriStr) {
        String text = domainName + uriStr;
        int start = text.lastIndexOf(uriStr);
        int end = start + uriStr.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(
                ResourcesCompat.getColor(getResources(), R.color.fotor_controlNormal_light, null));
        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        defaultDomainView.setText(ssb);
    }

    private void initViews(View contentView) {
        defaultDomainView = (FotorTextView) contentView.findViewById(R.id.default_domain_tv);
        // The preview is filled before any listener exists, so it is correct even before onResume
        // sets the text.
        updateDomainPreview(inputText);
        domainNameInput = (FotorEditText) contentView.findViewById(R.id.domain_name_view);

        domainNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    submitDomain();
                }
                // Returning false lets the keyboard's own done handling, such as closing it, still
                // run after the submit.
                return false;
            }
        });

        domainNameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                inputText = domainNameInput.getText().toString();
                // An empty field shows the default description in both preview and hint and
                // disables save, so an empty URI cannot be submitted by button.
                if (TextUtils.isEmpty(inputText)) {
                    updateDomainPreview(defaultText);
                    domainNameInput.setHint(defaultText);
                    saveButton.setEnabled(false);
                } else {
                    updateDomainPreview(inputText);
                    saveButton.setEnabled(true);
                }
                // Any edit clears an earlier validation message.
                errorView.setText("");
            }
        });
        domainNameInput.setFocusable(true);
        domainNameInput.setFocusableInTouchMode(true);
        domainNameInput.requestFocus();

        // errorView and saveButton are used by the watcher, and they are assigned here before
        // onResume's setText first fires it.
        errorView = (FotorTextView) contentView.findViewById(R.id.error_text_view);

        saveButton = (FotorTextButton) contentView.findViewById(R.id.domain_save_btn);
        saveButton.setOnClickListener(this);
        // Starts disabled. The watcher enables it once onResume writes non-empty text.
        saveButton.setEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement PxBeeDomainHost, the listener stays null and submitDomain validates
        // but sends nothing.
        if (context instanceof PxBeeDomainHost) {
            listener = (PxBeeDomainHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // This local is the default description, not the URL prefix. It seeds both defaultText and
        // the starting input.
        String domainName = getString(R.string.account_personal_pxbee_domain_default_des);
        defaultText = domainName;
        String inputText = domainName;
        // Without arguments, the fixed URL prefix is used, the same one DomainSaveListener falls
        // back to.
        if (bundle != null) {
            this.domainName = bundle.getString("domain_name",
                    "https://www.portfolio.example/photographer/");
            inputText = bundle.getString("unique_uri", defaultText);
        } else {
            this.domainName = "https://www.portfolio.example/photographer/";
        }

        // A saved value takes priority over the argument, so text typed before recreation is kept.
        if (savedInstanceState != null) {
            this.inputText = savedInstanceState.getString("input_text", defaultText);
        } else {
            this.inputText = inputText;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_pxbee_domain_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.domain_save_btn) {
            submitDomain();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the text fires the watcher, which refreshes the preview and the button. The
        // cursor then goes to the end, or to 0 when the text is empty.
        domainNameInput.setText(inputText);
        domainNameInput.setSelection(TextUtils.isEmpty(inputText) ? 0 : inputText.length());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved text is trimmed, so "anna " comes back as "anna".
        outState.putString("input_text", domainNameInput.getText().toString().trim());
    }
}
