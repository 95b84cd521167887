/*
 * Empty class with no fields, so an instance conveys only its type.
 */
package com.fenvenix.modulemain.event;

public class InviteEvent {
}
