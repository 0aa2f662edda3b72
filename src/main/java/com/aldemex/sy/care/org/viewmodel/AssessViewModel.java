/*
 * Wraps the assessment server calls for screens and hands results back as LiveData. Each fetch
 * method asks HttpRepository for a LiveData of DataLoadingStatus and adds it as a source to one of
 * the MediatorLiveData fields. That source's observer publishes the payload on SUCCESS and drives
 * the shared mLoadingLiveData and mErrorLiveData from BaseViewModel. The three paged lists are
 * built lazily by their getters as Transformations chains keyed on a parameter map, so no page
 * loads until a caller posts a map to getParamsLiveData or getParamLiveData and observes the list.
 * Several methods add the orgId read from the "syyl" SPUtils store to the request.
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
import com.aldemex.sy.care.org.model.ApartmentAssessHistroyBean;
import com.aldemex.sy.care.org.model.ApartmentAssessPreBean;
import com.aldemex.sy.care.org.model.ApartmentOlderInfo;
import com.aldemex.sy.care.org.model.AssessDetailModel;
import com.aldemex.sy.care.org.model.AssessOlderNumModel;
import com.aldemex.sy.care.org.model.AssessPreviewModel;
import com.aldemex.sy.care.org.model.AssessStandardModel;
import com.aldemex.sy.care.org.model.CommitApartmentAssessBean;
import com.aldemex.sy.care.org.model.CommitAssessModel;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.QueryAssessModel;
import com.aldemex.sy.care.org.model.SelectAssessorModel;
import com.aldemex.sy.care.org.model.ServiceLevelModel;
import com.aldemex.sy.care.org.model.StartAssessModel;
import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 老人测评Model
 */

public class AssessViewModel extends BaseViewModel {

    /**
     * Passed as context to every HttpRepository and PageRepository call below.
     */
    private Application mApplication;
    /**
     * 列表数据
     */
    private MediatorLiveData<StartAssessModel> mResultLiveData;
    /**
     * Holds only the records list taken from the standard response, never the wrapping
     * AssessStandardModel.
     */
    private MediatorLiveData<List<AssessStandardModel.RecordsBean>> mAssessStandard;
    /**
     * Records list of one member's assessment history, filled by getAssessHisList.
     */
    private MediatorLiveData<List<ApartmentAssessHistroyBean.RecordsBean>> mAssessHisList;

    /**
     * 老人详细信息
     */
    private MutableLiveData<List<CustomerDetailChildModel>> mAssessOlderInfo;

    /**
     * Stays null until getWaitAssessListLD first runs getWaitAssessList; after that it switches to
     * the current page's list each time a map is posted to mWaitLiveData.
     */
    private LiveData<PagedList<WaitAssessModel.RecordsBean>> mAssessWaitLD;

    /**
     * Stays null until getAssessPreListLD builds its chain on mParamsLiveData.
     */
    private LiveData<PagedList<AssessPreviewModel.RecordsBean>> mAssessPreviewLD;

    /**
     * Stays null until getApartmentAssessPreLD builds its chain; it shares mParamsLiveData with
     * mAssessPreviewLD, so one posted map drives both lists when both chains exist.
     */
    private LiveData<PagedList<ApartmentAssessPreBean.RecordsBean>> mApartmentAssessPreLD;

    /**
     * Unpaged wait list filled by getWaitAssessList1, separate from the paged mAssessWaitLD.
     */
    private MediatorLiveData<List<WaitAssessModel.RecordsBean>> mWaitAssess;
    /**
     * Count model published by getWaitAssessOlderNum.
     */
    private MediatorLiveData<AssessOlderNumModel> mWaitAssessNum;
    private MediatorLiveData<List<AssessPreviewModel.RecordsBean>> mAssessPreview;
    private MediatorLiveData<ServiceLevelModel> mServiceLevelLiveData;
    /**
     * Receives the literal "success" from commitAssessData or commitApartmentAssess, and only when
     * the server's code is "00"; any other outcome leaves its value as it was.
     */
    private MediatorLiveData<String> mCommitAssessLiveData;
    /**
     * Fed by the map overload of queryAssessList, which decodes the QUERY_ASSESS reply as
     * QueryAssessModel.
     */
    private MediatorLiveData<QueryAssessModel> mQueryAssessLiveData;
    /**
     * Fed by the String overload of queryAssessList, which decodes the same QUERY_ASSESS endpoint
     * as CommitApartmentAssessBean instead.
     */
    private MediatorLiveData<CommitApartmentAssessBean> mQueryApartmentAssessLiveData;
    private MediatorLiveData<ApartmentOlderInfo> mApartmentOlderLD;
    private MediatorLiveData<AssessDetailModel> mAssessDetail;
    private MediatorLiveData<SelectAssessorModel> mAssessorLD;

