package pl.obsalix.rodo;

/**
 * String ids of the consent screens, the string counterpart of ResourceIds.
 */
public final class StringIds {
    public static final int pl_obsalix_rodosdk_rodo_oops = pl.obsalix.czateria.R.string.pl_obsalix_rodosdk_rodo_oops;
    public static final int pl_obsalix_rodosdk_rodo_alterDialogContentText = pl.obsalix.czateria.R.string.pl_obsalix_rodosdk_rodo_alterDialogContentText;
    public static final int pl_obsalix_rodosdk_rodo_tryAgain = pl.obsalix.czateria.R.string.pl_obsalix_rodosdk_rodo_tryAgain;
    public static final int pl_obsalix_rodosdk_rodo_close = pl.obsalix.czateria.R.string.pl_obsalix_rodosdk_rodo_close;
    public static final int pl_obsalix_rodosdk_rodo_accept_regulations = pl.obsalix.czateria.R.string.pl_obsalix_rodosdk_rodo_accept_regulations;
    public static final int pl_obsalix_rodosdk_rodo_turn_on_regulations = pl.obsalix.czateria.R.string.pl_obsalix_rodosdk_rodo_turn_on_regulations;
}
