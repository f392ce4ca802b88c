/*
 * Shows a voucher picker whose usable and unusable lists come from a DataMap extra, then sends the
 * chosen voucher with a charge amount to the server and hands the reply back to the calling
 * screen. Two tabs swap the grid between UsableAdapter and UnusableAdapter. Picking a row in the
 * usable list updates curSelectIndex and voucherInfo on the activity. The commit button copies
 * that selection into the static index and starts BackToChargeTask, which finishes the screen with
 * result code 200 on success. The next UsableAdapter reads the static index back, so a committed
 * choice is restored when the screen reopens.
 */
package com.brimetia.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetia.sdk.SDKService;
import com.brimetia.sdk.domain.DataMap;
import com.brimetia.sdk.domain.ResultCode;
import com.brimetia.sdk.domain.VoucherInfo;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.GetDataImpl;
import com.brimetia.sdk.util.MResource;
import com.brimetia.sdk.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class VoucherActivity extends BaseActivity {
	
	private TextView tv_yes;
	private TextView tv_no;
	private View view_yes;
	private View view_no;
	private GridView lv;
	/**
	 * Voucher lists keyed by "可用" (usable) and "不可用" (unusable), each read as an ArrayList of
	 * VoucherInfo; a missing key means that list is absent.
	 */
	HashMap map;
	/**
	 * Charge amount from the "money" extra, 0 when absent; it is passed unchanged to the server
	 * request.
	 */
	int money;
	private UsableAdapter usableAdapter;
	private UnusableAdapter unusableAdapter;
	private Button btn_commit;
	private TextView tv_info;
	/**
	 * The usable voucher now picked, or null when none; commit sends its voucherId, or 0 when it
	 * is null.
	 */
	VoucherInfo voucherInfo;
	/**
	 * Position of the picked row in the usable list, -1 for none; it reaches the static index only
	 * on commit, so a pick that is never committed is not remembered.
	 */
	public int curSelectIndex = -1;
	// Selection kept across openings of this screen
	public static int index = -1;
	
	/**
	 * Dispatches by comparing the view id with ids looked up by name at runtime. If a list's key
	 * was absent from the map, its adapter is still null, so switching to that tab leaves the grid
	 * with no adapter.
	 */
	public void click(View v) {
		if (v != null && v.getId() == MResource.getIdByName(this, "id", "iv_back")) {
			finish();
		} else if (v != null && v.getId() == MResource.getIdByName(this, "id", "ll_yes")) {
			tv_yes.setTextColor(Color.parseColor("#50b5eb"));
			view_yes.setVisibility(View.VISIBLE);
			tv_no.setTextColor(Color.parseColor("#8f8f8f"));
			view_no.setVisibility(View.INVISIBLE);
			
			if (map != null) {
				if (map.get("可用") == null) {
					btn_commit.setVisibility(View.INVISIBLE);
					tv_info.setVisibility(View.VISIBLE);
				} else {
					btn_commit.setVisibility(View.VISIBLE);
				}
			}
			lv.setAdapter(usableAdapter);
		} else if (v != null && v.getId() == MResource.getIdByName(this, "id", "ll_no")) {
			// Vouchers in the unusable tab cannot be chosen, so the commit button and the info
			// text are hidden there.
			tv_info.setVisibility(View.GONE);
			tv_no.setTextColor(Color.parseColor("#50b5eb"));
			view_no.setVisibility(View.VISIBLE);
			tv_yes.setTextColor(Color.parseColor("#8f8f8f"));
			view_yes.setVisibility(View.INVISIBLE);
			
			btn_commit.setVisibility(View.GONE);
			
			lv.setAdapter(unusableAdapter);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The same Constants.IsLand value also sets the layout below: 0 hides view2 and gives a
        // two-column grid, and any other value shows view2 with one column.
        this.setRequestedOrientation(Constants.IsLand);
		setContentView(MResource.getIdByName(this, "layout", "brimetia_voucher"));

		Bundle bundle = getIntent().getExtras();
		// The "map" extra must be present as a DataMap, otherwise this line throws before any view
		// is set up.
		map = ((DataMap)bundle.getSerializable("map")).getMap();
		money = getIntent().getIntExtra("money", 0);
		
		tv_yes = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_yes"));
		tv_no = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_no"));
		view_yes = findViewById(MResource.getIdByName(this, "id", "view_yes"));
		view_no = findViewById(MResource.getIdByName(this, "id", "view_no"));
		
		tv_info = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_info"));
		View view2 = findViewById(MResource.getIdByName(this, "id", "view2"));
		view2.setVisibility(Constants.IsLand == 0 ? View.GONE : View.VISIBLE);
		
		lv = (GridView) findViewById(MResource.getIdByName(this, "id", "lv"));
		lv.setNumColumns(Constants.IsLand == 0 ? 2 : 1);
		
		btn_commit = (Button) findViewById(MResource.getIdByName(this, "id", "btn_commit"));
		// Each adapter is built only when its key is present. The usable adapter must be built
		// after map is assigned, because its constructor reads the list and restores the saved
		// selection.
		if (map != null) {
			if (map.get("可用") == null) {
				btn_commit.setVisibility(View.INVISIBLE);
				tv_info.setVisibility(View.VISIBLE);
			} else {
				btn_commit.setVisibility(View.VISIBLE);

				usableAdapter = new UsableAdapter(this, this);
				lv.setAdapter(usableAdapter);
			}
			if (map.get("不可用") != null) {
				unusableAdapter = new UnusableAdapter(this);
			}
		}
		
		btn_commit.setOnClickListener(new CommitClickListener(this));
	}

	/**
	 * The first argument goes out as the token; the commit listener passes the user id there.
	 */
	public void backToCharge(final String token, final int amount, final String key, final int voucherId) {
		new BackToChargeTask(this, token, amount, key, voucherId).execute();
	}

	static class CommitClickListener implements View.OnClickListener {
		final VoucherActivity activity;
	
		CommitClickListener(VoucherActivity activity) {
			this.activity = activity;
		}

		/**
		 * The selection is saved to the static index before the request runs, so it is kept even
		 * if the request then fails.
		 */
		public void onClick(View v) {
			VoucherActivity.index = activity.curSelectIndex;
			if (null == activity.voucherInfo) {
				activity.backToCharge(SDKService.userInfo.userId, activity.money, SDKService.key, 0);
			} else {
				activity.backToCharge(SDKService.userInfo.userId, activity.money, SDKService.key, activity.voucherInfo.voucherId);
			}

		}
	}

	/**
	 * Runs the backToCharge request off the main thread and handles the ResultCode on the main
	 * thread.
	 */
	static class BackToChargeTask extends AsyncTask<Void, Void, ResultCode> {
		final VoucherActivity activity;
		final String token;
		final int amount;
		final String key;
		final int voucherId;
	
		BackToChargeTask(VoucherActivity activity, String token, int amount, String key, int voucherId) {
			this.activity = activity;
			this.token = token;
			this.amount = amount;
			this.key = key;
			this.voucherId = voucherId;
		}

		protected ResultCode doInBackground(Void... params) {

			return GetDataImpl.getInstance(activity).backToCharge(token, amount, key, voucherId);
		}

		protected void onPostExecute(ResultCode result) {
			super.onPostExecute(result);
			try {
				// Code 0 counts as success. result.data and the voucher id go back to the caller
				// as extras under result code 200, and the screen closes.
				if (result != null && result.code == 0) {
					String msg = result.data;

					Intent intent = new Intent(activity, ChargeActivityNew.class);
					intent.putExtra("data", msg);
					intent.putExtra("voucherid", voucherId);
					activity.setResult(200, intent);
					activity.finish();
				} else {
					// A null result shows a fixed retry message; any other failure shows the
					// server's msg.
					String msg = result == null ? "服务端异常请稍候重试！" : result.msg;
					Util.showTextToast(activity, msg);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Renders usable vouchers with a highlight on the selected one and a click listener on each
	 * row. host and activity both point at the activity passed in.
	 */
	static class UsableAdapter extends BaseAdapter {
		final VoucherActivity host;
		private WeakReference contextRef;
		VoucherActivity activity;
		ArrayList items;

		public UsableAdapter(VoucherActivity host, Context context) {
			this.host = host;
		
			contextRef = new WeakReference(context);
			activity = (VoucherActivity) contextRef.get();
			// items is non-null here because onCreate builds this adapter only when the key
			// exists. A saved index past the end is ignored; for example, index 3 with two items
			// restores nothing.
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
		 * getItem and getItemId return placeholders; clicks are handled by a listener attached to
		 * each row rather than through the grid.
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
				// The ViewHolder constructor stores itself with setTag, so the getTag below works
				// for new and recycled rows alike.
				root = View.inflate(activity, MResource.getIdByName(activity, "layout", "brimetia_voucher_item_new"), null);
				new ViewHolder(activity, root);
			}
			ViewHolder holder = (ViewHolder) root.getTag();

			final VoucherInfo voucher = (VoucherInfo)items.get(position);
		
			// A null or empty game shows the platform-wide label and the general tag; otherwise
			// the game name and the exclusive tag.
			if (!"".equals(voucher.game) && voucher.game != null) {
				holder.gameName.setText(voucher.game);
				holder.vipText.setText("专享");
			} else {
				holder.gameName.setText("全平台");
				holder.vipText.setText("通用");
			}
		
			holder.timeText.setText("有效期至: " + voucher.endTime);
			// The minimum spend is inserted into an HTML font tag, so it renders in the accent
			// colour.
			String htmlString = "充值满<font color=\"#50b5eb\">" + voucher.useCondition + "</font>元可以使用";
			holder.conditionText.setText(Html.fromHtml(htmlString));
			// This branch sets the type label. The value text set here is replaced a few lines
			// below.
			if (2 == voucher.type) {
				holder.valueText.setText(Util.mul(voucher.discount, 10) + "折");
				holder.typeText.setText("折扣券");
			} else {
				holder.valueText.setText(voucher.money + "");
				holder.typeText.setText("代金券");
			}

			// Type 2 shows the discount multiplied by 10 followed by "折"; every other type shows
			// "¥" and the money value, for example money 5 gives "¥5".
			holder.valueText.setText(voucher.type == 2 ? Util.mul(voucher.discount, 10) + "折" : "¥" + voucher.money);
			String value = holder.valueText.getText().toString();
			Spannable span = new SpannableString(value);
			// For type 1 the first character ("¥" in "¥5") is set to 32 px. For type 2 the last
			// character "折" is set to 28 px. Other types get no size span.
			if (voucher.type == 1) {//代金券
				span.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (voucher.type == 2) {//折扣券
				span.setSpan(new AbsoluteSizeSpan(28), value.length() - 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.valueText.setText(span);

			// The background follows isSelect, so selection changes appear after
			// notifyDataSetChanged rebinds the rows.
			if (voucher.isSelect) {
				holder.container.setBackgroundResource(MResource.getIdByName(activity, "drawable", "brimetia_voucher_item_selected_bg"));
			} else {
				holder.container.setBackgroundResource(MResource.getIdByName(activity, "drawable", "brimetia_voucher_item_bg"));
			}
		
			// Each bind creates a new listener holding this row's position and voucher, so a
			// recycled view never keeps an old row's data.
			holder.root.setOnClickListener(new VoucherPickListener(this, voucher, position));
			return root;
		}

	}

	static class VoucherPickListener implements View.OnClickListener {
		final VoucherInfo voucher;
		final int position;
		final UsableAdapter adapter;
	
		VoucherPickListener(UsableAdapter adapter, VoucherInfo voucher, int position) {
			this.adapter = adapter;
			this.voucher = voucher;
			this.position = position;
		}

		/**
		 * Clicking the selected row clears both activity fields. Clicking another row selects it
		 * and clears isSelect on every other item. notifyDataSetChanged then redraws the
		 * backgrounds.
		 */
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
			
				for (int i = 0; i < adapter.items.size(); i++) {
					if (i != position) {
						((VoucherInfo) adapter.items.get(i)).isSelect = false;
					}
				}
			}
		
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Renders unusable vouchers with the same row text as the usable list, but with no selection,
	 * no background change and no click handling.
	 */
	static class UnusableAdapter extends BaseAdapter {
		private WeakReference contextRef;
		private VoucherActivity activity;
		private ArrayList items;

		public UnusableAdapter(Context context) {
			contextRef = new WeakReference(context);
			activity = (VoucherActivity) contextRef.get();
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
				new ViewHolder(activity, root);
			}
			ViewHolder holder = (ViewHolder) root.getTag();
		
			// items is non-null because this adapter is created only when the unusable key exists.
			VoucherInfo voucher = (VoucherInfo)items.get(position);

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

			holder.valueText.setText(voucher.type == 2 ? Util.mul(voucher.discount, 10) + "折" : "¥" + voucher.money);
			String value = holder.valueText.getText().toString();
			Spannable span = new SpannableString(value);
			if (voucher.type == 1) {//代金券
				span.setSpan(new AbsoluteSizeSpan(32), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (voucher.type == 2) {//折扣券
				span.setSpan(new AbsoluteSizeSpan(28), value.length() - 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			holder.valueText.setText(span);

			return root;
		}

	}

	/**
	 * Looks up a row's views once by resource name and attaches itself to the row with setTag, so
	 * recycled rows skip the lookups.
	 */
	static class ViewHolder {
		View root;
		TextView gameName;
		TextView valueText;
		TextView timeText;
		TextView conditionText;
		LinearLayout container;
		TextView typeText;
		TextView vipText;

		public ViewHolder(Context context, View root) {
			this.root = root;

			gameName = (TextView) root.findViewById(MResource.getIdByName(context, "id", "voucher_gamename"));
			valueText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "tv_voucher_money"));
			conditionText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "tv_condition"));
			timeText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "tv_time"));
			container = (LinearLayout) root.findViewById(MResource.getIdByName(context, "id", "ll_outer"));
			typeText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "voucher_txt"));
			vipText = (TextView) root.findViewById(MResource.getIdByName(context, "id", "vip"));
		
			root.setTag(this);
		}
	}
}
