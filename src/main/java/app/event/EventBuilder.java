/*
 * Assembles an event as a JSON object and hands it on for reporting: create makes the instance,
 * callers chain the put methods and addSinks, and report adds default fields before passing name,
 * category, params and sinks to b_2.a.b. Put methods and addSinks catch any Throwable and return
 * this, so a failed write is dropped without breaking the chain.
 */
package app.event;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.ak.a_2;
import com.bytedance.sdk.dp.proguard.ak.b_2;
import com.bytedance.sdk.dp.proguard.by.d0_2;
import com.bytedance.sdk.dp.proguard.by.j0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class EventBuilder {

    /**
     * Filled by the put methods and putDefaults, then passed as-is to the reporter.
     */
    private JSONObject params;
    private final String category;
    private final String eventName;
    private final String source;

    /**
     * Null until addSinks gets a non-empty array, so report passes null when no sinks were added.
     */
    @Nullable
    private List<a_2> sinks;

    @Nullable
    private final Map<String, Object> extras;

    private EventBuilder(String category, String eventName, String source,
                         @Nullable Map<String, Object> extras) {
        params = new JSONObject();
        this.category = category;
        this.eventName = eventName;
        this.source = source;
        this.extras = extras;
    }

    /**
     * Falls back to defValue when the map, or the value stored under key, is null; e.g. without an
     * end_type entry the result is "inside".
     */
    private static <T> T valueOr(Map<String, Object> extras, String key, T defValue) {
        if (extras != null) {
            Object value = extras.get(key);
            if (value != null) {
                return (T) value;
            }
        }
        return defValue;
    }

    public static EventBuilder create(String category,
                                      String eventName,
                                      String source,
                                      @Nullable Map<String, Object> extras) {
        return new EventBuilder(category, eventName, source, extras);
    }

    /**
     * Runs inside report, after the caller's puts; putString skips empty values, so a null or
     * empty category, or an empty value from j0_2, leaves that key out.
     */
    private void putDefaults() {
        putString("sdk_version", "2.9.1.8");
        putString("category", category);
        putString("open_scene", j0_2.b(category, source));
        putString("partner_type", j0_2.c(category, source));
        putString("end_type", valueOr(extras, "end_type", "inside"));
    }

    /**
     * Writes only when key is non-empty; an empty key or any throwable from d0_2 is ignored.
     */
    public EventBuilder putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                d0_2.h(params, key, value);
            }
        } catch (Throwable ignored) {
            //avoid exception
        }
        return this;
    }

    public EventBuilder putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                d0_2.i(params, key, value);
            }
        } catch (Throwable ignored) {
            //avoid exception
        }
        return this;
    }

    /**
     * Checks only the key, so unlike putString a null or empty value is still passed to d0_2.j.
     */
    public EventBuilder putValue(String key, Object value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                d0_2.j(params, key, value);
            }
        } catch (Throwable ignored) {
            //avoid exception
        }
        return this;
    }

    public EventBuilder putString(String key, String value) {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                d0_2.j(params, key, value);
            }
        } catch (Throwable ignored) {
            //avoid exception
        }
        return this;
    }

    /**
     * Copies each key through putValue; a throwable while iterating or reading stops the copy but
     * keeps keys already added.
     */
    public EventBuilder putAll(JSONObject source) {
        try {
            if (source != null && source.length() > 0) {
                Iterator<String> keys = source.keys();
                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();
                        putValue(key, d0_2.v(source, key));
                    }
                }
            }
        } catch (Throwable ignored) {
            //avoid exception
        }
        return this;
    }

    /**
     * Repeated calls append in order, and a sink passed twice is kept twice.
     */
    public EventBuilder addSinks(a_2... sinksToAppend) {
        try {
            if (sinksToAppend != null && sinksToAppend.length > 0) {
                if (sinks == null) {
                    sinks = new ArrayList<>();
                }
                Collections.addAll(sinks, sinksToAppend);
            }
        } catch (Throwable ignored) {
            //avoid exception
        }
        return this;
    }

    /**
     * Calling report twice re-adds the defaults to the same params; a throwable from b_2.a.b is
     * not caught here.
     */
    public void report() {
        putDefaults();
        b_2.a.b(eventName, category, params, sinks);
    }

}
