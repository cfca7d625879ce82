/*
 * Mutable holder for a stream's idle and terminate timeouts and its video type, with a copy
 * constructor that tolerates null and a reset back to zero timeouts and no type.
 */
package com.zentevia.asiaplayplayerkit.model;

import com.zentevia.vcms.base.VideoType;

public class MediaStreamingInfo {
    /**
     * User idle session time out
     */
    public int idleTimeOut;
    public int terminateTimeOut;

    public VideoType videoType;

    public MediaStreamingInfo() {
    }


    public MediaStreamingInfo(MediaStreamingInfo model) {
        if (null != model) {
            this.idleTimeOut = model.idleTimeOut;
            this.terminateTimeOut = model.terminateTimeOut;
            this.videoType = model.videoType;
        }
    }

    public void reset() {
        idleTimeOut = 0;
        terminateTimeOut = 0;
        videoType = null;
    }
}
