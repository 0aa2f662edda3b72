/*
 * Plain data holder for one stored push record. It has only getters and setters with no checks, so
 * each field holds whatever the caller last set. The int fields start at 0, which is none of the
 * three documented actionType values, so an unset actionType can be told apart from a real one.
 * The String fields stay null until set.
 */
package com.aldemex.plugin.jpush.push;

/**
 * 一条本地保存的推送（PushDao 表 MARKET 的一行）。
 * actionType：1 推送送达，2 点击推送，3 自定义消息。
 */
public class PushModel {

    /**
     * 0 until set; the valid values are 1, 2 and 3 as listed above.
     */
    private int actionType;
    /**
     * 0 until set; stored as given with no range check.
     */
    private int notificationId;
    private String contentTitle;
    private String msgId;
    private String extra;
    private String alert;
    private String alertType;

    public PushModel() {
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }
}
