/*
 * Builds a fresh WaterDataSource each time the paging library asks, from one shared Application
 * and params map. Each new instance is published on mLiveData so observers can reach the live
 * source after a refresh replaces it.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.QueryWaterListBean;
import com.aldemex.sy.care.org.page.source.WaterDataSource;

import java.util.Map;

public class WaterFactory extends DataSource.Factory<Integer, QueryWaterListBean.RecordsBean> {

    public MutableLiveData<WaterDataSource> mLiveData = new MutableLiveData<>();
    private Application mApplication;
    /**
     * One map instance serves every source created here, so entries written into it stay visible
     * to later sources.
     */
    private Map<String, Object> mParams;

    public WaterFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, QueryWaterListBean.RecordsBean> create() {
        WaterDataSource dataSource = new WaterDataSource(mApplication, mParams);
        // postValue queues delivery to the main thread, so this works from whatever thread calls
        // create().
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
