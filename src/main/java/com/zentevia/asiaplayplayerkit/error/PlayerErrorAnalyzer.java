/*
 * Maps a failed media-info response to a player error code and description, or to null when no
 * rule applies. The rules are checked in order: a socket-level root cause first, then HTTP 401,
 * then the other codes from 400 to 415. Within that last group, one server error code gets its own
 * player code.
 */
package com.zentevia.asiaplayplayerkit.error;

import com.zentevia.asiaplayplayerkit.exoplayer.ExoplayerUtil;
import com.zentevia.vcms.core.VCMSResponseException;

public class PlayerErrorAnalyzer {
    /**
     * True only for 400 through 415 inclusive; 416, other client errors and every 5xx code return
     * false, so for example 500 produces no error pair.
     */
    public static boolean isNotSuccessfulHttpResponse(int responseCode) {
        switch (responseCode) {
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407:
            case 408:
            case 409:
            case 410:
            case 411:
            case 412:
            case 413:
            case 414:
            case 415:
                return true;
            default:
                return false;
        }
    }

    /**
     * 將 ioException 對應到 PlayerErrorPair
     *
     * @param ioException ioException
     */
    public static PlayerErrorPair processMediaErrorToPlayerErrorPair(VCMSResponseException ioException) {
        String code = null, desc = null;
        Throwable e = ioException.throwable;
        int responseCode = ioException.responseCode;
        // Checked before the response code, so a socket failure wins even when a response code was
        // also recorded.
        if (ExoplayerUtil.isRootCauseAsSocketException(e)) {
            // 套路1：網路 (Socket) timeout 或 Unknown host
            code = "network-api-0001";
            desc = "socket timeout or unknown host";
        } else if (responseCode == 401) {
            // 套路2：401 (Token ＆ Header) error
            code = "network-api-0002";
            desc = "invalid token or token expired";
        } else if (isNotSuccessfulHttpResponse(responseCode)) {
            // 套路3：400 ~ 415 error
            if ("880106".equals(ioException.errorCode)) {
                // 使用者所在區域無授權
                code = "p003";
                desc = "\u4f7f\u7528\u8005\u6240\u5728\u5340\u57df\u7121\u6cd5\u64ad\u653e\u8a72\u5f71\u7247";
            } else {
                // Reached by any 400–415 response other than 401 without that server code; for
                // example 404 gives network-api-0003, while 403 with errorCode 880106 gives p003
                // above.
                code = "network-api-0003";
                desc = "400 or 500 errors on get mediainfo API";
            }

        }

        // Null means the failure matched none of the rules, such as a 500 response with no socket
        // cause.
        return code != null ? new PlayerErrorPair(code, desc) : null;
    }
}
