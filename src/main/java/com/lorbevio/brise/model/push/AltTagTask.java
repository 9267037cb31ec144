/*
 * After a 2-second pause, builds the list of alt-tag requests and sends only the one at its index.
 * The list is built from the stored tag city id, the widget city's and default city's region codes
 * and the push register id. The request is enqueued with an AltTagCallback that holds this task,
 * so the callback can reach both the owner and the index.
 */
package com.lorbevio.brise.model.push;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.city.City;
import com.elvedex.common.PrefKeys;
import com.elvedex.common.SpHelper;
import com.elvedex.models.PushModels;
import com.elvedex.oppoimpl.OppoPush;

import java.util.List;

import retrofit2.Call;

class AltTagTask implements Runnable {
    final OppoPushModel owner;
    final int index;
    AltTagTask(OppoPushModel owner, int index) { this.owner = owner; this.index = index; }
    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch(InterruptedException e) {
            // ignored
        }
        OppoPushModel.log.info("altTag ");
        // Without a stored tag city id, nothing is sent.
        String cityId = SpHelper.getString(PrefKeys.OPPO_TAG_KEY, null);
        if(cityId == null) {
            return;
        }
        String townId = null;
        String districtId = null;
        // Each region code stays null when its city is missing and is passed on as null.
        if(WidgetHelper.getWidgetCity() != null)
            townId = WidgetHelper.getWidgetCity().getRegionCode();
        City district = WidgetHelper.getDefaultCity();
        if(district != null)
            districtId = district.getRegionCode();
        // The list is rebuilt on every run, so it reflects the preferences current at that moment.
        List<Call<PushResponse<String>>> calls = PushModels.oppoAltTagCalls(OppoPush.getInstance().getRegisterId(), cityId, townId, districtId);
        if(calls == null || calls.size() == 0) {
            return;
        }
        // An index past the end of the list sends nothing.
        if(index < calls.size()) {
            calls.get(index).enqueue(new AltTagCallback(this));
        }
    }
}
