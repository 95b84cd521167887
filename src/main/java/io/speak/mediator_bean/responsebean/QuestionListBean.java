/*
 * Groups question-box entries into two ordered lists of IMBoxBean. The class has no setters, and
 * either list stays null if it was never filled.
 */
package io.speak.mediator_bean.responsebean;

import java.util.LinkedList;

/**
 * Pending questions of the question box: those that can still be answered and those given up.
 */
public class QuestionListBean {
    private LinkedList<IMBoxBean> enableList;
    private LinkedList<IMBoxBean> invalidList;

    public LinkedList<IMBoxBean> getEnableList() {
        return enableList;
    }

    public LinkedList<IMBoxBean> getInvalidList() {
        return invalidList;
    }
}
