/*
 * Kind of call being entered: a group chat room or a one-to-one chat.
 */
package com.fenvenix.modulemain.manager;

public enum ChannelType {
    GROUPCHAT,SINGLECHAT
}
