// Stand-in for the Crashlytics crash-report kit: does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
