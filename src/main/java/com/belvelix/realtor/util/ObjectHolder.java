/*
 * Holds one value together with a flag that records whether it was ever assigned, so a stored null
 * can be told apart from no value yet. The nested View subclass uses that flag to look a view up
 * by id only on the first get. It then returns the cached result, even when the lookup found
 * nothing.
 */
package com.belvelix.realtor.util;

import android.app.Activity;
import android.app.Dialog;

public class ObjectHolder<T>{
	
	private T value;
	private boolean isSet;

	public T get(){
		return value;
	}

	public boolean isSet() {
		return isSet;
	}

	/**
	 * Once set has been called, isSet stays true for the life of the holder, because no method
	 * clears the flag.
	 */
	public final void set(T value){
		isSet = true;
		this.value = value;
	}


	public static class View<T extends android.view.View> extends ObjectHolder<T> {
		private android.view.View rootView;
		private final int viewId;
		private Activity activity;
		private Dialog dialog;

		public View(final android.view.View rootView, final int viewId){
			this.rootView = rootView;
			this.viewId = viewId;
		}

		public View(Activity activity, int viewId) {
			this.activity = activity;
			this.viewId = viewId;
		}

		public View(Dialog dialog, int viewId) {
			this.dialog = dialog;
			this.viewId = viewId;
		}

		@Override
		@SuppressWarnings("unchecked")
		public T get() {
			// The lookup runs only on the first call, and its result is stored even when it is
			// null, so a missing view is not searched for again. An id of zero or below skips the
			// search. Only the first non-null source is used, in the order root view, then
			// activity, then dialog.
			if (!isSet()) {
				android.view.View view = null;
				if (viewId > 0) {
					if (rootView != null) {
						view = rootView.findViewById(viewId);
					} else if (activity != null) {
						view = activity.findViewById(viewId);
					} else if (dialog != null) {
						view = dialog.findViewById(viewId);
					}
				}
				set((T) view);
			}

			return super.get();
		}
	}
}
