package app.util;

import java.io.File;

/**
 * Receives the PDF path from ViewCapture and works on the main thread. If the path is empty or no
 * file exists there, it shows the not-found toast. Otherwise it passes the file to ResultCallback,
 * but only when a callback is set at the time of the check.
 */
class PdfResultHandler implements ViewCapture.PdfCallback {

    final ViewCapture viewCapture;

    PdfResultHandler(ViewCapture viewCapture){
        this.viewCapture = viewCapture;
    }

    private void notifyCallback(String pdfFileName){
        viewCapture.getCallback().onResult(new File(pdfFileName));
    }

    @Override
    public void onPdfCreated(String pdfFileName) {
        if(StringUtils.isEmpty(pdfFileName) || !new File(pdfFileName).exists()) {
            viewCapture.postToMainThreadFor(new PdfNotFoundNotifier(PdfResultHandler.this));
        }else{
            if(viewCapture.getCallback() != null){
                viewCapture.postToMainThreadFor(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback(pdfFileName);
                    }
                });
            }
        }
    }
}
