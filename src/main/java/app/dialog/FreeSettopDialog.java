/*
 * Shows a dialog that cannot be cancelled, with a title taken from its arguments Bundle and body
 * text rendered as HTML. FACTORY.create stores the title under TITLE_KEY. setupObservers copies it
 * into the title field and setupListeners writes that field to the view, so the title appears only
 * if setupObservers runs first. The close button registered in onViewReady is the only path in
 * this class that dismisses the dialog.
 */
package app.dialog;

import app.ui.binding.DialogFreeSettopDiscountBinding;
import app.util.StringUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.os.BundleKt;

import ui.base.fragment.BindingDialogFragment;

public final class FreeSettopDialog extends BindingDialogFragment<DialogFreeSettopDiscountBinding> {
  public static final Companion FACTORY = new Companion();

  private static final String TITLE_KEY = "FREE_SETTOP_TITLE";
  private String title = "";

  public FreeSettopDialog() {
    super(FreeSettopBindingInflater.INSTANCE);
  }

  @Override
  public void injectDependencies() {
    super.injectDependencies();
    // Both flags are cleared, so neither a touch outside the dialog nor the back key closes it.
    setCancelOnTouchOutside(false);
    setCancelable(false);
  }

  @Override
  public void setupListeners() {
    super.setupListeners();
    DialogFreeSettopDiscountBinding binding = (DialogFreeSettopDiscountBinding) getBinding();
    binding.titleText.setText(this.title);
    // The text already in the layout is used as HTML source and replaced with its rendered form.
    binding.contentText.setText(StringUtils.fromHtml(binding.contentText.getText().toString()));
  }

  @Override
  protected int getDefaultWidth() {
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    // Sixty percent of the screen width, truncated: 1080 px gives 648. getDialog must return a
    // dialog when this is called.
    return (int)(StringUtils.getScreenWidth(window.getWindowManager()) * 0.6f);
  }

  @Override
  public void setupObservers() {
    super.setupObservers();
    Bundle bundle = getArguments();
    if (bundle != null) {
      this.title = String.valueOf(bundle.getString(TITLE_KEY));
    }
  }

  @Override
  public void onViewReady() {
    ((DialogFreeSettopDiscountBinding) getBinding()).closeButton.setOnClickListener(v -> dismissOnClick(FreeSettopDialog.this, v));
  }

  private static final void dismissOnClick(FreeSettopDialog dialog, View view) {
    dialog.dismiss();
  }

  public static final class Companion {
    private Companion() {}

    public final FreeSettopDialog create(String title) {
      FreeSettopDialog dialog = new FreeSettopDialog();
      dialog.setArguments(BundleKt.bundleOf(kotlin.TuplesKt.to(TITLE_KEY, title)));
      return dialog;
    }
  }
}
