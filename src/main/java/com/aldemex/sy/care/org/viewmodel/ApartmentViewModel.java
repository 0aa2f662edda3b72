/*
 * Holds the screen state for apartment customers, shift reports, room info and measure statistics,
 * turning each request into LiveData that the UI observes. The two paged lists (customers and
 * shift reports) are driven by a parameter LiveData: each posted map builds a PageRepository whose
 * Page supplies both a PagedList stream and a load-status stream. Every other request goes through
 * HttpRepository and is wired into its own MediatorLiveData with the same status handling. LOADING
 * sets the inherited loading flag. SUCCESS publishes the data, or "success" for writes whose reply
 * code is "00", and clears the flag. Anything else clears the flag and posts the message to the
 * inherited error LiveData.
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
import com.aldemex.sy.care.org.model.AddApartmentCustomerBean;
import com.aldemex.sy.care.org.model.AddShiftReportBean;
import com.aldemex.sy.care.org.model.ApartmentCustomerBean;
import com.aldemex.sy.care.org.model.ApartmentCustomerDescBean;
import com.aldemex.sy.care.org.model.ApartmentMeasureBean;
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.model.CustomerInfoBean;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.model.MeasureConditionBean;
import com.aldemex.sy.care.org.model.PhoneBean;
import com.aldemex.sy.care.org.model.RoomMsgBean;
import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.model.StatisticSO;
import com.aldemex.sy.care.org.model.WorkItemBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * mLoadingLiveData and mErrorLiveData are not declared here but inherited from BaseViewModel, and
 * every handler in this class writes both, so one spinner flag and one error stream serve all
 * requests.
 */
public class ApartmentViewModel extends BaseViewModel {
    /**
     * Used as the context for every repository call, so no activity is held by this ViewModel.
     */
    private Application mApplication;
    /**
     * Parameter map for the customer list; each value set here makes a chain built by
     * getCustomerList create a new PageRepository and Page. This instance survives every rebuild,
     * so its last value is replayed into a newly built chain once that chain is observed.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    /**
     * Shift report counterpart of mParamsLiveData, consumed by getShiftList.
     */
    private MutableLiveData<Map<String, Object>> mParamsShiftLiveData;
    /**
     * Reassigned by each getCustomerList call, so observers still attached to an earlier instance
     * do not follow later chains; null until the first call.
     */
    private LiveData<PagedList<ApartmentCustomerBean.RecordsBean>> mCustomerLD;
    /**
     * Load status source of the current customer list chain, as attached to mLoadingLiveData.
     */
    private LiveData<DataLoadingStatus> mCustomerStatusLD;
    /**
     * Load status source of the current shift list chain, as attached to mLoadingLiveData.
     */
    private LiveData<DataLoadingStatus> mShiftStatusLD;
    /**
     * From here on, each mediator receives data only from sources added by its request method, and
     * those sources are never removed, so the sources of all earlier calls stay attached.
     */
    private MediatorLiveData<ApartmentCustomerDescBean> mCustomerDescLD;
    private MediatorLiveData<DownLineModel> mDownLineLD;
    private MediatorLiveData<ChannelListModel> mChannelListLD;
    private MediatorLiveData<WorkItemBean> mWorkItemListLD;
    /**
     * This and the next three String mediators carry only the literal "success", set when the
     * server reply parses to code "00".
     */
    private MediatorLiveData<String> mCommitLD;
    private MediatorLiveData<String> mAddShiftLD;
    private MediatorLiveData<String> mEditLD;
    private MediatorLiveData<String> mDelShiftLD;
    private MediatorLiveData<CustomerInfoBean> mCustomerInfoLD;
    /**
     * Shift counterpart of mCustomerLD, reassigned by getShiftList and null until its first call.
     */
    private LiveData<PagedList<ShiftReportBean.RecordsBean>> mShiftReportLD;
    private MediatorLiveData<RoomMsgBean> mRoomMsgLD;
    private MediatorLiveData<ApartmentMeasureBean> mMeasureListLD;
    private MediatorLiveData<MeasureConditionBean> mMeasureConditionsLD;

