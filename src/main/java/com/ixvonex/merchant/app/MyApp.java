/*
 * During onCreate, the Application object records itself, a main-thread Handler, the main Looper,
 * the thread and its id in static fields, then starts FMAgent and the image loader. The static
 * getters return null, or 0 for the id, until onCreate has run.
 */
package com.ixvonex.merchant.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.fraudmetrix.android.FMAgent;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ixvonex.merchant.util.LogUtils;

import java.io.File;

public class MyApp extends Application {

    /**
     * Set once in onCreate; getInstance returns null before that point.
     */
    private static MyApp instance = null;

    private static Handler mainHandler = null;
    private static Looper mainLooper = null;
    private static Thread mainThread = null;
    private static int mainId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The no-argument Handler binds to the current thread's Looper, and onCreate runs on the
        // main thread, so posts to it run on the main thread.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        mainThread = Thread.currentThread();
        // This is the kernel thread id from Process.myTid, not Thread.getId, so compare it only
        // with other Process.myTid values.
        mainId = android.os.Process.myTid();

        // 初始化信息安全
        FMAgent.a(this, true);

        // 初始化ImageLoader
        initImageLoader(getApplicationContext());
    }

    /**
     * 获取单例实例
     */
    public static MyApp getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static int getThreadId() {
        return mainId;
    }

    /**
     * Must run before ImageLoader.getInstance() is used to display images; onCreate calls it with
     * the application context.
     */
    public static void initImageLoader(Context context) {
        // The cache lives on external storage under Android/data/<package name>/cache/.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context,
                Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/cache/");
        LogUtils.logMessage(cacheDir.getPath());
        // Three loader threads, a 3 * 1024 * 1024 = 3,145,728 byte memory cache, newest-first
        // (LIFO) task order, an unbounded disk cache with MD5 file names, and downloads with a 5 s
        // connect and 30 s read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(3 * 1024 * 1024)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .build();
        ImageLoader.getInstance().init(config);
    }
}
