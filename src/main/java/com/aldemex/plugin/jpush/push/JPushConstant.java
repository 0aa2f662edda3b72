/*
 * String names shared by the push classes: the first group are local-broadcast actions for
 * notification events and for alias and tag results, the second are Intent extra keys placed on
 * those broadcasts.
 */
package com.aldemex.plugin.jpush.push;

public class JPushConstant {
    /** 推送送达广播 **/
    public static final String ACTION_RECEIVE_NOTIFICATION="RECEIVE_NOTIFICATION";
    /** 推送打开广播 **/
    public static final String ACTION_OPEN_NOTIFICATION="OPEN_NOTIFICATION";
    /** 自定义消息广播 **/
    public static final String ACTION_RECEIVE_MESSAGE="RECEIVE_MESSAGE";

    public static final String ACTION_DELETE_ALIAS_RETURN="DELETE_ALIAS_RETURN";
    public static final String ACTION_CHANGE_ALIAS_RETURN="CHANGE_ALIAS_RETURN";
    public static final String OPERATOR_TAGS="OPERATOR_TAGS";
    public static final String DELETE_TAGS="DELETE_TAGS";
    public static final String GET_ALL_TAGS="GET_ALL_TAGS";

    /// Extras 参数字段 ///

    public static final String KEY_IS_CLEAR_ALIAS = "IS_CLEAR_ALIAS";
    /**
     * TAGS carries the tag set copied into an ArrayList and put as a Serializable extra.
     */
    public static final String IS_SUCCESS = "IS_SUCCESS";
    public static final String TIPS = "TIPS";
    public static final String TAGS = "TAGS";
}
