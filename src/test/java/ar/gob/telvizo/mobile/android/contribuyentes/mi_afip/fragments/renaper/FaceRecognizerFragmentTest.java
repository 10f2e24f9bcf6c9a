/*
 * Robolectric tests of the face-gesture step of the identity validation flow. faceStep walks from
 * the home tile past the DNI, the captcha and the help screen, and keeps the activity in flow for
 * later assertions. No camera frames exist here, so detections are fed to the fragment through
 * frame and photos through sendSelfies. The tests then check the prompt order and text, the
 * failure screen reached when no photo is sent, and the SDK error dialog raised by two faces.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import static ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.IdentityFlowHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ValidarIdentidadActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.dialogs.SDKCustomDialogError;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.Gesture;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceRecognizerFragmentTest {

    /**
     * Set by faceStep and read by each test for resources, the current step and whether the
     * activity is finishing.
     */
    private ValidarIdentidadActivity flow;

    /** The face step of the validation flow for Juan Carlos Pérez, past the scan and the captcha. */
    private FaceRecognizerFragment faceStep() {
        flow = open(R.string.str_validar_identidad, ValidarIdentidadActivity.class);
        awaitStep(flow, WelcomeRenaperFragment.class);
        flow.saveDNIInfo(DNIInfo.parsePDF417(DNI_CON_CLAVE));
        flow.goCaptcha();
        solveCaptcha(flow);
        // The help screen sits between the captcha and the camera; only its next button moves the
        // flow on to the face step.
        awaitStep(flow, HelpFragment.class).getView().findViewById(R.id.button_next).performClick();
        return awaitStep(flow, FaceRecognizerFragment.class);
    }

    @Test
    public void asksForTheNeutralFaceFirstThenTheServersGestures() {
        FaceRecognizerFragment face = faceStep();
        // His gestures by the server: smile, right profile, right wink; the neutral face first.
        List<Integer> ids = new ArrayList<>();
        for (Gesture gesture : face.savedGestureList) {
            ids.add(gesture.getId());
        }
        // The list order is the order of the prompts, so the neutral face must head it and the
        // server's three gestures follow.
        assertEquals(List.of(7, 6, 4, 1), ids);

        // After the spoken introduction, a face held in the oval for a second gets the first prompt.
        TextView guide = face.getView().findViewById(R.id.text_guide);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A single centred face 60 px wide looking straight ahead; frame hands it to the processor
        // and idles the main looper.
        frame(face, face(60, 0f, 0f));
        // The face must stay for this second before the guide text changes to the neutral prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(flow.getString(R.string.neutral_label), guide.getText().toString());
    }

    @Test
    public void aFaceBelowTheMatchThresholdFailsWithTheOtherMethodsLink() {
        FaceRecognizerFragment face = faceStep();
        // No photo reached the server, so the match stays below its threshold.
        sendSelfies(face);

        View fail = awaitStep(flow, FailCFFragment.class).getView();
        assertEquals("No pudimos validar tu identidad con las fotos enviadas.",
                ((TextView) fail.findViewById(R.id.error_msg_1)).getText().toString());
        fail.findViewById(R.id.txt_metodos).performClick();
        assertOpened("https://www.tax-agency.example/claveFiscal/informacion-basica/recupero.asp");
        // Following the link also finishes the flow activity, so the person leaves the flow rather
        // than returning to it.
        assertTrue(flow.isFinishing());
    }

    @Test
    public void twoFacesInTheFrameStopTheCaptureWithTheSdkError() {
        FaceRecognizerFragment face = faceStep();
        // Two faces in one detection result, which is the only condition that differs from the
        // single-face frame.
        frame(face, face(60, 0f, 0f), face(50, 0f, 0f));

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof SDKCustomDialogError);
        assertEquals(flow.getString(R.string.on_multiple_faces_error),
                ((TextView) error.findViewById(R.id.text_error_msg)).getText().toString());
        // Dismissing the error sends the flow back to the help screen, so capture starts again
        // from the instructions.
        error.findViewById(R.id.txt_ok).performClick();
        awaitStep(flow, HelpFragment.class);
    }
}
