package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models;

import java.util.List;

/**
 * {@code Versiones} contiene las versiones desplegadas de cada plataforma y su entorno.
 */
public class Versiones {
    private List<VersionDeployment> android;
    private List<VersionDeployment> ios;

    // region Public Properties
    public List<VersionDeployment> getAndroid() {
        return android;
    }

    public void setAndroid(List<VersionDeployment> android) {
        this.android = android;
    }

    public List<VersionDeployment> getIos() {
        return ios;
    }

    public void setIos(List<VersionDeployment> ios) {
        this.ios = ios;
    }
    // endregion
}
