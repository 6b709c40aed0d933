/*
 * Base for the offer wall tabs: on attach it reads pid and pos from its arguments and keeps the
 * activity as a CurrentTabProvider, and on resume or pause it calls setUserVisible only when pos
 * equals the host's current tab.
 */
package com.duapps.ad;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	public interface CurrentTabProvider {
		int getCurrentTab();
	}
	protected CurrentTabProvider host;
	protected Context appContext;
	protected int pid;
	protected int position = -1;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		appContext = activity.getApplicationContext();
		// The host activity must implement CurrentTabProvider, or this cast throws
		// ClassCastException.
		host = (CurrentTabProvider) activity;
		pid = getArguments().getInt("pid");
		position = getArguments().getInt("pos");
	}

	@Override
	public void onResume() {
		super.onResume();
		int currentTabPos = host.getCurrentTab();
		if (currentTabPos == position) {
			setUserVisible(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		int currentTabPos = host.getCurrentTab();
		if (currentTabPos == position) {
			setUserVisible(false);
		}
	}

	boolean userVisible = false;

	public void setUserVisible(boolean userVisible) {
	}
}
