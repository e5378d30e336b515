/*
 * Sets up process-wide state when the app starts, and hands it out through static getters.
 * onCreate stores this object as the static instance, loads LocalConfig, fills Constant.appid and
 * Constant.imei, builds the Volley request queue, configures ImageLoader and removes apk files
 * left by earlier versions. The static getters return null if called before onCreate has run. The
 * WeChat API object is built only on the first wxApi call. Division messages are passed to screens
 * through the default EventBus.
 */
package com.eltavel.yxhz;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.eltavel.yxhz.bean.EventType;
import com.eltavel.yxhz.common.base.Constant;
import com.eltavel.yxhz.common.base.LocalConfig;
import com.eltavel.yxhz.download.ImageOptions;
import com.eltavel.yxhz.utils.CommonUtils;
import com.eltavel.yxhz.utils.Util;
import com.eltavel.yxhz.util.FileUtils3;
import com.eltavel.yxhz.util.FormatValidator;
import com.eltavel.yxhz.utils.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Receivers of the app's own broadcasts take them only from a sender that holds this signature
     * permission (declared in the manifest): this app, and no other.
     */
    public static final String BROADCAST_PERMISSION = "com.eltavel.yxhz.permission.BROADCAST";

    /**
     * Set once in onCreate through initRequestQueue, and shared by every caller of
     * getRequestQueue.
     */
    private static RequestQueue requestQueue;
    /**
     * Assigned at the start of onCreate, so getInstance, getAppContext and getContext all return
     * this same object from then on.
     */
    private static MyApplication instance;
    private IWXAPI wxApi;

    public static MyApplication getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The WeChat API of the app, registered with Constant.WX_APP_ID on first use.
     */
    public IWXAPI wxApi() {
        // The API object is created and registered with the WeChat app id only on the first call;
        // later calls return the same object without registering again.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
            wxApi.registerApp(Constant.WX_APP_ID);
        }
        return wxApi;
    }

    /**
     * Hands a game's division message to whatever screen subscribes to it.
     */
    public void showDivisionMsg(EventType.DivisionMsg msg) {
        // A plain post on the default bus, so only subscribers registered at the moment of posting
        // receive the message.
        EventBus.getDefault().post(msg);
    }

    private void initImageLoader() {
        // The disk cache holds 100 * 1024 * 1024 = 104,857,600 bytes, with MD5-named files.
        // Decoded images in memory are capped at 800 x 480, and only one size of each image is
        // kept there. Three threads at priority 3 work the queue LIFO, so the newest request is
        // loaded first.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(ImageOptions.fadeInOptions())
                .threadPriority(3).diskCacheSize(100 * 1024 * 1024)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).threadPoolSize(3)
                .memoryCacheExtraOptions(800, 480).build();
        // Must run before any displayImage call, such as the icon load in ActivityDetailActivity.
        ImageLoader.getInstance().init(imageLoaderConfiguration);
    }

    private void initRequestQueue() {
        requestQueue = Volley.newRequestQueue(getApplicationContext());
    }

    //删除老版本的安装包
    private void deleteOldApks() {
        // Each name is joined into an apk path below, and any file found at that path is deleted.
        List<String> versionNames = new ArrayList<>();
        versionNames.add("2016080901");
        versionNames.add("2016120901");
        versionNames.add("2016121201");
        versionNames.add("2016121201");
        versionNames.add("2016121202");
        versionNames.add("2016122001");
        versionNames.add("2015000000");
        versionNames.add("2017041102");
        versionNames.add("2017042101");
        versionNames.add("2017042102");
        versionNames.add("17042401");
        versionNames.add("2017050301");
        versionNames.add("2017062701");
        versionNames.add("2017063001");
        versionNames.add("2017072701");
        versionNames.add("2017102401");
        versionNames.add("2018012601");
        for (int i = 0; i < versionNames.size(); i++) {
            // The path has the form external storage / package / package + version name + ".apk",
            // for example "/sdcard/com.eltavel.yxhz/com.eltavel.yxhz" + version name + ".apk".
            String targetPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/" + getPackageName() + versionNames.get(i) + ".apk";
            File targetFile = new File(targetPath);
            // delete is called only on files that exist, so names with no file on storage are
            // passed over.
            if (targetFile.exists()) {
                LogUtils.d("删除老包APK", targetPath);
                targetFile.delete();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Has to run here, before onCreate, so that classes from the secondary dex files can be
        // loaded during startup.
        MultiDex.install(this);
    }

    @Override
    public File getExternalCacheDir() {
        // Any caller asking this context for its external cache directory gets the directory that
        // FileUtils3 chooses instead of the platform default.
        return FileUtils3.getExternalCacheDir(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so the static getters work during the setup calls that follow.
        instance = this;
        LocalConfig.getInstance().init(this);
        Constant.appid = CommonUtils.getAppID(this);
        Constant.imei = Util.getIMEI(this);
        initRequestQueue();
        initImageLoader();
        // Runs last and touches external storage directly, under the package-named folder.
        deleteOldApks();


    }

}
