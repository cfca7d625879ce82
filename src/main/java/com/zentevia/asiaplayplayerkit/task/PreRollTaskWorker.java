/*
 * Shows a pre-roll sequence in an ImageView: first a warning card, then a rating card, each for a
 * set number of seconds, and then tells a listener that the pre-roll has ended. startLoad decodes
 * the cards on a two-thread pool and, at the same time, starts a Timer whose PreRollTimerTask
 * reads the decoded bitmaps through the soft-reference fields on each one-second tick. The task
 * calls setImage, clearImage and release on this worker, and it reads and writes the flags and
 * durations here directly. release stops the timer and frees the ImageView and bitmaps, and after
 * that startLoad does nothing.
 */
package com.zentevia.asiaplayplayerkit.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreRollTaskWorker {
    private static final String GENERAL_RATING_PATH = "https://cdn.example/%s/videos/preroll/RatingCard.jpg";
    private static final String TAG = "PreRollTaskWorker";
    /**
     * Kept so resource cards can be decoded without a caller-supplied Context; the constructor
     * stores the application context when one exists.
     */
    Context appContext;
    Executor actionExecutor;
    /**
     * Both flags are written only by PreRollTimerTask: the first makes the warning card show at
     * most once, and the second stops the end-of-pre-roll steps from running twice.
     */
    boolean hasShowWaringCard;
    boolean isCompleted;
    /**
     * Volatile because release may run on a different thread from the timer actions that check
     * this flag.
     */
    volatile boolean isReleased;
    /**
     * A weak reference, so this worker does not keep the view alive; every method that uses it
     * checks get() for null first.
     */
    WeakReference<ImageView> imageViewWeakReference = null;
    /**
     * Card durations in timer ticks of one second; with the defaults the rating card is due at
     * tick 4 and the pre-roll ends at tick 8.
     */
    int warningCardLiveSecond = 4;
    int ratingCardLiveSecond = 4;
    String warningCardPath = null;
    String ratingCardPath = null;
    Timer timer = null;
    PrePollActionListener prePollActionListener = null;
    /**
     * Written by the loader pool threads and read by the timer action, hence volatile; a null
     * field means that card has not been decoded yet.
     */
    volatile SoftReference<Bitmap> warningCardBitmapSRef = null;
    volatile SoftReference<Bitmap> ratingCardBitmapSRef = null;

    public PreRollTaskWorker(Context context, ImageView imageView, Executor executor) {
        // getApplicationContext may return null, and in that case the given context is kept
        // instead.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.imageViewWeakReference = new WeakReference<>(imageView);
        this.actionExecutor = executor;
    }

    public PreRollTaskWorker(Context context, ImageView imageView) {
        // By default the timer actions run on the main thread.
        this(context, imageView, PreRollTaskWorker::postRunnableToMainThread);
    }

    void clearImage() {
        ImageView imageView = this.imageViewWeakReference.get();
        if (imageView != null) {
            imageView.setImageBitmap(null);
            // 8 is View.GONE, so the hidden view takes no layout space.
            imageView.setVisibility(8);
        }
    }

    private static BitmapFactory.Options getLowerScaleOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    private void loadRatingCard() {
        Bitmap loadBitmapFromPath = loadBitmapFromPath(this.ratingCardPath, getLowerScaleOptions());
        if (loadBitmapFromPath != null) {
            this.ratingCardBitmapSRef = new SoftReference<>(loadBitmapFromPath);
        }
    }

    private void loadWarningCard() {
        Bitmap loadResourceBitmap;
        int i = 0;
        try {
            // A numeric path is treated as a drawable resource id; a non-numeric path throws here
            // and leaves i at 0.
            i = Integer.parseInt(this.warningCardPath);
        } catch (Exception unused) {
        }
        if (i != 0) {
            loadResourceBitmap = loadResourceBitmap(this.appContext, i);
        } else {
            // Passing null options decodes a path-based warning card with the default pixel
            // config, unlike the rating card.
            loadResourceBitmap = loadBitmapFromPath(this.warningCardPath, null);
        }
        if (loadResourceBitmap != null) {
            this.warningCardBitmapSRef = new SoftReference<>(loadResourceBitmap);
        }
    }

    private static Bitmap loadBitmapFromLocalStorage(String str, BitmapFactory.Options options) {
        try {
            // Any failure, including a missing file, gives null, so the card is simply not shown.
            return BitmapFactory.decodeStream(new FileInputStream(str), null, options);
        } catch (Throwable unused) {
            return null;
        }
    }

    // Network images are always decoded with the lower scale options.
    private static Bitmap loadBitmapFromNetwork(String str, BitmapFactory.Options options) {
        HttpURLConnection openConnection = null;
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            openConnection = (HttpURLConnection) new URL(str).openConnection();
            openConnection.connect();
            inputStream = openConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream, null, getLowerScaleOptions());
            inputStream.close();
        } catch (Throwable unused) {
            if (openConnection != null) {
                openConnection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // bitmap is non-null here only when decoding succeeded and the close on the line
            // before it then threw.
            return bitmap;
        }
        openConnection.disconnect();
        try {
            inputStream.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap loadBitmapFromPath(String str, BitmapFactory.Options options) {
        if (str == null) {
            return null;
        }
        Uri uri;
        try {
            uri = Uri.parse(str);
        } catch (Exception unused) {
            uri = null;
        }
        // Only http and https schemes go to the network; other schemes, plain file paths and
        // unparsable strings are opened as local files.
        return (uri == null || (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme()))) ? loadBitmapFromLocalStorage(str, options) : loadBitmapFromNetwork(str, options);
    }

    public static Bitmap loadResourceBitmap(Context context, int i) {
        // Resource id 0 means no resource, so nothing is decoded.
        if (context == null || i == 0) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(context.getResources(), i, options);
        } catch (Exception unused) {
        }
        return null;
    }

    private static void postRunnableToMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    void setImage(Bitmap bitmap) {
        ImageView imageView = this.imageViewWeakReference.get();
        if (imageView != null) {
            if (bitmap == null) {
                imageView.setImageBitmap(null);
            } else {
                // 0 is View.VISIBLE; the view is shown again because clearImage may have hidden
                // it.
                imageView.setVisibility(0);
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    private void setImage(Drawable drawable) {
        ImageView imageView = this.imageViewWeakReference.get();
        if (imageView != null) {
            if (drawable == null) {
                imageView.setImageBitmap(null);
            } else {
                imageView.setVisibility(0);
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public boolean isCompleted() {
        return this.isCompleted;
    }

    public boolean isReleased() {
        return this.isReleased;
    }

    public void release() {
        WeakReference<ImageView> weakReference = this.imageViewWeakReference;
        if (weakReference != null) {
            weakReference.clear();
            this.imageViewWeakReference = null;
        }
        // Set before the bitmaps and timer are released, so a tick still queued on the action
        // executor returns at once.
        this.isReleased = true;
        if (this.warningCardBitmapSRef != null) {
            this.warningCardBitmapSRef.clear();
        }
        if (this.ratingCardBitmapSRef != null) {
            this.ratingCardBitmapSRef.clear();
        }
        Timer timer = this.timer;
        if (timer != null) {
            // cancel stops further ticks, and purge drops the cancelled task from the timer's
            // queue.
            timer.cancel();
            this.timer.purge();
        }
    }

    public void setListener(PrePollActionListener prePollActionListener) {
        this.prePollActionListener = prePollActionListener;
    }

    public void setRatingCardPath(String str) {
        this.ratingCardPath = str;
    }

    public void setRatingCardTimer(int i) {
        // Negative values are ignored; 0 makes startLoad skip loading this card.
        if (i >= 0) {
            this.ratingCardLiveSecond = i;
        }
    }

    public void setWarningCardPath(String str) {
        this.warningCardPath = str;
    }

    public void setWaringCardTimer(int i) {
        if (i >= 0) {
            this.warningCardLiveSecond = i;
        }
    }

    public void startLoad() {
        if (this.isReleased) {
            return;
        }
        Timer timer = this.timer;
        // Calling startLoad again cancels the previous timer, so only one tick sequence runs at a
        // time.
        if (timer != null) {
            timer.cancel();
            this.timer.purge();
        }
        this.timer = new Timer();
        // A card is loaded only when it has a path and a positive duration.
        boolean z = this.warningCardPath != null && this.warningCardLiveSecond > 0;
        boolean z2 = this.ratingCardPath != null && this.ratingCardLiveSecond > 0;
        // Two threads, so both cards can decode in parallel.
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(2);
        if (z) {
            newFixedThreadPool.submit(() -> loadWarningCard());
        }
        if (z2) {
            newFixedThreadPool.submit(() -> loadRatingCard());
        }
        // shutdown still lets the submitted loads finish; it only stops the pool from taking new
        // tasks.
        newFixedThreadPool.shutdown();
        // The first tick fires after 200 ms and the rest follow every second, without waiting for
        // the loads to finish.
        this.timer.schedule(new PreRollTimerTask(this), 200L, 1000L);
    }

    public interface PrePollActionListener {

        /**
         * The argument is the tick count at which the pre-roll ended, for example 4 when no rating
         * card is ready at tick 4, or 8 with the default durations.
         */
        void onPrePollEnd(int i);

        default void onShowRatingCard(boolean z) {
        }

        default void onShowWaringCard(boolean z) {
        }

        default void onTicks(int i) {
        }
    }
}
