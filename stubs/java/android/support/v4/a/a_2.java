// Stand-in for a support library class the app keeps a field of and passes configuration changes to.
package android.support.v4.a;

import android.content.res.Configuration;

public class a_2 {

    public void a(Configuration newConfig) {
    }
}
