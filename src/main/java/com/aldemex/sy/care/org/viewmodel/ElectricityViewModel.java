/*
 * Drives an electricity screen: a paged record list keyed by a params LiveData, one-off queries
 * for a single record and a price, and add and delete requests. The list uses the same chain as
 * the other paged view models: each params map builds a PageRepository whose Page feeds the
 * PagedList and a status stream into the shared loading and error LiveData. Each one-off request
 * comes from the HttpRepository singleton and is attached as a source to its own MediatorLiveData,
 * whose observer maps LOADING, SUCCESS and other statuses onto loading, result and error. Of the
 * one-off requests, only getQueryElectricity detaches its source once the request ends.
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
import com.aldemex.sy.care.org.model.AddElectricityBean;
import com.aldemex.sy.care.org.model.QueryElectricityBean;
import com.aldemex.sy.care.org.model.QueryElectricityListBean;
import com.aldemex.sy.care.org.model.QueryPriceBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.HashMap;
import java.util.Map;

public class ElectricityViewModel extends BaseViewModel {

    private Application mApplication;
    /**
     * Query parameters for the paged list; each new map builds a new PageRepository.
     */
    private MutableLiveData<Map<String, Object>> mParamsLiveData;
    /**
     * Holds the latest QueryElectricityBean; a failed query leaves it unchanged and reports
     * through the error LiveData.
     */
    private MediatorLiveData<QueryElectricityBean> mQueryElectricityLD;
    /**
     * Holds the latest QueryPriceBean; failures leave it unchanged.
     */
    private MediatorLiveData<QueryPriceBean> mQueryPriceLD;
    /**
     * Emits "success" after addElectricity gets code "00"; other codes are toasted and not
     * emitted.
     */
    private MediatorLiveData<String> mAddLiveData;
    /**
     * Stays null until getElectricityList builds the chain.
     */
    private LiveData<PagedList<QueryElectricityListBean.RecordsBean>> mElectricityLD;
    /**
     * Emits "success" on a "00" delete, or the server msg joined to the id with a comma on any
     * other code, so observers must compare against the exact string "success".
     */
    private MediatorLiveData<String> mDelData;

    public ElectricityViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        mParamsLiveData = new MutableLiveData<>();
        mQueryElectricityLD = new MediatorLiveData<>();
        mQueryPriceLD = new MediatorLiveData<>();
        mAddLiveData = new MediatorLiveData<>();
        mDelData = new MediatorLiveData<>();
    }


    /**
     * Both switchMaps read the same pageLiveData, so the list and its loading status come from the
     * same Page; new params make switchMap drop the old Page's LiveData.
     */
    public void getElectricityList() {
        LiveData<Page<QueryElectricityListBean.RecordsBean>> pageLiveData = Transformations.map(mParamsLiveData, new Function<Map<String, Object>, Page<QueryElectricityListBean.RecordsBean>>() {
            @Override
            public Page<QueryElectricityListBean.RecordsBean> apply(Map<String, Object> params) {
                // map calls this once per params emission, and both switchMaps share the resulting
                // Page.
                PageRepository repository = new PageRepository(mApplication, params);
                return repository.getElectricityList();
            }
        });
        mElectricityLD = Transformations.switchMap(pageLiveData, new Function<Page<QueryElectricityListBean.RecordsBean>, LiveData<PagedList<QueryElectricityListBean.RecordsBean>>>() {
            @Override
            public LiveData<PagedList<QueryElectricityListBean.RecordsBean>> apply(Page<QueryElectricityListBean.RecordsBean> input) {
                return input.getListLiveData();
            }
        });

        LiveData<DataLoadingStatus> loadingLiveData = Transformations.switchMap(pageLiveData, new Function<Page<QueryElectricityListBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
            @Override
            public LiveData<DataLoadingStatus> apply(Page<QueryElectricityListBean.RecordsBean> input) {
                return input.getDataStatus();
            }
        });

        // LOADING shows the loading flag, SUCCESS hides it, and any other status hides it and
        // publishes the message as an error.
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
     * 查询单个水电表的数据
     * @param params
     */
    public void getQueryElectricity(Map<String, Object> params) {
        // Declared final so the observer below can reference this LiveData and remove it from the
        // mediator.
        final LiveData<DataLoadingStatus<QueryElectricityBean>> statusLiveData = HttpRepository.getInstance().fetchData(
                "queryElectricityTag",
                ApiConstant.QUERY_ELECTRICITY,
                1,
                params,
                mApplication.getApplicationContext(),
                QueryElectricityBean.class);
        mQueryElectricityLD.addSource(statusLiveData, new Observer<DataLoadingStatus<QueryElectricityBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<QueryElectricityBean> dataLoadingStatus) {
                // After the first status other than LOADING the source is detached, so earlier
                // queries do not stay attached to mQueryElectricityLD when the method is called
                // again.
                if (dataLoadingStatus.status != Status.LOADING) {
                    mQueryElectricityLD.removeSource(statusLiveData);
                }
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    // The parsed bean is published before loading is cleared, so observers of the
                    // result still see loading as true.
                    mQueryElectricityLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }

    /**
     * 获取水电费单价
     * @param params
     */
    public void getQueryPrice(Map<String, Object> params) {
        // Result handling mirrors getQueryElectricity, except that this source is not removed once
        // the request finishes.
        LiveData<DataLoadingStatus<QueryPriceBean>> statusLiveData = HttpRepository.getInstance().fetchData(
                "queryPriceTag",
                ApiConstant.QUERY_PRICE,
                1,
                params,
                mApplication.getApplicationContext(),
                QueryPriceBean.class);

        //通过添加MediatorLiveData中预设LiveData，处理不同的UI状态
        mQueryPriceLD.addSource(statusLiveData, new Observer<DataLoadingStatus<QueryPriceBean>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<QueryPriceBean> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    mQueryPriceLD.setValue(dataLoadingStatus.data);
                    mLoadingLiveData.setValue(false);
                } else {
                    mErrorLiveData.setValue(dataLoadingStatus.message);
                    mLoadingLiveData.setValue(false);
                }
            }
        });
    }


    public void deleteData(int id, int type) {
        Map<String, Object> params = new HashMap<>();
        // orgId is read from the "syyl" preferences on every call, so the value stored at request
        // time is sent.
        params.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
        params.put("id", id);
        params.put("type", type);

        // The id travels as a request parameter together with orgId and type, rather than in the
        // path.
        LiveData<DataLoadingStatus<String>> statusLiveData = HttpRepository.getInstance().fetchData("delElectricityTag", ApiConstant.DELETE_ELECTRICITY, 1, params, mApplication.getApplicationContext(), String.class);
        mDelData.addSource(statusLiveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (model.code.equals("00")) {
                        mDelData.setValue("success");
                    } else {
                        // A refused delete is reported through mDelData instead of a toast, e.g.
                        // msg "in use" for id 7 gives "in use,7", so the screen can tell which
                        // record failed.
                        mDelData.setValue(model.msg + "," + id);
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
     * Sends the AddElectricityBean as the request body to ADD_ELECTRICITY; the raw String response
     * is parsed into SimpleBaseModel to read its code.
     */
    public void addElectricity(AddElectricityBean params) {
        LiveData<DataLoadingStatus<String>> liveData = HttpRepository.getInstance().requestByBody(
                ApiConstant.ADD_ELECTRICITY,
                params,
                String.class,
                mApplication);
        mAddLiveData.addSource(liveData, new Observer<DataLoadingStatus<String>>() {
            @Override
            public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
                if (dataLoadingStatus.status == Status.LOADING) {
                    mLoadingLiveData.setValue(true);
                } else if (dataLoadingStatus.status == Status.SUCCESS) {
                    SimpleBaseModel model = JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
                    if (model.code.equals("00")) {
                        mAddLiveData.setValue("success");
                    } else {
                        // On a code other than "00", mAddLiveData is not updated; the server msg
                        // only appears as a toast.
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
     * The chain is built on the first call only; later calls return the same LiveData.
     */
    public LiveData<PagedList<QueryElectricityListBean.RecordsBean>> getElectricityListLD() {
        if (mElectricityLD == null) {
            getElectricityList();
        }
        return mElectricityLD;
    }

    /**
     * Setting a map here starts a new query while the list or shared loading LiveData is observed.
     */
    public MutableLiveData<Map<String, Object>> getParamsLiveData() {
        return mParamsLiveData;
    }

    public MediatorLiveData<QueryElectricityBean> getQueryElectricityLD() {
        return mQueryElectricityLD;
    }

    public MediatorLiveData<QueryPriceBean> getQueryPriceLD() {
        return mQueryPriceLD;
    }

    /**
     * Only returns the add result LiveData; addElectricity is what sends the request.
     */
    public MediatorLiveData<String> commitData() {
        return mAddLiveData;
    }

    /**
     * Only returns mDelData; deleteData is what sends the request.
     */
    public MediatorLiveData<String> canDeleteData() {
        return mDelData;
    }
}
