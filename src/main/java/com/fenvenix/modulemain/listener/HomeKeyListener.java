/*
 * Single callback fired when a home press is reported.
 */
package com.fenvenix.modulemain.listener;

public interface HomeKeyListener {
    void onHomePress();
}
