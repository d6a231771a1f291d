/*
 * Carries a recipient name and whether the picture comes from the camera or the gallery. Both
 * fields are mutable.
 */
package pl.obsalix.czateria.comp.main.event;

public class TakeAndSendPictureRequestEvent {

    public enum Source {

        CAMERA,
        GALLERY
    }

    public String recipientName;
    public Source source;

    public TakeAndSendPictureRequestEvent(String recipientName, Source source) {

        this.recipientName = recipientName;
        this.source = source;
    }
}
