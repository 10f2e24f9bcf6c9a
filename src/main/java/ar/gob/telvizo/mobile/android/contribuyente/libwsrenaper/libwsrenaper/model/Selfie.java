package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model;

/**
 * Foto de un gesto para la validación biométrica: la imagen en Base64 y su tipo.
 */
public class Selfie {
    private String file;
    private String imageType;

    public Selfie(String file, String imageType) {
        this.file = file;
        this.imageType = imageType;
    }

    public String getFile() {
        return file;
    }

    public String getImageType() {
        return imageType;
    }
}
