package com.zentevia.asiaplayplayerkit.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.UnmodifiableListIterator;

import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import androidx.media3.common.text.CueGroup;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

/**
 * Wraps the text output so subtitle cues can be repositioned while zoom mode is on.
 */
public class CPExoPlayerRenderersFactory extends DefaultRenderersFactory {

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
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textRendererOutput, androidx.media3.exoplayer.metadata.MetadataOutput metadataRendererOutput) {
        // Replaced on every createRenderers call, so enableZoomMode acts only on the most recently
        // created wrapper.
        textOutput = new ZoomSupportTextOutput(textRendererOutput);
        return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textOutput, metadataRendererOutput);
    }

    /**
     * The side-loaded subtitles (ExoplayerMediaSourceBuilder's SingleSampleMediaSource) arrive as
     * WebVTT samples, which media3 1.4's text renderer decodes only in its legacy mode.
     */
    @Override
    protected void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, int extensionRendererMode, ArrayList<Renderer> out) {
        super.buildTextRenderers(context, output, outputLooper, extensionRendererMode, out);
        ((TextRenderer) out.get(out.size() - 1)).experimentalSetLegacyDecodingEnabled(true);
    }


    public static class ZoomSupportTextOutput implements TextOutput {

        private TextOutput textRendererOutput;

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
        public void onCues(CueGroup cues) {
            if (!zoomEnabled) {
                textRendererOutput.onCues(cues);
            } else {
                // In zoom mode each cue is rebuilt with its line set to unset (-Float.MAX_VALUE)
                ArrayList<androidx.media3.common.text.Cue> newCues = new ArrayList<>(cues.cues.size());
                UnmodifiableListIterator<androidx.media3.common.text.Cue> iterator = cues.cues.listIterator(0);
                while (iterator.hasNext()) {
                    androidx.media3.common.text.Cue cue = (androidx.media3.common.text.Cue) iterator.next();
                    androidx.media3.common.text.Cue.Builder builder = cue.buildUpon();
                    // Clears the line so the renderer chooses its default placement instead of
                    // the cue's own.
                    builder.setLine(-3.4028235E38f,
                    // Carries over the cue's line type into the rebuilt cue.
                            cue.lineType);
                    newCues.add(builder.build());
                }
                // Keeps the original presentation time of the cue group and replaces only the cue list.
                textRendererOutput.onCues(new CueGroup(newCues, cues.presentationTimeUs));
            }

        }

        public ZoomSupportTextOutput(TextOutput textOutput) {
            this.textRendererOutput = textOutput;
        }
    }
}
