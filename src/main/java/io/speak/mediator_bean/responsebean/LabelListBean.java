/*
 * A read-only pair of label lists. Each getter returns the stored list itself, which is null if
 * never filled.
 */
package io.speak.mediator_bean.responsebean;

import java.util.List;

/**
 * Job and hobby labels offered when creating or editing a channel.
 */
public class LabelListBean {
    private List<String> job;
    private List<String> hobby;

    public List<String> getJob() {
        return job;
    }

    public List<String> getHobby() {
        return hobby;
    }
}
