/*
 * Runs a camera-based liveness check and sends the resulting selfies for identity validation.
 * CameraX preview, analysis and capture use cases are bound to this fragment, and each analysed
 * frame goes to a face detector. The detector's callbacks drive a state machine held in
 * mActualFlowState. The states move through face positioning, gesture capture and face-size
 * correction, with CountDownTimers and boolean flags deciding when a gesture counts as held. When
 * the neutral gesture is held, a photo is taken, rotated, resized, JPEG-compressed and
 * Base64-encoded into mPhotoList. Once the gesture iterator runs out, the photos go to a web
 * service and the outcome is routed through the host's OnFragmentInteractionListener. That
 * listener must be attached in onAttach before onCreateView runs.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.WSRenaper;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.Selfie;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.WSError;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.VisionImageProcessor;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.facedetector.FaceDetectorProcessor;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model.ErrorType;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model.FaceInfo;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.model.FaceProcesorSettings;
import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.view.GraphicOverlay;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.IdentityActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.dialogs.SDKCustomDialogError;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.CameraXViewModel;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.Configuration;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.FlowState;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.Gesture;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.TimerType;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.utils.AudioUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.utils.BitmapUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.utils.FileUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.views.OvalView;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.InformacionDispositivo;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import com.google.mlkit.common.MlKitException;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Pantalla para el reconocimiento facial
 */
public class FaceRecognizerFragment extends Fragment {

    private static final String TAG = "FaceRecognitionFr";

    private Preview previewUseCase;
    private ImageAnalysis analysisFace;
    private ImageCapture imageCapture;
    /**
     * Front lens; the same value picks the camera, the target resolution and whether the overlay
     * draws the image mirrored.
     */
    private int lensFacing = CameraSelector.LENS_FACING_FRONT;
    private CameraSelector cameraSelector;

    /**
     * The single flow state shared by the detector callbacks, the timers and nextGesture; detector
     * frames are interpreted according to its current id.
     */
    private FlowState mActualFlowState = new FlowState();
    /**
     * Null until the first nextGesture call; afterwards it is the gesture checked by
     * evaluateGesture and labelled by getImageType.
     */
    private Gesture mActualGesture;
    /**
     * Milliseconds a gesture must be held; overwritten from the configuration in onCreateView and
     * used for both the arc animation and the capture timer.
     */
    private long timeForGesture = 2000;

    TextView textoGuia;
    ImageView imgFlash;
    MediaPlayer player;
    ImageView imgRecuadro;
    /**
     * Set to true whenever analysis is rebound, so the first frame afterwards re-sends its size
     * and orientation to the overlay, then cleared.
     */
    private boolean needUpdateGraphicOverlayImageSourceInfo;
    private VisionImageProcessor imageProcessor;
    private PreviewView previewView;
    private GraphicOverlay graphicOverlay;
    private OvalView mProgressOval;

    /**
     * Holds the neutral gesture first, then the configured ones; walked exactly once through
     * itrGesture.
     */
    List<Gesture> savedGestureList = new ArrayList<>();
    /**
     * Advanced only by nextGesture; when it has no more items, the collected selfies are
     * submitted.
     */
    Iterator<Gesture> itrGesture = null;
    /**
     * Screen size in pixels and the oval width derived from it in onCreateView; drawMaskOval
     * depends on all three.
     */
    int ovalWidth, displayWidth, displayHeight;
    private ProcessCameraProvider cameraProvider;
    Camera camera;
    /**
     * True while the success arc for the current gesture is running; it stops the arc from being
     * restarted on every matching frame.
     */
    private boolean animationStarted = false;
    /**
     * True while the error animation and its 2 second timer run; while set, a matching frame
     * cannot start a new capture.
     */
    private boolean errorAnimationStarted = false;
    /**
     * Guards the positioning timer so that per-frame callbacks start it only once; the intro-audio
     * timer also holds it.
     */
    private boolean mTimerStarted = false;
    /**
     * Set while a photo is being saved, so losing the gesture during the save does not trigger the
     * error animation.
     */
    private boolean mTakingPicture = false;

    Environment mEnviroment;

    /**
     * Only the most recently started timer is kept here, so cancelTimer stops that one alone.
     */
    CountDownTimer cTimer = null;

    Vibrator vibrator;

    boolean hasHighLight = false;

    private OnFragmentInteractionListener mListener;

    // Parametros del Fragmento
    private static String FLOW_TYPE_PARAMETER = "Flow_Type";
    /**
     * Chooses the navigation after a successful match: the validate flow and the recover flow lead
     * to different listener calls.
     */
    private int mFlowType;

    // lista para almacenar las fotos generadoras por los gestos
    List<Selfie> mPhotoList = new ArrayList<>();


    /**
     * Comes from the listener in onCreateView and must be set before any bind method runs, because
     * all of them read it.
     */
    Configuration mGestureConfig;


    /**
     * Root view kept for the loading-overlay helpers.
     */
    View mView;

