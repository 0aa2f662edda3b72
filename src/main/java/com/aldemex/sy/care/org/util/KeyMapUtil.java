/*
 * Turns string-array resources and fixed tables into maps from numeric or string codes to display
 * labels or mipmap ids. It also has helpers that find the code for a value, read fields of an ID
 * number, format doubles and test text against a regex. Each map method builds and returns a new
 * ArrayMap on every call, and the only shared state is the REGEX_TEL constant. The array-backed
 * methods differ mainly in how they line array indexes up with keys: some drop element 0, some
 * shift keys up by one and some assign fixed codes, so each method's own offset rule decides which
 * key a label gets.
 */
package com.aldemex.sy.care.org.util;

import android.content.Context;
import android.util.ArrayMap;

import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

public class KeyMapUtil {

    /**
     * The pattern is a leading 0, then two or three digits, an optional single whitespace
     * character and seven or eight digits. isMatch uses Pattern.matches, so the whole input must
     * fit: a 0, two digits, a space and eight digits pass.
     */
    public static final String REGEX_TEL = "0\\d{2,3}\\s?\\d{7,8}";//固定电话正则

    /**
     * 状态列表
     */
    public static Map<Integer, String> getStatusType(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.statusType, context);
        // Starting at 1 leaves array element 0 out of the map, and each key equals its array
        // index. A four-entry array yields keys 1, 2 and 3, and an array of one or zero entries
        // yields an empty map.
        for (int i = 1; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 评估状态列表
     */
    public static Map<Integer, String> getAssessStatus(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.assessStatus, context);
        // Same rule as getStatusType: element 0 is skipped and keys match array indexes.
        for (int i = 1; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 事件类型
     */
    public static Map<Integer, String> getEventType(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.event_type, context);
        // Key i is the label at index i from 1 up, so a code of 0 has no entry and get returns
        // null for it.
        for (int i = 1; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 事件状态
     */
    public static Map<Integer, String> getEventStatus(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.event_status, context);
        // Keys start at 1 as in getEventType, and element 0 of the array has no key.
        for (int i = 1; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 咨询渠道
     */
    public static Map<Integer, String> getAdvisoryType(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.consult_way, context);
        for (int i = 1; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 紧急联系人关系
     */
    public static Map<Integer, String> getRelation(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.relation, context);
        for (int i = 1; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }


    /**
     * 用水情况
     */
    public static Map<Integer, String> getWaterStatus(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.waterStatus, context);
        // Same skip-zero rule. Because the index is the key, the array must keep each label at the
        // position matching the code it stands for.
        for (int i = 1; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 详情紧急联系人关系
     */
    public static Map<Integer, String> getRelationship(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.relationship, context);
        for (int i = 1; i < statusType.length; i++) {
            // From index 6 on, keys shift up by one, so key 6 is never produced. A nine-entry
            // array gives keys 1 to 5 and 7 to 9, and index 0 is still dropped.
            if (i >= 6) {
                statusMap.put(i + 1, statusType[i]);
            } else {
                statusMap.put(i, statusType[i]);
            }
        }
        return statusMap;
    }

    /**
     * 类型
     */
    public static Map<Integer, String> getCareType(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.careType, context);
        for (int i = 1; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 临期未入住，预约离去原因
     */
    public static Map<Integer, String> getCancelBookReason(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.cancelBookReason, context);
        // Key i takes element i + 1, so keys start at 0 while element 0 is still dropped. A
        // three-entry array gives {0: element 1, 1: element 2}, and an empty array stops at once
        // because the bound is -1.
        for (int i = 0; i < statusType.length - 1; i++) {
            statusMap.put(i, statusType[i + 1]);
        }
        return statusMap;
    }

    /**
     * 增值项
     */
    public static Map<Integer, String> getBuyType(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.buyType, context);
        // Every element is kept and keys are one-based, so element 0 becomes key 1 and an n-entry
        // array gives keys 1 to n.
        for (int i = 0; i < statusType.length; i++) {
            statusMap.put(i + 1, statusType[i]);
        }
        return statusMap;
    }

    /**
     * Fixed status codes map to mipmap ids, and no Context is needed because R ids are constants.
     * Only these eleven codes have entries; get returns null for any other code, so a caller must
     * check for null before unboxing the result to an int.
     */
    public static Map<Integer, Integer> getAssessStatusMap() {
        Map<Integer, Integer> mStatusMap = new ArrayMap<>();
        mStatusMap.put(100, R.mipmap.icon_yuding);
        mStatusMap.put(109, R.mipmap.icon_tuiding);
        mStatusMap.put(200, R.mipmap.icon_ruzhushenqing);
        mStatusMap.put(201, R.mipmap.icon_yiqianhetong);
        mStatusMap.put(209, R.mipmap.icon_ruzhubanli_cancel);
        mStatusMap.put(300, R.mipmap.icon_zaizhu);
        mStatusMap.put(301, R.mipmap.icon_qingjiazhong);
        mStatusMap.put(302, R.mipmap.icon_tijiaotuizhushenqing);
        mStatusMap.put(303, R.mipmap.icon_tuizuqueren);
        mStatusMap.put(304, R.mipmap.icon_yituizujiesuan);
        mStatusMap.put(900, R.mipmap.icon_yituizhu);
        return mStatusMap;
    }

    /**
     * These labels are hard-coded rather than read from resources. The nine codes are the same
     * ones getAdvisoryStatusImg uses, so a code added to one map but not the other ends up with
     * only a label or only an image.
     */
    public static Map<Integer, String> getAdvisoryStatusMap() {
        Map<Integer, String> mStatusMap = new ArrayMap<>();
        mStatusMap.put(1, "已咨询");
        mStatusMap.put(2, "已预订");
        mStatusMap.put(6, "已入住");
        mStatusMap.put(10, "已退住");
        mStatusMap.put(42, "已认筹");
        mStatusMap.put(43, "已取消认筹");
        mStatusMap.put(46, "预订违约");
        mStatusMap.put(47, "签约/交付中");
        mStatusMap.put(48, "已取消签约/交付中");
        return mStatusMap;
    }

    public static Map<Integer, Integer> getAdvisoryStatusImg() {
        Map<Integer, Integer> mStatusMap = new ArrayMap<>();
        mStatusMap.put(1, R.mipmap.tag_yi_zhi_xun);
        mStatusMap.put(2, R.mipmap.tag_yi_yu_ding);
        mStatusMap.put(6, R.mipmap.tag_yi_ru_zhu);
        mStatusMap.put(10, R.mipmap.icon_yituizhu);
        mStatusMap.put(42, R.mipmap.icon_yrc);
        mStatusMap.put(43, R.mipmap.icon_yqxrc);
        mStatusMap.put(46, R.mipmap.icon_ydwy);
        mStatusMap.put(47, R.mipmap.icon_qyjfz);
        mStatusMap.put(48, R.mipmap.icon_yqxqyjf);
        return mStatusMap;
    }

    /**
     * 评估类型
     */
    public static Map<Integer, String> getAssessType(Context context) {
        // One-based keys over every element, as in getBuyType.
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.assessType, context);
        for (int i = 0; i < statusType.length; i++) {
            statusMap.put(i + 1, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 评估类型2
     */
    public static Map<Integer, String> getAssessType2(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        // This method reads the assessType3 array, and its keys are one-based over every element.
        String[] statusType = ResourceUtil.getStringArray(R.array.assessType3, context);
        for (int i = 0; i < statusType.length; i++) {
            statusMap.put(i + 1, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 评估等级
     */
    public static Map<Integer, String> getAssessLevel(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.instruction1, context);
        // Unlike most methods here, keys are zero-based and element 0 is included.
        for (int i = 0; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 合同类型
     */
    public static Map<String, String> getContractType(Context context) {
        ArrayMap<String, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.contractType, context);
        for (int i = 0; i < statusType.length; i++) {
            // Keys are decimal strings from "1" up, so a lookup must pass String.valueOf(code); an
            // Integer key finds nothing.
            statusMap.put(String.valueOf(i + 1), statusType[i]);
        }
        return statusMap;
    }

    /**
     * 长者状态
     */
    public static Map<Integer, String> getOlderStatus(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.olderStatus, context);
        // Six fixed codes take the first six elements in order, so the array needs at least six
        // entries or indexing throws ArrayIndexOutOfBoundsException; any extra entries are
        // ignored. These codes match the 300 to 304 and 900 keys in getAssessStatusMap.
        statusMap.put(300, statusType[0]);
        statusMap.put(301, statusType[1]);
        statusMap.put(302, statusType[2]);
        statusMap.put(303, statusType[3]);
        statusMap.put(304, statusType[4]);
        statusMap.put(900, statusType[5]);
        return statusMap;
    }

    /**
     * 房屋面积
     */
    public static Map<Integer, String> getHouseArea(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.houseArea, context);
        for (int i = 0; i < statusType.length; i++) {
            statusMap.put(i + 1, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 经济条件和资产情况
     */
    public static Map<Integer, String> getEconomic(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.economicConditions, context);
        for (int i = 0; i < statusType.length; i++) {
            statusMap.put(i + 1, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 长者状态2
     */
    public static Map<Integer, String> getOlderStatus2(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.olderStatus2, context);
        // Codes 302, 303 and 304 all take element 2, so one label covers three codes and the array
        // needs only four entries; fewer than four throws ArrayIndexOutOfBoundsException.
        statusMap.put(300, statusType[0]);
        statusMap.put(301, statusType[1]);
        statusMap.put(302, statusType[2]);
        statusMap.put(303, statusType[2]);
        statusMap.put(304, statusType[2]);
        statusMap.put(900, statusType[3]);
        return statusMap;
    }

    /**
     * 请假原因
     */
    public static Map<Integer, String> getLeaveReason(Context context) {
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        // 跳过数组下标0，从1开始

        String[] reason = ResourceUtil.getStringArray(R.array.qingJiaReason, context);
        for (int i = 1; i < reason.length; i++) {
            statusMap.put(i, reason[i]);
        }
        return statusMap;
    }

    public static Map<Integer, Integer> getQJDetailOlderStatus(Context context) {
        ArrayMap<Integer, Integer> statusMap = new ArrayMap<>();
        // Only the length of the QJDetailOlderStatus array is used, never its text; the images
        // come from this fixed five-element list.
        int[] imgIds = new int[]{R.mipmap.icon_yishenqing, R.mipmap.icon_qingjiazhong,
                R.mipmap.icon_yixiaojia, R.mipmap.icon_yiquxiao, R.mipmap.icon_yishanchu};
        String[] statusType = ResourceUtil.getStringArray(R.array.QJDetailOlderStatus, context);

        // Every index but the last maps to the image at the same position, and the last index is
        // stored under key -1 with the final image. A five-entry array gives keys 0 to 3 plus -1,
        // with -1 pointing to icon_yishanchu. With six entries, index 4 also gets icon_yishanchu.
        // Seven or more entries run past imgIds and throw, and an empty array gives an empty map.
        for (int i = 0; i < statusType.length; i++) {
            if (i == statusType.length - 1) {
                statusMap.put(-1, imgIds[imgIds.length - 1]);
            } else {
                statusMap.put(i, imgIds[i]);

            }
        }
        return statusMap;
    }


    /**
     * 房间状态
     */
    public static Map<Integer, String> getRoomStatus(Context context) {
        // Zero-based keys, with every element kept.
        ArrayMap<Integer, String> statusMap = new ArrayMap<>();
        String[] statusType = ResourceUtil.getStringArray(R.array.roomStatus, context);
        for (int i = 0; i < statusType.length; i++) {
            statusMap.put(i, statusType[i]);
        }
        return statusMap;
    }

    /**
     * 得到map中的value对应的key值
     *
     * @param map  map
     * @param name value
     * @param <T>  泛型 key
     * @param <R>  泛型 value
     */
    public static <T, R> T getKey(Map<T, R> map, String name) {
        // Scans every key without stopping, so when several keys share the value, the last one in
        // the map's iteration order is returned; no match returns null. A null value throws
        // NullPointerException at equals, and because the value is compared with a String, only
        // String-valued maps can match.
        T key = null;
        for (T i : map.keySet()) {
            if (map.get(i).equals(name)) {
                key = i;
            }
        }
        return key;
    }

    /**
     * 得到name对应的某某value
     *
     * @param arr  value数组
     * @param name key值
     */
    public static String getNameById(int arr, String name, Context context) {
        // Maps the index strings "0", "1" and so on to the elements, then looks for name among
        // those keys. The result is the element whose decimal index equals name exactly: "2" gives
        // element 2, while "02", an out-of-range index or null gives null.
        String[] type = ResourceUtil.getStringArray(arr, context);
        Map<String, String> map = new ArrayMap<>();
        for (int i = 0; i < type.length; i++) {
            map.put("" + i, type[i]);
        }
        String id = null;
        for (String i : map.keySet()) {
            if (i.equals(name)) {
                id = map.get(i);
            }
        }
        return id;
    }


    /**
     * 根据身份证获取性别
     *
     * @param idCard 身份证号码
     * @return 性别男/女
     */
    public static String getGenderByIdCard(String idCard) {
        String sGender;
        // Reads the 17th character (index 16) as a digit, with odd giving 男 and even giving 女.
        // Input shorter than 17 characters throws StringIndexOutOfBoundsException, and a non-digit
        // there throws NumberFormatException.
        String sCardNum = idCard.substring(16, 17);
        if (Integer.parseInt(sCardNum) % 2 != 0) {
            sGender = "男";
        } else {
            sGender = "女";
        }
        return sGender;
    }

    /**
     * 根据身份证获取年
     *
     * @param idCard 身份证号码
     * @return 年 short型
     */
    public static Short getYearByIdCard(String idCard) {
        // Indexes 6 to 9 hold the year, and Short.valueOf throws NumberFormatException on
        // non-digits.
        return Short.valueOf(idCard.substring(6, 10));
    }

    /**
     * 根据身份证获取月
     *
     * @param idCard 身份证号码
     * @return 月 short型
     */
    public static Short getMonthByIdCard(String idCard) {
        // Indexes 10 and 11 hold the month, and a leading zero parses away, so 05 gives 5.
        return Short.valueOf(idCard.substring(10, 12));
    }

    /**
     * 根据身份证获取日
     *
     * @param idCard 身份证号码
     * @return 日 short型
     */
    public static Short getDateByIdCard(String idCard) {
        // Indexes 12 and 13 hold the day, parsed the same way as the month.
        return Short.valueOf(idCard.substring(12, 14));
    }

    /**
     * @param IDNumber 身份证号码 18位
     *                 <p>用当前日期(yyyyMMdd)减去出生日期(yyyyMMdd)，去掉末四位得到周岁</p>
     * @return 返回周岁
     */
    public static int getAge(String IDNumber) {
        String birthday = IDNumber.substring(6, 14);
        // SimpleDateFormat formats today's date in the device's default time zone, and a new
        // instance is made on each call.
        SimpleDateFormat sdf_day = new SimpleDateFormat("yyyyMMdd");
        String day = sdf_day.format(new Date());
        // The difference of the two yyyyMMdd numbers is years × 10000 plus the month-day
        // difference, which stays between -1130 and 1130. Before the birthday that part is
        // negative and borrows 10000, so the digits above the last four are the completed years.
        // For a 33-year gap with today's MMdd 105 below the birth MMdd: 330000 − 105 = 329895, and
        // dropping 9895 leaves 32.
        Integer ageBit = Integer.parseInt(day) - Integer.parseInt(birthday);
        int personAge;
        // A difference of four characters or fewer, small negatives included, means less than a
        // full year, so the age is 0.
        if (ageBit.toString().length() > 4) {
            personAge = Integer.parseInt(ageBit.toString().substring(0, ageBit.toString().length() - 4));
        } else {
            personAge = 0;
        }

        return personAge;

    }

    /**
     * RoundingMode.UP rounds away from zero at the second decimal, so 1.231 becomes 1.24 and
     * -1.231 becomes -1.24. BigDecimal.valueOf starts from the double's shortest decimal string,
     * so 1.2 stays 1.2 rather than picking up binary noise.
     */
    public static String formatDouble(double d) {
        //保留两位小数，向上取整
        BigDecimal bg = BigDecimal.valueOf(d).setScale(2, RoundingMode.UP);
        double num = bg.doubleValue();
        // A whole result drops its decimals, so 2.00 gives 2. Otherwise String.valueOf prints the
        // double without trailing zeros, so 1.50 gives 1.5.
        if (Math.round(num) - num == 0) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }

    public static String formatDoubleOne(double d) {
        // No rounding or trimming is done, so 2.0 stays 2.0, unlike in formatDouble.
        return String.valueOf(d);
    }

    public static boolean isTel(CharSequence input) {
        // Only input that fits REGEX_TEL passes, which means it must start with 0; null or empty
        // input returns false through isMatch.
        return isMatch(REGEX_TEL, input);
    }

    /**
     * 判断是否匹配正则
     *
     * @param regex 正则表达式
     * @param input 要匹配的字符串
     * @return {@code true}: 匹配<br>{@code false}: 不匹配
     */
    public static boolean isMatch(String regex, CharSequence input) {
        // Null and empty input return false before the regex runs. Pattern.matches compiles the
        // regex on every call and requires the whole input to match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

}
