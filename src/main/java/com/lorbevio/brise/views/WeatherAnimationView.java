package com.lorbevio.brise.views;

import android.content.Context;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherAnimationView extends View {
    static Logger logger = LoggerFactory.getLogger("WeatherAnimationView");

    public WeatherAnimationView(Context context) {
        super(context);
    }

    // Nothing to preload.
    public static void init() {
        logger.info("天气动画已就绪");
    }
}
