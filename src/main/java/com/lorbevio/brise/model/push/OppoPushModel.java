package com.lorbevio.brise.model.push;

import com.elvedex.common.base.BaseModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends the Oppo push tags, starting with the first host's call.
 */
public class OppoPushModel extends BaseModel {
    static Logger log = LoggerFactory.getLogger("OppoPushModel");

    public void refreshAlertTags() {
        new Thread(new AltTagTask(this, 0)).start();
    }

    public void refreshImportTags() {
        new Thread(new ImportTagTask(this, 0)).start();
    }
}
