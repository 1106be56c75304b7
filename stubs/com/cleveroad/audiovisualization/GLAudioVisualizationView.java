// Stand-in for the audio-visualization library's GL wave view (com.cleveroad.audiovisualization; no
// registry serves the library). The GL renderer is not rebuilt: this plain View fills its background and
// draws one bar a layer, as high as the layer's last volume times the wave height.
package com.cleveroad.audiovisualization;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class GLAudioVisualizationView extends View {

    private final int layersCount;
    private final float wavesHeight;
    private final int backgroundColor;
    private final int[] layerColors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] volumes;
    private DbmHandler<?> handler;

    private GLAudioVisualizationView(Builder builder) {
        super(builder.context);
        layersCount = Math.max(1, builder.layersCount);
        wavesHeight = builder.wavesHeight;
        backgroundColor = builder.backgroundColor;
        layerColors = builder.layerColors == null ? new int[]{0xFF303F9F} : builder.layerColors;
        volumes = new float[layersCount];
    }

    public void linkTo(DbmHandler<?> handler) {
        if (this.handler != null && this.handler != handler) {
            this.handler.d();
        }
        this.handler = handler;
        handler.setUp(this, layersCount);
    }

    void onVolumes(float[] volumes) {
        this.volumes = volumes.clone();
        postInvalidate();
    }

    public void release() {
        if (handler != null) {
            handler.d();
            handler = null;
        }
    }

    /**
     * Here pausing only flattens the bars. In the library the view is a GLSurfaceView, and onPause
     * pauses its render thread.
     */
    public void onPause() {
        volumes = new float[layersCount];
        invalidate();
    }

    public void onResume() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        float width = getWidth() / (float) layersCount;
        for (int i = 0; i < layersCount && i < volumes.length; i++) {
            paint.setColor(layerColors[i % layerColors.length]);
            float top = getHeight() - wavesHeight * Math.max(0f, Math.min(1f, volumes[i]));
            canvas.drawRect(i * width, top, (i + 1) * width, getHeight(), paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int layersCount = 1;
        private float wavesHeight;
        private int backgroundColor;
        private int[] layerColors;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayersCount(int layersCount) {
            this.layersCount = layersCount;
            return this;
        }

        /**
         * The wave count is ignored in this stub, as are the footer height and bubble settings
         * below. The library's GL renderer draws its waves and bubbles from them.
         */
        public Builder setWavesCount(int wavesCount) {
            return this;
        }

        public Builder setWavesHeight(float wavesHeight) {
            this.wavesHeight = wavesHeight;
            return this;
        }

        public Builder setWavesFooterHeight(int footerHeightRes) {
            return this;
        }

        public Builder setBubblesPerLayer(int bubblesPerLayer) {
            return this;
        }

        public Builder setBubblesSize(float bubblesSize) {
            return this;
        }

        public Builder setBubblesRandomizeSize(boolean randomize) {
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setLayerColors(int[] layerColors) {
            this.layerColors = layerColors;
            return this;
        }

        public GLAudioVisualizationView build() {
            return new GLAudioVisualizationView(this);
        }
    }
}
