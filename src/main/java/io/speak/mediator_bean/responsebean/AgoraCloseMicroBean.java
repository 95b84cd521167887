/*
 * A read-only notice. getTarget hands back the stored list itself, not a copy, and returns null
 * when no target was given.
 */
package io.speak.mediator_bean.responsebean;

import java.util.List;

/**
 * Room notice sent when the host closes mics. target holds the user ids whose mic is closed.
 */
public class AgoraCloseMicroBean {
    private List<String> target;

    public List<String> getTarget() {
        return target;
    }
}
