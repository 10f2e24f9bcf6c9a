package ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.util.Xml;
import android.view.InflateException;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DrawableUtils {

    /**
     * Inflates a drawable from XML text instead of from a compiled resource. Returns null when the
     * root does not produce a LayerDrawable or when parsing throws. In that case the exception is
     * only logged.
     */
    public static LayerDrawable createLayerDrawableFromXmlString(Context ctx,String xmlRepresentation){
        try {
            XmlPullParser parser = Xml.newPullParser();
            StringReader stringReader = new StringReader(xmlRepresentation);

            parser.setInput(stringReader);
            int type;
            // Avanza hasta la primera etiqueta de apertura o el fin del documento
            while ((type = parser.getEventType()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                parser.next();
            }
            if(type == XmlPullParser.START_TAG){
                // The parser is positioned on the root start tag at this point.
                Drawable drawable = Drawable.createFromXml(ctx.getResources(),parser);
                if(drawable instanceof LayerDrawable){
                    return (LayerDrawable) drawable;
                }
            }
            // Empty input reaches END_DOCUMENT without a start tag and ends here.
            return null;
        } catch (XmlPullParserException  | IOException | InflateException | ClassCastException e) {
            // Android inflates drawables only from compiled XML, so plain text ends here with an
            // inflate or class-cast error and gives null, as a parse error does.
            Log.d("DrawableUtils","Excepcion " + e.getMessage());
        }
        return  null;
    }
}
