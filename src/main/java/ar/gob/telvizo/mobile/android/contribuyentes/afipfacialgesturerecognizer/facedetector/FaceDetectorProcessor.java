package ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.facedetector;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.VisionProcessorBase;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model.ErrorType;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model.FaceInfo;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model.FaceProcesorSettings;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.view.GraphicOverlay;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.FaceLandmark;

import java.util.List;
import java.util.Locale;

/**
 * Turns ML Kit face results into listener callbacks for a single tracked face. It keeps state
 * across frames (tracking started, reporting, previous Y angle, first tracking id), so one
 * instance should serve one continuous session.
 */
public class FaceDetectorProcessor extends VisionProcessorBase<List<Face>> {

    private static final String TAG = "FaceDetectorProcessor";
    private final FaceDetector detector;
    private FaceDetectorProcessorListener mListener;
    // Used to detect if the face tracking has started
    private boolean startedTrackingFace = false;
    // Used to detect if the face detection was completed. If true we can send face data to the
    // listener
    private boolean isReportingFaceData = false;
    private boolean mFaceInBound = false;
    private float coeficienteAjuste = 1.1f;
    // Used to detect sudden head movements
    private Float prevAngle = null;

    // We set the face track ID to be able to detect sudden changes in the tracked face
    private Integer faceTrackId;

    /**
     * La clase encargada de detectar las caras. Solo se encarga de aplicarle los parametros y CONFIGURACIONES
     * que se le pasa segun el caso que sea. La configuración se hace pasándole al constructor
     * de clase un objeto de tipo FaceProcesorSettings.
     *
     * @param context  para inicialización
     * @param settings objeto que contiene toda la configuración de parámetros de detección de caras
     */
    public FaceDetectorProcessor(Context context, FaceProcesorSettings settings, FaceDetectorProcessorListener listener) {
        super(context);

        mListener = listener;

        // This stores the settings in a shared static instance, and every later settings read in
        // this class goes through it. Constructing another processor therefore changes the values
        // this one uses.
        FaceProcesorSettings.setDefaultInstance(settings);
        FaceDetectorOptions realTimeOpts = FaceProcesorSettings.getDefaultInstance().getFaceDetectorOptions();

        Log.v("LogTagForTest", "Face detector options: " + realTimeOpts);

        detector = FaceDetection.getClient(realTimeOpts);
    }

    @Override
    public void stop() {
        super.stop();
        // Closes the detector after the base class stops. detectInImage must not be called after
        // this.
        detector.close();
    }

    @Override
    protected Task<List<Face>> detectInImage(InputImage image) {
        return detector.process(image);
    }

