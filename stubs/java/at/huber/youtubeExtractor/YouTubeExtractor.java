// Stand-in for android-youtubeExtractor's abstract YouTubeExtractor (at.huber.youtubeExtractor,
// HaarigerHarald; not served). No YouTube is reached: the stream of a video id is the back-end
// stand-in's media URL https://dev.assistant.example/media/video/<id>.mp4, given as itag 22
// (MP4 720p).
// onExtractionComplete runs on the main thread, as the library's AsyncTask delivers it.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class YouTubeExtractor {
    public static final String MEDIA_BASE = "https://dev.assistant.example/media/video/";

    protected final Context context;

    public YouTubeExtractor(Context context) {
        this.context = context;
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        String id = youtubeLink == null ? null : Uri.parse(youtubeLink).getQueryParameter("v");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) {
                onExtractionComplete(null, null);
                return;
            }
            SparseArray<YtFile> files = new SparseArray<>();
            files.put(22, new YtFile(22, MEDIA_BASE + Uri.encode(id) + ".mp4"));
            onExtractionComplete(files, new VideoMeta(id));
        });
    }
}
