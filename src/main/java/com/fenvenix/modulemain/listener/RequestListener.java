/*
 * Success and error callbacks for a request that returns no data.
 */
package com.fenvenix.modulemain.listener;

public interface RequestListener {
    void onSuccess();
    void onError();
}
