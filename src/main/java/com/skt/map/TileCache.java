/*
 * Supplies map tile bitmaps through an in-memory LruCache, a flat directory of saved tiles on
 * disk, and network downloads. Tiles are keyed "z_x_y" plus the source's extension. resolveTile()
 * checks memory first, then fetches synchronously with loadFromUrl() or hands work to the
 * TileLoader with queueLoad(). diskFileNames indexes the files that saveToDisk() writes and is
 * guarded by its own lock. Construction wipes both the memory cache and the on-disk directory.
 */
package com.skt.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.util.LruCache;
import android.view.Display;
import android.view.WindowManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class TileCache {

    public String appId = "";
    public String cacheDir = null;
    /**
     * Not read anywhere in this class.
     */
    public int prefetchDepth = 4;
    public int retryCount = 2;

    private String dataDirPrefix = "/data/data/";

    private LruCache<String, Bitmap> memoryCache = null;
    /**
     * Names of tile files in cacheDir, in the order they were added; every access below locks on
     * this list.
     */
    protected ArrayList<String> diskFileNames = new ArrayList<String>();
    /**
     * Reused by buildKey(), which is synchronized so two threads never share the builder at once.
     */
    protected StringBuilder keyBuilder = new StringBuilder(40);

    public TileLoader loader = null;

    public TileCache(Context context, String appId, TileLoader loader) {
        this.loader = loader;
        this.appId = appId;

        // Cache files live in a fixed subdirectory of the app's data directory, named by appId.
        this.cacheDir = dataDirPrefix + appId + "/skttiles_hd";

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int dispWidth = 0, dispHeight = 0;
        // Display.getSize() exists from API 13; older devices use the deprecated
        // getWidth()/getHeight().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            dispWidth = size.x;
            dispHeight = size.y;
        } else {
            dispWidth = display.getWidth();
            dispHeight = display.getHeight();
        }

        int maxOfDimension = dispWidth < dispHeight ? dispHeight : dispWidth;
        // E.g. a longest side of 1920 gives ceil(1920/1024) = 2, so w = (2*2+1)*4 = 20 and size =
        // 1024*20*20 = 409600.
        double w = (Math.ceil(maxOfDimension / 1024d) * 2d + 1d) * 4d;
        int size = (int) (1024 * w * w);
        // No sizeOf() override, so each entry counts as 1 and the limit is an entry count;
        // cacheBitmap() trims to MapConfig.maxCacheEntries first.
        memoryCache = new LruCache<String, Bitmap>(size) {
        };

        clearCache();
    }

    public void clearCache() {
        this.clearMemory();

        File cacheDirFile = new File(cacheDir);
        if (cacheDirFile.isDirectory()) {
            // listFiles() can return null on an I/O error, so it is checked before iterating.
            if ((cacheDirFile.listFiles() != null) && (cacheDirFile.listFiles().length > 0)) {
                for (File childFile : cacheDirFile.listFiles()) {
                    childFile.delete();
                }
            }
        }
        diskFileNames.clear();
    }

    /**
     * Deletes the directory's files, creates the directory if missing, and then rebuilds
     * diskFileNames from whatever files remain. The index argument is not used.
     */
    public void refreshDiskIndex(int storeRootPathIndex) {
        diskFileNames.clear();
        File cacheDirFile = new File(cacheDir);
        if (cacheDirFile.isDirectory()) {
            if ((cacheDirFile.listFiles() != null) && (cacheDirFile.listFiles().length > 0)) {
                for (File childFile : cacheDirFile.listFiles()) {
                    childFile.delete();
                }
            }
        }

        cacheDirFile = new File(cacheDir);
        if (!cacheDirFile.isDirectory()) {
            cacheDirFile.mkdirs();
        } else {
            if ((cacheDirFile.listFiles() != null) && (cacheDirFile.listFiles().length > 0)) {
                for (File childFile : cacheDirFile.listFiles()) {
                    this.diskFileNames.add(childFile.getName());
                }
            }
        }
    }

    public synchronized String buildKey(TileInfo source, int x, int y, int z) {
        keyBuilder.setLength(0);
        // E.g. z=15, x=100, y=200 with a null source gives "15_100_200.jpg".
        keyBuilder.append(z).append('_').append(x).append('_').append(y)
        .append(source == null ? ".jpg" : source.getExtension());
        return keyBuilder.toString();
    }

    /**
     * Non-blocking lookup: a memory hit is returned at once; on a miss, work is queued and null is
     * returned.
     */
    public Bitmap getTile(String key, TileInfo source, int x, int y, int z, boolean downLoad) {
        return resolveTile(key, source, x, y, z, downLoad, false, true);
    }

    /**
     * Blocking variant; on a memory miss it tries a direct download, unless the tile is on disk.
     */
    public Bitmap downloadTile(String key, TileInfo source, int x, int y, int z, boolean downLoad) {
        return resolveTile(key, source, x, y, z, downLoad, true, true);
    }

    protected Bitmap resolveTile(String key, TileInfo source, int x, int y, int z, boolean downLoad, boolean blocking, boolean tryCache) {
        return resolveTile(key, source, x, y, z, downLoad, blocking, tryCache, false);
    }

    /**
     * Synchronized, so a blocking download here holds the cache's lock and stalls other callers
     * until it finishes. tryCache and force are not read.
     */
    protected synchronized Bitmap resolveTile(String key, TileInfo source, int x, int y, int z, boolean downLoad, boolean blocking, boolean tryCache, boolean force) {
        // 캐시용 key 생성
        String tileKey = (key == null ? this.buildKey(source, x, y, z) : key);

        // 1) 메모리 캐시에 있으면  그  캐시 값을 리턴
        Bitmap tile = memoryCache.get(tileKey);
        if (tile == null) {
            //2) 디스크 캐시에 있으면 url 생성하지 않고 캐시 key 값만 넘김
            //3) url 생성 후 loadFromUrl
            String url = (downLoad ? source.getTileUrl(x, y, z) : null);
            TileLoader.TileLoadRequest request = loader.new TileLoadRequest(null, url, null,
                    tileKey, source, x, y, z, 0);

            if (blocking) {
                // 동기 요청이면 다운로드가 끝날 때까지 리턴을 안함
                return loadFromUrl(request);
            } else {
                // 비동기일 경우 큐잉
                return queueLoad(request);
            }
        } else {
            return tile;
        }
    }

    // 스레드로 큐에 쌓일 경우
    private Bitmap queueLoad(TileLoader.TileLoadRequest request) {
        // Every path returns null; any loaded bitmap reaches callers through the TileLoader.
        if (request.cacheKey == null) return null;
        boolean onDisk;
        synchronized (diskFileNames) {
            onDisk = diskFileNames.contains(request.cacheKey);
        }
        // 2) 디스크 캐시에 있으면 url 생성하지 않고 캐시키 값만 넘김
        if (onDisk) {
            request.filePath = cacheDir + "/" + request.cacheKey;     // 캐시 file 경로명
            // 디스크 캐시에 있으면 백그라운드 스레드에 관련 정보를 넘김
            loader.queueDiskLoad(request);
        } else if (memoryCache.get(request.cacheKey) == null) {
            if (request.url != null) {
                // 서버로 받을 URL 이 있으면 핸들러 큐에 넣음
                loader.queueDownload(request);
            }
        }
        // 결과는 메인스레드로 전달되므로 null 리턴
        return null;
    }

    // 동기적으로 실제 다운로드까지 처리
    private Bitmap loadFromUrl(TileLoader.TileLoadRequest request) {
        Bitmap tile = null;
        if (request.cacheKey == null) return null;
        boolean onDisk;
        synchronized (diskFileNames) {
            onDisk = diskFileNames.contains(request.cacheKey);
        }
        // 2) 디스크 캐시에 있으면 url 생성하지 않고 캐시키 값만 넘김
        if (onDisk) {
            request.filePath = cacheDir + "/" + request.cacheKey;     // 캐시 file 경로명
            // 디스크 캐시에 있으면 백그라운드 스레드에 관련 정보를 넘김
            loader.queueDiskLoad(request);
        } else if (memoryCache.get(request.cacheKey) == null) {
            if (request.url != null) {
                try {
                    final InputStream in = FirebasePerfUrlConnection.openStream(new URL(request.url));
                    try {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // RGB_565 uses 2 bytes per pixel instead of 4, halving each tile's memory
                        // at the cost of alpha.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;

                        final TileLoader.StreamWrapper wrapper = new TileLoader.StreamWrapper(in);
                        tile = BitmapFactory.decodeStream(wrapper, null, options);
                    } finally {
                        if (in != null) {
                            MapConfig.closeQuietly(in);
                        }
                    }
                } catch (IOException ex) {
                } catch (SecurityException ex) {
                }
            }
        }
        return tile;
    }

    /**
     * Writes happen on a new thread per call, so the caller returns at once and the file appears
     * later.
     */
    public void saveToDisk(final String filename, final Bitmap tile) {
        Thread thread = new Thread() {
            public void run() {
                synchronized (diskFileNames) {
                    // Above 30 names, removal of old files is attempted before writing; the loop
                    // stops at the first failure.
                    if (diskFileNames.size() > 30) {
                        for (int i = 0; i < 10; i++) {
                            try {
                                new File(cacheDir + "/" + diskFileNames.get(i)).delete();
                                diskFileNames.remove(i);
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                    // A name already in the index is not written again; the name is added only
                    // after compress and close succeed.
                    if (!diskFileNames.contains(filename)) {

                        FileOutputStream out;
                        try {
                            out = new FileOutputStream(cacheDir + "/" + filename);
                            // PNG is lossless, so the quality value 60 is ignored by compress().
                            tile.compress(Bitmap.CompressFormat.PNG, 60, out);
                            out.close();
                            diskFileNames.add(filename);
                        } catch (RuntimeException ex) {
                            throw ex;
                        } catch (Exception ex) {

                        }
                    }
                }
            }
        };
        thread.start();
    }

    public void cacheBitmap(String key, Bitmap value) {
        try {
            // snapshot() copies entries from least to most recently used, so the eldest are
            // dropped first; e.g. 405 entries with a limit of 400 removes 5.
            if (memoryCache.snapshot().entrySet().size() > MapConfig.maxCacheEntries) {
                int maxSize = MapConfig.maxCacheEntries;
                int size = memoryCache.snapshot().entrySet().size() - maxSize;
                Set<String> keys = memoryCache.snapshot().keySet();
                Iterator<String> it = keys.iterator();

                while ((size > 0) && it.hasNext()) {
                    String drop = it.next();
                    memoryCache.remove(drop);
                    size--;
                }
            }
        } catch (Exception ex) {
            // 지울것이 없는경우 Continue
        }

        try {
            // The check and put share one lock, so an existing bitmap for the key is never
            // replaced.
            synchronized (memoryCache) {
                if (memoryCache.get(key) == null) {
                    memoryCache.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearMemory() {
        // evictAll() is skipped when the cache is already empty.
        if (memoryCache.size() > 0) {
            memoryCache.evictAll();
        }
    }

    /**
     * Memory-only lookup that never touches disk or network; returns null on a miss or error.
     */
    public Bitmap getCached(String key) {
        try {
            return memoryCache.get(key);
        } catch (Exception ex) {
        }
        return null;
    }
}
