/*
 * Loads records page by page from the QING_JIA_LIST endpoint for the Android Paging library, using
 * the page number as key. Both loadInitial and loadAfter call loadData, which puts mCurrent into
 * the shared request map as "current", sends the request and feeds the records to the matching
 * paging callback. Loading, success and error states are published through the LiveData from
 * getDataStatus. loadAfter depends on mTotalPage, which only a successful first-page response
 * sets.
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
import com.aldemex.sy.care.org.model.QingJiaBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QingJiaDataSource extends PageKeyedDataSource<Integer, QingJiaBean.RecordsBean> {
    private int mCurrent = 1;
    private Application mApplication;
    private MutableLiveData<DataLoadingStatus> mDataStatus;
    /**
     * Stored by reference, so the "current" entry written by loadData lands in the caller's map,
     * and its "appSearch" key decides the empty-list event.
     */
    private Map<String, Object> mParams;

    /**
     * Total page count from the first response; it is 0 before that, so loadAfter issues no
     * request until loadInitial succeeds.
     */
    private int mTotalPage;

    public QingJiaDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, QingJiaBean.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, QingJiaBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, QingJiaBean.RecordsBean> callback) {
        // The counter rises even when the check fails: with 2 pages, one call loads page 2, and
        // the next moves mCurrent to 3 and returns without calling the callback, ending the list.
        mCurrent++;
        if (mCurrent <= mTotalPage) {
            loadData(2, null, callback);
        }
    }

    // type 1 loads the first page, type 2 appends the following page
    private void loadData(final int type, final LoadInitialCallback<Integer, QingJiaBean.RecordsBean> mInitialCallback,
                          final LoadCallback<Integer, QingJiaBean.RecordsBean> mAfterCallback) {
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request(
                "qingJiaList",
                ApiConstant.QING_JIA_LIST,
                1, mParams, mApplication.getApplicationContext(), QingJiaBean.class, new HttpResponseCallback<QingJiaBean>() {

                    @Override
                    public void onSuccess(QingJiaBean result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                // Keys passed are 1 as previous and 2 as next on a fresh instance,
                                // though later pages are fetched by mCurrent rather than by these
                                // keys.
                                mInitialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                QingJiaDataSource.this.mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                // An empty first page posts code 18 when the request map has
                                // "appSearch" and 17 otherwise.
                                if (result.getRecords().size() == 0) {
                                    EventModel<String> messageEventModel;
                                    if (mParams.containsKey("appSearch")) {
                                        messageEventModel = new EventModel<>(18, "");
                                    } else {
                                        messageEventModel = new EventModel<>(17, "");
                                    }
                                    EventBus.getDefault().post(messageEventModel);
                                }
                            } else {
                                mAfterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // A null result reaches neither paging callback; it shows the message
                            // as a toast and publishes an error state.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // Failures report through postValue, which LiveData accepts from any
                        // thread; the success path uses setValue, which LiveData requires on the
                        // main thread.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
