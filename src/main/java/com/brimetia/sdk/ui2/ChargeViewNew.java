/*
 * Inflates the charge screen for a dialog and exposes its widgets as public fields, so the code
 * driving the charge flow fills in texts and attaches listeners itself. The layout is picked by
 * Constants.IsLand and every widget is looked up by resource name through MResource, so both
 * layouts must define every id name used here. inflater and rootView are inherited from
 * BaseDialogView; getView returns the inflated root.
 */
package com.brimetia.sdk.ui2;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

public class ChargeViewNew extends BaseDialogView {

    /**
     * Public and set once in the constructor; callers read and change these widgets directly, and
     * this class sets no text, visibility or listener on any of them.
     */
    public ImageView backButton;
    public ImageView closeButton;
    public TextView proInfo;
    public TextView chargeMoney;
    public TextView shouldPayTtb;
    public TextView cannotPayByTtb;
    public TextView surplusTtb;
    public RelativeLayout payWayLayout;
    public TextView chargeWayText;
    public Button chargeButton;
    public TextView realChargeMoney;
    public TextView canUseVoucherNum;
    public LinearLayout notVoucherLayout;
    public LinearLayout voucherLayout;
    public TextView chargeDiscountNum;
    public RelativeLayout voucherEnterLayout;


    public ChargeViewNew(FragmentActivity hostActivity) {
        inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // IsLand 0 selects the layout whose name ends in land_new and any other value the portrait
        // one, matching the 0 landscape, 1 portrait meaning in Constants.
        int chargeViewId = MResource.getIdByName(hostActivity, "layout", Constants.IsLand == 0 ? "brimetia_charge_land_new" : "brimetia_charge_new");

        // Inflated without a parent, so no container layout params are applied and the view is not
        // attached to anything yet.
        rootView = inflater.inflate(chargeViewId, null);

        int proInfoId = MResource.getIdByName(hostActivity, "id", "charge_pro_info");
        proInfo = (TextView) rootView.findViewById(proInfoId);

        int chargeMoneyId = MResource.getIdByName(hostActivity, "id", "charge_money");
        chargeMoney = (TextView) rootView.findViewById(chargeMoneyId);

        int realChargeMoneyId = MResource.getIdByName(hostActivity, "id", "real_charge_money");
        realChargeMoney = (TextView) rootView.findViewById(realChargeMoneyId);

        // A name missing from the chosen layout gives id 0 from MResource, and findViewById then
        // leaves the field null.
        int notVoucherLayoutId = MResource.getIdByName(hostActivity, "id", "ll_not_voucher");
        notVoucherLayout = (LinearLayout) rootView.findViewById(notVoucherLayoutId);

        int voucherLayoutId = MResource.getIdByName(hostActivity, "id", "ll_charge_voucher");
        voucherLayout = (LinearLayout) rootView.findViewById(voucherLayoutId);

        int shouldPayTtbID = MResource.getIdByName(hostActivity, "id", "should_pay_ttb");
        shouldPayTtb = (TextView) rootView.findViewById(shouldPayTtbID);

        int cannotPayByTtbID = MResource.getIdByName(hostActivity, "id", "cannot_payby_ttb");
        cannotPayByTtb = (TextView) rootView.findViewById(cannotPayByTtbID);

        int surplusTtbID = MResource.getIdByName(hostActivity, "id", "surplus_ttb");
        surplusTtb = (TextView) rootView.findViewById(surplusTtbID);

        int voucherEnterLayoutID = MResource.getIdByName(hostActivity, "id", "rl_voucher_enter");
        voucherEnterLayout = (RelativeLayout) rootView.findViewById(voucherEnterLayoutID);
        int canuseVoucherNumId = MResource.getIdByName(hostActivity, "id", "canuse_voucher_num");
        canUseVoucherNum = (TextView) rootView.findViewById(canuseVoucherNumId);

        int payWayLayoutId = MResource.getIdByName(hostActivity, "id", "rl_pay_way");
        payWayLayout = (RelativeLayout) rootView.findViewById(payWayLayoutId);

        int chargeWayTextId = MResource.getIdByName(hostActivity, "id", "tv_charge_way");
        chargeWayText = (TextView) rootView.findViewById(chargeWayTextId);

        int chargeButtonId = MResource.getIdByName(hostActivity, "id", "btn_charge");
        chargeButton = (Button) rootView.findViewById(chargeButtonId);

        int chargeDiscountNumID = MResource.getIdByName(hostActivity, "id", "charge_discount_num");
        chargeDiscountNum = (TextView) rootView.findViewById(chargeDiscountNumID);

        // Back and close are separate image views, so each can get its own listener from the
        // caller.
        int backButtonId = MResource.getIdByName(hostActivity, "id", "iv_charge_back");
        backButton = (ImageView) rootView.findViewById(backButtonId);

        int closeButtonId = MResource.getIdByName(hostActivity, "id", "iv_charge_close");
        closeButton = (ImageView) rootView.findViewById(closeButtonId);
    }

    /**
     * Returns the same root on every call; it is created once in the constructor.
     */
    public View getView() {
        return rootView;
    }

    /**
     * Required by the override; nothing in this class registers it as a listener, so it acts on no
     * widget here.
     */
    @Override
    public void onClick(View v) {
    }
}
