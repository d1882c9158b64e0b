/*
 * Application subclass that sets up shared services at startup and keeps process-wide state.
 * onCreate stores the instance and context, initialises networking, toasts, the location client,
 * the image loader and the push library, then registers the logged-in user's id as a push tag.
 * Location requests are one-shot. A caller passes a callback to shezhibaiduditupeizhi, and
 * MyLocationListener delivers the first fix with a nonzero radius, then stops the client. Push
 * tags go through a static Handler, which also re-queues the request after a timeout.
 */
package com.welsatra.vcjob;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welsatra.jpushdemo.ExampleUtil;
import com.welsatra.vcjob.entity.Ser1UserInfo;
import com.welsatra.vcjob.net.GetDataManager;
import com.welsatra.vcjob.tools.Logg;
import com.welsatra.vcjob.tools.UserManager;
import com.welsatra.vcjob.utils.AppUtil;
import com.welsatra.vcjob.widget.Toaster;

import java.util.LinkedHashSet;
import java.util.Set;

public class VcjobApplication extends Application {
    /**
     * Assigned in onCreate and null before that, so getInstance returns null if called earlier.
     */
    private static VcjobApplication instance;
    public static Context appContext;

    public static DisplayMetrics metrics;//屏幕参数
    public static String netWorkTimeOut = "网络超时!";
    public static String netWorkError = "网络错误!";

    /**
     * Cached user pin; an empty value means it has not been loaded yet.
     */
    private static String yonghuToken = "";

    //baidu
    public LocationClient mLocationClient;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Counts location callbacks since the last configuration; shezhibaiduditupeizhi resets it to
     * 0.
     */
    public int qingqiucishu;
    /**
     * Pending location callback; null means no request is waiting, and the listener then stops the
     * client.
     */
    private ILocation mDiTuJieGuoListener;

    /**
     * True once the location options are applied; cleared when the listener gives up or when
     * configuration throws.
     */
    public boolean dituchushihuachenggong;

    /**
     * 程序启动时执行一些初始化操作
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works for code run during the rest of startup.
        instance = this;
        GetDataManager.init(instance);
        appContext = getApplicationContext();
        metrics = getResources().getDisplayMetrics();//获取屏幕参数
        Toaster.init(instance);
        //初始化百度定位
        chushihuabaiduditu();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(configuration);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Runs after the push library is initialised; tags are sent only when stored user info
        // exists.
        setJPushTag();
    }

    public static VcjobApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getPin() {
        //YonghuToken
        if (TextUtils.isEmpty(yonghuToken)) {
            Ser1UserInfo userInfo = UserManager.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getPin())) {
                yonghuToken = userInfo.getPin();
            }
        }
        // Result is the pin, an encoded form of the pin and an encoded form of the fixed string
        // "100", joined by "^^".
        return yonghuToken + "^^" + AppUtil.getDesPin(yonghuToken) + "^^" + AppUtil.getDesStr("100");
    }

    public static void setPin(String pin) {
        yonghuToken = pin;
    }

    public static String getYonghuToken() {
        return yonghuToken;
    }

    public class MyLocationListener implements BDLocationListener {
        public static final String LOCATION_DIVIDER = ",";
        private static final int ZUIDA_QINGQIUCISHU = 60;

        public MyLocationListener() {
        }

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Incremented on every callback, including ones without a usable fix.
            qingqiucishu++;
            try {
                // Gives up at 60 callbacks; with the 1000 ms interval set in
                // shezhibaiduditupeizhi, that is about 60 seconds of attempts.
                if (mDiTuJieGuoListener == null || qingqiucishu >= ZUIDA_QINGQIUCISHU) {
                    mLocationClient.stop();
                    dituchushihuachenggong = false;
                } else {
                    if (mDiTuJieGuoListener != null) {
                        // The province/city interface is checked first, so a listener implementing
                        // both interfaces only gets getProvinceCity.
                        if (mDiTuJieGuoListener instanceof ILocationProvinceCity
                                && location != null) {
                            // A radius of 0 is treated as no usable fix; the client keeps running
                            // and waits for the next callback.
                            if (location.getRadius() != 0.0f) {
                                ((ILocationProvinceCity) mDiTuJieGuoListener).getProvinceCity(
                                        location.getLatitude(),
                                        location.getLongitude(),
                                        location.getProvince() + location.getCity() + location.getDistrict(), location.getCity());
                                // Clearing the callback sends any late callback to the stop branch
                                // instead of delivering it twice.
                                mDiTuJieGuoListener = null;
                                mLocationClient.stop();
                            }
                        } else {
                            if (mDiTuJieGuoListener instanceof ILocationLatLongitude
                                    && location != null) {
                                if (location.getRadius() != 0.0f) {
                                    ((ILocationLatLongitude) mDiTuJieGuoListener).getLatLongitude(
                                            location.getLatitude(),
                                            location.getLongitude());
                                    mDiTuJieGuoListener = null;
                                    mLocationClient.stop();
                                    upLoadGPS();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions from the callback are logged and not rethrown, so the location client
                // keeps its listener.
                Logg.e(e.toString());
                e.printStackTrace();
            }
        }
    }

    private void chushihuabaiduditu() {
        // 声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
    }

    /**
     * Only stores the callback, sets the options and resets the counter; the client is not started
     * here.
     */
    public void shezhibaiduditupeizhi(ILocation dituJieGuoListener) {
        try {
            mDiTuJieGuoListener = dituJieGuoListener;
            // 设置定位条件
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
            option.setCoorType("gcj02"); // 设置坐标类型为gcj02
            option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
            option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
            option.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头的方向
            mLocationClient.setLocOption(option);
            dituchushihuachenggong = true;
            qingqiucishu = 0;
        } catch (Exception e) {
            dituchushihuachenggong = false;
            e.printStackTrace();
        }
    }

    private void upLoadGPS() {
    }

    public interface ILocation {
    }

    public interface ILocationLatLongitude extends ILocation {
        void getLatLongitude(double lat, double lon);
    }

    public interface ILocationProvinceCity extends ILocation {
        void getProvinceCity(double lat, double lon, String address,
                             String shengshiqu);
    }

    private static final String TAG = "JPush";

    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * The user's uid is the only tag; what=1 is handled by mHandler.
     */
    public static void setJPushTag() {
        if (UserManager.getUserInfo() != null) {
            String uid = UserManager.getUserInfo().getUid();
            Set<String> set = new LinkedHashSet<String>();
            set.add(uid);

            // what 为 1 时设置推送标签
            mHandler.sendMessage(
                    mHandler.obtainMessage(
                            1, set));
        }
    }

    /**
     * Code 0 means success; only the timeout code is retried, with the same tag set and only while
     * a network is connected; other codes are ignored.
     */
    private static final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;

                case 6002:
                    // 超时，60秒后重试
                    if (ExampleUtil.isConnected(VcjobApplication.getInstance())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, tags), 1000 * 60);
                    }
                    break;
                default:
                    String logs = "Failed with errorCode = " + code;
                    break;
            }
        }
    };

    private final static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    // Passes null for the alias, so only the tag set is sent; the result comes
                    // back to mTagsCallback.
                    JPushInterface.setAliasAndTags(getInstance(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    // Any other message code clears pending tag requests.
                    mHandler.removeMessages(1);
            }
        }
    };
}
