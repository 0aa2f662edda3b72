/*
 * Copies build-time values from an app's BuildConfig class into public static strings through
 * reflection, and offers reflective lookups of one field or the whole field list. getInstance must
 * run before other code reads the static fields; NativeCoreManager.init calls it. Reflection
 * failures are printed and swallowed, leaving null results or unchanged fields.
 */
package com.aldemex.ntv.core;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * 获取MCC AppId和APP版本等信息
 */
public class ConstantTools {

    public static String appName ;
    public static String appId ;
    public static String appVersionName ;
    public static String debugRemotePath ;
    public static String devDebug ;
    public static String packageEnv ;
    public static String updateServerEnv ;
    public static String mccId ;
    public static String versionLock ;
    public static String isOpenIconAndSplash;
    public static String isOpenPush;

    /**
     * 反射获取BuildConfig中各字段的值
     */
    public static ConstantTools getInstance(String rootPackageName){
        // Fields are read in the order below and each goes through String.valueOf, so a field
        // holding null becomes the text "null"; if one name is missing, the fields before it are
        // already set and the rest keep their old values.
        Class<?> cls;
        try {
            cls = Class.forName(rootPackageName + ".BuildConfig");
            Object obj = cls.newInstance();
            appId = String.valueOf(cls.getField("appId").get(obj));
            appName = String.valueOf(cls.getField("appName").get(obj));
            appVersionName = String.valueOf(cls.getField("appVersionName").get(obj));
            debugRemotePath = String.valueOf(cls.getField("debugRemotePath").get(obj));
            devDebug = String.valueOf(cls.getField("devDebug").get(obj));
            isOpenIconAndSplash = String.valueOf(cls.getField("isOpenIconAndSplash").get(obj));
            isOpenPush = String.valueOf(cls.getField("isOpenPush").get(obj));
            mccId = String.valueOf(cls.getField("mccId").get(obj));
            packageEnv = String.valueOf(cls.getField("packageEnv").get(obj));
            updateServerEnv = String.valueOf(cls.getField("updateServerEnv").get(obj));
            versionLock = String.valueOf(cls.getField("versionLock").get(obj));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned object holds no state; all results live in the static fields.
        return new ConstantTools();
    }

    public static Field[] getFields(Context context){
        Class<?> cls;
        // Stays null when the class cannot be loaded.
        Field[] fields = null;
        try {
            String packageName = context.getPackageName();
            // Uses the context's package name, whereas getInstance and printAllParams take the
            // root package as an argument.
            cls = Class.forName(packageName + ".BuildConfig");
            fields =  cls.getFields();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fields;
    }

    public static String getFieldValue(Context context,String field){
        Class<?> cls;
        String fieldValue = null;
        try {
            String packageName = context.getPackageName();
            cls = Class.forName(packageName + ".BuildConfig");
            Object obj = cls.newInstance();
            // A missing class or field yields null, while a field holding null yields the text
            // "null".
            fieldValue = String.valueOf(cls.getField(field).get(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fieldValue;
    }

    public static void printAllParams(String rootPackageName){
        Class<?> cls;
        try {
            cls = Class.forName(rootPackageName + ".BuildConfig");
            Object obj = cls.newInstance();
            Field[] fields = cls.getFields();
            for (Field field:fields){
                // Logs at error level under the tag "TAG", one line per public field with its
                // current value.
                Log.e("TAG","name:   "+field.getName()+"   \t\tvalue:  "+field.get(obj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
