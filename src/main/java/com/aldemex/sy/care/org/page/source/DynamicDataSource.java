/*
 * Streams dynamic list records into a Paging-library list one page at a time, forward only since
 * loadBefore does nothing. Each load goes through loadData, which writes the counter mCurrent into
 * the shared map under "current", requests ApiConstant.DYNAMIC_LIST, and completes the initial
 * callback for type 1 or the append callback for type 2. The first page sets the page total that
 * bounds loadAfter and, if empty, posts an EventBus event; status changes are observed through
 * getDataStatus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.DynamicListBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicDataSource extends PageKeyedDataSource<Integer, DynamicListBean.RecordsBean> {

    private Map<String,Object> mParams;

    private int mCurrent=1;
    private Application mApplication;
    private int mTotalPage;

    /**
     * Carries loading, success and error states to observers; the first page's success holds the
     * whole response with its message.
     */
    private MutableLiveData<DataLoadingStatus> mDataStatus;

    public DynamicDataSource(Application application, Map<String,Object> params) {
        mApplication=application;
        mParams=params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, DynamicListBean.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        // The literal 1 selects the initial branch in onSuccess, which calls the callback passed
        // here.
        loadData(1,callback,null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DynamicListBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DynamicListBean.RecordsBean> callback) {
        mCurrent=mCurrent+1;
        // Example: pages = 2 gives one append request for page 2; the next call raises mCurrent to
        // 3 and stops.
        if(mCurrent<=mTotalPage){
            loadData(2,null,callback);
        }
    }

    private void loadData(final int type, final LoadInitialCallback<Integer, DynamicListBean.RecordsBean> initialCallback, final LoadCallback<Integer, DynamicListBean.RecordsBean> afterCallback) {
        mParams.put("current",mCurrent);
        HttpRepository.getInstance().request("dynamicTag", ApiConstant.DYNAMIC_LIST,
                1, mParams,mApplication.getApplicationContext(), DynamicListBean.class, new HttpResponseCallback<DynamicListBean>() {
                    @Override
                    public void onSuccess(DynamicListBean result, String desc) {
                        if (result!=null){
                            if(type==1){
                                initialCallback.onResult(result.getRecords(),mCurrent,mCurrent+1);
                                mTotalPage=result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result,desc));
                                if(result.getRecords().size()==0){
                                    // Code 36 with an empty string is posted only when the first
                                    // page has no records.
                                    EventModel<String> eventModel=new EventModel<>(36,"");
                                    EventBus.getDefault().post(eventModel);
                                }
                            }else{
                                afterCallback.onResult(result.getRecords(),mCurrent);
                            }
                        }else{
                            ToastUtils.showShort(desc);
                            // setValue here needs the main thread, whereas onFailure posts its
                            // error with postValue.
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
