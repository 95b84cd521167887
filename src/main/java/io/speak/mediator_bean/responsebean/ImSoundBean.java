/*
 * Holds one int sound type with a getter and a setter; it is 0 until set.
 */
package io.speak.mediator_bean.responsebean;

public class ImSoundBean {
    private int soundtype;

    public int getSoundtype() {
        return soundtype;
    }

    public void setSoundtype(int soundtype) {
        this.soundtype = soundtype;
    }
}
