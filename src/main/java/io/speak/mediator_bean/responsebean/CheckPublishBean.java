package io.speak.mediator_bean.responsebean;

/**
 * Response with used and remaining counts.
 */
public class CheckPublishBean {

    private int alreadyUsed;
    private int remained;

    public int getAlreadyUsed() {
        return alreadyUsed;
    }

    public void setAlreadyUsed(int alreadyUsed) {
        this.alreadyUsed = alreadyUsed;
    }

    public int getRemained() {
        return remained;
    }

    public void setRemained(int remained) {
        this.remained = remained;
    }
}
