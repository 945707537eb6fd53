package app.util;

/**
 * Runnable that shows a fixed toast with the ViewCapture context reached through its handler.
 */
class PdfNotFoundNotifier implements Runnable {

    final PdfResultHandler handler;

    PdfNotFoundNotifier(PdfResultHandler handler){
        this.handler = handler;
    }

    @Override
    public void run() {
        ToastUtil.show(handler.viewCapture.getContext(), "파일을 찾을 수 없습니다.");
    }
}
