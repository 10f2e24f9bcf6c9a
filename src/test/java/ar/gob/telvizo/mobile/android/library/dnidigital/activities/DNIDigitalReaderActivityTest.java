/*
 * Checks what DNIDigitalReaderActivity returns to its caller. It launches the zxing scan intent as
 * soon as it is set up, and the scanner's result is fed back by hand through the activity's
 * lifecycle. A PDF_417 reading must come back as RESULT_OK with a parsed DNIInfo, and a cancel as
 * RESULT_CANCELED with no data.
 */
package ar.gob.telvizo.mobile.android.library.dnidigital.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DNIDigitalReaderActivityTest {

    /** Started as ScanDNIFragment starts it; the scanner's answer is the host's part (no camera here). */
    private static ShadowActivity scan(int resultCode, Intent scanned) {
        // setup runs create, start and resume, during which the reader starts the scanner for a
        // result.
        ActivityController<DNIDigitalReaderActivity> reader = Robolectric.buildActivity(DNIDigitalReaderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DNIDigitalReaderActivity.class)).setup();
        ShadowActivity shadow = shadowOf(reader.get());
        Intent scanner = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scanner.getAction());
        // Pausing and stopping before delivering the result, then restarting and resuming, follows
        // the order of a real return from another activity.
        reader.pause().stop();
        shadow.receiveResult(scanner, resultCode, scanned);
        reader.restart().resume();
        return shadow;
    }

    @Test
    public void returnsTheScannedDniOrACancel() {
        // Fields are split on @: index 3 "M" is the gender and index 4 "24567891" the document
        // number, as the asserts below expect.
        ShadowActivity read = scan(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_FORMAT", "PDF_417")
                .putExtra("SCAN_RESULT", "00123456789@PEREZ@JUAN CARLOS@M@24567891@B@15/03/1985@10/02/2020@20245678917"));
        assertEquals(Activity.RESULT_OK, read.getResultCode());
        DNIInfo dni = read.getResultIntent().getParcelableExtra(DNIDigitalReaderActivity.DNI_INFO);
        assertEquals("24567891", dni.getDocumentId());
        assertEquals("M", dni.getGender());

        ShadowActivity cancelled = scan(Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, cancelled.getResultCode());
        // A cancel sets no result intent, so the caller gets no extras to read.
        assertNull(cancelled.getResultIntent());
    }
}
