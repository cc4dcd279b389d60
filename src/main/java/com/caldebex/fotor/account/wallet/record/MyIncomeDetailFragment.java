/*
 * Shows one income record passed in as a parcelable argument: the photo, the estimated amount, a
 * status text and colour, the goods and order numbers, the time, and an agreement and
 * specification section whose content depends on the income type and a product spec code.
 * onCreateView runs initData before bindViews, because bindViews reads both incomeInfo and
 * imageHelper. updatePlanViews runs last, since it needs the section views that bindViews looks
 * up. Tapping the photo or the details button opens a photo detail screen whose id is taken from
 * the goods serial number.
 */
package com.caldebex.fotor.account.wallet.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.wallet.entity.AccountIncomeInfo;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.caldebex.fotorsdk.utils.UilAutoFitHelper;
import com.caldebex.fotorsdk.utils.UilConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.ImageChangeBitmapDisplayer;
import com.caldebex.photoeffectstudio.R;

/**
 * 我的收入记录详情界面
 */
public class MyIncomeDetailFragment extends Fragment implements View.OnClickListener {

    private AccountIncomeInfo incomeInfo;
    private FotorTextView moneyView;
    private FotorTextView statusView;
    private FotorTextView photoIdView;
    private FotorTextView orderIdView;
    private FotorTextView createTimeView;
    private View agreementContainer;
    private View specificationContainer;

    private FotorTextView agreementView;
    private FotorTextView specificationView;
    private FotorTextView licensePlanView;
    private UilAutoFitHelper imageHelper;

    /**
     * Spec codes for the regular plan. Y1 to Y3 pick the year text and M1 to M3 pick the month
     * text; any other code hides the section.
     */
    private final String yearSpecOne = "Y1";
    private final String yearSpecTwo = "Y2";
    private final String yearSpecThree = "Y3";

    private final String monthSpecOne = "M1";
    private final String monthSpecTwo = "M2";
    private final String monthSpecThree = "M3";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_record_my_income_layout, container, false);
        // bindViews dereferences incomeInfo without a null check, so this fragment depends on
        // being created through newInstance with a record.
        initData();
        bindViews(view);
        return view;
    }

    private void initData() {
        // The key must match the one written in newInstance.
        incomeInfo = getArguments().getParcelable("my_income_info");
        DisplayImageOptions options = UilConfig.getDefaultDisplayOptionsBuilder()
                .displayer(new ImageChangeBitmapDisplayer(getContext()))
                .build();
        imageHelper = new UilAutoFitHelper(options);
    }

    static MyIncomeDetailFragment newInstance(AccountIncomeInfo item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("my_income_info", item);
        MyIncomeDetailFragment fragment = new MyIncomeDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both containers are made visible first and then hidden again by the fallback branches, so
     * each call fully decides the section. Example: type 2 with spec "M2" and 30 points shows the
     * month text filled with "30".
     */
    private void updatePlanViews() {
        agreementContainer.setVisibility(View.VISIBLE);
        specificationContainer.setVisibility(View.VISIBLE);
        int type =  incomeInfo.getRecordType();
        // The two lifetime types share the photo-size label and the raw spec string; only the
        // agreement text differs between them.
        if(type == RecordFormatter.RECORD_INCOME_TYPE_LIFETIME_EXPAND || type == RecordFormatter.RECORD_INCOME_TYPE_LIFETIME){
            if(type == RecordFormatter.RECORD_INCOME_TYPE_LIFETIME_EXPAND){
                agreementView.setText(R.string.account_record_detail_my_income_lifetime_expand_license_agreement);
            }else {
                agreementView.setText(R.string.account_record_detail_my_income_lifetime_license_agreement);
            }
            this.licensePlanView.setText(R.string.account_record_detail_photo_size);
            specificationView.setText(incomeInfo.getProductSpecs());
        }else if(type == RecordFormatter.RECORD_INCOME_TYPE_REGULAR_PLAN){
            this.licensePlanView.setText(R.string.account_record_detail_my_income_plan_specification);
            agreementView.setText(getString(R.string.account_record_detail_my_income_plan_license_agreement));
            String spec = incomeInfo.getProductSpecs();
            // TextUtils.equals accepts null, so a null spec falls through to the else branch and
            // hides the section.
            if(TextUtils.equals(yearSpecOne,spec) || TextUtils.equals(yearSpecTwo,spec) || TextUtils.equals(yearSpecThree,spec)){
                specificationView.setText(getString(R.string.account_record_detail_my_income_year_plan_specification_des,String.valueOf(incomeInfo.getPoints())));
            }else if(TextUtils.equals(monthSpecOne,spec) || TextUtils.equals(monthSpecTwo,spec) || TextUtils.equals(monthSpecThree,spec)){
                specificationView.setText(getString(R.string.account_record_detail_my_income_month_plan_specification_des,String.valueOf(incomeInfo.getPoints())));
            }else {
                agreementContainer.setVisibility(View.GONE);
                specificationContainer.setVisibility(View.GONE);
            }
        }else {
            agreementContainer.setVisibility(View.GONE);
            specificationContainer.setVisibility(View.GONE);
        }
    }

    private void bindViews(View view) {
        // Photo
        ImageView photoView = view.findViewById(R.id.photo_income_photo);
        photoView.setOnClickListener(this);
        imageHelper.displayImage(incomeInfo.getPhotoUrl(), photoView);

        view.findViewById(R.id.view_detail_btn).setOnClickListener(this);

        // Money
        moneyView = view.findViewById(R.id.my_income_money);
        // Always two decimals after a "$" sign, for example 12.5 becomes "$12.50".
        moneyView.setText("$" + RecordFormatter.formatMoney(incomeInfo.getEstimateMoney()));

        // Status
        statusView = view.findViewById(R.id.my_income_status);
        statusView.setText(RecordFormatter.getIncomeStatusText(incomeInfo.getStatus()));
        // A status code other than 0 or 1 gets the to-be-settled text and colour.
        int color = getResources().getColor(RecordFormatter.getIncomeStatusColor(incomeInfo.getStatus()));
        statusView.setTextColor(color);

        // Photo-Id
        photoIdView = view.findViewById(R.id.my_income_photo_id);
        photoIdView.setText(incomeInfo.getGoodsSn());

        // Order ID
        orderIdView = view.findViewById(R.id.my_income_order_id);
        orderIdView.setText(incomeInfo.getOrderSn());

        // Create time
        createTimeView = view.findViewById(R.id.my_income_create_time);
        createTimeView.setText(RecordFormatter.formatDateTime(incomeInfo.getCreateTime()));

        // These lookups must come before updatePlanViews, which writes to all five views.
        agreementContainer  = view.findViewById(R.id.agreement_container);
        agreementView = view.findViewById(R.id.my_income_agreement);
        specificationContainer = view.findViewById(R.id.specification_container);
        specificationView = view.findViewById(R.id.my_income_specification);
        licensePlanView = view.findViewById(R.id.my_income_license_plan);
        updatePlanViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_income_photo || id == R.id.view_detail_btn) {
            if (incomeInfo != null) {
                try {
                    // The first character of the goods serial is dropped and the rest must parse
                    // as an int. Example: "P1024" gives "1024" and 1024. A null, empty or
                    // non-numeric serial throws, is caught and logged, and the tap does nothing.
                    String photoId = incomeInfo.getGoodsSn().substring(1);
                    startActivity(ConPhotoDetailActivity.createNoCacheIntent(getContext(), photoId, Integer.parseInt(photoId)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
