// Stand-in for Weex (com.taobao.weex.WXSDKInstance; the Weex SDK is not served and its JS engine
// cannot run here). renderByUrl renders no JavaScript: it hands the render listener a plain view
// that shows the page name and the global events fired at the instance, then reports success.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.taobao.weex.bridge.WXModuleManager;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    private static final AtomicInteger ids = new AtomicInteger();

    /** A global event fired at this instance (what the page's JS would receive). */
    public static class GlobalEvent {
        public final String name;
        public final Map<String, Object> params;

        GlobalEvent(String name, Map<String, Object> params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private final Context context;
    private final String instanceId = String.valueOf(ids.incrementAndGet());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GlobalEvent> firedEvents = Collections.synchronizedList(new ArrayList<>());
    private IWXRenderListener renderListener;
    private TextView view;
    private String pageName;
    private String bundleUrl;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
        WXModuleManager.registerInstance(this);
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void onActivityCreate() {
    }

    public void onActivityResume() {
    }

    public void onActivityDestroy() {
        destroyed = true;
        WXModuleManager.unregisterInstance(this);
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        this.pageName = pageName;
        this.bundleUrl = url;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            view = new TextView(context);
            updateText();
            if (renderListener != null) {
                renderListener.onViewCreated(this, view);
                renderListener.onRenderSuccess(this, 0, 0);
            }
        });
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        firedEvents.add(new GlobalEvent(eventName, params));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateText();
        } else {
            mainHandler.post(this::updateText);
        }
    }

    /** The global events fired at this instance so far, oldest first. */
    public List<GlobalEvent> getFiredGlobalEvents() {
        synchronized (firedEvents) {
            return new ArrayList<>(firedEvents);
        }
    }

    /** The plain view the stand-in renderer handed to the listener (null before rendering). */
    public View getRootView() {
        return view;
    }

    private void updateText() {
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder(String.valueOf(pageName));
        for (GlobalEvent event : getFiredGlobalEvents()) {
            text.append('\n').append(event);
        }
        view.setText(text);
    }
}
