package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

// DTO del subservicio de la metadata; no se lee ningún campo
public class Subservicio {
}
