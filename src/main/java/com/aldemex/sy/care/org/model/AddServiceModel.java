/*
 * Carries one service charge line as public fields and no methods, so callers read and write them
 * directly.
 */
package com.aldemex.sy.care.org.model;

public class AddServiceModel {
    public int costItemId;
    public int serviceId;
    public String serviceName;
    public int serviceNum;
    public double price;
    public String priceStandard;// 计费单位
    public String money;
    public double itemTotalMoney;
    public String remarkInfo;

    // 记录时间
    public String recordDate;
}
