package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

/**
 * The "headers" object of the configuration. Nothing reads or writes its content yet.
 */
public class Headers {
}
