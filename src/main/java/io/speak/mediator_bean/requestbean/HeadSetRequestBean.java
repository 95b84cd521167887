/*
 * Holds two string fields, a device status and a wireless flag, both supplied to the constructor.
 */
package io.speak.mediator_bean.requestbean;

public class HeadSetRequestBean {
    private String deviceStatus;
    /**
     * Typed as a String rather than a boolean, so the value is kept exactly as the caller formats
     * it.
     */
    private String isWireless;

    public HeadSetRequestBean(String deviceStatus, String isWireless) {
        this.deviceStatus = deviceStatus;
        this.isWireless = isWireless;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getIsWireless() {
        return isWireless;
    }

    public void setIsWireless(String isWireless) {
        this.isWireless = isWireless;
    }
}
