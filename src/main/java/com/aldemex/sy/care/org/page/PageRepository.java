/*
 * Turns the Application and query map given to the constructor into 26 paged lists, one per
 * getter, each returned as a Page that pairs a DataLoadingStatus LiveData with a LiveData of
 * PagedList. Inside a getter, a DataSource.Factory is built from those two values.
 * LivePagedListBuilder turns the factory into the list LiveData, and Transformations.switchMap
 * follows the factory's mLiveData to report the status of whichever data source it currently
 * holds. Loads run on the static fetch pool, and observers receive lists and status on the main
 * thread. The constructor must run first; no getter changes the repository's fields, so getters
 * may be called in any order.
 */
package com.aldemex.sy.care.org.page;

import android.app.Application;
import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;

import com.pridevel.corelibrary.http.DataLoadingStatus;
import com.aldemex.sy.care.org.model.ApartmentAssessPreBean;
import com.aldemex.sy.care.org.model.ApartmentCustomerBean;
import com.aldemex.sy.care.org.model.ApartmentMeasureBean;
import com.aldemex.sy.care.org.model.AssessPreviewModel;
import com.aldemex.sy.care.org.model.BookingBean;
import com.aldemex.sy.care.org.model.ChangeApplyListBean;
import com.aldemex.sy.care.org.model.ChannelListModel;
import com.aldemex.sy.care.org.model.CustomerManageListModel;
import com.aldemex.sy.care.org.model.DownLineModel;
import com.aldemex.sy.care.org.model.DynamicListBean;
import com.aldemex.sy.care.org.model.EmployeeBean;
import com.aldemex.sy.care.org.model.EventListBean;
import com.aldemex.sy.care.org.model.FollowQJReacordBean;
import com.aldemex.sy.care.org.model.FollowRecordModel;
import com.aldemex.sy.care.org.model.MeasureModel;
import com.aldemex.sy.care.org.model.MemberListBean;
import com.aldemex.sy.care.org.model.MessageDetailBean;
import com.aldemex.sy.care.org.model.QingJiaBean;
import com.aldemex.sy.care.org.model.QueryElectricityListBean;
import com.aldemex.sy.care.org.model.QueryWaterListBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.model.ServiceListModel;
import com.aldemex.sy.care.org.model.ServiceProjectListModel;
import com.aldemex.sy.care.org.model.ShiftReportBean;
import com.aldemex.sy.care.org.model.TravelCompanionBean;
import com.aldemex.sy.care.org.model.WaitAssessModel;
import com.aldemex.sy.care.org.page.factory.ApartmentCustomerFactory;
import com.aldemex.sy.care.org.page.factory.ApartmentMeasureFactory;
import com.aldemex.sy.care.org.page.factory.ChangeApplyFactory;
import com.aldemex.sy.care.org.page.factory.ChannelListFactory;
import com.aldemex.sy.care.org.page.factory.CustomerManageListFactory;
import com.aldemex.sy.care.org.page.factory.DownLineListFactory;
import com.aldemex.sy.care.org.page.factory.ElectricityFactory;
import com.aldemex.sy.care.org.page.factory.EmployeeFactory;
import com.aldemex.sy.care.org.page.factory.EventFactory;
import com.aldemex.sy.care.org.page.factory.FollowRecordFactory;
import com.aldemex.sy.care.org.page.factory.MemberFactory;
import com.aldemex.sy.care.org.page.factory.MessageFactory;
import com.aldemex.sy.care.org.page.factory.ShiftReportFactory;
import com.aldemex.sy.care.org.page.factory.TravelCompanionFactory;
import com.aldemex.sy.care.org.page.factory.WaterFactory;
import com.aldemex.sy.care.org.page.source.ApartmentAssessPreDataSource;
import com.aldemex.sy.care.org.page.source.ApartmentCustomerDataSource;
import com.aldemex.sy.care.org.page.source.ApartmentMeasureDataSource;
import com.aldemex.sy.care.org.page.source.AssessPreDataSource;
import com.aldemex.sy.care.org.page.source.BookingDataSource;
import com.aldemex.sy.care.org.page.source.ChangeApplyDataSource;
import com.aldemex.sy.care.org.page.source.ChannelListDataSource;
import com.aldemex.sy.care.org.page.source.CustomerManageListDataSource;
import com.aldemex.sy.care.org.page.source.DownLineListDataSource;
import com.aldemex.sy.care.org.page.source.DynamicDataSource;
import com.aldemex.sy.care.org.page.source.ElectricityDataSource;
import com.aldemex.sy.care.org.page.source.EmployeeDataSource;
import com.aldemex.sy.care.org.page.source.EventDataSource;
import com.aldemex.sy.care.org.page.source.FollowQJRecordDataSource;
import com.aldemex.sy.care.org.page.source.FollowRecordDataSource;
import com.aldemex.sy.care.org.page.source.MeasureDataSource;
import com.aldemex.sy.care.org.page.source.MemberDataSource;
import com.aldemex.sy.care.org.page.source.MessageDataSource;
import com.aldemex.sy.care.org.page.source.QingJiaDataSource;
import com.aldemex.sy.care.org.page.source.ServiceListDataSource;
import com.aldemex.sy.care.org.page.source.ShiftReportDataSource;
import com.aldemex.sy.care.org.page.source.TravelCompanionDataSource;
import com.aldemex.sy.care.org.page.source.WaitAssessDataSource;
import com.aldemex.sy.care.org.page.source.WaterDataSource;
import com.aldemex.sy.care.org.viewmodel.factory.ApartmentAssessPreFactory;
import com.aldemex.sy.care.org.viewmodel.factory.AssessPreFactory;
import com.aldemex.sy.care.org.viewmodel.factory.BookingFactory;
import com.aldemex.sy.care.org.viewmodel.factory.DynamicFactory;
import com.aldemex.sy.care.org.viewmodel.factory.FollowQJRecordFactory;
import com.aldemex.sy.care.org.viewmodel.factory.MeasureFactory;
import com.aldemex.sy.care.org.viewmodel.factory.QingJiaFactory;
import com.aldemex.sy.care.org.viewmodel.factory.SelectOlderDataSource;
import com.aldemex.sy.care.org.viewmodel.factory.SelectOlderFactory;
import com.aldemex.sy.care.org.viewmodel.factory.SelectServiceProjectDataSource;
import com.aldemex.sy.care.org.viewmodel.factory.SelectServiceProjectFactory;
import com.aldemex.sy.care.org.viewmodel.factory.ServiceListFactory;
import com.aldemex.sy.care.org.viewmodel.factory.WaitAssessFactory;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Builds one paged list and its loading status for each list screen. Every getter repeats the same
 * steps and makes new objects on each call. Calling a getter twice gives two unrelated lists and
 * factories; all of them share one fetch thread pool.
 */
