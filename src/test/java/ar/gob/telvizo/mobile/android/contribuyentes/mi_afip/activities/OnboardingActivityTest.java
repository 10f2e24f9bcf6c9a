/*
 * Launches the app fresh and expects OnboardingActivity in front, with a four-page pager. The test
 * moves to the last page and taps the start button, then checks that MainActivity comes to the
 * front and that MiAFIPSharedPreferences records onboarding as completed.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Test
    public void comenzarOnTheLastPageStoresTheFlagAndOpensMain() {
        Host.launch();
        AppRun.await(() -> Host.front() instanceof OnboardingActivity);
        OnboardingActivity onboarding = (OnboardingActivity) Host.front();
        ViewPager pager = onboarding.findViewById(R.id.onboarding_pager);
        assertEquals(4, pager.getAdapter().getCount());

        // Index 3 is the last of the 4 pages. The start button is clicked only after Host.run lets
        // the page change settle.
        pager.setCurrentItem(3);
        Host.run(500);
        onboarding.findViewById(R.id.img_btn_comenzar).performClick();
        AppRun.await(() -> Host.front() instanceof MainActivity);
        assertTrue(MiAFIPSharedPreferences.getInstance(onboarding).didCompleteOnboarding());
    }
}
