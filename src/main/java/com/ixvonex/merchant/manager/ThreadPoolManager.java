/*
 * Supplies lazily created thread pools that run Runnables in the background; callers get the
 * shared default pool through getDefaultPool and submit work with execute. Each pool keeps its
 * sizes and builds its executor on first use. It builds a new executor whenever the previous one
 * has been shut down.
 */
package com.ixvonex.merchant.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static class ThreadPool {
        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;

        private ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        private ThreadPoolExecutor executor;

        /**
         * Synchronized so two callers never create two executors at once; null tasks are ignored.
         */
        public synchronized void execute(Runnable runnable) {
            if (runnable != null) {
                if (executor == null || executor.isShutdown()) {
                    // With an unbounded LinkedBlockingQueue, tasks beyond corePoolSize busy
                    // threads wait in the queue instead of starting more threads; keepAliveTime is
                    // read as milliseconds.
                    executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
                executor.execute(runnable);
            }
        }
    }

    private static ThreadPool defaultPool = null;
    final private static Object defaultPoolLock = new Object();

    public static ThreadPool getDefaultPool() {
        synchronized (defaultPoolLock) {
            if (defaultPool == null) {
                // Five core threads, five maximum threads and a 5 ms keep-alive.
                defaultPool = new ThreadPool(5, 5, 5L);
            }
            return defaultPool;
        }
    }

    private static ThreadPool secondaryPool = null;
    final private static Object secondaryPoolLock = new Object();

    private static ThreadPool tertiaryPool = null;
    final private static Object tertiaryPoolLock = new Object();

    private static Map<String, ThreadPool> poolsByName = new HashMap<String, ThreadPool>();
    final private static Object poolsLock = new Object();
}
