/*
 * Loads message detail records page by page for the Android Paging library, keyed by integer page
 * number. loadInitial and loadAfter both funnel into loadData, which writes the counter mCurrent
 * into the request map, issues the HTTP request and passes the records to the paging callback.
 * Loading, success and error states go out through the LiveData from getDataStatus. The page total
 * from the first response gates later loads, so loadAfter fetches nothing until loadInitial has
 * succeeded.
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
import com.aldemex.sy.care.org.model.MessageDetailBean;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageDataSource extends PageKeyedDataSource<Integer, MessageDetailBean.RecordsBean> {
    /**
     * Page number sent as "current"; it starts at 1 and only loadAfter advances it, ignoring the
     * key the paging library passes in.
     */
    private int mCurrent = 1;
    private Application mApplication;
    private MutableLiveData<DataLoadingStatus> mDataStatus;
    private Map<String, Object> mParams;

    /**
     * Stays 0 until the first successful response, so the check in loadAfter fails before then.
     */
    private int mTotalPage;

    public MessageDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        mDataStatus = new MutableLiveData<>();
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, MessageDetailBean.RecordsBean> callback) {
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        // postValue is used because the Paging library may call loadInitial off the main thread.
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, MessageDetailBean.RecordsBean> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, MessageDetailBean.RecordsBean> callback) {
        // With 3 pages, successive calls move mCurrent to 2 and 3 and fetch each; the next call
        // reaches 4 and never calls the callback, which ends the list.
        mCurrent++;
        if (mCurrent <= mTotalPage) {
            loadData(2, null, callback);
        }
    }

    // type 1 loads the first page, type 2 appends the following page
    private void loadData(final int type, final LoadInitialCallback<Integer, MessageDetailBean.RecordsBean> mInitialCallback,
                          final LoadCallback<Integer, MessageDetailBean.RecordsBean> mAfterCallback) {
        mParams.put("current", mCurrent);
        // Both entries are written into the caller's own map, which the constructor stored without
        // copying.
        mParams.put("pushMode", 3);
        HttpRepository.getInstance().request(
                "messageDescTag",
                ApiConstant.MESSAGE_DETAIL,
                1, mParams, mApplication.getApplicationContext(), MessageDetailBean.class, new HttpResponseCallback<MessageDetailBean>() {

                    @Override
                    public void onSuccess(MessageDetailBean result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                mInitialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                MessageDataSource.this.mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));

                                // An empty first page posts event code 57 with an empty string on
                                // the default EventBus.
                                if (result.getRecords().size() == 0) {
                                    EventModel<String> messageEventModel = new EventModel<>(57, "");
                                    EventBus.getDefault().post(messageEventModel);
                                }
                            } else {
                                mAfterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // On a null result neither paging callback is invoked; the server
                            // message is shown and published as an error.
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
