/*
 * Declares an empty class with no fields or methods.
 */
package com.fenvenix.modulemain.dialog;

public class MatchLinkDialog {
}
