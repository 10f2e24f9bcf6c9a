package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models;

/**
 * {@code App} contiene el nombre de la aplicación y los datos de cada plataforma.
 */
public class App {
    private String name;
    private Platform android;
    private Platform ios;

    // region Public Properties
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Platform getAndroid() {
        return android;
    }

    public void setAndroid(Platform android) {
        this.android = android;
    }

    public Platform getIos() {
        return ios;
    }

    public void setIos(Platform ios) {
        this.ios = ios;
    }
    // endregion
}
