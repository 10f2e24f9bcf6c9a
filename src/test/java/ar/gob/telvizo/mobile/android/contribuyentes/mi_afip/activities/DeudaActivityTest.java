/*
 * Exercises the debt screen: DeudaActivity is opened with the sign-in cookie, shows a total and a
 * list of groups, and each group opens a DeudaIndividualFragment whose periods expand into a
 * breakdown. The second test recreates the activity to check that a single DeudaTotalFragment
 * remains. It then takes the Deuda handed to the individual fragment in its arguments and sends it
 * through a Parcel, to check that nested period breakdowns survive. Both tests wait on
 * RecyclerView children because the lists fill only after the screen's data arrives.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.deuda.DeudaIndividualFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.deuda.DeudaTotalFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.Deuda;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.DesglosePeriodo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeudaActivityTest {

    @Test
    public void showsTheTotalAndAGroupsPeriodsWithTheirBreakdown() throws Exception {
        String cookie = StandInSession.signIn(RuntimeEnvironment.getApplication(), "20245678917", "Clave2024");
        Activity source = StandInSession.source();
        DeudaActivity.present(source, cookie);
        DeudaActivity deuda = StandInSession.started(source, DeudaActivity.class);

        RecyclerView groups = deuda.findViewById(R.id.group_deuda_list_view);
        AppRun.await(() -> groups.getAdapter() != null && groups.getChildCount() > 0);
        // Read once the group list has rows. The expected text uses a dot as thousands separator
        // and a comma as decimal mark.
        assertEquals("$ 53.620,50", ((TextView) deuda.findViewById(R.id.total_deuda_value)).getText().toString());
        View group = groups.getChildAt(0);
        assertEquals("Monotributo", ((TextView) group.findViewById(R.id.item_deuda_title)).getText().toString());

        group.findViewById(R.id.item_deuda_ver_detalle_btn).performClick();
        // This group has two periods. Waiting for exactly 2 children makes sure both are bound
        // before the first one is taken.
        AppRun.await(() -> deuda.findViewById(R.id.deuda_periodo_recycler) != null
                && ((RecyclerView) deuda.findViewById(R.id.deuda_periodo_recycler)).getChildCount() == 2);
        RecyclerView periods = deuda.findViewById(R.id.deuda_periodo_recycler);
        View period = periods.getChildAt(0);
        RecyclerView breakdown = period.findViewById(R.id.item_deuda_periodo_recycler);
        // The breakdown starts collapsed and becomes VISIBLE right after the click, with no wait,
        // so the toggle happens on the click itself.
        assertEquals(View.GONE, breakdown.getVisibility());
        period.findViewById(R.id.expand_periodo_detail_btn).performClick();
        assertEquals(View.VISIBLE, breakdown.getVisibility());
        // The header row and the two obligations of the older period.
        assertEquals(3, breakdown.getAdapter().getItemCount());

        // info_aclaracion only has to open a dialog; its content isn't checked.
        deuda.findViewById(R.id.info_aclaracion).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Counts attached fragments of the given type. After recreate, a count of 2 would mean the
     * activity added a new total fragment on top of the one the fragment manager restored.
     */
    private static long count(DeudaActivity activity, Class<? extends Fragment> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    @Test
    public void keepsOneTotalWhenRecreatedAndAGroupsBreakdownThroughItsParcel() throws Exception {
        String cookie = StandInSession.signIn(RuntimeEnvironment.getApplication(), "20245678917", "Clave2024");
        Activity source = StandInSession.source();
        DeudaActivity.present(source, cookie);
        // Built from the intent the source started, rather than through StandInSession.started, so
        // that the test holds the controller needed for recreate.
        ActivityController<DeudaActivity> controller =
                Robolectric.buildActivity(DeudaActivity.class, shadowOf(source).getNextStartedActivity()).setup();
        AppRun.await(() -> ((RecyclerView) controller.get().findViewById(R.id.group_deuda_list_view)).getChildCount() > 0);
        // recreate saves instance state, destroys the activity and builds a new one. The restored
        // fragment plus any added in onCreate would show up in the count.
        controller.recreate();
        DeudaActivity deuda = controller.get();
        assertEquals(1, count(deuda, DeudaTotalFragment.class));

        RecyclerView groups = deuda.findViewById(R.id.group_deuda_list_view);
        AppRun.await(() -> groups.getChildCount() > 0);
        groups.getChildAt(0).findViewById(R.id.item_deuda_ver_detalle_btn).performClick();
        AppRun.await(() -> count(deuda, DeudaIndividualFragment.class) == 1);
        Bundle arguments = deuda.getSupportFragmentManager().getFragments().stream()
                .filter(DeudaIndividualFragment.class::isInstance).findFirst().get().getArguments();
        // The argument key isn't hard-coded: the first key is taken, which relies on the
        // fragment's arguments holding only the Deuda.
        Deuda group = arguments.getParcelable(arguments.keySet().iterator().next());
        Parcel parcel = Parcel.obtain();
        group.writeToParcel(parcel, 0);
        // Rewinding to position 0 is required. Otherwise createFromParcel would start reading at
        // the end of what writeToParcel wrote.
        parcel.setDataPosition(0);
        Deuda copy = Deuda.CREATOR.createFromParcel(parcel);
        DesglosePeriodo line = group.getPeriodos().get(0).getDesglosePeriodo().get(0);
        // A non-null description keeps the equality below meaningful, since null on both sides
        // would pass even if the field were never written.
        assertNotNull(line.getDescImpuesto());
        assertEquals(group.getPeriodos().get(0).getDesglosePeriodo().size(), copy.getPeriodos().get(0).getDesglosePeriodo().size());
        assertEquals(line.getDescImpuesto(), copy.getPeriodos().get(0).getDesglosePeriodo().get(0).getDescImpuesto());
    }
}
