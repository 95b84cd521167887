package com.fm.openinstall.model;

/**
 * Stand-in for the OpenInstall SDK's (jar download only, not served by any registry) data of an
 * install or wake-up: the channel code and the bound data (a JSON string).
 */
public class AppData {

    private String channel = "";
    private String data = "";

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel == null ? "" : channel;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data == null ? "" : data;
    }

    public boolean isEmpty() {
        return channel.isEmpty() && data.isEmpty();
    }

    @Override
    public String toString() {
        return "AppData{channel='" + channel + "', data='" + data + "'}";
    }
}
