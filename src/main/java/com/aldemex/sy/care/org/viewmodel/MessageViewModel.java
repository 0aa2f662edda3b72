/*
 * Backs a message screen through two data paths: a one-shot fetch of the message list, and a paged
 * detail list driven by posted query parameters. getMessageList pushes records into a mediator and
 * detaches its request once it ends. getMessageDescLD rebuilds the detail chain from the shared
 * params LiveData on every call. Both paths report progress and errors through the inherited
 * loading and error LiveData, so a screen observing those sees whichever request changed last.
 */
package com.aldemex.sy.care.org.viewmodel;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.paging.PagedList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.aldemex.sy.care.org.model.MessageBean;
import com.aldemex.sy.care.org.model.MessageDetailBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MessageViewModel extends BaseViewModel {
    private Application mApplication;
    private MediatorLiveData<List<MessageBean.RecordsBean>> mMessageLD;
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    private LiveData<PagedList<MessageDetailBean.RecordsBean>> mMessageDescLD;
    /**
     * Detail status source currently attached to the inherited loading mediator, kept so the next
     * rebuild can detach it first.
     */
    private LiveData<DataLoadingStatus> mDetailLoadingLD;

    public MessageViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mMessageLD = new MediatorLiveData<>();
        mParamsLiveData = new MutableLiveData<>();
    }

    /**
     * Each call issues a new request with pushMode fixed at 3 and no other filters. The returned
     * records replace the mediator's value rather than being appended to it.
     */
    public void getMessageList() {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("pushMode", 3);
        final LiveData<DataLoadingStatus<MessageBean>> messageLD = HttpRepository.getInstance().fetchData("messageTag", ApiConstant.MESSAGE_MANAGER, 1, params, mApplication, MessageBean.class);
        mMessageLD.addSource(messageLD, new Observer<DataLoadingStatus<MessageBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<MessageBean> messageBeanDataLoadingStatus) {
                if (messageBeanDataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (messageBeanDataLoadingStatus.status == Status.SUCCESS) {
                    MessageBean bean = messageBeanDataLoadingStatus.data;
                    mMessageLD.setValue(bean.getRecords());
                    mLoadingLiveData.setValue(false);
                    // Detaching after a final status, here and in the failure branch below, stops
                    // this finished request from feeding mMessageLD again.
                    mMessageLD.removeSource(messageLD);
                } else {
                    mErrorLiveData.setValue(messageBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                    mMessageLD.removeSource(messageLD);
                }
            }
        });
    }

    public MediatorLiveData<List<MessageBean.RecordsBean>> getMessage() {
        return mMessageLD;
    }

    /**
     * Builds a fresh map and switchMap chain over mParamsLiveData each time it runs. Observers of
     * an older mMessageDescLD stay bound to the old chain, so a screen must observe the value
     * returned by the latest getMessageDescLD call.
     */
    public void getMessageDetail(){
        LiveData<Page<MessageDetailBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<MessageDetailBean.RecordsBean>>() {
            @Override
            public Page<MessageDetailBean.RecordsBean> apply(Map<String, Object> input) {
                PageRepository pageRepository = new PageRepository(mApplication, input);
                return pageRepository.getMessageList();
            }
        });
        this.mMessageDescLD = Transformations.switchMap(pageLiveData, new Function<Page<MessageDetailBean.RecordsBean>, LiveData<PagedList<MessageDetailBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<MessageDetailBean.RecordsBean>> apply(Page<MessageDetailBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<MessageDetailBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<MessageDetailBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });
        // Swapping out the previous status source keeps one detail status feeding the loading
        // mediator. Without this, repeated calls would stack observers, and every old chain would
        // keep toggling the loading flag.
        if (mDetailLoadingLD != null) {
            mLoadingLiveData.removeSource(mDetailLoadingLD);
        }
        mDetailLoadingLD = loadingLiveData;
        mLoadingLiveData.addSource(loadingLiveData, new Observer<DataLoadingStatus>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    mLoadingLiveData.setValue(false);
                } else {
                    mLoadingLiveData.setValue(false);
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                }
            }
        });
    }

    /**
     * Rebuilds the detail chain as a side effect, so calling this twice returns two different
     * LiveData objects.
     */
    public LiveData<PagedList<MessageDetailBean.RecordsBean>> getMessageDescLD() {
        getMessageDetail();
        return mMessageDescLD;
    }

    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }
}
