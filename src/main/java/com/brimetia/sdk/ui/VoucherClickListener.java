/*
 * Opens VoucherActivity with the voucher map wrapped in a serializable DataMap under "map" and the
 * current money as "money". It starts the activity for a result, so the outcome returns to the
 * charge screen's onActivityResult with request code 52.
 */
package com.brimetia.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brimetia.sdk.domain.DataMap;

import java.util.HashMap;

class VoucherClickListener implements View.OnClickListener {
    final ChargeActivityNew activity;
    final HashMap voucherData;

    VoucherClickListener(ChargeActivityNew chargeActivityNew, HashMap data) {
        activity = chargeActivityNew;
        voucherData = data;
    }

    @Override
    public void onClick(View v) {
        Intent ct = new Intent(activity, VoucherActivity.class);
        // The raw HashMap is wrapped because a Bundle stores it only through a Serializable holder
        // here.
        DataMap wrapper = new DataMap();
        wrapper.setMap(voucherData);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", wrapper);
        ct.putExtras(bundle);
        ct.putExtra("money", activity.money);
        activity.startActivityForResult(ct, 52);
    }
}
