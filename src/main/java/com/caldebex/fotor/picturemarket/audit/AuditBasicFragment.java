/*
 * Collects the basic audit step (first and last name, form of address and country) into one
 * AuditBasicInfo. That object is read from the arguments or saved state in onCreate and written
 * back on pause, on save and when next is tapped. Country entries are loaded once into a map keyed
 * by country code, and the default-area lookup falls back through that map. Two text watchers
 * share the name fields: one keeps the next button enabled only while both names have text, the
 * other reports edits to the host only between onResume and onPause. The public onAreaSelected and
 * onAppellationSelected apply choices made elsewhere.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.picturemarket.audit.entity.AppellationInfo;
import com.caldebex.fotor.picturemarket.audit.entity.AreaEntity;
import com.caldebex.fotor.picturemarket.audit.entity.AuditBasicInfo;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AreaListProvider;
import com.tradplus.ads.AuditStepHost;
import com.tradplus.ads.TextWatcherAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AuditBasicFragment extends Fragment implements View.OnClickListener {

    /**
     * Maps a country code to its area entry and is filled in onCreate; if the list repeats a code,
     * the later entry replaces the earlier one.
     */
    private Map<String, AreaEntity> areaMap;

    private FotorTextView areaTextView;
    private FotorTextView appellationTextView;
    private FotorAnimHintEditTextView firstNameView;
    private FotorAnimHintEditTextView lastNameView;
    private View nextButton;

    private AuditBasicInfo basicInfo;

    /**
     * The host is set in onAttach and cleared in onDetach, so every use checks it for null first.
     */
    private AuditStepHost listener;

    /**
     * This watcher is attached for the view's whole life, so the setText calls in applyArea also
     * re-evaluate the next button.
     */
    private final TextWatcher inputWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButton();
        }
    };

    /**
     * The "basic_audit_info" key must match the one read in onCreate and written in
     * onSaveInstanceState.
     */
    public static AuditBasicFragment newInstance(AuditBasicInfo basicInfo) {
        Bundle args = new Bundle();
        args.putParcelable("basic_audit_info", basicInfo);
        AuditBasicFragment fragment = new AuditBasicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both fields are checked even when the first one fails, so each empty field shows its own
     * error at once; the result is true only if both pass.
     */
    private boolean checkNames(String firstName, String lastName) {
        boolean valid = true;
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(verifyResult, firstName);
        if (!verifyResult.valid) {
            firstNameView.setError(verifyResult.errorResId);
            valid = false;
        }
        // A fresh result object stops the first field's failure from carrying over into the second
        // check.
        verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(verifyResult, lastName);
        if (!verifyResult.valid) {
            lastNameView.setError(verifyResult.errorResId);
            valid = false;
        }
        return valid;
    }

    private void initView(View view) {
        areaTextView = view.findViewById(R.id.personal_audit_area_tv);
        areaTextView.setOnClickListener(this);
        appellationTextView = view.findViewById(R.id.personal_audit_appellation);
        appellationTextView.setOnClickListener(this);
        nextButton = view.findViewById(R.id.personal_audit_next_btn);
        nextButton.setOnClickListener(this);
        // The button starts disabled; updateNextButton enables it once both names have text.
        nextButton.setEnabled(false);
        firstNameView = view.findViewById(R.id.personal_audit_first_name_tv);
        firstNameView.getEditText().addTextChangedListener(inputWatcher);
        firstNameView.setErrorEnable(true);
        lastNameView = view.findViewById(R.id.personal_audit_last_name_tv);
        lastNameView.getEditText().addTextChangedListener(inputWatcher);
        lastNameView.setErrorEnable(true);
        lastNameView.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String firstName = firstNameView.getEditText().getText().toString().trim();
                String lastName = lastNameView.getEditText().getText().toString().trim();
                checkNames(firstName, lastName);
                // Returning false leaves the editor action unconsumed, so the keyboard still
                // performs its default action after the errors are shown.
                return false;
            }
        });
    }

    /**
     * Trimming makes whitespace-only input count as empty: with a first name of "  " and a last
     * name of "Lee", the button stays disabled.
     */
    private void updateNextButton() {
        String firstName = firstNameView.getEditText().getText().toString().trim();
        String lastName = lastNameView.getEditText().getText().toString().trim();
        nextButton.setEnabled(!(TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)));
    }

    /**
     * Type 0 maps to Mr and 1 maps to Ms; any other value, such as 7, falls through to Mrs with
     * its type fixed at 2.
     */
    private AppellationInfo buildAppellation(int appellationType) {
        AppellationInfo appellation;
        if (appellationType == 0) {
            appellation = new AppellationInfo(appellationType, getString(R.string.personal_audit_gender_mr));
        } else if (appellationType == 1) {
            appellation = new AppellationInfo(appellationType, getString(R.string.personal_audit_gender_ms));
        } else {
            appellation = new AppellationInfo(2, getString(R.string.personal_audit_gender_mrs));
        }
        return appellation;
    }

    /**
     * The label is derived through buildAppellation, while the stored type is taken from the item
     * as given.
     */
    public void onAppellationSelected(AppellationInfo item) {
        AppellationInfo appellation = buildAppellation(item.type);
        appellationTextView.setText(appellation.appellationValue);
        basicInfo.setAppellationType(item.type);
    }

    /**
     * Any area change asks the host to clear the phone and identity data that went with the
     * previous country, after the country code and name are updated.
     */
    public void onAreaSelected(AreaEntity result) {
        basicInfo.setUserCountry(result.getCountryCode());
        areaTextView.setText(result.getCountryName());
        if (result.isChinaArea()) {
            //先选定是中国地区，当前的类型是MrsMs
            if (basicInfo.getAppellationType() == 2) {
                AppellationInfo appellation = buildAppellation(0);
                appellationTextView.setText(appellation.appellationValue);
                basicInfo.setAppellationType(appellation.type);
            }
        }
        if (listener != null) {
            listener.clearPhoneAndIdentity();
        }
    }

    /**
     * The lookup order is the saved country, then the device locale's country, then "US". For
     * example, with no saved country and a locale of "DE" that the map lacks, the "US" entry is
     * returned.
     */
    private AreaEntity getDefaultArea() {
        String country = basicInfo.getUserCountry();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        AreaEntity entity = areaMap.get(country);
        if (entity == null) {
            entity = areaMap.get("US");
        }
        return entity;
    }

    /**
     * Copies the trimmed names into basicInfo so the stored info matches what is on screen.
     */
    private void saveInputs() {
        String firstName = firstNameView.getEditText().getText().toString().trim();
        String lastName = lastNameView.getEditText().getText().toString().trim();
        basicInfo.setFirstName(firstName);
        basicInfo.setLastName(lastName);
    }

    /**
     * Refills the names and form of address from basicInfo and makes the given area current,
     * writing its code back so a locale or "US" fallback becomes the stored country.
     */
    private void applyArea(AreaEntity area) {
        firstNameView.getEditText().setText(basicInfo.getFirstName());
        lastNameView.getEditText().setText(basicInfo.getLastName());

        AppellationInfo appellation = buildAppellation(basicInfo.getAppellationType());
        appellationTextView.setText(appellation.appellationValue);
        areaTextView.setText(area.getCountryName());
        basicInfo.setUserCountry(area.getCountryCode());
    }

    /**
     * This watcher is attached only between onResume and onPause, so text set while restoring the
     * fields is not reported as a user edit.
     */
    private final TextWatcher listenerWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                listener.onEntryModified();
            }
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.personal_audit_next_btn:
                if (listener != null) {
                    String firstName = firstNameView.getEditText().getText().toString().trim();
                    String lastName = lastNameView.getEditText().getText().toString().trim();
                    basicInfo.setFirstName(firstName);
                    basicInfo.setLastName(lastName);
                    // The country is resolved again here, so an empty or unknown code is replaced
                    // by the fallback before the info reaches the host.
                    AreaEntity entity = getDefaultArea();
                    basicInfo.setUserCountry(entity.getCountryCode());
                    // The phone country code follows the resolved area, and the calling code comes
                    // from the same entry.
                    basicInfo.setPhoneCountryCode(entity.getCountryCode());
                    basicInfo.setCallingCode(entity.getPhoneCode());
                    // The listener gets the collected info before the names are checked, so it
                    // receives it even when a name is empty. nextStep(0) is only called when both names
                    // pass checkNames.
                    listener.saveBasicInfo(basicInfo);
                    if (checkNames(firstName, lastName)) {
                        listener.nextStep(0);
                    }
                }
                break;
            case R.id.personal_audit_area_tv:
                // Both selectors are shown in the child fragment manager and receive the current
                // country; the appellation selector also gets the current type.
                AreaSelectorFragment.show(0, basicInfo.getUserCountry(), getChildFragmentManager());
                break;
            case R.id.personal_audit_appellation:
                AppellationSelector.show(basicInfo.getUserCountry(), basicInfo.getAppellationType(), getChildFragmentManager());
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements AuditStepHost. Otherwise it stays null and the
        // next button does nothing.
        if (context instanceof AuditStepHost) {
            listener = (AuditStepHost) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference keeps later callbacks from reaching an activity the fragment
        // is no longer attached to.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the info comes from the arguments set in newInstance; after
        // recreation, the copy written in onSaveInstanceState is used instead, keeping earlier
        // edits.
        if (savedInstanceState == null) {
            basicInfo = getArguments().getParcelable("basic_audit_info");
        } else {
            basicInfo = savedInstanceState.getParcelable("basic_audit_info");
        }
        areaMap = new HashMap<>();
        List<AreaEntity> list = AreaListProvider.getAreaList(getActivity());
        // A null or empty list leaves the map empty.
        if (list != null && list.size() > 0) {
            for (AreaEntity entity : list) {
                areaMap.put(entity.getCountryCode(), entity);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audit_basic, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The names are saved before the watcher is detached, so typed text survives the pause.
        saveInputs();
        firstNameView.getEditText().removeTextChangedListener(listenerWatcher);
        lastNameView.getEditText().removeTextChangedListener(listenerWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // applyArea runs before listenerWatcher is added, so refilling the fields does not notify
        // the host of an edit; inputWatcher still fires and enables the next button for restored
        // names.
        applyArea(getDefaultArea());
        firstNameView.getEditText().addTextChangedListener(listenerWatcher);
        lastNameView.getEditText().addTextChangedListener(listenerWatcher);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The names are copied in again so the bundle carries the current field text.
        saveInputs();
        outState.putParcelable("basic_audit_info", basicInfo);
    }
}
