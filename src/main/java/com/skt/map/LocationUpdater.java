/*
 * Recenters a MapView on its current location point about once every two seconds. run executes on
 * its own worker thread and loops until stopped, checking a static needsUpdate flag. An inner
 * UpdateTimer thread wakes each second and raises that flag once two whole seconds have passed
 * since lastTick. start4 launches the runner, and stopTimer ends both threads by setting stopped
 * and cancelling the timer.
 */
package com.skt.map;

import java.util.Date;

public class LocationUpdater implements Runnable {
	private Date lastTick; 
	private volatile boolean stopped;
	private volatile Thread thread = null;
	private MapView mapView = null;
	/**
	 * Static, so every LocationUpdater instance reads and clears the same flag.
	 */
	private static boolean needsUpdate;
	private UpdateTimer timer;

	public LocationUpdater(MapView mapView) {
		lastTick = new Date();
		this.mapView = mapView;
		needsUpdate = false;
	}

	@Override
	public void run() {
		thread = Thread.currentThread();

		try {
			timer = new UpdateTimer();
			timer.start();
			while (!stopped) {
				if (needsUpdate) {
					mapView.setCenter(mapView.getLocationPoint().getLongitude(),
							mapView.getLocationPoint().getLatitude());
					// The flag is cleared after recentering, so the next recenter waits until the
					// timer raises it again.
					needsUpdate = false;
				}
			}

		} catch (Exception e) {
		}
		thread = null;
	}

	class UpdateTimer extends Thread {
		boolean stopped = false;
		int count = 0;

		public UpdateTimer() {
			stopped = false;
		}

		public void cancel() {
			stopped = true;
			timer = null;
		}

		@Override
		public void run() {
			super.run();
			while (!stopped) {
				try {
					Thread.sleep(1000);
					Date now = new Date();
					// Counts whole seconds since the last tick using integer division. For
					// example, 1999 ms gives 1 and is skipped, while 2004 ms gives 2 and raises
					// the flag.
					long delta = (now.getTime() - lastTick.getTime()) / 1000;
					if (delta < 2) {
						continue;
					}
					needsUpdate = true;
					lastTick = new Date();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void start4(){
		// Cancels any previous timer first and waits for a running runner to end, so only one
		// runner spins. A new thread starts only when the thread field is empty.
		Thread running = thread;
		stopTimer();
		if (running != null) {
			try {
				running.join();
			} catch (InterruptedException e) {
			}
		}
		stopped = false;
		if (thread == null) {
			new Thread(this).start();
		}
	}

	public void stop(){
		stopTimer();
	}

	public boolean isRunning(){
		return !stopped;
	}

	public void stopTimer() {
		stopped = true;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Clearing thread lets a later start4 launch a fresh runner.
		thread = null;
	}
}
