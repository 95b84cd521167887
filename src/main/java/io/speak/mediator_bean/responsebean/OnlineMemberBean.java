/*
 * Splits online members into two lists, speakers and audiences, both supplied to the constructor.
 */
package io.speak.mediator_bean.responsebean;

import java.util.ArrayList;

public class OnlineMemberBean {
    private ArrayList<MemberBean> speakers;
    private ArrayList<MemberBean> audiences;

    /**
     * Each list reference is stored as passed, not copied, so later changes to the caller's list
     * appear here; nothing checks for null.
     */
    public OnlineMemberBean(ArrayList<MemberBean> speakers, ArrayList<MemberBean> audiences) {
        this.speakers = speakers;
        this.audiences = audiences;
    }

    public ArrayList<MemberBean> getSpeakers() {
        return speakers;
    }

    public void setSpeakers(ArrayList<MemberBean> speakers) {
        this.speakers = speakers;
    }

    public ArrayList<MemberBean> getAudiences() {
        return audiences;
    }

    public void setAudiences(ArrayList<MemberBean> audiences) {
        this.audiences = audiences;
    }
}
