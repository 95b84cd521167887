package com.geetest.onelogin.jiyan.operator;

public final class HolderEntity extends JsonModel {

    /**
     * The holder.
     */
    private JsonArrayHolder holder;

    /**
     * Gets holder.
     *
     * @return the holder
     */
    public final JsonArrayHolder getHolder() {
        // The holder can be null if it was never set.
        return holder;
    }

    /**
     * Sets holder.
     *
     * @param holder the holder
     */
    public final void setHolder(final JsonArrayHolder holder) {
        this.holder = holder;
    }
}
