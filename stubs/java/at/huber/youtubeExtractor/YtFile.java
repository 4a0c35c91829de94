// Stand-in for android-youtubeExtractor (at.huber.youtubeExtractor.YtFile, HaarigerHarald; not
// served): one stream of a video, by itag.
package at.huber.youtubeExtractor;

public class YtFile {
    private final int itag;
    private final String url;

    public YtFile(int itag, String url) {
        this.itag = itag;
        this.url = url;
    }

    public int getItag() {
        return itag;
    }

    public String getUrl() {
        return url;
    }
}
