/*
 * Shows one withdrawal record taken from the fragment's parcelable argument. It displays the
 * account icon, the amount, the status with its colour, a failure reason only for failed
 * withdrawals, the payout platform, the account, the serial number and the creation time.
 * onCreateView reads the argument before bindViews, which fills each view once; nothing updates
 * afterwards.
 */
package com.caldebex.fotor.account.wallet.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.wallet.entity.AccountWithDrawInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

/**
 * 提现记录详情界面
 */
public class WithDrawDetailFragment extends Fragment {

    private AccountWithDrawInfo withDrawInfo;

    private ImageView iconView;
    private FotorTextView moneyView;
    private FotorTextView statusView;
    private View failureContainer;
    private FotorTextView failureView;
    private FotorTextView platformView;
    private FotorTextView accountView;
    private FotorTextView orderIdView;
    private FotorTextView createTimeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The key must match newInstance, and the record must be read here before bindViews
        // dereferences it.
        withDrawInfo = getArguments().getParcelable("withdraw_info");
        View view = inflater.inflate(R.layout.account_record_withdraw_layout, container, false);
        bindViews(view);
        return view;
    }

    static WithDrawDetailFragment newInstance(AccountWithDrawInfo item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("withdraw_info", item);
        WithDrawDetailFragment fragment = new WithDrawDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews(View view) {
        // Icon
        iconView = view.findViewById(R.id.withdraw_account_icon);
        // The icon resource id comes from the record itself through IRecordItem.withdrawIcon.
        iconView.setImageResource(withDrawInfo.withdrawIcon());

        // Money
        moneyView = view.findViewById(R.id.withdraw_money_view);
        moneyView.setText("$" + RecordFormatter.formatMoney(withDrawInfo.getWithdrawMoney()));

        // Status
        statusView = view.findViewById(R.id.withdraw_money_status);
        statusView.setText(RecordFormatter.getWithdrawStatusText(withDrawInfo.getDealStatus()));
        int color = getResources().getColor(RecordFormatter.getWithdrawStatusColor(withDrawInfo.getDealStatus()));
        statusView.setTextColor(color);

        // Failure
        failureContainer = view.findViewById(R.id.withdraw_failure_container);
        failureView = view.findViewById(R.id.withdraw_failure);
        // Only status 2 shows the failure row and sets its text; every other status hides the row.
        if (withDrawInfo.getDealStatus() == RecordFormatter.WITHDRAW_STATUS_FAILURE) {
            failureContainer.setVisibility(View.VISIBLE);
            failureView.setText(withDrawInfo.getFailedReason());
        } else {
            failureContainer.setVisibility(View.GONE);
        }

        // Platform
        platformView = view.findViewById(R.id.withdraw_platform_view);
        // Codes 1 to 4 name the payout platform; any other code yields -1 from getAccountTypeText.
        platformView.setText(RecordFormatter.getAccountTypeText(withDrawInfo.getWithdrawAccountType()));

        // Account
        accountView = view.findViewById(R.id.withdraw_account_view);
        accountView.setText(withDrawInfo.getWithdrawAccount());

        // OrderID
        orderIdView = view.findViewById(R.id.withdraw_order_id_view);
        orderIdView.setText(withDrawInfo.getSerialNumber());

        // CreateTime
        createTimeView = view.findViewById(R.id.withdraw_create_time_view);
        // getCreateTime is treated as seconds, which formatDateTime scales to milliseconds.
        createTimeView.setText(RecordFormatter.formatDateTime(withDrawInfo.getCreateTime()));
    }
}
