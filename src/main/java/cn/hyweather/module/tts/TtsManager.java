/*
 * Wraps one platform TextToSpeech engine behind a lazily built shared instance: getInstance builds
 * it on first use, synthesize queues text on it, and release shuts the engine down and clears the
 * instance so the next getInstance builds a new engine.
 */
package cn.hyweather.module.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Speaks text through the platform's text-to-speech engine.
 */
public class TtsManager {
    static Logger logger = LoggerFactory.getLogger("TtsManager");
    private static TtsManager instance;
    private final TextToSpeech tts;

    private TtsManager(Context context) {
        // The application context keeps the engine from holding the caller's activity; the init
        // listener only logs the status.
        tts = new TextToSpeech(context.getApplicationContext(), status -> logger.info("tts init:{}", status));
    }

    public static synchronized TtsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TtsManager(context);
        }
        return instance;
    }

    /**
     * Queues the text under utteranceId; true when the engine accepted it.
     */
    public boolean synthesize(String text, String utteranceId) {
        // QUEUE_FLUSH drops anything still queued or speaking before this text.
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId) == TextToSpeech.SUCCESS;
    }

    public synchronized void release() {
        tts.shutdown();
        instance = null;
    }
}
