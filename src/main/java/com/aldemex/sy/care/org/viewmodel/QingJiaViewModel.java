/*
 * Holds the data behind the screens for leave records (the records carry leave begin and end
 * dates, a length and a reason code). The view sets query maps on the params LiveData to drive a
 * paged list, and calls the other methods to fetch contact, reduction and detail data or to add,
 * delete, cancel and commit records. Each request hands back a LiveData of loading states. That
 * LiveData is attached to its own mediator, and the mediator's observer turns the states into a
 * result value plus the shared loading flag and error message inherited from BaseViewModel. The
 * detail request chains into a second request that builds a two-group list for display and records
 * the contract type.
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
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.model.AutoReduceBean;
import com.aldemex.sy.care.org.model.CommitReduceBean;
import com.aldemex.sy.care.org.model.CustomerDetailChildModel;
import com.aldemex.sy.care.org.model.CustomerDetailParentModel;
import com.aldemex.sy.care.org.model.JianMianBean;
import com.aldemex.sy.care.org.model.MemberContactBean;
import com.aldemex.sy.care.org.model.OlderInfoBean;
import com.aldemex.sy.care.org.model.QinJiaDetailBean;
import com.aldemex.sy.care.org.model.QingJiaBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.KeyMapUtil;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class QingJiaViewModel extends BaseViewModel {

    /**
     * Kept so it can be passed to each repository request and to resource-array lookups.
     */
    private Application application;

    /**
     * Query map for the paged list; every new value set here creates a fresh PageRepository and so
     * a fresh Page.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    private MediatorLiveData<MemberContactBean> mContactLD;
    private MediatorLiveData<String> addQJLD;
    private MediatorLiveData<String> deleteQJLD;
    private MediatorLiveData<String> cancelQJLD;
    private MediatorLiveData<String> commitQJLD;
    private MediatorLiveData<JianMianBean> jianMianQJLD;
    private MediatorLiveData<AutoReduceBean> mAutoReduceLD;
    /**
     * Stays null until getQingJiaList builds the chain, which getQingJiaLiveData does lazily.
     */
    private LiveData<PagedList<QingJiaBean.RecordsBean>> mQingJiaLD;

    /**
     * Builds three linked LiveData stages: params map to Page, Page to PagedList, and Page to
     * loading status. Nothing loads until a params map is set and the results are observed.
     */
    public void getQingJiaList() {
        // Both switchMaps below read this one mapped LiveData, so the list and its loading status
        // always come from the same Page.
        LiveData<Page<QingJiaBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<QingJiaBean.RecordsBean>>() {
            @Override
            public Page<QingJiaBean.RecordsBean> apply(Map<String, Object> input) {
                PageRepository repository = new PageRepository(application, input);
                return repository.getQingJiaList();
            }
        });

        mQingJiaLD = Transformations.switchMap(pageLiveData, new Function<Page<QingJiaBean.RecordsBean>, LiveData<PagedList<QingJiaBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<QingJiaBean.RecordsBean>> apply(Page<QingJiaBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<QingJiaBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<QingJiaBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // LOADING raises the shared loading flag and SUCCESS clears it. Any other status clears it
        // and also publishes the message as an error.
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
     * memberId is appended straight onto the contact path, and the request is sent with an empty
     * parameter map.
     */
    public void getMemberContact(int memberId) {
        LiveData<DataLoadingStatus<MemberContactBean>> liveData = HttpRepository.getInstance()
                .fetchData("memberContact", ApiConstant.MEMBER_CONTACT + memberId, 1,
                        new WeakHashMap<String, Object>(), application, MemberContactBean.class);

        // Every call adds a new source to this mediator and none are removed, so replies to
        // earlier calls keep reaching mContactLD.
        mContactLD.addSource(liveData, new Observer<DataLoadingStatus<MemberContactBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<MemberContactBean> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    MemberContactBean bean = dataLoadingStatus.data;
                    mContactLD.setValue(bean);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Adds or edits a record with the given params; the response body arrives as a raw string.
     */
    public void getAddQL(Map<String, Object> params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .fetchData("addQJ", ApiConstant.ADD_EDIT_QJ, 2,
                        params, application, String.class);

        addQJLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    // A transport-level SUCCESS still needs the body's code to be "00". Any other
                    // code shows the server's msg as a toast and emits nothing, so observers of
                    // addQJLD see only "success".
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data,SimpleBaseModel.class);
                    if (model.code.equals("00"))
                        addQJLD.setValue("success");
                    else
                        ToastUtils.showShort(model.msg);
                    // The loading flag is cleared on both the accepted and the rejected path.
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The record id goes into the path, while params are sent alongside it; the reply is handled
     * the same way as in getAddQL.
     */
    public void deleteData(int id, Map<String, Object> params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .fetchData("deleteQJ", ApiConstant.DELETE_QJ + id, 3,
                        params, application, String.class);

        deleteQJLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data,SimpleBaseModel.class);
                    if (model.code.equals("00"))
                        deleteQJLD.setValue("success");
                    else
                        ToastUtils.showShort(model.msg);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Same "00" check and toast-on-rejection handling as getAddQL, but the result goes to
     * cancelQJLD.
     */
    public void cancelData(Map<String, Object> params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .fetchData("cancelQJ", ApiConstant.CANCEL_QJ, 2,
                        params, application, String.class);

        cancelQJLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data,SimpleBaseModel.class);
                    if (model.code.equals("00"))
                        cancelQJLD.setValue("success");
                    else
                        ToastUtils.showShort(model.msg);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Fetches the reduction list for the given params and emits the decoded JianMianBean as
     * received; a null payload is passed on without a check.
     */
    public void reduceData(Map<String, Object> params) {
        LiveData<DataLoadingStatus<JianMianBean>> liveData = HttpRepository.getInstance()
                .fetchData("reduceQJ", ApiConstant.REDUCTION_LIST, 1,
                        params, application, JianMianBean.class);

        jianMianQJLD.addSource(liveData, new Observer<DataLoadingStatus<JianMianBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<JianMianBean> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    JianMianBean bean = dataLoadingStatus.data;
                    jianMianQJLD.setValue(bean);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Unlike reduceData, a SUCCESS with a null bean is not emitted; the status message is shown as
     * a toast instead.
     */
    public void autoReduce(Map<String, Object> params) {
        LiveData<DataLoadingStatus<AutoReduceBean>> liveData = HttpRepository.getInstance()
                .fetchData("autoReduce", ApiConstant.AUTO_REDUCE, 2,
                        params, application, AutoReduceBean.class);

        mAutoReduceLD.addSource(liveData, new Observer<DataLoadingStatus<AutoReduceBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<AutoReduceBean> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    AutoReduceBean bean = dataLoadingStatus.data;
                    if (bean != null)
                        mAutoReduceLD.setValue(bean);
                    else
                        ToastUtils.showShort(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * The transformation chain is built on the first call only; later calls return the same
     * LiveData.
     */
    public LiveData<PagedList<QingJiaBean.RecordsBean>> getQingJiaLiveData() {
        // Because of this null check, repeated calls do not attach another loading source to
        // mLoadingLiveData.
        if (mQingJiaLD == null) {
            getQingJiaList();
        }
        return mQingJiaLD;
    }

    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }

    public MediatorLiveData<MemberContactBean> getContactLD() {
        return mContactLD;
    }

    public MediatorLiveData<String> getAddQJLD() {
        return addQJLD;
    }

    public MediatorLiveData<String> getDeleteQJLD() {
        return deleteQJLD;
    }

    public MediatorLiveData<String> getCancelQJLD() {
        return cancelQJLD;
    }

    public MediatorLiveData<String> getCommitQJLD() {
        return commitQJLD;
    }

    public MediatorLiveData<JianMianBean> getJianMianQJLD() {
        return jianMianQJLD;
    }

    public MediatorLiveData<AutoReduceBean> getAutoReduceLD() {
        return mAutoReduceLD;
    }

    /**
     * Every mediator is created here, including the two detail fields declared further down, so
     * their getters never return null; only mQingJiaLD waits for first use.
     */
    public QingJiaViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        mParamsLiveData = new MutableLiveData<>();
        mQJDetailLD = new MediatorLiveData<>();
        mQJInfoLD = new MediatorLiveData<>();
        mContactLD = new MediatorLiveData<>();
        addQJLD = new MediatorLiveData<>();
        deleteQJLD = new MediatorLiveData<>();
        cancelQJLD = new MediatorLiveData<>();
        commitQJLD = new MediatorLiveData<>();
        jianMianQJLD = new MediatorLiveData<>();
        mAutoReduceLD = new MediatorLiveData<>();
    }

    //请假详情

    private MediatorLiveData<QinJiaDetailBean> mQJDetailLD;
    private MediatorLiveData<List<CustomerDetailParentModel>> mQJInfoLD;

    /**
     * First stage of a two-request detail load. The leave detail is emitted, then the member's
     * info is fetched with that detail in hand.
     */
    public void getQinJiaDetail(final int id, final int memberId) {
        LiveData<DataLoadingStatus<QinJiaDetailBean>> liveData = HttpRepository.getInstance()
                .fetchData("qingJiaDetail", ApiConstant.QIN_JIA_DETAIL + id, 1,
                        new WeakHashMap<String, Object>(), application, QinJiaDetailBean.class);

        mQJDetailLD.addSource(liveData, new Observer<DataLoadingStatus<QinJiaDetailBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<QinJiaDetailBean> dataLoadingStatus) {
                // The loading flag raised here stays on through the success branch, because
                // getOlderInfoDetail clears it once the second request ends.
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    QinJiaDetailBean bean = dataLoadingStatus.data;
                    // A null detail ends the chain here: toast the message, clear loading, and
                    // skip the second request.
                    if (bean == null) {
                        ToastUtils.showShort(dataLoadingStatus.message);
                        mLoadingLiveData.setValue(false);
                        return;
                    }
                    mQJDetailLD.setValue(bean);
                    getOlderInfoDetail(memberId, bean);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Contract type of the member from the last successful info request; it is 0 before that
     * request succeeds.
     */
    private int contractId;

    /**
     * Merges the member info with the leave detail into two labelled groups and emits them through
     * mQJInfoLD.
     */
    private void getOlderInfoDetail(int memberId, final QinJiaDetailBean detailBean) {
        // The org id comes from the "syyl" SharedPreferences file. The path is built as base +
        // orgId + "/" + memberId, so orgId 12 and memberId 34 end in "12/34".
        int orgId = SPUtils.getInstance("syyl").getInt("orgId");
        String url = ApiConstant.OLDER_INFO_DETAIL + orgId + "/" + memberId;
        LiveData<DataLoadingStatus<OlderInfoBean>> liveData = HttpRepository.getInstance()
                .fetchData("olderInfoDetail", url, 1,
                        new WeakHashMap<String, Object>(), application, OlderInfoBean.class);

        mQJInfoLD.addSource(liveData, new Observer<DataLoadingStatus<OlderInfoBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<OlderInfoBean> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    OlderInfoBean bean = dataLoadingStatus.data;
                    if (bean == null) {
                        ToastUtils.showShort(dataLoadingStatus.message);
                        mLoadingLiveData.setValue(false);
                        return;
                    }
                    contractId = bean.getContractType();
                    List<CustomerDetailParentModel> data = new ArrayList<>();
                    // Labels come from a resource array and are paired by index with the five
                    // values below. The loop runs over the labels, so this array may hold at most
                    // five entries.
                    String[] olderInfo = ResourceUtil.getStringArray(R.array.QJDetailOlderInfo, application);
                    String[] olderResult = {bean.getIdCard(), bean.getBirthday(), bean.getBedName(),
                            bean.getContractName(), bean.getNurseLevelName()};

                    List<CustomerDetailChildModel> olderInfoList = new ArrayList<>();
                    for (int i = 0; i < olderInfo.length; i++) {
                        CustomerDetailChildModel model = new CustomerDetailChildModel(olderInfo[i], olderResult[i], 0);
                        olderInfoList.add(model);
                    }
                    CustomerDetailParentModel olderInfoParent = new CustomerDetailParentModel("长者信息", olderInfoList);
                    olderInfoParent.isTipArrow = false;
                    data.add(olderInfoParent);

                    double leaveLong = detailBean.getLeaveLong();
                    // A whole number of days prints without decimals, anything else with one
                    // decimal. For example, 2.0 gives 200 % 100 = 0 and "2", while 1.5 gives 50
                    // and "1.5".
                    String pattern = (100 * leaveLong) % 100 == 0 ? "0" : "0.0";
                    DecimalFormat df = new DecimalFormat(pattern);

                    String[] qingJiaInfo = ResourceUtil.getStringArray(R.array.QJInfo, application);

                    // The family name is filled only when families is 1. Then a familyId of 0
                    // takes the free-text remark, any other id takes familyName, and in every
                    // other case the field stays empty.
                    String familyName = "";
                    if (detailBean.getFamilies() == 1) {
                        if(detailBean.getFamilyId() == 0){
                            familyName = detailBean.getFamilyNameRemark();
                        }else {
                            familyName = detailBean.getFamilyName();
                        }
                    }

                    // Seven values in label order. They are the two-line begin/end range, the day
                    // count with its unit, the reason text looked up by reasonCode, the family
                    // name, the phone, the homes name (only when homes is 1) and the remark. The
                    // QJInfo array must not exceed seven entries.
                    String[] qingJiaResult = new String[]{"开始  " + detailBean.getLeaveBegin() + "\n" + "结束  " + detailBean.getLeaveEnd(), df.format(leaveLong) + "天",
                            KeyMapUtil.getLeaveReason(application).get(detailBean.getReasonCode()), familyName, detailBean.getFamilyPhone(),
                            detailBean.getHomes() == 1 ? detailBean.getHomesName() : "", detailBean.getRemark()};
                    List<CustomerDetailChildModel> qingJiaInfoList = new ArrayList<>();
                    for (int i = 0; i < qingJiaInfo.length; i++) {
                        CustomerDetailChildModel model = new CustomerDetailChildModel(qingJiaInfo[i], qingJiaResult[i], 0);
                        qingJiaInfoList.add(model);
                    }
                    CustomerDetailParentModel qingJiaInfoParent = new CustomerDetailParentModel("请假信息", qingJiaInfoList);
                    qingJiaInfoParent.isTipArrow = false;
                    data.add(qingJiaInfoParent);

                    // The list always holds exactly two groups, member info first and then leave
                    // info.
                    mQJInfoLD.setValue(data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Unlike the other writes, this sends the whole CommitReduceBean as the request body through
     * requestByBody. The reply gets the same "00" check.
     */
    public void commitData(CommitReduceBean params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance()
                .requestByBody(ApiConstant.COMMIT_LEAVE, params, String.class, application);

        commitQJLD.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data,SimpleBaseModel.class);
                    if (model.code.equals("00"))
                        commitQJLD.setValue("success");
                    else
                        ToastUtils.showShort(model.msg);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * Returns the contract type saved by the info request, so it is meaningful only after
     * getQinJiaDetail has finished both stages.
     */
    public int getConcontractId() {
        return contractId;
    }

    public MediatorLiveData<QinJiaDetailBean> getQJDetailLD() {
        return mQJDetailLD;
    }

    public MediatorLiveData<List<CustomerDetailParentModel>> getQJInfoLD() {
        return mQJInfoLD;
    }

}
