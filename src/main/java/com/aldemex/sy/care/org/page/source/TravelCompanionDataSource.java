/*
 * Loads travel companion records page by page for the Android Paging library, using the page
 * number as key. loadInitial and loadAfter both route through loadData, which puts mCurrent into
 * the shared request map as "current", sends the HTTP request and hands the records to the paging
 * callback. getDataStatus exposes the loading, success and error states as LiveData. Pages after
 * the first are fetched only while mCurrent stays within the total reported by the first response.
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
import com.aldemex.sy.care.org.model.TravelCompanionBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TravelCompanionDataSource extends PageKeyedDataSource<Integer, TravelCompanionBean.RecordsBean> {
    /**
     * Starts at 1 and moves forward only in loadAfter; the key the paging library passes to
     * loadAfter is not read.
     */
    private int mCurrent = 1;
    private Application mApplication;
    private MutableLiveData<DataLoadingStatus> mDataStatus;
    /**
     * The caller's map, stored by reference; loadData overwrites its "current" entry, and its
     * "memberName" key selects the empty-list event.
     */
    private Map<String, Object> mParams;

    /**
     * Remains 0 before the first successful response, so loadAfter fetches nothing until then.
     */
    private int mTotalPage;

    public TravelCompanionDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, TravelCompanionBean.RecordsBean> callback) {
        // postValue is used because the Paging library may invoke loadInitial on a background
        // thread.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, TravelCompanionBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, TravelCompanionBean.RecordsBean> callback) {
        // With 3 pages, calls move mCurrent to 2 and 3 and fetch them; the call that reaches 4
        // returns without invoking the callback, ending the list.
        mCurrent++;
        if (mCurrent <= mTotalPage) {
            loadData(2, null, callback);
        }
    }

    // type 1 loads the first page, type 2 appends the following page
    private void loadData(final int type, final LoadInitialCallback<Integer, TravelCompanionBean.RecordsBean> mInitialCallback,
                          final LoadCallback<Integer, TravelCompanionBean.RecordsBean> mAfterCallback) {
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request(
                "companionListTag",
                ApiConstant.TRAVEL_COMPANION_LIST,
                1, mParams, mApplication.getApplicationContext(), TravelCompanionBean.class, new HttpResponseCallback<TravelCompanionBean>() {

                    @Override
                    public void onSuccess(TravelCompanionBean result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                mInitialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                TravelCompanionDataSource.this.mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));
                                if (result.getRecords().size() == 0) {
                                    EventModel<String> messageEventModel;
                                    // Code 2 when the request map has "memberName", else 1, posted
                                    // with an empty string on the default EventBus.
                                    if (mParams.containsKey("memberName")) {
                                        messageEventModel = new EventModel<>(2, "");
                                    } else {
                                        messageEventModel = new EventModel<>(1, "");
                                    }
                                    EventBus.getDefault().post(messageEventModel);
                                }
                            } else {
                                // The adjacent key passed is mCurrent, but the next loadAfter
                                // increments its own counter rather than reading it.
                                mAfterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
