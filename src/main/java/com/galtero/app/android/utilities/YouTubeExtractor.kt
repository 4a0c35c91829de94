/*
 * Turns a YouTube video id into a stream URL and opens it in VideoPlayerActivity. playFromSourceId
 * runs fetchStreamUrl on an IO coroutine, and fetchStreamUrl hands the watch URL to a
 * YouTubeExtractor subclass. Its onExtractionComplete picks one stream by itag and passes the URL
 * and a DASH flag to the callback. The callback maps the flag to MediaSourceType and calls
 * startVideoPlayer, which packs both values into the intent extras.
 */
package com.galtero.app.android.utilities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray

import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile

import com.galtero.app.android.activities.VideoPlayerActivity
import com.galtero.app.android.media.MediaSourceType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun startVideoPlayer(uri: Uri, mediaSourceType: MediaSourceType, context: Context) {
    val intent = Intent(context, VideoPlayerActivity::class.java)
    Log.d(TAG, uri.toString())
    val bundle = Bundle()
    // The uri and the source type travel under the keys "lk" and "mst", and whatever reads this
    // intent has to use the same keys.
    bundle.putParcelable("lk", uri)
    bundle.putParcelable("mst", mediaSourceType)
    intent.putExtras(bundle)
    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity, such
    // as the application context.
    context.startActivity(intent.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK } )
}

fun playFromSourceId(sourceId: String, context: Context) {
    // A new scope is made on each call and not stored, so the caller has no handle to cancel it.
    CoroutineScope(Dispatchers.IO).launch {
        fetchStreamUrl(sourceId, context) { streamUrl, isDash ->
            val uri = Uri.parse(streamUrl)
            val type = if (isDash) {
                MediaSourceType.DASH
            } else {
                MediaSourceType.STANDARD
            }
            if (uri != null) {
                startVideoPlayer(uri, type, context)
            }
        }
    }
}

fun fetchStreamUrl(sourceId: String, context: Context, callback: ((streamUrl: String, isDash: Boolean) -> Unit )) {
    Log.d("YOUTUBEEXT","Retrieving source for SourceId = $sourceId")
    object: YouTubeExtractor(context) {
        override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, videoMeta: VideoMeta?) {
            if (ytFiles != null) {
                // 137..133 is an empty range, so only itags 22 and 18 are tried here
                for (i in (137..133) + arrayOf(22, 18)) {
                    // SparseArray returns null for an itag it lacks, so an absent format is logged
                    // as null and skipped.
                    val ytFile = ytFiles[i]
                    Log.d(tagFor(this), "File Urls for-Source Id:$sourceId : " + ytFile?.url)
                    if (ytFile != null) {
                        val url = ytFile.url
                        // The first stream, in the order 22 then 18, whose URL carries "&sig=" is
                        // chosen.
                        if (url.contains("&sig=")) {
                            Log.d(tagFor(this), "Chosen Quality for: $i")
                            val sourceType = if (i >= 133) {
                                MediaSourceType.STANDARD
                            } else {
                                MediaSourceType.HLS
                            }
                            callback(ytFile.url, sourceType == MediaSourceType.DASH)
                            // Returning here means the callback runs at most once per extraction.
                            return
                        }
                    }
                }
                Log.d(tagFor(this), "Videos with Sig not found for $sourceId")
                // Falls back to itag 22, then 18, even without "&sig="; if neither exists, nothing
                // is played.
                val streamUrl = ytFiles[22]?.url ?: ytFiles[18]?.url ?: return

                callback(streamUrl, false)
            } else {
                // With no stream list the callback is never called, so nothing is played.
                Log.d(tagFor(this), "Unexpected Null ytFile for $sourceId")
            }
        }
    }.extract("https://www.youtube.com/watch?v=" + sourceId, true, false)
}
