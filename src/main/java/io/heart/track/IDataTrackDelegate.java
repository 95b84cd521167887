/*
 * Application hook that initializes DataTrackHelper with the Application in onCreate; onLowMemory
 * does nothing.
 */
package io.heart.track;

import android.app.Application;

import io.heart.kit.origin.IApplicationDelegate;

public class IDataTrackDelegate implements IApplicationDelegate {

    @Override
    public void onCreate(Application application) {
        DataTrackHelper.init(application);
    }

    @Override
    public void onLowMemory() {

    }
}
