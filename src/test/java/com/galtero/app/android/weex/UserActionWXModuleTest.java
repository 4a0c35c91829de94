package com.galtero.app.android.weex;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXModuleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J18: the feed's JS calls the "UserAction" module MkApplication registered. */
@RunWith(RobolectricTestRunner.class)
public class UserActionWXModuleTest {
    private final List<MusePivotEvent> pivots = new ArrayList<>();

    @Subscribe
    public void onPivot(MusePivotEvent event) {
        pivots.add(event);
    }

    @Test
    public void musePivotWxPostsPivotKeyAndDomainInTheirPlaces() {
        WXSDKInstance feed = new WXSDKInstance(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(this);
        try {
            // JS: musePivotWx(domain, originatingComponentId)
            WXModuleManager.callModuleMethod(feed.getInstanceId(), "UserAction", "musePivotWx",
                    JSONArray.parseArray("[\"movies\", \"card-42\"]"));
        } finally {
            EventBus.getDefault().unregister(this);
        }

        assertEquals(1, pivots.size());
        assertEquals("card-42", pivots.get(0).pivotKey);
        assertEquals("movies", pivots.get(0).domain);
    }
}