    /**
     * Filter map driving both preview paging chains; each new value makes a fresh PageRepository
     * and Page in every chain built on it.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    /**
     * Filter map for the paged wait list, exposed through getParamLiveData; the local variables
     * with this name in getWaitAssessList1 and getWaitAssessOlderNum are different objects.
     */
    private MutableLiveData<Map<String, Object>> mWaitLiveData;


    /**
     * Creates every result holder up front so their getters never return null; the three paged
     * LiveData fields are left null for their getters to build.
     */
    public AssessViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mResultLiveData = new MediatorLiveData<>();
        mAssessStandard = new MediatorLiveData<>();
        mAssessHisList = new MediatorLiveData<>();
        mAssessOlderInfo = new MutableLiveData<>();
        mWaitAssess = new MediatorLiveData<>();
        mWaitAssessNum = new MediatorLiveData<>();
        mAssessPreview = new MediatorLiveData<>();
        mServiceLevelLiveData = new MediatorLiveData<>();
        mCommitAssessLiveData = new MediatorLiveData<>();
        mQueryAssessLiveData = new MediatorLiveData<>();
        mQueryApartmentAssessLiveData = new MediatorLiveData<>();
        mApartmentOlderLD = new MediatorLiveData<>();
        mAssessDetail = new MediatorLiveData<>();
        mAssessorLD = new MediatorLiveData<>();
        mParamsLiveData = new MutableLiveData<>();
        mWaitLiveData = new MutableLiveData<>();


    }

    /**
     * Requests START_ASSESS with the caller's map and routes its status stream into
     * mResultLiveData. Each call adds one more source to the mediator, and earlier sources stay
     * attached, so a late reply from an earlier call still sets the value. MediatorLiveData only
     * listens to its sources while it has an active observer, so a screen must observe
     * getResultLiveData for the reply to be handled.
     */
    public void getAssessList(Map<String, Object> params) {
        LiveData<DataLoadingStatus<StartAssessModel>> resultLiveData = HttpRepository.getInstance().fetchData("startAssess"
                , ApiConstant.START_ASSESS, 1, params, mApplication, StartAssessModel.class);
        mResultLiveData.addSource(resultLiveData, new Observer<DataLoadingStatus<StartAssessModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<StartAssessModel> dataLoadingStatus) {
                // LOADING raises the shared loading flag; SUCCESS publishes the payload and then
                // lowers it; any other status publishes the message to mErrorLiveData and then
                // lowers it. The methods below repeat this shape.
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    StartAssessModel data = dataLoadingStatus.data;
                    // The result is set before loading goes false, so by the time observers see
                    // the flag drop they have already been given the new value.
                    mResultLiveData.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }
    /**
     * Same flow against ASSESS_STANDARD with the caller's map, except that only the records list
     * of the reply is published.
     */
    public void getAssessStandardList(Map<String, Object> params) {
        LiveData<DataLoadingStatus<AssessStandardModel>> resultLiveData = HttpRepository.getInstance().fetchData("assessStandard"
                , ApiConstant.ASSESS_STANDARD, 1, params, mApplication, AssessStandardModel.class);
        mAssessStandard.addSource(resultLiveData, new Observer<DataLoadingStatus<AssessStandardModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<AssessStandardModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    AssessStandardModel data = dataLoadingStatus.data;
                    mAssessStandard.setValue(data.getRecords());
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Unpaged wait list: builds its own map holding only orgId, so no caller filter reaches this
     * request, and it publishes the reply's records list to mWaitAssess.
     */
    public void getWaitAssessList1() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));

        // This local name hides the field mWaitLiveData; the field that drives the paged wait list
        // is not touched here.
        LiveData<DataLoadingStatus<WaitAssessModel>> mWaitLiveData = HttpRepository.getInstance().fetchData("waitAssessList"
                , ApiConstant.WAIT_ASSESS_LIST, 1, params, mApplication, WaitAssessModel.class);
        mWaitAssess.addSource(mWaitLiveData, new Observer<DataLoadingStatus<WaitAssessModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<WaitAssessModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    WaitAssessModel data = dataLoadingStatus.data;
                    mWaitAssess.setValue(data.getRecords());
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    //查询养老服务等级
    public void getServiceLevelList(Map<String, Object> params) {
        // Passes the caller's map unchanged, with no orgId added, and publishes the whole
        // ServiceLevelModel.
        LiveData<DataLoadingStatus<ServiceLevelModel>> resultLiveData = HttpRepository.getInstance().fetchData("serviceLevel"
                , ApiConstant.SERVICE_LEVEL, 1, params, mApplication, ServiceLevelModel.class);
        mServiceLevelLiveData.addSource(resultLiveData, new Observer<DataLoadingStatus<ServiceLevelModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ServiceLevelModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    ServiceLevelModel data = dataLoadingStatus.data;
                    mServiceLevelLiveData.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }


    /**
     * Asks WAIT_ASSESS_NUM for the number of members waiting, scoped only by the stored orgId.
     */
    public void getWaitAssessOlderNum() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        // Another local that hides the field of the same name; only this request's stream is
        // observed.
        LiveData<DataLoadingStatus<AssessOlderNumModel>> mWaitLiveData = HttpRepository.getInstance().fetchData("waitAssessOlderNum"
                , ApiConstant.WAIT_ASSESS_NUM, 1, params, mApplication, AssessOlderNumModel.class);
        mWaitAssessNum.addSource(mWaitLiveData, new Observer<DataLoadingStatus<AssessOlderNumModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<AssessOlderNumModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    AssessOlderNumModel data = dataLoadingStatus.data;
                    mWaitAssessNum.setValue(data);
                    mLoadingLiveData.setValue(false);
                    // The loading flag is set false here as in the other success branches.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Posts the model as a request body, and mWhere picks the endpoint: mWhere 5 sends to
     * APARTMENT_COMMIT_ASSESS, and any other value, such as 1, sends to COMMIT_ASSESS. The reply
     * is taken as a raw String and parsed by hand.
     */
    public void commitAssessData(CommitAssessModel params, int mWhere) {
        LiveData<DataLoadingStatus<String>> commitLiveData = HttpRepository.getInstance().requestByBody(mWhere == 5 ? ApiConstant.APARTMENT_COMMIT_ASSESS : ApiConstant.COMMIT_ASSESS, params
                , String.class, mApplication);
        mCommitAssessLiveData.addSource(commitLiveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // A transport SUCCESS only means a reply arrived; the business result is its
                    // code. "00" publishes "success". Any other code, say "01", toasts the
                    // server's msg and publishes nothing, so observers waiting for "success" see
                    // no change.
                    SimpleBaseModel resultModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (resultModel.code.equals("00")) {
                        mCommitAssessLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(resultModel.msg);
                    }
                    // Loading is lowered in both business outcomes, not only on "00".
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Writes orgId into the caller's own map before sending, so the map carries orgId afterwards,
     * replacing any orgId already in it.
     */
    public void getWaitAssessDetail(Map<String, Object> params) {
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        LiveData<DataLoadingStatus<AssessDetailModel>> assessDetailLiveData = HttpRepository.getInstance().fetchData("waitAssessDetail"
                , ApiConstant.ASSESS_DETAIL, 1, params, mApplication, AssessDetailModel.class);
        mAssessDetail.addSource(assessDetailLiveData, new Observer<DataLoadingStatus<AssessDetailModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<AssessDetailModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    AssessDetailModel data = dataLoadingStatus.data;
                    // A SUCCESS with a null payload toasts the status message instead, and
                    // mAssessDetail keeps its previous value.
                    if (data != null) {
                        mAssessDetail.setValue(data);
                    } else {
                        ToastUtils.showShort(dataLoadingStatus.message);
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
     * Map overload: the caller supplies every parameter and no orgId is added.
     */
    public void queryAssessList(Map<String, Object> params) {
        LiveData<DataLoadingStatus<QueryAssessModel>> queryLiveData = HttpRepository.getInstance().fetchData("queryAssess"
                , ApiConstant.QUERY_ASSESS, 1, params, mApplication, QueryAssessModel.class);
        mQueryAssessLiveData.addSource(queryLiveData, new Observer<DataLoadingStatus<QueryAssessModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<QueryAssessModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    QueryAssessModel data = dataLoadingStatus.data;
                    mQueryAssessLiveData.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Like getWaitAssessDetail, this writes orgId into the caller's map, then publishes only the
     * records list to mAssessPreview.
     */
    public void getAssessPreviewList(Map<String, Object> params) {
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));

        LiveData<DataLoadingStatus<AssessPreviewModel>> assessPreviewLiveData = HttpRepository.getInstance().fetchData("assessPreview"
                , ApiConstant.ASSESS_PREVIEW_LIST, 1, params, mApplication, AssessPreviewModel.class);
        mAssessPreview.addSource(assessPreviewLiveData, new Observer<DataLoadingStatus<AssessPreviewModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<AssessPreviewModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    AssessPreviewModel data = dataLoadingStatus.data;
                    mAssessPreview.setValue(data.getRecords());
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Asks ASSESSOR_LIST for the assessors of the stored orgId and publishes the whole model.
     */
    public void getAssessorList() {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        LiveData<DataLoadingStatus<SelectAssessorModel>> assessorLiveData = HttpRepository.getInstance().fetchData("assessorTag"
                , ApiConstant.ASSESSOR_LIST, 1, params, mApplication, SelectAssessorModel.class);
        mAssessorLD.addSource(assessorLiveData, new Observer<DataLoadingStatus<SelectAssessorModel>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<SelectAssessorModel> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SelectAssessorModel data = dataLoadingStatus.data;
                    mAssessorLD.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Builds the preview paging chain on mParamsLiveData. The map step turns each posted map into
     * a Page, and two switchMaps read the list and the status from the same Page object. Calling
     * this again replaces mAssessPreviewLD and adds yet another loading source, which is why
     * getAssessPreListLD calls it only while the field is null.
     */
    public void getAssessPreList() {
        LiveData<Page<AssessPreviewModel.RecordsBean>> pageLD = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<AssessPreviewModel.RecordsBean>>() {
            @Override
            public Page<AssessPreviewModel.RecordsBean> apply(Map<String, Object> input) {
                // A new repository for every posted map means each filter change starts paging
                // from scratch; for example, posting a map with a different orgId yields a new
                // Page instead of reusing the old one.
                PageRepository repository = new PageRepository(mApplication, input);
                return repository.getAssessPreviewList();
            }
        });
        // When a new Page arrives, switchMap drops the previous page's list LiveData, so rows from
        // an old filter stop reaching observers.
        mAssessPreviewLD = Transformations.switchMap(pageLD, new Function<Page<AssessPreviewModel.RecordsBean>, LiveData<PagedList<AssessPreviewModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<AssessPreviewModel.RecordsBean>> apply(Page<AssessPreviewModel.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        // Tracks the status of whichever Page is current, for the same switch reason as the list.
        LiveData<DataLoadingStatus> loadingLD = Transformations.switchMap(pageLD, new Function<Page<AssessPreviewModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<AssessPreviewModel.RecordsBean> input) {
                return input.getDataStatus();
            }
        });
        // mLoadingLiveData is itself a mediator here, and its value is derived from the page
        // status. Because this source is only observed while mLoadingLiveData has active
        // observers, the status stream, and the map step it depends on, also runs through this
        // path only then. The error branch lowers loading before it posts the message, the reverse
        // of the fetch methods above.
        mLoadingLiveData.addSource(loadingLD, new Observer<DataLoadingStatus>() {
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
     * Same chain as getAssessPreList but keyed on mWaitLiveData and built through
     * repository.getWaitAssessList; getWaitAssessListLD calls it only while mAssessWaitLD is null.
     */
    public void getWaitAssessList() {
        LiveData<Page<WaitAssessModel.RecordsBean>> pageLD = Transformations.map(mWaitLiveData, new Function<Map<String, Object>, Page<WaitAssessModel.RecordsBean>>() {
            @Override
            public Page<WaitAssessModel.RecordsBean> apply(Map<String, Object> input) {
                // One PageRepository per posted wait-list map, so each new filter map starts from
                // the first page.
                PageRepository repository = new PageRepository(mApplication, input);
                return repository.getWaitAssessList();
            }
        });
        // switchMap releases the old Page's list as soon as a new filter map produces a new Page.
        mAssessWaitLD = Transformations.switchMap(pageLD, new Function<Page<WaitAssessModel.RecordsBean>, LiveData<PagedList<WaitAssessModel.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<WaitAssessModel.RecordsBean>> apply(Page<WaitAssessModel.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> loadingLD = Transformations.switchMap(pageLD, new Function<Page<WaitAssessModel.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<WaitAssessModel.RecordsBean> input) {
                return input.getDataStatus();
            }
        });
        // Adds the wait-list status as one more source of the shared loading flag, next to any
        // preview sources already attached.
        mLoadingLiveData.addSource(loadingLD, new Observer<DataLoadingStatus>() {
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
     * Fetches one member's details by sending the given id as memberId together with the stored
     * orgId.
     */
    public void getApartmentOlderInfo(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        params.put("memberId", id);
        LiveData<DataLoadingStatus<ApartmentOlderInfo>> olderInfoLiveData = HttpRepository.getInstance().fetchData("apartmentOlderInfoTag"
                , ApiConstant.APARTMENT_OLDER_INFO, 1, params, mApplication, ApartmentOlderInfo.class);
        mApartmentOlderLD.addSource(olderInfoLiveData, new Observer<DataLoadingStatus<ApartmentOlderInfo>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ApartmentOlderInfo> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    ApartmentOlderInfo data = dataLoadingStatus.data;
                    mApartmentOlderLD.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }


    /**
     * Same chain as getAssessPreList on the same mParamsLiveData, but through
     * getApartmentAssessPreviewList; posting one map therefore reloads both preview lists when
     * both chains are built.
     */
    public void getApartmentAssessPreList() {
        LiveData<Page<ApartmentAssessPreBean.RecordsBean>> pageLD = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<ApartmentAssessPreBean.RecordsBean>>() {
            @Override
            public Page<ApartmentAssessPreBean.RecordsBean> apply(Map<String, Object> input) {
                // Each posted map builds its own repository here too, separate from the one made
                // in getAssessPreList for the same map.
                PageRepository repository = new PageRepository(mApplication, input);
                return repository.getApartmentAssessPreviewList();
            }
        });
        // The switch keeps observers on the newest apartment Page only.
        mApartmentAssessPreLD = Transformations.switchMap(pageLD, new Function<Page<ApartmentAssessPreBean.RecordsBean>, LiveData<PagedList<ApartmentAssessPreBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<ApartmentAssessPreBean.RecordsBean>> apply(Page<ApartmentAssessPreBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> loadingLD = Transformations.switchMap(pageLD, new Function<Page<ApartmentAssessPreBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<ApartmentAssessPreBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });
        // Adds one more source to the loading flag, so with several chains built the flag follows
        // whichever status changed last.
        mLoadingLiveData.addSource(loadingLD, new Observer<DataLoadingStatus>() {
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
     * Sends to the same endpoint that commitAssessData uses when mWhere is 5, but with a
     * CommitApartmentAssessBean body. It shares mCommitAssessLiveData, so an observer of
     * commitAssess cannot tell which of the two methods posted "success".
     */
    public void commitApartmentAssess(CommitApartmentAssessBean params) {
        LiveData<DataLoadingStatus<String>> mLiveData = HttpRepository.getInstance().requestByBody(ApiConstant.APARTMENT_COMMIT_ASSESS, params, String.class, mApplication);
        mCommitAssessLiveData.addSource(mLiveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // As in commitAssessData, only code "00" publishes "success"; any other code
                    // toasts msg.
                    SimpleBaseModel resultModel = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (resultModel.code.equals("00")) {
                        mCommitAssessLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(resultModel.msg);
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
     * Fetches the history for memberId id within the stored orgId and publishes only its records
     * list.
     */
    public void getAssessHisList(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        params.put("memberId", id);
        LiveData<DataLoadingStatus<ApartmentAssessHistroyBean>> assessHisLiveData = HttpRepository.getInstance().fetchData("apartmentAssessHisTag"
                , ApiConstant.ASSESS_HISTORT_LIST, 1, params, mApplication, ApartmentAssessHistroyBean.class);
        mAssessHisList.addSource(assessHisLiveData, new Observer<DataLoadingStatus<ApartmentAssessHistroyBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<ApartmentAssessHistroyBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    ApartmentAssessHistroyBean data = dataLoadingStatus.data;
                    mAssessHisList.setValue(data.getRecords());
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });

    }

    /**
     * String overload: builds a fresh map of orgId and eNumber, so a call with "A1" sends orgId
     * plus eNumber "A1". It uses the same request tag and endpoint as the map overload, but
     * publishes to mQueryApartmentAssessLiveData.
     */
    public void queryAssessList(String num) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        params.put("eNumber", num);
        LiveData<DataLoadingStatus<CommitApartmentAssessBean>> queryLiveData = HttpRepository.getInstance().fetchData("queryAssess"
                , ApiConstant.QUERY_ASSESS, 1, params, mApplication, CommitApartmentAssessBean.class);
        mQueryApartmentAssessLiveData.addSource(queryLiveData, new Observer<DataLoadingStatus<CommitApartmentAssessBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<CommitApartmentAssessBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    CommitApartmentAssessBean data = dataLoadingStatus.data;
                    mQueryApartmentAssessLiveData.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The paging chain is built on the first call only; later calls return the same LiveData.
     */
    public LiveData<PagedList<AssessPreviewModel.RecordsBean>> getAssessPreListLD() {
        if (mAssessPreviewLD == null) {
            getAssessPreList();
        }
        return mAssessPreviewLD;
    }

    /**
     * The chain on mWaitLiveData is built on the first call only; later calls return the same
     * LiveData.
     */
    public LiveData<PagedList<WaitAssessModel.RecordsBean>> getWaitAssessListLD() {
        if (mAssessWaitLD == null) {
            getWaitAssessList();
        }
        return mAssessWaitLD;
    }

    /**
     * The chain on mParamsLiveData is built on the first call only; later calls return the same
     * LiveData.
     */
    public LiveData<PagedList<ApartmentAssessPreBean.RecordsBean>> getApartmentAssessPreLD() {
        if (mApartmentAssessPreLD == null) {
            getApartmentAssessPreList();
        }
        return mApartmentAssessPreLD;
    }

    /**
     * Posting a map here drives every preview chain built on mParamsLiveData, so both preview
     * lists reload from it.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }

    /**
     * Returns mWaitLiveData, the wait-list filter, not mParamsLiveData, despite the name that
     * differs by one letter from getParamsLiveData.
     */
    public MutableLiveData<Map<String, Object>> getParamLiveData() {
        return mWaitLiveData;
    }

    public MediatorLiveData<StartAssessModel> getResultLiveData() {
        return mResultLiveData;
    }

    public MediatorLiveData<List<AssessStandardModel.RecordsBean>> getAssessStandard() {
        return mAssessStandard;
    }

    /**
     * No method in this class writes mAssessOlderInfo; it is handed out as a MutableLiveData.
     */
    public MutableLiveData<List<CustomerDetailChildModel>> getOlderInfo() {
        return mAssessOlderInfo;
    }

    public MediatorLiveData<List<WaitAssessModel.RecordsBean>> getWaitAssess() {
        return mWaitAssess;
    }

    public MediatorLiveData<AssessOlderNumModel> getWaitAssessNum() {
        return mWaitAssessNum;
    }

    public MediatorLiveData<List<AssessPreviewModel.RecordsBean>> getAssessPreview() {
        return mAssessPreview;
    }

    public MediatorLiveData<ServiceLevelModel> getServiceLevel() {
        return mServiceLevelLiveData;
    }

    /**
     * Only returns the result holder; submitting is done by commitAssessData or
     * commitApartmentAssess.
     */
    public MediatorLiveData<String> commitAssess() {
        return mCommitAssessLiveData;
    }

    public MediatorLiveData<QueryAssessModel> getQueryAssess() {
        return mQueryAssessLiveData;
    }

    public MediatorLiveData<CommitApartmentAssessBean> getQueryApartmentAssess() {
        return mQueryApartmentAssessLiveData;
    }

    public MediatorLiveData<AssessDetailModel> getAssessDetail() {
        return mAssessDetail;
    }

    public MediatorLiveData<SelectAssessorModel> getAssessorLD() {
        return mAssessorLD;
    }

    /**
     * Returns the apartment member info filled by getApartmentOlderInfo, not the list returned by
     * getOlderInfo.
     */
    public MediatorLiveData<ApartmentOlderInfo> getOlderInfoLD() {
        return mApartmentOlderLD;
    }

    /**
     * Holds the history records published by getAssessHisList.
     */
    public MediatorLiveData<List<ApartmentAssessHistroyBean.RecordsBean>> getAssessHisList() {
        return mAssessHisList;
    }


}
