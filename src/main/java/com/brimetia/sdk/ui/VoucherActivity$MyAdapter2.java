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
 * Grid adapter for the "不可用" list. It draws the same cards as the usable grid but attaches no
 * click listener or selection background, so nothing here can be chosen.
 */
class VoucherActivity$MyAdapter2 extends BaseAdapter {
	private WeakReference contextRef;
	private VoucherActivity activity;
	private ArrayList items;

	public VoucherActivity$MyAdapter2(Context context) {
		contextRef = new WeakReference(context);
		activity = (VoucherActivity) contextRef.get();
		// If the entry is missing, getCount returns 0 and the grid stays empty.
		items = (ArrayList)activity.map.get("不可用");
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View root = convertView;
		if (root == null) {
			root = View.inflate(activity, MResource.getIdByName(activity, "layout", "brimetia_voucher_item_new"), null);
			// The holder tags itself on the view, and getTag below depends on that.
			new VoucherActivity$ViewHolder(activity, root);
		}
		VoucherActivity$ViewHolder holder = (VoucherActivity$ViewHolder) root.getTag();
		
		VoucherInfo voucher = (VoucherInfo)items.get(position);

		// A null or empty game falls back to the all-platform and general labels.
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

		// Replaces the text set just above. Every type other than 2 shows "¥" followed by the
		// amount.
		holder.valueText.setText(voucher.type == 2 ? Util.mul(voucher.discount, 10) + "折" : "¥" + voucher.money);
		String value = holder.valueText.getText().toString();
		Spannable span = new SpannableString(value);
		// Type 1 sizes the leading "¥" to 32 px and type 2 sizes the trailing "折" to 28 px. Other
		// types stay plain.
		if (voucher.type == 1) {//代金券
			span.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (voucher.type == 2) {//折扣券
			span.setSpan(new AbsoluteSizeSpan(28), value.length() - 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		holder.valueText.setText(span);

		return root;
	}

}
