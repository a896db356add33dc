/*
 * Writes each sensor reading into the video call activity's title.
 */
package com.soldenia.patient.video;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class OrientationSensorListener implements SensorEventListener {
    final VideoConverseActivity activity;

    OrientationSensorListener(VideoConverseActivity videoConverseActivity) {
        activity = videoConverseActivity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent e) {
        // DATA_X, DATA_Y and DATA_Z index the first three entries of values.
        float x = e.values[SensorManager.DATA_X];
        float y = e.values[SensorManager.DATA_Y];
        float z = e.values[SensorManager.DATA_Z];
        // Each axis is truncated toward zero and joined with no separator: 1.7, -2.3 and 9.8
        // become "1-29".
        activity.setTitle((int) x + "" + (int) y + "" + (int) z);
    }
}
