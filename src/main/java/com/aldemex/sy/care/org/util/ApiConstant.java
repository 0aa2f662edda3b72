/*
 * Central table of server addresses for the app. Most entries join the shared DOMAIN base with a
 * fixed resource path; UPLOAD_FILE and UPLOAD_VIDEO hold only a relative path, and H5_URL and
 * PIC_VIDEO_DOMAIN are separate bases for web pages and media. Every member is a public static
 * final String, so the class holds no state and needs no setup. Entries that end in a slash take
 * an appended value as one more path segment. Some names share one string, such as EDIT_BOOKING
 * and EDIT_BOOKING_INFO, DELETE_WATER and DEL_WATER_RECORD, MEMBER_LIST and SELECT_OLDER_LIST, or
 * EVENT_ORIGIN and GOOUT_REASON, so a path change may need to reach more than one constant.
 */
package com.aldemex.sy.care.org.util;

/**
 * Has no instance members, so there is nothing to gain by creating one; each address is read
 * directly as ApiConstant.NAME.
 */
public class ApiConstant {

    /**
     * Base for nearly every endpoint below. It ends with a slash, and each path joined to it here
     * starts without one, so a join such as DOMAIN + "sys/login" has exactly one separator between
     * base and path; dropping this slash would fuse the last base segment with the first path
     * segment. This value and every string built from it are compile-time constants, which Java
     * copies into each class that reads them, so after changing DOMAIN those classes have to be
     * recompiled as well, not only this one.
     */
    public static final String DOMAIN = "https://boss.example/syylboss/";

    /**
     * Everything after the '#' is the URL fragment, which a browser keeps on the client and does
     * not send to the server, so a route appended here is read by the loaded page rather than
     * requested as a separate server path.
     */
    public static final String H5_URL = "https://h5.example/hybrid/#/";  //配置H5的路径
    /**
     * Unlike DOMAIN it has no trailing slash, so a path appended to it needs a leading slash of
     * its own to become a separate segment instead of running into the host part.
     */
    public static final String PIC_VIDEO_DOMAIN = "https://media.example";  //配置图片和视频的路径

