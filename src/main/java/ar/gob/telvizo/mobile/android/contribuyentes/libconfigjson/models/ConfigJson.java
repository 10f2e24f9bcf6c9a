package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code ConfigJson} es la configuración remota: la app, sus versiones desplegadas y los entornos.
 */
public class ConfigJson {
    private App app;
    private Versiones versiones;
    private List<Entorno> entornos = new ArrayList<>();

    // region Public Properties
    public App getApp() {
        return app;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public Versiones getVersiones() {
        return versiones;
    }

    public void setVersiones(Versiones versiones) {
        this.versiones = versiones;
    }

    public List<Entorno> getEntornos() {
        return entornos;
    }
    // endregion
}
