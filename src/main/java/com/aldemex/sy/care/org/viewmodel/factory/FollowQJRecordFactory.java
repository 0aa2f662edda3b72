/*
 * Creates FollowQJRecordDataSource instances for the paging library, which calls create() whenever
 * it needs a new source, such as after the previous one is invalidated.
 */
package com.aldemex.sy.care.org.viewmodel.factory;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;

import com.aldemex.sy.care.org.model.FollowQJReacordBean;
import com.aldemex.sy.care.org.page.source.FollowQJRecordDataSource;

import java.util.Map;

public class FollowQJRecordFactory extends DataSource.Factory<Integer, FollowQJReacordBean.RecordsBean> {

    public MutableLiveData<FollowQJRecordDataSource> mLiveData=new MutableLiveData<>();

    private Application mApplication;

    private Map<String, Object> mParams;

    public FollowQJRecordFactory(Application application, Map<String,Object> params){
        mApplication=application;
        mParams=params;
    }

    @Override
    public DataSource<Integer, FollowQJReacordBean.RecordsBean> create() {
        FollowQJRecordDataSource source=new FollowQJRecordDataSource(mApplication,mParams);
        // Posting to mLiveData lets callers reach the live source, for example to invalidate it;
        // only the latest posted value is retained.
        mLiveData.postValue(source);
        return source;
    }
}
