/*
 * Holds a clip name and its start and end times, written only through setters; the name starts
 * empty and both times start at -1.
 */
package app.abr;

public class ClipInfo {
    private String name = "";

    private float rate = -1.0F;
   
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private long startTime = -1L;

    private long endTime = -1L;

}
