/*
 * Feeds pages of WaitAssessModel.RecordsBean rows from the ApiConstant.WAIT_ASSESS_LIST endpoint
 * into the Android paging library. loadInitial and loadAfter both call loadData, which writes the
 * page counter mCurrent into the shared params map, calls HttpRepository, and passes the reply to
 * whichever paging callback it was given. The page count from the first reply limits later loads.
 * Loading, success and error states are published through the LiveData returned by getDataStatus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Page keys are 1-based page numbers; loadBefore never calls its callback, so nothing is ever
 * loaded ahead of the first page.
 */
public class WaitAssessDataSource extends PageKeyedDataSource<Integer, WaitAssessModel.RecordsBean> {

    /**
     * Page number of the most recent request; starts at 1 for the initial load and is raised by
     * loadAfter before each further request, so the key the library passes in is never read.
     */
    private int                                      mCurrent = 1;
    private Application                              mApplication;
    /**
     * The caller's own map; loadData stores the "current" page number into it before every
     * request, so the caller sees that entry change.
     */
    private Map<String, Object>                      mParams;
    private MutableLiveData<DataLoadingStatus>       mDataStatus;
    /**
     * Total page count from the first successful reply; it stays 0 until then, so a loadAfter
     * before that point requests nothing.
     */
    private int                                      mTotalPage;

    public WaitAssessDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;

        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                            @NonNull LoadInitialCallback<Integer, WaitAssessModel.RecordsBean> callback) {
        // postValue can be called from any thread, which fits whatever thread the paging library
        // uses for loadInitial.
        mDataStatus.postValue(DataLoadingStatus.loading(null));

        // Type 1 marks the initial load: loadData answers the initial callback and records the
        // total page count.
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, WaitAssessModel.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, WaitAssessModel.RecordsBean> callback) {
        // Example: with 3 pages, successive calls move mCurrent to 2 and 3 and request them; the
        // next makes it 4, fails the check, and leaves the callback unanswered, which ends paging.
        mCurrent+=1;

        if(mCurrent<=mTotalPage) {
            loadData(2, null, callback);
        }
    }

    private void loadData(int type, LoadInitialCallback<Integer, WaitAssessModel.RecordsBean> initialCallback, LoadCallback<Integer, WaitAssessModel.RecordsBean> afterCallback) {
        // Overwrites "current" on every call, so each request carries the page now held in
        // mCurrent.
        mParams.put("current",mCurrent);

        // The tag string equals HttpTagConstant.WAIT_ASSESS_LIST, the key HttpRepository registers
        // this subscription under.
        HttpRepository.getInstance().request("waitAssessList", ApiConstant.WAIT_ASSESS_LIST,
                1, mParams, mApplication.getApplicationContext(),
                WaitAssessModel.class, new HttpResponseCallback<WaitAssessModel>() {
                    @Override
                    public void onSuccess(WaitAssessModel result, String msg) {
                        if(null!=result){
                            if(type==1){
                                // Previous key is the current page (1) and next key is 2, the key
                                // handed to the first loadAfter.
                                initialCallback.onResult(result.getRecords(),mCurrent,mCurrent+1);

                                mTotalPage = result.getPages();

                                // setValue, unlike the postValue calls elsewhere here, applies at
                                // once and must run on the main thread.
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));
                                // An empty first page also posts an EventModel with code 31 on the
                                // default EventBus.
                                if(result.getRecords().size()==0){
                                    EventModel<String> eventModel = new EventModel<>(31,"");
                                    EventBus.getDefault().post(eventModel);
                                }
                            }
                            else{
                                // The page number goes in as the next key, but loadAfter ignores
                                // it and counts with mCurrent.
                                afterCallback.onResult(result.getRecords(),mCurrent);
                            }
                        }else{
                            // A null result is shown as a toast and published as an error, and
                            // neither paging callback is answered.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.<String>error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // Only the error status is published here; the paging callback is left
                        // unanswered.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
