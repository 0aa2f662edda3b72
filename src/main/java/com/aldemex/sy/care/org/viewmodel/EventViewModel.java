/*
 * Backs the event screens: a paged event list driven by a params map, plus requests for event
 * origins, delete, report (commit) and save. Each request method calls HttpRepository, adds the
 * returned LiveData as a source of its own MediatorLiveData, and turns each DataLoadingStatus into
 * values on the shared mLoadingLiveData and mErrorLiveData from BaseViewModel before publishing a
 * result. The list chain is built lazily by getEventListLD. Posting a map to getParamsLiveData
 * then creates a new Page and switches both the list and its loading status to it. A
 * MediatorLiveData only listens to its sources while it has an active observer, so the UI must
 * observe a result holder for its request's statuses to be handled.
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pridevel.corelibrary.base.SimpleBaseModel;
import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.pridevel.corelibrary.http.Status;
import com.pridevel.corelibrary.util.JsonConvertUtil;
import com.aldemex.sy.care.org.model.BaseStringModel;
import com.aldemex.sy.care.org.model.EventListBean;
import com.aldemex.sy.care.org.model.EventOriginBean;
import com.aldemex.sy.care.org.model.EventOriginModel;
import com.aldemex.sy.care.org.model.SaveEventBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventViewModel extends BaseViewModel {

    /**
     * Kept so that later PageRepository and HttpRepository calls, made outside the constructor,
     * can receive the Application.
     */
    private Application mApplication;

    /*事件列表*/
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    /**
     * Stays null until getEventListLD first runs getEventList; after that it follows whichever
     * Page the latest params map produced.
     */
    private LiveData<PagedList<EventListBean.RecordsBean>> mEventListLD;

    /*事件来源*/
    private MediatorLiveData<List<EventOriginBean.RecordsBean>> mEventOriginLD;

    /*事件删除*/
    private MediatorLiveData<String> deleteData;

    /*事件上报*/
    private MediatorLiveData<String> commitData;

    /*事件保存*/
    private MediatorLiveData<String> mSaveLiveData;

    /**
     * Every holder is created here except mEventListLD, which waits for the first getEventListLD
     * call.
     */
    public EventViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mParamsLiveData = new MutableLiveData<>();
        mEventOriginLD = new MediatorLiveData<>();
        deleteData = new MediatorLiveData<>();
        commitData = new MediatorLiveData<>();
        mSaveLiveData = new MediatorLiveData<>();

    }

    /*=========================================事件列表====================================*/
    public void getEventList() {
        // Each new value of mParamsLiveData, even an equal map set again, runs apply and builds a
        // fresh PageRepository and Page. The map only runs while one of the switchMaps below is
        // observed.
        LiveData<Page<EventListBean.RecordsBean>> pageLiveData =
                Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<EventListBean.RecordsBean>>() {
                    @Override
                    public Page<EventListBean.RecordsBean> apply(Map<String, Object> input) {
                        return new PageRepository(mApplication, input).getEventList();
                    }
                });

        // switchMap stops following the previous Page's list when a new Page arrives, so rows from
        // an older params map are not delivered after a newer one is set.
        mEventListLD = Transformations.switchMap(pageLiveData, new Function<Page<EventListBean.RecordsBean>, LiveData<PagedList<EventListBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<EventListBean.RecordsBean>> apply(Page<EventListBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        // This switchMap reads the same pageLiveData value, so the status it follows belongs to
        // the same Page instance as the list above.
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<EventListBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<EventListBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // LOADING sets loading to true and SUCCESS sets it to false. Any other status also sets it
        // to false and posts the status message as an error.
        mLoadingLiveData.addSource(loadingLiveData, new Observer<DataLoadingStatus>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mLoadingLiveData.setValue(false);
                } else {
                    mLoadingLiveData.setValue(false);
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                }
            }
        });

    }

    /**
     * Setting a map here is what starts a list load. For example, setValue(params) leads to new
     * PageRepository(app, params).getEventList(), and both switchMaps then move to that Page.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }

    public LiveData<PagedList<EventListBean.RecordsBean>> getEventListLD() {
        // The chain and its loading source are built on the first call only, so later calls
        // return the same LiveData instance.
        if (mEventListLD == null) {
            getEventList();
        }
        return mEventListLD;
    }

    /*=========================================事件来源====================================*/

    public void getEventOriginList() {
        // The request body carries the orgId stored under "orgId" in the "syyl" SharedPreferences,
        // the dictionary code "eventOrigin" and a size of 1000.
        EventOriginModel eventOriginModel = new EventOriginModel();
        eventOriginModel.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
        eventOriginModel.setDictionaryCode("eventOrigin");
        eventOriginModel.setSize(1000);
        LiveData<DataLoadingStatus<EventOriginBean>> dataLD = HttpRepository.getInstance().requestByBody(ApiConstant.EVENT_ORIGIN, eventOriginModel, EventOriginBean.class, mApplication);
        // Each call registers a new source LiveData. Sources from earlier calls remain attached to
        // mEventOriginLD.
        mEventOriginLD.addSource(dataLD, new Observer<DataLoadingStatus<EventOriginBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<EventOriginBean> eventOriginBeanDataLoadingStatus) {
                Status status = eventOriginBeanDataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    EventOriginBean eventOriginBean = eventOriginBeanDataLoadingStatus.data;
                    // Only the records list is published, not the whole EventOriginBean. The value
                    // is set before loading is cleared.
                    mEventOriginLD.setValue(eventOriginBean.getRecords());
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(eventOriginBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<List<EventOriginBean.RecordsBean>> getEventOrigin() {
        return mEventOriginLD;
    }


    /*=========================================事件删除====================================*/

    public void deleteData(int id) {
        // The event id is not in the params map. It is appended to the endpoint path, so id 12
        // requests EVENT_DELETE followed by "12", with the orgId passed as a parameter.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        LiveData<DataLoadingStatus<String>> dataLD = HttpRepository.getInstance().fetchData("eventDeleteTag",
                ApiConstant.EVENT_DELETE + id, 3, paramsMap, mApplication, String.class);
        deleteData.addSource(dataLD, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> eventOriginBeanDataLoadingStatus) {
                Status status = eventOriginBeanDataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // On SUCCESS the payload is a raw JSON string. It is parsed into
                    // SimpleBaseModel here so that the server's code and msg can be checked.
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(eventOriginBeanDataLoadingStatus.data, SimpleBaseModel.class);
                    // Only server code "00" emits "success"; any other code posts the server's msg
                    // to mErrorLiveData and loading is cleared.
                    if (simpleBaseModel.code.equals("00")) {
                        deleteData.setValue("success");
                    } else {
                        mErrorLiveData.setValue(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(eventOriginBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<String> getDeleteData() {
        return deleteData;
    }

    /*=========================================事件保存====================================*/

    public void saveEventData(SaveEventBean eventPersonBean) {
        // The SaveEventBean is sent as the request body. The response is received as a plain
        // String and parsed below.
        LiveData<DataLoadingStatus<String>> dataLD = HttpRepository.getInstance().requestByBody(ApiConstant.EVENT_SAVE,
                eventPersonBean, String.class, mApplication);
        mSaveLiveData.addSource(dataLD, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> stringDataLoadingStatus) {
                Status status = stringDataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // This uses BaseStringModel rather than SimpleBaseModel because its data
                    // string becomes the published save result.
                    BaseStringModel simpleBaseModel = JsonConvertUtil.fromJson(stringDataLoadingStatus.data, BaseStringModel.class);
                    if (simpleBaseModel.code.equals("00")) {
                        mSaveLiveData.setValue(simpleBaseModel.data);
                    } else {
                        // Unlike delete and report, a non-"00" code shows a short toast instead of
                        // posting to mErrorLiveData, and mSaveLiveData receives no value.
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(stringDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Only returns the holder; the request itself is started by saveEventData.
     */
    public MediatorLiveData<String> saveEvent() {
        return mSaveLiveData;
    }

    /*=========================================事件上报====================================*/

    public void commitData(int id) {
        // Same flow as deleteData, but with the tag "eventReportTag", the EVENT_REPORT endpoint
        // plus the id, and 2 in place of 3 for the fetchData argument.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        LiveData<DataLoadingStatus<String>> dataLD = HttpRepository.getInstance().fetchData("eventReportTag",
                ApiConstant.EVENT_REPORT + id, 2, paramsMap, mApplication, String.class);
        commitData.addSource(dataLD, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> eventOriginBeanDataLoadingStatus) {
                Status status = eventOriginBeanDataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil.fromJson(eventOriginBeanDataLoadingStatus.data, SimpleBaseModel.class);
                    // As with delete, only "00" emits "success"; other codes go to mErrorLiveData.
                    if (simpleBaseModel.code.equals("00")) {
                        commitData.setValue("success");
                    } else {
                        mErrorLiveData.setValue(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(eventOriginBeanDataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Emits the literal "success" only after a "00" response. Failures appear on mErrorLiveData
     * instead.
     */
    public MediatorLiveData<String> getCommitData() {
        return commitData;
    }
}
