/*
 * Paging factory that creates an ApartmentMeasureDataSource of ApartmentMeasureBean.FloorListBean
 * rows, keyed by Integer, on each request, and exposes the latest one through mLiveData.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.ApartmentMeasureBean;
import com.aldemex.sy.care.org.page.source.ApartmentMeasureDataSource;

import java.util.Map;

public class ApartmentMeasureFactory extends DataSource.Factory<Integer, ApartmentMeasureBean.FloorListBean> {
    public MutableLiveData<ApartmentMeasureDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    public ApartmentMeasureFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, ApartmentMeasureBean.FloorListBean> create() {
        ApartmentMeasureDataSource dataSource = new ApartmentMeasureDataSource(mApplication, mParams);
        // postValue is used because create may be called on a background thread; the new source
        // reaches observers later.
        mLiveData.postValue(dataSource);
        return dataSource;
    }
}
