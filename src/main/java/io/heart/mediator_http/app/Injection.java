/*
 * Builds the shared BaseDataFactory from the singleton HTTP and local data source implementations.
 */
package io.heart.mediator_http.app;

import io.heart.mediator_http.net.HttpDataSourceImpl;
import io.heart.mediator_http.net.LocalDataSourceImpl;

public class Injection {
    public static BaseDataFactory provideBaseDataFactory() {
        return BaseDataFactory.getInstance(HttpDataSourceImpl.getInstance(), LocalDataSourceImpl.getInstance());
    }
}
