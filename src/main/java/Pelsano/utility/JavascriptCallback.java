/*
 * Empty marker interface implemented by JavaScriptInterface.
 */
package pelsano.utility;

public interface JavascriptCallback {
}
