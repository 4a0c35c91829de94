package app.databinding.callback;

import android.view.View;

/**
 * A click listener that hands the click to its binding with the id of the listener source, as the
 * data-binding compiler's generated callback does.
 */
public final class ClickListener implements View.OnClickListener {
    private final ClickHandlerHost host;
    private final int sourceId;

    public ClickListener(ClickHandlerHost host, int sourceId) {
        this.host = host;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        host.onCallbackClick(sourceId, view);
    }

    public interface ClickHandlerHost {
        void onCallbackClick(int sourceId, View view);
    }
}