    @Override
    protected void onSuccess(List<Face> faces, GraphicOverlay graphicOverlay) {
        Log.v("LogTagForTest", "onSuccess");
        Log.v("LogTagForTest", "Overlay Top: " + graphicOverlay.getTop() + " Overlay Bottom : " + graphicOverlay.getBottom() + "Overlay Left " + graphicOverlay.getLeft() + "Overlay Right : " + graphicOverlay.getRight());
        if (faces == null) {
            mListener.onGenericError();
            isReportingFaceData = false;
            return;
        }

        // With several faces only the listener is notified. The tracking and reporting flags keep
        // their values.
        if (faces.size() > 1) {
            if (mListener != null) {
                mListener.onMultipleFaces();
            }
        } else if (faces.size() == 0) {
            Log.v("LogTagForTest", "0 faces");
            // If the tracking has been started (startedTrackingFace is true) and no
            // face is detected, the tracking was lost.
            if (startedTrackingFace) {
                if (mListener != null) {
                    mListener.onLostTracking(new ErrorType(ErrorType.TYPE_LOST_TRACKING));
                }
                startedTrackingFace = false;
                isReportingFaceData = false;
                return;
            }
        } else {
            // This loop runs only when exactly one face was found, because more or fewer faces are
            // handled above.
            for (Face face : faces) {
                Log.v("LogTagForTest", "1 Face");
                if (FaceProcesorSettings.getDefaultInstance().isDrawFaceInfo())
                    graphicOverlay.add(new FaceGraphic(graphicOverlay, face));
                FaceInfo faceInfo = new FaceInfo();
                // Head is rotated to the left rotZ degrees
                faceInfo.setHeadEulerAngelZ(face.getHeadEulerAngleZ());
                // Head is rotated to the right rotY degrees
                faceInfo.setHeadEulerAngleY(face.getHeadEulerAngleY());
                // Head is rotated upwards rotX degrees
                faceInfo.setHeadEulerAngleX(face.getHeadEulerAngleX());
                // A close probability is 1 minus the open probability, so open 0.8 gives 0.2. The
                // value -1 marks a probability the detector did not supply.
                if (face.getLeftEyeOpenProbability() != null)
                    faceInfo.setLeftEyeCloseProbability(1 - face.getLeftEyeOpenProbability());
                else
                    faceInfo.setLeftEyeCloseProbability(-1);

                if (face.getRightEyeOpenProbability() != null)
                    faceInfo.setRightEyeCloseProbability(1 - face.getRightEyeOpenProbability());
                else
                    faceInfo.setRightEyeCloseProbability(-1);

                if (face.getSmilingProbability() != null)
                    faceInfo.setSmileProbability(face.getSmilingProbability());
                else
                    faceInfo.setSmileProbability(-1);

                faceInfo.setHeadBox(face.getBoundingBox());
                faceInfo.setFaceCoordinates(new FaceCoordinates(graphicOverlay, face));

                // These are the system display metrics, compared against the overlay's right edge
                // to decide whether the overlay spans the full screen width.
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                int goLeft = graphicOverlay.getLeft();
                int goRight = graphicOverlay.getRight();
                float xFaceRight;
                float xFaceLeft;

                // If the overlay spans the whole screen width the overlay coordinates are used
                // without adjustment; otherwise the raw bounding box is scaled
                if (width == goRight) {
                    xFaceRight = faceInfo.getFaceCoordinates().getRight();
                    xFaceLeft = faceInfo.getFaceCoordinates().getLeft();
                    coeficienteAjuste = 1f;

                } else {
                    xFaceRight = face.getBoundingBox().right;
                    xFaceLeft = face.getBoundingBox().left;
                }

                float goLenght = (float) (goRight - goLeft);
                // A raw bounding box width is scaled by coeficienteAjuste, which starts at 1.1.
                // For example, a 200 px box counts as 220 px. On the full-width path the factor is
                // set to 1 and stays there, since nothing sets it back.
                float faceWidth = (xFaceRight - xFaceLeft) * coeficienteAjuste;
                // The minimum size depends on state. Before reporting has begun, the face must
                // reach getRangeFaceSize to start. Once reporting, it only has to stay above
                // getMinFaceSize, so small size changes near the entry limit don't toggle
                // reporting every frame.
                float minValidFaceSize = isReportingFaceData ? FaceProcesorSettings.getDefaultInstance().getMinFaceSize() : FaceProcesorSettings.getDefaultInstance().getRangeFaceSize();
                float maxValidFaceSize = FaceProcesorSettings.getDefaultInstance().getMaxFaceSize();
                // Both limits are fractions of the overlay width. For example, with an overlay
                // 1000 px wide and a limit of 0.4, a face narrower than 400 px is too small.
                if (faceWidth < minValidFaceSize * goLenght) {
                    mListener.onFaceTooSmall();
                    isReportingFaceData = false;
                    return;
                }
                if (faceWidth > maxValidFaceSize * goLenght) {
                    mListener.onFaceTooBig();
                    isReportingFaceData = false;
                    return;

                }
                if (isReportingFaceData) {
                    // prevAngle is not null here, because every frame that sets
                    // isReportingFaceData to true first stores it. The signed angles are compared:
                    // going from 5 to 30 degrees gives 25, and going from 10 to -10 gives 20.
                    float diffAngle = Math.abs(prevAngle - face.getHeadEulerAngleY());
                    float angle = FaceProcesorSettings.getDefaultInstance().getMaxFaceChangeLimit();
                    // If the head is turned quickly from right to left or left to right the
                    // processor stops progress and notifies the user
                    if (diffAngle > angle) {
                        isReportingFaceData = false;
                        if (mListener != null) {
                            mListener.OnAbruptChange();
                        }
                        return;
                    } else {
                        prevAngle = face.getHeadEulerAngleY();
                    }

                } else {
                    prevAngle = face.getHeadEulerAngleY();
                }

                if (face.getTrackingId() == null) {
                    Log.v("LogTagForTest", "track id null");
                    // Without a tracking id the face can't be followed, so the process stops
                    isReportingFaceData = false;
                    mListener.onGenericError();
                    return;
                } else {
                    Log.v("LogTagForTest", "track id not null");

                    // The first tracking id seen is kept for the life of this processor and is
                    // only assigned here. Any later face with a different id is reported as a face
                    // change.
                    if (this.faceTrackId == null) {
                        this.faceTrackId = face.getTrackingId();
                    } else if (!this.faceTrackId.equals(face.getTrackingId())) {
                        Log.v("LogTagForTest", "face change");
                        isReportingFaceData = false;
                        if (mListener != null)
                            mListener.onFaceChange();
                        return;
                    }

                }

                // This is reached only after the size, angle and tracking id checks pass. Setting
                // the flag makes a later empty frame report lost tracking.
                startedTrackingFace = true;
                isReportingFaceData = true;
                if (mListener != null)
                    mListener.getFaceInfo(faceInfo);
            }

        }
    }

