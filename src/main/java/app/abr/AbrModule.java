/*
 * Declares an abr module's contract: it is configured through the setters, run with start and
 * stop, queried for its state and selected track, and ended with release.
 */
package app.abr;

import com.bytedance.vcloud.abrmodule.e_2;
import com.bytedance.vcloud.abrmodule.h_2;
import com.bytedance.vcloud.abrmodule.j_2;
import com.bytedance.vcloud.abrmodule.k_2;
import com.bytedance.vcloud.abrmodule.l_2;

import java.util.Map;

public interface AbrModule {

    void release();

    void setParams(Map<String, Object> params, Map<String, Object> abrCtxParams);

    void setCallback(j_2 callback);

       void setListeners(k_2 listener, l_2 seiListener);
    
    void start();

    e_2 getCurrentState();

    void stop();
    void setSource(h_2 source);

    void setSize(int w, int h);

       e_2 getSelectedTrack();

}
