/*
 * Holds string constants that name view models for the speak room, title, user, chat, volume and
 * text parts and for channel name and label.
 */
package com.fenvenix.modulemain.app;

public interface MainModelConstants {
    String MAIN_MODEL_SPEAKROOM = "SPEAKROOMViewModel";
    String MAIN_MODEL_SPEAKTITLE = "SpeakTitleViewModel";
    String MAIN_MODEL_SPEAKUSER = "SpeakUserViewModel";
    String MAIN_MODEL_SPEAKCHAT = "SPEAKCHATViewModel";
    String MAIN_MODEL_SPEAKVOLUME = "SpeakVolumeViewModel";
    String MAIN_MODEL_SPEAKTEXT = "SpeakTextViewModel";
    String MAIN_MODEL_CHANNELNAME = "ChannelNameViewModel";
    String MAIN_MODEL_CHANNELLABEL = "ChannelLabelViewModel";
}
