// Stand-in for android-youtubeExtractor (at.huber.youtubeExtractor.VideoMeta, HaarigerHarald; not
// served).
package at.huber.youtubeExtractor;

public class VideoMeta {
    private final String videoId;

    public VideoMeta(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
