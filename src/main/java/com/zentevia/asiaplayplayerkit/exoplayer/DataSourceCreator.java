/*
 * Builds the HTTP and cache-backed DataSource factories used for playback and caching. The HTTP
 * factory reports transfers to the shared bandwidth meter and sends the app's user agent. The two
 * cache factories differ in whether data read from upstream is written back into the cache. The
 * writable one keys entries by getCacheKey by default, which uses the request URL without its
 * query string unless the request supplies its own key.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.zentevia.asiaplayplayerkit.util.UserAgent;

public class DataSourceCreator {

    private static String generateDefaultCacheKeyByCleanUrl(DataSpec dataSpec) {
        String cacheKey = dataSpec.key;
        if (cacheKey == null) {
            // build default cacheKey
            try {
                // remove query
                cacheKey = "" + dataSpec.uri
                        .buildUpon()
                        .clearQuery()
                        .build();
            } catch (Exception e) {
                cacheKey = "";
            }
        }
        return cacheKey;

    }


    /**
     * @param context
     * @return HttpDataSource.Factory
     */
    public static HttpDataSource.Factory buildHttpDataSourceFactory(Context context) {
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        // Registering the singleton meter as transfer listener lets requests from sources of this
        // factory update the shared bandwidth estimate.
        httpDataSourceFactory.setTransferListener(DefaultBandwidthMeter.getSingletonInstance(context));
        String userAgent = UserAgent.getUserAgent(context);
        httpDataSourceFactory.setUserAgent(userAgent);
        return httpDataSourceFactory;
    }

    /**
     * A caching DataSource factory that writes the data read from upstream into the cache
     *
     * @param upstreamFactory upstream DataSource factory
     * @return CacheDataSource.Factory
     */
    public static CacheDataSource.Factory buildWritableCacheDataSourceFactory(DataSource.Factory upstreamFactory, Cache cache, CacheKeyFactory cacheKeyFactory) {
        CacheDataSource.Factory factory = new CacheDataSource.Factory();
        factory.setCache(cache);
        factory.setCacheKeyFactory(cacheKeyFactory);
        factory.setUpstreamDataSourceFactory(upstreamFactory);
        factory.setFlags(2);
        CacheDataSink.Factory sinkFactory = new CacheDataSink.Factory();
        // 5 * 1024 * 1024 = 5,242,880 bytes; the sink splits cached data into files no larger than
        // this.
        long maxBytes = 5 * 1024 * 1024;
        sinkFactory.setCache(cache);
        sinkFactory.setFragmentSize(maxBytes);
        factory.setCacheWriteDataSinkFactory(sinkFactory);
        return factory;
    }

    /**
     * Same as the three-argument form, keyed by getCacheKey so URLs that differ only in their
     * query map to one entry.
     */
    public static CacheDataSource.Factory buildWritableCacheDataSourceFactory(DataSource.Factory upstreamFactory, Cache cache) {
        return buildWritableCacheDataSourceFactory(upstreamFactory, cache, DataSourceCreator::getCacheKey);
    }


    /**
     * @param upstreamFactory upstream DataSource factory
     * @return CacheDataSource.Factory that only reads from the cache
     */
    public static CacheDataSource.Factory buildReadOnlyCacheDataSource(DataSource.Factory upstreamFactory, Cache cache) {
        CacheDataSource.Factory factory = new CacheDataSource.Factory();
        factory.setUpstreamDataSourceFactory(upstreamFactory);
        factory.setCache(cache);
        factory.setCacheReadDataSourceFactory(new FileDataSource.Factory());
        // With no write sink, nothing read from upstream is stored. Cached spans are read from
        // files through FileDataSource, and anything missing is fetched from upstream.
        factory.setCacheWriteDataSinkFactory(null); // Read-only Cache
        factory.setFlags(2);
        return factory;
    }

    public static String getCacheKey(DataSpec dataSpec) {
        return DataSourceCreator.generateDefaultCacheKeyByCleanUrl(dataSpec);
    }


}
