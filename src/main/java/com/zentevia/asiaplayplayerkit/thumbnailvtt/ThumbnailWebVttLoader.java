/*
 * Reads the whole track into memory through a data source from the given HTTP factory, parses it
 * with media3's WebvttParser and turns every text cue into a WebvttThumbnailInfo with the cue's
 * start and end times in microseconds. Loading runs on the caller's executor. The result, or null
 * after any exception, is posted to the main thread, so the callback never sees a partly built
 * set.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.UriUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Loads a WebVTT thumbnail track on the given executor and parses it into a WebVttThumbnail. The
 * text of each cue is the image URL, relative to the track's URL or absolute, with an optional
 * "#xywh=" sprite region.
 */
public class ThumbnailWebVttLoader {
    private static final String TAG = "ThumbnailWebVttLoader";

    private final DefaultHttpDataSource.Factory dataSourceFactory;
    private final ExecutorService executorService;
    /**
     * Main-looper handler, so onThumbnailLoaded runs on the UI thread whatever thread the executor
     * uses.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThumbnailWebVttLoader(DefaultHttpDataSource.Factory dataSourceFactory, ExecutorService executorService) {
        this.dataSourceFactory = dataSourceFactory;
        this.executorService = executorService;
    }

    /**
     * The callback runs on the main thread, with null when the track cannot be loaded or read.
     */
    public void loadThumbnail(String webVttUrl, Callback callback) {
        executorService.execute(() -> {
            // Starts null, so a load that throws reports null.
            WebVttThumbnail thumbnail = null;
            try {
                thumbnail = load(webVttUrl);
            } catch (Exception e) {
                Log.w(TAG, "loadThumbnail failed: " + webVttUrl, e);
            }
            // A final copy, since the posted lambda cannot capture the reassigned local.
            final WebVttThumbnail result = thumbnail;
            mainHandler.post(() -> callback.onThumbnailLoaded(result));
        });
    }

    private WebVttThumbnail load(String webVttUrl) throws Exception {
        // A fresh data source for each load, so parallel loads share no connection.
        DataSource dataSource = dataSourceFactory.createDataSource();
        byte[] data;
        try {
            dataSource.open(new DataSpec(Uri.parse(webVttUrl)));
            data = DataSourceUtil.readToEnd(dataSource);
        } finally {
            // Closed on every path, including when open or the read throws.
            DataSourceUtil.closeQuietly(dataSource);
        }
        List<WebvttThumbnailInfo> infos = new ArrayList<>();
        // allCues asks for every cue at once; the consumer runs inside parse, so infos is complete
        // when parse returns.
        new WebvttParser().parse(data, 0, data.length, SubtitleParser.OutputOptions.allCues(), cuesWithTiming -> {
            for (Cue cue : cuesWithTiming.cues) {
                // Cues without text name no image and are dropped.
                if (cue.text == null) {
                    continue;
                }
                // Relative text is resolved against the track's URL and absolute text is kept as
                // it is; the text is trimmed first, and any "#xywh=" fragment stays part of the
                // URL.
                String imageUrl = UriUtil.resolve(webVttUrl, cue.text.toString().trim());
                // Several cues that share one timing each get their own entry with the same start
                // and end.
                infos.add(new WebvttThumbnailInfo(imageUrl, cuesWithTiming.startTimeUs, cuesWithTiming.endTimeUs));
            }
        });
        return new WebVttThumbnail(infos);
    }

    public interface Callback {
        void onThumbnailLoaded(WebVttThumbnail thumbnail);
    }
}
