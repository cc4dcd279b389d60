/*
 * Lets a user enter a license fee, choose a currency and add an optional remark, then asks the
 * server for a preview URL and opens the preview screen with the entered data. Photo id, old
 * release id and license type arrive as newInstance arguments and are read in onCreate. Views are
 * bound in onViewCreated, which must run before any listener or watcher fires, because those touch
 * the view fields. The fee watcher gates the preview button, a click leads to submitFee, and its
 * success callback stores shareUrl and calls openPreview. The request and progress dialog fields
 * are shared by submission, cancellation and onDetach.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PlainUrlResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightFeePostEntity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PortraitRightFeeEditFragment extends Fragment implements View.OnClickListener {
    private String shareUrl;
    private TextView currencyText;
    private EditText feeEditText;
    private TextView hintText;
    private View previewButton;
    private EditText remarkEdit;

    private String currency;
    /**
     * The in-flight server call, kept so the progress dialog's cancel listener and cancelPending
     * can stop it.
     */
    private Request request;
    private FotorProgressDialog progressDialog;

    private int photoId;
    private int oldReleaseId;
    private int licenseType;
    /**
     * Number of digits the fee watcher keeps after the decimal point.
     */
    private final int fixedValue = 2;

    /**
     * Called from onDetach so the progress dialog is closed and the pending request cancelled once
     * the fragment leaves its activity.
     */
    private void cancelPending() {
        cancelProgress();
        if (request != null) request.cancel();
    }

    private void openPreview(PortraitRightFeePostEntity entity) {
        // The entity built in submitFee goes to the preview together with the URL the server just
        // returned.
        PortraitRightPreviewActivity.start(getActivity(), shareUrl, entity, 3);

    }

    /**
     * The keys written here must match those read back in onCreate; note that the license type is
     * stored under "type".
     */
    public static PortraitRightFeeEditFragment newInstance(int photoId, int oldReleaseId, int licenseType) {
        PortraitRightFeeEditFragment fragment = new PortraitRightFeeEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("photoId", photoId);
        bundle.putInt("oldReleaseId", oldReleaseId);
        bundle.putInt("type", licenseType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showCurrencySelector() {
        CurrencySelectorFragment fragment = CurrencySelectorFragment.showSelector(getChildFragmentManager(), currency);
        fragment.setListener(new CurrencySelectorFragment.OnCurrencySelectedListener() {
            @Override
            public void onCurrencySelected(String currencySymbol) {
                // An empty selection is ignored, so the previous currency stays both in the field
                // and on screen.
                if (!TextUtils.isEmpty(currencySymbol)) {
                    currency = currencySymbol;
                    currencyText.setText(currencySymbol);
                }
            }
        });
    }

    private void submitFee() {
        prepareSubmit();
        // The dialog, parsing and request work all run inside the task handed to
        // LoginGuard.runWhenLoggedIn, because the body reads the active session's access token.
        LoginGuard.runWhenLoggedIn(getActivity(), new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // Cancelling this dialog cancels the pending request and clears the field.
                progressDialog = FotorProgressDialog.show(getActivity(), "", "", new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface paramDialogInterface) {
                        if (request != null) {
                            request.cancel();
                            request = null;
                        }
                    }
                });
                progressDialog.setCanceledOnTouchOutside(false);
                // Parsing relies on the button being enabled only after the watcher has parsed a
                // value of at least 1.
                Double licenseFee = Double.parseDouble(feeEditText.getText().toString());
                String modelRemark = remarkEdit.getText().toString();

                // US symbols give a period as the decimal separator on any device locale, and the
                // pattern drops trailing zeros: 12.50 becomes "12.5" and 12.0 becomes "12".
                DecimalFormat decimalFormat = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
                String feeStr = decimalFormat.format(licenseFee);

                final PortraitRightFeePostEntity entity = new PortraitRightFeePostEntity();
                entity.mCurrency = currency;
                entity.mPhotoId = photoId;
                entity.oldReleaseId = oldReleaseId;
                entity.mLicenseType = licenseType;
                // The entity keeps the unformatted double, while the server call gets the
                // formatted string.
                entity.mRightFee = licenseFee;
                // An empty remark leaves the entity field at its default rather than setting an
                // empty string.
                if (!TextUtils.isEmpty(modelRemark)) {
                    entity.mModelReleaseRemark = modelRemark;
                }

                String accessToken = Session.getActiveSession().getAccessToken().access_token;
                request = FotorApi.fetchLicenseUrl(getActivity(), accessToken, licenseType, feeStr, currency, new ApiRequests.ResponseCallback<PlainUrlResponse>() {
                    @Override
                    public void onSuccessed(PlainUrlResponse response) {
                        progressDialog.dismiss();
                        progressDialog = null;

                        // Stored so that onSaveInstanceState can keep it across recreation.
                        shareUrl = response.url;
                        openPreview(entity);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        progressDialog.dismiss();
                        progressDialog = null;
                        // An expired login sends the user to sign in again with the current
                        // session; any other code is shown as a localized toast.
                        if (ResponseCodes.isLoginExpired(errorCode)) {
                            AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                        } else {
                            int errorMsgId = ResponseCodes.getErrorStringId(getActivity(), errorCode);
                            EToast.makeText(getActivity(), errorMsgId, 0).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * The hint turns red while the fee is missing, unparsable or below 1, and returns to the
     * primary text color once the fee is valid.
     */
    private void updateSubmitState(boolean canSubmit) {
        previewButton.setEnabled(canSubmit);
        previewButton.setClickable(canSubmit);
        if (canSubmit) {
            hintText.setTextColor(getContext().getResources().getColor(R.color.fotor_design_text_primary));
        } else {
            hintText.setTextColor(Color.RED);
        }
    }

    private void addFeeTextWatcher() {
        feeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Keep at most two digits after the decimal point
                if (editable.toString().contains(".")) {
                    // Worked example: for "12.345" the length is 6 and the point is at index 2, so
                    // 6 - 1 - 2 = 3 digits follow it; 3 > 2, so the text is cut at index 2 + 2 + 1
                    // = 5, giving "12.34".
                    if (editable.length() - 1 - editable.toString().indexOf(".") > fixedValue) {
                        CharSequence s1 = editable.toString().subSequence(0, editable.toString().indexOf(".") + fixedValue + 1);
                        editable.clear();
                        editable.append(s1);
                        // setText re-enters this watcher; the second pass finds only two decimals
                        // and skips the cut, and then the cursor moves to the end.
                        feeEditText.setText(editable);
                        feeEditText.setSelection(editable.length());
                    }
                }

                String input = editable.toString();
                if (TextUtils.isEmpty(input)) {
                    updateSubmitState(false);
                    return;
                }
                try {
                    double fee = Double.parseDouble(input);
                    // Values below 1 keep the button disabled, so "0.99" is rejected and "1" is
                    // accepted.
                    updateSubmitState(!(fee < 1));
                } catch (NumberFormatException e) {
                    feeEditText.setText("");
                    updateSubmitState(false);
                }
            }
        });
    }

    private void setRemarkMaxLength() {
        // Chinese locales get a 15-character limit and all others 30; setFilters replaces any
        // filters the layout set on the field.
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        String language = locale.getLanguage();
        if (language.contains("zh")) {
            remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else
            remarkEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
    }

    private void prepareSubmit() {
    }

    /**
     * Returns false when a showing dialog was cancelled and true when there was nothing to cancel;
     * cancel also fires the listener set in submitFee, which cancels the request.
     */
    public boolean cancelProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.cancel();
            this.progressDialog = null;
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The preview button is matched by reference and the currency label by its id.
        if (v == previewButton) {
            submitFee();
        } else if (v.getId() == R.id.currency_tv) {
            showCurrencySelector();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only shareUrl is restored here; the other fields are rebuilt from arguments and
        // resources on each creation.
        if (savedInstanceState != null) {
            shareUrl = savedInstanceState.getString("shareUrl");
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            photoId = bundle.getInt("photoId");
            licenseType = bundle.getInt("type");
            oldReleaseId = bundle.getInt("oldReleaseId");
        }
        // Starts from the default currency string until the selector returns a choice.
        currency = getString(R.string.fee_default_currency);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.portrait_right_fee_edit_layout, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelPending();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("shareUrl", shareUrl);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feeEditText = view.findViewById(R.id.right_license_fee_edit);
        currencyText = view.findViewById(R.id.currency_tv);
        hintText = view.findViewById(R.id.tv_hint);
        remarkEdit = view.findViewById(R.id.et_remark);
        // Must run after remarkEdit is bound, because it sets filters on that view.
        setRemarkMaxLength();

        currencyText.setOnClickListener(this);
        addFeeTextWatcher();
        previewButton = view.findViewById(R.id.release_preview_btn);
        previewButton.setOnClickListener(this);
    }
}
