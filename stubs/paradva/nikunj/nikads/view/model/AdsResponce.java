/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view.model;

/**
 * One advertised app.
 */
public class AdsResponce {
    public final String name;

    public AdsResponce(String name) {
        this.name = name;
    }
}
