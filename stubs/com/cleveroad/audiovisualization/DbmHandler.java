// Stand-in for the audio-visualization library's volume handler (com.cleveroad.audiovisualization; no
// registry serves the library): a handler turns each piece of data it receives into one volume per layer
// (0..1) and hands them to the view it is linked to. Names are those its callers use.
package com.cleveroad.audiovisualization;

import android.content.Context;
import android.media.MediaPlayer;

public abstract class DbmHandler<T> {

    private GLAudioVisualizationView view;
    private float[] dBmArray = new float[1];
    private float[] ampsArray = new float[1];

    void setUp(GLAudioVisualizationView view, int layersCount) {
        this.view = view;
        dBmArray = new float[layersCount];
        ampsArray = new float[layersCount];
    }

    public final void onDataReceived(T data) {
        g(data, dBmArray.length, dBmArray, ampsArray);
        if (view != null) {
            view.onVolumes(ampsArray);
        }
    }

    /**
     * Fills one volume per layer from data: dBmArray the wave heights, ampsArray the amplitudes (0..1).
     */
    protected abstract void g(T data, int layersCount, float[] dBmArray, float[] ampsArray);

    /**
     * Stops visualizing: the linked view goes flat and this handler is unlinked.
     */
    public void d() {
        if (view != null) {
            view.onVolumes(new float[ampsArray.length]);
        }
        view = null;
    }

    public static class Factory {
        /**
         * A handler for what the player plays. The stand-in has no audio analysis: the waves stay flat.
         */
        public static DbmHandler<Void> newVisualizerHandler(Context context, MediaPlayer mediaPlayer) {
            return new DbmHandler<Void>() {
                @Override
                protected void g(Void data, int layersCount, float[] dBmArray, float[] ampsArray) {
                }
            };
        }
    }
}
