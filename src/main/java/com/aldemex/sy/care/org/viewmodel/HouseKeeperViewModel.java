/*
 * Backs a companion screen with a paged companion list driven by a params map, plus one-shot
 * requests to delete a companion, add one, fetch go-out reasons and fetch the members of a room.
 * Every request drives the shared loading and error LiveData inherited from BaseViewModel, so one
 * spinner tracks whichever call is running. Each one-shot call attaches its HTTP LiveData as a
 * source of its own MediatorLiveData, which the UI reads through the getters at the bottom. The
 * list loads only after the UI observes getCompanionListLD and sets a params map through
 * getParamsLiveData.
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
import com.aldemex.sy.care.org.model.AddCompanionBean;
import com.aldemex.sy.care.org.model.GooutReasonBean;
import com.aldemex.sy.care.org.model.GooutReasonParams;
import com.aldemex.sy.care.org.model.MemberByRoomBean;
import com.aldemex.sy.care.org.model.TravelCompanionBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.HashMap;
import java.util.Map;

public class HouseKeeperViewModel extends BaseViewModel {

    /**
     * Receives "success" only after a delete whose body parses to code "00"; server rejections and
     * transport failures never set it.
     */
    private MediatorLiveData<String> mDeleteLiveData;
    private MediatorLiveData<GooutReasonBean> mGooutReasonLD;
    private MediatorLiveData<MemberByRoomBean> mMemberLD;
    private MediatorLiveData<String> mAddCompanionLD;
    private Application mApplication;

    /**
     * Null until getCompanionListLD first calls getCompanionList, which builds the paging chain.
     */
    private LiveData<PagedList<TravelCompanionBean.RecordsBean>> mCompanionLD;
    /**
     * Input of the paging chain: each map set here builds a fresh PageRepository and Page, which
     * replaces the list shown before.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;

    public HouseKeeperViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mParamsLiveData = new MutableLiveData<>();
        mDeleteLiveData = new MediatorLiveData<>();
        mGooutReasonLD = new MediatorLiveData<>();
        mMemberLD = new MediatorLiveData<>();
        mAddCompanionLD = new MediatorLiveData<>();
    }

    public void getCompanionList() {
        // Runs on every params change while the chain is observed, so each new map starts paging
        // from scratch with its own repository and no state carries over.
        LiveData<Page<TravelCompanionBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<TravelCompanionBean.RecordsBean>>() {
            @Override
            public Page<TravelCompanionBean.RecordsBean> apply(Map<String, Object> input) {
                PageRepository repository = new PageRepository(mApplication, input);
                return repository.getCompanionList();
            }
        });

        // switchMap drops the old Page's list LiveData and follows the new one, so pages from an
        // earlier params map stop reaching the UI.
        mCompanionLD = Transformations.switchMap(pageLiveData, new Function<Page<TravelCompanionBean.RecordsBean>, LiveData<PagedList<TravelCompanionBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<TravelCompanionBean.RecordsBean>> apply(Page<TravelCompanionBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        // Follows the same Page as the list, so the spinner reflects the load currently shown
        // rather than one that was replaced.
        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<TravelCompanionBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<TravelCompanionBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // Maps paging status onto the shared flags: LOADING shows the spinner, SUCCESS hides it,
        // and any other status hides it and posts the message as an error.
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
     * Deletes a companion by appending its id to the delete path; orgId is the value
     * LoginViewModel stores in the "syyl" preferences, and the fixed businessType 4 is sent with
     * every delete.
     */
    public void delData(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        params.put("businessType", 4);
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().fetchData("delCompanionTag",
                ApiConstant.DEL_COMPANION + id, 1, params, mApplication, String.class);
        // Each call attaches a new source to the same MediatorLiveData, so the observer gets
        // results from every delete issued, not just the latest.
        mDeleteLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    // A successful HTTP call only posts "success" when the body parses to code
                    // "00". Any other code shows the server's msg and hides the spinner.
                    SimpleBaseModel simpleBaseModel = JsonConvertUtil
                            .fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (simpleBaseModel.code.equals("00")) {
                        mDeleteLiveData.setValue("success");
                    } else {
                        ToastUtils.showShort(simpleBaseModel.msg);
                    }
                    mLoadingLiveData.setValue(false);
                } else {
                    // Transport failures go to the shared error LiveData and leave mDeleteLiveData
                    // unchanged.
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Sends the params object as the request body and hands the parsed GooutReasonBean straight to
     * the UI; unlike delete and add, no response code is checked here.
     */
    public void getGooutReason(GooutReasonParams params) {
        LiveData<DataLoadingStatus<GooutReasonBean>> liveData = HttpRepository.getInstance().requestByBody(ApiConstant.GOOUT_REASON,
                params, GooutReasonBean.class, mApplication);
        mGooutReasonLD.addSource(liveData, new Observer<DataLoadingStatus<GooutReasonBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<GooutReasonBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    GooutReasonBean model = dataLoadingStatus.data;
                    mGooutReasonLD.setValue(model);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Looks up the members of room id within the stored orgId; each success replaces the value
     * held in mMemberLD.
     */
    public void getMember(int id) {
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        params.put("roomId", id);
        LiveData<DataLoadingStatus<MemberByRoomBean>> liveData = HttpRepository.getInstance().fetchData("memberByRoomTag",
                ApiConstant.MEMBER_BY_ROOM, 1, params, mApplication, MemberByRoomBean.class);
        mMemberLD.addSource(liveData, new Observer<DataLoadingStatus<MemberByRoomBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<MemberByRoomBean> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    MemberByRoomBean data = dataLoadingStatus.data;
                    mMemberLD.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Adds a companion from the body bean; the reply is read as raw text and parsed into
     * SimpleBaseModel, so only code "00" sets "success", while any other code shows the server msg
     * as a toast.
     */
    public void addCompanion(AddCompanionBean params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().requestByBody(ApiConstant.ADD_COMPANION,
                params, String.class, mApplication);
        mAddCompanionLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                Status status = dataLoadingStatus.status;
                if (status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (model.code.equals("00")) {
                        mAddCompanionLD.setValue("success");
                    } else {
                        ToastUtils.showShort(model.msg);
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
     * 获取随行管家列表LiveData
     */
    public LiveData<PagedList<TravelCompanionBean.RecordsBean>> getCompanionListLD() {
        // The chain is built on the first call only; later calls return the same LiveData.
        if (mCompanionLD == null) {
            getCompanionList();
        }
        return mCompanionLD;
    }

    /**
     * The UI sets the query map here to load or reload the list; setting a map equal to the last
     * one still rebuilds the Page, because map does not compare values.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }

    /**
     * Emits "success" once for each delete that returned code "00".
     */
    public MediatorLiveData<String> getDeleteLiveData() {
        return mDeleteLiveData;
    }

    public MediatorLiveData<GooutReasonBean> getGooutReasonLiveData() {
        return mGooutReasonLD;
    }

    public MediatorLiveData<MemberByRoomBean> geMemberLiveData() {
        return mMemberLD;
    }

    public MediatorLiveData<String> addCompanionLD() {
        return mAddCompanionLD;
    }
}
