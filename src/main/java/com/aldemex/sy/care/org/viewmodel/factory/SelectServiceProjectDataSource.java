/*
 * Fetches ServiceProjectListModel records page by page over HTTP for the paging library.
 * loadInitial and loadAfter both call loadData, which writes "current" and "size" into the shared
 * params map and requests the list. The first reply records the page total that bounds later
 * loadAfter calls. Status changes are published through getDataStatus.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.ServiceProjectListModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

public class SelectServiceProjectDataSource extends PageKeyedDataSource<Integer,ServiceProjectListModel.RecordsBean>{

    private Application mApplication;
    private Map<String,Object> mParams;
    /**
     * Page number sent as "current"; it starts at 1 and is only incremented by loadAfter.
     */
    private int mCurrent=1;
    private MutableLiveData<DataLoadingStatus> mDataStatus;
    private int mTotalPage;

    public SelectServiceProjectDataSource(Application application,Map<String,Object> params) {
        mApplication=application;
        mParams=params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ServiceProjectListModel.RecordsBean> callback) {

        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1,callback,null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ServiceProjectListModel.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ServiceProjectListModel.RecordsBean> callback) {
        mCurrent++;
        // If the first reply reports pages=1, the first loadAfter raises mCurrent to 2, fails this
        // check and leaves the callback uncalled.
        if(mCurrent<=mTotalPage){
            loadData(2,null,callback);
        }
    }

    // type 1 delivers the first page to initialCallback, type 2 appends to loadCallback
    private void loadData(final int type, final LoadInitialCallback<Integer,ServiceProjectListModel.RecordsBean> initialCallback, final LoadCallback<Integer,ServiceProjectListModel.RecordsBean> loadCallback){
        mParams.put("current",mCurrent);
        // Each request asks for up to 10000 records; entries already in the caller's map under
        // "current" and "size" are overwritten.
        mParams.put("size",10000);
        HttpRepository.getInstance().request("serviceProjectList", ApiConstant.SERVICE_PROJECT_LIST
                , 1, mParams, mApplication.getApplicationContext(), ServiceProjectListModel.class, new HttpResponseCallback<ServiceProjectListModel>() {
            @Override
            public void onSuccess(ServiceProjectListModel response, String msg) {

                if(type==1){

                    initialCallback.onResult(response.getRecords(),mCurrent,mCurrent+1);
                    mTotalPage=response.getPages();

                    // Unlike the loading and error updates, this uses setValue, which must run on
                    // the main thread.
                    mDataStatus.setValue(DataLoadingStatus.success(response,msg));
                }else {
                    loadCallback.onResult(response.getRecords(),mCurrent);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

                // Only the status changes on failure; no paging callback receives a result.
                mDataStatus.postValue(DataLoadingStatus.error(msg));

            }
        });
    }
    public MutableLiveData<DataLoadingStatus> getDataStatus(){
        return mDataStatus;
    }

}
