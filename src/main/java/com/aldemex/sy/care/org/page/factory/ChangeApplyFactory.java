/*
 * Paging factory for ChangeApplyListBean.RecordsBean rows: every create builds a new
 * ChangeApplyDataSource from the stored application and params, then publishes it in mLiveData.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.ChangeApplyListBean;
import com.aldemex.sy.care.org.page.source.ChangeApplyDataSource;

import java.util.Map;

public class ChangeApplyFactory extends DataSource.Factory<Integer, ChangeApplyListBean.RecordsBean> {

    public MutableLiveData<ChangeApplyDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    /**
     * 构造方法
     *
     * @param application
     * @param params
     */
    public ChangeApplyFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, ChangeApplyListBean.RecordsBean> create() {
        ChangeApplyDataSource dataSource = new ChangeApplyDataSource(mApplication, mParams);
        // Posting rather than setting lets this run off the main thread; observers get the current
        // source after delivery.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
