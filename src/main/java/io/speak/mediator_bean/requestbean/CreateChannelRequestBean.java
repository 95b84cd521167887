/*
 * Builds the request through setters, one field at a time, so a caller fills only what it needs.
 * Nothing is set in a constructor, and the class has no getters.
 */
package io.speak.mediator_bean.requestbean;

import com.google.gson.annotations.SerializedName;

/**
 * Body for creating a channel and for editing one. An edit sets only the fields it changes; unset
 * fields stay null and Gson leaves them out of the JSON, which is why isPublic is boxed.
 */
public class CreateChannelRequestBean {
    private String name;
    /**
     * The nested labels stay null until setTag is called.
     */
    private TagBean tag;
    private String cityCode;
    /**
     * The server name is "public", a Java keyword.
     */
    @SerializedName("public")
    private Boolean isPublic;

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Takes a primitive but stores it boxed, so once this is called the field is never null and is
     * always included, even when false.
     */
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    /**
     * Channel labels: place, job and hobby.
     */
    public static class TagBean {
        private String location;
        private String job;
        private String hobby;

        public void setLocation(String location) {
            this.location = location;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }
    }
}
