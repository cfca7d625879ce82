package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import jc.a_2;

import l2.c_2;

import p2.o_2;

import r1.b_2;

import x1.k_2;
import x1.u1_2;

import z1.j_2;

/**
 * Wraps the text output so subtitle cues can be repositioned while zoom mode is on.
 */
public class CPExoPlayerRenderersFactory extends k_2 {

    ZoomSupportTextOutput textOutput = null;

    public CPExoPlayerRenderersFactory(Context context) {
        super(context);
    }

    /**
     * Has no effect until createRenderers has run, because textOutput is null before then.
     */
    public void enableZoomMode(boolean enable) {
        if (textOutput != null) {
            if (enable) {
                textOutput.zoom();
            } else {
                textOutput.reset();
            }
        }
    }


    @Override
    public u1_2[] createRenderers(Handler eventHandler, o_2 videoRendererEventListener, j_2 audioRendererEventListener, c_2 textRendererOutput, g2.b_2 metadataRendererOutput) {
        // Replaced on every createRenderers call, so enableZoomMode acts only on the most recently
        // created wrapper.
        textOutput = new ZoomSupportTextOutput(textRendererOutput);
        return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textOutput, metadataRendererOutput);
    }


    public static class ZoomSupportTextOutput implements c_2 {

        private c_2 textRendererOutput;

        private boolean zoomEnabled = false;


        public void reset() {
            zoomEnabled = false;
        }

        public void zoom() {
            zoomEnabled = true;
        }

        /**
         * Kept empty; cue lists arriving through this overload are dropped.
         */
        @Deprecated
        @Override
        public void onCues(List list) {

        }


        @Override
        public void onCues(b_2 cues) {
            if (!zoomEnabled) {
                textRendererOutput.onCues(cues);
            } else {
                // In zoom mode each cue is rebuilt with its position value set to unset (-Float.MAX_VALUE)
                ArrayList<r1.a_2> newCues = new ArrayList<>(cues.v.size());
                a_2 iterator = cues.v.listIterator(0);
                while (iterator.hasNext()) {
                    r1.a_2 cue = (r1.a_2) iterator.next();
                    r1.a_2.a_3 builder = cue.a();
                    // Clears the position so the renderer chooses its default placement instead of
                    // the cue's own.
                    builder.e = -3.4028235E38f;
                    // Carries over the cue's A value into the rebuilt cue.
                    builder.f = cue.A;
                    newCues.add(builder.a());
                }
                // Keeps the original w value of the cue group and replaces only the cue list.
                textRendererOutput.onCues(new b_2(cues.w, newCues));
            }

        }

        public ZoomSupportTextOutput(c_2 textOutput) {
            this.textRendererOutput = textOutput;
        }
    }
}
