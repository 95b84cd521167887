/*
 * The values carry no data; their declaration order is SUCCESS, ERROR, LOADING.
 */
package io.heart.heart_im.enums;

/**
 * State of an IM operation carried by a Resource.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
