/*
 * Holds a phone, a code, an install parameter and an int flag, with no getters or setters, so
 * other classes cannot read the private fields through ordinary calls.
 */
package io.speak.mediator_bean.requestbean;

public class LoginRequestBean {
    private String phone;
    private String code;
    private String installParam;
    private int isChecked;
    /**
     * installParam stays null with this constructor.
     */
    public LoginRequestBean(String phone, String code, int isChecked) {
        this.phone = phone;
        this.code = code;
        this.isChecked = isChecked;
    }

    public LoginRequestBean(String phone, String code, String installParam, int isChecked) {
        this.phone = phone;
        this.code = code;
        this.installParam = installParam;
        this.isChecked = isChecked;
    }
}
