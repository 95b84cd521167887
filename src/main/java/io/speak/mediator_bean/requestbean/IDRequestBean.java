/*
 * Request object built around one id, with an optional entry code and a share-code flag; the three
 * constructors fill one, two or all three fields.
 */
package io.speak.mediator_bean.requestbean;

/**
 * <br>
 * 通用id请求实体
 */
public class IDRequestBean {

    private String id;
    private String enterCode;//口令
    private boolean hasShareCode;

    /**
     * Leaves enterCode null and hasShareCode false, their Java defaults.
     */
    public IDRequestBean(String id) {
        this.id = id;
    }

    /**
     * hasShareCode stays false with this constructor.
     */
    public IDRequestBean(String id, String enterCode) {
        this.id = id;
        this.enterCode = enterCode;
    }

    public IDRequestBean(String id, String enterCode, boolean hasShareCode) {
        this.id = id;
        this.enterCode = enterCode;
        this.hasShareCode = hasShareCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterCode() {
        return enterCode;
    }

    public void setEnterCode(String enterCode) {
        this.enterCode = enterCode;
    }

    public boolean isHasShareCode() {
        return hasShareCode;
    }

    public void setHasShareCode(boolean hasShareCode) {
        this.hasShareCode = hasShareCode;
    }

}
