/*
 * Supplies the onboarding pages to a fragment pager, building a new fragment for the requested
 * position.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.onboarding.OnboardingFragment1;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.onboarding.OnboardingFragment2;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.onboarding.OnboardingFragment3;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.onboarding.OnboardingFragment4;

public class OnboardingPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases in getItem; positions 0 to 3 map to onboarding fragments 1 to 4.
     */
    public static final int PAGES_COUNT = 4;

    public OnboardingPagerAdapter(final FragmentManager fm, final int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return OnboardingFragment2.newInstance();
            case 2:
                return OnboardingFragment3.newInstance();
            case 3:
                return OnboardingFragment4.newInstance();
            // Position 0, and any position outside 1 to 3, falls back to the first onboarding
            // fragment.
            default:
                return OnboardingFragment1.newInstance();
        }
    }

    @Override
    public int getCount() {
        return PAGES_COUNT;
    }
}
