/*
 * Decodes network and local images down to an ImageView's display size, keeps them in a memory
 * cache keyed by path, and shows them through a main-thread handler. getInstance builds one
 * loader, whose constructor starts the PoolThread and creates the cache and a fixed pool.
 * loadImage answers from the cache or queues a BitmapLoadTask through addTask, which blocks until
 * the pool thread's handler exists and then signals it. getTask, getImageViewSize, the decode
 * methods, addBitmapToLruCache and reFreshBitmap are package-private helpers. mUIHandler is
 * created on the first loadImage call, so reFreshBitmap needs that call to have happened first.
 */
package com.soldenia.patient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 图片加载：网络图片和本地图片按 ImageView 的大小缩小解码，放进内存 LRU 缓存，
 * 解码完成后在主线程显示。
 * loadImage queues a BitmapLoadTask; the PoolThread's handler hands queued tasks to a pool of
 * THREAD_COUNT threads, and mSemaphoreThreadPool keeps no more than that many running.
 * ImageView tags hold the requested path, so a recycled view shows only its latest image.
 */
public class ImageLoader {

    /**
     * Sizes both the fixed thread pool and the permits of mSemaphoreThreadPool, so the two limits
     * agree.
     */
    private static final int THREAD_COUNT = 3;

    private static ImageLoader mInstance;

    /** 内存缓存，上限为应用可用内存的 1/8 */
    private BitmapLruCache mLruCache;
    /** 解码线程池 */
    ExecutorService mThreadPool;
    /** 等待执行的任务，后加入的先执行（列表滑动时先显示眼前的） */
    private LinkedList<Runnable> mTaskQueue = new LinkedList<Runnable>();
    /** 后台轮询线程的 Handler，由 PoolThread 建好后放入 */
    volatile Handler mPoolThreadHandler;
    /** PoolThread 建好 mPoolThreadHandler 后释放 */
    Semaphore mSemaphorePoolThreadHandler = new Semaphore(0);
    /** 同时执行的任务数 */
    Semaphore mSemaphoreThreadPool = new Semaphore(THREAD_COUNT);
    /** 主线程 Handler，显示解码结果 */
    private Handler mUIHandler;

    /**
     * Starts the daemon PoolThread before building the cache and pool, so it can create its
     * handler meanwhile; being a daemon it does not keep the process alive.
     */
    private ImageLoader() {
        PoolThread poolThread = new PoolThread(this);
        poolThread.setDaemon(true);
        poolThread.start();
        // One eighth of the heap limit, e.g. a maxMemory of 268435456 gives 33554432.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new BitmapLruCache(this, cacheSize);
        mThreadPool = Executors.newFixedThreadPool(THREAD_COUNT);
    }

