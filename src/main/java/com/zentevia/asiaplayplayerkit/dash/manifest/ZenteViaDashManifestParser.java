/*
 * Replaces the media library's ContentProtection parsing for DASH manifests, turning one
 * ContentProtection element into a scheme type and optional DRM scheme data. The schemeIdUri
 * attribute first picks a DRM system UUID. For the generic mp4protection scheme, the default_KID
 * values are packed into a common-format PSSH box. The parser then walks the element's children:
 * it takes a license URL from ms:laurl, and a PSSH from a pssh child or a PlayReady object from
 * mspr:pro when no PSSH is known yet. Everything else is skipped until the closing
 * ContentProtection tag, and scheme data is returned only when a UUID was found.
 */
package com.zentevia.asiaplayplayerkit.dash.manifest;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.extractor.mp4.PsshAtomUtil;

import java.io.IOException;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Dash manifest parser whose ContentProtection parsing falls back to Widevine
 * when the default_KID attribute cannot be read.
 */
public class ZenteViaDashManifestParser extends DashManifestParser {

    private static final String TAG = "CPDashManifestParser";

    @Override
    public Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser xpp) throws IOException, XmlPullParserException {
        String schemeType = null;
        UUID uuid = null;
        byte[] psshData = null;
        String licenseServerUrl = null;
        String schemeIdUri = xpp.getAttributeValue(null, "schemeIdUri");
        if (schemeIdUri != null) {
            // The URI is lower-cased first, so matching is case-insensitive and upper-case hex in
            // a UUID URN still hits the lower-case cases below.
            switch (com.google.common.base.Ascii.toLowerCase(schemeIdUri)) {
                case "urn:mpeg:dash:mp4protection:2011":
                    try {
                        schemeType = xpp.getAttributeValue(null, "value");
                        String defaultKid = null;
                        for (int i = 0; i < xpp.getAttributeCount(); i++) {
                            String key = xpp.getAttributeName(i);
                            // Attribute names may carry a namespace prefix; for example
                            // cenc:default_KID is cut at the colon to default_KID before the
                            // comparison, and the first match ends the scan.
                            int schemeNameSeparatorIndex = key.indexOf(':');
                            if (schemeNameSeparatorIndex != -1) {
                                key = key.substring(schemeNameSeparatorIndex + 1);
                            }
                            if (key.equals("default_KID")) {
                                defaultKid = xpp.getAttributeValue(i);
                                break;
                            }
                        }
                        // An empty or all-zero default_KID builds no PSSH and leaves uuid null,
                        // unless a pssh child sets it later in the loop.
                        if (!TextUtils.isEmpty(defaultKid) && !"00000000-0000-0000-0000-000000000000".equals(defaultKid)) {
                            // Several KIDs may be listed, separated by whitespace; two KIDs give a
                            // two-element UUID array. UUID.fromString throws on any malformed
                            // entry, which lands in the catch below.
                            String[] keys = defaultKid.split("\\s+");
                            UUID[] uuids = new UUID[keys.length];
                            for (int i = 0; i < keys.length; i++) {
                                uuids[i] = UUID.fromString(keys[i]);
                            }
                            uuid = C.COMMON_PSSH_UUID;
                            psshData = PsshAtomUtil.buildPsshAtom(uuid, uuids, null);
                        } else {
                            psshData = null;
                            uuid = null;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the KIDs falls back to the Widevine UUID with
                        // no PSSH, so the element still yields scheme data and a pssh child may
                        // supply the box later.
                        uuid = C.WIDEVINE_UUID;
                        psshData = null;
                    }
                    break;
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid = C.PLAYREADY_UUID;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid = C.WIDEVINE_UUID;
                    psshData = null;
                    break;
                default:
                    psshData = null;
                    uuid = null;
                    break;
            }
        }
        // The parser starts on the ContentProtection start tag, so the first next() moves to its
        // first child or text, and the loop stops on the matching end tag.
        do {
            xpp.next();
            if (androidx.media3.common.util.XmlPullParserUtil.isStartTag(xpp, "ms:laurl")) {
                licenseServerUrl = xpp.getAttributeValue(null, "licenseUrl");
            } else {
                if (psshData == null
                        && androidx.media3.common.util.XmlPullParserUtil.isStartTag(xpp)) {
                    String psshName = xpp.getName();
                    int separatorIndex = psshName.indexOf(':');
                    if (separatorIndex != -1) {
                        psshName = psshName.substring(separatorIndex + 1);
                    }
                    // The inner next() consumes the pssh text. A continue inside a do-while still
                    // evaluates the end-tag test, which is false on a text event, so the loop
                    // simply advances again. A pssh child replaces any UUID chosen from
                    // schemeIdUri with the one inside the box.
                    if (psshName.equals("pssh") && xpp.next() == XmlPullParser.TEXT) {
                        psshData = Base64.decode(xpp.getText(), Base64.DEFAULT);
                        PsshAtomUtil.PsshAtom psshAtom = PsshAtomUtil.parsePsshAtom(psshData);
                        uuid = psshAtom == null ? null : psshAtom.uuid;
                        // A box that cannot be parsed is dropped and uuid stays null, discarding
                        // any UUID set from the scheme URI, while a later pssh child can still be
                        // tried.
                        if (uuid == null) {
                            Log.w(TAG, "Skipping malformed cenc:pssh data");
                            psshData = null;
                        }
                        continue;
                    }
                }
                // The PlayReady object is used only when the scheme URI chose PlayReady and no
                // PSSH was found; its decoded bytes are wrapped in a PlayReady PSSH box with no
                // key IDs.
                if (psshData == null && C.PLAYREADY_UUID.equals(uuid)
                        && androidx.media3.common.util.XmlPullParserUtil.isStartTag(xpp, "mspr:pro") && xpp.next() == XmlPullParser.TEXT) {
                    psshData = PsshAtomUtil.buildPsshAtom(C.PLAYREADY_UUID, null, Base64.decode(xpp.getText(), Base64.DEFAULT));
                    continue;
                }
                // Every other child, nested elements included, is skipped whole, so the loop can
                // only stop at the ContentProtection end tag itself.
                maybeSkipTag(xpp);
            }
        } while (!androidx.media3.common.util.XmlPullParserUtil.isEndTag(xpp, "ContentProtection"));
        // A null UUID, for example from an unknown schemeIdUri with no valid pssh child, gives
        // null scheme data. The scheme type is still returned, and it is set only for
        // mp4protection.
        DrmInitData.SchemeData schemeData =
                uuid != null
                        ? new DrmInitData.SchemeData(uuid, licenseServerUrl, MimeTypes.VIDEO_MP4, psshData)
                        : null;
        return Pair.create(schemeType, schemeData);
    }
}
