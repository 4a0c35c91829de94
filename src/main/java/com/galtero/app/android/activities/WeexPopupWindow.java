/*
 * Full-screen popup that renders a Weex page from a URL into a frame container. The constructor
 * sizes and shows the window, makes outside touches dismiss it, then calls render. render tears
 * down any previous instance, builds a fresh one that reports back through this listener, and
 * loads the URL. onViewCreated adds the resulting view to the container. A render exception is
 * tracked and triggers another render while retries remain, and dismiss destroys the current
 * instance.
 */
package com.galtero.app.android.activities;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.galtero.app.android.application.MkApplication;
import com.galtero.app.android.utilities.AnalyticsFacade;
import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.utilities.PlatformServices;
import com.galtero.app.preview.R;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;

public class WeexPopupWindow extends PopupWindow implements IWXRenderListener {
    private FrameLayout container;
    private String url;
    private Context context;
    private HashMap<String,Object> options;
    private WXSDKInstance weexInstance = null;
    /**
     * Shared by every render call in this popup; see onException for how it limits retries.
     */
    private int retryCount = 5;

    public WeexPopupWindow(final Context context,final View root, final HashMap<String, Object> options, String url, String code) {
        super(context);
        this.context = context;
        
        // A null url falls back to this built-in script address. The code argument is not read.
        if(url == null){
            url = "https://m.company.example/ui/master/muse/muse.js";
        }

        this.url = url;
        // The caller's own map is kept and receives the two entries below, which are passed on to
        // every render.
        this.options = options;        
        // The value is one of two platform labels, picked by whether MkApplication.firebaseUser is
        // set.
        this.options.put("Client-Platform-Service", MkApplication.firebaseUser == null ? "HuaweiAG" : "GooglePlay");
        this.options.put("auth-provider", PlatformServices.getPlatformName());

        container = new FrameLayout(context);
        container.setBackgroundColor(context.getResources().getColor(R.color.design_default_color_background));
        this.setContentView(container);
        // The popup is sized to the whole screen, using the pixel metrics from DeviceUtils.
        this.setHeight(DeviceUtils.getScreenHeightPx());
        this.setWidth(DeviceUtils.getScreenWidthPx());

        // The window is shown before render, so the blank background is visible while the page
        // loads.
        this.showAtLocation(root, Gravity.CENTER, 0, 0);

        this.setOutsideTouchable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // An outside touch dismisses the popup. Returning false still lets the event
                // continue normally.
                if (motionEvent.getAction() == android.view.MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });

        render();
    }

    public void render(){
        // The earlier instance has onActivityDestroy() called on it and is dropped, with its views, before a new
        // one is built, so only one exists at a time.
        if (weexInstance != null)
        {
            weexInstance.onActivityDestroy();
            weexInstance = null;
            container.removeAllViews();
        }

        // The instance must be created, registered as this listener and moved through create and
        // resume before renderByUrl, so that callbacks reach this popup.
        weexInstance = new WXSDKInstance(context);
        weexInstance.registerRenderListener(this);
        weexInstance.onActivityCreate();
        weexInstance.onActivityResume();

        // APPEND_ONCE is the render strategy, and null means no initial JSON data is passed.
        weexInstance.renderByUrl("pageName", this.url, options, null, WXRenderStrategy.APPEND_ONCE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The popup is not shown again, so its render instance ends with it.
        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
            weexInstance = null;
        }
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Log.e("WEEXPopup", "Weex Exception: " + errCode + " .. " + msg);


        AnalyticsFacade.trackEvent(errCode);

        // retry rendering a limited number of times
        retryCount--;
        if(retryCount>0){
            this.render();
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int p1, int p2) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int p1, int p2) {
        Log.d("WEEXPopup", "rendered");
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        Log.w("WEEXPopup", "onViewCreated");
        if(view != null) {
            // The rendered view is added to the container set as the popup's content, which render
            // clears before each new attempt.
            container.addView(view);
        }
    }
}
