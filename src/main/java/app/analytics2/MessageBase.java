package app.analytics2;

import pl.obsalix.iwamobilesdk.traffic.datatype.send.SetupParams;

/**
 * Base for message parts that receive the setup parameters.
 */
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public abstract class MessageBase {

    // Transient, so it stays out of serialized output.
    public transient SetupParams setupParams;

    // LoadMessage overrides this and calls super first.
    public void setSetupParams(final SetupParams setupParams) {
        this.setupParams = setupParams;
    }
}
