/*
 * Shared constants for the app: text separators, network status codes, parameter key strings, sex
 * codes, key strings, activity request and result codes, a preferences name and a debug switch.
 * Every field is public static final and the class has no behaviour.
 */
package com.welsatra.vcjob.utils;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it.
 * After changing a value, recompile those classes too, or they keep the old value.
 */
public class Constant {

    /**
     * 日期分割
     */
    public static final String DATE_DIVIDER = "-";
    /**
     * 时间分割
     */
    public static final String MINUTE_DIVIDER = ":";

    public static final String IMAGE_DIVIDER = ",";


    // 网络请求失败
    public static final int NET_FAIL = 1;
    // 网络请求成功
    public static final int NET_SUCCESS = 0;
    // 信息未完善 返回的错误码
    public static final int Net_NOT_PERFECT = 2;
    // 未注册 返回的错误码
    public static final int Net_UNREGISTERED = 3;


    public static final String PARA_KEY = "para_key";
    public static final String PARA_KEY2 = "para_key2";
    public static final String PARA_KEY3 = "para_key3";
    public static final String PARA_KEY4 = "para_key4";
    public static final String PARA_KEY5 = "para_key5";
    public static final String PARA_KEY6 = "para_key6";

    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;


    public static final String DES_KEY = "CHANGEME";

    public static final String USER_MD5_KEY = "CHANGEME";

    public static final int REQUEST_CODE = 100;
    public static final int REQUEST_LOAD_CAMERA = 1;        //调用系统相机
    public static final int REQUEST_LOAD_GALLERY = 2;      //调用系统图库
    public static final int REQUEST_CROP_IMAGE = 3;        //调用系统编辑框

    public static final int STATUS_ILLEGAL = -1;

    public static final String SHARE_NAME_DEF = "vcjob";

    public static final int REQUEST_CODE_2 = 101;
    public static final int RESULT_CODE_EXIT = 102;


    public static final boolean DEBUG = true;
}
