/*
 * Hosts a HomeFrag and a MineFrag behind a bottom tab bar. onAttach keeps the arguments, and
 * onCreateView adds one tab per entry of the tab-name string array. onActivityCreated either
 * creates both children or, when a HomeFrag already exists after a restore, finds the existing
 * instances. A tab change only shows one child and hides the other, so both stay alive and keep
 * their state.
 */
package com.aldemex.sy.care.org.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.ui.fragment.mine.MineFrag;
import com.aldemex.sy.care.org.ui.view.BottomBar;
import com.aldemex.sy.care.org.ui.view.BottomBarTab;
import com.aldemex.sy.care.org.util.AppConstant;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主界面，包含首页和我的
 */
public class MainFrag extends SupportFragment {

	private Bundle arguments;
	/**
	 * Indexed by tab position: FIRST holds HomeFrag and SECOND holds MineFrag. The tab listener
	 * reads positions straight out of this array, so it needs one entry per tab.
	 */
	private SupportFragment[] mFragments = new SupportFragment[2];
	private static final int FIRST = 0;
	private static final int SECOND = 1;

	@BindView(R.id.tabLayout)
	BottomBar mTabLayout;

	/**
	 * Stores the bundle as this fragment's arguments, and HomeFrag later receives that same
	 * bundle.
	 */
	public static MainFrag getInstance(Bundle bundle) {
		MainFrag mainFrag = new MainFrag();
		mainFrag.setArguments(bundle);
		return mainFrag;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read here so that onActivityCreated can pass it on to HomeFrag.getInstance.
		arguments = getArguments();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_main, container, false);
		ButterKnife.bind(this, rootView);
		initTab();
		return rootView;
	}

	private void initTab() {
		String[] title = ResourceUtil.getStringArray(R.array.main_tab_name, _mActivity);

		// Tab i takes the i-th entry of AppConstant.home_tab, so that array needs at least as many
		// entries as there are titles.
		for (int i = 0; i < title.length; i++) {
			BottomBarTab mBottomBarTab = new BottomBarTab(_mActivity, AppConstant.home_tab[i], title[i]);
			mTabLayout.addItem(mBottomBarTab);
		}
		mTabLayout.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position, int prePosition) {
				// Example: moving from the first tab to the second calls
				// showHideFragment(mFragments[1], mFragments[0]), which shows MineFrag and hides
				// HomeFrag.
				showHideFragment(mFragments[position], mFragments[prePosition]);
			}

			@Override
			public void onTabUnselected(int position) {

			}

			@Override
			public void onTabReselected(int position) {

			}
		});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// An existing HomeFrag means the fragment manager has restored the children, and loading
		// them again would add duplicates.
		SupportFragment firstFragment = findChildFragment(HomeFrag.class);

		if (firstFragment == null) {
			mFragments[FIRST] = HomeFrag.getInstance(arguments);
			mFragments[SECOND] = new MineFrag();

			// Adds both children to tabContainer and makes the one at index FIRST visible.
			loadMultipleRootFragment(R.id.tabContainer, FIRST, mFragments[FIRST], mFragments[SECOND]);
		} else {
			mFragments[FIRST] = firstFragment;
			mFragments[SECOND] = findChildFragment(MineFrag.class);

		}
	}
}
