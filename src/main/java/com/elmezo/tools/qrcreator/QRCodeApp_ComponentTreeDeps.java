/*
 * Empty final class with no members, fields or behavior.
 */
package com.elmezo.tools.qrcreator;

public final class QRCodeApp_ComponentTreeDeps {
}
