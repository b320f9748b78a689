// Plain stand-in for Fabric's start-up call under its obfuscated name: hands on to Fabric.with.
package a.a.a.a;

import android.content.Context;

import io.fabric.sdk.android.Fabric;

public class c {

    /** with */
    public static void a(Context context, Object... kits) {
        Fabric.with(context, kits);
    }
}
