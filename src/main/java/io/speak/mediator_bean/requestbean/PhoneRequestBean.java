/*
 * Wraps one phone string set at construction, with no accessors.
 */
package io.speak.mediator_bean.requestbean;

public class PhoneRequestBean {
    private String phone;

    public PhoneRequestBean(String phone) {
        this.phone = phone;
    }
}
