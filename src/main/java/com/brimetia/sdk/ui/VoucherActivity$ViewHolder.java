package com.brimetia.sdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetia.sdk.util.MResource;

/**
 * Caches a card's child views so that each bind avoids repeated findViewById lookups.
 */
class VoucherActivity$ViewHolder {
	View root;
	TextView gameName;
	TextView valueText;
	TextView timeText;
	TextView conditionText;
	LinearLayout container;
	TextView typeText;
	TextView vipText;

	public VoucherActivity$ViewHolder(Context context, View root) {
		this.root = root;

		gameName = (TextView) root.findViewById(MResource.getIdByName(context, "id", "voucher_gamename"));
		valueText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "tv_voucher_money"));
		conditionText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "tv_condition"));
		timeText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "tv_time"));
		// ll_outer must be a LinearLayout, or this cast throws ClassCastException.
		container = (LinearLayout) root.findViewById(MResource.getIdByName(context, "id", "ll_outer"));
		typeText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "voucher_txt"));
		vipText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "vip"));
		
		// Storing itself as the tag is how both adapters find the holder again for a recycled
		// view.
		root.setTag(this);
	}
}
