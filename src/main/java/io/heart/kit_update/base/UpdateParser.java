/*
 * Called on the worker thread with the raw response; a throw ends the check with onCheckError.
 */
package io.heart.kit_update.base;

import io.heart.kit_update.model.Update;

/**
 * Turns the update API's answer into an Update; null means the server has no newer version.
 */
public abstract class UpdateParser {

    public abstract Update parse(String source) throws Exception;
}
