/*
 * Hosts the value-added service screen: a title bar with an add button and a pager of four status
 * tabs, each a child fragment. The permission menu is read from the arguments in onAttach, and its
 * first child menu's entries are exposed as `childBeans`. Child pages read that list and call
 * currentPosition() and start() on this fragment, so it must be their parent. Permission checks
 * match menu entries by name; without a match, a no-permission toast is shown.
 */
package com.aldemex.sy.care.org.ui.fragment.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.widget.NoScrollViewPager;
import com.pridevel.corelibrary.widget.tablayout.XTabLayout;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.AssessLevelAdapter;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class ServiceListFrag extends BaseFrag {

    @BindView(R.id.xTabLayout)
    XTabLayout mTabLayout;
    @BindView(R.id.viewPager2)
    NoScrollViewPager mViewPager;

    private Unbinder mUnbinder;
    /**
     * Entries of the first child menu. It is public because the tab pages read it, and it stays
     * null when there is no menu argument or the menu has no children.
     */
    public ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    private List<SupportFragment> mFragments = new ArrayList<>();
    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    /**
     * Set once a matching "新增" entry is found and never reset, so later taps skip the
     * no-permission toast.
     */
    private boolean addClick;

    public static ServiceListFrag getInstance(Bundle bundle) {
        ServiceListFrag fragment = new ServiceListFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read in onAttach so the menu is ready before initChildView uses it.
            permissionBean = bundle.getParcelable("menuBean");
        }
    }

    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_service_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setTitle("增值服务", R.color.color_333333, true);
        mBackArrow.setImageResource(R.mipmap.btn_nav_back);
        mRightImage.setVisibility(View.VISIBLE);
        mRightImage.setImageResource(R.mipmap.btn_nav_add);
        if (permissionBean != null) {
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenusBeanXX = permissionBean.getChildMenus();
            if (childMenusBeanXX != null && childMenusBeanXX.size() > 0) {
                // The cast expects the list to be an ArrayList. clickSearch relies on that type
                // for putParcelableArrayList.
                childBeans = (ArrayList<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX>) childMenusBeanXX.get(0).getChildMenus();
            }
        }
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab index is passed to AddServiceFrag as "position".
                int position = mTabLayout.getSelectedTabPosition();
                if(childBeans != null && childBeans.size() > 0) {
                    for(PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean : childBeans) {
                        // Every entry named "新增" starts the add page, so two such entries would
                        // push it twice.
                        if(childBean.getName().equals("新增")) {
                            addClick = true;
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            start(AddServiceFrag.getInstance(bundle));
                        }
                    }
                    if(!addClick) {
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                } else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });

        // Titles must stay in the same order as mFragments. ServiceSettlementFrag is at index 2,
        // the same number it uses as its fixed payStatus.
        List<String> titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("未结算");
        titleList.add("已结算");
        titleList.add("已取消");

        mFragments.add(new ServiceAllFrag());
        mFragments.add(new ServiceUnSettlementFrag());
        mFragments.add(new ServiceSettlementFrag());
        mFragments.add(new ServiceCancleFrag());
        // The child fragment manager is what makes getParentFragment() return this fragment inside
        // each tab page.
        mViewPager.setAdapter(new AssessLevelAdapter(getChildFragmentManager(), mFragments, titleList));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Jumps to the page without a smooth-scroll animation.
                mViewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.clickSearch)
    void clickSearch() {
        Bundle bundle = new Bundle();
        // Opens the search page with "from" set to 2 and the same permission entries.
        bundle.putInt("from", 2);
        bundle.putParcelableArrayList("childBeans", childBeans);
        start(SelectOlderFrag.getInstance(bundle));
    }

    public int currentPosition() {
        // The tab pages call this, so it needs mTabLayout to be bound.
        return mTabLayout.getSelectedTabPosition();
    }

    @Override
    public boolean isCanSwipeBack() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view references.
        mUnbinder.unbind();
    }

}
