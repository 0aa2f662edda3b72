/*
 * Loads a paged list of water records from a params map and runs one-off requests to query
 * records, query prices, add a record and delete one. Each request gets a status LiveData from
 * HttpRepository and attaches it to a MediatorLiveData that publishes the result. Every handler
 * sets the inherited loading flag and, on failure, the error message. The paged chain is built by
 * getWaterListLD, after which each map set on the params LiveData triggers a load. Add and delete
 * parse the server reply as a SimpleBaseModel and treat code "00" as success.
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
import com.aldemex.sy.care.org.model.AddWaterBean;
import com.aldemex.sy.care.org.model.QueryPriceBean;
import com.aldemex.sy.care.org.model.QueryWaterBean;
import com.aldemex.sy.care.org.model.QueryWaterListBean;
import com.aldemex.sy.care.org.page.Page;
import com.aldemex.sy.care.org.page.PageRepository;
import com.aldemex.sy.care.org.repository.http.HttpRepository;
import com.aldemex.sy.care.org.util.ApiConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 抄水电费的view model
 */
public class WaterViewModel extends BaseViewModel {
  /**
   * Input of the paged chain; once the chain exists, each value set here builds a new Page.
   */
  private MutableLiveData<Map<String, Object>> mParamsLiveData;
  /**
   * Null until getWaterList runs.
   */
  private LiveData<PagedList<QueryWaterListBean.RecordsBean>> mWaterLD;
  /**
   * Holds the latest QueryWaterBean; each request's source is removed once it finishes.
   */
  private MediatorLiveData<QueryWaterBean> mQueryWaterLD;
  /**
   * Holds the latest QueryPriceBean from getQueryPrice.
   */
  private MediatorLiveData<QueryPriceBean> mQueryPriceLD;
  private Application mApplication;
  /**
   * Receives only "success"; a rejected add publishes nothing here.
   */
  private MediatorLiveData<String> mAddLiveData;

  /**
   * Receives "success", or the server message followed by a comma and the record id.
   */
  private MediatorLiveData<String> mDelData;

  public WaterViewModel(@NonNull Application application) {
    super(application);
    mApplication = application;
    mParamsLiveData = new MutableLiveData<>();
    mQueryWaterLD = new MediatorLiveData<>();
    mQueryPriceLD = new MediatorLiveData<>();
    mAddLiveData = new MediatorLiveData<>();
    mDelData = new MediatorLiveData<>();
  }

