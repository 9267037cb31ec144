/*
 * Holds a video's size, url, label and duration set through setters; only duration is public and
 * readable directly, and label starts empty while url starts null.
 */
package app.abr;

public class VideoInfo {
    public void setDuration(int duration) {
        this.duration = duration;
    }
    private int width;
    private int height;
    private String url;
    private String label = "";
    public int duration;

    public void setWidth(int width) {
        this.width = width;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setUrl(String url) {
        this.url = url;
    }

}
