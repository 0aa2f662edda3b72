/*
 * Paging factory for MemberListBean.RecordsBean rows that builds a new MemberDataSource with the
 * stored params each time and publishes it in mLiveData.
 */
package com.aldemex.sy.care.org.page.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.MemberListBean;
import com.aldemex.sy.care.org.page.source.MemberDataSource;

import java.util.Map;

public class MemberFactory extends DataSource.Factory<Integer, MemberListBean.RecordsBean> {

    public MutableLiveData<MemberDataSource> mLiveData = new MutableLiveData<>();

    private Application mApplication;
    private Map<String, Object> mParams;

    /**
     * 构造方法
     *
     * @param application
     * @param params
     */
    public MemberFactory(Application application, Map<String, Object> params) {
        this.mApplication = application;
        this.mParams = params;
    }

    @Override
    public DataSource<Integer, MemberListBean.RecordsBean> create() {
        MemberDataSource dataSource = new MemberDataSource(mApplication, mParams);
        // Posting tolerates a background caller; the source reaches observers of mLiveData after
        // dispatch.
        mLiveData.postValue(dataSource);
        return dataSource;
    }

}
