/*
 * Builds the app's server URLs from the vcjob.host system property, which is read once when the
 * class is initialized, so changing the property later does not change these values. URL_HOST adds
 * the /app/api/ path and URL_IMG keeps the bare host. CmdGet holds the endpoint path segments that
 * are meant to follow URL_HOST.
 */
package com.welsatra.vcjob.net;

public class Urls {

    //接口url
    // 服务器地址取系统属性 vcjob.host，未设置时为默认地址
    public static final String URL_HOST = System.getProperty("vcjob.host", "http://203.0.113.10") + "/app/api/";
    public static final String URL_IMG = System.getProperty("vcjob.host", "http://203.0.113.10");

    /**
     * These fields are static but not final, so any assignment changes the segment for every later
     * reader. Each segment ends in a slash except EXPORtTOPDF, which names a script file.
     * RUploadMedia and RUPLOADMEDIA hold the same text.
     */
    public static class CmdGet {

        public static String DLOGIN = "DLogin/"; //用户登陆
        public static String DGETCAPTCHA = "DGetCaptcha/"; //用户注册-获取验证码
        public static String DCHECKMOBILE = "DCheckMobile/"; // 检查手机号是否存在
        public static String DREGISTER = "DRegister/"; //用户注册
        public static String DCHECKCAPTCHA = "DCheckCaptcha/"; //校验验证码
        public static String DRESETPWD = "DResetPwd/"; //重置密码
        public static String DCCHANGEPWD = "DChangePwd/"; //修改密码

        /**
         * 首页 url
         * 职位
         */
        public static String MINDEX = "MIndex/"; //首页
        public static String WRECOMMEND = "WRecommend/"; //获取推荐职位
        public static String WCHECK = "WCheck/"; //查看岗位
        public static String WCOLLECT = "WCollect/"; //收藏岗位
        public static String WAPPLY = "WApply/"; //投递简历
        public static String WMYPOSITION = "WMyPosition/"; //我的职位

        /**
         * 简历url
         */
        public static String RUploadMedia = "RUploadMedia/";//上传图片url
        public static String RSYNC = "RSync/";//同步简历
        public static String RGETINFO = "RGetInfo/";//获取简历信息
        public static String RSAVEINFO = "RSaveInfo/";//保存简历
        public static String RUPLOADMEDIA = "RUploadMedia/";//上传图片
        public static String MVIEW = "MView/";//查看企业信息
        public static String MTIPLIST = "MTipList/";//查看对应的职位
        public static String EXPORtTOPDF = "ExportToPDF/index.php";// 导出PDF
        public static String GVERSION = "GVersion/";  //更新版本

    }


}
