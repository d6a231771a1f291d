package pl.obsalix.rodo;

/**
 * Colour ids of the consent screens, the colour counterpart of ResourceIds.
 */
public final class ColorIds {
    public static final int pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor = pl.obsalix.czateria.R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor;
}
