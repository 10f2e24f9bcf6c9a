/*
 * Turns catalog service entries into parcelable records that carry a resolved display name, so
 * they can travel between Android components in Intents or Bundles. The static converters read
 * each Servicios entry, look up its name resource through the given Context, and copy the id, URL
 * and icon unchanged. writeToParcel and the Parcel constructor then move the four fields in one
 * fixed order.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *  Servicios disponibles para usuario con nivel de autenticacion requerido.
 */

public class ServiciosAuth implements Parcelable{
    private String serviceId;
    private String serviceName;
    private String serviceUrl;
    private int resourceIconId;

    public ServiciosAuth(String serviceId, String serviceName, String serviceUrl, int resourceIconId) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.serviceUrl = serviceUrl;
        this.resourceIconId = resourceIconId;
    }

    public ServiciosAuth(){}

    /**
     * Reads the fields in the same order writeToParcel writes them: id, name, URL, icon.
     * Reordering either side without the other scrambles the values on the receiving end.
     */
    protected ServiciosAuth(Parcel in) {
        serviceId = in.readString();
        serviceName = in.readString();
        serviceUrl = in.readString();
        resourceIconId = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Android calls it to rebuild single instances and arrays
     * when unparceling.
     */
    public static final Creator<ServiciosAuth> CREATOR = new Creator<ServiciosAuth>() {
        @Override
        public ServiciosAuth createFromParcel(Parcel in) {
            return new ServiciosAuth(in);
        }

        @Override
        public ServiciosAuth[] newArray(int size) {
            return new ServiciosAuth[size];
        }
    };

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public int getResourceIconId() {
        return resourceIconId;
    }

    public void setResourceIconId(int resourceIconId) {
        this.resourceIconId = resourceIconId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(serviceId);
        parcel.writeString(serviceName);
        parcel.writeString(serviceUrl);
        parcel.writeInt(resourceIconId);
    }

    /**
     * Builds one ServiciosAuth per entry, in input order, and an empty list gives an empty result.
     * Each name is resolved with ctx.getString, so the text follows the context's current
     * resources, and an unknown resource id throws Resources.NotFoundException.
     */
    public static List<ServiciosAuth> getServiciosAutenticados(Context ctx, List<Servicios> servicios){
        //Lista de Resultados
        List<ServiciosAuth> result = new ArrayList<>();

        for(Servicios servicio: servicios){
            String servicioString = ctx.getString(servicio.getServiceName());
            String urlServicio = servicio.getServiceUrl();

            result.add(new ServiciosAuth(servicio.getServiceId(),servicioString,urlServicio,servicio.getIcon()));

        }

        return result;
    }

    /**
     * Single-entry form of getServiciosAutenticados, with the same name lookup and the same field
     * copying.
     */
    public static ServiciosAuth convertToServicioAutenticado(Context ctx, Servicios serv){

        String serviceName = ctx.getString(serv.getServiceName());
        String urlServicio = serv.getServiceUrl();

        return new ServiciosAuth(serv.getServiceId(),serviceName,urlServicio,serv.getIcon());

    }
}
