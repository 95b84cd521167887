/*
 * Read-only: filteredText has no setter and stays null if never filled.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Result of a text check, holding the text after filtering.
 */
public class CheckTextBean {
    private String filteredText;

    public String getFilteredText() {
        return filteredText;
    }
}
