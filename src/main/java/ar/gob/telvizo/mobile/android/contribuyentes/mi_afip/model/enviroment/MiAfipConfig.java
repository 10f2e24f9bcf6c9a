/*
 * Top-level configuration holder: an App record, the list of Entorno environments and a Versiones
 * record. References are stored and returned as given, without copies.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.App;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.Versiones;

import java.util.List;

public class MiAfipConfig {

    private App app;
    /**
     * May be null until set. Nothing here selects an entry, so callers search it, for example by
     * Entorno.getID.
     */
    private List<Entorno> entornos;
    private Versiones versiones;

    public App getApp(){ return app; }

    public void setApp(App value) { this.app = value; }

    public List<Entorno> getEntornos(){
        return entornos;
    }
    public void setEntornos(List<Entorno> value)
    {
        this.entornos = value;
    }

    public Versiones getVersiones(){
        return versiones;
    }
    public void setVersiones(Versiones value)
    {
        this.versiones = value;
    }
}