    /**
     * The outer check skips locking once the loader exists; the inner check stops two threads that
     * both saw null from each building one.
     */
    public static ImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader();
                }
            }
        }
        return mInstance;
    }

    /**
     * 显示 path（网址或本地路径）的图片，须在主线程调用。useCache 为 true 时解码结果放进内存缓存，
     * 缓存里已有就直接显示
     */
    public void loadImage(String path, ImageView imageView, boolean useCache) {
        if (path == null) {
            return;
        }
        // Set before the cache check, so even a cache hit replaces any earlier path recorded on
        // this view.
        imageView.setTag(path);
        // Made on first use from the main thread that loadImage requires, not in the constructor,
        // which runs on whichever thread first calls getInstance.
        if (mUIHandler == null) {
            mUIHandler = new ImageLoaderHandler(this);
        }
        // With useCache false the cache is not read, so the image is decoded again.
        Bitmap bm = useCache ? mLruCache.get(path) : null;
        if (bm != null) {
            // A cache hit still goes through a UI handler message rather than setting the bitmap
            // directly.
            reFreshBitmap(bm, path, imageView);
        } else {
            addTask(new BitmapLoadTask(this, imageView, path, useCache));
        }
    }

    /**
     * Synchronized with getTask so the queue is never changed by two threads at once.
     */
    private synchronized void addTask(Runnable runnable) {
        mTaskQueue.add(runnable);
        try {
            // The first task may come before PoolThread has made its handler.
            if (mPoolThreadHandler == null) {
                // Blocks the caller, while holding this object's lock, until PoolThread releases a
                // permit; afterwards the handler is set and later calls skip this.
                mSemaphorePoolThreadHandler.acquire();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mPoolThreadHandler.sendEmptyMessage(0x110);
    }

    /**
     * 取出下一个任务
     */
    synchronized Runnable getTask() {
        // On an empty queue LinkedList.removeLast throws NoSuchElementException.
        return mTaskQueue.removeLast();
    }

    /**
     * 把解码结果交给主线程显示
     */
    void reFreshBitmap(Bitmap bm, String path, ImageView imageView) {
        // The message targets the UI handler; obj bundles bitmap, path and view so the receiver
        // gets all three together.
        Message message = Message.obtain(mUIHandler);
        LoadResult result = new LoadResult();
        result.bitmap = bm;
        result.path = path;
        result.imageView = imageView;
        message.obj = result;
        mUIHandler.sendMessage(message);
    }

    /**
     * A path already cached keeps its first bitmap, and a null from a failed decode is never
     * stored.
     */
    void addBitmapToLruCache(String path, Bitmap bm) {
        if (bm != null && mLruCache.get(path) == null) {
            mLruCache.put(path, bm);
        }
    }

    /**
     * 图片要显示的大小：view 已量好的宽高，否则布局参数、最大宽高，都没有时用屏幕宽高
     */
    ImageSize getImageViewSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize();
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width = imageView.getWidth();
        // A width of 0 means the view is not laid out yet; a negative lp.width such as
        // MATCH_PARENT (-1) fails the next check too.
        if (width <= 0 && lp != null) {
            width = lp.width;
        }
        if (width <= 0) {
            width = imageView.getMaxWidth();
        }
        // getMaxWidth gives Integer.MAX_VALUE when no maximum is set, which counts as unknown
        // here, so the screen width is used.
        if (width <= 0 || width == Integer.MAX_VALUE) {
            width = metrics.widthPixels;
        }

        // Height falls back in the same order as width.
        int height = imageView.getHeight();
        if (height <= 0 && lp != null) {
            height = lp.height;
        }
        if (height <= 0) {
            height = imageView.getMaxHeight();
        }
        if (height <= 0 || height == Integer.MAX_VALUE) {
            height = metrics.heightPixels;
        }

        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    /**
     * 下载网络图片并按 reqWidth × reqHeight 缩小解码；下载失败时为 null
     */
    Bitmap decodeSampleBitmapFromUrl(String url, int reqWidth, int reqHeight) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15 * 1000);
            connection.setReadTimeout(15 * 1000);
            // The whole body is read into memory because the bytes are decoded twice, once for
            // bounds and once for pixels.
            InputStream in = connection.getInputStream();
            byte[] data = FileUtil.readAll(in);
            in.close();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            // Can still return null when the bytes are not a decodable image; only IOException is
            // caught here.
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 本地图片按 reqWidth × reqHeight 缩小解码；读不到时为 null
     */
    Bitmap decodeSampledBitmapFromPath(String path, int reqWidth, int reqHeight) {
        // Drops the prefix so decodeFile gets the plain file path.
        if (path.startsWith(ConstantUtil.FILE_SDCARD_PREFIX)) {
            path = path.substring(ConstantUtil.FILE_SDCARD_PREFIX.length());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // An unreadable file leaves outWidth at -1, so the sample size stays 1 and the second
        // decode returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 采样比例取宽、高两个缩小比例中较大的，例如 1000×800 要 200×200 得 5
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (width > reqWidth || height > reqHeight)) {
            // Ratios are rounded, e.g. 300 against 200 gives 2 but 250 against 200 gives 1; images
            // already smaller than requested, or a zero request, keep 1.
            int widthRatio = Math.round(width * 1.0f / reqWidth);
            int heightRatio = Math.round(height * 1.0f / reqHeight);
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * Pixel size picked by getImageViewSize.
     */
    class ImageSize {
        int width;
        int height;
    }

    /**
     * Carried in Message.obj from reFreshBitmap to the UI handler.
     */
    static class LoadResult {
        Bitmap bitmap;
        String path;
        ImageView imageView;
    }
}
