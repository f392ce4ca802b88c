/*
 * Builds the recharge screen: it inflates one of two layouts, chosen by Constants.IsLand, and
 * looks up each widget by resource name through MResource. The widgets are exposed as public
 * fields for other code to fill in and wire up. The five payment-method rows are also gathered
 * into the tabs array. The view does no work of its own: its click handler is empty and getView
 * hands back the inflated root.
 */
package com.brimetia.sdk.ui2;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

/**
 * 充值视图 
 */
public class ChargeView extends BaseDialogView {

	/**
	 * Every widget field is set once in the constructor, and a field is null if the inflated
	 * layout has no view with that id.
	 */
	public ImageView gameIconView;
	public LinearLayout junmaLayout;
	public LinearLayout ailiLayout;
	public LinearLayout yinlianLayout;
	public LinearLayout weixinLayout;
	public LinearLayout youxiaLayout;
	public LinearLayout[] tabs;
	public TextView chargeMoneyText;
	public TextView pay2Text;
	public TextView pay2TtbText;
	public TextView orderAmountText;
	public TextView orderAmountTtbText;
	public TextView chargeMoneyTtbText;
	public TextView propCountTtbText;
	public TextView shouldPayTtbText;
	public TextView shouldRechargeTtbText;
	public TextView hintText;
	public TextView descText;
	public TextView propCountText;
	public LinearLayout tab4Panel;
	public RelativeLayout commonPanel;
	public TextView chargeMoneyLabelText;
	public TextView voucherAmountText;
	public TextView voucherAmount1Text;
	public TextView voucherText;
	public RelativeLayout voucherLayout;
	public TextView voucher1Text;
	public RelativeLayout voucher1Layout;

	/**
	 * The activity supplies both the inflater service and the context used for every name-to-id
	 * lookup.
	 */
	public ChargeView(FragmentActivity activity) {
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// An IsLand of 0 selects brimetia_charge_land; any other value selects
		// brimetia_charge_port.
		if (Constants.IsLand == 0) {
			// Inflated with a null parent, so the root gets no layout params from a container
			// until it is attached somewhere.
			this.rootView = this.inflater.inflate(MResource.getIdByName(activity, "layout", "brimetia_charge_land"), null);
		} else {
			this.rootView = this.inflater.inflate(MResource.getIdByName(activity, "layout", "brimetia_charge_port"), null);
		}
		/**游戏图标*/
		this.gameIconView = (ImageView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "iv_ingame"));
		// The back button in the layout is always hidden on this screen, and no field keeps a
		// reference to it.
		this.rootView.findViewById(MResource.getIdByName(activity, "id", "iv_back")).setVisibility(View.GONE);
		this.junmaLayout = (LinearLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "ll_junma"));
		this.ailiLayout = (LinearLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "ll_aili"));
		this.yinlianLayout = (LinearLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "ll_yinlian"));
		this.weixinLayout = (LinearLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "ll_weixin"));
		this.youxiaLayout = (LinearLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "ll_youxia"));
		// The payment rows are held in a fixed order: aili, yinlian, junma, weixin, youxia. This
		// differs from the field order above, so code that picks a tab by index must follow this
		// array.
		this.tabs = new LinearLayout[] { this.ailiLayout, this.yinlianLayout, this.junmaLayout, this.weixinLayout, this.youxiaLayout };
		this.chargeMoneyText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_charge_money"));
		this.pay2Text = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_pay2"));
		this.pay2TtbText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_pay2_ttb"));
		this.orderAmountText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_order_amount"));
		this.orderAmountTtbText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_order_amount_ttb"));
		this.chargeMoneyTtbText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_charge_money_ttb"));
		this.propCountTtbText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_prop_count_ttb"));
		this.shouldPayTtbText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_shouldpay_ttb"));
		this.shouldRechargeTtbText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_should_recharge_ttb"));
		this.hintText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_hint"));
		this.descText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_des"));
		this.propCountText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_prop_count"));
		this.tab4Panel = (LinearLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "ll_ttb"));
		this.commonPanel = (RelativeLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "relativeLayout"));
		// Looks up the same tv_charge_money_ttb id as chargeMoneyTtbText, so both fields hold one
		// TextView and setting either changes the same text.
		this.chargeMoneyLabelText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_charge_money_ttb"));
		this.voucherAmountText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_voucherje"));
		this.voucherAmount1Text = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_voucherje1"));
		this.voucherText = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_voucher"));
		this.voucherLayout = (RelativeLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "rl_voucher"));
		this.voucher1Text = (TextView) this.rootView.findViewById(MResource.getIdByName(activity, "id", "tv_voucher1"));
		this.voucher1Layout = (RelativeLayout) this.rootView.findViewById(MResource.getIdByName(activity, "id", "rl_voucher1"));
		// When isCM is false the junma row is hidden, but it stays in tabs, so code that loops
		// over tabs still reaches it.
		if (!Constants.isCM) {
			this.junmaLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns the root inflated by the constructor; each ChargeView builds its own view tree.
	 */
	public View getView(){
		return rootView;
	}

	/**
	 * Empty, so clicks do nothing here; whoever uses this view has to set listeners on the public
	 * fields.
	 */
	@Override
	public void onClick(View v) {
		
	}
}
