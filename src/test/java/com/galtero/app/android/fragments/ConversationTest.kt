/*
 * Exercises the main screen from input to feed. Typed text goes out as one websocket frame and its
 * reply comes back into the feed. Command, error, audio and Muse card replies each reach their
 * handler, and a shake clears the conversation. MainScreen builds a signed-in MainContainer and
 * waits for its first render. launch() keeps that screen so tearDown can close it. reply() pushes
 * JSON in through OscarService.sendMessage, and await() turns the main looper until a condition
 * holds.
 */
package com.galtero.app.android.fragments

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.Uri
import android.util.Base64
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewIds
import com.galtero.app.android.activities.MainContainer
import com.galtero.app.android.oscar.OscarService
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.preview.R
import com.galtero.standin.StandInServers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The conversation on the main screen, through the feed's dispatch. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var screen: MainScreen

    @Before
    fun setUp() {
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Added before any screen is launched, so a listener registered during launch finds an
        // accelerometer to which the shake test can send events.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
    }

    @After
    fun tearDown() {
        // Guards a test that failed before launch(), when screen was never assigned.
        if (::screen.isInitialized) screen.close()
    }

    private fun launch(): MainContainer {
        screen = MainScreen()
        return screen.activity
    }

    private fun feedText() = screen.feedText()

    private fun await(done: () -> Boolean) = screen.await(done)

    /** A message of the app's own kind, which the back end sends back as it is. */
    private fun reply(json: String) = OscarService.sendMessage(app, altContext = json)

    @Test
    fun typedTextReachesTheBackEndAndItsReplyTheFeed() {
        val activity = launch()
        activity.findViewById<EditText>(R.id.mainContainerEditText).setText("play jazz")
        activity.findViewById<android.view.View>(R.id.mainContainerMessageSendButton).performClick()

        await { feedText().contains("scrollToEnd") }
        // single() fails unless sending produced exactly one websocket frame since StandInServers
        // was reset in MainScreen's setup.
        val sent = JSONObject(StandInServers.wsFrames().single())
        assertEquals("play jazz", sent.getJSONArray("alternatives").getJSONObject(0).getString("transcript"))
        // The reply quotes the typed text back, so the quotes around it appear escaped inside the
        // rawJson the feed shows.
        assertTrue(feedText(), feedText().contains("handleMessage {rawJson={\"msg_type\":\"kai_text\",\"kai_text\":\"You said \\\"play jazz\\\".\""))
        // Sending empties the input box.
        assertEquals("", activity.findViewById<EditText>(R.id.mainContainerEditText).text.toString())
    }

    @Test
    fun commandsFromTheBackEndAreCarriedOut() {
        val activity = launch()

        reply("""{"msg_type":"command","command":"call_phone","custom_data":{"phone_number":"+1 555-0100"}}""")
        await { feedText().contains("handleCommand") }
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Spaces and the dash are dropped from the number before it becomes the tel: URI.
        assertEquals(Uri.parse("tel:+15550100"), dial.data)

        reply("""{"msg_type":"command","command":"clear"}""")
        // The launch already caused one clear request, so a second entry in
        // StandInServers.clears() is the one made by this command.
        await { feedText().contains("\nclear null") && StandInServers.clears().size == 2 }

        reply("""{"msg_type":"command","command":"open_profile"}""")
        // open_profile moves the home pager to its second page, index 1.
        await { activity.findViewById<ViewPager2>(ViewIds.homePagerRoot).currentItem == 1 }
    }

    @Test
    fun errorAudioAndMuseCardRepliesReachTheirHandlers() {
        launch()
        reply("""{"msg_type":"error","error_text":"The assistant is resting."}""")
        await { ShadowToast.getTextOfLatestToast() == "The assistant is resting." }

        val audio = shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        reply("""{"msg_type":"audio","audio_bytes":"${Base64.encodeToString(wav(), Base64.NO_WRAP)}"}""")
        // the player takes the reply and asks for focus to play it
        await { audio.lastAudioFocusRequest != null }
        // This is the same transient, may-duck hint that QueueAudioPlayerTest expects for its
        // replies.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audio.lastAudioFocusRequest.durationHint)

        // a Muse card shown in the feed is hidden from later suggestions
        reply("""{"msg_type":"muse_card","item_type":"news","item":{"item_id":"n7"}}""")
        // Comparing the whole list checks that hiding the shown card, recorded with its item type
        // and item_id, was the only interaction.
        await { StandInServers.interactions() == listOf("news hide n7") }
    }

    @Test
    fun aShakeClearsTheConversationAndStoresLastClear() {
        launch()
        // The launch's own clear stores LAST_CLEAR. Waiting for it gives a value that the shake
        // must then replace.
        await { AppPreferences.getStringPref(app, UserDataKey.LAST_CLEAR) != null }
        val before = AppPreferences.getStringPref(app, UserDataKey.LAST_CLEAR)
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // Sixteen readings of 20 on every axis, 20 ms apart in nanosecond timestamps (0 to
        // 300,000,000 ns, so 300 ms in all), are sent to every registered listener.
        for (i in 0..15) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(floatArrayOf(20f, 20f, 20f)).setTimestamp(i * 20_000_000L).build())
        }

        // The toast is asserted before any looper time is run.
        assertEquals("Clearing Context", ShadowToast.getTextOfLatestToast())
        await { AppPreferences.getStringPref(app, UserDataKey.LAST_CLEAR) != before }
        assertEquals(2, StandInServers.clears().size)
        assertTrue(feedText().contains("\nclear null"))
        // Instant.parse throws unless LAST_CLEAR holds an ISO-8601 instant.
        assertNotNull(java.time.Instant.parse(AppPreferences.getStringPref(app, UserDataKey.LAST_CLEAR)))
    }

    /** A silent 16 kHz mono 16-bit WAV of 0.3 s. */
    private fun wav(): ByteArray {
        // 16000 samples per second × 0.3 s × 2 bytes per sample = 9600 data bytes.
        val data = 9600
        val out = ByteArrayOutputStream()
        val b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        // Standard 44-byte PCM header: RIFF size is 36 plus the data size, and the byte rate 32000
        // is 16000 samples × 2 bytes.
        b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray()).put("fmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        out.write(b.array())
        // The data bytes are all zero, so the clip is silent.
        out.write(ByteArray(data))
        return out.toByteArray()
    }
}
