/*
 * Opens tab 2 of the charge screen, closes whichever other tab is open, and shows the shared panel
 * in place of the tab 4 panel.
 */
package com.brimetia.sdk.ui;

import android.view.View;

class ChargeTab2ClickListener implements View.OnClickListener {
	final ChargeActivity activity;

	ChargeTab2ClickListener(final ChargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		// A tag of "开" marks an open tab, so clicking the already open tab changes nothing.
		if (!"开".equals(v.getTag())) {
			activity.loadAnimation(v);
			for (int i = 0; i < (activity.charge.tabs).length; i++) {
				if (i != 2) {
					if ("开".equals(activity.charge.tabs[i].getTag())) {
						activity.reductionAnimation(activity.charge.tabs[i]);
					}
				}
			}
			
			activity.charge.commonPanel.setVisibility(View.VISIBLE);
			activity.charge.tab4Panel.setVisibility(View.GONE);
		}
	}
}
