/*
 * Pages a remote preview list for the paging library. loadInitial requests page 1, loadAfter
 * raises mCurrent and requests that page while it stays within the page count from the first
 * reply, and loadBefore loads nothing. loadData stores mCurrent in the shared params map as
 * "current", sends the request under the same tag as ApartmentAssessPreDataSource and hands the
 * records to the callback its type selects. mDataStatus reports loading, success and errors, and
 * an empty first page posts an EventModel on the default EventBus.
 */
package com.aldemex.sy.care.org.page.source;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.PageKeyedDataSource;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.HttpResponseCallback;
import com.aldemex.sy.care.org.model.AssessPreviewModel;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AssessPreDataSource extends PageKeyedDataSource<Integer, AssessPreviewModel.RecordsBean> {
    /**
     * Page number used for every request; it starts at 1, only loadAfter raises it, and it is
     * never lowered.
     */
    private int mCurrent = 1;
    private Application mApplication;
    private Map<String, Object> mParams;
    private MutableLiveData<DataLoadingStatus> mDataStatus;

    public AssessPreDataSource(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
        // Per-instance status stream, returned by getDataStatus().
        mDataStatus = new MutableLiveData<>();
    }

    /**
     * Zero until the first successful reply sets it, so loadAfter requests nothing before then.
     */
    private int mTotalPage;

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AssessPreviewModel.RecordsBean> callback) {
        // Posted rather than set, since the paging library may call this off the main thread.
        mDataStatus.postValue(DataLoadingStatus.loading(null));
        loadData(1, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AssessPreviewModel.RecordsBean> callback) {

    }

    /**
     * With 4 pages, calls fetch pages 2, 3 and 4; a fifth call raises mCurrent to 5, fails the
     * check and sends no request and no callback.
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AssessPreviewModel.RecordsBean> callback) {
        mCurrent++;
        if (mCurrent <= mTotalPage)
            loadData(2, null, callback);
    }

    // type 1: initial load, type 2: next page
    private void loadData(int type, LoadInitialCallback<Integer, AssessPreviewModel.RecordsBean> initialCallback, LoadCallback<Integer, AssessPreviewModel.RecordsBean> afterCallback) {
        // Put into the caller's map, so the entry remains after this source is done with it.
        mParams.put("current", mCurrent);
        HttpRepository.getInstance().request("assessPreview", ApiConstant.ASSESS_PREVIEW_LIST, 1, mParams,
                mApplication.getApplicationContext(), AssessPreviewModel.class, new HttpResponseCallback<AssessPreviewModel>() {
                    @Override
                    public void onSuccess(AssessPreviewModel result, String msg) {
                        if (result != null) {
                            if (type == 1) {
                                // The first page is given keys 1 and 2; loadAfter later ignores
                                // the key and uses mCurrent.
                                initialCallback.onResult(result.getRecords(), mCurrent, mCurrent + 1);
                                // Only the initial reply sets the total, so later replies cannot
                                // change it.
                                mTotalPage = result.getPages();
                                mDataStatus.setValue(DataLoadingStatus.success(result, msg));
                                // Unlike the sibling sources, this checks for a "keyWords" entry:
                                // code 30 when it is present, 29 otherwise.
                                if (result.getRecords().size() == 0) {
                                    EventModel<String> eventModel;
                                    if (mParams.containsKey("keyWords")) {
                                        eventModel = new EventModel<>(30, "");
                                    } else {
                                        eventModel = new EventModel<>(29, "");
                                    }
                                    EventBus.getDefault().post(eventModel);
                                }
                            } else {
                                // Appends the page and gives mCurrent as the next key.
                                afterCallback.onResult(result.getRecords(), mCurrent);
                            }
                        } else {
                            // A null result counts as an error: msg is toasted, the status is set,
                            // and no paging callback is called.
                            ToastUtils.showShort(msg);
                            mDataStatus.setValue(DataLoadingStatus.error(msg));
                        }
                    }

                    @Override
                    public void onFailure(int code, String err) {
                        // Failure posts an error only; no callback delivers a page to the list.
                        mDataStatus.postValue(DataLoadingStatus.error(err));
                    }
                });
    }

    public MutableLiveData<DataLoadingStatus> getDataStatus() {
        return mDataStatus;
    }
}
