package ar.gob.telvizo.mobile.android.rootdetection;

/**
 * Resultado de RootDetectionImpl.detectRootedDevice; se llama exactamente uno de los métodos, en
 * el hilo principal. isTestBuild indica si el build del sistema está firmado con claves de prueba.
 */
public interface RootDetectionListener {

    void deviceRooted(Class detector, RootMethod rootMethod, boolean isTestBuild);

    void rootNotDetected(boolean isTestBuild);

    void cannotVerifyIfRooted(boolean isTestBuild);
}
