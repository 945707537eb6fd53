/*
 * Finishes one downloaded image for a guide, consultation or material item. A null file posts a
 * toast, counts the item done and rechecks completion. Otherwise it writes getStatus() watermarked
 * JPEG copies. In image mode each copy goes straight into the owner's map for its kind and the
 * item is counted here. In PDF mode the copies are bound into one PDF, and ImageSaveCallback
 * stores that PDF and counts the item. The owner's maps and counters are shared with other
 * download threads.
 */
package app.contract.form;

import app.model.Product;

import app.util.FileDownloadTask;
import app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

class ImageRenderTask implements FileDownloadTask.DownloadCallback {

    final ReceiptPdfGenerator owner;
    final Product product;
    final ReceiptPdfGenerator.DocKind kind;
    /**
     * Sort position of the item within its kind. It is a float so that sub-items such as 2.1 can
     * be passed in.
     */
    final float index;

    ImageRenderTask(ReceiptPdfGenerator owner, Product product, ReceiptPdfGenerator.DocKind kind, float index) {
        this.owner = owner;
        this.product = product;
        this.kind = kind;
        this.index = index;
    }

    /**
     * The toast only appears when the item's source has a capture item array. The summary gets a
     * guide or material suffix chosen by kind.
     */
    private void showMissingFile(Product product, ReceiptPdfGenerator.DocKind kind) {
        String title = product.getSummary();
        if(product.getSource() != null && product.getSource().getItems() != null) {
            if(kind == ReceiptPdfGenerator.DocKind.GUIDE) {
                title = title + " 가이드";
            } else if(kind == ReceiptPdfGenerator.DocKind.JAHRYOSHIL) {
                title = title + " 자료실";
            }
            ToastUtil.show(owner.activity, title + " 파일을 찾을 수 없습니다.");
        }
    }

    @Override
    public void onFileReady(File file) {
        // A failed download still counts one unit for its group, so the owner's completion check
        // can be reached. The toast is posted because this callback may run off the UI thread.
        if(file == null) {
            owner.postToUi(() -> showMissingFile(product, kind));

            if(kind == ReceiptPdfGenerator.DocKind.GUIDE) {
                owner.guideDone++;
            } else if(kind == ReceiptPdfGenerator.DocKind.CONSULTING) {
                owner.consultDone++;
            } else if(kind == ReceiptPdfGenerator.DocKind.JAHRYOSHIL) {
                owner.materialDone++;
            }

            owner.collectAndFinish();
            return;
        }

        ArrayList tmpFiles = new ArrayList();
        for(int i = 0; i < product.getStatus(); i++) {
            // Copy names drop the extension at the last dot, which matters because the index
            // itself holds a dot: "guide_1.0.jpg" gives "guide_1.0_p0.jpg", "guide_1.0_p1.jpg".
            File tmpFile = owner.watermarkImage(file, file.getName().substring(0, file.getName().lastIndexOf(".")) + "_p" + i + ".jpg", kind == ReceiptPdfGenerator.DocKind.GUIDE || kind == ReceiptPdfGenerator.DocKind.JAHRYOSHIL || kind == ReceiptPdfGenerator.DocKind.CONSULTING);
            if(owner.imageMode) {
                if(kind == ReceiptPdfGenerator.DocKind.GUIDE) {
                    // The page key joins the index text and the page number, then passes through a
                    // float. Index 3.0 with page 1 gives "3.01", read as 3.01. Page 0 gives
                    // "3.00", read back as "3.0". So pages sort in or just after the item's slot.
                    owner.guideFiles.put("" + Float.parseFloat("" + index + i + ""), tmpFile);
                }
                else if(kind == ReceiptPdfGenerator.DocKind.CONSULTING) {
                    owner.consultFiles.put("" + Float.parseFloat("" + index + i + ""), tmpFile);
                } else if(kind == ReceiptPdfGenerator.DocKind.JAHRYOSHIL) {
                    owner.materialFiles.put("" + Float.parseFloat("" + index + i + ""), tmpFile);
                }
            } else {
                tmpFiles.add(tmpFile);
            }
        }

        // In image mode the item is counted here, once, after all its pages are stored.
        if(owner.imageMode) {
            if(kind == ReceiptPdfGenerator.DocKind.GUIDE) {
                owner.guideDone++;
            }
            else if(kind == ReceiptPdfGenerator.DocKind.CONSULTING) {
                owner.consultDone++;
            } else if(kind == ReceiptPdfGenerator.DocKind.JAHRYOSHIL) {
                owner.materialDone++;
            }
            owner.collectAndFinish();
        } else {
            // The PDF goes beside the download with the same base name, e.g. ".../guide_1.0.pdf".
            String outFile = file.getParentFile().getAbsolutePath() + "/" + file.getName().substring(0, file.getName().lastIndexOf(".")) + ".pdf";
            owner.convertImagesToPdf(owner.activity, tmpFiles, outFile, new ImageSaveCallback(this));
        }
    }
}
