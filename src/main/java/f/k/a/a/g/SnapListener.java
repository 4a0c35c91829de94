package f.k.a.a.g;

/**
 * Told when a snapping smooth scroll starts and when it stops.
 */
public interface SnapListener {
    void onStart();

    void onStop();
}
