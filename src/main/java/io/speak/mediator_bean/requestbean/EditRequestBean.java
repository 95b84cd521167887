/*
 * Collects profile changes through setters only. A caller starts from an empty instance and calls
 * the setters for the changed fields, and nothing here reads them back.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Partial update of the user's profile. Every field stays null until set, and Gson leaves null
 * fields out of the JSON, so the server keeps the old value of any field not set. For that reason
 * gender and audioDuration are boxed.
 */
public class EditRequestBean {
    private String userName;
    private String desc;
    private String avatar;
    private Integer gender;
    private String birthday;
    private String address;
    private String hometown;
    private String audioGreeting;
    private Integer audioDuration;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Because the int is boxed here, calling this once marks gender as changed, even with 0.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setAudioGreeting(String audioGreeting) {
        this.audioGreeting = audioGreeting;
    }

    /**
     * As with setGender, once this is called audioDuration is included, even with a value of 0.
     */
    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }
}
