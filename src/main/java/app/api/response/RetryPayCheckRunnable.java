/*
 * Reruns a pay check with the context, dialog flag and listener of the responder that failed.
 */
package app.api.response;

class RetryPayCheckRunnable implements Runnable {
  final PayCheckResponder owner;

  RetryPayCheckRunnable(PayCheckResponder owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PayCheckRequest.checkPayCheckWithFlag(owner.context, owner.flag, owner.listener);
  }
}
