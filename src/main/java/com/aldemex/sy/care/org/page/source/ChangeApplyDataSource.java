/*
 * Feeds change-apply records into a Paging-library list, one HTTP request per page, moving forward
 * only since loadBefore is empty. loadInitial and loadAfter both go through loadData, which writes
 * the page counter mCurrent into the shared query map as "current" and hands the response to
 * whichever callback was passed. The first response fixes the page total that gates later loads
 * and sets the status LiveData returned by getDataStatus. It also broadcasts either its first
 * record or an event carrying an empty string on EventBus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.ChangeApplyListBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangeApplyDataSource extends PageKeyedDataSource<Integer, ChangeApplyListBean.RecordsBean> {

    /**
     * Held by reference, so the "current" entry written by loadData also lands in the caller's
     * map.
     */
    private Map<String,Object> mParams;

    private int mCurrent=1;
    private Application mApplication;
    /**
     * Page total from the first response; it is 0 until then, so a loadAfter arriving earlier
     * raises mCurrent to 2, finds 2 > 0 and requests nothing.
     */
    private int mTotalPage;

    private MutableLiveData<DataLoadingStatus> mDataStatus;

    public ChangeApplyDataSource(Application application, Map<String,Object> params) {
        mApplication=application;
        mParams=params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ChangeApplyListBean.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1,callback,null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ChangeApplyListBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ChangeApplyListBean.RecordsBean> callback) {
        // The counter advances before the check: with 3 pages, calls fetch pages 2 and 3, then 4 >
        // 3 sends no request and leaves the callback uncalled.
        mCurrent=mCurrent+1;
        if(mCurrent<=mTotalPage){
            loadData(2,null,callback);
        }
    }

    private void loadData(final int type, final LoadInitialCallback<Integer, ChangeApplyListBean.RecordsBean> initialCallback, final LoadCallback<Integer, ChangeApplyListBean.RecordsBean> afterCallback) {
        mParams.put("current",mCurrent);
        HttpRepository.getInstance().request("changeApplyTag", ApiConstant.CHANGE_APPLY_URL,
                1, mParams,mApplication.getApplicationContext(), ChangeApplyListBean.class, new HttpResponseCallback<ChangeApplyListBean>() {
                    @Override
                    public void onSuccess(ChangeApplyListBean result, String desc) {
                        if (result!=null){
                            if(type==1){
                                // Keys 1 and 2 are bookkeeping only, since loadAfter reads
                                // mCurrent instead of params.key.
                                initialCallback.onResult(result.getRecords(),mCurrent,mCurrent+1);
                                mTotalPage=result.getPages();
                                // setValue is legal only on the main thread, unlike the postValue
                                // used in onFailure.
                                mDataStatus.setValue(DataLoadingStatus.success(result,desc));
                                // An empty first page posts code 38 with an empty string;
                                // otherwise the first record goes out with code 39.
                                if(result.getRecords().size()==0){
                                    EventModel<String> eventModel=new EventModel<>(38,"");
                                    EventBus.getDefault().post(eventModel);
                                }else{
                                    final ChangeApplyListBean.RecordsBean firstData = result.getRecords().get(0);
                                    EventModel<ChangeApplyListBean.RecordsBean> eventModel=new EventModel<>(39,firstData);
                                    EventBus.getDefault().post(eventModel);
                                }
                            }else{
                                afterCallback.onResult(result.getRecords(),mCurrent);
                            }
                        }else{
                            ToastUtils.showShort(desc);
                            mDataStatus.setValue(DataLoadingStatus.error(desc));
                        }
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        mDataStatus.postValue(DataLoadingStatus.error(desc));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
