/*
 * Builds and shows the payment-options dialog each time its view is clicked. Each option view in
 * the inflated layout gets a listener that holds this object and the dialog. That lets the chosen
 * option reach the charge screen through parent.activity and then close the dialog itself. The
 * dismiss icon gets OptionsDialogCloseListener with the same dialog.
 */
package com.brimetia.sdk.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brimetia.sdk.util.Constants;
import com.brimetia.sdk.util.MResource;

class ChargeOptionsClickListener implements View.OnClickListener {
    final ChargeActivityNew activity;
    final String payType;
    ChargeOptionsClickListener(ChargeActivityNew chargeActivityNew, String type) {
        activity = chargeActivityNew;
        payType = type;
    }

    @Override
    public void onClick(View v) {
        // The style and layout are looked up by resource type and name through MResource, not
        // through generated resource constants.
        Dialog chargeOptionsDialog = new Dialog(activity.chargeActivity, MResource.getIdByName(activity.chargeActivity, "style", "brimetia_customDialog"));
        View view = View.inflate(activity.chargeActivity, MResource.getIdByName(activity.chargeActivity, "layout", "brimetia_charge_dialog"), null);
        // Each findViewById result is cast directly. A view that is not found leaves null, and its
        // setOnClickListener call below would then throw.
        ImageView backView = (ImageView) view.findViewById(MResource.getIdByName(activity.chargeActivity, "", "iv_dismiss"));
        RelativeLayout yxOptionView = (RelativeLayout) view.findViewById(MResource.getIdByName(activity.chargeActivity, "", ""));
        RelativeLayout yxbOptionView = (RelativeLayout) view.findViewById(MResource.getIdByName(activity.chargeActivity, "", ""));
        RelativeLayout unionPayOptionView = (RelativeLayout) view.findViewById(MResource.getIdByName(activity.chargeActivity, "", "rl_union"));
        RelativeLayout wechatPayOptionView = (RelativeLayout) view.findViewById(MResource.getIdByName(activity.chargeActivity, "", ""));
        LinearLayout cardOptionView = (LinearLayout) view.findViewById(MResource.getIdByName(activity.chargeActivity, "", "ll_card"));

        // The card option is made visible and given a listener only when Constants.isCM is true.
        // Otherwise it keeps its inflated state and no listener.
        if (Constants.isCM) {
            cardOptionView.setVisibility(View.VISIBLE);
            cardOptionView.setOnClickListener(new CardOptionClickListener(this, chargeOptionsDialog));
        }
        // All option listeners share this one dialog instance, so whichever option is picked can
        // dismiss it after updating the charge screen.
        yxOptionView.setOnClickListener(new AccountOptionClickListener(this, chargeOptionsDialog));
        yxbOptionView.setOnClickListener(new WalletOptionClickListener(this, chargeOptionsDialog));
        unionPayOptionView.setOnClickListener(new UnionPayOptionClickListener(this, chargeOptionsDialog));
        wechatPayOptionView.setOnClickListener(new WechatPayOptionClickListener(this, chargeOptionsDialog));
        backView.setOnClickListener(new OptionsDialogCloseListener(this, chargeOptionsDialog));

        // Outside touches do not close the dialog. It stays open until an option, the dismiss icon
        // or a normal cancel such as the back key closes it.
        chargeOptionsDialog.setCanceledOnTouchOutside(false);
        chargeOptionsDialog.setContentView(view);
        // The content view must be set before show(). onClick runs on the main thread, as dialog
        // creation needs.
        chargeOptionsDialog.show();
    }
}
