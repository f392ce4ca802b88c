package com.brimetia.sdk.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brimetia.sdk.domain.VoucherInfo;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Grid adapter for usable vouchers. items is the "可用" list object from the activity's map, so
 * isSelect flags set here stay on those shared VoucherInfo objects.
 */
class VoucherActivity$MyAdapter extends BaseAdapter {
	final VoucherActivity host;
	private WeakReference contextRef;
	VoucherActivity activity;
	ArrayList items;

	public VoucherActivity$MyAdapter(VoucherActivity host, Context context) {
		this.host = host;
		
		contextRef = new WeakReference(context);
		activity = (VoucherActivity) contextRef.get();
		items = (ArrayList)activity.map.get("可用");
		
		// Restore the previously chosen voucher
		if (VoucherActivity.index != -1 && VoucherActivity.index < items.size()) {
			((VoucherInfo)items.get(VoucherActivity.index)).isSelect = true;
			activity.curSelectIndex = VoucherActivity.index;
			activity.voucherInfo = (VoucherInfo)items.get(VoucherActivity.index);
		}
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * getView reads items directly rather than going through getItem or getItemId.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View root = convertView;
		if (root == null) {
			root = View.inflate(activity, MResource.getIdByName(activity, "layout", "brimetia_voucher_item_new"), null);
			// The holder constructor stores itself as the view's tag, and the next line reads it
			// back.
			new VoucherActivity$ViewHolder(activity, root);
		}
		VoucherActivity$ViewHolder holder = (VoucherActivity$ViewHolder) root.getTag();

		final VoucherInfo voucher = (VoucherInfo)items.get(position);
		
		// A null or empty game shows the all-platform and general labels.
		if (!"".equals(voucher.game) && voucher.game != null) {
			holder.gameName.setText(voucher.game);
			holder.vipText.setText("专享");
		} else {
			holder.gameName.setText("全平台");
			holder.vipText.setText("通用");
		}
		
		holder.timeText.setText("有效期至: " + voucher.endTime);
		String htmlString = "充值满<font color=\"#50b5eb\">" + voucher.useCondition + "</font>元可以使用";
		holder.conditionText.setText(Html.fromHtml(htmlString));
		if (2 == voucher.type) {
			holder.valueText.setText(Util.mul(voucher.discount, 10) + "折");
			holder.typeText.setText("折扣券");
		} else {
			holder.valueText.setText(voucher.money + "");
			holder.typeText.setText("代金券");
		}

		// Overwrites the text set just above. Every type other than 2 shows "¥" followed by the
		// amount.
		holder.valueText.setText(voucher.type == 2 ? Util.mul(voucher.discount, 10) + "折" : "¥" + voucher.money);
		String value = holder.valueText.getText().toString();
		Spannable span = new SpannableString(value);
		if (voucher.type == 1) {//代金券
			// Enlarges the leading "¥" to 32 px.
			span.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (voucher.type == 2) {//折扣券
			// Type 2 text always ends in "折", which is set to 28 px here. Other types get no span.
			span.setSpan(new AbsoluteSizeSpan(28), value.length() - 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		holder.valueText.setText(span);

		// Both branches set a background because a recycled view would otherwise keep the previous
		// item's highlight.
		if (voucher.isSelect) {
			holder.container.setBackgroundResource(MResource.getIdByName(activity, "drawable", "brimetia_voucher_item_selected_bg"));
		} else {
			holder.container.setBackgroundResource(MResource.getIdByName(activity, "drawable", "brimetia_voucher_item_bg"));
		}
		
		// The listener is replaced on every bind so that a recycled view reports its current
		// position and voucher.
		holder.root.setOnClickListener(new VoucherActivity$MyAdapter$1(this, voucher, position));
		return root;
	}

}
