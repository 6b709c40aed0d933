/*
 * Interface with one void method that receives a DialogWikipediaExternalData for injection.
 */
package com.landetor.classes.ui.dialog;

public interface DialogWikipediaExternalData_GeneratedInjector {
  void injectDialogWikipediaExternalData(DialogWikipediaExternalData dialogWikipediaExternalData);
}
