/*
 * Holds one city code string, set once by the constructor and exposed read-only.
 */
package com.fenvenix.modulemain.event;

public class SurprisedRefreshEvent {
    private String cityCode;

    public SurprisedRefreshEvent(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
