/*
 * Immutable holder that carries the access-code step's result JSON to a ResultListener; toString
 * gives that JSON itself.
 */
package com.geetest.onelogin.jiyan.operator;

/**
 * Result of the access-code (phone number pre-fetch) step: the result JSON of ResultBuilder.
 */
final class AccessCodeResult {

    final String result;

    AccessCodeResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return result;
    }
}
