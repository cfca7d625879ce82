/*
 * Turns a MediaProperties description into a playable MediaSource. Content with a non-zero content
 * type goes through the default media source factory and returns without headers, DRM or
 * subtitles. Content type 0 is built as DASH: every request is rewritten to carry the signed
 * headers and cookie, and manifests go through the custom ContentProtection parser. DRM comes
 * either from a session manager injected with setDrmSessionManager or from the offline key set or
 * license URL in the properties. Subtitle links become WebVTT side sources merged with the DASH
 * source. setDrmSessionManager must be called before buildMediaSources to take effect.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.ResolvingDataSource;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.offline.FilteringManifestParser;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.zentevia.asiaplayplayerkit.dash.DataSourceWrapperFactory;
import com.zentevia.asiaplayplayerkit.dash.manifest.ZenteViaDashManifestParser;
import com.zentevia.asiaplayplayerkit.log.PlayerLogger;
import com.zentevia.asiaplayplayerkit.model.MediaProperties;
import com.zentevia.asiaplayplayerkit.model.SubtitleResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zentevia.asiaplayplayerkit.util.UserAgent;

/***
 * MediaSource builder
 */
public class ExoplayerMediaSourceBuilder {
    private final String TAG = "ExoplayerMediaSourceBuilder";
    /**
     * Shared by the media, DASH and subtitle sources; fixed at construction, including whether the
     * logging wrapper was added.
     */
    private DataSource.Factory baseDataSourceFactory;
    private MediaProperties mediaProperties;
    private MediaTag mediaTag;
    private Context context;


    @Deprecated
    public ExoplayerMediaSourceBuilder(Context context, MediaProperties mediaProperties, MediaTag mediaTag) {
        // context is assigned first because buildHttpDataSourceFactory reads it through
        // getUserAgent.
        this.context = context;
        this.mediaProperties = mediaProperties;
        DataSource.Factory httpDataSourceFactory = buildHttpDataSourceFactory(context);
        baseDataSourceFactory = buildDefaultDataSourceFactory(context, httpDataSourceFactory);
        this.mediaTag = mediaTag;
    }

    public ExoplayerMediaSourceBuilder(Context context, MediaProperties mediaProperties, MediaTag mediaTag, DataSource.Factory upstreamFactory) {
        this.context = context;
        this.mediaProperties = mediaProperties;
        baseDataSourceFactory = buildDefaultDataSourceFactory(context, upstreamFactory);
        this.mediaTag = mediaTag;
    }

