/*
 * Click callback that receives an int id and the related data as an untyped Object.
 */
package io.heart.kit.uikits.rv;

public interface OnItemClickListener {

    void onClick(int id, Object data);

}
