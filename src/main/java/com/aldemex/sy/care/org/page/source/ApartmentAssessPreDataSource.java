/*
 * Pages a remote record list for the paging library. loadInitial fetches page 1, loadAfter
 * advances mCurrent and fetches further pages until it passes the page count from the first
 * response, and loadBefore fetches nothing. Both load paths go through loadData, which writes
 * mCurrent into the shared params map as "current" before each request and routes the result to
 * the callback it was given. Loading, success and error states go out on mDataStatus, and an empty
 * first page also posts an EventModel on the default EventBus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.ApartmentAssessPreBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApartmentAssessPreDataSource extends PageKeyedDataSource<Integer, ApartmentAssessPreBean.RecordsBean> {
    /**
     * Page counter shared by loadAfter and loadData; it starts at 1 and is never reset within this
     * instance.
     */
    private int mCurrent = 1;
    private Application mApplication;
    private Map<String, Object> mParams;
    /**
     * Created per instance, so each source reports only its own loads through getDataStatus().
     */
    private MutableLiveData<DataLoadingStatus> mDataStatus;

    public ApartmentAssessPreDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    /**
     * Total page count taken from the first successful response; it stays 0 until then, so a
     * loadAfter arriving earlier requests nothing.
     */
    private int mTotalPage;

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ApartmentAssessPreBean.RecordsBean> callback) {
        // postValue is used because loadInitial may run on a background thread, where setValue is
        // not allowed.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    /**
     * Pages are only appended: this never invokes its callback, so nothing is added before page 1.
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ApartmentAssessPreBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ApartmentAssessPreBean.RecordsBean> callback) {
        // The counter, not params.key, picks the page: with 3 pages, successive calls fetch 2 and
        // 3, and the third reaches 4 and returns with no request and no callback.
        mCurrent++;
        if (mCurrent <= mTotalPage)
            loadData(2, null, callback);
    }

    // type 1: initial load, type 2: next page
    private void loadData(int type, LoadInitialCallback<Integer, ApartmentAssessPreBean.RecordsBean> initialCallback, LoadCallback<Integer, ApartmentAssessPreBean.RecordsBean> afterCallback) {
        // Written into the caller's own map, so "current" stays there after the request returns.
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request("assessPreview", ApiConstant.ASSESS_RECORD_LIST, 1, mParams,
                mApplication.getApplicationContext(), ApartmentAssessPreBean.class, new HttpResponseCallback<ApartmentAssessPreBean>() {
                    @Override
                    public void onSuccess(ApartmentAssessPreBean result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                // The first page gets previous key 1 and next key 2; the library
                                // stores these keys, but loadAfter works from mCurrent instead.
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                // Set only for the initial load, so responses for later pages
                                // never change the page count.
                                mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));
                                // An empty first page posts code 30 when params has a "name" entry
                                // and 29 otherwise, each with an empty payload.
                                if (result.getRecords().size() == 0) {
                                    EventModel<String> eventModel;
                                    if (mParams.containsKey("name")) {
                                        eventModel = new EventModel<>(30, "");
                                    } else {
                                        eventModel = new EventModel<>(29, "");
                                    }
                                    EventBus.getDefault().post(eventModel);
                                }
                            } else {
                                // Delivers the page with mCurrent as its next key, even if the
                                // page is empty.
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // A null result counts as an error: msg is toasted and set on
                            // mDataStatus, and no paging callback is called.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // Only the status is updated here; neither paging callback is invoked, so
                        // the list receives no page for this request.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
