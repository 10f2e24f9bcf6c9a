/*
 * Binds the attachment viewer layout, which holds a WebView, an ImageView, a PDFView, a TextView
 * inside a ScrollView and an otherFiles container, to final fields. inflate produces the layout
 * root and hands it to bind, and bind resolves all six children in order, throwing on the first
 * that is absent. Because every viewer is required, the layout must contain all of them even if
 * only one is used at a time.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.github.barteksc.pdfviewer.PDFView;

public final class FragmentDFEAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView htmlViewer;

  @NonNull
  public final ImageView imageViewer;

  @NonNull
  public final ConstraintLayout otherFiles;

  /**
   * PDFView comes from a third-party library and is resolved the same way as platform views, so it
   * must be declared in the layout at pdfView.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ScrollView scrollTxt;

  @NonNull
  public final TextView txtViewer;

  private FragmentDFEAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView htmlViewer, @NonNull ImageView imageViewer,
      @NonNull ConstraintLayout otherFiles, @NonNull PDFView pdfView, @NonNull ScrollView scrollTxt,
      @NonNull TextView txtViewer) {
    this.rootView = rootView;
    this.htmlViewer = htmlViewer;
    this.imageViewer = imageViewer;
    this.otherFiles = otherFiles;
    this.pdfView = pdfView;
    this.scrollTxt = scrollTxt;
    this.txtViewer = txtViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDFEAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDFEAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; true would return the parent and
    // break bind.
    View root = inflater.inflate(R.layout.fragment_d_f_e_attachment, parent, false);
    // With attachToParent true, the parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDFEAttachmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Ids here mix styles, such as htmlViewer and scroll_txt. Each R.id name must match the layout
    // exactly, while the field names are camel-cased either way.
    missingId: {
      id = R.id.htmlViewer;
      WebView htmlViewer = ViewBindings.findChildViewById(rootView, id);
      if (htmlViewer == null) {
        break missingId;
      }

      id = R.id.imageViewer;
      ImageView imageViewer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewer == null) {
        break missingId;
      }

      id = R.id.otherFiles;
      ConstraintLayout otherFiles = ViewBindings.findChildViewById(rootView, id);
      if (otherFiles == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.scroll_txt;
      ScrollView scrollTxt = ViewBindings.findChildViewById(rootView, id);
      if (scrollTxt == null) {
        break missingId;
      }

      id = R.id.txtViewer;
      TextView txtViewer = ViewBindings.findChildViewById(rootView, id);
      if (txtViewer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentDFEAttachmentBinding((ConstraintLayout) rootView, htmlViewer, imageViewer,
          otherFiles, pdfView, scrollTxt, txtViewer);
    }
    // id holds the first view that was not found; its resource name, such as package:id/pdfView,
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
