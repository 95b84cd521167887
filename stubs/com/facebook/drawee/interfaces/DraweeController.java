package com.facebook.drawee.interfaces;

import android.widget.ImageView;

/**
 * Stand-in for Fresco's controller interface: the view hands itself to the controller when the
 * controller is set (Fresco does this through the view's drawee hierarchy).
 */
public interface DraweeController {

    void onAttach(ImageView view);

    void onDetach();
}
