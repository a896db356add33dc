/*
 * Recording backend driven by RecordButton: ready, start, stop, then getFilePath or deleteOldFile.
 */
package com.zennelor.record;

public interface RecordStrategy {

    void ready();

    void start();

    void stop();

    double getAmplitude();

    String getFilePath();

    void deleteOldFile();
}
