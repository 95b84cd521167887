package io.heart.config.http.constants;

/**
 * Mutable domain suffix read by IHostUser, replaced at startup from HttpCache.
 */
public class ApiHost {
    static public String HOST = "service.example";
}
