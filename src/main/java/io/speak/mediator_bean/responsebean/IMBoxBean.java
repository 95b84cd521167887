/*
 * Holds the data for one message box entry as strings: a user's ids, nickname and avatar, a box
 * id, a question's id and text, and an answer path and duration. It implements Parcelable by
 * writing the nine strings in one fixed order and reading them back in the same order, so adding
 * or moving a field means changing writeToParcel and the Parcel constructor together. toString
 * lists every field for logging.
 */
package io.speak.mediator_bean.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class IMBoxBean implements Parcelable {

    private String userId;
    private String nickName;
    private String avatar;
    private String webUserId;
    private String boxId;
    private String questionId;
    private String questionContent;
    private String answerPath;
    /**
     * The duration is kept as a string, so a caller that needs a number must parse it.
     */
    private String answerDuration;

    /**
     * Reads fields in exactly the order writeToParcel writes them: userId, nickName, avatar,
     * webUserId, boxId, questionId, questionContent, answerPath, answerDuration. All nine are
     * strings, so swapping two lines would put one value into another field without raising any
     * error.
     */
    protected IMBoxBean(Parcel in) {
        userId = in.readString();
        nickName = in.readString();
        avatar = in.readString();
        webUserId = in.readString();
        boxId = in.readString();
        questionId = in.readString();
        questionContent = in.readString();
        answerPath = in.readString();
        answerDuration = in.readString();
    }

    /**
     * The public no-argument constructor leaves all nine fields null until setters fill them.
     */
    public IMBoxBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here; Parcel records a null marker that readString turns back
        // into null.
        dest.writeString(userId);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(webUserId);
        dest.writeString(boxId);
        dest.writeString(questionId);
        dest.writeString(questionContent);
        dest.writeString(answerPath);
        dest.writeString(answerDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR must be a public static field with this exact name for Android to rebuild an
     * IMBoxBean from a Parcel.
     */
    public static final Creator<IMBoxBean> CREATOR = new Creator<IMBoxBean>() {
        @Override
        public IMBoxBean createFromParcel(Parcel in) {
            return new IMBoxBean(in);
        }

        @Override
        public IMBoxBean[] newArray(int size) {
            return new IMBoxBean[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWebUserId() {
        return webUserId;
    }

    public void setWebUserId(String webUserId) {
        this.webUserId = webUserId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getAnswerPath() {
        return answerPath;
    }

    public void setAnswerPath(String answerPath) {
        this.answerPath = answerPath;
    }

    public String getAnswerDuration() {
        return answerDuration;
    }

    public void setAnswerDuration(String answerDuration) {
        this.answerDuration = answerDuration;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, for example userId='null'.
        return "IMBoxBean{" +
                "userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", webUserId='" + webUserId + '\'' +
                ", boxId='" + boxId + '\'' +
                ", questionId='" + questionId + '\'' +
                ", questionContent='" + questionContent + '\'' +
                ", answerPath='" + answerPath + '\'' +
                ", answerDuration='" + answerDuration + '\'' +
                '}';
    }
}