    private DataSource.Factory buildDefaultDataSourceFactory(Context context, DataSource.Factory upstreamFactory) {
        DataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context, upstreamFactory);
        // The logging flag is read once here, so enabling logging later does not wrap sources of
        // an instance that is already built.
        if (PlayerLogger.isLoggingEnabled()) {
            dataSourceFactory = new DataSourceWrapperFactory(dataSourceFactory);
        }
        return dataSourceFactory;
    }

    /**
     * Unlike the factory in DataSourceCreator, no bandwidth meter is attached here; only the user
     * agent is set.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(Context context) {
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        httpDataSourceFactory.setUserAgent(getUserAgent());
        return httpDataSourceFactory;
    }

    private MediaSource buildMediaSource(Uri contentUri) {
        PlayerLogger.d(TAG, "buildMediaSource contentUri : " + contentUri);
        // Any non-zero content type is treated as non-DASH; the MediaItem carries only the URI and
        // the tag.
        if (mediaProperties.getContentType() != 0) {
            // non-DASH content
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(baseDataSourceFactory, new DefaultExtractorsFactory());
            MediaItem mediaItem = MediaItem.fromUri(contentUri).buildUpon().setTag(mediaTag).build();
            return mediaSourceFactory.createMediaSource(mediaItem);
        }

        HashMap<String, String> renderProperties = new HashMap<>();
        if (mediaProperties.getSignedHeaders() != null) {
            renderProperties.putAll(mediaProperties.getSignedHeaders());
        }
        // The cookie is put after the header map, so a Cookie entry among the signed headers is
        // overwritten by the signed cookie.
        if (mediaProperties.getSignedCookie() != null) {
            renderProperties.put("Cookie", mediaProperties.getSignedCookie());
        }

        // every request carries the signed headers and cookie
        DashMediaSource.Factory factory = new DashMediaSource.Factory(
                new ResolvingDataSource.Factory(baseDataSourceFactory, dataSpec -> withRequestHeaders(renderProperties, dataSpec)));
        // No stream keys are given, so the parsed manifest is passed on unfiltered.
        factory.setManifestParser(new FilteringManifestParser<>(obtainDashManifestParser(), null));

        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder().setUri(contentUri).setTag(mediaTag);

        // An injected session manager takes priority. In that case the MediaItem gets no
        // DrmConfiguration and DRM is handled through that manager.
        if (drmSessionManager == null) {
            if (mediaProperties.isOffline()) {
                // DRM offline protected video
                byte[] offlineLicense = mediaProperties.getOfflineLicenseKeySetId();
                // Offline content without a stored key set id gets no DRM configuration at all.
                if (offlineLicense != null) {
                    MediaItem.DrmConfiguration.Builder drmConfigurationBuilder = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
                    drmConfigurationBuilder.setKeySetId(offlineLicense);
                    mediaItemBuilder.setDrmConfiguration(drmConfigurationBuilder.build());
                }
            } else {
                // google drm required
                String licenseServerUrl = mediaProperties.getLicenseServerUrl();
                // Streaming DRM is set up only for a non-empty license URL; the extra proxy
                // properties become license request headers when present.
                if (licenseServerUrl != null && !licenseServerUrl.isEmpty()) {

                    Map<String, String> drmHeaders = mediaProperties.getExtraLicenseProxyProperties();
                    MediaItem.DrmConfiguration.Builder drmConfigurationBuilder = new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID);
                    drmConfigurationBuilder.setLicenseUri(Uri.parse(licenseServerUrl));
                    if (drmHeaders != null) {
                        drmConfigurationBuilder.setLicenseRequestHeaders(drmHeaders);
                    }
                    mediaItemBuilder.setDrmConfiguration(drmConfigurationBuilder.build());
                }
            }
        } else {
            factory.setDrmSessionManagerProvider(mediaItem -> drmSessionManager);
        }

        MediaSource dashMediaSource = factory.createMediaSource(mediaItemBuilder.build());

        // Resources without a link are already dropped, so an empty list means the DASH source is
        // returned alone.
        List<MediaItem.SubtitleConfiguration> subtitleConfigurationList = getSubtitleConfigurationList(mediaProperties.getListSubtitleResource());
        if (!subtitleConfigurationList.isEmpty()) {
            List<MediaSource> listSubTitleSource = new ArrayList();
            for (int i = 0; i < subtitleConfigurationList.size(); i++) {
                // Subtitle sources use the base factory rather than the resolving one, so their
                // requests do not get the signed headers or cookie.
                MediaSource subTitleSource = prepareMediaSubtitleSource(baseDataSourceFactory, subtitleConfigurationList.get(i).language, subtitleConfigurationList.get(i).uri.toString());
                listSubTitleSource.add(subTitleSource);
            }

            // Index 0 holds the DASH source and the subtitles follow in list order; two subtitles
            // give an array of three.
            MediaSource[] array = new MediaSource[listSubTitleSource.size() + 1];
            array[0] = dashMediaSource;

            for (int i = 1; i < array.length; ++i)
                array[i] = listSubTitleSource.get(i - 1);
            dashMediaSource = new MergingMediaSource(array);
        }

        return dashMediaSource;
    }

    private DashManifestParser obtainDashManifestParser() {
        return new ZenteViaDashManifestParser();
    }


    DefaultDrmSessionManager drmSessionManager;

    public ExoplayerMediaSourceBuilder setDrmSessionManager(DefaultDrmSessionManager drmSessionManager) {
        this.drmSessionManager = drmSessionManager;
        return this;
    }

    /**
     * Builds a single-sample source for one subtitle file, always declared as WebVTT. C.TIME_UNSET
     * leaves its duration unknown.
     */
    private static MediaSource prepareMediaSubtitleSource(DataSource.Factory dataSourceFactory, String subtitleLanguage, String subtitleUri) {
        MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(/* uri= */ Uri.parse(subtitleUri));
        builder.setLanguage(subtitleLanguage);
        builder.setMimeType(MimeTypes.TEXT_VTT);
        builder.setSelectionFlags(1);
        MediaItem.SubtitleConfiguration subtitle = builder.build();
        return new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subtitle, C.TIME_UNSET);
    }

    /**
     * Never returns null; a null or empty input gives an empty list.
     */
    private List<MediaItem.SubtitleConfiguration> getSubtitleConfigurationList(List<SubtitleResource> listSubtitleResource) {
        List<MediaItem.SubtitleConfiguration> listSubtitleConfiguration = new ArrayList<>();
        if (listSubtitleResource != null && listSubtitleResource.size() > 0) {
            for (SubtitleResource subtitleResource : listSubtitleResource) {
                if (subtitleResource.getLink() != null) {
                    MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleResource.getLink()));
                    builder.setLanguage(subtitleResource.getLanguage());
                    builder.setMimeType(MimeTypes.TEXT_VTT);
                    builder.setSelectionFlags(1);
                    MediaItem.SubtitleConfiguration subtitle = builder.build();
                    listSubtitleConfiguration.add(subtitle);
                }
            }
        }
        return listSubtitleConfiguration;
    }

    /**
     * Each call builds a new source tree from the current properties and DRM manager.
     */
    public MediaSource buildMediaSources() {
        String url = mediaProperties.getVideoUrl();
        Uri uri = Uri.parse(url);
        return buildMediaSource(uri);
    }


    /**
     * Called by the ResolvingDataSource for each DASH request before it is opened, attaching the
     * same header map every time.
     */
    public static DataSpec withRequestHeaders(Map headers, DataSpec dataSpec) {
        return dataSpec.withRequestHeaders(headers);
    }

    /**
     * Reads the user agent through the context, so the context must already be set.
     */
    public String getUserAgent() {
        return UserAgent.getUserAgent(context);
    }
}
