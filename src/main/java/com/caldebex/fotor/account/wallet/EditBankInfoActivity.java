/*
 * Screen showing a bound payout account: its type icon and account text, taken from the
 * BankAccountInfo passed in the launch intent along with a China flag. The edit action forwards
 * both values to AccountBindActivity. A RESULT_OK reply for request code 22001 closes this screen
 * as well.
 */
package com.caldebex.fotor.account.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public class EditBankInfoActivity extends BaseActivity {
	private ImageView bankTypeView;
	private FotorTextView bankAccountView;

	private BankAccountInfo bankInfo;
	private boolean isChina = false;

	/**
	 * Returns without launching when bankInfo is null, so launches through this method always
	 * carry an info object that onCreate can read without a null check.
	 */
	static void start(Context context, boolean isChina, BankAccountInfo bankInfo) {
		if (bankInfo == null) {
			return;
		}
		Intent intent = new Intent(context, EditBankInfoActivity.class);
		intent.putExtra("params_bank_info", bankInfo);
		intent.putExtra("params_is_china", isChina);
		context.startActivity(intent);
	}

	private void readIntent() {
		Intent i = getIntent();
		// Extra keys must match those written in start; a missing flag defaults to false.
		isChina = i.getBooleanExtra("params_is_china", false);
		bankInfo = i.getParcelableExtra("params_bank_info");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 22001 && resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_bank_info_activity);
		readIntent();
		bankTypeView = (ImageView) findViewById(R.id.bank_type_view);
		// Any other type leaves the icon as the layout defines it.
		int type = bankInfo.getType();
		// 1 = bank card, 2 = Alipay, 4 = PayPal
		if (type == 1) {
			bankTypeView.setImageResource(R.drawable.account_coin_type_unionpay);
		} else if (type == 2) {
			bankTypeView.setImageResource(R.drawable.account_coin_type_alipay);
		} else if (type == 4) {
			bankTypeView.setImageResource(R.drawable.account_coin_type_paypal);
		}
		bankAccountView = (FotorTextView) findViewById(R.id.bank_account_view);
		bankAccountView.setText(bankInfo.getAccount());
		updateActionBarTitle(getString(R.string.account_income_bind_account));
	}

	@Override
	protected void onActionBarBackClick() {
		onBackPressed();
	}

	public void onEditAccountBtnClick(View view) {
		// Passes the same flag and info object on, so the edit screen starts from the account
		// currently shown.
		AccountBindActivity.start(this, isChina, bankInfo);
	}
}
