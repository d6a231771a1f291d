package pl.obsalix.rodo;

/**
 * Layout ids of the consent screens, the layout counterpart of ResourceIds.
 */
public final class LayoutIds {
    public static final int activity_pl_obsalix_rodosdk_rodo = pl.obsalix.czateria.R.layout.activity_pl_obsalix_rodosdk_rodo;
    public static final int pl_obsalix_rodosdk_rodo_view = pl.obsalix.czateria.R.layout.pl_obsalix_rodosdk_rodo_view;
}
