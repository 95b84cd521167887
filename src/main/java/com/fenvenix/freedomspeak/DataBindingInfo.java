/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvenix.freedomspeak;

public class DataBindingInfo {
}
