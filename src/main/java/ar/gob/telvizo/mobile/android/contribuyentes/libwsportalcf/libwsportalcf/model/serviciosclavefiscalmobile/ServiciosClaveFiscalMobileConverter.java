/*
 * Maps a JSON array of objects to PortalCFServiciosClaveFiscalMobile instances field by field, and
 * writes such an array back out as text by string concatenation. Reading uses org.json's opt
 * accessors with explicit fallbacks, so absent keys never fail the parse. Only unparsable text or
 * a non-object element fails it, and that surfaces as IOException. Writing emits the same eighteen
 * keys in the same order they are read, with a comma between entries.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.serviciosclavefiscalmobile;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiciosClaveFiscalMobileConverter {

    // JSONArray from String
    public static PortalCFServiciosClaveFiscalMobile[] fromJsonString(String jsonString) throws IOException {

        List<PortalCFServiciosClaveFiscalMobile> portalCFServiciosClaveFiscals = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(jsonString);

            for (int i = 0; i < jsonArray.length(); i++) {

                // An element that is not a JSON object throws JSONException here and aborts the
                // whole conversion; entries collected so far are dropped.
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                PortalCFServiciosClaveFiscalMobile portalCFServiciosClaveFiscalMobile = new PortalCFServiciosClaveFiscalMobile();

                // Booleans fall back to false, and most strings fall back to the empty string,
                // when their key is absent.
                portalCFServiciosClaveFiscalMobile.setBorrable(jsonObject.optBoolean("borrable", false));
                portalCFServiciosClaveFiscalMobile.setButtontext(jsonObject.optString("buttontext", ""));
                portalCFServiciosClaveFiscalMobile.setDelegable(jsonObject.optBoolean("delegable", false));
                portalCFServiciosClaveFiscalMobile.setDescriptiontext(jsonObject.optString("descriptiontext", ""));
                // dn and offline fall back to null instead of the empty string, so users of getDN
                // and getOffline must handle null.
                portalCFServiciosClaveFiscalMobile.setDN(jsonObject.optString("dn", null));
                portalCFServiciosClaveFiscalMobile.setHasFilter(jsonObject.optBoolean("hasFilter", false));
                // nivel is read as a long with fallback 0, so a missing level and an explicit 0
                // cannot be told apart after parsing.
                portalCFServiciosClaveFiscalMobile.setNivel(jsonObject.optLong("nivel", 0));
                portalCFServiciosClaveFiscalMobile.setOffline(jsonObject.optString("offline", null));
                portalCFServiciosClaveFiscalMobile.setOrgName(jsonObject.optString("orgName", ""));
                portalCFServiciosClaveFiscalMobile.setPedible(jsonObject.optBoolean("pedible", false));
                portalCFServiciosClaveFiscalMobile.setPresencial(jsonObject.optBoolean("presencial", false));
                portalCFServiciosClaveFiscalMobile.setPublickey(jsonObject.optString("publickey", ""));
                portalCFServiciosClaveFiscalMobile.setServiceName(jsonObject.optString("serviceName", ""));
                portalCFServiciosClaveFiscalMobile.setServiceType(jsonObject.optString("serviceType", ""));
                portalCFServiciosClaveFiscalMobile.setTicketversion(jsonObject.optString("ticketversion", ""));
                portalCFServiciosClaveFiscalMobile.setURL(jsonObject.optString("url", ""));
                portalCFServiciosClaveFiscalMobile.setVisible(jsonObject.optBoolean("visible", false));
                // The JSON key is default while the property is InfoServiciosClaveFiscalDefault;
                // toJsonString writes the same key, so both sides must change together if the key
                // is renamed.
                portalCFServiciosClaveFiscalMobile.setInfoServiciosClaveFiscalDefault(jsonObject.optBoolean("default", false));

                portalCFServiciosClaveFiscals.add(portalCFServiciosClaveFiscalMobile);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }

        PortalCFServiciosClaveFiscalMobile[] portalCFServiciosClaveFiscalMobileArray =
                new PortalCFServiciosClaveFiscalMobile[portalCFServiciosClaveFiscals.size()];
        // An empty input array yields a zero-length result array, not null.
        portalCFServiciosClaveFiscalMobileArray = portalCFServiciosClaveFiscals.toArray(
                portalCFServiciosClaveFiscalMobileArray);
        return portalCFServiciosClaveFiscalMobileArray;
    }

    // String from JSONArray
    public static String toJsonString(PortalCFServiciosClaveFiscalMobile[] portalCFServiciosClaveFiscalMobiles) {

        // Output is assembled with plain String concatenation; an empty input array produces just
        // the two brackets, [].
        String stringJson = "[";

        for (int i = 0; i < portalCFServiciosClaveFiscalMobiles.length; i++) {

            PortalCFServiciosClaveFiscalMobile portalCFServiciosClaveFiscalMobile = portalCFServiciosClaveFiscalMobiles[i];

            stringJson += "{";

            // Each pair is written as key:value with the getter's result converted by string
            // concatenation, so a null getter result appears as the text null and booleans appear
            // as true or false.
            stringJson += "borrable:"+portalCFServiciosClaveFiscalMobile.getBorrable()+",";
            stringJson += "buttontext:"+portalCFServiciosClaveFiscalMobile.getButtontext()+",";
            stringJson += "delegable:"+portalCFServiciosClaveFiscalMobile.getDelegable()+",";
            stringJson += "descriptiontext:"+portalCFServiciosClaveFiscalMobile.getDescriptiontext()+",";
            stringJson += "dn:"+portalCFServiciosClaveFiscalMobile.getDN()+",";
            stringJson += "hasFilter:"+portalCFServiciosClaveFiscalMobile.getHasFilter()+",";
            stringJson += "nivel:"+portalCFServiciosClaveFiscalMobile.getNivel()+",";
            stringJson += "offline:"+portalCFServiciosClaveFiscalMobile.getOffline()+",";
            stringJson += "orgName:"+portalCFServiciosClaveFiscalMobile.getOrgName()+",";
            stringJson += "pedible:"+portalCFServiciosClaveFiscalMobile.getPedible()+",";
            stringJson += "presencial:"+portalCFServiciosClaveFiscalMobile.getPresencial()+",";
            stringJson += "publickey:"+portalCFServiciosClaveFiscalMobile.getPublickey()+",";
            stringJson += "serviceName:"+portalCFServiciosClaveFiscalMobile.getServiceName()+",";
            stringJson += "serviceType:"+portalCFServiciosClaveFiscalMobile.getServiceType()+",";
            stringJson += "ticketversion:"+portalCFServiciosClaveFiscalMobile.getTicketversion()+",";
            stringJson += "url:"+portalCFServiciosClaveFiscalMobile.getURL()+",";
            stringJson += "visible:"+portalCFServiciosClaveFiscalMobile.getVisible()+",";
            // The last pair carries no trailing comma, so the closing brace follows it directly.
            stringJson += "default:"+portalCFServiciosClaveFiscalMobile.getInfoServiciosClaveFiscalDefault();

            stringJson += "}";

            // Commas go only between entries. For two entries, i = 0 appends one and i = 1 (length
            // - 1) does not, giving [{...},{...}].
            if (i < portalCFServiciosClaveFiscalMobiles.length - 1) {
                stringJson += ",";
            }
        }

        stringJson += "]";

        return stringJson;
    }
}
