package com.elvedex.models;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileLogger {
    static Logger logger = LoggerFactory.getLogger("FileLogger");

    /**
     * Appends the text as one line to the file at path, creating its folder.
     */
    public static synchronized void write(String text, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(text + "\n");
        } catch (Exception e) {
            logger.error("write {} failed", path, e);
        }
    }
}
