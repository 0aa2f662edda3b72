/*
 * Loads service list records page by page for the Android Paging library, keyed by page number.
 * loadInitial and loadAfter both go through loadData, which stamps mCurrent into the shared
 * request map as "current", sends the HTTP request and delivers the records to the paging
 * callback. Loading, success and error states are exposed as LiveData by getDataStatus. An empty
 * first page is announced on the EventBus with a code picked from the filter keys present in the
 * request map.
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
import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ServiceListDataSource extends PageKeyedDataSource<Integer, ServiceListModel.RecordsBean> {
    private int mCurrent = 1;
    private Application mApplication;
    private MutableLiveData<DataLoadingStatus> mDataStatus;
    /**
     * Caller's map, stored without copying; its "memberName" and "payStatus" entries choose the
     * empty-list event code.
     */
    private Map<String, Object> mParams;

    /**
     * Set from the first response's page count and 0 before it, which keeps loadAfter from
     * requesting anything early.
     */
    private int mTotalPage;

    public ServiceListDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ServiceListModel.RecordsBean> callback) {
        // postValue is used since the Paging library may run loadInitial on a background thread.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ServiceListModel.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ServiceListModel.RecordsBean> callback) {
        // Advances the counter before checking it: with 4 pages, page 4 is the last fetched, and
        // the following call moves mCurrent to 5 and returns without a callback.
        mCurrent++;
        if (mCurrent <= mTotalPage) {
            loadData(2, null, callback);
        }
    }

    // type 1 loads the first page, type 2 appends the following page
    private void loadData(final int type, final LoadInitialCallback<Integer, ServiceListModel.RecordsBean> mInitialCallback,
                          final LoadCallback<Integer, ServiceListModel.RecordsBean> mAfterCallback) {
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request(
                "serviceList",
                ApiConstant.SERVICE_LIST,
                1, mParams, mApplication.getApplicationContext(), ServiceListModel.class, new HttpResponseCallback<ServiceListModel>() {

                    @Override
                    public void onSuccess(ServiceListModel result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                // On a fresh instance the first page goes out with key 1 as
                                // previous and 2 as next, since mCurrent is 1 until loadAfter
                                // runs.
                                mInitialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                ServiceListDataSource.this.mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                if (result.getRecords().size() == 0) {
                                    EventModel<String> messageEventModel = null;
                                    // memberName wins over payStatus: the code is 13 with
                                    // "memberName", 14, 15 or 16 for payStatus 1, 2 or 3, and 12
                                    // with neither key.
                                    if (mParams.containsKey("memberName")) {
                                        messageEventModel = new EventModel<>(13, "");
                                    } else if (mParams.containsKey("payStatus")) {
                                        // The cast unboxes, so the "payStatus" value must be an
                                        // Integer.
                                        if ((int) mParams.get("payStatus") == 1) {
                                            messageEventModel = new EventModel<>(14, "");
                                        } else if ((int) mParams.get("payStatus") == 2) {
                                            messageEventModel = new EventModel<>(15, "");
                                        } else if ((int) mParams.get("payStatus") == 3) {
                                            messageEventModel = new EventModel<>(16, "");
                                        }
                                    } else {
                                        messageEventModel = new EventModel<>(12, "");
                                    }
                                    EventBus.getDefault().post(messageEventModel);
                                }
                            } else {
                                mAfterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // A null result is reported by toast and error state only; no paging
                            // callback is called.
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
