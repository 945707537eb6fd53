/*
 * Stores the PDF that ImageRenderTask bound from one item's image pages into the owner's map for
 * that item's kind. It then counts the item done and rechecks completion, all on the converting
 * thread.
 */
package app.contract.form;

import app.util.FileDownloadTask;

import java.io.File;

class ImageSaveCallback implements FileDownloadTask.DownloadCallback {

    final ImageRenderTask task;

    ImageSaveCallback(ImageRenderTask task) {
        this.task = task;
    }

    @Override
    public void onFileReady(File file) {
        if(task.kind == ReceiptPdfGenerator.DocKind.GUIDE) {
            // The key is the bare index passed through a float, e.g. 2.0 gives "2.0", the item's
            // own slot.
            task.owner.guideFiles.put("" + Float.parseFloat("" + task.index + ""), file);
            task.owner.guideDone++;
        }
        else if(task.kind == ReceiptPdfGenerator.DocKind.CONSULTING) {
            task.owner.consultFiles.put("" + Float.parseFloat("" + task.index + ""), file);
            task.owner.consultDone++;
        } else if(task.kind == ReceiptPdfGenerator.DocKind.JAHRYOSHIL) {
            task.owner.materialFiles.put("" + Float.parseFloat("" + task.index + ""), file);
            task.owner.materialDone++;
        }

        task.owner.collectAndFinish();
    }
}
