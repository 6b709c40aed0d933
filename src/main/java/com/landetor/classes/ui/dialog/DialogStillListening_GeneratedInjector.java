/*
 * Interface with one void method that receives a DialogStillListening for injection.
 */
package com.landetor.classes.ui.dialog;

public interface DialogStillListening_GeneratedInjector {
  void injectDialogStillListening(DialogStillListening dialogStillListening);
}