    /**
     * 登录
     */
    public static final String LOGIN = DOMAIN + "sys/login";
    /**
     * 登出
     */
    public static final String LOGOUT = DOMAIN + "sys/logouts";
    /**
     * 组织列表
     */
    public static final String ORG_LIST = DOMAIN + "sys/user/com/org/list";
    /**
     * 添加客户
     */
    public static final String ADD_CUSTOMER = DOMAIN + "advisory/insertOrUpdate";
    /**
     * 添加客户
     */
    public static final String ADD_APARTMENT_CUSTOMER = DOMAIN + "advisory/customerInsert";
    /**
     * 编辑客户
     */
    public static final String EDIT_APARTMENT_CUSTOMER = DOMAIN + "advisory/customer";
    /**
     * 机构列表
     */
    public static final String ALL_ORG = DOMAIN + "advisory/orgList";
    /**
     * 上传文件
     */
    public static final String UPLOAD_FILE = "file/uploadImgs";
    /**
     * 版本更新
     */
    public static final String UPDATE_URL = DOMAIN + "dic/lastestOne";
    /**
     * 省份列表
     */
    public static final String PROVINCE_LIST = DOMAIN + "provincial/provincelist";
    /**
     * 区县列表
     */
    public static final String AREA_LIST = DOMAIN + "provincial/arealist";
    /**
     * 市区列表
     */
    public static final String CITY_LIST = DOMAIN + "provincial/citylist";
    /**
     * 报备人列表
     */
    public static final String DOWN_LINE_LIST = DOMAIN + "informants/list";
    /**
     * 来源
     */
    public static final String SOURCE_CHANNEL_LIST = DOMAIN + "channel/list";
    /**
     * 销售列表
     */
    public static final String SALE_LIST = DOMAIN + "advisory/saleList";
    /**
     * 客户管理列表
     */
    public static final String CUSTOMER_MANAGE_LIST = DOMAIN + "advisory/selectPage";
    /**
     * 页面权限
     */
    public static final String APP_PERMISSIONS = DOMAIN + "appMenu/menuList";
    /**
     * 个人资料-获取
     */
    public static final String EMPLOYEE_INFO = DOMAIN + "employee/";
    /**
     * 个人资料-修改
     */
    public static final String UPDATE_EMPLOYEE_INFO = DOMAIN + "employee/update";
    /**
     * 员工列表
     */
    public static final String EMPLOYEE_LIST = DOMAIN + "employee/list";
    /**
     * 获取登陆验证码
     */
    public static final String GET_CODE = DOMAIN + "wx/wxUser/sendVerificationCode";
    /**
     * 校验验证码
     */
    public static final String CHECK_CODE = DOMAIN + "wx/wxUser/verificationCode";
    /**
     * 获取客户详情
     */
    public static final String CUSTOMER_ADVISORY_DETAIL = DOMAIN + "advisory/query/";
    /**
     * 获取客户详情
     */
    public static final String APARTMENT_CUSTOMER_DESC = DOMAIN + "advisory/findCustomer/";
    /**
     * 根据客户id查询客户信息
     */
    public static final String CUSTOMER_INFO = DOMAIN + "advisory/queryByCustomerId";
    /**
     * 删除客户
     */
    public static final String DELETE_ADVISORY = DOMAIN + "advisory/delete/";
    /**
     * 获取跟进记录
     */
    public static final String FOLLOW_RECORD_LIST = DOMAIN + "advisoryItem/selectPage";
    /**
     * 添加跟进记录
     */
    public static final String ADD_FOLLOW_RECORD = DOMAIN + "advisoryItem/insert";
    /**
     * 获取改变分配市场人员
     */
    public static final String ASSIGN_MARKET = DOMAIN + "advisory/changeUser";
    /**
     * 获取单个客户预约信息
     */
    public static final String CUSTOMER_BOOK_DETAIL = DOMAIN + "reservation/getReservationByAdvisoryId";
    /**
     * 预约协助人列表
     */
    public static final String ASSESSOR_LIST = DOMAIN + "employee/getOrgEmployee";
    /**
     * 获取预约列表
     */
    public static final String BOOKING_LIST = DOMAIN + "reservation/list";
    /**
     * 添加预约
     */
    public static final String ADD_BOOKING = DOMAIN + "advisory/changeReservation";
    /**
     * 取消预约
     */
    public static final String CACEL_BOOK = DOMAIN + "reservation/cancelReservation";
    /**
     * 获取评估记录列表
     */
    public static final String ASSESS_RECORD_LIST = DOMAIN + "evaluation/getEvaluationRecordsPage";
    /**
     * 获取详细评估报告
     */
    public static final String LAST_ASSESS_DESC = DOMAIN + "evaluation/lastDetail";
    /**
     * 查询评估标准列表
     */
    public static final String ASSESS_STANDARD = DOMAIN + "evaluation/standard/list";
    /**
     * 开始评估填写
     */
    public static final String START_ASSESS = DOMAIN + "evaluation/getStandardSheetList";
    /**
     * 提交评估
     */
    public static final String COMMIT_ASSESS = DOMAIN + "evaluation/commitRecord";
    /**
     * 预览得分
     */
    public static final String ASSESS_PREVIEW_LIST = DOMAIN + "evaluation/showRecords";
    /**
     * 签到预约详情
     */
    public static final String BOOING_DESC = DOMAIN + "reservation/getReservation/";
    /**
     * 修改预约
     */
    public static final String EDIT_BOOKING = DOMAIN + "reservation/modifyReservation";
    /**
     * 修改预约(新)
     */
    public static final String EDIT_BOOKING_INFO = DOMAIN + "reservation/modifyReservation";
    /**
     * 机构房间列表
     */
    public static final String BED_STATUS = DOMAIN + "resthome/room/orgRoomList";

    /**
     * 添加陪同人
     */
    public static final String ADD_COMPANION = DOMAIN + "travelAccompany/saveTracelAccompany";
    /**
     * 删除陪同人
     */
    public static final String DEL_COMPANION = DOMAIN + "travelAccompany/deleteTracelAccompany/";
    /**
     * 添加水费
     */
    public static final String ADD_WATER_URL = DOMAIN + "apartment/water/add";
    /**
     * 删除水费
     */
    public static final String DELETE_WATER = DOMAIN + "apartment/water/delete";
    /**
     * 删除水费记录
     */
    public static final String DEL_WATER_RECORD = DOMAIN + "apartment/water/delete";
    /**
     * 修改监测
     */
    public static final String EDIT_MEASURE = DOMAIN + "measurement/update";
    /**
     * 添加动态
     */
    public static final String ADD_DYNAMIC = DOMAIN + "wx/dailyRecord/insert";
    /**
     * 删除动态
     */
    public static final String DELETE_DYNAMIC = DOMAIN + "wx/dailyRecord/delete/";
    /**
     * 动态列表
     */
    public static final String DYNAMIC_LIST = DOMAIN + "wxs/dailyRecord/queryList";
    /**
     * 添加公寓监测
     */
    public static final String ADD_MEASURE = DOMAIN + "measurement/add";

