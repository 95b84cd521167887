/*
 * Read-only: fileName has no setter and no constructor sets it.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Response to an uploaded image, holding the stored file name.
 */
public class FileBean {
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
