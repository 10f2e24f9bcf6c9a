/*
 * Shows the onboarding pages in a swipeable pager. present starts this screen from any activity
 * with its own enter and exit animations, and onCreate hands the pager an adapter that is built on
 * the support fragment manager.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.OnboardingPagerAdapter;

/**
 * First-run screen: the four onboarding pages in a pager. The last page's button stores the flag
 * and opens MainActivity.
 */
public class OnboardingActivity extends AppCompatActivity {

    public static void present(final Activity activity) {
        Intent intent = new Intent(activity, OnboardingActivity.class);
        activity.startActivity(intent);
        // This call must come right after startActivity so the animations apply to the launch just
        // made.
        activity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ViewPager pager = findViewById(R.id.onboarding_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages off screen stay at STARTED and only
        // the page being shown gets onResume.
        pager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }
}
