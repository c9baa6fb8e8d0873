/*
 * Turns a View click into a call to Listener._internalCallbackOnClick carrying the id fixed at
 * construction, so one Listener can serve several views and tell them apart.
 */
package com.belvelix.ldplib.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
	final int viewId;

	final Listener listener;

	public OnClickListener(Listener listener, int viewId) {
		this.listener = listener;
		this.viewId = viewId;
	}

	@Override
	public void onClick(View v) {
		listener._internalCallbackOnClick(viewId, v);
	}

	public interface Listener {
		void _internalCallbackOnClick(int viewId, View view);
	}
	
}
