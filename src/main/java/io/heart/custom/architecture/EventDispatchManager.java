/*
 * Defers EventBus posts while the host is paused. activityPause sets a stopped flag; while it is
 * set, postEventWithAllStay queues every event and postEventWithLastOneStay keeps only the newest
 * one. activityResume clears the flag, posts the queue in order and then the single held event.
 */
package io.heart.custom.architecture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件分发的时候有的时候本身没有在前台，那么需要等待前台的激活
 */

public class EventDispatchManager {

    private boolean mInteractionStoped;

    private List<Object> mWaitPostEvents;
    private Object mWaitPostEvent;

    public void activityResume() {
        mInteractionStoped = false;

        if (mWaitPostEvents != null && !mWaitPostEvents.isEmpty()) {
            Iterator<Object> iterator = mWaitPostEvents.iterator();
            // The flag is re-checked on each pass because a subscriber delivered synchronously
            // during post may pause again; the remaining events then stay queued for the next
            // resume.
            while (iterator.hasNext() && !mInteractionStoped) {
                Object event = iterator.next();
                EventBus.getDefault().post(event);
                iterator.remove();
            }
        }

        if (!mInteractionStoped && mWaitPostEvent != null) {
            EventBus.getDefault().post(mWaitPostEvent);
            mWaitPostEvent = null;
        }
    }

    public void activityPause() {
        mInteractionStoped = true;
    }

    boolean interactionStoped() {
        return mInteractionStoped;
    }

    public void postEventWithAllStay(Object event) {
        if (mInteractionStoped) {
            if (mWaitPostEvents == null) {
                mWaitPostEvents = new ArrayList<>();
            }

            mWaitPostEvents.add(event);
        } else {
            EventBus.getDefault().post(event);
        }
    }

    public void postEventWithLastOneStay(Object event) {
        if (mInteractionStoped) {
            // Overwrites any earlier held event: posting A then B while paused delivers only B on
            // resume.
            mWaitPostEvent = event;
        } else {
            EventBus.getDefault().post(event);
        }
    }
}
