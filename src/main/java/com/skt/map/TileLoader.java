package com.skt.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronous tile loader behind TileCache: reads tile files and downloads tiles on worker
 * threads, and hands every result to the listener on the main thread.
 */
public class TileLoader {

	public interface TileListener {
		void onResult(TileRequest request);
	}

	/**
	 * One tile to load. A result with a bitmap and source 0 is cached by the listener.
	 */
	public static class TileRequest {
		public int zoom = 0;
		public int x = 0;
		public int y = 0;
		public volatile boolean cancelled = false;
		public boolean failed = false;
		public int retries = 0;
		public Bitmap bitmap = null;
		public int source = 0;
	}

	/**
	 * A tile read from filePath when that is set, else downloaded from url.
	 */
	public class TileLoadRequest extends TileRequest {
		public String url = null;
		public String filePath = null;
		public String cacheKey = null;
		public TileInfo tileInfo = null;

		public TileLoadRequest(Bitmap bitmap, String url, String filePath, String cacheKey,
				TileInfo tileInfo, int x, int y, int z, int source) {
			this.bitmap = bitmap;
			this.url = url;
			this.filePath = filePath;
			this.cacheKey = cacheKey;
			this.tileInfo = tileInfo;
			this.x = x;
			this.y = y;
			this.zoom = z;
			this.source = source;
		}
	}

	/**
	 * Skips fully: a network stream may skip fewer bytes than asked, which the decoder would take
	 * for the end of the image.
	 */
	public static class StreamWrapper extends FilterInputStream {
		public StreamWrapper(InputStream in) {
			super(in);
		}

		@Override
		public long skip(long n) throws IOException {
			long total = 0;
			while (total < n) {
				long skipped = in.skip(n - total);
				if (skipped == 0) {
					if (read() < 0) {
						break;
					}
					skipped = 1;
				}
				total += skipped;
			}
			return total;
		}
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<TileRequest> pending = new ArrayList<TileRequest>();
	private ExecutorService workers = null;
	private TileListener listener = null;

	public void setTileListener(TileListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts the workers if they are not running; requests queued before this are dropped.
	 */
	public synchronized void prepare() {
		if (workers == null) {
			workers = Executors.newFixedThreadPool(4);
		}
	}

	/**
	 * Stops the workers. Requests still running are marked cancelled and reported as such.
	 */
	public synchronized void release() {
		if (workers != null) {
			workers.shutdownNow();
			workers = null;
		}
		synchronized (pending) {
			for (TileRequest request : pending) {
				request.cancelled = true;
			}
			pending.clear();
		}
	}

	public void queueDiskLoad(TileLoadRequest request) {
		submit(request);
	}

	public void queueDownload(TileLoadRequest request) {
		submit(request);
	}

	/**
	 * Loads a request again, e.g. after a failure.
	 */
	public void queueLoad(TileRequest request) {
		request.failed = false;
		request.bitmap = null;
		submit(request);
	}

	private synchronized void submit(final TileRequest request) {
		if (workers == null || !(request instanceof TileLoadRequest)) {
			return;
		}
		synchronized (pending) {
			// A tile already on its way is not fetched twice.
			for (TileRequest queued : pending) {
				if (TextUtils.equals(((TileLoadRequest) queued).cacheKey, ((TileLoadRequest) request).cacheKey)) {
					return;
				}
			}
			pending.add(request);
		}
		workers.execute(new Runnable() {
			@Override
			public void run() {
				load((TileLoadRequest) request);
				synchronized (pending) {
					pending.remove(request);
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onResult(request);
						}
					}
				});
			}
		});
	}

	private void load(TileLoadRequest request) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		try {
			HttpURLConnection con = null;
			InputStream in;
			if (request.filePath != null) {
				in = new FileInputStream(request.filePath);
			} else {
				con = (HttpURLConnection) new URL(request.url).openConnection();
				if (MapConfig.userAgent != null) {
					con.setRequestProperty("User-Agent", MapConfig.userAgent);
				}
				try {
					in = con.getInputStream();
				} catch (IOException e) {
					con.disconnect();
					throw e;
				}
			}
			try {
				request.bitmap = BitmapFactory.decodeStream(new StreamWrapper(in), null, options);
			} finally {
				MapConfig.closeQuietly(in);
				if (con != null) {
					con.disconnect();
				}
			}
			request.failed = request.bitmap == null;
		} catch (Exception e) {
			request.failed = true;
		}
	}
}
