package com.soldenia.patient.utils;

/**
 * 录音器。MessageDetailActivity only keeps a field of this type; nothing records through it.
 */
public class AudioRecorder {
}
