/*
 * Describes one track's level, bitrate, size, frame rate, url and label through setters; level is
 * also a public field, so it can be read or written directly.
 */
package app.abr;

public class TrackInfo {
    private int fps;
    private int width;
    public int level;
    private int height;
    private String url;
    public void setLevel(int level) {
        this.level = level;
    }
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setFps(int fps) {
        this.fps = fps;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    private int bitrate;
    /**
     * Label starts empty rather than null, while url stays null until setUrl runs.
     */
    private String label = "";
    
}