    /**
     * 水费时表列表
     */
    public static final String WATER_LIST = DOMAIN + "apartment/water/query/so";
    /**
     * 电费时表列表
     */
    public static final String ELECTRICITY_LIST = DOMAIN + "electricity/query/so";
    /**
     * 删除电费
     */
    public static final String DELETE_ELECTRICITY = DOMAIN + "electricity/delete";
    /**
     * 添加电费
     */
    public static final String ADD_ELECTRICITY = DOMAIN + "electricity/add";
    /**
     * 查询评估记录
     */
    public static final String QUERY_ASSESS = DOMAIN + "evaluation/queryRecords";
    /**
     * 评估详情
     */
    public static final String ASSESS_DETAIL = DOMAIN + "evaluation/getEvaluation/his";

    /**
     * 下载文件
     */
    public static final String DOWNLOAD_URL = DOMAIN + "file/authView";
    /**
     * 单个老人信息详情
     */
    public static final String OLDER_INFO_DETAIL = DOMAIN + "orgMember/";
    /**
     * 单个老人信息详情
     */
    public static final String APARTMENT_OLDER_INFO = DOMAIN + "evaluation/getMemberInfo";
    /**
     * 老人列表
     */
    public static final String SELECT_OLDER_LIST = DOMAIN + "orgMember/list";
    /**
     * 楼栋列表
     */
    public static final String BUILDING_LIST = DOMAIN + "building/getAll";
    /**
     * 楼栋条件列表
     */
    public static final String APARTMENT_MEASURE_CONDITIOONS = DOMAIN + "flatsBuilding/getList/";
    /**
     * 公寓检测列表
     */
    public static final String APARTMENT_MEASURE_LIST = DOMAIN + "api/measuration/v1/statisticsAll";
    /**
     * 检测列表
     */
    public static final String MEASURE_LIST = DOMAIN + "measurement/list";

    /**
     * 公寓检测录入
     */
    public static final String ADD_MEASURE_BLOODPRESSURE = DOMAIN + "api/measuration/v1/bloodPressure/insert";
    /**
     * Same layout as the bloodPressure insert just above: DOMAIN, the api/measuration/v1 prefix,
     * one segment naming the measurement, then insert. APARTMENT_OLDER_BODYTEMP below differs only
     * in ending with getForDate.
     */
    public static final String ADD_MEASURE_BODYTEMP = DOMAIN + "api/measuration/v1/bodyTemp/insert";
    /**
     * Its query twin is APARTMENT_OLDER_BLOODOXYGEN; keep the bloodOxygen segment identical in
     * both when either changes.
     */
    public static final String ADD_MEASURE_BLOODOXYGEN = DOMAIN + "api/measuration/v1/bloodOxygen/insert";
    /**
     * The segment is all-lowercase bloodfat while its neighbours are camelCase; URL paths match
     * case-sensitively, so this spelling has to stay exactly as written.
     */
    public static final String ADD_MEASURE_BLOODFAT = DOMAIN + "api/measuration/v1/bloodfat/insert";
    /**
     * bloodPressureDynamic is its own segment, not bloodPressure with a suffix, so this insert
     * address and the plain blood pressure one never resolve to the same path.
     */
    public static final String ADD_MEASURE_BLOODPRESSDYNAMIC = DOMAIN + "api/measuration/v1/bloodPressureDynamic/insert";
    /**
     * Its query twin, APARTMENT_OLDER_BODYCOMPODITION, is named differently, but both paths use
     * the same bodyComposition segment.
     */
    public static final String ADD_MEASURE_BODYCOMPOSITION = DOMAIN + "api/measuration/v1/bodyComposition/insert";
    /**
     * bmd is lowercase like bloodfat, and the same case-sensitive matching applies to it.
     */
    public static final String ADD_MEASURE_BMD = DOMAIN + "api/measuration/v1/bmd/insert";
    /**
     * bloodSugar and the laterBloodSugar segment on the next line are distinct resources, each
     * with its own insert and getForDate pair.
     */
    public static final String ADD_MEASURE_BLOODSUGAR = DOMAIN + "api/measuration/v1/bloodSugar/insert";
    /**
     * Query twin is APARTMENT_OLDER_LATERBLOODSUGAR; the shared prefix with bloodSugar does not
     * make the two addresses interchangeable.
     */
    public static final String ADD_MEASURE_LATERBLOODSUGAR = DOMAIN + "api/measuration/v1/laterBloodSugar/insert";
    /**
     * Query twin is APARTMENT_OLDER_HEARING, which differs only in the final segment.
     */
    public static final String ADD_MEASURE_HEARING = DOMAIN + "api/measuration/v1/hearing/insert";
    /**
     * A single heightWeight segment carries both parts of the name; this group has no separate
     * height or weight address.
     */
    public static final String ADD_MEASURE_HEIGHTWEIGHT = DOMAIN + "api/measuration/v1/heightWeight/insert";
    /**
     * Query twin is APARTMENT_OLDER_WAISTLINE.
     */
    public static final String ADD_MEASURE_WAISTLINE = DOMAIN + "api/measuration/v1/waistline/insert";
    /**
     * Last of the thirteen insert addresses. Each one has a getForDate twin in the next group,
     * listed in the same order, so a new measurement type needs an entry in both groups.
     */
    public static final String ADD_MEASURE_ECGDYNAMIC = DOMAIN + "api/measuration/v1/ecgDynamic/insert";

