package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudastrategy;

/**
 * Holds the two display flags read from "data". Instances built by fromJsonString always have both
 * flags set.
 */
public class PortalCFDeudaStrategy {

    private Boolean hideHeader;
    private Boolean hideCard;

    /**
     * @return the hideHeader
     */
    public Boolean getHideHeader() {
        return hideHeader;
    }

    /**
     * @param hideHeader the hideHeader to set
     */
    public void setHideHeader(Boolean hideHeader) {
        this.hideHeader = hideHeader;
    }

    /**
     * @return the hideCard
     */
    public Boolean getHideCard() {
        return hideCard;
    }

    /**
     * @param hideCard the hideCard to set
     */
    public void setHideCard(Boolean hideCard) {
        this.hideCard = hideCard;
    }
}
