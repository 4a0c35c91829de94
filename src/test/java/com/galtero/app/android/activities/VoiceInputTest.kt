/*
 * Robolectric tests that tap MainContainer's Kai button and follow one voice session through the
 * markers emitted by MkSpeechRecognizer.textSubject. microphone() installs a ShadowAudioRecord
 * source that feeds given samples and then zeros; speech() makes those samples with espeak-ng and
 * sox, which must be runnable on the host. tapKai() subscribes, taps, then polls while idling the
 * main looper until a predicate on the markers holds. The assertions compare the markers with what
 * StandInServers captured: websocket frames, speech metadata and forced failures.
 */
package com.galtero.app.android.activities

import android.app.Application
import android.os.Looper
import android.view.View
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.media.MkSpeechRecognizer
import com.galtero.app.preview.R
import com.galtero.standin.StandInServers
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections

/** The Kai button records the microphone (ShadowAudioRecord's source) and speaks to the assistant. */
@RunWith(RobolectricTestRunner::class)
class VoiceInputTest {
    /**
     * Synchronized because the subscription can add markers off the test thread while the test
     * reads them.
     */
    private val markers = Collections.synchronizedList(ArrayList<String>())
    /**
     * Nullable so tearDown also copes with a test that failed before building the activity.
     */
    private var controller: ActivityController<MainContainer>? = null
    private var markerWatch: Disposable? = null
    /**
     * Volatile so the test thread sees counts written by the thread reading the microphone.
     */
    @Volatile private var microphoneReads = 0

    @Before
    fun setUp() {
        ScreenTestState.reset()
        MkApplication.huaweiUser = AuthHuaweiId("union", "open", "Name", "a@b.example", "id", "access")
        // Started before reset, so the reset clears whatever the servers recorded earlier.
        StandInServers.start()
        StandInServers.reset()
    }

    @After
    fun tearDown() {
        // Disposed before the activity is destroyed, so teardown adds no markers.
        markerWatch?.dispose()
        controller?.pause()?.stop()?.destroy()
        // Removes this test's source so the next test's recorder does not read its samples.
        ShadowAudioRecord.clearSource()
    }

    /** Taps the Kai button on the main screen and waits for the session's last marker. */
    private fun tapKai(until: (List<String>) -> Boolean) {
        controller = Robolectric.buildActivity(MainContainer::class.java).setup()
        val activity = controller!!.get()
        // Subscribed before the click, so the first marker of the session, expected to be "<RFS>",
        // is not missed.
        markerWatch = MkSpeechRecognizer.textSubject!!.subscribe { markers.add(it) }
        activity.findViewById<View>(R.id.mainContainerKaiButton).performClick()
        // At most 3000 rounds of 10 ms, about 30 s; on timeout it returns quietly and the
        // assertions report the failure.
        for (i in 0 until 3000) {
            // A copy taken under the list's lock, so the predicate never sees a list that is still
            // changing.
            if (until(synchronized(markers) { ArrayList(markers) })) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aSpokenPhraseReachesTheAssistant() {
        microphone(speech("what is the weather today"), false)

        // Waits only until the assistant has received a frame.
        tapKai { StandInServers.wsFrames().isNotEmpty() }

        assertEquals("<RFS>", markers.first())
        // Exactly one "<SR>" marker must exist; its text after the prefix is the final transcript.
        val final = markers.single { it.startsWith("<SR>") }.removePrefix("<SR>")
        assertTrue(markers.toString(), markers.indexOf("<C>") > markers.indexOf("<SR>$final"))
        // The transcript sent is read from the frame's first entry under "alternatives".
        val sent = JSONObject(StandInServers.wsFrames().single())
            .getJSONArray("alternatives").getJSONObject(0).getString("transcript")
        assertEquals(final, sent)
        // Only one shared word is required, since recognizing synthesized speech need not be
        // exact.
        assertTrue(sent, sent.lowercase().split(" ").any { it in "what is the weather today".split(" ") })
        assertEquals("en", StandInServers.speechMetadata()!!["language"])
    }

    @Test
    fun silenceEndsWithTheNoVoiceMarker() {
        microphone(ShortArray(0), false)

        tapKai { "<C>" in it }

        // Apart from "<C>", only "<RFS>" and then "<T>" may appear: nothing was recognized.
        assertEquals(listOf("<RFS>", "<T>"), markers.filter { it != "<C>" })
        assertTrue(StandInServers.wsFrames().isEmpty())
    }

    @Test
    fun aServerErrorGivesTheErrorMarker() {
        StandInServers.failNextSpeechCall("model not loaded")
        // Paced, the samples arrive at real-time speed rather than all at once.
        microphone(speech("hello there"), true)

        tapKai { "<SE>" in it }

        assertEquals("<RFS>", markers.first())
        assertTrue(markers.toString(), "<SE>" in markers)
        assertTrue(StandInServers.wsFrames().isEmpty())
    }

    @Test
    fun aSecondTapBeforeTheSessionStartsLeavesTheMicrophoneOff() {
        microphone(ShortArray(0), true)
        controller = Robolectric.buildActivity(MainContainer::class.java).setup()
        val kai = controller!!.get().findViewById<View>(R.id.mainContainerKaiButton)

        // Both clicks run before the main looper is idled, so the second comes before the session
        // has started.
        kai.performClick()
        kai.performClick()
        // About 2 s of polling; the test passes only if the source was never read in that time.
        for (i in 0 until 200) {
            if (microphoneReads > 0) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(0, microphoneReads)
    }

    /** The microphone plays these samples, then silence; in real time when paced, else at once. */
    private fun microphone(samples: ShortArray, paced: Boolean) {
        // Shared across calls, so successive reads continue through the samples; past the end
        // every value is 0.
        var position = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                microphoneReads++
                for (i in 0 until size) {
                    val p = position++
                    data[offset + i] = if (p < samples.size) samples[p] else 0
                }
                // At 16 samples per ms, a 1600-sample read sleeps 100 ms.
                if (paced) Thread.sleep(size / 16L)
                // Every read reports the full size, so the recording never ends from the source's
                // side.
                return size
            }
        })
    }

    /** The phrase spoken by espeak-ng, as 16 kHz mono 16-bit samples. */
    private fun speech(phrase: String): ShortArray {
        val wav = File.createTempFile("phrase", ".wav")
        val raw = File.createTempFile("phrase", ".raw")
        run("espeak-ng", "-w", wav.path, phrase)
        // sox turns the WAV into raw 16 kHz, mono, signed 16-bit samples.
        run("sox", wav.path, "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer", "-t", "raw", raw.path)
        // The bytes are read little-endian, two per sample; an odd trailing byte is dropped by the
        // division below.
        val bytes = ByteBuffer.wrap(raw.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        val samples = ShortArray(bytes.remaining() / 2)
        bytes.asShortBuffer().get(samples)
        wav.delete()
        raw.delete()
        return samples
    }

    private fun run(vararg command: String) {
        val p = ProcessBuilder(*command).redirectErrorStream(true).start()
        // Reading the merged output to its end keeps the child process from blocking on a full
        // pipe before waitFor.
        p.inputStream.readBytes()
        // A non-zero exit fails the test, with the command line as the message.
        assertEquals(command.joinToString(" "), 0, p.waitFor())
    }
}