    // Devuelve si las coordenadas de la cara quedan completamente dentro del graphic overlay
    private boolean faceInBound(FaceInfo faceInfo, GraphicOverlay graphicOverlay) {
        final int goBottom = graphicOverlay.getBottom();
        final int goTop = graphicOverlay.getTop();
        final int goLeft = graphicOverlay.getLeft();
        final int goRight = graphicOverlay.getRight();

        return faceInfo.getFaceCoordinates().getRight() < goRight
                && faceInfo.getFaceCoordinates().getLeft() > goLeft
                && faceInfo.getFaceCoordinates().getTop() > goTop
                && faceInfo.getFaceCoordinates().getBottom() < goBottom;

    }

    private static void logExtrasForTesting(Face face) {
        if (face != null) {
            Log.v("LogTagForTest", "face bounding box: " + face.getBoundingBox().flattenToString());
            Log.v("LogTagForTest", "face Euler Angle X: " + face.getHeadEulerAngleX());
            Log.v("LogTagForTest", "face Euler Angle Y: " + face.getHeadEulerAngleY());
            Log.v("LogTagForTest", "face Euler Angle Z: " + face.getHeadEulerAngleZ());

            // All landmarks
            int[] landMarkTypes = new int[]{
                    FaceLandmark.MOUTH_BOTTOM,
                    FaceLandmark.MOUTH_RIGHT,
                    FaceLandmark.MOUTH_LEFT,
                    FaceLandmark.RIGHT_EYE,
                    FaceLandmark.LEFT_EYE,
                    FaceLandmark.RIGHT_EAR,
                    FaceLandmark.LEFT_EAR,
                    FaceLandmark.RIGHT_CHEEK,
                    FaceLandmark.LEFT_CHEEK,
                    FaceLandmark.NOSE_BASE
            };

            // This array runs parallel to landMarkTypes. Both must keep the same length and order,
            // because the same index is used for the landmark and its name.
            String[] landMarkTypesStrings = new String[]{
                    "MOUTH_BOTTOM",
                    "MOUTH_RIGHT",
                    "MOUTH_LEFT",
                    "RIGHT_EYE",
                    "LEFT_EYE",
                    "RIGHT_EAR",
                    "LEFT_EAR",
                    "RIGHT_CHEEK",
                    "LEFT_CHEEK",
                    "NOSE_BASE"
            };

            for (int i = 0; i < landMarkTypes.length; i++) {
                FaceLandmark landmark = face.getLandmark(landMarkTypes[i]);
                if (landmark == null) {
                    Log.v("LogTagForTest", "No landmark of type: " + landMarkTypesStrings[i] + " has been detected");
                } else {
                    PointF landmarkPosition = landmark.getPosition();
                    String landmarkPositionStr = String.format(Locale.US, "x: %f , y: %f", landmarkPosition.x, landmarkPosition.y);
                    Log.v("LogTagForTest", "Position for face landmark: " + landMarkTypesStrings[i] + " is :" + landmarkPositionStr);
                }
            }

            Log.v("LogTagForTest", "face left eye open probability: " + face.getLeftEyeOpenProbability());
            Log.v("LogTagForTest", "face right eye open probability: " + face.getRightEyeOpenProbability());
            Log.v("LogTagForTest", "face smiling probability: " + face.getSmilingProbability());
            Log.v("LogTagForTest", "face tracking id: " + face.getTrackingId());
        }
    }

    @Override
    protected void onFailure(Exception e) {
        // A failed frame is only logged. The listener is not notified and no state flags change.
        Log.e(TAG, "Face detection failed " + e);
    }

    public interface FaceDetectorProcessorListener {
        /**
         * @param faceInfo información de la cara mientras se está procesando
         */
        void getFaceInfo(FaceInfo faceInfo);

        /**
         * No se recibieron caras o la cara no tiene un id de seguimiento
         */
        void onGenericError();

        /**
         * La cara giró muy rápido dentro del frame y hubo que reiniciar
         */
        void OnAbruptChange();

        /**
         * Cuando se perdió el trackeo de la cara
         */
        void onLostTracking(ErrorType errorType);

        /**
         * Cuando el ancho de la cara supera nuestro tamaño máximo
         */
        void onFaceTooBig();

        /**
         * Cuando el ancho de la cara queda por debajo de nuestro tamaño mínimo
         */
        void onFaceTooSmall();

        /**
         * Cuando detectó más de una cara
         */
        void onMultipleFaces();

        /**
         * Cuando detectó un cambio de cara durante el proceso
         */
        void onFaceChange();

    }

}
