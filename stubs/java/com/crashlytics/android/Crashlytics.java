// Plain stand-in for the Crashlytics kit: carries nothing.
package com.crashlytics.android;

public class Crashlytics {
}
