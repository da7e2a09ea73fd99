package com.ixvonex.merchant.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import cn.fraudmetrix.android.FMAgent;

import com.c.a.a.a.a.b_2;
import com.c.a.b.a.g;
import com.c.a.b.c_2;
import com.c.a.b.d.a_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.c.f;
import com.ixvonex.merchant.util.LogUtils;

import java.io.File;

/**
 * Holds static handles to the application and its main thread, filled in by onCreate. Before
 * onCreate runs, the getters return null or 0.
 */
public class MyApp extends Application {

    private static MyApp instance = null;

    private static Handler mainHandler = null;
    private static Looper mainLooper = null;
    private static Thread mainThread = null;
    private static int mainId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // onCreate runs on the main thread, so this Handler, thread and thread id all belong to
        // that thread.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        mainThread = Thread.currentThread();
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

    public static void initImageLoader(Context context) {
        File cacheDir = f.b(context,
                Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/cache/");
        LogUtils.logMessage(cacheDir.getPath());
        e_2 config = new e_2.a_2(context)
                .a(3)
                .b(3)
                .a()
                .c(3 * 1024 * 1024)
                .a(new com.c.a.a.a.b.c_2())
                .a(g.LIFO)
                .a(new b_2(cacheDir))
                .a(c_2.t())
                .a(new a_2(context, 5 * 1000, 30 * 1000))
                .b();
        d_2.a().a(config);
    }
}
