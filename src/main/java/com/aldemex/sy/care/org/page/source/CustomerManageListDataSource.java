/*
 * Loads customer-management records into a Paging-library list, one server page per request,
 * forward only since loadBefore is empty. loadInitial marks the status as loading and asks
 * loadData for page 1; loadAfter advances mCurrent and asks for the next page only while it is
 * within the total learned from the first response. loadData puts the counter into the shared
 * query map and sends the response to the callback matching its type flag, reporting status
 * through the LiveData returned by getDataStatus. An empty first page posts an EventBus code that
 * depends on whether the query has a name.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.CustomerManageListModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CustomerManageListDataSource extends PageKeyedDataSource<Integer, CustomerManageListModel.RecordsModel> {

    /**
     * Same map object the caller passed in, so its "current" entry is overwritten on every
     * request.
     */
    private Map<String,Object> mParams;

    private int mCurrent=1;
    private Application mApplication;
    private int mTotalPage;

    private MutableLiveData<DataLoadingStatus> mDataStatus;

    public CustomerManageListDataSource(Application application, Map<String,Object> params) {
        mApplication=application;
        mParams=params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, CustomerManageListModel.RecordsModel> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1,callback,null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, CustomerManageListModel.RecordsModel> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, CustomerManageListModel.RecordsModel> callback) {
        mCurrent=mCurrent+1;
        if(mCurrent<=mTotalPage){
            loadData(2,null,callback);
        }
    }

    /**
     * type 1 uses initialCallback and type 2 uses afterCallback; the other callback is null and
     * never touched.
     */
    private void loadData(final int type, final LoadInitialCallback<Integer, CustomerManageListModel.RecordsModel> initialCallback, final LoadCallback<Integer, CustomerManageListModel.RecordsModel> afterCallback) {
        mParams.put("current",mCurrent);
        HttpRepository.getInstance().request("orgListTag", ApiConstant.CUSTOMER_MANAGE_LIST,
                1, mParams,mApplication.getApplicationContext(), CustomerManageListModel.class, new HttpResponseCallback<CustomerManageListModel>() {
                    @Override
                    public void onSuccess(CustomerManageListModel result, String desc) {
                        if (result!=null){
                            if(type==1){
                                initialCallback.onResult(result.getRecords(),mCurrent,mCurrent+1);
                                mTotalPage=result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result,desc));
                                if(result.getRecords().size()==0){
                                    EventModel<String> eventModel;
                                    // containsKey is true even when "name" maps to null: a map
                                    // with "name" and no rows posts code 2, one without posts code
                                    // 1.
                                    if(mParams.containsKey("name")){
                                        eventModel=new EventModel<>(2,"");
                                    }else{
                                        eventModel=new EventModel<>(1,"");
                                    }
                                    EventBus.getDefault().post(eventModel);
                                }
                            }else{
                                // The returned adjacent key equals the page just loaded; it is
                                // never read, as loadAfter relies on mCurrent.
                                afterCallback.onResult(result.getRecords(),mCurrent);
                            }
                        }else{
                            ToastUtils.showShort(desc);
                            mDataStatus.setValue(DataLoadingStatus.error(desc));
                        }
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                        // postValue lets this error report come from any thread, while onSuccess
                        // uses setValue, which only the main thread may call.
                        mDataStatus.postValue(DataLoadingStatus.error(desc));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