    /**
     * Every mediator is created up front so its getter never returns null, even before the
     * matching request method runs.
     */
    public ApartmentViewModel(@NonNull Application application) {
        super(application);
        this.mApplication = application;
        this.mParamsLiveData = new MutableLiveData<>();
        this.mParamsShiftLiveData = new MutableLiveData<>();
        this.mCustomerDescLD = new MediatorLiveData<>();
        this.mRoomMsgLD = new MediatorLiveData<>();
        this.mDownLineLD = new MediatorLiveData<>();
        this.mChannelListLD = new MediatorLiveData<>();
        this.mWorkItemListLD = new MediatorLiveData<>();
        this.mCommitLD = new MediatorLiveData<>();
        this.mAddShiftLD = new MediatorLiveData<>();
        this.mEditLD = new MediatorLiveData<>();
        this.mDelShiftLD = new MediatorLiveData<>();
        this.mCustomerInfoLD = new MediatorLiveData<>();
        this.mMeasureListLD = new MediatorLiveData<>();
        this.mMeasureConditionsLD = new MediatorLiveData<>();
    }

    /**
     * Builds a fresh paging chain. Example: once the UI sets a map on getParamsLiveData(), the map
     * step creates PageRepository(app, map) and takes its Page; one switchMap follows that Page's
     * list LiveData into mCustomerLD, and another follows its status LiveData into the loading
     * flag.
     */
    public void getCustomerList() {
        // Both switchMaps below read this one mapped LiveData, so the list and the status they
        // follow come from the same Page object.
        LiveData<Page<ApartmentCustomerBean.RecordsBean>> pageLiveData =
                Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<ApartmentCustomerBean.RecordsBean>>() {
                    @Override
                    public Page<ApartmentCustomerBean.RecordsBean> apply(Map<String, Object> input) {
                        // Runs once per value set on mParamsLiveData while the chain is observed;
                        // a new repository per map means changed params start an independent Page
                        // instead of reusing the old one.
                        PageRepository pageRepository =
                                new PageRepository(mApplication, input);

                        return pageRepository.getCustomerList();
                    }
                });

        // switchMap drops the previous Page's list LiveData when a new Page arrives, so an
        // observer only sees pages for the latest params.
        this.mCustomerLD = Transformations.switchMap(pageLiveData, new
                Function<Page<ApartmentCustomerBean.RecordsBean>, LiveData<PagedList<ApartmentCustomerBean.RecordsBean>>>() {
                    @Override
                    public LiveData<PagedList<ApartmentCustomerBean.RecordsBean>> apply(Page<ApartmentCustomerBean.RecordsBean> input) {

                        return input.getListLiveData();
                    }
                });
        //对数据加载状态进行监听
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<ApartmentCustomerBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<ApartmentCustomerBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // The Page's load status is fed into the shared loading flag. Each call to this method
        // replaces the source added by the previous call.
        if (mCustomerStatusLD != null) {
            // Without this removal, each rebuild would leave an older chain's status feeding the
            // flag, and its stale updates could overwrite the current one.
            mLoadingLiveData.removeSource(mCustomerStatusLD);
        }
        mCustomerStatusLD = loadingLiveData;
        // The observer turns status into the flag: LOADING sets true, SUCCESS sets false, and any
        // other status sets false and posts the message; it runs only while mLoadingLiveData
        // itself has an active observer.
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
     * Fetches one customer's detail. The id is appended to the detail URL path, and the query map
     * carries the orgId stored in the "syyl" preferences plus businessType 4.
     */
    public void getCustomerDetail(int id) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        map.put("businessType", 4);
        // fetchData takes a tag, a URL, an int argument, the query map, a context and the result
        // class, and returns a LiveData of status updates that the observer below consumes.
        LiveData<DataLoadingStatus<ApartmentCustomerDescBean>> liveData =
                HttpRepository.getInstance().fetchData("customerAdvisoryDetail",
                        ApiConstant.APARTMENT_CUSTOMER_DESC + id,
                        1,
                        map,
                        mApplication.getApplicationContext(),
                        ApartmentCustomerDescBean.class);

