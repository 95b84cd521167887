/*
 * Lifecycle contract for a page component hosted in an activity container: init with the activity,
 * container and optional parameters, then resume, pause, visibility, load, active, stop, reload
 * and destory, plus forwarded intents and back presses.
 */
package io.heart.custom.architecture;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public interface ComponentBase {
    public void init(FragmentActivity activity, ViewGroup container, Object... param);
    public void activityResume(Object... param);
    public void activityPause(Object... param);
    public void onUserVisibleHint(boolean isVisible);
    public void load();
    public void active();
    public void stop();
    public void destory(Object... param);
    public void reload(Object... param);
    public void onNewIntent(Intent intent);
    public void onBackPressed();
}
