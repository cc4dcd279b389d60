/*
 * Share item adapter whose rows inflate the list-item share layout.
 */
package com.caldebex.fotorsdk.share;

import com.caldebex.fotorsdk.R;

class ShareListItemAdapter extends ShareItemBaseAdapter {

	@Override
	protected int getItemLayoutRes() {
		return R.layout.fotor_share_list_item;
	}

}
