/*
 * Abstract click-listener base holding an inflater and root view; concrete subclasses must
 * implement onClick.
 */
package com.brimetia.sdk.ui2;

import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseDialogView implements View.OnClickListener {
	protected LayoutInflater inflater;
	protected View rootView;
	
}
