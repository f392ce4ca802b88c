package com.brimetia.sdk.ui;

import android.view.View;

import com.brimetia.sdk.domain.VoucherInfo;

/**
 * Tapping a usable voucher toggles its flag and mirrors the choice into the activity's
 * curSelectIndex and voucherInfo.
 */
class VoucherActivity$MyAdapter$1 implements View.OnClickListener {
	final VoucherInfo voucher;
	final int position;
	final VoucherActivity$MyAdapter adapter;
	
	VoucherActivity$MyAdapter$1(VoucherActivity$MyAdapter adapter, VoucherInfo voucher, int position) {
		this.adapter = adapter;
		this.voucher = voucher;
		this.position = position;
	}

	public void onClick(View view) {
		// Toggle the selection; only one voucher can be selected at a time
		if (voucher.isSelect) {
			voucher.isSelect = false;
			adapter.activity.curSelectIndex = -1;
			adapter.activity.voucherInfo = null;
		} else {
			voucher.isSelect = true;
			adapter.activity.curSelectIndex = position;
			adapter.activity.voucherInfo = voucher;
			
			// Clears the flag on every other item so that the redraw below repaints only one card
			// as selected.
			for (int i = 0; i < adapter.items.size(); i++) {
				if (i != position) {
					((VoucherInfo) adapter.items.get(i)).isSelect = false;
				}
			}
		}
		
		adapter.notifyDataSetChanged();
	}
}