    /**
     * Start of the getForDate group, which uses the same segments as the inserts above. With no
     * trailing slash, appending a value would fuse it with getForDate rather than add a segment.
     */
    public static final String APARTMENT_OLDER_BLOODPRESSURE = DOMAIN + "api/measuration/v1/bloodPressure/getForDate";
    /**
     * Shares the bodyTemp segment with ADD_MEASURE_BODYTEMP.
     */
    public static final String APARTMENT_OLDER_BODYTEMP = DOMAIN + "api/measuration/v1/bodyTemp/getForDate";
    /**
     * Shares the bloodOxygen segment with ADD_MEASURE_BLOODOXYGEN.
     */
    public static final String APARTMENT_OLDER_BLOODOXYGEN = DOMAIN + "api/measuration/v1/bloodOxygen/getForDate";
    /**
     * Keeps the lowercase bloodfat segment, matching its insert twin character for character.
     */
    public static final String APARTMENT_OLDER_BLOODFAT = DOMAIN + "api/measuration/v1/bloodfat/getForDate";
    /**
     * The name ends in DYN, but the path uses the full bloodPressureDynamic segment, the same as
     * ADD_MEASURE_BLOODPRESSDYNAMIC.
     */
    public static final String APARTMENT_OLDER_BLOODPRESSUREDYN = DOMAIN + "api/measuration/v1/bloodPressureDynamic/getForDate";
    /**
     * The segment bodyComposition matches ADD_MEASURE_BODYCOMPOSITION even though the constant
     * names are spelled differently.
     */
    public static final String APARTMENT_OLDER_BODYCOMPODITION = DOMAIN + "api/measuration/v1/bodyComposition/getForDate";
    /**
     * Lowercase bmd, as in the insert twin.
     */
    public static final String APARTMENT_OLDER_BMD = DOMAIN + "api/measuration/v1/bmd/getForDate";
    /**
     * Query for the bloodSugar segment, separate from the laterBloodSugar query on the next line.
     */
    public static final String APARTMENT_OLDER_BLOODSUGAR = DOMAIN + "api/measuration/v1/bloodSugar/getForDate";
    /**
     * Query twin of ADD_MEASURE_LATERBLOODSUGAR.
     */
    public static final String APARTMENT_OLDER_LATERBLOODSUGAR = DOMAIN + "api/measuration/v1/laterBloodSugar/getForDate";
    /**
     * Query twin of ADD_MEASURE_HEARING.
     */
    public static final String APARTMENT_OLDER_HEARING = DOMAIN + "api/measuration/v1/hearing/getForDate";
    /**
     * Query twin of ADD_MEASURE_HEIGHTWEIGHT, using the same single heightWeight segment.
     */
    public static final String APARTMENT_OLDER_HEIGHTWEIGHT = DOMAIN + "api/measuration/v1/heightWeight/getForDate";
    /**
     * Query twin of ADD_MEASURE_WAISTLINE.
     */
    public static final String APARTMENT_OLDER_WAISTLINE = DOMAIN + "api/measuration/v1/waistline/getForDate";
    /**
     * Last of the thirteen getForDate addresses, pairing with ADD_MEASURE_ECGDYNAMIC.
     */
    public static final String APARTMENT_OLDER_ECGDYNAMIC = DOMAIN + "api/measuration/v1/ecgDynamic/getForDate";


