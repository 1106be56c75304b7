/*
 * Maps a numeric speech level to one of four bar heights for a DbmHandler-based visualizer, and
 * adds a stop call that swallows exceptions.
 */
package com.brirebex.smarthome.wifiapp.voicemsg;

import com.cleveroad.audiovisualization.DbmHandler;

/**
 * 语音波
 */
public class AmplitudeVisualizer extends DbmHandler<Float> {

    @Override
    protected void g(Float speechData, int position, float[] previousVolumes, float[] futureVolumes) {
        Float h;
        //处理数据：按音量区间分档
        Float speechDataCom = (float) speechData / 100f;
        // The level is divided by 100 and bucketed. Up to 0.5 gives 0, up to 0.6 gives 0.2, up to
        // 0.7 gives 0.6, and anything above gives 1. For example, 65 becomes 0.65 and yields 0.6.
        if (speechDataCom <= 0.5) {
            h = 0f;
        } else if (speechDataCom > 0.5 && speechDataCom <= 0.6) {
            h = 0.2f;
        } else if (speechDataCom > 0.6 && speechDataCom <= 0.7) {
            h = 0.6f;
        } else if (speechDataCom > 0.7) {
            h = 1f;
        } else {
            h = speechDataCom;
        }

        // Only index 0 of each array is written, and an exception here, such as from an empty
        // array, is swallowed.
        try {
            previousVolumes[0] = h;

            futureVolumes[0] = h;
        } catch (Exception e) {
        }
    }


    public void stopVisualizing() {
        try {
            this.d();
        } catch (Exception e) {
        }
    }
}
