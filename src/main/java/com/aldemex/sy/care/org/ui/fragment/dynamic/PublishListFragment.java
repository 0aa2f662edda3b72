/*
 * Shows a paged list of posts for the stored organisation and user, with pull-to-refresh, item
 * delete and a photo-publish entry point, both gated by names in a permission menu passed in the
 * arguments. onAttach reads the menu bean, initChildView binds views, registers on EventBus and
 * gets the DynamicViewModel, and onEnterAnimationEnd builds the adapter, attaches the LiveData
 * observers, fills mParam and posts it to start loading. Each later reload posts the same mParam
 * map again: pull-to-refresh, a successful delete and an EventBus event of type 37 all do this.
 * Picked gallery images come back through onActivityResult and go on to PreparePublishFragment.
 * onDestroy undoes the binding and EventBus registration made in initChildView.
 */
package com.aldemex.sy.care.org.ui.fragment.dynamic;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nanchen.compresshelper.CompressHelper;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.DynamicAdapter;
import com.aldemex.sy.care.org.event.PhotoEvent;
import com.aldemex.sy.care.org.model.DynamicListBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PermissionsMenuBean;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.util.PictureSelectorConfig;
import com.aldemex.sy.care.org.viewmodel.DynamicViewModel;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishListFragment extends BaseFrag {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    View emptyLayout;
    @BindView(R.id.emptyText)
    TextView mEmptyText;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Returned by ButterKnife.bind in initChildView and released in onDestroy, which clears the
     * four bound view fields.
     */
    private Unbinder mUnbinder;

    private DynamicViewModel mViewModel;
    private DynamicAdapter mAdapter;

    /**
     * The single request-parameter map that every load posts to the ViewModel; it stays empty
     * until onEnterAnimationEnd adds orgId and userId.
     */
    private Map<String,Object> mParam=new WeakHashMap<>();

    /**
     * Kept as a field so onBackPressedSupport can close the action sheet when it is showing.
     */
    private AlertView alertView;

    /**
     * The bundle is expected to carry a parcelable under "menuBean"; without it permissionBean
     * stays null and both publish and delete show the no-permission toast.
     */
    public static PublishListFragment getInstance(Bundle bundle){
        PublishListFragment frag=new PublishListFragment();
        frag.setArguments(bundle);
        return frag;
    }

    private PermissionsMenuBean.DataBean.RecordsBean permissionBean;
    /**
     * Children of the first child menu of permissionBean; goPick and the delete listener search
     * these by name for "发布" (publish) and "删除" (delete).
     */
    private List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX> childBeans;
    /**
     * Set to true by a matching menu entry; the no-permission toast is shown only while the flag
     * is false.
     */
    private boolean publishClick;
    private boolean delClick;

    private ArrayList<String> imgUrls=new ArrayList<>();

    /**
     * Reads the menu bean here, before initChildView, so that initRefreshLayout can already derive
     * childBeans from it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle arguments = getArguments();
        if(arguments!=null){
            permissionBean=arguments.getParcelable("menuBean");
        }
    }

    /**
     * EventBus registration happens here and is matched by the unregister in onDestroy; the nav
     * container inherited from BaseFrag is hidden because this layout has its own back arrow.
     */
    @Override
    public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_dynamic_publish, container, false);
        mUnbinder=ButterKnife.bind(this,view);
        mNavContainer.setVisibility(View.GONE);
        mViewModel= ViewModelProviders.of(this).get(DynamicViewModel.class);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_ff8045));
        initRefreshLayout();
        return view;
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.setRefreshing(true);
                refresh();
            }
        });
        // Only index 0 of the child menus is used; a null or empty list leaves childBeans null,
        // which every permission check treats as having no rights.
        if(permissionBean!=null){
            //获取"动态子菜单"子项
            List<PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX> childMenus = permissionBean.getChildMenus();
            if(childMenus!=null&&childMenus.size()>0){
                childBeans = childMenus.get(0).getChildMenus();
            }
        }
    }

    /**
     * The spinner is stopped at once instead of waiting for data; reposting the same mParam is
     * what triggers the ViewModel to reload, and the list is scrolled back to the top.
     */
    private void refresh() {
        swipeLayout.setRefreshing(false);
        mViewModel.getParamsLiveData().setValue(mParam);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * The adapter, observers and first load are set up only after the enter animation ends, so
     * mViewModel from initChildView already exists here.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Items match when their ids are equal, but contents match only for the same object
        // reference, so a reloaded item with an unchanged id still counts as changed and is
        // rebound.
        mAdapter= new DynamicAdapter(new DiffUtil.ItemCallback<DynamicListBean.RecordsBean>() {
            @Override
            public boolean areItemsTheSame(DynamicListBean.RecordsBean oldItem, DynamicListBean.RecordsBean newItem) {
                return oldItem.getId()== newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(DynamicListBean.RecordsBean oldItem, DynamicListBean.RecordsBean newItem) {
                return oldItem==newItem;
            }
        },_mActivity);

        mRecyclerView.setAdapter(mAdapter);

        // Only a false value closes the progress dialog opened before the first load; true values
        // are ignored.
        mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(!aBoolean){
                    hideDialog();
                }
            }
        });

        // Restores the list view in case a type-36 event hid it, then passes the new PagedList to
        // the adapter for diffing.
        mViewModel.getDynamicListLiveData().observe(this, new Observer<PagedList<DynamicListBean.RecordsBean>>() {
            @Override
            public void onChanged(@Nullable PagedList<DynamicListBean.RecordsBean> recordsBeans) {
                /**
                 *emptyLayout.setVisibility(View.GONE); 这行代码是对应执行刷新动作时有可能会 出现页面隐藏的恢复
                 */
                emptyLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.submitList(recordsBeans);
            }
        });

        // Only the exact string "success" counts; it shows a toast and reloads with the same
        // parameters.
        mViewModel.getDeleteData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if(s.equals("success")){
                    ToastUtils.showShort("删除成功");
                    mViewModel.getParamsLiveData().setValue(mParam);
                }
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(s);
            }
        });


        // Both ids come from the "syyl" SharedPreferences file and are the only filters sent with
        // every load.
        mParam.put("orgId",SPUtils.getInstance("syyl").getInt("orgId"));
        mParam.put("userId",SPUtils.getInstance("syyl").getInt("id"));

        showDialog();
        mViewModel.getParamsLiveData().setValue(mParam);

        // The item's id is passed on to the delete dialog only when childBeans contains an entry
        // named "删除"; otherwise a no-permission toast is shown.
        mAdapter.setOnItemDeleteListener(new DynamicAdapter.OnItemDeleteListener() {
            @Override
            public void onClick(int id, int position) {
                if(childBeans!=null&&childBeans.size()>0){
                    for(PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean:childBeans){
                        if(childBean.getName().equals("删除")){
                            delClick=true;
                            showDelDialog(id);
                        }
                    }
                    if(!delClick){
                        ToastUtils.showShort("您暂无权限操作，请联系管理员");
                    }
                }else {
                    ToastUtils.showShort("您暂无权限操作，请联系管理员");
                }
            }
        });

    }

    /**
     * Confirming with the right button calls deleteData, and the result returns through the
     * getDeleteData observer set up in onEnterAnimationEnd.
     */
    private void showDelDialog(final int id) {
        ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
        ZXDialogView dialogView = builder.titleIconGone(true).title("")
                .content("确定要删除该条动态吗?").btnNum(2).titleGone(true)
                .leftBtnTitle("取消").rightBtnTitle("确定").leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333,_mActivity))
                .rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white,_mActivity)).build();
        dialogView.show();
        dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
            @Override
            public void rightBtnClick() {
                mViewModel.deleteData(id);
            }
        });
    }

    /**
     * Opens the action sheet only when childBeans contains an entry named "发布".
     */
    @OnClick(R.id.photo)
    void goPick(){
        if(childBeans!=null&&childBeans.size()>0){
            for(PermissionsMenuBean.DataBean.RecordsBean.ChildMenusBeanXX.ChildMenusBeanX childBean:childBeans){
                if(childBean.getName().equals("发布")){
                    publishClick=true;
                    showPictureSelectDialog();
                }
            }
            if(!publishClick){
                ToastUtils.showShort("您暂无权限操作，请联系管理员");
            }
        }else {
            ToastUtils.showShort("您暂无权限操作，请联系管理员");
        }
    }

    /**
     * Position 0 of the sheet is "拍摄" (shoot) and any other position is the album choice; the
     * cancel button is handled by AlertView itself.
     */
    private void showPictureSelectDialog() {
        alertView=new AlertView("",null,"取消",null,
                new String[]{"拍摄","从手机相册选择"},_mActivity, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Camera, storage and audio permissions are requested together; when they are
                // granted PhotoVideoFragment is opened, a denial only logs, and a rationale dialog
                // is shown when the library asks for one.
                if(position==0){
                    //拍摄
                    AndPermission.with(_mActivity)
                            .requestCode(100)
                            .permission(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO
                            )
                            .callback(new PermissionListener() {
                                @Override
                                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                    start(new PhotoVideoFragment());
                                }

                                @Override
                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    LogUtils.e("onFailed");
                                }
                            })
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    AndPermission.rationaleDialog(_mActivity, rationale).show();
                                }
                            })
                            .start();
                }else{
                    //从手机相册选择
                    selectPic(9);
                }
            }
        }).setCancelable(true);
        alertView.show();

    }

    /**
     * Allows up to maxTotal images, 9 from the album path; the selection returns to
     * onActivityResult.
     */
    private void selectPic(int maxTotal) {
        PictureSelectorConfig.initMultiConfig(this,maxTotal);
    }


    /**
     * Type 36 replaces the list with the empty view and its text, type 37 reloads and scrolls to
     * the top, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEmpty(EventModel model){
        if(model.getType()==36){
            mRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            mEmptyText.setText("暂无长者动态");
        }else if(model.getType()==37){
            mViewModel.getParamsLiveData().setValue(mParam);
            mRecyclerView.scrollToPosition(0);
        }

    }

    /**
     * Only a RESULT_OK result with request code 188 is handled; its media list goes to
     * refreshAdapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> picList = PictureSelector.obtainMultipleResult(data);
                    refreshAdapter(picList);
                    break;
            }
        }
    }


    /**
     * Only entries whose isCompressed() is true are kept, and each path is compressed again to a
     * file whose absolute path is collected; for example, 3 picked images with 2 compressed gives
     * a list of 2 paths. Afterwards imgUrls is replaced by a new list instead of being cleared, so
     * the list already placed in the bundle is left unchanged.
     */
    private void refreshAdapter(List<LocalMedia> picList) {
        for(LocalMedia localMedia:picList){
            if(localMedia.isCompressed()){
                String compressPath = localMedia.getPath();
                //获取压缩后的文件
                File file = CompressHelper.getDefault(_mActivity).compressToFile(new File(compressPath));
                //再将file转成String
                String result = file.getAbsolutePath();
                imgUrls.add(result);
            }
        }


        Bundle bundle=new Bundle();
        bundle.putStringArrayList("imgUrls",imgUrls);
        // Passes type 3 together with the paths to PreparePublishFragment.
        bundle.putInt("type", 3);
        start(PreparePublishFragment.getInstance(bundle));

        //每次访问完就清空集合 等待下次放入本地的图片文件
        imgUrls=new ArrayList<>();

    }


    //接收图片点击预览事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoEvent event){
        // Opens the full-screen viewer at the tapped position over the event's image list, with
        // mode 1.
        ArrayList<String> list = event.list;
        int position = event.position;
        start(ViewPagerFragment.getInstance(list,position,1));
    }

    @OnClick(R.id.backArrow)
    void goBack(){
        pop();
    }

    /**
     * A showing action sheet consumes the back press and is dismissed; otherwise the default
     * handling decides.
     */
    @Override
    public boolean onBackPressedSupport() {
        boolean check;
        if(alertView!=null&&alertView.isShowing()){
            alertView.dismiss();
            check=true;
        }else{
            check=super.onBackPressedSupport();
        }
        return check;
    }

    @Override
    protected boolean isCanSwipeBack() {
        return true;
    }

    /**
     * Also releases every playing video player, since list items may hold video views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
        JZVideoPlayerStandard.releaseAllVideos();
    }


}