    public FaceRecognizerFragment() {
        // Required empty public constructor
    }


    
    /**
     * Stores the flow type in the arguments bundle, so it is read back in onCreate even after the
     * fragment is recreated.
     */
    public static FaceRecognizerFragment newInstance(int flowType) {
        FaceRecognizerFragment fragment = new FaceRecognizerFragment();
        Bundle args = new Bundle();
        args.putInt(FLOW_TYPE_PARAMETER, flowType);

        fragment.setArguments(args);

        return fragment;
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the recover flow when the key is absent; with no arguments at all,
            // mFlowType stays 0.
            mFlowType = getArguments().getInt(FLOW_TYPE_PARAMETER, IdentityActivity.FLOW_TYPE_RECOVER);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_face_recognizer, container, false);
        mView = mainView;
        mEnviroment = Environment.getInstance(getActivity());
        // Clears the error audio and error type left by an earlier attempt. mListener is already
        // set here because onAttach runs before onCreateView.
        mListener.setErrorAudio("");
        mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);

        TextView theTitle = (TextView) mainView.findViewById(R.id.header_title);

        if (mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE) {
            theTitle.setText(getText(R.string.str_validar_identidad_header_title));
        }

        // Built once; every bind call reuses it, so the lens cannot change without rebuilding it.
        cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
        previewView = (PreviewView) mainView.findViewById(R.id.preview_view);
        graphicOverlay = (GraphicOverlay) mainView.findViewById(R.id.graphic_overlay);
        // Works only because mView was assigned just above.
        hideLoading();
        mProgressOval = (OvalView) mainView.findViewById(R.id.progress_oval);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The full display size drives both the oval size and the mask bitmap drawn later.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        displayWidth = displayMetrics.widthPixels;
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        player = new MediaPlayer();

        // The intro prompt is paired with a 4 second FIRST_AUDIO timer and mTimerStarted is
        // raised, so the positioning timer cannot start until the prompt has had time to play.
        AudioUtils.getInstance().playAssetSound(getActivity(), "ubica.mp3");
        startTimer(TimerType.TYPE_FIRST_AUDIO);
        mTimerStarted = true;

        mGestureConfig = mListener.getGestureConfig();

        // From here on, both the arc animation and the capture timer use the configured hold time.
        timeForGesture = mGestureConfig.getTiempoDeteccionGesto();


        FaceProcesorSettings settings = mGestureConfig.getSettings(getActivity());

        float rangeFaceSize = settings.getRangeFaceSize();
        // The oval's width is a fraction of the screen width and its height is 1.4 times that
        // width; for example, 1080 px × 0.6 gives 648 px wide and (int)907.2 = 907 px high.
        ovalWidth = (int) (displayWidth * rangeFaceSize);
        int ovalHeight = (int) (ovalWidth * 1.4);

        // Sizes the detection overlay to the oval, so graphics are drawn only within that box.
        graphicOverlay.setLayoutParams(new RelativeLayout.LayoutParams(ovalWidth, ovalHeight));
        graphicOverlay.requestLayout();

        mProgressOval.setOvalWidth(ovalWidth);

        imgRecuadro = (ImageView) mainView.findViewById(R.id.recuadro);
        // Must come after ovalWidth, the display size, imgRecuadro and mProgressOval are all set,
        // because the mask is computed from them.
        drawMaskOval();

        // boton back
        LinearLayout backBtn = mainView.findViewById(R.id.btn_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.goWelcome();
            }
        });


        textoGuia = (TextView)mainView.findViewById(R.id.text_guide);

        // Lista de gestos: primero el neutral y luego los configurados
        List<Gesture> configuredGestures = mGestureConfig.getGestureList();
        // The neutral gesture always comes first, so the first photo taken is the neutral one. The
        // list must not change after the iterator is created, since list iterators are fail-fast.
        savedGestureList.add(Gesture.getNeutralGesture(getActivity()));
        savedGestureList.addAll(configuredGestures);
        itrGesture = savedGestureList.listIterator();

        final ViewModelProvider.AndroidViewModelFactory viewModeliseFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication());
        final CameraXViewModel viewModel = new ViewModelProvider(this, viewModeliseFactory).get(CameraXViewModel.class);
        // Tied to the view lifecycle; each provider emission stores the provider and rebinds every
        // use case from scratch.
        viewModel.getProcessCameraProvider().observe(getViewLifecycleOwner(), new Observer<ProcessCameraProvider>() {

            @Override
            public void onChanged(ProcessCameraProvider pCameraProvider) {
                cameraProvider = pCameraProvider;
                bindAllCameraUseCases();
            }
        });

        // Returns at once unless the observer above has already delivered a provider; otherwise
        // analysis gets bound from the observer through bindAllCameraUseCases.
        bindAnalysisUseCase();
        return mainView;
    }

    //para mostrar las coordenadas en pantalla para ver donde se posiciona la cara en relación
    // al ovalo
    private void onFinishView(View view) {
        // Logs the oval's edges once after layout, then removes itself, so the log appears a
        // single time.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                mProgressOval.getLocationInWindow(location);
                int leftCorner = mProgressOval.getLeft();
                int rightCorner = mProgressOval.getRight();
                int topCorner = mProgressOval.getTop();
                int bottomCorner = mProgressOval.getBottom();

                mProgressOval.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Log.d(TAG, "Coordenadas ProgressOval top :"+topCorner+" bottom: "+bottomCorner + "Left "+leftCorner+" Right : "+rightCorner);
            }
        });
    }

    /**
     * Inicializar el Timer.
     *
     * @param type Tipo de timer
     */
    void startTimer(final int type) {
        // Picks the duration by type: 1000 ms to settle the face, the configured hold time for a
        // gesture, 2000 ms for the error animation and 4000 ms for the intro audio; any other type
        // keeps the hold time.
        long timeoutTime = timeForGesture;

        if (type == TimerType.TYPE_POSITIONING_FACE){
            timeoutTime = 1000;
        }
        if (type == TimerType.TYPE_CAPTURE_GESTURE){
            timeoutTime = timeForGesture;
        }
        if (type == TimerType.TYPE_ERROR_CAPTURING_GESTURE){
            timeoutTime = 2000;
        }

        if (type == TimerType.TYPE_FIRST_AUDIO){
            timeoutTime = 4000;
        }

        // Ticks every 100 ms, but onTick does nothing, so only onFinish matters. A new timer
        // replaces the reference without cancelling the previous one.
        cTimer = new CountDownTimer(timeoutTime, 100) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // The gesture was held for the full time: vibrate for 500 ms and reset the oval.
                // The neutral gesture then takes a photo, and capturePhoto's callback advances;
                // any other gesture advances straight away with no photo.
                if (type == TimerType.TYPE_CAPTURE_GESTURE) {
                    mTimerStarted = false;
                    vibrator.vibrate(500);
                    refreshAnimation();
                    // Solo el gesto neutral toma una foto
                    if (mActualGesture.getId() == Gesture.ROSTRO_NEUTRAL_ID) {
                        capturePhoto("Gesture_"+mActualGesture.getId());
                    } else
                        nextGesture();

                }
                // Positioning has lasted one second, so capture begins. The flag is cleared after
                // the state change, so later POSITIONING_FACE frames cannot restart it.
                if (type == TimerType.TYPE_POSITIONING_FACE) {
                    changeToCapturingGesture();
                    mTimerStarted = false;
                }
                // Clearing both animation flags lets the next matching frame start a fresh arc and
                // capture timer.
                if (type == TimerType.TYPE_ERROR_CAPTURING_GESTURE) {
                    mTimerStarted = false;
                    animationStarted = false;
                    errorAnimationStarted = false;
                }
                // Frees the flag so the POSITIONING_FACE branch can start its own timer on the
                // next frame.
                if (type == TimerType.TYPE_FIRST_AUDIO){
                    mTimerStarted = false;
                }
            }

        };
        cTimer.start();
    }


    /**
     * Binds in the order preview, analysis, capture. Each bindToLifecycle call overwrites the
     * camera field with its result.
     */
    private void bindAllCameraUseCases() {
        if (cameraProvider != null) {
            // As required by CameraX API, unbinds all use cases before trying to re-bind any of them.
            cameraProvider.unbindAll();
            bindPreviewUseCase();
            bindAnalysisUseCase();
            bindCaptureUseCase();
        }
    }

    /**
     * Unbinds the old analyzer and stops the old processor before building new ones, so only one
     * detector processes frames at a time.
     */
    private void bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (analysisFace != null) {
            cameraProvider.unbind(analysisFace);
        }
        if (imageProcessor != null) {
            imageProcessor.stop();
        }

        try {
            FaceProcesorSettings faceProcesorSettings = mGestureConfig.getSettings(getActivity());


            imageProcessor = new FaceDetectorProcessor(getActivity(), faceProcesorSettings, new FaceDetectorProcessor.FaceDetectorProcessorListener() {
                @Override
                public void getFaceInfo(FaceInfo fd) {

                    // States without a case, such as SHOWING_ERROR and CHECKING_SELFIES, ignore
                    // the frame entirely.
                    switch (mActualFlowState.getId()) {
                        case FlowState.POSITIONING_FACE:
                            // Posicionando la cara: se pone el circulo azul y se inicia el timer
                            if (!mTimerStarted) {
                                startTimer(TimerType.TYPE_POSITIONING_FACE);
                                mProgressOval.setBackGroundColor(Color.BLUE);
                                mTimerStarted = true;
                            }

                            break;
                        case FlowState.CAPTURING_GESTURE:

                            // In this state mActualGesture has been set by
                            // changeToCapturingGesture, which evaluateGesture depends on.
                            boolean opened = evaluateGesture(fd);
                            if (opened) {

                                if (!animationStarted && !errorAnimationStarted) {
                                    if (mActualGesture != null)
                                        mActualGesture.setDetected(true);
                                    // The arc and the capture timer share the same duration, so
                                    // the timer ends just as the arc completes a full 360 degrees.
                                    mProgressOval.animateGesture(0, 360, timeForGesture);
                                    startTimer(TimerType.TYPE_CAPTURE_GESTURE);
                                    animationStarted = true;
                                }

                            } else {
                                // se pierde el gesto mientras se capturaba, se reinicia la animacion
                                if (!errorAnimationStarted && !mTakingPicture && mActualGesture.isDetected()) {
                                    restartAnimation();
                                }
                            }

                            break;
                        case FlowState.READJUSTING_FACE:
                        case FlowState.FACE_SMALL:
                        case FlowState.FACE_BIG:
                            // A face-info frame arriving in a readjust or size-error state means
                            // the face is usable again, so capture resumes with the current
                            // gesture's prompt.
                            changeToCapturingGesture();
                            break;
                    }
                }

                @Override
                public void onLostTracking(ErrorType type) {
                    // Setting SHOWING_ERROR first makes any later frames fall through the switch.
                    // The dialog's positive action opens help; its negative action returns to the
                    // welcome screen.
                    mActualFlowState.setId(FlowState.SHOWING_ERROR);
                    AudioUtils.getInstance().playAssetSound(getActivity(), "no_pudimos.mp3");
                    showSDKError(getString(R.string.on_lost_tracking_error),
                            () -> {
                                mListener.goHelp();
                            },
                            () -> {
                                mListener.goWelcome();
                            });
                }

                @Override
                public void onMultipleFaces() {
                    // Handled like lost tracking, with its own audio prompt and message for more
                    // than one face.
                    mActualFlowState.setId(FlowState.SHOWING_ERROR);
                    AudioUtils.getInstance().playAssetSound(getActivity(), "detectamos.mp3");
                    showSDKError(getString(R.string.on_multiple_faces_error),
                            () -> {
                                mListener.goHelp();
                            },
                            () -> {
                                mListener.goWelcome();
                            });
                }

                @Override
                public void onFaceChange() {
                    // Handled like lost tracking, with its own audio prompt and message for a
                    // changed face.
                    mActualFlowState.setId(FlowState.SHOWING_ERROR);
                    AudioUtils.getInstance().playAssetSound(getActivity(), "detectamos_2.mp3");

                    showSDKError(getString(R.string.on_face_change_error),
                            () -> {
                                mListener.goHelp();
                            },
                            () -> {
                                mListener.goWelcome();
                            });
                }

                @Override
                public void onFaceTooSmall() {
                    // Ignored while positioning. The audio plays only on entering FACE_SMALL; the
                    // state is changed after the check, so repeated frames do not replay it.
                    if (mActualFlowState.getId() != FlowState.POSITIONING_FACE)
                    {
                        setTextoGuia(getString(R.string.on_face_too_small_error));
                        if (mActualFlowState.getId() != FlowState.FACE_SMALL)
                            AudioUtils.getInstance().playAssetSound(getActivity(), "acerca.mp3");
                        changeToFaceTooSmall();
                    }
                }

                @Override
                public void onFaceTooBig() {
                    // Mirrors onFaceTooSmall, with its own audio and the FACE_BIG state.
                    if (mActualFlowState.getId() != FlowState.POSITIONING_FACE)
                    {
                        setTextoGuia(getString(R.string.on_face_too_big));
                        if (mActualFlowState.getId() != FlowState.FACE_BIG)
                            AudioUtils.getInstance().playAssetSound(getActivity(), "alejate.mp3");
                        changeToFaceTooBig();
                    }
                }

                @Override
                public void OnAbruptChange() {
                    // An abrupt movement ends the attempt through the same error dialog, with its
                    // own audio prompt and message.
                    mActualFlowState.setId(FlowState.SHOWING_ERROR);
                    AudioUtils.getInstance().playAssetSound(getActivity(), "te_moviste.mp3");
                    showSDKError(getString(R.string.on_abrupt_change_error),
                            () -> {
                                mListener.goHelp();
                            },
                            () -> {
                                mListener.goWelcome();
                            });
                }

                @Override
                public void onGenericError() {
                    // Handled like lost tracking, with its own audio prompt and message for an
                    // unexpected error.
                    mActualFlowState.setId(FlowState.SHOWING_ERROR);
                    AudioUtils.getInstance().playAssetSound(getActivity(), "ocurrio.mp3");
                    showSDKError(getString(R.string.on_unexpected_error),
                            () -> {
                                mListener.goHelp();
                            },
                            () -> {
                                mListener.goWelcome();
                            });
                }
            });
        } catch (Exception e) {
            // If the processor cannot be created, the method returns before any analysis use case
            // is built, so no frames are analysed.
            Log.e(TAG, "Can not create image processor: FaceDetector", e);
            AudioUtils.getInstance().playAssetSound(getActivity(), "ocurrio.mp3");
            showSDKError(getString(R.string.on_unexpected_error),
                    () -> {
                        mListener.goHelp();
                    },
                    () -> {
                        mListener.goWelcome();
                    });
            return;
        }

        ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        Size targetResolution = mGestureConfig.getCameraXTargetResolution(getActivity(), lensFacing);
        // The target resolution is optional; when the configuration returns null, CameraX picks
        // its default.
        if (targetResolution != null) {
            builder.setTargetResolution(targetResolution);
        }
        analysisFace = builder.build();

        // The overlay needs the frame geometry again because a new analyzer is about to start.
        needUpdateGraphicOverlayImageSourceInfo = true;

        // Runs on the main executor, so detector callbacks may touch views and timers directly.
        analysisFace.setAnalyzer(
                ContextCompat.getMainExecutor(getActivity()),
                imageProxy -> {
                    if (needUpdateGraphicOverlayImageSourceInfo) {
                        boolean isImageFlipped = lensFacing == CameraSelector.LENS_FACING_FRONT;
                        int rotationDegrees =
                                imageProxy.getImageInfo().getRotationDegrees();
                        // For rotations of 90 or 270 degrees, width and height are swapped; for
                        // example, a 640×480 frame at 90 degrees is reported as 480×640. The image
                        // is flipped for the front lens.
                        if (rotationDegrees == 0 || rotationDegrees == 180) {
                            graphicOverlay.setImageSourceInfo(
                                    imageProxy.getWidth(), imageProxy.getHeight(), isImageFlipped);
                        } else {
                            graphicOverlay.setImageSourceInfo(
                                    imageProxy.getHeight(), imageProxy.getWidth(), isImageFlipped);
                        }
                        needUpdateGraphicOverlayImageSourceInfo = false;
                    }
                    try {
                        imageProcessor.processImageProxy(imageProxy, graphicOverlay);
                    } catch (MlKitException e) {
                        AudioUtils.getInstance().playAssetSound(getActivity(), "ocurrio.mp3");
                        // A detector failure on a frame shows the generic error dialog, which also
                        // unbinds every camera use case.
                        showSDKError(getString(R.string.on_unexpected_error),
                                () -> {
                                    mListener.goHelp();
                                },
                                () -> {
                                    mListener.goWelcome();
                                });
                    }
                });

        // Analysis is bound on its own here; the preview and capture use cases are bound by their
        // own methods.
        camera = cameraProvider.bindToLifecycle(/* lifecycleOwner= */ this, cameraSelector, analysisFace);

    }

    /**
     * Unbinds every camera use case before showing the dialog, so no more frames or captures
     * arrive while it is open.
     */
    private void showSDKError(String message, Runnable onPositive, Runnable onNegative){
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        new SDKCustomDialogError(getActivity(), message, onPositive, onNegative).show();
    }

    private void bindCaptureUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (imageCapture != null) {
            cameraProvider.unbind(imageCapture);
        }

        ImageCapture.Builder builder = new ImageCapture.Builder();

        Size targetResolution = mGestureConfig.getCameraXTargetResolution(getActivity(), lensFacing);
        if (targetResolution != null) {
            builder.setTargetResolution(targetResolution);
        }

        // Minimize-latency mode and the display rotation are read at bind time; the capture
        // rotation does not follow later display changes.
        imageCapture =
                builder
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetRotation(getActivity().getWindowManager().getDefaultDisplay().getRotation())
                        .build();


        camera = cameraProvider.bindToLifecycle(/* lifecycleOwner= */ this, cameraSelector, imageCapture);
    }


    private void bindPreviewUseCase() {
        // When the live viewport is disabled, no preview is bound and previewView gets no surface.
        if (!mGestureConfig.isCameraLiveViewportEnabled()) {
            return;
        }
        if (cameraProvider == null) {
            return;
        }
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase);
        }

        Preview.Builder builder = new Preview.Builder();
        Size targetResolution = mGestureConfig.getCameraXTargetResolution(getActivity(), lensFacing);
        if (targetResolution != null) {
            builder.setTargetResolution(targetResolution);
        }
        previewUseCase = builder.build();
        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
        camera = cameraProvider.bindToLifecycle(/* lifecycleOwner= */ this, cameraSelector, previewUseCase);
    }

    /**
     * Clears the capture and animation flags before moving on, so the next gesture starts with no
     * arc or photo pending.
     */
    private void nextGesture() {
        mTakingPicture = false;

        animationStarted = false;

        if (itrGesture.hasNext()) {
            mActualGesture = itrGesture.next();
            textoGuia.setText(mActualGesture.getLabel());
            mProgressOval.setBackGroundColor(Color.BLUE);
            AudioUtils.getInstance().playAssetSound(getActivity(), mActualGesture.getAudioFile());
        } else {
            // With every gesture done, setting CHECKING_SELFIES makes detector frames ignored, and
            // the camera is released before submission.
            mActualFlowState.setId(FlowState.CHECKING_SELFIES);
            
            if (cameraProvider != null){
                cameraProvider.unbindAll();
            }

            String appVersion;
            try {
                // The app's version name is sent with the device info; if the lookup fails, "3.0"
                // is used.
                appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVersion = "3.0";
            }
            // CODENAME is passed as the system version and RELEASE as the release string.
            String systemVersion = Build.VERSION.CODENAME;
            String systemRelease = Build.VERSION.RELEASE;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;

            Bitmap mainLogo = BitmapFactory.decodeResource(getResources(), R.drawable.textura_negra_clavefiscal);

            // Hides every camera-related view so only the loading overlay stays visible while the
            // web service runs.
            imgRecuadro.setVisibility(View.INVISIBLE);
            previewView.setVisibility(View.INVISIBLE);
            mProgressOval.setVisibility(View.INVISIBLE);
            graphicOverlay.setVisibility(View.INVISIBLE);


            mView.bringToFront();
            mView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
            ((ProgressWheel)mView.findViewById(R.id.progress)).spin();
            ((ProgressWheel)mView.findViewById(R.id.progress)).setBarColor(getActivity().getColor(R.color.blanco));

            mView.findViewById(R.id.progress).setBackgroundColor(Color.TRANSPARENT);
            ((TextView)mView.findViewById(R.id.loading_message)).setText("Validando datos");
            // Sends only what mPhotoList holds, which is the neutral-gesture photos.
            doLogin(
                    new InformacionDispositivo(manufacturer,model,systemVersion,systemRelease,appVersion)
            );
        }
    }


    private void doLogin(InformacionDispositivo mInformacionDispositivo) {

        // The document id and gender come from the host activity and go to the web service
        // together with the photos.
        DNIInfo dni = mListener.getDNI();
        String gender = mListener.getGender();
        mListener.getSharedSecret();
        Log.d("ValidateSelfieFragment", "genero enviado : " + gender);

        // The service base URL comes from the environment singleton; the empty string is passed as
        // the fourth argument after the context.
        WSRenaper.getInstance(getActivity(), mEnviroment.getMiAfipV2BaseURL()).validateSelfies(
                getContext(),
                mPhotoList,
                dni.getDocumentId(), gender, "", new WSRenaper.validateSelfiesListener() {

            @Override
            public void loginResult(int selfiesStatus, boolean hasFaceMatch, String error) {
                Log.d("ValidateSelfieFragment", "loginResult : " + selfiesStatus);

                // Success requires both a face match and status 2003. The validate flow logs a
                // registration event and goes to success; the recover flow goes to
                // goSetClaveFiscal; any other flow type only records the metric.
                if (hasFaceMatch  &&
                        selfiesStatus == 2003) {
                    MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_FACE_RECOGNITION, true);

                    if (mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE) {
                        MiAFIPFirebaseService.eventsWOParameters(TrackConstants.REGISTRACION_DATOS_BIOMETRICOS);
                        mListener.goSuccess();
                    }
                    if (mFlowType == IdentityActivity.FLOW_TYPE_RECOVER)
                        mListener.goSetClaveFiscal();
                } else {
                    // A null or empty error is replaced with the default liveness-test message
                    // before it reaches the failure screen.
                    if (error == null || error.equals(""))
                        error =  getString(R.string.default_error_prueba_de_vida);

                    MiAFIPFirebaseService.log("ValidateSelfiesFragment - doLogin - error - "+error);
                    MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_FACE_RECOGNITION, false);

                    mListener.setErrorMsg(error);
                    // Marks the error as coming from the service response, so the host can show it
                    // differently from local errors.
                    mListener.setErrorType(IdentityActivity.ERROR_TYPE_FROM_SDK);
                    mListener.goFail();
                }
            }

            @Override
            public void onError(WSError wsError) {

                // A null WSError gets the default message and is not logged; the analytics event
                // below is sent in both cases.
                String errorMessage =
                        wsError != null ? wsError.getMessage() : getString(R.string.default_error_prueba_de_vida);
                if (wsError != null)
                    MiAFIPFirebaseService.log("ValidateSelfiesFragment - doLogin - error - " + errorMessage);

                // estadistica de error del servicio
                Bundle parameters = new Bundle();
                parameters.putString(TrackConstants.PARAMETER_TYPE,
                        TrackConstants.VALUE_FR_SERVICE);
                parameters.putBoolean(TrackConstants.PARAMETER_SUCCESS, false);
                parameters.putString(TrackConstants.PARAMETER_RESULT,
                        errorMessage);
                MiAFIPFirebaseService.customEvent(TrackConstants.METRIC_FACE_RECOGNITION, parameters);

                // getContext returns null once the fragment is detached, and then the failure
                // navigation is skipped.
                Context context = getContext();
                if (context != null) {
                    fatalErrorOcurred(errorMessage, context);
                }

                Log.d(TAG, "loginError : " + errorMessage);
            }

            @Override
            public void onErrorWithLink(String link, String message, String title, String messageHtml) {
                MiAFIPFirebaseService.log("ValidateSelfiesFragment - onBlockError - doLogin "+message);

                Log.d("ValidateSelfieFragment", "Error with link - link  " + link + " , message: " + message + " , title: " + title + " , messageHtml : " + messageHtml);
                // Stores the message, HTML message, link and title before setting the link error
                // type, so the host has all four when goFail runs.
                mListener.setErrorMsg(message);
                mListener.setErrorMsgHtml(messageHtml);
                mListener.setErrorLink(link);
                mListener.setErrorTitle(title);
                mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE_WITH_LINK);
                mListener.goFail();

            }
        });
    }

    private void fatalErrorOcurred(String message, Context context) {
        String errorMessage = message;
        // A null message is replaced with the fatal-error string; the error type is set before the
        // message and the navigation.
        if (errorMessage == null)
            errorMessage = context.getString(R.string.error_fatal_prueba_de_vida);
        mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
        mListener.setErrorMsg(errorMessage);
        mListener.goFail();

    }


    private void changeToFaceTooSmall(){
        // Stops the arc, turns the oval white, clears both animation flags and cancels the timer,
        // so a pending capture timer cannot take a photo while the face is too small.
        mProgressOval.cancelArcAnimation();
        mProgressOval.setBackGroundColor(Color.WHITE);

        mActualFlowState.setId(FlowState.FACE_SMALL);
        animationStarted = false;
        errorAnimationStarted = false;
        cancelTimer();
    }

    private void changeToFaceTooBig(){
        // Same reset as changeToFaceTooSmall, ending in the FACE_BIG state.
        mProgressOval.cancelArcAnimation();
        mProgressOval.setBackGroundColor(Color.WHITE);

        mActualFlowState.setId(FlowState.FACE_BIG);
        animationStarted = false;
        errorAnimationStarted = false;
        cancelTimer();
    }

    private boolean evaluateGesture(FaceInfo fd) {

        // Probability thresholds are configured as percentages and divided by 100, while the
        // head-angle threshold is used in degrees as configured. For example, an open-eye setting
        // of 70 becomes 0.7, and a close probability of 0.2 yields an open probability of 0.8,
        // which counts as open.
        float closedEyeProbability = mGestureConfig.getCloseEyeProbability() / 100.0f;
        float openEyeProbaility = mGestureConfig.getOpenEyeProbability() / 100.0f;
        float umbralFaceAngleY = mGestureConfig.getUmbralPerfilDerecho();
        float smilingProbability = mGestureConfig.getSmileProbability() / 100.0f;

        boolean smile = fd.getSmileProbability() > smilingProbability;

        boolean eyeLeftOpen = (1 - fd.getLeftEyeCloseProbability()) > openEyeProbaility;
        boolean eyeLeftClosed = fd.getLeftEyeCloseProbability() > closedEyeProbability;

        boolean eyeRightOpen = (1 - fd.getRightEyeCloseProbability()) > openEyeProbaility;
        boolean eyeRightClosed = fd.getRightEyeCloseProbability() > closedEyeProbability;

        // Both profile directions use the same threshold. With a threshold of 20, an angle of -25
        // sets leftProfile, and an angle of 25 sets rightProfile.
        boolean rightProfile = fd.getHeadEulerAngleY() > umbralFaceAngleY;
        boolean leftProfile = (-fd.getHeadEulerAngleY()) > umbralFaceAngleY;

        // The detector's left and right are crossed against the gesture names: the right wink
        // needs the detector's left eye closed, and the right profile needs a negative angle. The
        // neutral gesture needs no profile, no closed eye and no smile; an unlisted id returns
        // false.
        switch (mActualGesture.getId()) {
            case Gesture.GUINO_DERECHO_ID:
                return eyeLeftClosed && eyeRightOpen;
            case Gesture.GUINO_IZQUIERDO_ID:
                return eyeRightClosed && eyeLeftOpen;
            case Gesture.GUINO_AMBOS_ID:
                return eyeLeftClosed && eyeRightClosed;
            case Gesture.PERFIL_DERECHO_ID:
                return leftProfile;
            case Gesture.PERFIL_IZQUIERDO_ID:
                return rightProfile;
            case Gesture.SONRISA_ID:
                return smile;
            case Gesture.ROSTRO_NEUTRAL_ID:
                return !leftProfile && !rightProfile && !eyeLeftClosed && !eyeRightClosed && !smile;
            case Gesture.GUINO_CUALQUIERA_ID:
                return (eyeRightClosed && eyeLeftOpen) || (eyeLeftClosed && eyeRightOpen);
        }
        return false;
    }

    /**
     * Cancelling both the arc and the current timer lets the next gesture start from an idle blue
     * oval.
     */
    private void refreshAnimation() {
        mProgressOval.cancelArcAnimation();
        cancelTimer();

        mProgressOval.setBackGroundColor(Color.BLUE);
    }

    private void setTextoGuia(String mensaje) {
        textoGuia.setText(mensaje);
    }

    /**
     * Cancelling first stops the capture timer, so no photo or advance happens. The 2 second error
     * timer then clears errorAnimationStarted when it ends, and only then can a new capture start.
     */
    private void restartAnimation() {
        cancelTimer();
        startTimer(TimerType.TYPE_ERROR_CAPTURING_GESTURE);
        mProgressOval.animateError();
        errorAnimationStarted = true;
        animationStarted = false;
    }

    void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    /**
     * The first call has no gesture yet, so nextGesture pulls the neutral gesture and plays its
     * prompt. Later calls replay the current gesture's label and audio after a readjustment.
     */
    private void changeToCapturingGesture() {
        mActualFlowState.setId(FlowState.CAPTURING_GESTURE);
        mProgressOval.setBackGroundColor(Color.BLUE);
        if (mActualGesture == null) {
            nextGesture();
        } else {
            textoGuia.setText(mActualGesture.getLabel());
            AudioUtils.getInstance().playAssetSound(getActivity(), mActualGesture.getAudioFile());
        }
    }

    private void capturePhoto(String unique_name) {
        // Set before the asynchronous capture starts, and cleared by nextGesture when the save
        // finishes or fails.
        mTakingPicture = true;
        long timeStamp = System.currentTimeMillis();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

        File destinationPath = FileUtils.getStorageFile(getActivity());
        // The photo is written to the storage directory as unique_name plus ".jpg", for example
        // "Gesture_" followed by the neutral gesture's id.
        File photoFile = new File(destinationPath, unique_name + ".jpg");

        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(
                photoFile).build();

        ImageCapture.OutputFileOptions mimageCapture2 =
                new ImageCapture.OutputFileOptions.Builder(getActivity().getContentResolver(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues).build();

        // The callback runs on the main executor, so nextGesture and the view updates it triggers
        // stay on the UI thread.
        imageCapture.takePicture(outputOptions,
                getExecutor(),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
                        Bitmap mBitmap = BitmapFactory.decodeFile(photoFile.getPath());

                        // rotate bitmap
                        mBitmap = BitmapUtils.rotateBitmap(mBitmap, BitmapUtils.getRotationAngle(photoFile));
                        mBitmap = BitmapUtils.resizePhoto(mBitmap, 600, 720);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        // JPEG quality 70, then standard Base64 with no line breaks, is the form
                        // stored in the Selfie.
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                        byte[] b = baos.toByteArray();
                        String encodedImage = Base64.getEncoder().encodeToString(b);

                        Log.d(TAG, "Encoded Photo length : " + encodedImage.length());
                        // mActualGesture still refers to the captured gesture here, because
                        // nextGesture runs only after the photo is stored.
                        String imageType = getImageType(mActualGesture);
                        mPhotoList.add(new Selfie(encodedImage, imageType));
                        nextGesture();
                    }

                    @Override
                    public void onError(ImageCaptureException e) {
                        // A failed capture stores no photo but still advances, so the submission
                        // can contain fewer photos.
                        nextGesture();
                    }
                }
        );
    }

    private String getImageType(Gesture aGesture) {
        // Maps each gesture id to the image-type code sent with the photo. The neutral and NINGUNO
        // ids share a code, and an unknown id yields an empty string.
        switch (aGesture.getId()) {
            case Gesture.GUINO_DERECHO_ID:
                return "SML";
            case Gesture.GUINO_IZQUIERDO_ID:
                return "SBL";
            case Gesture.GUINO_AMBOS_ID:
                return "SCE";
            case Gesture.PERFIL_DERECHO_ID:
                return "SNL";
            case Gesture.PERFIL_IZQUIERDO_ID:
                return "SMR";
            case Gesture.SONRISA_ID:
                return "SS";
            case Gesture.ROSTRO_NEUTRAL_ID:
            case Gesture.NINGUNO_ID:
                return "SN";
            case Gesture.GUINO_CUALQUIERA_ID:
                return "SBA";
        }
        return "";
    }

    private void hideLoading(){
        // Needs mView to be set, so it can only run after onCreateView has assigned it.
        mView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        ((TextView) mView.findViewById(R.id.loading_message)).setText("");
    }

    private void showLoading(String message) {
        // Shows the same overlay as the submission step in nextGesture, but without starting the
        // spinner.
        mView.bringToFront();
        mView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.progress).setBackgroundColor(Color.TRANSPARENT);
        ((TextView) mView.findViewById(R.id.loading_message)).setText(message);
    }

    private Executor getExecutor() {
        // Camera callbacks run on the main thread through this executor.
        return ContextCompat.getMainExecutor(getActivity());
    }

    private void drawMaskOval() {
        // Draws the background image stretched over the whole screen, then punches out the oval.
        // The paint color has a zero alpha byte, so with SRC_IN the oval area becomes transparent
        // and the camera shows through.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_institucional_2024_2);

        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, displayWidth, displayHeight);
        Bitmap maskBitmap =
                Bitmap.createBitmap(displayWidth, displayHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(maskBitmap);

        canvas.drawBitmap(bitmap, null, rect, paint);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0x424242);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The oval is centred on screen, with right and bottom extended by the progress stroke
        // width. With a 1080×2220 screen and a 648 px oval: left = 216 and top = (int)1312.8 / 2 =
        // 656; right = 864 plus stroke, and bottom = 1563 plus stroke.
        int leftCorner =  (displayWidth - ovalWidth) / 2;
        int topCorner = (int)(displayHeight - (ovalWidth * 1.4)) / 2;
        int rightCorner = ovalWidth + leftCorner + (int)mProgressOval.getStrokeWidth();
        int bottomCorner = (int)(topCorner + (ovalWidth * 1.4)) + (int)mProgressOval.getStrokeWidth();

        RectF rectFCircle = new RectF(leftCorner, topCorner, rightCorner, bottomCorner);

        Log.d("GestureTestAct", "LeftCorner : "+leftCorner+
                "TopCorner : "+topCorner+
                "RightCorner : "+rightCorner+
                "BottomCorner : "+bottomCorner);
        // With the default fill style, the full 360 degree sweep covers the whole oval.
        canvas.drawArc(rectFCircle, 0, 360, false, paint);

        imgRecuadro.setImageBitmap(maskBitmap);

        // Gives the progress oval the same top offset as the hole, so they line up.
        mProgressOval.setMarginTop(topCorner);
    }

    /**
     * The host must implement the listener, or a RuntimeException is thrown. This is where
     * mListener is set before onCreateView uses it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the media player together with the view it was created for.
        super.onDestroyView();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the camera, stops the detector and cancels the latest timer before dropping the
        // listener.
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (imageProcessor != null) {
            imageProcessor.stop();
        }
        cancelTimer();
        mListener = null;
    }


    /**
     * The host activity implements this interface to supply the gesture configuration, document
     * data and gender, to receive error details, and to perform navigation.
     */
    public interface OnFragmentInteractionListener {

        void goTurnos();
        void goSuccess();
        void goFail();
        void setErrorMsg(String error_message);
        void setErrorAudio(String audio);
        void setErrorType(int error_type);
        void setErrorTitle(String title);
        void setErrorMsgHtml(String msgHtml);
        void setErrorLink(String link_error);
        void goSetClaveFiscal();
        void goHelp();
        Configuration getGestureConfig();
        byte[] getSharedSecret();
        void goFaceRecognizer();
        void goWelcome();
        DNIInfo getDNI();
        String getGender();
    }


}
