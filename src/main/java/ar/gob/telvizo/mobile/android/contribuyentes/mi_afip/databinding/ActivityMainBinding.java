/*
 * Holds typed references to the views of the activity_main layout. inflate builds the view tree
 * and then calls bind. bind looks up each required child by id and either returns a binding that
 * holds all of them or throws, naming the first id it could not find. The header is an included
 * layout, so it is held as its own nested binding instead of as a plain view.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Views of activity_main: the header include, the fragment container, the Tina button and the
 * bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts whatever view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MiAfipHeaderTopViewBinding homeHeader;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final LinearLayout tinaLayout;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull MiAfipHeaderTopViewBinding homeHeader,
      @NonNull FrameLayout mainContainer, @NonNull LinearLayout tinaLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.homeHeader = homeHeader;
    this.mainContainer = mainContainer;
    this.tinaLayout = tinaLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so a parent still supplies
    // layout params whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so a break leaves id holding the missing one; a
    // missing main_container, for example, puts its resource name in the exception.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.home_header;
      View homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it is never handed a null view.
      MiAfipHeaderTopViewBinding binding_homeHeader = MiAfipHeaderTopViewBinding.bind(homeHeader);

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.tina_layout;
      LinearLayout tinaLayout = ViewBindings.findChildViewById(rootView, id);
      if (tinaLayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation,
          binding_homeHeader, mainContainer, tinaLayout);
    }
    // This is reached only through a break, and the message carries the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
