package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.saldoBilletera;

/**
 * The "data" object of the wallet balance answer.
 */
public class PortalCFSaldoBilletera {

    private Long saldo;

    public Long getSaldo() {
        return saldo;
    }

    public void setSaldo(Long saldo) {
        this.saldo = saldo;
    }
}
