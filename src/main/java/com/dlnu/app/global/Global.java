/*
 * Holds the ads refresh time, shared across threads and seeded from CacheSave.readTime when Global
 * first loads.
 */
package com.dlnu.app.global;

import com.dlnu.app.util.CacheSave;

public class Global {

	/**
	 * When the ads were last refreshed, starting from the time CacheSave kept, so the three-hour
	 * rule holds across starts.
	 */
	public static final FlushTime flushTime = new FlushTime(CacheSave.readTime());

	public static class FlushTime {
		/**
		 * Volatile, so a time set on one thread is seen on the others without locking.
		 */
		private volatile long picTime;

		FlushTime(long picTime) {
			this.picTime = picTime;
		}

		public long getPicTime() {
			return picTime;
		}

		public void setPicTime(long picTime) {
			this.picTime = picTime;
		}
	}
}
