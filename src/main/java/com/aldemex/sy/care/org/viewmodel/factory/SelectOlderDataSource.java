/*
 * Loads a paged list of SelectOlderModel records over HTTP, moving forward only. loadInitial and
 * loadAfter both go through loadData, which writes the page counter into the shared params map as
 * "current" before each request. The first response sets the page total that caps later loads.
 * Status goes out on the LiveData from getDataStatus, and an empty first page also raises an
 * EventBus event.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectOlderDataSource extends PageKeyedDataSource<Integer, SelectOlderModel.RecordsBean> {

    private Application mApplication;
    private Map<String,Object> mParams;
    /**
     * Page counter; it starts at 1 and, within one source instance, only grows, since loadInitial
     * does not reset it.
     */
    private int mCurrent=1;
    private MutableLiveData<DataLoadingStatus> mDataStatus;
    /**
     * Stays zero until the first page succeeds, so a loadAfter arriving before that sends no
     * request.
     */
    private int mTotalPage;

    public SelectOlderDataSource(Application application, Map<String,Object> params) {
        mApplication=application;
        mParams=params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, SelectOlderModel.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1,callback,null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, SelectOlderModel.RecordsBean> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, SelectOlderModel.RecordsBean> callback) {
        // The counter advances before the check and ignores params.key; with pages=3, the next
        // calls reach 2 and 3 and load them, then 4 exceeds 3, so no request is made and the
        // callback is never called.
        mCurrent++;
        if(mCurrent<=mTotalPage){
            loadData(2,null,callback);
        }
    }

    // type 1 delivers the first page to initialCallback, type 2 appends to loadCallback
    private void loadData(final int type, final PageKeyedDataSource.LoadInitialCallback<Integer, SelectOlderModel.RecordsBean> initialCallback, final PageKeyedDataSource.LoadCallback<Integer, SelectOlderModel.RecordsBean> loadCallback){
        mParams.put("current",mCurrent);
        HttpRepository.getInstance().request("olderList", ApiConstant.SELECT_OLDER_LIST
                , 1, mParams, mApplication.getApplicationContext(), SelectOlderModel.class, new HttpResponseCallback<SelectOlderModel>() {
            @Override
            public void onSuccess(SelectOlderModel response, String msg) {

                if(type==1){

                    initialCallback.onResult(response.getRecords(),mCurrent,mCurrent+1);
                    mTotalPage=response.getPages();

                    // setValue, unlike postValue, is only allowed on the main thread, so this
                    // relies on onSuccess being delivered there.
                    mDataStatus.setValue(DataLoadingStatus.success(response,msg));
                    if(response.getRecords().size()==0){
                        EventModel<String> eventModel;
                        // With no records, subscribers get event code 2 when the query contains a
                        // "name" key and 1 otherwise.
                        if(mParams.containsKey("name")){
                            eventModel=new EventModel<>(2,"");
                        }else {
                            eventModel=new EventModel<>(1,"");
                        }
                        EventBus.getDefault().post(eventModel);
                    }
                }else {
                    loadCallback.onResult(response.getRecords(),mCurrent);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                // On failure neither paging callback is invoked; only the error status is
                // reported.
                mDataStatus.postValue(DataLoadingStatus.error(msg));

            }
        });
    }
    public MutableLiveData<DataLoadingStatus> getDataStatus(){
        return mDataStatus;
    }

}
