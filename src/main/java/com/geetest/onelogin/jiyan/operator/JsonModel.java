/*
 * Base for JSON-backed models, giving each instance its own JsonParser.
 */
package com.geetest.onelogin.jiyan.operator;

public abstract class JsonModel {

    /**
     * The parser.
     */
    protected JsonParser parser = new JsonParser();
}
