/*
 * Holds the ARouter path of the update provider and a string key.
 */
package io.heart.update;

public interface IUpdateConstant {

    String UPDATE_PROVIDER = "/update/provider";

    String KEY_VERSION_CODE = "io.heart.update.IUpdateConstant.KEY_VERSION_CODE";
}
