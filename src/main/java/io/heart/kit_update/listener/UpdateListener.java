/*
 * Callback interface that receives an Update when an update is needed.
 */
package io.heart.kit_update.listener;

import io.heart.kit_update.model.Update;

/**
 * 监听需要更新
 */
public interface UpdateListener {

    void needUpdate(Update update);
}
