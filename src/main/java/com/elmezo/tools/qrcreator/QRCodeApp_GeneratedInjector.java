/*
 * Declares the single hook through which a component fills a QRCodeApp's fields.
 */
package com.elmezo.tools.qrcreator;

public interface QRCodeApp_GeneratedInjector {
  void injectQRCodeApp(QRCodeApp qRCodeApp);
}
