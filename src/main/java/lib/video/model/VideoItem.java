package lib.video.model;

/**
 * A video entry as the Weex feed passes it to WXVideoModule.watchNow, which ignores it.
 */
public class VideoItem {
}
