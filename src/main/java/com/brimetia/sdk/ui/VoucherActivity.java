package com.brimetia.sdk.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brimetia.sdk.domain.DataMap;
import com.brimetia.sdk.domain.VoucherInfo;
import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lets the player pick one voucher from the lists in the launching intent and hands the choice
 * back to the caller with result code 200.
 */
public class VoucherActivity extends BaseActivity {
	
	private TextView tv_yes;
	private TextView tv_no;
	private View view_yes;
	private View view_no;
	private GridView lv;
	HashMap map;
	int money;
	private VoucherActivity$MyAdapter myAdapter;
	private VoucherActivity$MyAdapter2 myAdapter2;
	private Button btn_commit;
	private TextView tv_info;
	VoucherInfo voucherInfo;
	public int curSelectIndex = -1;
	// Selection kept across openings of this screen
	public static int index = -1;
	
	/**
	 * Handles the back button and the two tabs. The tabs swap the grid between the usable and
	 * unusable adapters.
	 */
	public void click(View v) {
		if (v != null && v.getId() == MResource.getIdByName(this, "id", "iv_back")) {
			finish();
		} else if (v != null && v.getId() == MResource.getIdByName(this, "id", "ll_yes")) {
			tv_yes.setTextColor(Color.parseColor("#50b5eb"));
			view_yes.setVisibility(View.VISIBLE);
			tv_no.setTextColor(Color.parseColor("#8f8f8f"));
			view_no.setVisibility(View.INVISIBLE);
			
			// With no usable list, the commit button is hidden and tv_info takes its place.
			if (map != null) {
				if ((ArrayList) map.get("可用") == null) {
					btn_commit.setVisibility(View.INVISIBLE);
					tv_info.setVisibility(View.VISIBLE);
				} else {
					btn_commit.setVisibility(View.VISIBLE);
				}
			}
			lv.setAdapter(myAdapter);
		} else if (v != null && v.getId() == MResource.getIdByName(this, "id", "ll_no")) {
			tv_info.setVisibility(View.GONE);
			tv_no.setTextColor(Color.parseColor("#50b5eb"));
			view_no.setVisibility(View.VISIBLE);
			tv_yes.setTextColor(Color.parseColor("#8f8f8f"));
			view_yes.setVisibility(View.INVISIBLE);
			
			// Vouchers on this tab can't be chosen, so commit is taken out of the layout.
			btn_commit.setVisibility(View.GONE);
			
			lv.setAdapter(myAdapter2);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setRequestedOrientation(Constants.IsLand);
		setContentView(MResource.getIdByName(this, "layout", "brimetia_voucher"));

		Bundle bundle = getIntent().getExtras();
		// The "map" extra must be a DataMap. Its "可用" and "不可用" entries hold the usable and
		// unusable voucher lists.
		map = ((DataMap)bundle.getSerializable("map")).getMap();
		money = getIntent().getIntExtra("money", 0);
		
		tv_yes = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_yes"));
		tv_no = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_no"));
		view_yes = findViewById(MResource.getIdByName(this, "id", "view_yes"));
		view_no = findViewById(MResource.getIdByName(this, "id", "view_no"));
		
		tv_info = (TextView) findViewById(MResource.getIdByName(this, "id", "tv_info"));
		View view2 = findViewById(MResource.getIdByName(this, "id", "view2"));
		// When Constants.IsLand is 0, view2 is hidden and the grid uses two columns. Otherwise
		// view2 shows and the grid uses one column.
		view2.setVisibility(Constants.IsLand == 0 ? View.GONE : View.VISIBLE);
		
		lv = (GridView) findViewById(MResource.getIdByName(this, "id", "lv"));
		lv.setNumColumns(Constants.IsLand == 0 ? 2 : 1);
		
		btn_commit = (Button) findViewById(MResource.getIdByName(this, "id", "btn_commit"));
		if (map != null) {
			if ((ArrayList) map.get("可用") == null) {
				btn_commit.setVisibility(View.INVISIBLE);
				tv_info.setVisibility(View.VISIBLE);
			} else {
				btn_commit.setVisibility(View.VISIBLE);

				// The first adapter is built only when a usable list exists, because it reads that
				// list in its constructor.
				myAdapter = new VoucherActivity$MyAdapter(this, this);
				lv.setAdapter(myAdapter);
			}
			if ((ArrayList) map.get("不可用") != null) {
				// Created up front but attached only when the ll_no tab is clicked.
				myAdapter2 = new VoucherActivity$MyAdapter2(this);
			}
		}
		
		btn_commit.setOnClickListener(new VoucherActivity$1(this));
	}

	/**
	 * Runs the charge request off the main thread. A voucherId of 0 means no voucher was chosen.
	 */
	public void backToCharge(final String token, final int amount, final String key, final int voucherId) {
		new VoucherActivity$2(this, token, amount, key, voucherId).execute();
	}

}
