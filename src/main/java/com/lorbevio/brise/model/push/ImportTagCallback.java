/*
 * Same retry chain, but the next step is an ImportTagTask at index + 1.
 */
package com.lorbevio.brise.model.push;

class ImportTagCallback extends AltTagCallback {
    ImportTagCallback(ImportTagTask task) {
        super(new ImportTagTask(task.owner, task.index + 1));
    }
}
