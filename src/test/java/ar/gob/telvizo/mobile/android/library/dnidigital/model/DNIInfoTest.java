/*
 * Checks DNIInfo.parsePDF417 on the barcode layouts it accepts: a front layout with a trailing
 * CUIL, the same layout without it, and a back layout that starts with '@'. It also checks that
 * text matching no layout gives null. The first case puts the parsed object in an Intent's extras,
 * writes the Intent to a Parcel and reads it back, so every assertion there also covers DNIInfo's
 * Parcelable round trip.
 */
package ar.gob.telvizo.mobile.android.library.dnidigital.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNIInfoTest {

    @Test
    public void readsTheBarcodeWithCuilAndTravelsAsAnIntentExtra() {
        DNIInfo info = DNIInfo.parsePDF417("00123456789@PEREZ GOMEZ@JUAN CARLOS@M@30123456@B@15/03/1985@10/02/2020@20301234567");

        Bundle extras = new Bundle();
        extras.putParcelable("dni", info);
        Parcel parcel = Parcel.obtain();
        new Intent().putExtras(extras).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The received extras are unpacked only when first read; this loader lets them find
        // DNIInfo's CREATOR.
        received.setExtrasClassLoader(DNIInfo.class.getClassLoader());
        DNIInfo read = received.getParcelableExtra("dni");

        // Upper-case fields come back capitalised word by word: PEREZ GOMEZ becomes Perez Gomez.
        assertEquals("Perez Gomez", read.getLastName());
        assertEquals("Juan Carlos", read.getFirstName());
        assertEquals("M", read.getGender());
        assertEquals("30123456", read.getDocumentId());
        assertEquals("B", read.getDocumentRevision());
        assertEquals("15/03/1985", read.getBirthdate());
        // The eleven-digit CUIL 20301234567 is split into its first two digits, 20, and the
        // remaining nine, 301234567.
        assertEquals("20", read.getCuilPreffix());
        assertEquals("301234567", read.getCuilSuffix());
    }

    @Test
    public void readsTheOtherLayoutsAndRefusesTextThatMatchesNone() {
        // A name field read with a leading blank is still capitalised.
        DNIInfo noCuil = DNIInfo.parsePDF417("00123456789@LOPEZ@ ANA@F@27111222@A@01/01/1990@05/05/2015");
        assertEquals("Ana", noCuil.getFirstName());
        assertEquals("27111222", noCuil.getDocumentId());
        assertEquals("F", noCuil.getGender());

        DNIInfo back = DNIInfo.parsePDF417("@22333444@A@1@DIAZ@MARIA@ARGENTINA@02/02/1970@F@03/03/2010@555");
        assertEquals("22333444", back.getDocumentId());
        assertEquals("Diaz", back.getLastName());
        assertEquals("555", back.getApplicationId());

        assertNull(DNIInfo.parsePDF417("https://example.org/not-a-dni"));
    }
}
