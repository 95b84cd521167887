/*
 * Eager singleton whose id, a random UUID as 32 hex digits without hyphens, is made when the class
 * loads, so every caller in the process gets the same id.
 */
package com.geetest.onelogin.jiyan.operator;

import java.util.UUID;

/**
 * The login session of this process: one id from the first use until the process ends.
 */
final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private final String sessionId = UUID.randomUUID().toString().replace("-", "");

    private SessionManager() {
    }

    static SessionManager getInstance() {
        return INSTANCE;
    }

    String getSessionId() {
        return sessionId;
    }
}
