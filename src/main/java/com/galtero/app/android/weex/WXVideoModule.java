/*
 * Exposes video playback actions to Weex script. playTrailer hands a non-null source id and the
 * instance context to YouTubeExtractorKt.playFromSourceId, and a null id is only logged. watchNow
 * takes five video items but only shows a long toast.
 */
package com.galtero.app.android.weex;

import android.util.Log;
import android.widget.Toast;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.utilities.YouTubeExtractorKt;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import lib.video.model.VideoItem;

public class WXVideoModule extends WXModule {
    private static final String TAG = "WXVideoModule";
    /**
     * The four key constants below, ordered highest DASH, lowest DASH, MP4 720, MP4 360.
     */
    private static final int[] qualityKeys = {WXVideoModule.DASH_HIGHEST_QUALITY_KEY,
            WXVideoModule.DASH_LOWEST_QUALITY_KEY, WXVideoModule.MP4_720_KEY, WXVideoModule.MP4_360_KEY};

    @JSMethod(uiThread = true)
    public void watchNow(VideoItem videoItem1, VideoItem videoItem2, VideoItem videoItem3, VideoItem videoItem4, VideoItem videoItem5) {
        DeviceUtils.showToast(mWXSDKInstance.getContext(), "Deprecated watch now called", Toast.LENGTH_LONG);
    }

    @JSMethod(uiThread = true)
    public void playTrailer(String id) {
        Log.d(TAG, "trailer");
        // A null id returns before the extractor is called, so script gets no playback and no
        // error.
        if (id == null) {
            Log.d(TAG, "StreamingMuseVideoItemVM::getVideoSource -> Source Id is null");
            return;
        }
        YouTubeExtractorKt.playFromSourceId(id, mWXSDKInstance.getContext());
    }

    /**
     * These are constant variables initialized with literals, so qualityKeys, which is declared
     * above them, still receives their values and not zeros.
     */
    private static final int DASH_LOWEST_QUALITY_KEY = 133;
    private static final int DASH_HIGHEST_QUALITY_KEY = 137;
    private static final int MP4_720_KEY = 22;
    private static final int MP4_360_KEY = 18;
}