public class PageRepository {

    /** Fetch pool of up to 5 threads shared by every list this class builds. */
    private static final Executor FETCH_EXECUTOR = Executors.newFixedThreadPool(5);

    /**
     * Handed unchanged to every factory this repository builds; this class never reads it for
     * anything else.
     */
    private Application mApplication;
    /**
     * The same map object goes to every factory, in every getter; this class neither copies nor
     * edits it, so any per-list difference has to come from what the caller puts in it.
     */
    private Map<String, Object> mParams;

    /**
     * Neither argument is checked here; a null reaches each factory as is, and only fails if and
     * when the factory uses it.
     */
    public PageRepository(Application app, Map<String, Object> params) {
        this.mApplication = app;
        this.mParams = params;
    }

    /**
     * 客户管理的客户列表
     */
    public Page<CustomerManageListModel.RecordsModel> getCustomerManageList() {
        // A new factory on every call, so two calls give two factories with independent data
        // sources and status streams that still read the same mParams map.
        CustomerManageListFactory factory = new CustomerManageListFactory(mApplication, mParams);
        // Only page size and placeholders are set, so PagedList defaults fill the rest: the first
        // load asks for 3 × 4 = 12 items, and the prefetch distance equals the page size, 4.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // Nothing is fetched until this LiveData is observed; loads then run on the executor
        // below, off the main thread. All calls share one pool of up to 5 threads.
        LiveData<PagedList<CustomerManageListModel.RecordsModel>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // switchMap is lazy: it observes factory.mLiveData only while the returned status LiveData
        // has an active observer, and until mLiveData holds a value this status LiveData emits
        // nothing.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<CustomerManageListDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(CustomerManageListDataSource input) {
                        // Called on the main thread each time mLiveData changes; the previous
                        // source's status is detached before this one is attached, so an old
                        // source's status is never forwarded.
                        return input.getDataStatus();
                    }
                });
        // Status and list come from one factory object, which ties each status update to this list
        // and not to a list from another call; Page takes the status first, then the list.
        return new Page<>(resultLiveData, orgListLiveData);
    }


    /**
     * Channel list. Same pipeline as the customer management list: page size 4, no placeholders, the
     * shared 5-thread fetch pool, and status taken from the factory's current data source.
     */
    public Page<ChannelListModel.RecordsBean> getChannelList() {
        ChannelListFactory factory = new ChannelListFactory(mApplication, mParams);
        // Placeholders default to on, hence the explicit false; turning them off is accepted by
        // build() only because prefetch distance is 4, not 0, since prefetch would then be the
        // only trigger for further loads.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // With placeholders off, the PagedList size equals the count loaded so far, for example 12
        // after the first load and 16 after one more page, not the server's total.
        LiveData<PagedList<ChannelListModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<ChannelListDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(ChannelListDataSource input) {
                        // If this returns null, switchMap drops the previous source and forwards
                        // nothing until mLiveData holds a different source.
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }


    /**
     * Item type DownLineModel.RecordsBean has to match what DownLineListFactory produces, or the
     * diamond on LivePagedListBuilder cannot infer the types and the method does not compile.
     */
    public Page<DownLineModel.RecordsBean> getDownLineList() {
        DownLineListFactory factory = new DownLineListFactory(mApplication, mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // When the current data source is invalidated, this LiveData asks the factory for a new
        // source and emits a new PagedList; an adapter only shows refreshed rows once it is handed
        // that new list.
        LiveData<PagedList<DownLineModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Status follows a refresh only if the new source is placed in factory.mLiveData;
        // otherwise this LiveData keeps reporting the source held before.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<DownLineListDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(DownLineListDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);

    }

    public Page<ServiceListModel.RecordsBean> getServiceList() {
        // ServiceListFactory comes from the viewmodel.factory package rather than page.factory,
        // but it is wired the same way as the factories above.
        ServiceListFactory factory = new ServiceListFactory(mApplication, mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // No initial load key is set, so the first PagedList starts from whatever the source loads
        // for a null key; after an invalidation, the next list starts from the last key of the
        // previous one.
        LiveData<PagedList<ServiceListModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<ServiceListDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(ServiceListDataSource input) {
                        // The anonymous Function is an inner class, so it keeps a reference to
                        // this repository for as long as the status LiveData holds it.
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);

    }

    public Page<FollowRecordModel.RecordsBean> getFollowRecordList() {
        // The factory gets only the two constructor values; anything that narrows this list, such
        // as filter or owner, must already be in mParams.
        FollowRecordFactory factory = new FollowRecordFactory(mApplication, mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // Loading runs on FETCH_EXECUTOR, while each new PagedList reaches observers on the main
        // thread, so UI code needs no thread switch.
        LiveData<PagedList<FollowRecordModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // If mLiveData holds source A and then source B, status from A stops arriving the moment B
        // is set, even if A still has a load in progress.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<FollowRecordDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(FollowRecordDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<FollowQJReacordBean.RecordsBean> getQJFollowRecordList() {
        // The factory comes from viewmodel.factory and its source FollowQJRecordDataSource from
        // page.source; the Function input type below must be that source class to match
        // mLiveData's element type.
        FollowQJRecordFactory factory = new FollowQJRecordFactory(mApplication, mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // Five threads serve all lists: if six are loading at once, the sixth load waits in the
        // pool's unbounded queue until one of the five finishes; loads are queued, never rejected.
        LiveData<PagedList<FollowQJReacordBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<FollowQJRecordDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(FollowQJRecordDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }
    public Page<SelectOlderModel.RecordsBean> getOlderList() {
        // Items arrive 4 at a time after an initial 12; SelectOlderDataSource, used below, is
        // imported from viewmodel.factory like this factory.
        SelectOlderFactory factory = new SelectOlderFactory(mApplication, mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<SelectOlderModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Observing only the list LiveData does not start this status LiveData, and the reverse
        // also holds; a screen that needs both must observe both.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<SelectOlderDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(SelectOlderDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<ServiceProjectListModel.RecordsBean> getServiceProjectList() {
        // SelectServiceProjectFactory pairs with SelectServiceProjectDataSource from the same
        // package; the Function's input type below must be that class.
        SelectServiceProjectFactory factory = new SelectServiceProjectFactory(mApplication, mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // Building this LiveData starts no loading; the first load is computed on the pool only
        // after an observer becomes active.
        LiveData<PagedList<ServiceProjectListModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<SelectServiceProjectDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(SelectServiceProjectDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    /**
     * QingJia list. Same config: page size 4, no placeholders, the shared 5-thread pool.
     */
    public Page<QingJiaBean.RecordsBean> getQingJiaList(){
        QingJiaFactory factory = new QingJiaFactory(mApplication,mParams);
        // Every getter builds its own Config even though all of them hold equal values; changing
        // the page size of one list means editing only that getter.
        PagedList.Config config = new PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(4)
        .build();
// Not fetched until observed; each call to this getter creates a separate list on the shared pool.
LiveData<PagedList<QingJiaBean.RecordsBean>> orgListLiveData =
        new LivePagedListBuilder<>(factory, config)
                .setFetchExecutor(FETCH_EXECUTOR)
                .build();
        // A status change here says nothing about lists built by other getters, or by an earlier
        // call to this one, because each has its own factory.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<QingJiaDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(QingJiaDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }
    public Page<BookingBean.RecordsBean> getBookingList(){
        // This repeats the pipeline above; no helper is shared, so a change to the paging or
        // status wiring has to be made in each getter separately.
        BookingFactory factory = new BookingFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<BookingBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Until the factory's mLiveData first receives a source, status observers see no value,
        // not a default one; a UI that waits for a loading state has to allow for that.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<BookingDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(BookingDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);

    }

    public Page<AssessPreviewModel.RecordsBean> getAssessPreviewList(){
        // AssessPreFactory produces AssessPreDataSource instances, and the getDataStatus LiveData
        // of each one is what the status below forwards.
        AssessPreFactory factory = new AssessPreFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // With placeholders off the PagedList cannot give a total count; a label such as "x of y"
        // needs its total from elsewhere.
        LiveData<PagedList<AssessPreviewModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<AssessPreDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(AssessPreDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<WaitAssessModel.RecordsBean> getWaitAssessList(){
        // Called again, for example after a screen is recreated, this builds a new factory and
        // list, so loading starts again from the first 12 items, not from where the old list
        // stopped.
        WaitAssessFactory factory = new WaitAssessFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<WaitAssessModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // The mapping runs on the main thread; it only returns the source's existing LiveData and
        // does no work of its own.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<WaitAssessDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(WaitAssessDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<ApartmentAssessPreBean.RecordsBean> getApartmentAssessPreviewList(){
        // Apartment variant of the assessment preview, with its own factory, source and item types
        // but the same page size of 4.
        ApartmentAssessPreFactory factory = new ApartmentAssessPreFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<ApartmentAssessPreBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // The input type ApartmentAssessPreDataSource must equal the value type of this factory's
        // mLiveData; a different one does not compile.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<ApartmentAssessPreDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(ApartmentAssessPreDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<MeasureModel.RecordsBean> getMeasureList(){
        MeasureFactory factory = new MeasureFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // The next page is requested once a bound item lies within 4 of the end: with 12 loaded,
        // binding index 8 asks for items 12 to 15.
        LiveData<PagedList<MeasureModel.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<MeasureDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(MeasureDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<DynamicListBean.RecordsBean> getDynamicList(){
        // DynamicFactory comes from viewmodel.factory while DynamicDataSource comes from
        // page.source; the pairing is still one source type per factory.
        DynamicFactory factory = new DynamicFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<DynamicListBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // The returned status is a separate LiveData from the list, so status and list can reach
        // observers in either order.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<DynamicDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(DynamicDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<ChangeApplyListBean.RecordsBean> getChangeApplyList(){
        // A new factory per call; the ChangeApplyDataSource instances it makes are reached here
        // only through mLiveData, never held directly.
        ChangeApplyFactory factory = new ChangeApplyFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<ChangeApplyListBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Callers cannot read the current source from this Page; only its status is exposed,
        // through this switchMap.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<ChangeApplyDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(ChangeApplyDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<EventListBean.RecordsBean> getEventList(){
        // Events are paged like the other lists: 12 items first, then 4 per further load.
        EventFactory factory = new EventFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // FETCH_EXECUTOR is static, so this list shares its five threads with lists built by every
        // other PageRepository instance, not just this one.
        LiveData<PagedList<EventListBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<EventDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(EventDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }
    /**
     * Employee list. Each call builds a new EmployeeFactory; the fetch pool is shared.
     */
    public Page<EmployeeBean.RecordsBean> getEmployeeList(){
        EmployeeFactory factory = new EmployeeFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<EmployeeBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Status is tied to this call's factory; a second getEmployeeList call reports status for
        // its own new list only.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<EmployeeDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(EmployeeDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<MemberListBean.RecordsBean> getMemberList(){
        // MemberFactory gets the repository's shared mParams, so the member list sees the same
        // query values as any other getter of this instance.
        MemberFactory factory = new MemberFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<MemberListBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Each new value of mLiveData replaces the observed status source, so at most one
        // MemberDataSource status is forwarded at a time.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<MemberDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(MemberDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    /**
     * This list uses ApartmentCustomerFactory and ApartmentCustomerBean items, which are separate
     * from the CustomerManageListModel items of getCustomerManageList.
     */
    public Page<ApartmentCustomerBean.RecordsBean> getCustomerList(){
        ApartmentCustomerFactory factory = new ApartmentCustomerFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<ApartmentCustomerBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Before the first source appears in mLiveData, the status LiveData is empty while the
        // list LiveData may already be loading.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<ApartmentCustomerDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(ApartmentCustomerDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<TravelCompanionBean.RecordsBean> getCompanionList(){
        // Companion items are TravelCompanionBean.RecordsBean; the factory type fixes that type
        // for both the list and the Page.
        TravelCompanionFactory factory = new TravelCompanionFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<TravelCompanionBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Replacing the factory's source through mLiveData is the only way this status moves to
        // another source.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<TravelCompanionDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(TravelCompanionDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }
    /**
     * Items here are ApartmentMeasureBean.FloorListBean, not a RecordsBean, so the Page type
     * differs from the other getters.
     */
    public Page<ApartmentMeasureBean.FloorListBean> getApartmentMeasureList(){
        ApartmentMeasureFactory factory = new ApartmentMeasureFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // Page size 4 counts FloorListBean items, so a first load asks for 12 of them.
        LiveData<PagedList<ApartmentMeasureBean.FloorListBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<ApartmentMeasureDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(ApartmentMeasureDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<ShiftReportBean.RecordsBean> getShiftList(){
        // Each call builds its own ShiftReportFactory; nothing is cached, so holding the returned
        // Page is what keeps one list alive across observations.
        ShiftReportFactory factory = new ShiftReportFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<ShiftReportBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // The Function input type ShiftReportDataSource must match the factory's mLiveData, or
        // switchMap does not compile.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<ShiftReportDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(ShiftReportDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }

    public Page<MessageDetailBean.RecordsBean> getMessageList(){
        // Message items are MessageDetailBean.RecordsBean, loaded 12 first and then 4 per request
        // on the shared pool.
        MessageFactory factory = new MessageFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<MessageDetailBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // Status comes from whichever MessageDataSource mLiveData holds, and nothing is forwarded
        // while it holds none.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<MessageDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(MessageDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }
    public Page<QueryWaterListBean.RecordsBean> getWaterList(){
        // Water and electricity lists have the same shape but separate factories, so refreshing
        // one does not touch the other's source or status.
        WaterFactory factory = new WaterFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        // Invalidating the current WaterDataSource makes this LiveData build a new source from the
        // same factory and emit a new PagedList.
        LiveData<PagedList<QueryWaterListBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<WaterDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(WaterDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }
    public Page<QueryElectricityListBean.RecordsBean> getElectricityList(){
        // ElectricityFactory gets the same mParams as the water list; any difference between the
        // two queries comes from the factories themselves.
        ElectricityFactory factory = new ElectricityFactory(mApplication,mParams);
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(4)
                .build();
        LiveData<PagedList<QueryElectricityListBean.RecordsBean>> orgListLiveData =
                new LivePagedListBuilder<>(factory, config)
                        .setFetchExecutor(FETCH_EXECUTOR)
                        .build();
        // The status LiveData switches to each new ElectricityDataSource that mLiveData receives
        // and drops the status of the one before.
        LiveData<DataLoadingStatus> resultLiveData = Transformations.switchMap(factory.mLiveData,
                new Function<ElectricityDataSource, LiveData<DataLoadingStatus>>() {
                    @Override
                    public LiveData<DataLoadingStatus> apply(ElectricityDataSource input) {
                        return input.getDataStatus();
                    }
                });
        return new Page<>(resultLiveData, orgListLiveData);
    }
}
