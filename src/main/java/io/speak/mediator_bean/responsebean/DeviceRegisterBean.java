/*
 * An immutable body whose three strings are fixed by the constructor. None has a getter, so the
 * object is only built and passed on.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Body registering the device for push: the platform ("2"), the JPush registration id and the
 * phone brand.
 */
public class DeviceRegisterBean {
    private String platform;
    private String registrationId;
    private String brand;

    public DeviceRegisterBean(String platform, String registrationId, String brand) {
        this.platform = platform;
        this.registrationId = registrationId;
        this.brand = brand;
    }
}
