/*
 * Callback for switching the bottom navigation bar to a given menu option.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

public interface BottomNavigationListener {
    void changeBottomNavigationBar(MainActivity.MenuOption option);
}
