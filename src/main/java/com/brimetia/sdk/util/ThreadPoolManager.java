/*
 * One lazily made, synchronized singleton owns a fixed pool of three threads; tasks beyond three
 * wait in the pool's queue in submission order.
 */
package com.brimetia.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** 线程池: runs the SDK's background tasks */
public class ThreadPoolManager {
	private static ThreadPoolManager instance;
	private final ExecutorService pool = Executors.newFixedThreadPool(3);

	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	public void addTask(Runnable task) {
		pool.execute(task);
	}
}