        // Added as a new source on every call. A MediatorLiveData only observes its sources while
        // it is active, so the loading flag and error updates also depend on the UI observing
        // getCustomerDescLD().
        mCustomerDescLD.addSource(liveData, new Observer<DataLoadingStatus<ApartmentCustomerDescBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ApartmentCustomerDescBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // The data is published before the flag is cleared, so an observer reacting to
                    // loading=false already finds the detail set.
                    mCustomerDescLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Requests the down-line list for the stored orgId with size 10000, so the whole list arrives
     * in one response rather than in pages.
     */
    public void getDownLineList() {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        map.put("size", 10000);
        LiveData<DataLoadingStatus<DownLineModel>> liveData =
                HttpRepository.getInstance().fetchData("downLineTag",
                        ApiConstant.DOWN_LINE_LIST,
                        1,
                        map,
                        mApplication.getApplicationContext(),
                        DownLineModel.class);

        mDownLineLD.addSource(liveData, new Observer<DataLoadingStatus<DownLineModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<DownLineModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mDownLineLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Same map and handling as getDownLineList, against the source channel list, with results
     * published to mChannelListLD.
     */
    public void getChannelList() {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        map.put("size", 10000);
        LiveData<DataLoadingStatus<ChannelListModel>> liveData =
                HttpRepository.getInstance().fetchData("channelListTag",
                        ApiConstant.SOURCE_CHANNEL_LIST,
                        1,
                        map,
                        mApplication.getApplicationContext(),
                        ChannelListModel.class);

        mChannelListLD.addSource(liveData, new Observer<DataLoadingStatus<ChannelListModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ChannelListModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mChannelListLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Posts the new-customer bean as the request body and takes the reply as a raw String, which
     * is parsed into SimpleBaseModel here rather than in the repository.
     */
    public void commitData(AddApartmentCustomerBean params){
        LiveData<DataLoadingStatus<String>> liveData =
                HttpRepository.getInstance().requestByBody(ApiConstant.ADD_APARTMENT_CUSTOMER,
                        params,
                        String.class,mApplication);

        mCommitLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // A SUCCESS status can still carry a rejected request. Only code "00"
                    // publishes "success"; any other code shows the server's msg as a toast and
                    // leaves mCommitLD unchanged.
                    SimpleBaseModel simpleBaseModel=JsonConvertUtil.fromJson(dataLoadingStatus.data,SimpleBaseModel.class);
                    if(simpleBaseModel.code.equals("00")){
                        // setValue notifies observers even when the value is the same "success"
                        // string, so each accepted commit notifies observers again.
                        mCommitLD.setValue("success");
                    }else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    // The flag is cleared on both branches of the code check.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });

    }

    /**
     * Same flow as commitData, against the edit endpoint, with "success" published to mEditLD.
     */
    public void getEditData(AddApartmentCustomerBean params){
        LiveData<DataLoadingStatus<String>> liveData =
                HttpRepository.getInstance().requestByBody(ApiConstant.EDIT_APARTMENT_CUSTOMER,
                        params,
                        String.class,mApplication);

        mEditLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel=JsonConvertUtil.fromJson(dataLoadingStatus.data,SimpleBaseModel.class);
                    if(simpleBaseModel.code.equals("00")){
                        mEditLD.setValue("success");
                    }else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Posts the PhoneBean as the body; the parsed CustomerInfoBean is published as received, with
     * no code check.
     */
    public void getCustomerInfo(PhoneBean params){
        LiveData<DataLoadingStatus<CustomerInfoBean>> liveData =
                HttpRepository.getInstance().requestByBody(ApiConstant.GET_PHONE_NUMBER,
                        params,
                        CustomerInfoBean.class,
                        mApplication);

        mCustomerInfoLD.addSource(liveData, new Observer<DataLoadingStatus<CustomerInfoBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<CustomerInfoBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mCustomerInfoLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Shift report counterpart of getCustomerList. Params come from mParamsShiftLiveData, the Page
     * comes from PageRepository.getShiftList(), and its status source replaces mShiftStatusLD on
     * the shared loading flag.
     */
    public void getShiftList() {
        LiveData<Page<ShiftReportBean.RecordsBean>> pageLiveData =
                Transformations.map(mParamsShiftLiveData, new Function<Map<String, Object>, Page<ShiftReportBean.RecordsBean>>() {
                    @Override
                    public Page<ShiftReportBean.RecordsBean> apply(Map<String, Object> input) {
                        PageRepository pageRepository =
                                new PageRepository(mApplication, input);

                        return pageRepository.getShiftList();
                    }
                });

        // Reassigned on every call, and getShiftListLD returns this new instance.
        this.mShiftReportLD = Transformations.switchMap(pageLiveData, new
                Function<Page<ShiftReportBean.RecordsBean>, LiveData<PagedList<ShiftReportBean.RecordsBean>>>() {
                    @Override
                    public LiveData<PagedList<ShiftReportBean.RecordsBean>> apply(Page<ShiftReportBean.RecordsBean> input) {

                        return input.getListLiveData();
                    }
                });
        //对数据加载状态进行监听
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<ShiftReportBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<ShiftReportBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // As with the customer list, each call replaces the previous status source on the shared
        // loading flag.
        if (mShiftStatusLD != null) {
            mLoadingLiveData.removeSource(mShiftStatusLD);
        }
        mShiftStatusLD = loadingLiveData;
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
     * Work item list for the stored orgId with size 10000, and the query map also carries status
     * 1.
     */
    public void getWorkItemList(){
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        map.put("size", 10000);
        map.put("status",1);
        LiveData<DataLoadingStatus<WorkItemBean>> liveData =
                HttpRepository.getInstance().fetchData("workItemTag",
                        ApiConstant.WORK_ITEM_LIST,
                        1,
                        map,
                        mApplication.getApplicationContext(),
                        WorkItemBean.class);

        mWorkItemListLD.addSource(liveData, new Observer<DataLoadingStatus<WorkItemBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<WorkItemBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mWorkItemListLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The caller supplies the whole query map; nothing from preferences is added here.
     */
    public void getRoomMsg(Map<String, Object> map){
        LiveData<DataLoadingStatus<RoomMsgBean>> liveData =
                HttpRepository.getInstance().fetchData("roomMsgTag",
                        ApiConstant.GET_ROOM_MSG,
                        1,
                        map,
                        mApplication.getApplicationContext(),
                        RoomMsgBean.class);

        mRoomMsgLD.addSource(liveData, new Observer<DataLoadingStatus<RoomMsgBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<RoomMsgBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mRoomMsgLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The id goes into the URL path and the stored orgId into the map. The int argument is 2 here,
     * while every read in this class passes 1, and the String reply is checked for code "00" like
     * the write methods.
     */
    public void deleteShift(int id){
        Map<String, Object> map = new WeakHashMap<>();
        map.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));

        LiveData<DataLoadingStatus<String>> liveData =
                HttpRepository.getInstance().fetchData("delShiftTag",
                        ApiConstant.DELETE_SHIFT_REPORT+id,
                        2,
                        map,
                        mApplication.getApplicationContext(),
                        String.class);

        mDelShiftLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel=JsonConvertUtil.fromJson(dataLoadingStatus.data,SimpleBaseModel.class);
                    if(simpleBaseModel.code.equals("00")){
                        mDelShiftLD.setValue("success");
                    }else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Posts an AddShiftReportBean as the body. On code "00" mAddShiftLD gets "success"; otherwise
     * the server msg is shown as a toast.
     */
    public void addShiftReport(AddShiftReportBean params){
        LiveData<DataLoadingStatus<String>> liveData =
                HttpRepository.getInstance().requestByBody(ApiConstant.ADD_SHIFT_REPORT,
                        params,
                        String.class,mApplication);

        mAddShiftLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel simpleBaseModel=JsonConvertUtil.fromJson(dataLoadingStatus.data,SimpleBaseModel.class);
                    if(simpleBaseModel.code.equals("00")){
                        mAddShiftLD.setValue("success");
                    }else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });

    }

    /**
     * Each call rebuilds the chain, replaces mCustomerLD and replaces the earlier loading source.
     */
    public LiveData<PagedList<ApartmentCustomerBean.RecordsBean>> getCustomerListLD() {
        // The chain is built before the field is read, so the returned LiveData is never null.
        getCustomerList();
        return mCustomerLD;
    }

    /**
     * As with getCustomerListLD, each call rebuilds the chain and swaps the loading source, so
     * each call returns a different LiveData.
     */
    public LiveData<PagedList<ShiftReportBean.RecordsBean>> getShiftListLD() {
        getShiftList();
        return this.mShiftReportLD;
    }

    /**
     * A map set here only leads to a new customer Page through a chain built by getCustomerListLD
     * that is being observed.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return this.mParamsLiveData;
    }

    /**
     * Shift counterpart of getParamsLiveData, read by the chain getShiftListLD builds.
     */
    public MutableLiveData<Map<String, Object>> getShiftLiveData() {
        return this.mParamsShiftLiveData;
    }

    public MediatorLiveData<ApartmentCustomerDescBean> getCustomerDescLD() { return mCustomerDescLD; }

    public MediatorLiveData<DownLineModel> getDownLineLD() { return mDownLineLD; }

    public MediatorLiveData<ChannelListModel> getChannelListLD() { return mChannelListLD; }

    public MediatorLiveData<WorkItemBean> getWorkItemListLD() {
        return mWorkItemListLD;
    }

    public MediatorLiveData<String> getCommitLD() {
        return mCommitLD;
    }

    public MediatorLiveData<String> getEditLD() {
        return mEditLD;
    }

    public MediatorLiveData<String> getDelShiftLD() {
        return mDelShiftLD;
    }

    public MediatorLiveData<String> addShiftLD() {
        return mAddShiftLD;
    }

    public MediatorLiveData<CustomerInfoBean> getCustomerInfoLD() {
        return mCustomerInfoLD;
    }

    public MediatorLiveData<RoomMsgBean> getRoomMsgLD(){return mRoomMsgLD;}

    /**
     * Posts the StatisticSO as the body and publishes the parsed ApartmentMeasureBean with no code
     * check. Unlike the other body requests, it passes the application context rather than the
     * Application itself.
     */
    public void getApartmentMeasureList(StatisticSO body) {
        LiveData<DataLoadingStatus<ApartmentMeasureBean>> liveData =
                HttpRepository.getInstance().requestByBody(ApiConstant.APARTMENT_MEASURE_LIST,
                        body,
                        ApartmentMeasureBean.class,
                        mApplication.getApplicationContext());

        mMeasureListLD.addSource(liveData, new Observer<DataLoadingStatus<ApartmentMeasureBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ApartmentMeasureBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mMeasureListLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<ApartmentMeasureBean> getMeasureListLD() {
        return mMeasureListLD;
    }

    /**
     * orgId is read from preferences twice, once into the query map and once appended to the URL
     * path, and the map also carries businessType 4.
     */
    public void getMeasureConditions() {
        Map<String, Object> mparams = new WeakHashMap<>();
        mparams.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        mparams.put("businessType", 4);

        LiveData<DataLoadingStatus<MeasureConditionBean>> liveData =
                HttpRepository.getInstance().fetchData("apartmentMeasureConditionsTag",
                        ApiConstant.APARTMENT_MEASURE_CONDITIOONS + SPUtils.getInstance("syyl").getInt("orgId"),
                        1,
                        mparams,
                        mApplication.getApplicationContext(),
                        MeasureConditionBean.class);

        // Same status handling as the other fetches, with results published to
        // mMeasureConditionsLD; this source also stays attached after the request ends.
        mMeasureConditionsLD.addSource(liveData, new Observer<DataLoadingStatus<MeasureConditionBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<MeasureConditionBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    mMeasureConditionsLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    public MediatorLiveData<MeasureConditionBean> getMeasureConditionsLD() {
        return mMeasureConditionsLD;
    }
}
