/*
 * Asks for the gallery or the camera to be opened for a private chat. It keeps its own reference
 * to the PrivState and returns it from a final getPrivState override.
 */
package pl.obsalix.czateria.backend.event.priv;

import pl.obsalix.czateria.backend.service.PrivState;

public class PrivOpenImageSourceEvent  extends BasePrivEvent{
    /**
     * Specifies what image source to view should be opened.
     *
     */
    public static enum ImageSource {
        GALLERY,
        CAMERA;
    }

    public ImageSource imageSource;


    private PrivState privState2;
    /**
     * Returns the same object that the base class holds, since both are set from one constructor
     * argument; being final, no subclass can replace it.
     */
    @Override public final PrivState getPrivState() {
        return privState2;
    }

    public PrivOpenImageSourceEvent(PrivState privState, ImageSource imageSource) {
        super(privState);
        this.privState2 = privState;
        // imageSource stays public and non-final, so a listener can read or change it after the
        // event is built.
        this.imageSource = imageSource;
    }

}
