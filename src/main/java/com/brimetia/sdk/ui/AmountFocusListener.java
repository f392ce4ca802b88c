/*
 * Keeps the typed amount and the preset amount grid mutually exclusive. Focusing the input resets
 * every preset cell to the unselected style and sets mode to 0 (custom amount). Leaving the input
 * clears its text.
 */
package com.brimetia.sdk.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetia.sdk.util.MResource;

/**输入框焦点监听*/
class AmountFocusListener implements View.OnFocusChangeListener {

	final RechargeActivity activity;
	
	AmountFocusListener(RechargeActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus) {
			// Checks at most 12 cells and stops at the first missing one, so a grid with fewer
			// cells works.
			for(int i = 0; i < 12; i++) {
				LinearLayout layout = ((LinearLayout)activity.payGrid.getChildAt(i));
				if(layout == null) {
					break;
				}
				TextView tv = (TextView)layout.getChildAt(0);
				tv.setBackgroundResource(MResource.getIdByName(activity, "drawable", "brimetia_recharge_shape_blue_stroke"));
				tv.setTextColor(Color.BLACK);
				activity.mode = 0;
			}
		}
		else {
			// Because the text is cleared on focus loss, a typed amount is dropped once the user
			// moves to a preset.
			activity.amountInput.setText("");	
		}
	}
}