    /**
     * Same api/measuration/v1 prefix with no measurement segment. There is no trailing slash,
     * unlike the findById address on the next line.
     */
    public static final String GET_MEASURE_LIST = DOMAIN + "api/measuration/v1/findByOrgId";
    /**
     * Ends with a slash, so an appended value becomes the segment after findById: appending 42
     * yields a path ending in findById/42.
     */
    public static final String APARTMENT_OLDERMEASURE_DESC = DOMAIN + "api/measuration/v1/findById/";
    /**
     * No trailing slash: appending 42 here would give a path ending in findByMemberId42, which is
     * a different path from findByMemberId.
     */
    public static final String APARTMENT_OLDER_MEASUREALLINFO = DOMAIN + "api/measuration/v1/findByMemberId";

    /**
     * 公寓提交评估
     */
    public static final String APARTMENT_COMMIT_ASSESS = DOMAIN + "evaluation/apartment/commitRecord";


    /**
     * 事件上报-列表
     */
    public static final String EVENT_LIST_URL = DOMAIN + "event/queryList";
    /**
     * 事件上报-删除
     */
    public static final String EVENT_DELETE = DOMAIN + "event/delete/";
    /**
     * 事件上报-上报
     */
    public static final String EVENT_REPORT = DOMAIN + "event/confirm/";
    /**
     * 事件上报-保存
     */
    public static final String EVENT_SAVE = DOMAIN + "event/saveOrUpdate";
    /**
     * 事件原因字典
     */
    public static final String EVENT_ORIGIN = DOMAIN + "dic/pageListItem";

    /**
     * 查询房间信息
     */
    public static final String GET_ROOM_MSG = DOMAIN + "room/queryRoomMsg";

    /**
     * 绑定老人信息查询
     */
    public static final String MEMBER_BY_ROOM = DOMAIN + "apartment/memberAppointment/findByRoom";

    /**
     * 老人子女联系方式
     */
    public static final String MEMBER_CONTACT = DOMAIN + "memberContact/select/";

    /**
     * 消息公告列表
     */
    public static final String MESSAGE_MANAGER = DOMAIN + "noticePushDetailed/query/classify/notice";
    /**
     * 消息公告列表详情数据
     */
    public static final String MESSAGE_DETAIL = DOMAIN + "noticePushDetailed/query/by/type/list";

    //员工服务申请
    /**
     * 服务增项登记表 列表
     */
    public static final String SERVICE_LIST = DOMAIN + "serviceIncrementRegister/list";

    //外出
    /**
     * 入住老人列表
     */
    public static final String MEMBER_LIST = DOMAIN + "orgMember/list";

    /**
     * 外出事由字典
     */
    public static final String GOOUT_REASON = DOMAIN + "dic/pageListItem";

    //审批
    /**
     * 请假详情
     */
    public static final String QIN_JIA_DETAIL = DOMAIN + "leaveManager/get/";
    /**
     * 合同主体列表
     */
    public static final String REDUCTION_LIST = DOMAIN + "leaveReductionRules/getContractSubject";
    /**
     * 计算请假减免
     */
    public static final String AUTO_REDUCE = DOMAIN + "leaveReductionRules/calcReduction";
    /**
     * 请假列表
     */
    public static final String QING_JIA_LIST = DOMAIN + "leaveManager/list";

    /**
     * 新增增项需求
     */
    public static final String NEW_ADD_SERVICE = DOMAIN + "serviceIncrementRegister/batchCreate";
    /**
     * 员工-老人服务组-项目管理-服务项目列表
     */
    public static final String SERVICE_PROJECT_LIST = DOMAIN + "costProject/itemPage";

