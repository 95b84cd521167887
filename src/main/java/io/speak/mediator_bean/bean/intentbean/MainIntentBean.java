/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package io.speak.mediator_bean.bean.intentbean;

public class MainIntentBean {
}
