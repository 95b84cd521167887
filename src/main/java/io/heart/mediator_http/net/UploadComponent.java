/*
 * Holds only a private list of local photo path strings.
 */
package io.heart.mediator_http.net;

import java.util.List;

public class UploadComponent {
    private List<String> globalLocalPhotos;
}
