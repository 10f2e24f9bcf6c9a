// Stand-in for ML Kit's face detection entry point (com.google.mlkit:face-detection is not served).
// ML Kit's face model is a device part that is not available here: the client it returns runs no
// model and finds no face in any frame, so the app's face flow waits for a face, as it does on a
// device whose camera sees none.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            private boolean closed;

            @Override
            public Task<List<Face>> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new MlKitException("Detector closed", MlKitException.UNAVAILABLE));
                }
                return Tasks.forResult(Collections.<Face>emptyList());
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
