/*
 * Supplies a ViewPager with three fixed tabs, each a BaseFragment given its tab position and the
 * pid. instantiateItem and destroyItem find fragments by their own tag, add or attach them, and
 * detach rather than remove them. All of this goes into one pending transaction that finishUpdate
 * commits. setPrimaryItem tracks the shown fragment so only it has its menu and user-visible hint
 * on.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

public final class OfferWallPagerAdapter extends FragmentPagerAdapter {
	private Context context;

	private int pid;
	private final FragmentManager fragmentManager;
	private FragmentTransaction transaction = null;
	private Fragment currentFragment = null;

	public OfferWallPagerAdapter(Context context,
			FragmentManager fragmentManager, int pid) {
		super(fragmentManager);
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.pid = pid;
	}

	/**
	 * One tag per position, so instantiateItem and getFragmentAt find the same fragment for a tab;
	 * getFragmentAt returns null before that tab has been added.
	 */
	private static String tabTag(int index) {
		return "android:switcher:dianxin:long" + index;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle extras = new Bundle();
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new RecommendFragment();
			extras.putInt("pos", 0);
			break;
		case 1:
			fragment = new GamesFragment();
			extras.putInt("pos", 1);
			break;
		case 2:
		// Any position from 2 upward yields the offer wall fragment with pos 2.
		default:
			fragment = new OfferwallFragment();
			extras.putInt("pos", 2);
			break;
		}
		extras.putInt("pid", pid);
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		CharSequence title = "";
		switch (position) {
		case 0:
			title = context
					.getString(R.string.duapps_ad_offer_wall_tab_recommend);
			break;
		case 1:
			title = context.getString(R.string.duapps_ad_offer_wall_tab_games);
			break;
		default:
			title = context.getString(R.string.duapps_ad_offer_wall_tab_apps);
			break;
		}
		return title;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Opened lazily and shared by every add, attach and detach until finishUpdate.
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}

		final String name = tabTag(position);
		Fragment f = fragmentManager.findFragmentByTag(name);
		if (f != null) {
			transaction.attach(f);
		} else {
			f = getItem(position);
			transaction.add(container.getId(), f, tabTag(position));
		}
		// Non-current fragments start with menu and hint off; setPrimaryItem turns them on when
		// shown.
		if (f != currentFragment) {
			f.setMenuVisibility(false);
			f.setUserVisibleHint(false);
		}
		return f;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		// Detaching keeps the fragment in the manager under its tag, so instantiateItem can attach
		// it again.
		transaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentFragment) {
			if (currentFragment != null) {
				currentFragment.setMenuVisibility(false);
				currentFragment.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentFragment = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// Commits even after state was saved, then runs the transaction at once so fragment
			// views exist before the pager matches them in isViewFromObject.
			transaction.commitAllowingStateLoss();
			transaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	public BaseFragment getFragmentAt(int position) {
		String name = tabTag(position);
		return (BaseFragment) fragmentManager.findFragmentByTag(name);
	}

}
