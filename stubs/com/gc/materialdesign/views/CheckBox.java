/*
 * Stand-in for com.gc.materialdesign.views.CheckBox of the MaterialDesign UI library
 * (com.github.navasmdc:MaterialDesign), which no registry serves: a plain check box whose
 * OnCheckListener hears the user's tap only, never setChecked.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

	public interface OnCheckListener {
		void onCheck(boolean check);
	}

	OnCheckListener onCheckListener;

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOncheckListener(OnCheckListener onCheckListener) {
		this.onCheckListener = onCheckListener;
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (onCheckListener != null) {
			onCheckListener.onCheck(isChecked());
		}
		return handled;
	}
}
