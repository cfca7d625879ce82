/*
 * Maps integer content-type codes to enum constants and back, where each constant's code is the
 * value getExoContentType returns.
 */
package com.zentevia.asiaplayplayerkit.type;

/**
 * Default:
 * 0: Dash
 * 1: SmoothStreaming
 * 2: HLS
 * 3: RTSP
 * others:
 * 4: Unknown
 */
public enum MediaContentType {
    DASH(0),
    SS(1),
    HLS(2),
    RTSP(3),
    OTHER(4);

    private final int typeValue;

    MediaContentType(int typeValue){
        this.typeValue=typeValue;
    }

    /**
     * Any code outside 0 to 3 maps to OTHER, whose own code is 4, so for example 7 comes back from
     * getExoContentType as 4.
     */
    public static MediaContentType getByContentType(int contentType){
        if (contentType==0){
            return DASH;
        } else if (contentType==2){
            return HLS;
        } else if (contentType==3){
            return RTSP;
        } else if (contentType==1){
            return SS;
        }else {
            return OTHER;
        }
    }

    public int getExoContentType(){
        return typeValue;
    }
}
