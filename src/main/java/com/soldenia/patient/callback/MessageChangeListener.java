package com.soldenia.patient.callback;

/**
 * 消息变化监听。MessageDetailActivity holds a primary and a secondary one; no caller asks
 * anything of them beyond the type.
 */
public interface MessageChangeListener {
}
