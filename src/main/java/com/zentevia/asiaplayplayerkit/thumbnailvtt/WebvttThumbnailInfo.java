/*
 * Holds one thumbnail cue's time span in microseconds and its image reference. The image reference
 * is either given directly or parsed from a URL that may carry a "#xywh=" region. Parsing turns
 * the region into a Rect within the thumbnail image, or into a null position when the fragment is
 * missing or invalid.
 */
package com.zentevia.asiaplayplayerkit.thumbnailvtt;

import android.graphics.Rect;

import java.util.StringTokenizer;

public class WebvttThumbnailInfo {
    public final long startTimeUs;
    public final long endTimeUs;
    public final ThumbnailCue thumbnailCue;

    public WebvttThumbnailInfo(String url,long startTimeUs,long endTimeUs){
        thumbnailCue=parseUrl(url);
        this.startTimeUs=startTimeUs;
        this.endTimeUs=endTimeUs;
    }

    public WebvttThumbnailInfo(ThumbnailCue cue,long startTimeUs,long endTimeUs){
        this.thumbnailCue=cue;
        this.startTimeUs=startTimeUs;
        this.endTimeUs=endTimeUs;
    }

    /**
     * Splits the URL at the first "#xywh=" and returns the part before it as the image URL; with
     * no fragment, the whole URL is used and the position is null.
     */
    private ThumbnailCue parseUrl(String url) {
        int index=url.indexOf("#xywh=");
        if (index<0){
            return new ThumbnailCue(url,null);
        }
        String thumbnailUrl="";
        String coordinate="";

        thumbnailUrl=url.substring(0,index);
        // Adding six skips the length of "#xywh=", so only the coordinate text after the marker
        // remains, with an optional "pixel:" prefix removed next.
        coordinate=url.substring(index+6);
        if (coordinate.startsWith("pixel:")){
            coordinate=coordinate.substring("pixel:".length());
        }

        // These sentinels leave the region invalid unless all four values are read, so a token
        // count other than four yields a null position; a non-numeric token throws
        // NumberFormatException.
        int x=-1,y=-1,width=0,height=0;
        StringTokenizer tokenizer=new StringTokenizer(coordinate,",");
        int tokenCount=tokenizer.countTokens();
        if (tokenCount==4){
            for (int i=0;i<tokenCount;i++){
                if (i==0){
                    x=Integer.parseInt(tokenizer.nextToken());
                }
                if (i==1){
                    y=Integer.parseInt(tokenizer.nextToken());
                }
                if (i==2){
                    width=Integer.parseInt(tokenizer.nextToken());
                }

                if (i==3){
                    height=Integer.parseInt(tokenizer.nextToken());
                }
            }
        }

        boolean isParseVttUrlSuccessful = x >= 0 && y >= 0 && width > 0 && height> 0;

        if (isParseVttUrlSuccessful){
            // Rect takes right and bottom edges, so "#xywh=10,20,160,90" gives Rect(10, 20, 170,
            // 110).
            Rect position=new Rect(x,y,x+width, y+height);
            return new ThumbnailCue(thumbnailUrl,position);
        }
        return new ThumbnailCue(thumbnailUrl,null);
    }


    @Override
    public String toString() {
        return "WebvttThumbnailInfo{" +
                "startTimeUs=" + startTimeUs +
                ", endTimeUs=" + endTimeUs +
                ", thumbnailCue=" + thumbnailCue +
                '}';
    }
}
