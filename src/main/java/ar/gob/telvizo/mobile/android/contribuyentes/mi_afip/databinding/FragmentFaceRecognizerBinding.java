/*
 * Wraps the fragment_face_recognizer layout: a camera PreviewView, several custom and library
 * views, and an included header. The header is exposed as its own RenaperHeaderBinding, not as a
 * raw view. inflate builds the tree and calls bind. bind finds nine children by id in a fixed
 * order and binds the header along the way. Construction succeeds only if every lookup succeeds;
 * otherwise bind throws naming the first id it could not find.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.afipfacialgesturerecognizer.view.GraphicOverlay;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.views.OvalView;

import com.pnikosis.materialishprogress.ProgressWheel;

public final class FragmentFaceRecognizerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  /**
   * Holds the header's binding object rather than its view. That View is found by id in bind and
   * then passed to RenaperHeaderBinding.bind.
   */
  @NonNull
  public final RenaperHeaderBinding homeHeader;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final RelativeLayout loadingProgress;

  /**
   * CameraX's PreviewView, the surface that shows camera frames once a caller connects a preview
   * use case to it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressWheel progress;

  @NonNull
  public final OvalView progressOval;

  @NonNull
  public final ImageView recuadro;

  @NonNull
  public final TextView textGuide;

  /**
   * Positional parameters. Several share types with their neighbours, so the call at the end of
   * bind must keep this exact order.
   */
  private FragmentFaceRecognizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull RenaperHeaderBinding homeHeader,
      @NonNull TextView loadingMessage, @NonNull RelativeLayout loadingProgress,
      @NonNull PreviewView previewView, @NonNull ProgressWheel progress,
      @NonNull OvalView progressOval, @NonNull ImageView recuadro, @NonNull TextView textGuide) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.homeHeader = homeHeader;
    this.loadingMessage = loadingMessage;
    this.loadingProgress = loadingProgress;
    this.previewView = previewView;
    this.progress = progress;
    this.progressOval = progressOval;
    this.recuadro = recuadro;
    this.textGuide = textGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceRecognizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only for layout parameters, since attach is always false here;
   * addView attaches the root when requested. A null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentFaceRecognizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_recognizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceRecognizerBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after a break, it names the child that failed.
    // Children are checked in field order and the first miss ends the search.
    int id;
    missingId: {
      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.home_header;
      // Looked up as a plain View because only the header's root is needed here; its own children
      // are bound by the next call.
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // This runs before the remaining lookups. Any exception thrown by this call propagates
      // directly, not through the missing-view message below.
      RenaperHeaderBinding binding_homeHeader = RenaperHeaderBinding.bind(homeHeader);

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      RelativeLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressWheel progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_oval;
      OvalView progressOval = ViewBindings.findChildViewById(rootView, id);
      if (progressOval == null) {
        break missingId;
      }

      id = R.id.recuadro;
      ImageView recuadro = ViewBindings.findChildViewById(rootView, id);
      if (recuadro == null) {
        break missingId;
      }

      id = R.id.text_guide;
      TextView textGuide = ViewBindings.findChildViewById(rootView, id);
      if (textGuide == null) {
        break missingId;
      }

      // Reached only after all nine lookups and the header bind succeed. A root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragmentFaceRecognizerBinding((ConstraintLayout) rootView, graphicOverlay,
          binding_homeHeader, loadingMessage, loadingProgress, previewView, progress, progressOval,
          recuadro, textGuide);
    }
    // Example: if progress_oval is absent, id holds R.id.progress_oval and the message ends in
    // "id/progress_oval". By then the header has already been bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
