/*
 * Downloads and parses DASH manifests with Media3's DashManifestParser. printDashManifest renders
 * every representation's format and codec profile and level as indented text. obtainDashManifest
 * fetches the manifest with optional request headers and hands the parsed result to
 * parseDashManifestInfo. That method copies the manifest into a tree of DashManifestInfo,
 * PeriodInfo and RepresentationInfo objects in manifest order. The tree keeps only liveness,
 * duration, period start times and each representation's format, base URLs and track type.
 */
package com.zentevia.asiaplayplayerkit;

import android.net.Uri;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.exoplayer.dash.manifest.Period;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManifestUtils {
    public static class PeriodInfo {
        public long startMs;
        public List<RepresentationInfo> representationInfoList = new ArrayList<>();

        /**
         * Flattens all adaptation sets of the period into one list, in set order and then
         * representation order. Each entry records the track type of the set it came from, since
         * the set itself is not kept. Null lists are skipped.
         */
        public PeriodInfo(Period period) {
            startMs = period.startMs;

            List<AdaptationSet> adaptationSetList = period.adaptationSets;
            if (adaptationSetList != null) {
                for (int i = 0; i < adaptationSetList.size(); i++) {
                    AdaptationSet adaptationSet = adaptationSetList.get(i);
                    int type = adaptationSet.type;
                    List<Representation> representationList = adaptationSet.representations;
                    if (representationList != null) {
                        for (int j = 0; j < representationList.size(); j++) {
                            Representation representation = representationList.get(j);
                            RepresentationInfo representationInfo = new RepresentationInfo(type, representation);
                            representationInfoList.add(representationInfo);
                        }
                    }
                }
            }
        }
    }

    public static class RepresentationInfo {
        public int type;
        public Format format;
        public List<BaseUrl> baseUrl;

        public RepresentationInfo(int type, Representation representation) {
            this.type = type;
            // Stores the representation's own list object, not a copy.
            baseUrl = representation.baseUrls;
            format = representation.format;
        }
    }

    public static class DashManifestInfo {
        public boolean dynamic;
        public long durationMs;
        public List<PeriodInfo> periodInfoList = new ArrayList<>();
    }

    /**
     * Returns text that starts each period with a line such as "Period 0 : ". Each representation
     * gets a braced block holding Format.toString() and, when MediaCodecUtil can derive them from
     * the format, a profile and level line. Request headers are not sent, and any I/O or parse
     * failure is thrown to the caller.
     */
    public static String printDashManifest(String url) throws IOException {
        StringBuilder sb = new StringBuilder();
        URL url1 = new URL(url);
        InputStream in = url1.openConnection().getInputStream();
        DashManifestParser parser = new DashManifestParser();
        DashManifest mpd = parser.parse(Uri.parse(url), in);

        int periodSize = mpd.getPeriodCount();
        for (int wherePeriod = 0; wherePeriod < periodSize; wherePeriod++) {
            Period period = mpd.getPeriod(wherePeriod);
            sb.append("Period ").append(wherePeriod).append(" : \n");
            List<AdaptationSet> adaptationSetList = period.adaptationSets;
            for (AdaptationSet adaptationSet : adaptationSetList) {
                List<Representation> representationList = adaptationSet.representations;
                for (Representation representation : representationList) {
                    Format format = representation.format;
                    sb.append("    {\n");
                    sb.append(format.toString()).append("\n");

                    // This is null when no profile and level can be derived from the format, and
                    // in that case the line is left out.
                    Pair<Integer, Integer> certainty = MediaCodecUtil.getCodecProfileAndLevel(format);
                    if (certainty != null) {
                        sb.append("    profile=").append(certainty.first);
                        sb.append("    level=").append(certainty.second);
                        sb.append("\n");
                    }
                    sb.append("    }\n\n");
                }
            }
            sb.append("\n");
        }
        in.close();
        return sb.toString();
    }

    /**
     * Returns null instead of throwing when the URL is malformed, the connection cannot be opened,
     * the stream cannot be read or parsing fails; only an error while closing the stream
     * propagates.
     */
    public static DashManifestInfo obtainDashManifest(String url, HashMap<String, String> header) throws IOException {
        URL url1 = null;
        try {
            url1 = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url1 == null) {
            return null;
        }
        URLConnection conn = null;
        try {
            conn = url1.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (conn == null) {
            return null;
        }
        // Headers must be added before getInputStream, which connects, because URLConnection
        // rejects request properties once it is connected.
        if (header != null) {
            for (Map.Entry<String, String> next : header.entrySet()) {
                conn.addRequestProperty(next.getKey(), next.getValue());
            }
        }
        InputStream in = null;
        try {
            in = conn.getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (in == null) {
            return null;
        }
        DashManifestInfo dashManifestInfo = null;
        DashManifestParser parser = new DashManifestParser();
        DashManifest mpd = null;
        try {
            mpd = parser.parse(Uri.parse(url), in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream whether parsing succeeded or not.
            in.close();
        }
        if (mpd != null) {
            dashManifestInfo = parseDashManifestInfo(mpd);
        }
        return dashManifestInfo;
    }

    /**
     * Works on an already parsed manifest and does no I/O; it adds one PeriodInfo per period, in
     * period order.
     */
    public static DashManifestInfo parseDashManifestInfo(DashManifest mpd) {
        DashManifestInfo info = new DashManifestInfo();
        info.dynamic = mpd.dynamic;
        info.durationMs = mpd.durationMs;
        int periodNum = mpd.getPeriodCount();
        for (int i = 0; i < periodNum; i++) {
            Period period = mpd.getPeriod(i);
            PeriodInfo periodInfo = new PeriodInfo(period);
            info.periodInfoList.add(periodInfo);

        }
        return info;
    }
}
