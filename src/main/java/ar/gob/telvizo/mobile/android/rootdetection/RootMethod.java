package ar.gob.telvizo.mobile.android.rootdetection;

/**
 * Indicio de root encontrado por RootChecker; NONE si no hay ninguno.
 */
public enum RootMethod {
    NONE,
    SUPERUSER_APK,
    CHAIN_SUPERUSER,
    SU
}
