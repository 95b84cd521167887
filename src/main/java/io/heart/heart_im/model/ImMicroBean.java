/*
 * Holds one flag for a mic change; a bean whose flag was never set reads as closed, because a
 * boolean defaults to false.
 */
package io.heart.heart_im.model;

/**
 * IM "micro" payload: the sender opened or closed their mic in the room.
 */
public class ImMicroBean {

    private boolean openMic;

    public boolean isOpenMic() {
        return openMic;
    }

    public void setOpenMic(boolean openMic) {
        this.openMic = openMic;
    }
}