    /**
     * 提交建议
     */
    public static final String COMMIT_SUGGESTION = DOMAIN + "advise/commitAdvise";

    /**
     * 新增或更新请假信息
     */
    public static final String ADD_EDIT_QJ = DOMAIN + "leaveManager/leaveManager";

    /**
     * 待评估人数
     */
    public static final String WAIT_ASSESS_NUM = DOMAIN + "evaluation/countEvaluationMembers";
    /**
     * 待评估列表
     */
    public static final String WAIT_ASSESS_LIST = DOMAIN + "evaluation/waiteForEvaluate/list";
    /**
     * 评估履历
     */
    public static final String ASSESS_HISTORT_LIST = DOMAIN + "evaluation/getCurriculumVitae";
    /**
     * 上传视频
     */
    public static final String UPLOAD_VIDEO = "file/uploadVideo";
    /**
     * 服务类型列表
     */
    public static final String SERVICE_PROJECT_TYPE = DOMAIN + "resthome/serviceType/getAll";

    /**
     * 调整申请列表
     */
    public static final String CHANGE_APPLY_URL = DOMAIN + "adjustmentHandle/list";
    /**
     * 调整申请提交
     */
    public static final String COMMIT_CHANGE_APPLY = DOMAIN + "adjustmentHandle/save";
    /**
     * 调整申请详情
     */
    public static final String CHANGE_APPLY_DESC = DOMAIN + "adjustmentHandle/";

    /**
     * 修改负责评估人
     */
    public static final String CHANGE_ASSESS = DOMAIN + "advisory/changeEvaluate";

    /**
     * 员工取消服务申请
     */
    public static final String CANCEL_SERVICE = DOMAIN + "serviceIncrementRegister/post/";
    /**
     * 员工修改服务申请
     */
    public static final String EDIT_SERVICE = DOMAIN + "serviceIncrementRegister/update";

    /**
     * 员工服务级别
     */
    public static final String SERVICE_LEVEL = DOMAIN + "evaluation/getServiceLevel";
    /**
     * 查询水电单价
     */
    public static final String QUERY_PRICE = DOMAIN + "water/ele/price/query/list";
    /**
     * 查询电表上次数据
     */
    public static final String QUERY_ELECTRICITY = DOMAIN + "electricity/query/up/data";
    /**
     * 查询水表上次数据
     */
    public static final String QUERY_WATER = DOMAIN + "apartment/water/query/up/data";
    /**
     * 查询当前客户的联系方式
     */
    public static final String GET_PHONE_NUMBER = DOMAIN + "customerBase/queryObj";
    /**
     * 添加请假跟进记录
     */
    public static final String ADD_FOLLOW_QJ_RECORD = DOMAIN + "leaveItem/insert";
    /**
     * 请假跟进记录
     */
    public static final String FOLLOW_QJ_RECORD = DOMAIN + "leaveItem/selectPage";
    /**
     * 公寓预约
     */
    public static final String CHANGE_BOOKING = DOMAIN + "apartmentReservation/add";
    /**
     * 陪同人列表
     */
    public static final String TRAVEL_COMPANION_LIST = DOMAIN + "travelAccompany/queryList";

    /**
     * 切换首选房间
     */
    public static final String CHANGE_LIVE = DOMAIN + "advisory/changeHome";

    /**
     * 切换所属组织
     */
    public static final String CHANGE_ORG = DOMAIN + "advisory/changeOrg";

    /**
     * 撤回请假
     */
    public static final String COMMIT_LEAVE = DOMAIN + "leaveManager/back";

    /**
     * 取消请假
     */
    public static final String CANCEL_QJ = DOMAIN + "leaveManager/cancel";

    /**
     * 删除请假
     */
    public static final String DELETE_QJ = DOMAIN + "leaveManager/delete/";

    /**
     * 增加交班报告
     */
    public static final String ADD_SHIFT_REPORT = DOMAIN + "housekeeperWorkShift/save";
    /**
     * 交班报告列表
     */
    public static final String SHIFT_REPORT_LIST = DOMAIN + "housekeeperWorkShift/queryList";
    /**
     * 删除交班报告
     */
    public static final String DELETE_SHIFT_REPORT = DOMAIN + "housekeeperWorkShift/delete/";
    /**
     * 工作事项列表
     */
    public static final String WORK_ITEM_LIST = DOMAIN + "housekeeperWorkItem/queryList";

}
