/*
 * Wraps one IMBoxBean reference given at construction. The getter returns that same reference and
 * the setter replaces it.
 */
package com.fenvenix.modulemain.event;

import io.speak.mediator_bean.responsebean.IMBoxBean;

public class IMBoxEvent {
    private IMBoxBean boxBean;

    public IMBoxEvent(IMBoxBean boxBean) {
        this.boxBean = boxBean;
    }

    public IMBoxBean getBoxBean() {
        return boxBean;
    }

    public void setBoxBean(IMBoxBean boxBean) {
        this.boxBean = boxBean;
    }
}
