// Stand-in for the support library's activity base that Webview extends: the same as f.
package android.support.v7.app;

public class b extends f {
}
