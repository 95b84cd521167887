/*
 * Empty class with no fields or methods; it carries no data.
 */
package io.heart.kit.base.adapter;

public class DummyBean {

}
