/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view.i;

public interface DialogClicker {
    void yesClicked();

    void noClicked();
}
