/*
 * Called on the check worker thread after parsing; a false result ends the check as no update.
 */
package io.heart.kit_update.base;

import io.heart.kit_update.model.Update;

/**
 * Decides whether a parsed update is newer than the installed app.
 */
public abstract class UpdateChecker {

    public abstract boolean check(Update update) throws Exception;
}