  /**
   * Builds the same map-then-switchMap chain as the service list: one Page per params value, with
   * the list and the status both taken from that Page. Each call builds a new chain and adds
   * another status source to the loading flag.
   */
  public void getWaterList() {
    LiveData<Page<QueryWaterListBean.RecordsBean>> pageLiveData =
        Transformations.map(
            mParamsLiveData,
            new Function<Map<String, Object>, Page<QueryWaterListBean.RecordsBean>>() {
              @Override
              public Page<QueryWaterListBean.RecordsBean> apply(Map<String, Object> params) {
                return new PageRepository(mApplication, params).getWaterList();
              }
            });
    // switchMap drops the old Page's list when the params change, so only the current query's
    // pages are delivered.
    mWaterLD =
        Transformations.switchMap(
            pageLiveData,
            new Function<Page<QueryWaterListBean.RecordsBean>, LiveData<PagedList<QueryWaterListBean.RecordsBean>>>() {
              @Override
              public LiveData<PagedList<QueryWaterListBean.RecordsBean>> apply(
                  Page<QueryWaterListBean.RecordsBean> input) {
                return input.getListLiveData();
              }
            });
    LiveData<DataLoadingStatus> loadingLiveData =
        Transformations.switchMap(
            pageLiveData,
            new Function<Page<QueryWaterListBean.RecordsBean>, LiveData<DataLoadingStatus>>() {
              @Override
              public LiveData<DataLoadingStatus> apply(Page<QueryWaterListBean.RecordsBean> input) {
                return input.getDataStatus();
              }
            });

    // The paged status only drives loading and error; the list itself reaches observers through
    // mWaterLD.
    mLoadingLiveData.addSource(
        loadingLiveData,
        new Observer<DataLoadingStatus>() {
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

  /** 查询门牌上当前共享区水电费 */
  public void getQueryWater(Map<String, Object> map) {
    // Declared final so the observer below can pass this same instance to removeSource.
    final LiveData<DataLoadingStatus<QueryWaterBean>> statusLiveData =
        HttpRepository.getInstance()
            .fetchData(
                "queryWaterTag",
                ApiConstant.QUERY_WATER,
                1,
                map,
                mApplication.getApplicationContext(),
                QueryWaterBean.class);
    mQueryWaterLD.addSource(
        statusLiveData,
        new Observer<DataLoadingStatus<QueryWaterBean>>() {
          @Override
          public void onChanged(@Nullable DataLoadingStatus<QueryWaterBean> loadingStatus) {
            Status status = loadingStatus.status;
            if (status == Status.LOADING) {
              mLoadingLiveData.setValue(true);
            } else if (status == Status.SUCCESS) {
              QueryWaterBean dataBean = loadingStatus.data;
              mQueryWaterLD.setValue(dataBean);
              mLoadingLiveData.setValue(false);
              // Detaching after the final status means this request sends no further updates and a
              // later call's mediator holds only its own request.
              mQueryWaterLD.removeSource(statusLiveData);
            } else {
              mErrorLiveData.setValue(loadingStatus.message);
              mLoadingLiveData.setValue(false);
              // Removed on failure as well, so a failed request also stops feeding the mediator.
              mQueryWaterLD.removeSource(statusLiveData);
            }
          }
        });
  }

  /**
   * Sends the caller's map under the queryPriceTag request tag and publishes the parsed
   * QueryPriceBean on success.
   */
  public void getQueryPrice(Map<String, Object> map) {
    LiveData<DataLoadingStatus<QueryPriceBean>> statusLiveData =
        HttpRepository.getInstance()
            .fetchData(
                "queryPriceTag",
                ApiConstant.QUERY_PRICE,
                1,
                map,
                mApplication.getApplicationContext(),
                QueryPriceBean.class);
    mQueryPriceLD.addSource(
        statusLiveData,
        new Observer<DataLoadingStatus<QueryPriceBean>>() {
          @Override
          public void onChanged(@Nullable DataLoadingStatus<QueryPriceBean> loadingStatus) {
            Status status = loadingStatus.status;
            if (status == Status.LOADING) {
              mLoadingLiveData.setValue(true);
            } else if (status == Status.SUCCESS) {
              QueryPriceBean dataBean = loadingStatus.data;
              mQueryPriceLD.setValue(dataBean);
              mLoadingLiveData.setValue(false);
            } else {
              mErrorLiveData.setValue(loadingStatus.message);
              mLoadingLiveData.setValue(false);
            }
          }
        });
  }

  public void addWater(AddWaterBean bean) {
    LiveData<DataLoadingStatus<String>> liveData =
        HttpRepository.getInstance()
            .requestByBody(
                ApiConstant.ADD_WATER_URL,
                bean,
                String.class,
                mApplication);
    mAddLiveData.addSource(
        liveData,
        new Observer<DataLoadingStatus<String>>() {
          @Override
          public void onChanged(@Nullable DataLoadingStatus<String> dataLoadingStatus) {
            Status status = dataLoadingStatus.status;
            if (status == Status.LOADING) {
              mLoadingLiveData.setValue(true);
            } else if (status == Status.SUCCESS) {
              // SUCCESS only means the call returned; the body is JSON carrying the server's own
              // result code, parsed here into SimpleBaseModel.
              SimpleBaseModel simpleBaseModel =
                  JsonConvertUtil.fromJson(dataLoadingStatus.data, SimpleBaseModel.class);
              // Any code other than "00" shows msg as a short toast and leaves mAddLiveData
              // unchanged, so observers of commitData receive nothing.
              if (simpleBaseModel.code.equals("00")) {
                mAddLiveData.setValue("success");
              } else {
                ToastUtils.showShort(simpleBaseModel.msg);
              }
              // Loading is cleared for both accepted and rejected adds.
              mLoadingLiveData.setValue(false);
            } else {
              mErrorLiveData.setValue(dataLoadingStatus.message);
              mLoadingLiveData.setValue(false);
            }
          }
        });
  }

  /**
   * 删除记录，结果为 "success" 或 "错误信息,id"
   */
  public void deleteData(int id, int type) {
    Map<String, Object> heads = new HashMap<>();
    // orgId comes from the syyl preferences store, not from the caller.
    heads.put("orgId", SPUtils.getInstance("syyl").getInt("orgId"));
    heads.put("id", id);
    heads.put("type", type);
    LiveData<DataLoadingStatus<String>> statusLiveData =
        HttpRepository.getInstance()
            .fetchData(
                "delWaterTag",
                ApiConstant.DELETE_WATER,
                1,
                heads,
                mApplication.getApplicationContext(),
                String.class);
    mDelData.addSource(
        statusLiveData,
        new Observer<DataLoadingStatus<String>>() {
          @Override
          public void onChanged(@Nullable DataLoadingStatus<String> loadingStatus) {
            Status status = loadingStatus.status;
            if (status == Status.LOADING) {
              mLoadingLiveData.setValue(true);
            } else if (status == Status.SUCCESS) {
              SimpleBaseModel model =
                  JsonConvertUtil.fromJson(loadingStatus.data, SimpleBaseModel.class);
              if (model.code.equals("00")) {
                mDelData.setValue("success");
              } else {
                // Example: msg "not found" and id 12 give "not found,12"; the id follows the last
                // comma even when msg itself contains commas.
                mDelData.setValue(model.msg + "," + id);
              }

              mLoadingLiveData.setValue(false);
            } else {
              mErrorLiveData.setValue(loadingStatus.message);
              mLoadingLiveData.setValue(false);
            }
          }
        });
  }

  /**
   * The paged chain is built on the first call only; later calls return the same LiveData.
   */
  public LiveData<PagedList<QueryWaterListBean.RecordsBean>> getWaterListLD() {
    // getWaterList also assigns mWaterLD, so an earlier direct call makes this check skip the
    // build.
    if (mWaterLD == null) {
      getWaterList();
    }
    return mWaterLD;
  }

  /**
   * Observers of getWaterListLD receive data only after a map is set here.
   */
  public MutableLiveData<Map<String, Object>> getParamsLiveData() {
    return mParamsLiveData;
  }

  public MediatorLiveData<QueryWaterBean> getQueryWaterLD() {
    return mQueryWaterLD;
  }


  public MediatorLiveData<QueryPriceBean> getQueryPriceLD() {
    return mQueryPriceLD;
  }


  /**
   * Emits "success" for each accepted add from addWater.
   */
  public MediatorLiveData<String> commitData() {
    return mAddLiveData;
  }

  public MediatorLiveData<String> canDeleteData() {
    return mDelData;
  }
}
