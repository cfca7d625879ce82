/*
 * A mutable bag filled by setters and read by getters; nothing is validated or copied, so the maps
 * and the byte array are shared with whoever set them.
 */
package com.zentevia.asiaplayplayerkit.model;

import androidx.media3.common.C;

import java.util.List;
import java.util.Map;

/**
 * What the player needs to load one media: its URL and content type (C.CONTENT_TYPE_*; DASH goes
 * through the DASH source with DRM, signed headers and side-loaded subtitles), the signed CDN
 * headers and cookie, the Widevine licence server and its headers, and the offline licence.
 * The content type stays C.CONTENT_TYPE_OTHER until set, so media given only by URL (ads) is
 * loaded by the default media source.
 */
public class MediaProperties {
    private String videoUrl;
    /**
     * The explicit default matters: an unset int would be 0, which is C.CONTENT_TYPE_DASH, and
     * would send media given only by URL down the DASH path.
     */
    private int contentType = C.CONTENT_TYPE_OTHER;
    /**
     * Headers for the CDN requests, stored as the map given, not a copy.
     */
    private Map<String, String> signedHeaders;
    private String signedCookie;
    private int subtitleCount;
    /**
     * Side-loaded subtitles; null until set.
     */
    private List<SubtitleResource> listSubtitleResource;
    private String licenseServerUrl;
    /**
     * Extra headers for licence requests, stored as the map given.
     */
    private Map<String, String> extraLicenseProxyProperties;
    /**
     * Marks media played with a stored offline licence, whose key set id is held in the next
     * field.
     */
    private boolean offline;
    private byte[] offlineLicenseKeySetId;
    private String downLoadLicenseProxyUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Map<String, String> getSignedHeaders() {
        return signedHeaders;
    }

    public void setSignedHeaders(Map<String, String> signedHeaders) {
        this.signedHeaders = signedHeaders;
    }

    public String getSignedCookie() {
        return signedCookie;
    }

    public void setSubtitleCount(int subtitleCount) {
        this.subtitleCount = subtitleCount;
    }

    public List<SubtitleResource> getListSubtitleResource() {
        return listSubtitleResource;
    }

    public void setListSubtitleResource(List<SubtitleResource> listSubtitleResource) {
        this.listSubtitleResource = listSubtitleResource;
    }

    public String getLicenseServerUrl() {
        return licenseServerUrl;
    }

    public void setLicenseServerUrl(String licenseServerUrl) {
        this.licenseServerUrl = licenseServerUrl;
    }

    public Map<String, String> getExtraLicenseProxyProperties() {
        return extraLicenseProxyProperties;
    }

    public void setExtraLicenseProxyProperties(Map<String, String> extraLicenseProxyProperties) {
        this.extraLicenseProxyProperties = extraLicenseProxyProperties;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Returns the stored array itself, so changes made by the caller also change this object's key
     * set id.
     */
    public byte[] getOfflineLicenseKeySetId() {
        return offlineLicenseKeySetId;
    }

    public void setOfflineLicenseKeySetId(byte[] offlineLicenseKeySetId) {
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    public void setDownLoadLicenseProxyUrl(String downLoadLicenseProxyUrl) {
        this.downLoadLicenseProxyUrl = downLoadLicenseProxyUrl;
    }
}
